/*
 * Grid cell model: time is the main text, number a second label and isClick a flag. The shorter
 * constructors leave number null and isClick false.
 */
package com.yc.stovepipe.entity;

public class TimeEntity {
    public String time, number;
    public boolean isClick;

    public TimeEntity(String time) {
        this.time = time;
    }

    public TimeEntity(String time, boolean isClick) {
        this.time = time;
        this.isClick = isClick;
    }

    public TimeEntity(String time, boolean isClick, String number) {
        this.time = time;
        this.isClick = isClick;
        this.number = number;
    }
}
