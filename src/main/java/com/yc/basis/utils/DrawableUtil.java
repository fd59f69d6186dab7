/*
 * Loads drawables through the application context and sets one at a TextView's left side, sized to
 * the drawable's intrinsic bounds.
 */
package com.yc.basis.utils;

import android.graphics.drawable.Drawable;
import android.widget.TextView;

import com.yc.basis.entrance.MyApplication;

public class DrawableUtil {
    public static Drawable getDrawable(int id) {
        return MyApplication.context.getDrawable(id);
    }

    public static void drawableLeft(TextView textView, int id) {
        textView.setCompoundDrawablesWithIntrinsicBounds(getDrawable(id), null, null, null);
    }
}
