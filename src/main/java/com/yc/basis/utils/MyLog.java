package com.yc.basis.utils;

import android.util.Log;

/**
 * The library's log; close() silences it for release.
 */
public class MyLog {
    private static boolean open = true;

    public static void close() {
        open = false;
    }

    public static void e(String msg) {
        if (open) Log.e("basis", msg);
    }
}
