package com.yc.basis.entity;

/**
 * Posted on EventBus after a payment: "支付成功" or "支付失败".
 */
public class PayEntity {
    public String flag;

    public PayEntity(String flag) {
        this.flag = flag;
    }
}
