package com.yc.basis.entity;

/**
 * The signed-in user as the server returns it. time is the membership end in ms.
 */
public class User {
    public String name, photo, vipId;
    public long time;
}
