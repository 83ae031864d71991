package com.zenlaza.testing;

import com.zenlaza.utils.IsFastClickUtils;

import java.lang.reflect.Field;

/** The app's double-tap guard, seen from the tests. */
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
}
