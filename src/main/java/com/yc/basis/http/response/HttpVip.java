/*
 * Membership calls. getVipList loads the plans and the pay types on offer. order creates an order
 * for one plan and pay type and hands the OrderCreateResponse to an OrderListener.
 */
package com.yc.basis.http.response;

import com.yc.basis.entity.PayType;
import com.yc.basis.entity.VipEntity;
import com.yc.basis.http.BaseHttpListener;
import com.yc.basis.http.HttpClient;
import com.yunchuan.mylibrary.bean.v2.OrderCreateResponse;

import java.util.List;

/**
 * Membership plans and orders.
 */
public class HttpVip {

    public interface OrderListener {
        void onOrder(OrderCreateResponse r);

        /**
         * Called without a reason; HttpClient has already toasted the message.
         */
        void error();
    }

    // The plans and the pay types on offer.
    public static class VipData {
        public List<VipEntity> list;
        public PayType payType;
    }

    public static void getVipList(BaseHttpListener l) {
        HttpClient.post("vip/list", VipData.class, l);
    }

    /**
     * payType is "wx" or "zfb".
     */
    public static void order(String vipId, String payType, OrderListener l) {
        // The BaseHttpListener adapts to OrderListener and drops the error text.
        HttpClient.post("vip/order", OrderCreateResponse.class, new BaseHttpListener() {
            @Override
            public void success(Object o) {
                l.onOrder((OrderCreateResponse) o);
            }

            @Override
            public void error(String msg) {
                l.error();
            }
        }, "vipId", vipId, "payType", payType);
    }
}
