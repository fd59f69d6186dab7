package com.yc.basis.entity;

/**
 * One membership plan with its price for each pay type.
 */
public class VipEntity {
    public String id, name, zfbMoney, wxMoney;
}
