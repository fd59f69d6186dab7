/*
 * Plain field holder of five strings and two ints, with no behaviour.
 */
package com.yc.stovepipe.entity;

public class Exercise {
    public String photo, name, enName, title, time;
    public int number, bar;
}
