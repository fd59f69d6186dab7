package com.yc.basis.entity;

/**
 * The pay types on offer.
 */
public class PayType {
    public boolean isWxPay, isZfbPay;
}
