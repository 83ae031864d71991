/*
 * Static helpers for countdown and date text, number and dp conversion, the clipboard, the soft
 * keyboard, activity and process checks, the CPU name and network state. The methods do not depend
 * on one another; their only shared state is one Random. Several work by delegating: click timing
 * to IsFastClickUtils, short numbers to NumberUtil, and activity lookups and the app context to
 * blankj's ActivityUtils and Utils. Many methods return early or return false on a null context or
 * activity, but isProessRunning needs a non-null context.
 */
package com.zenlaza.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.Utils;

import java.io.BufferedReader;
import java.io.FileReader;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Random;

/**
 * Small device, network, time and text helpers used across the app.
 */
public class BasicToolUtil {

    /**
     * One generator for every randomEvent call, rather than a new one per call.
     */
    private static final Random RANDOM = new Random();

    public static boolean isFastClick() {
        // Shares IsFastClickUtils' static last-click time, so a click accepted here also blocks
        // other callers of that class for 1000 ms.
        return IsFastClickUtils.isFastClick();
    }

    // ---- time ----

    /**
     * Countdown text: "mm:ss" below one hour, "HH:mm:ss" from one hour on; e.g. 65000 → "01:05",
     * 3725000 → "01:02:05". Negative input counts as 0.
     */
    public static String formatTimeMillis(long millis) {
        // Partial seconds are dropped, e.g. 59999 gives "00:59"; hours are not capped, so 90000000
        // gives 25 h and "25:00:00".
        long totalSeconds = Math.max(0, millis) / 1000;
        long hours = totalSeconds / 3600;
        long minutes = totalSeconds % 3600 / 60;
        long seconds = totalSeconds % 60;
        if (hours > 0) {
            // Locale.US keeps ASCII digits whatever the device language.
            return String.format(Locale.US, "%02d:%02d:%02d", hours, minutes, seconds);
        }
        return String.format(Locale.US, "%02d:%02d", minutes, seconds);
    }

    /** Millisecond time in the given SimpleDateFormat pattern, device time zone. */
    public static String formatTimeMillisToDate(String pattern, long millis) {
        // A new formatter on each call means no SimpleDateFormat state is shared between threads;
        // month and day names in the pattern follow the device locale.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }

    /** Record time as "yyyy-MM-dd HH:mm". */
    public static String getCustomDate(long millis) {
        return formatTimeMillisToDate("yyyy-MM-dd HH:mm", millis);
    }

    // ---- numbers and sizes ----

    /** Online count / popularity: below 10000 as is, else in 万 with one decimal ("1.2万"). */
    public static String transfer(int num) {
        return NumberUtil.shortUnits(num, 1);
    }

    public static int getdip2px(Context context, int dp) {
        float density = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 rounds positive results to the nearest pixel; e.g. density 2.75 and 3 dp give
        // 8.25 + 0.5, so 8.
        return (int) (dp * density + 0.5f);
    }

    /** true with probability one half. */
    public static boolean randomEvent() {
        return RANDOM.nextBoolean();
    }

    // ---- UI ----

    public static void copyToClipboard(Context context, String label, String text) {
        if (context == null) {
            return;
        }
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (cm != null) {
            // A null text is copied as an empty string, so the clip always holds text.
            cm.setPrimaryClip(ClipData.newPlainText(label, text == null ? "" : text));
        }
    }

    public static void hideKeyBoard(Activity activity) {
        if (activity == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        View focus = activity.getCurrentFocus();
        if (focus == null) {
            // With no focused view, the decor view's token is used, so the request still targets
            // this window.
            focus = activity.getWindow().getDecorView();
        }
        if (imm != null) {
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    /** Whether the top (resumed or last started) activity of this app has the given class name. */
    public static boolean isActivityShowing(Context context, String className) {
        // Uses only the app's own activity stack, so context is not read; a finishing activity
        // does not count, and className must be the fully qualified name that getName returns.
        Activity top = ActivityUtils.getTopActivity();
        return top != null && !top.isFinishing() && top.getClass().getName().equals(className);
    }

    /** Whether an activity of this class is still in this app's stack. */
    public static boolean isExsitMianActivity(Context context, Class<? extends Activity> clazz) {
        // context is not read; the check runs on the app's activity stack.
        return ActivityUtils.isActivityExistsInStack(clazz);
    }

    // ---- device ----

    public static boolean isAppInstalled(Context context, String packageName) {
        if (context == null || TextUtils.isEmpty(packageName)) {
            return false;
        }
        try {
            // getPackageInfo throws NameNotFoundException for an unknown package, which becomes
            // false.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static boolean isProessRunning(Context context, String processName) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // A missing service or a null process list both mean not running.
        List<ActivityManager.RunningAppProcessInfo> processes = am == null ? null : am.getRunningAppProcesses();
        if (processes == null) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo info : processes) {
            // Exact, null-safe comparison of the full process name.
            if (TextUtils.equals(info.processName, processName)) {
                return true;
            }
        }
        return false;
    }

    /** The CPU name from /proc/cpuinfo ("Hardware", else "model name"/"Processor"), else Build.HARDWARE. */
    public static String getCpuInfo() {
        // The first "model name" or "Processor" value, used only when no "Hardware" line appears.
        String fallback = null;
        try (BufferedReader reader = new BufferedReader(new FileReader("/proc/cpuinfo"))) {
            String line;
            while ((line = reader.readLine()) != null) {
                int colon = line.indexOf(':');
                // Lines without a colon, such as the blank separators between CPU blocks, are
                // skipped.
                if (colon < 0) {
                    continue;
                }
                String key = line.substring(0, colon).trim();
                String value = line.substring(colon + 1).trim();
                if (value.isEmpty()) {
                    continue;
                }
                if ("Hardware".equalsIgnoreCase(key)) {
                    // "Hardware" wins as soon as it is seen, even when a fallback was found on an
                    // earlier line.
                    return value;
                }
                // "model name" is matched in any case, "Processor" only in this exact case; only
                // the first match is kept.
                if (fallback == null && ("model name".equalsIgnoreCase(key) || "Processor".equals(key))) {
                    fallback = value;
                }
            }
        } catch (Exception ignored) {
        }
        // After a read error, or when no key matched, the fallback and then Build.HARDWARE are
        // used.
        return fallback != null ? fallback : Build.HARDWARE;
    }

    // ---- network ----

    public static boolean isConnectingToInternet(Context context) {
        NetworkInfo info = activeNetwork(context);
        // A null context, a missing service or no active network all give false.
        return info != null && info.isConnected();
    }

    public static boolean isWifiState(Context context) {
        NetworkInfo info = activeNetwork(context);
        // Only an active network of the Wi-Fi type counts; mobile data gives false.
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    /**
     * Turns Wi-Fi on. From Android 10 apps may not switch it themselves, so the system Wi-Fi
     * panel is opened for the user instead.
     */
    public static void openWifi() {
        // The application context is used, so callers need no context; this is why the intent
        // needs FLAG_ACTIVITY_NEW_TASK.
        Context context = Utils.getApp();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            Intent intent = new Intent(Settings.Panel.ACTION_WIFI).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                // If no activity can show the panel, the failure is ignored and nothing happens.
                context.startActivity(intent);
            } catch (Exception ignored) {
            }
            return;
        }
        WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        // Only turns Wi-Fi on, never off, and does nothing when it is already on.
        if (wifi != null && !wifi.isWifiEnabled()) {
            wifi.setWifiEnabled(true);
        }
    }

    @SuppressWarnings("deprecation")
    private static NetworkInfo activeNetwork(Context context) {
        if (context == null) {
            return null;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm == null ? null : cm.getActiveNetworkInfo();
    }
}
