/*
 * Status bar helpers. setTranslucentStatus lets the content draw under a transparent bar.
 * setStatusBarDarkTheme switches the bar's text between dark and light. The height helpers push a
 * view down by the bar's height, either as padding or as a margin.
 */
package com.yc.basis.satusbar;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * Transparent status bar over the content, its text colour, and room for it above a view.
 */
public class StatusBarUtil {

    //状态栏文字：dark 为黑色，否则白色
    public static void setStatusBarDarkTheme(Activity activity, boolean dark) {
        View decor = activity.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        // Only the light-status-bar bit is changed; other flags already set are kept.
        decor.setSystemUiVisibility(dark ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    public static void setTranslucentStatus(Activity activity) {
        Window window = activity.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        // This replaces every system UI flag, so setStatusBarDarkTheme has to be called after it.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }

    //顶部留出状态栏高度（内边距）
    public static void setStatusBarHeight(View view) {
        // The height is added to the existing top padding, so a second call on the same view adds
        // it twice.
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + getHeight(view), view.getPaddingRight(), view.getPaddingBottom());
    }

    //顶部留出状态栏高度（外边距）
    public static void setStatusBarHeightMargin(View view) {
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        // The view's layout params must be MarginLayoutParams or the cast throws. Like the padding
        // form, repeated calls add up.
        params.topMargin += getHeight(view);
        view.setLayoutParams(params);
    }

    private static int getHeight(View view) {
        int id = view.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // An id of 0 means the resource was not found, and no space is added.
        return id > 0 ? view.getResources().getDimensionPixelSize(id) : 0;
    }
}
