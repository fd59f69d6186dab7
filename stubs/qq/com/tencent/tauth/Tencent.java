package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Stand-in for the QQ SDK's Tencent, which is not served here: only what QqUtils calls,
 * answering as a phone without QQ would.
 */
public class Tencent {

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent();
    }

    /**
     * Asks the PackageManager for QQ's package.
     */
    public boolean isQQInstalled(Context context) {
        try {
            context.getPackageManager().getPackageInfo("com.tencent.mobileqq", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * There is no QQ to sign in with, so the answer is an error.
     */
    public void login(Activity activity, String scope, IUiListener listener) {
        listener.onError(new UiError("未安装QQ"));
    }
}
