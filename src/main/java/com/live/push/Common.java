package com.live.push;

/**
 * Shared push resources. waterMark is the local path of the watermark image the pusher overlays;
 * null (no watermark file) until something stores one.
 */
public class Common {

    public static String waterMark;

    private Common() {
    }
}
