/*
 * Reads the private preferences file "basis" on each call and keeps the user as Gson JSON. isLogin
 * and isVip are not stored: they are derived from the token and the user each time they are asked.
 * Writes use apply(), which updates the in-memory values at once and writes to disk in the
 * background, so the next read in this process sees the new value.
 */
package com.yc.basis.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.yc.basis.entity.User;
import com.yc.basis.entrance.MyApplication;

/**
 * The base library's settings: the signed-in user and token, the agreement tick and the ad switch.
 */
public class SPUtils {

    /**
     * Fetched again on each call. Android caches SharedPreferences per name, so repeated lookups
     * return the same loaded instance.
     */
    private static SharedPreferences sp() {
        return MyApplication.context.getSharedPreferences("basis", Context.MODE_PRIVATE);
    }

    public static boolean isLogin() {
        // Both parts are needed. A token with no stored user, or a user with no token, counts as
        // logged out.
        return !DataUtils.isEmpty(getToken()) && getUser() != null;
    }

    /**
     * A member has a plan and a membership end still ahead.
     */
    public static boolean isVip() {
        User user = getUser();
        // user.time is compared with System.currentTimeMillis(), so it holds epoch milliseconds. A
        // vipId whose end time has passed gives false.
        return user != null && !DataUtils.isEmpty(user.vipId) && user.time > System.currentTimeMillis();
    }

    public static User getUser() {
        // A missing key reads as "". Gson's fromJson returns null for empty input, so no stored
        // user gives null here.
        return new Gson().fromJson(sp().getString("user", ""), User.class);
    }

    public static void setUser(User user) {
        // A null user is written as "", which makes getUser() return null again.
        sp().edit().putString("user", user == null ? "" : new Gson().toJson(user)).apply();
    }

    public static String getToken() {
        return sp().getString("token", "");
    }

    public static void setToken(String token) {
        sp().edit().putString("token", token).apply();
    }

    public static boolean getAgree() {
        return sp().getBoolean("agree", false);
    }

    public static void setAgree(boolean agree) {
        sp().edit().putBoolean("agree", agree).apply();
    }

    public static boolean getAd() {
        // This setting defaults to true until setAd(false) is stored.
        return sp().getBoolean("ad", true);
    }

    public static void setAd(boolean ad) {
        sp().edit().putBoolean("ad", ad).apply();
    }
}
