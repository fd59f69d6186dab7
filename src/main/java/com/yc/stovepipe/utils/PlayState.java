/*
 * Numbers the prompt states and sets how many seconds each lasts before the next prompt.
 * PlayAudioUtils advances by adding 1, so values 1 to 7 give the order xx, zb_16, zb_3, zb_2,
 * zb_1, ks, wc. day_wc, zt and jx lie outside that range and are only played directly.
 */
package com.yc.stovepipe.utils;

import java.util.HashMap;
import java.util.Map;

public class PlayState {
    public static final int xx = 1;//下一组动作
    public static final int zb_16 = 2;//准备倒计时
    public static final int zb_1 = 5;
    public static final int zb_2 = 4;
    public static final int zb_3 = 3;

    public static final int zb_15 = 13;
    public static final int zb_10 = 14;

    public static final int wc = 7;//完成

    public static final int ks = 6;//开始

    public static final int day_wc = 22;//圆满完成

    public static final int zt = 20;//暂停

    public static final int jx = 21;//继续

    public static Map<Integer, Integer> time = new HashMap<>();

    static {
        time.put(zb_1, 1);

        time.put(zb_2, 1);

        time.put(zb_3, 1);

        time.put(ks, 30);

        time.put(day_wc, 1);

        time.put(wc, 3);

        time.put(zb_16, 2);

        time.put(xx, 15);
    }

}
