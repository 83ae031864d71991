package com.zenlaza.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Writes this app's logcat output to a file (app files dir, "logs/") while switched on, for
 * support diagnosis. The switch is kept in SharedPreferences.
 */
public class LogcatHelper {

    private static final String TAG = "LogcatHelper";
    private static final String PREF_FILE = "zy_common_data";
    private static final String PREF_KEY = "key_logcat_on";

    private static volatile LogcatHelper sInstance;

    private Process process;

    public static LogcatHelper getInstance() {
        if (sInstance == null) {
            synchronized (LogcatHelper.class) {
                if (sInstance == null) {
                    sInstance = new LogcatHelper();
                }
            }
        }
        return sInstance;
    }

    /**
     * Whether log capture is offered: always in debuggable builds, otherwise once it has been
     * switched on.
     */
    public static boolean isLogCatOn(Context context) {
        boolean debuggable = (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        return debuggable || SharedPreferenceUtil.getBoolean(context, PREF_FILE, PREF_KEY, false);
    }

    public static void setLogcatOn(Context context, boolean on) {
        SharedPreferenceUtil.saveBoolean(context, PREF_FILE, PREF_KEY, on);
    }

    /** Starts capturing into a new time-stamped file; no-op when running. */
    public synchronized void start(Context context) {
        if (process != null) {
            return;
        }
        File base = context.getExternalFilesDir(null);
        File dir = new File(base != null ? base : context.getFilesDir(), "logs");
        if (!dir.exists() && !dir.mkdirs()) {
            Log.w(TAG, "cannot create " + dir);
            return;
        }
        String name = "logcat-" + new SimpleDateFormat("yyyyMMdd-HHmmss", Locale.US).format(new Date()) + ".txt";
        File out = new File(dir, name);
        try {
            // Apps can read only their own log lines, so no pid filter is needed.
            process = new ProcessBuilder("logcat", "-v", "time", "-f", out.getAbsolutePath())
                    .redirectErrorStream(true)
                    .start();
        } catch (IOException e) {
            Log.w(TAG, "logcat start failed", e);
            process = null;
        }
    }

    public synchronized void stop() {
        if (process != null) {
            process.destroy();
            process = null;
        }
    }
}
