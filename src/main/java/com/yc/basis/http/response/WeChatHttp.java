package com.yc.basis.http.response;

import com.yc.basis.http.BaseHttpListener;
import com.yc.basis.http.HttpClient;

/**
 * Sign-in with the auth code WeChat hands back.
 */
public class WeChatHttp {

    public static void login(String code, BaseHttpListener l) {
        HttpClient.post("user/login/wechat", HttpCommon.Session.class, HttpCommon.store(l), "code", code);
    }
}
