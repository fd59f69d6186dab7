/*
 * Returns true only when the Walle channel is "vivo", in any letter case, and today is still
 * before the date in BuildConfig.time.
 */
package com.yc.stovepipe.utils;

import com.yc.basis.utils.DataUtils;
import com.yc.basis.utils.channel.WalleChannelReader;
import com.yc.stovepipe.BuildConfig;
import com.yc.stovepipe.MyApp;

public class BuildConfigUtils {
    /**
     * 渠道判断
     */
    public static boolean isHuaWei() {
        boolean huanwei = "vivo".equalsIgnoreCase(WalleChannelReader.getChannel(MyApp.context));
        boolean time = isTime();
        return huanwei && time;
    }

    /**
     * 时间判断
     */
    private static boolean isTime() {
        // Today as a yyyyMMdd integer, so numeric order matches date order when it is compared
        // with BuildConfig.time.
        int now = DataUtils.StrToInt(DataUtils.timeToData(System.currentTimeMillis(), "yyyyMMdd"));
        int startTime = BuildConfig.time.intValue();
        return now < startTime;
    }
}
