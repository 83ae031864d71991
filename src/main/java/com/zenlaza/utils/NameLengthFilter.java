package com.zenlaza.utils;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Limits a nickname by display width: an ASCII character counts 1, any other character
 * (Chinese, full-width, emoji) counts 2. With a limit of 14 that is 14 letters or 7 Chinese
 * characters. Input that would pass the limit is cut to what still fits.
 */
public class NameLengthFilter implements InputFilter {

    private final int maxLength;

    public NameLengthFilter(int maxLength) {
        this.maxLength = maxLength;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        int kept = length(dest, 0, dstart) + length(dest, dend, dest.length());
        int room = maxLength - kept;
        if (room <= 0) {
            return "";
        }
        int i = start;
        while (i < end) {
            int cp = Character.codePointAt(source, i);
            int w = weight(cp);
            if (w > room) {
                break;
            }
            room -= w;
            i += Character.charCount(cp);
        }
        if (i >= end) {
            return null; // everything fits: keep the input as typed
        }
        return source.subSequence(start, i);
    }

    /** Weighted length of s[from, to). */
    static int length(CharSequence s, int from, int to) {
        int len = 0;
        int i = from;
        while (i < to) {
            int cp = Character.codePointAt(s, i);
            len += weight(cp);
            i += Character.charCount(cp);
        }
        return len;
    }

    private static int weight(int codePoint) {
        return codePoint < 0x80 ? 1 : 2;
    }
}
