package com.yc.basis.http;

import android.content.Intent;
import android.net.Uri;

import com.yc.basis.entrance.MyApplication;

/**
 * The server address, the WeChat app id and the agreement pages.
 */
public class BasisInfo {
    public static String xyUrl, zcUrl, hyxyUrl;

    // The server address setting; tests and the start point it at the stand-in server.
    public static String baseUrl = "http://localhost:8080/";

    // The app's WeChat app id: fill in the real one.
    private static final String WX_ID = "wx0000000000000000";

    public static String getWxId() {
        return WX_ID;
    }

    public static void startXY() {
        open(xyUrl);
    }

    public static void startZC() {
        open(zcUrl);
    }

    public static void startHYXY() {
        open(hyxyUrl);
    }

    private static void open(String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        MyApplication.context.startActivity(intent);
    }
}
