/*
 * Wraps one SpannableString built from the text. setTextColor can be called several times to
 * colour different parts before getSpannableString() hands the same object to a view.
 */
package com.yc.basis.utils;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

public class SpannableUtils {
    private final SpannableString spannableString;

    public SpannableUtils(String text) {
        spannableString = new SpannableString(text);
    }

    //给文字中第一次出现的 part 上色
    public void setTextColor(int color, String part) {
        int start = spannableString.toString().indexOf(part);
        if (start != -1) {
            // EXCLUSIVE_EXCLUSIVE keeps the colour from spreading to text inserted at either edge.
            // For text "a-b" and part "b", the span covers indexes 2 to 3.
            spannableString.setSpan(new ForegroundColorSpan(color), start, start + part.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    public SpannableString getSpannableString() {
        return spannableString;
    }
}
