/*
 * QQ sign-in in two steps. The QQ SDK login hands back an openid and an access token, which QqHttp
 * sends to the server. The outcome is posted on EventBus as LoginEventEntity: "1" once the server
 * signs the user in, "0" for a missing QQ app, an SDK error, a cancel or a server error. Only
 * missing QQ and SDK errors are toasted here; server errors are toasted by HttpClient.
 */
package com.yc.basis.qq;

import android.app.Activity;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.yc.basis.entity.LoginEventEntity;
import com.yc.basis.http.BaseHttpListener;
import com.yc.basis.http.response.QqHttp;
import com.yc.basis.utils.Toaster;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * QQ sign-in through the QQ SDK, then through the server with QQ's openid and access token; the
 * outcome is posted as LoginEventEntity ("1" signed in, "0" not).
 */
public class QqUtils {
    // The app's QQ app id: fill in the real one.
    private static final String QQ_ID = "1000000000";

    /**
     * Created on the first getInstance call and kept from then on.
     */
    private static QqUtils instance;

    public static QqUtils getInstance() {
        if (instance == null) {
            instance = new QqUtils();
        }
        return instance;
    }

    public void login(Activity activity) {
        // A Tencent instance is created on each login, bound to the application context.
        Tencent tencent = Tencent.createInstance(QQ_ID, activity.getApplicationContext());
        if (!tencent.isQQInstalled(activity)) {
            // Without QQ installed the login ends at once with a toast and a "0" event.
            fail("请先安装QQ");
            return;
        }
        // The "all" scope asks for all permissions.
        tencent.login(activity, "all", new IUiListener() {
            @Override
            public void onComplete(Object o) {
                JSONObject answer = (JSONObject) o;
                // optString yields an empty string for a missing key, so the server call still
                // goes out.
                QqHttp.login(answer.optString("openid"), answer.optString("access_token"), new BaseHttpListener() {
                    @Override
                    public void success(Object o) {
                        EventBus.getDefault().post(new LoginEventEntity("1"));
                    }

                    @Override
                    public void error(String msg) {
                        EventBus.getDefault().post(new LoginEventEntity("0"));
                    }
                });
            }

            @Override
            public void onError(UiError e) {
                fail(e.errorMessage);
            }

            @Override
            public void onCancel() {
                // A cancel posts "0" without a toast.
                EventBus.getDefault().post(new LoginEventEntity("0"));
            }
        });
    }

    /**
     * Toasts the message, then posts a failed-login event.
     */
    private static void fail(String msg) {
        Toaster.toast(msg);
        EventBus.getDefault().post(new LoginEventEntity("0"));
    }
}
