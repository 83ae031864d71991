package com.zenlaza.utils;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;

/**
 * Appends text runs, each with its own spans, into one styled text.
 */
public class SpannableBuilder {

    private final SpannableStringBuilder builder = new SpannableStringBuilder();

    /** Plain run without styling. */
    public SpannableBuilder drawCommonSpan(String text) {
        return drawSpan(text);
    }

    /** Run in the given color (an ARGB int, not a resource id). */
    public SpannableBuilder drawForegroundColor(String text, int color) {
        return drawSpan(text, new ForegroundColorSpan(color));
    }

    public SpannableBuilder drawSpan(String text, AbsoluteSizeSpan sizeSpan) {
        return drawSpan(text, (Object) sizeSpan);
    }

    public SpannableBuilder drawSpan(String text, AbsoluteSizeSpan sizeSpan, ForegroundColorSpan colorSpan) {
        return drawSpan(text, sizeSpan, (Object) colorSpan);
    }

    private SpannableBuilder drawSpan(String text, Object... spans) {
        if (text == null || text.isEmpty()) {
            return this;
        }
        int start = builder.length();
        builder.append(text);
        for (Object span : spans) {
            builder.setSpan(span, start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return this;
    }

    public CharSequence getSpanText() {
        return builder;
    }
}
