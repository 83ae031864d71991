package com.zenlaza.utils;

import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Turns millisecond time stamps into display text.
 */
public class DateUtil {

    public enum DateStyle {
        YYYY_MM_DD_HH_MM("yyyy-MM-dd HH:mm");

        private final String value;

        DateStyle(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * @param stamp milliseconds since the epoch, as text
     * @return the stamp in the style's pattern (device time zone), or "" when stamp is not a number
     */
    public static String stampToDate(String stamp, DateStyle style) {
        if (TextUtils.isEmpty(stamp) || style == null) {
            return "";
        }
        try {
            long millis = Long.parseLong(stamp.trim());
            return new SimpleDateFormat(style.getValue(), Locale.getDefault()).format(new Date(millis));
        } catch (NumberFormatException e) {
            return "";
        }
    }
}
