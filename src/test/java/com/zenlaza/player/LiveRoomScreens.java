package com.zenlaza.player;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenlaza.R;
import com.zenlaza.adapter.chatAdapter.ChatRecyclerViewAdapter;
import com.zenlaza.player.activity.PortraitLivePlayerActivity;
import com.zenlaza.player.activity.ZYTVVideoPlayerActivity;
import com.zenlaza.player.live.ChatContent;
import com.zenlaza.testing.StubServerRule;
import com.zenlaza.utils.ZYTVPlayManager;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;

/** Test helpers for the live room jobs: open a room the way a room card does, find what it shows. */
final class LiveRoomScreens {

    private LiveRoomScreens() {
    }

    /** A room card's playChannel, its loader, then the portrait room the loader starts. */
    static PortraitLivePlayerActivity openPortraitRoom(String cid) {
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        ZYTVPlayManager.playChannel(home, cid, "from_home");
        Intent loaderIntent = shadowOf(home).getNextStartedActivity();
        Activity loader = Robolectric.buildActivity(ZYTVVideoPlayerActivity.class, loaderIntent).setup().get();
        StubServerRule.await(() -> shadowOf(loader).peekNextStartedActivity() != null);
        Intent player = shadowOf(loader).getNextStartedActivity();
        PortraitLivePlayerActivity room = Robolectric.buildActivity(PortraitLivePlayerActivity.class, player).setup().get();
        StubServerRule.waitFor(() -> false, 300);
        return room;
    }

    /** Like StubServerRule.await, also moving the main looper's clock (timed batches, toasts, the 1 s tap guard). */
    static void awaitMoving(BooleanSupplier condition) {
        StubServerRule.await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return condition.getAsBoolean();
        });
    }

    /** Moves the clock past the app's 1 s double-tap guard. */
    static void pause() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
    }

    /** The newest shown dialog fragment of class type, searched through child fragment managers. */
    static <T extends Fragment> T dialog(FragmentManager fm, Class<T> type) {
        List<Fragment> fragments = fm.getFragments();
        for (int i = fragments.size() - 1; i >= 0; i--) {
            Fragment f = fragments.get(i);
            if (type.isInstance(f) && f.isAdded()) return type.cast(f);
            T inner = f.isAdded() ? dialog(f.getChildFragmentManager(), type) : null;
            if (inner != null) return inner;
        }
        return null;
    }

    static List<String> chatTexts(PortraitLivePlayerActivity room) {
        List<String> texts = new ArrayList<>();
        for (ChatContent c : chat(room)) texts.add(c.getChat());
        return texts;
    }

    static List<ChatContent> chat(PortraitLivePlayerActivity room) {
        RecyclerView list = room.findViewById(R.id.chat_content_list);
        return new ArrayList<>(((ChatRecyclerViewAdapter) list.getAdapter()).getData());
    }

}
