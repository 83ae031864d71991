package com.zenlaza.player.live;

import android.app.Activity;
import android.content.res.Resources;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;

/**
 * Small checks used before touching an activity from async callbacks.
 */
public class Utils {

    /** True when the activity exists and is neither finishing nor destroyed. */
    public static boolean isActivityReady(Activity activity) {
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }

    /** True when the device shows a software navigation bar. */
    public static boolean hasNavBar() {
        Resources res = Resources.getSystem();
        int id = res.getIdentifier("config_showNavigationBar", "bool", "android");
        if (id != 0) {
            return res.getBoolean(id);
        }
        return !KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK);
    }
}
