package com.yc.basis.entrance;

import android.app.Application;
import android.content.Context;

/**
 * Entry of the base library: the application context that its preferences and utilities use.
 */
public class MyApplication {
    public static Context context;

    public static void init(Application application) {
        context = application;
    }
}
