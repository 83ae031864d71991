package com.zenlaza.player.extra;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.zenlaza.player.activity.PortraitLivePlayerActivity;
import com.zenlaza.player.activity.ZYTVVideoPlayerActivity;
import com.zenlaza.testing.StubServerRule;
import com.zenlaza.testing.Taps;
import com.zenlaza.utils.ZYTVPlayManager;

import org.robolectric.Robolectric;

import java.time.Duration;

/** Test helpers for the live-room extras: opening a room the way a room card does, finding its dialogs. */
final class LiveRoomScreens {

    private LiveRoomScreens() {
    }

    /** Opens room cid through ZYTVPlayManager and the loader screen; returns the portrait player. */
    static FragmentActivity openPortraitRoom(String cid) {
        return openRoom(cid, PortraitLivePlayerActivity.class);
    }

    /** Opens room cid through ZYTVPlayManager and the loader screen; returns the player it starts. */
    static <T extends FragmentActivity> T openRoom(String cid, Class<T> player) {
        Taps.forgetLastTap();
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        ZYTVPlayManager.playChannel(home, cid, "from_home");
        Intent loaderIntent = shadowOf(home).getNextStartedActivity();
        Activity loader = Robolectric.buildActivity(ZYTVVideoPlayerActivity.class, loaderIntent).setup().get();
        StubServerRule.await(() -> shadowOf(loader).peekNextStartedActivity() != null);
        Intent started = shadowOf(loader).getNextStartedActivity();
        if (!player.getName().equals(started.getComponent().getClassName())) {
            throw new AssertionError("room " + cid + " opened " + started.getComponent());
        }
        T room = Robolectric.buildActivity(player, started).setup().get();
        StubServerRule.waitFor(() -> false, 300);
        passClickGuard();
        return room;
    }

    /** Moves the fake clock past the app's 1 s double-tap guard. */
    static void passClickGuard() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
    }

    /** Lays out list and clicks its row whose text view textId reads text. */
    static void clickRow(RecyclerView list, int textId, String text) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView t = list.getChildAt(i).findViewById(textId);
            if (t != null && text.equals(t.getText().toString())) {
                list.getChildAt(i).performClick();
                return;
            }
        }
        throw new AssertionError("no row " + text);
    }

    /** The view of the shown fragment/dialog of the given type, or null. */
    static View fragmentView(FragmentActivity activity, Class<?> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f) && f.getView() != null) return f.getView();
        }
        return null;
    }

    /** Waits for the fragment/dialog of the given type and returns its view. */
    static View awaitFragmentView(FragmentActivity activity, Class<?> type) {
        StubServerRule.await(() -> fragmentView(activity, type) != null);
        return fragmentView(activity, type);
    }
}
