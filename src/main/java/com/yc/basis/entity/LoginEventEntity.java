package com.yc.basis.entity;

/**
 * Posted on EventBus after a sign-in: flag "1" signed in, "0" failed.
 */
public class LoginEventEntity {
    public String flag;

    public LoginEventEntity(String flag) {
        this.flag = flag;
    }
}
