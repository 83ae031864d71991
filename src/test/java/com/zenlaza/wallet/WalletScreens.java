package com.zenlaza.wallet;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.zenlaza.testing.StubServerRule;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.Consumer;

/** Test support for the wallet tests: launching screens the app's way, laying out, toasts. */
final class WalletScreens {

    private WalletScreens() {
    }

    /**
     * The app's double-tap guard keeps the last accepted tap time in a static field, which the
     * tests of one class share while each test's clock starts again: forget it before a test.
     */
    static void forgetLastTap() {
        try {
            java.lang.reflect.Field last = com.zenlaza.utils.IsFastClickUtils.class.getDeclaredField("lastClickTime");
            last.setAccessible(true);
            last.setLong(null, Long.MIN_VALUE / 2);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Runs the app's own launch call from a plain activity and starts the activity it asked for. */
    static <T extends Activity> T launch(Class<T> type, Consumer<Activity> launchCall) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        launchCall.accept(host);
        Intent intent = shadowOf(host).getNextStartedActivity();
        if (intent == null || !type.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("launch did not start " + type.getName() + ": " + intent);
        }
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Measures and lays out a phone-sized view tree (pagers and lists create their items then). */
    static void layout(View root) {
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Waits for a toast with text. The toast library delays a toast that follows another closely,
     * on the main looper's clock, so the clock is moved on while waiting.
     */
    static void awaitToast(String text) {
        StubServerRule.await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return text.equals(toastText());
        });
    }

    static String toastText() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) return null;
        if (ShadowToast.getTextOfLatestToast() != null) return ShadowToast.getTextOfLatestToast();
        return firstText(toast.getView());
    }

    static String firstText(View v) {
        if (v instanceof TextView && ((TextView) v).length() > 0) return ((TextView) v).getText().toString();
        if (!(v instanceof ViewGroup)) return null;
        for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            String text = firstText(((ViewGroup) v).getChildAt(i));
            if (text != null) return text;
        }
        return null;
    }
}
