package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.provider.Settings;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

/**
 * Stand-in for the QQ SDK's Tencent, which is not served here: only what QqUtils calls. With QQ's
 * package on the phone, login grants the sign-in as QQ does, answering an openid (the same for the
 * same phone and app id) and a fresh access token; without QQ the answer is an error.
 */
public class Tencent {
    private final String appId;

    private Tencent(String appId) {
        this.appId = appId;
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId);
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

    public void login(Activity activity, String scope, IUiListener listener) {
        if (!isQQInstalled(activity)) {
            listener.onError(new UiError("未安装QQ"));
            return;
        }
        String phone = Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID);
        JSONObject answer = new JSONObject();
        try {
            answer.put("openid", hex(UUID.nameUUIDFromBytes((appId + ":" + phone).getBytes(StandardCharsets.UTF_8))));
            answer.put("access_token", hex(UUID.randomUUID()));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        listener.onComplete(answer);
    }

    private static String hex(UUID id) {
        return id.toString().replace("-", "").toUpperCase();
    }
}
