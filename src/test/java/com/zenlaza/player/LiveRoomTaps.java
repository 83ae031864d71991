package com.zenlaza.player;

import static com.zenlaza.player.LiveRoomScreens.awaitMoving;

import android.view.View;

import java.util.function.BooleanSupplier;

/** Taps for the room's guarded buttons. */
final class LiveRoomTaps {

    private LiveRoomTaps() {
    }

    /**
     * Taps v until shown holds, moving the clock between taps: the app's 1 s double-tap guard keeps
     * its last tap time across the tests of a class, and a tap it refuses does nothing.
     */
    static void tapUntil(View v, BooleanSupplier shown) {
        awaitMoving(() -> {
            if (shown.getAsBoolean()) return true;
            v.performClick();
            return false;
        });
    }
}
