package com.yc.basis.http.response;

import com.yc.basis.entity.User;
import com.yc.basis.http.BaseHttpListener;
import com.yc.basis.http.HttpClient;
import com.yc.basis.utils.SPUtils;

/**
 * SMS code, the sign-ins and the user's info.
 */
public class HttpCommon {

    // A login's answer; the user info answer has no token.
    static class Session {
        String token;
        User user;
    }

    public static void sms(String phone, BaseHttpListener l) {
        HttpClient.post("user/sms", Object.class, l, "phone", phone);
    }

    public static void mobileLogin(String phone, String code, BaseHttpListener l) {
        HttpClient.post("user/login/mobile", Session.class, store(l), "phone", phone, "code", code);
    }

    public static void passwordLogin(String account, String password, BaseHttpListener l) {
        HttpClient.post("user/login/password", Session.class, store(l), "account", account, "password", password);
    }

    public static void getUserInfo(BaseHttpListener l) {
        HttpClient.post("user/info", Session.class, store(l));
    }

    /**
     * Stores the answer's token (when there is one) and user, then hands the user on.
     */
    static BaseHttpListener store(BaseHttpListener l) {
        return new BaseHttpListener() {
            @Override
            public void success(Object o) {
                Session session = (Session) o;
                if (session.token != null) {
                    SPUtils.setToken(session.token);
                }
                SPUtils.setUser(session.user);
                l.success(session.user);
            }

            @Override
            public void error(String msg) {
                l.error(msg);
            }
        };
    }
}
