package com.umeng.analytics;

// Stand-in for Umeng analytics (served, but its classes fail JVM verification): no analytics
// leave the device; every call is a no-op.

import android.content.Context;

import java.util.Map;

public class MobclickAgent {

    public static void onProfileSignIn(String userId) {
    }

    public static void onProfileSignIn(String provider, String userId) {
    }

    public static void onProfileSignOff() {
    }

    public static void onEventObject(Context context, String eventId, Map<String, Object> properties) {
    }
}
