package com.zenlaza.testing;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

/**
 * Toast text for the tests. The app's toast library shows a custom view and delays a toast that
 * follows another closely on the main looper's clock, so the clock is moved on while waiting.
 */
public final class Toasts {

    private Toasts() {
    }

    public static void await(String text) {
        StubServerRule.await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return text.equals(latest());
        });
    }

    public static String latest() {
        return text(ShadowToast.getLatestToast());
    }

    /** A shown toast's text: its own, or the first text of its custom view. */
    public static String text(Toast toast) {
        if (toast == null) return null;
        String own = ReflectionHelpers.getField(Shadow.extract(toast), "text");
        return own != null ? own : firstText(toast.getView());
    }

    private static String firstText(View v) {
        if (v instanceof TextView && ((TextView) v).length() > 0) return ((TextView) v).getText().toString();
        if (!(v instanceof ViewGroup)) return null;
        for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            String text = firstText(((ViewGroup) v).getChildAt(i));
            if (text != null) return text;
        }
        return null;
    }
}
