/*
 * Gson fills these classes from the order-creation response, matching fields by name: the order
 * number and a nested Params object. Params has fields for several payment routes, grouped by the
 * comments beside them. launch_type names the route, and the caller reads the getters of that
 * route's group. There are no setters, so the values stay as parsed.
 */
package com.yunchuan.mylibrary.bean.v2;

import com.google.gson.annotations.SerializedName;

/**
 * The server's order: its number and the params that launch_type needs to start the payment.
 */
public class OrderCreateResponse {
    private String order_no;
    private Params params;

    public String getOrder_no() {
        return order_no;
    }

    public Params getParams() {
        return params;
    }

    /**
     * Field names match the JSON keys as written, snake_case included. Only packageValue is mapped
     * under a different key.
     */
    public static class Params {
        private String launch_type;
        // wx_app_pay
        private String appid, partnerid, prepayid, noncestr, timestamp, sign;
        /**
         * "package" is a Java keyword, so that JSON key is read into packageValue.
         */
        @SerializedName("package")
        private String packageValue;
        // wx_miniprogram
        private String mini_program_id, mini_program_path;
        // alipay_sdk, alipay_scheme, wx_openlink
        private String order_string, alipay_scheme, alipay_h5_url, open_link;

        /**
         * Callers branch on this value to choose which of the getters below apply to this order.
         */
        public String getLaunch_type() {
            return launch_type;
        }

        public String getAppid() {
            return appid;
        }

        public String getPartnerid() {
            return partnerid;
        }

        public String getPrepayid() {
            return prepayid;
        }

        public String getPackageValue() {
            return packageValue;
        }

        public String getNoncestr() {
            return noncestr;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public String getSign() {
            return sign;
        }

        public String getMini_program_id() {
            return mini_program_id;
        }

        public String getMini_program_path() {
            return mini_program_path;
        }

        public String getOrder_string() {
            return order_string;
        }

        public String getAlipay_scheme() {
            return alipay_scheme;
        }

        public String getAlipay_h5_url() {
            return alipay_h5_url;
        }

        public String getOpen_link() {
            return open_link;
        }
    }
}
