/*
 * Receives WeChat payment results. onCreate and onNewIntent pass the intent to the registered API,
 * which calls onResp. onResp maps the error code to an outcome and then closes the activity
 * without animation.
 */
package com.yc.stovepipe.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.yc.basis.entity.PayEntity;
import com.yc.basis.http.BasisInfo;
import com.yc.basis.utils.Toaster;

import org.greenrobot.eventbus.EventBus;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, BasisInfo.getWxId(), true);
        api.registerApp(BasisInfo.getWxId());
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the newest delivery.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onResp(BaseResp resp) {
        // Only success reaches other components, through a PayEntity on EventBus. Failure and
        // cancel only show a toast, and any other code does nothing.
        switch (resp.errCode) {
            case 0://支付成功
                EventBus.getDefault().post(new PayEntity("支付成功"));
                break;
            case -1://支付失败
                Toaster.toast("支付失败");
                break;
            case -2: // 支付取消
                Toaster.toast("取消支付");
                break;
        }

        // The activity closes after every response, whatever the code.
        finish();
        overridePendingTransition(0, 0);
    }


    @Override
    public void onReq(BaseReq req) {
    }
}
