package com.alivc.live.pusher;

// Stand-in for the Aliyun live push SDK (not served): its debug logger. d() writes to logcat only
// after enalbeDebug() (the SDK's spelling) was called.

import android.util.Log;

public class LogUtil {
    private static volatile boolean debug;

    public static void enalbeDebug() {
        debug = true;
    }

    public static void d(String tag, String msg) {
        if (debug) {
            Log.d(tag, msg);
        }
    }
}
