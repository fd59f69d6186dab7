package com.tencent.tauth;

/**
 * Stand-in for the QQ SDK's IUiListener (the SDK is not served here): the outcome of a QQ call.
 */
public interface IUiListener {
    void onComplete(Object o);

    void onError(UiError e);

    void onCancel();
}
