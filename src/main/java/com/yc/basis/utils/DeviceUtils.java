/*
 * Converts dp to pixels and reads the screen width, both from the application context's display
 * metrics.
 */
package com.yc.basis.utils;

import com.yc.basis.entrance.MyApplication;

public class DeviceUtils {
    public static int dip2px(int dp) {
        // Adding 0.5 before the int cast rounds to nearest: 3 dp at density 1.5 gives 4.5 + 0.5 =
        // 5.
        return (int) (dp * MyApplication.context.getResources().getDisplayMetrics().density + 0.5f);
    }

    //屏幕宽度（像素）
    public static int getWidth() {
        return MyApplication.context.getResources().getDisplayMetrics().widthPixels;
    }
}
