package com.zenlaza.testing;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.zenlaza.utils.IsFastClickUtils;

import java.lang.reflect.Field;

/** Touches from the tests: the app's double-tap guard, and a finger's drag. */
public final class Taps {

    private Taps() {
    }

    /**
     * The guard keeps the last accepted tap time in a static field, which the tests of one class
     * share while each test's clock starts again: forget it before a test.
     */
    public static void forgetLastTap() {
        try {
            Field last = IsFastClickUtils.class.getDeclaredField("lastClickTime");
            last.setAccessible(true);
            last.setLong(null, Long.MIN_VALUE / 2);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** A finger drags up from the bottom of the view (a pull-to-refresh layout's end) and lets go, as on the phone. */
    public static void dragUp(View refresh) {
        int x = refresh.getWidth() / 2;
        int y = refresh.getHeight() - 10;
        long down = SystemClock.uptimeMillis();
        refresh.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            refresh.dispatchTouchEvent(MotionEvent.obtain(down, down + i * 10, MotionEvent.ACTION_MOVE, x, y - i * 60, 0));
        }
        refresh.dispatchTouchEvent(MotionEvent.obtain(down, down + 120, MotionEvent.ACTION_UP, x, y - 600, 0));
    }
}
