/*
 * Takes a server order response and opens the payment route named by its launch_type: WeChat app
 * pay, a WeChat mini program, the Alipay SDK, an Alipay scheme or H5 link, or a WeChat open link.
 * Every route checks its required parameters first and reports through Callback, with onLaunched
 * carrying the order number and onError carrying a user message. The Alipay SDK route runs on a
 * worker thread and posts back through the main-thread handler. The other routes call back on the
 * caller's thread before returning.
 */
package com.yc.stovepipe.pay;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.yunchuan.mylibrary.bean.v2.OrderCreateResponse;

import java.util.Map;

public class PayLauncher {
    /**
     * onLaunched means the payment app or page was opened, not that the payment succeeded.
     */
    public interface Callback {
        void onLaunched(String orderNo);
        void onError(String msg);
    }

    private static final String ALIPAY_RESULT_OK = "9000"; // resultStatus OK
    /**
     * Bound to the main looper so results from the Alipay worker thread reach the callback on the
     * UI thread.
     */
    private final Handler main = new Handler(Looper.getMainLooper());

    private final Activity activity;
    private final IWXAPI wxApi;

    public PayLauncher(Activity activity, IWXAPI wxApi) {
        this.activity = activity;
        this.wxApi = wxApi;
    }

    public void launch(OrderCreateResponse resp, Callback callback) {
        // A missing response or params block fails before any route is chosen.
        if (resp == null || resp.getParams() == null) {
            callback.onError("下单失败，请重试");
            return;
        }
        OrderCreateResponse.Params p = resp.getParams();
        final String launchType = p.getLaunch_type();
        // An empty launch_type and an unknown launch_type both get the same upgrade message.
        if (TextUtils.isEmpty(launchType)) {
            callback.onError("不支持的支付方式，请升级到最新版本");
            return;
        }

        switch (launchType) {
            case "wx_app_pay":
                launchWxAppPay(resp, p, callback);
                break;
            case "wx_miniprogram":
                launchMiniProgram(resp, p, callback);
                break;
            case "alipay_sdk":
                launchAlipay(resp, p, callback);
                break;
            case "alipay_scheme":
                launchAlipayScheme(resp, p, callback);
                break;
            case "wx_openlink":
                launchOpenLink(resp, p, callback);
                break;
            default:
                callback.onError("不支持的支付方式，请升级到最新版本");
                break;
        }
    }

    private void launchWxAppPay(OrderCreateResponse resp, OrderCreateResponse.Params p, Callback callback) {
        // Without an API instance or an installed WeChat app, no request is built.
        if (wxApi == null || !wxApi.isWXAppInstalled()) {
            callback.onError("请先安装微信");
            return;
        }

        PayReq req = new PayReq();
        req.appId = p.getAppid();
        req.partnerId = p.getPartnerid();
        req.prepayId = p.getPrepayid();
        req.packageValue = p.getPackageValue();
        req.nonceStr = p.getNoncestr();
        req.timeStamp = p.getTimestamp();
        req.sign = p.getSign();

        // All seven signed fields must be non-empty; one blank field stops the request before it
        // reaches WeChat.
        if (TextUtils.isEmpty(req.appId)
                || TextUtils.isEmpty(req.partnerId)
                || TextUtils.isEmpty(req.prepayId)
                || TextUtils.isEmpty(req.packageValue)
                || TextUtils.isEmpty(req.nonceStr)
                || TextUtils.isEmpty(req.timeStamp)
                || TextUtils.isEmpty(req.sign)) {
            callback.onError("下单失败，请重试");
            return;
        }

        // sendReq returns false when the request could not be handed to WeChat.
        boolean ok = wxApi.sendReq(req);
        if (!ok) {
            callback.onError("唤起微信支付失败");
            return;
        }
        callback.onLaunched(resp.getOrder_no());
    }

    private void launchMiniProgram(OrderCreateResponse resp, OrderCreateResponse.Params p, Callback callback) {
        if (wxApi == null || !wxApi.isWXAppInstalled()) {
            callback.onError("请先安装微信");
            return;
        }

        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = p.getMini_program_id();
        req.path = p.getMini_program_path();

        // miniprogramType: 0=正式版, 1=开发版, 2=体验版
        req.miniprogramType = 0;

        boolean ok = wxApi.sendReq(req);
        if (!ok) {
            callback.onError("唤起微信失败");
            return;
        }
        callback.onLaunched(resp.getOrder_no());
    }

    private void launchAlipay(OrderCreateResponse resp, OrderCreateResponse.Params p, Callback callback) {
        final String orderString = p.getOrder_string();
        if (TextUtils.isEmpty(orderString)) {
            callback.onError("下单失败，请重试");
            return;
        }

        // payV2 blocks until the Alipay flow ends, so it runs on its own thread.
        new Thread(() -> {
            PayTask task = new PayTask(activity);
            Map<String, String> result = task.payV2(orderString, true);
            String status = null;
            if (result != null) {
                status = result.get("resultStatus");
            }

            final String finalStatus = status;
            main.post(() -> {
                // Both outcomes call onLaunched, so the callback only learns that the SDK flow
                // ended, not its result status.
                if (ALIPAY_RESULT_OK.equals(finalStatus)) {
                    callback.onLaunched(resp.getOrder_no());
                } else {
                    callback.onLaunched(resp.getOrder_no());
                }
            });
        }).start();
    }

    private void launchAlipayScheme(OrderCreateResponse resp, OrderCreateResponse.Params p, Callback callback) {
        final String scheme = p.getAlipay_scheme();
        final String h5 = p.getAlipay_h5_url();

        if (TextUtils.isEmpty(scheme) && TextUtils.isEmpty(h5)) {
            callback.onError("下单失败，请重试");
            return;
        }

        // The scheme is tried first and the H5 URL is the fallback, used only when the scheme is
        // missing or fails to open.
        if (!TextUtils.isEmpty(scheme)) {
            boolean ok = openUri(scheme);
            if (ok) {
                callback.onLaunched(resp.getOrder_no());
                return;
            }
        }

        if (!TextUtils.isEmpty(h5)) {
            boolean ok = openUri(h5);
            if (ok) {
                callback.onLaunched(resp.getOrder_no());
                return;
            }
        }

        callback.onError("唤起支付宝失败，请确认已安装支付宝");
    }

    /**
     * Returns false instead of throwing when the URI cannot be started, for example when no app
     * handles it.
     */
    private boolean openUri(String uriStr) {
        try {
            Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(uriStr));
            activity.startActivity(i);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    private void launchOpenLink(OrderCreateResponse resp, OrderCreateResponse.Params p, Callback callback) {
        final String link = p.getOpen_link();
        if (TextUtils.isEmpty(link)) {
            callback.onError("下单失败，请重试");
            return;
        }
        // A failed startActivity is reported as an error and onLaunched is not called.
        try {
            Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
            activity.startActivity(i);
            callback.onLaunched(resp.getOrder_no());
        } catch (Exception e) {
            callback.onError("唤起支付失败，请确认已安装微信");
        }
    }
}
