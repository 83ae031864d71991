package com.zenlaza.testing;

import android.app.ActivityThread;
import android.app.Application;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivityThread;

/**
 * Robolectric's ActivityThread, with one change: between two tests, while the next test sets up
 * and no app exists yet, currentApplication() answers the previous test's app instead of throwing.
 * A background thread of the previous test (a late server answer, a countdown tick) may post to
 * the main looper in that moment, and Robolectric runs it there; that work belongs to the previous
 * test's screens, and code in it that asks for the application (AnimatorSet, text layout) threw,
 * so the next test failed in its setup. Registered for all tests in robolectric.properties.
 */
@Implements(value = ActivityThread.class, isInAndroidSdk = false)
public class ShadowActivityThreadBetweenTests extends ShadowActivityThread {

    private static Application previous;

    @Implementation
    protected static Application currentApplication() {
        Object thread = currentActivityThread();
        if (thread == null) return previous;
        previous = ((ActivityThread) thread).getApplication();
        return previous;
    }
}
