/*
 * Starts Alipay payment from static code: startAlipay stores the activity and order string in
 * static fields and runs payRunnable on a new thread. The runnable calls the blocking payV2 and
 * sends the result map to mHandler. mHandler turns resultStatus "9000" into a "支付成功" PayEntity on
 * the default EventBus and any other status into "支付失败". The state is shared and static, so a
 * second call before the first thread reads it replaces the activity and order string.
 */
package com.yc.stovepipe.pay;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.yc.basis.entity.PayEntity;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class ZFBPay {

    //支付宝
    private static final int SDK_PAY_FLAG = 1001;
    /**
     * Read by payRunnable on its worker thread after startAlipay sets it.
     */
    private static String orderInfo = "";
    private static Activity myActivity;

    private static Runnable payRunnable = new Runnable() {
        @Override
        public void run() {
            PayTask alipay = new PayTask(myActivity);
            Map<String, String> result = alipay.payV2(orderInfo, true);

            Message msg = new Message();
            msg.what = SDK_PAY_FLAG;
            msg.obj = result;
            mHandler.sendMessage(msg);
        }
    };

    public static void startAlipay(Activity activity, String orderInfo) {
        myActivity = activity;
        ZFBPay.orderInfo = orderInfo;
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * The no-argument Handler uses the looper of the thread that first loads ZFBPay, so
     * handleMessage runs on that thread.
     */
    private static Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    payResult.getResult();
                    // A null result map or a missing status falls into the failure branch, since
                    // only an exact "9000" counts as success.
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        EventBus.getDefault().post(new PayEntity("支付成功"));
                    } else {
                        EventBus.getDefault().post(new PayEntity("支付失败"));
                    }
                    break;
                }
            }
        }
    };
}
