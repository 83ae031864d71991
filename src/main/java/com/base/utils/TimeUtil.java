package com.base.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Time formatting for chat time lines and countdowns.
 */
public class TimeUtil {

    /** "HH:mm" of a timestamp, shown next to chat messages. */
    public static String buildTimeLine(long timeMillis) {
        return new SimpleDateFormat("HH:mm", Locale.getDefault()).format(new Date(timeMillis));
    }

    /** "HH:mm:ss" of a duration in milliseconds. */
    public static String getHMStime(long millis) {
        return hms(millis / 1000);
    }

    /** "HH:mm:ss" of a live duration in seconds. */
    public static String getLiveDataHMStime(int seconds) {
        return hms(seconds);
    }

    /** "mm:ss" of a duration in milliseconds. */
    public static String getMStime(long millis) {
        return getMSSecondTime(millis / 1000);
    }

    /** "mm:ss" of a duration in seconds; minutes go past 59 when needed. */
    public static String getMSSecondTime(long seconds) {
        if (seconds < 0) seconds = 0;
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    private static String hms(long seconds) {
        if (seconds < 0) seconds = 0;
        return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60);
    }
}
