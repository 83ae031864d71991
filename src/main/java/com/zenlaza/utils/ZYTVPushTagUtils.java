/*
 * Provides a single lazily created instance, returned by getInstance, on which callers invoke
 * clearPushTags.
 */
package com.zenlaza.utils;

/**
 * 推送标签管理
 */

public class ZYTVPushTagUtils {
    private static ZYTVPushTagUtils mInstance;

    private ZYTVPushTagUtils() {
    }

    public static ZYTVPushTagUtils getInstance() {
        if (mInstance == null) {
            mInstance = new ZYTVPushTagUtils();
        }
        return mInstance;
    }

    public void clearPushTags() {
    }
}
