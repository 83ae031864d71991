package com.zenlaza.utils;

import android.os.SystemClock;

/**
 * Guard against repeated taps: a click within {@link #MIN_CLICK_DELAY_TIME} ms of the last
 * accepted click counts as fast and should be ignored by the caller.
 */
public class IsFastClickUtils {

    static final long MIN_CLICK_DELAY_TIME = 1000;

    /** Uptime of the last accepted click; refused clicks do not move it. */
    private static long lastClickTime = Long.MIN_VALUE / 2;

    /**
     * @return true when this click comes too soon after the last accepted one, false when the
     * click is accepted (and then starts a new interval)
     */
    public static synchronized boolean isFastClick() {
        return isFastClick(SystemClock.uptimeMillis());
    }

    static synchronized boolean isFastClick(long now) {
        if (now - lastClickTime < MIN_CLICK_DELAY_TIME) {
            return true;
        }
        lastClickTime = now;
        return false;
    }
}
