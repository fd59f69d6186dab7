/*
 * Checks that WeChat is installed before asking it for sign-in. Without it, the user gets a toast
 * and no request is sent. The request asks for the snsapi_userinfo scope, and its state value
 * travels to WeChat and back with the answer.
 */
package com.yc.stovepipe.pay;

import android.content.Context;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.yc.basis.http.BasisInfo;
import com.yc.basis.utils.Toaster;

/**
 * WeChat sign-in: sends a SendAuth request; WeChat answers in wxapi.WXEntryActivity.
 */
public class WeChatPay {

    public static void weChatLogin(Context context) {
        IWXAPI api = WXAPIFactory.createWXAPI(context, BasisInfo.getWxId(), true);
        // The app is registered under the same id the API object was created with, before the
        // install check and sendReq use it.
        api.registerApp(BasisInfo.getWxId());
        if (!api.isWXAppInstalled()) {
            Toaster.toast("请先安装微信");
            return;
        }
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "login";
        api.sendReq(req);
    }
}
