package com.tencent.tauth;

/**
 * Stand-in for the QQ SDK's UiError (the SDK is not served here): the error of a QQ call.
 */
public class UiError {
    public String errorMessage;

    public UiError(String errorMessage) {
        this.errorMessage = errorMessage;
    }
}
