/*
 * Shows a toast from any thread, cancelling the one still on screen. Both show overloads drop
 * calls with a null context, and the string one also drops empty messages. It then hands off to
 * showNow on the main thread, either directly or through a post, so the shared sToast is only
 * touched there.
 */
package com.zenlaza.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * Shows system toasts from any thread; a new toast replaces the one still on screen.
 */
public class ToastUtil {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static Toast sToast;

    public static void showShort(Context context, String msg) {
        show(context, msg, Toast.LENGTH_SHORT);
    }

    public static void showShort(Context context, int resId) {
        show(context, resId, Toast.LENGTH_SHORT);
    }

    public static void showLong(Context context, String msg) {
        show(context, msg, Toast.LENGTH_LONG);
    }

    public static void show(Context context, int resId, int duration) {
        if (context == null) {
            return;
        }
        // The null check above has to come first, because getString is called on this context.
        show(context, context.getString(resId), duration);
    }

    /**
     * @param duration Toast.LENGTH_SHORT (0) or Toast.LENGTH_LONG (1)
     */
    public static void show(Context context, final String msg, final int duration) {
        if (context == null || TextUtils.isEmpty(msg)) {
            return;
        }
        // The application context is used when there is one, so a queued toast does not hold on to
        // an activity.
        final Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        // Any value other than LENGTH_LONG, for example 5, falls back to LENGTH_SHORT.
        final int length = duration == Toast.LENGTH_LONG ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT;
        if (Looper.myLooper() == Looper.getMainLooper()) {
            showNow(app, msg, length);
        } else {
            MAIN.post(new Runnable() {
                @Override
                public void run() {
                    showNow(app, msg, length);
                }
            });
        }
    }

    private static void showNow(Context context, String msg, int duration) {
        if (sToast != null) {
            sToast.cancel();
        }
        sToast = Toast.makeText(context, msg, duration);
        sToast.show();
    }
}
