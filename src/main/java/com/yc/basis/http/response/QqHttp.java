package com.yc.basis.http.response;

import com.yc.basis.http.BaseHttpListener;
import com.yc.basis.http.HttpClient;

/**
 * Sign-in with the openid and access token that QQ hands back.
 */
public class QqHttp {

    public static void login(String openid, String accessToken, BaseHttpListener l) {
        HttpClient.post("user/login/qq", HttpCommon.Session.class, HttpCommon.store(l), "openid", openid, "access_token", accessToken);
    }
}
