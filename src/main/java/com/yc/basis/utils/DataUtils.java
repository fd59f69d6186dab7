/*
 * Static helpers for blank-string checks, lenient integer parsing, today's calendar fields,
 * formatting epoch milliseconds with a pattern, and thickening a TextView's glyphs by stroking
 * them.
 */
package com.yc.basis.utils;

import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DataUtils {

    public static boolean isEmpty(String text) {
        // trim() makes whitespace-only text count as empty, so "  " and "" both return true.
        return text == null || text.trim().length() == 0;
    }

    public static int StrToInt(String text) {
        try {
            return Integer.parseInt(text.trim());
        } catch (Exception e) {
            // Any exception lands here: null text fails at trim(), and text such as "12a" or a
            // number past int range fails parsing. Both give 0, which looks the same as a parsed
            // "0".
            return 0;
        }
    }

    public static int getYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    public static int getMonth() {
        // Calendar.MONTH counts from 0, so the +1 gives 1 for January through 12 for December.
        return Calendar.getInstance().get(Calendar.MONTH) + 1;
    }

    public static int getDay() {
        return Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
    }

    public static String timeToData(long time, String pattern) {
        // A new SimpleDateFormat is built per call with the default locale and time zone, so the
        // same millisecond value can format differently on differently set devices.
        return new SimpleDateFormat(pattern).format(new Date(time));
    }

    public static String getYuan() {
        return "¥";
    }

    /**
     * Medium weight by stroke width: 0 is plain.
     */
    public static void textMedium(TextView textView, float width) {
        // FILL_AND_STROKE adds a stroke of the given width around each glyph on top of its fill.
        // invalidate() makes the view redraw with the changed paint.
        textView.getPaint().setStyle(android.graphics.Paint.Style.FILL_AND_STROKE);
        textView.getPaint().setStrokeWidth(width);
        textView.invalidate();
    }
}
