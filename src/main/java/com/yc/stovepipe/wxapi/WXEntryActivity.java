/*
 * Receives response callbacks from the WeChat Open SDK for login. onCreate and onNewIntent
 * register the app id and pass the intent to the API, which calls onResp on this handler. Any
 * error code other than ERR_OK posts a failed LoginEventEntity on EventBus. A successful login
 * response sends its auth code to the server through WeChatHttp.login and posts success or failure
 * from that callback. The activity finishes right after onResp starts the request, so the result
 * arrives by EventBus after the activity has closed.
 */
package com.yc.stovepipe.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.yc.basis.entity.LoginEventEntity;
import com.yc.basis.http.BaseHttpListener;
import com.yc.basis.http.BasisInfo;
import com.yc.basis.http.response.WeChatHttp;

import org.greenrobot.eventbus.EventBus;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    /**
     * Compared with resp.getType(); the share constant is never used in the switch.
     */
    private static final int RETURN_MSG_TYPE_LOGIN = 1; //登录
    private static final int RETURN_MSG_TYPE_SHARE = 2; //分享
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
        int result = 0;
        int type = resp.getType();
        // The error code is reduced to 1 for ERR_OK and 0 for every other code.
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                result = 1;
                break;
            default:
                result = 0;
                break;
        }

        // Failures of every response type, share included, post the failed login event.
        if(result!=1){
            EventBus.getDefault().post(new LoginEventEntity("0"));
        }else{
            // Successful responses of any type other than login post nothing.
            switch (type) {
                case RETURN_MSG_TYPE_LOGIN://微信登录
                    // The cast relies on type 1 responses being SendAuth.Resp.
                    SendAuth.Resp authResp = (SendAuth.Resp) resp;
                    if(authResp!=null){
                        String code = authResp.code;
                        WeChatHttp.login(code, new BaseHttpListener() {
                            @Override
                            public void success(Object o) {
                                EventBus.getDefault().post(new LoginEventEntity("1"));
                            }

                            @Override
                            public void error(String error) {
                                EventBus.getDefault().post(new LoginEventEntity("0"));
                            }

                        });
                    }
                    break;

            }
        }
        // Finishing without a transition closes the activity at once.
        finish();
        overridePendingTransition(0, 0);
    }
    @Override
    public void onReq(BaseReq req) {
    }
}
