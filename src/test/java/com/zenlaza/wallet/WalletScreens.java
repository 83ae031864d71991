package com.zenlaza.wallet;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import org.robolectric.Robolectric;

import java.util.function.Consumer;

/** Test support for the wallet tests: launching screens the app's way, laying out. */
final class WalletScreens {

    private WalletScreens() {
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

}
