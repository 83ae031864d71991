package com.base.utils;

import android.util.Log;

import com.zenlaza.ZYConstants;

/**
 * Trace logging for errors caught and swallowed by the network/file helpers; silent unless
 * ZYConstants.isPrintLog is on.
 */
public class LogUtil {

    private static final String TAG = "ZYTV";

    public static void trace(String msg) {
        if (ZYConstants.isPrintLog) Log.w(TAG, msg);
    }

    public static void trace(String msg, Exception e) {
        if (ZYConstants.isPrintLog) Log.w(TAG, msg, e);
    }
}
