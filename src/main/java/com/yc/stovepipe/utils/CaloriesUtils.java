package com.yc.stovepipe.utils;

public class CaloriesUtils {
    /**
     * 计算卡路里
     * @param time 运动时间
     * @return 卡路里
     */
    public static String getCalories(int time) {
        //跑步，按小时计
        double calories = time * 60d / 3600d * 1.036 * 12;

        // Equals time / 60 * 12.432, truncated. For example, time 60 gives "12".
        return (int) calories +"";
    }
}
