/*
 * Drives the double-egg box under Robolectric against a stub server, watching dialogs and the
 * requests the server recorded by path. The first test opens a room the way a room card does,
 * waits for the box and taps it as a guest. The other two build DoubleEggUtils straight on a bare
 * FragmentActivity, which skips the room but still triggers the config request. Because the
 * request and the box arrive asynchronously, each test polls with StubServerRule.await and often
 * idles the main looper inside the condition.
 */
package com.zenlaza.giftbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonPrimitive;
import com.zenlaza.R;
import com.zenlaza.activity.onekeylogin.OneKeyLoginActivity;
import com.zenlaza.player.activity.LandLivePlayerActivity;
import com.zenlaza.player.activity.ZYTVVideoPlayerActivity;
import com.zenlaza.testing.StubServerRule;
import com.zenlaza.utils.ZYTVPlayManager;
import com.zenlaza.utils.active.DoubleEggUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.SocketPolicy;

/**
 * When the chat server announces the double-egg event (room 3002's own notice to who joins),
 * the room asks the server for its config and, while eggs rain, shows the box; a guest who taps it
 * is sent to login.
 */
@RunWith(RobolectricTestRunner.class)
public class DoubleEggEventTest {

    /**
     * The rule gives each test its own stub server and server-side state.
     */
    @Rule public StubServerRule stub = new StubServerRule();

    /** Room 3002 as a room card opens it: ZYTVPlayManager, its loader screen, the landscape room's player. */
    private static FragmentActivity openRoom() {
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        ZYTVPlayManager.playChannel(home, "3002", "from_home");
        // The first started activity is the loader screen; peek leaves the loader's own started
        // intent in place, so getNextStartedActivity can take it for the room.
        Activity loader = Robolectric.buildActivity(ZYTVVideoPlayerActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        StubServerRule.await(() -> shadowOf(loader).peekNextStartedActivity() != null);
        return Robolectric.buildActivity(LandLivePlayerActivity.class, shadowOf(loader).getNextStartedActivity()).setup().get();
    }

    @Test
    public void announcedEventShowsTheBoxInTheRoomAndAGuestTapGoesToLogin() {
        FragmentActivity room = openRoom();
        // The box appears after delayed main-thread work, so each poll advances the looper clock
        // by 100 ms before checking the latest dialog.
        StubServerRule.await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return ShadowDialog.getLatestDialog() instanceof OpenDoubleEggBoxDialog;
        });
        Dialog box = ShadowDialog.getLatestDialog();
        assertTrue(box.isShowing());

        // Taps in the first 1.5 s are ignored.
        StubServerRule.waitFor(() -> false, 1600);
        box.findViewById(R.id.open_gift_box_svga).performClick();
        StubServerRule.await(() -> !box.isShowing());
        Intent next;
        // The room may start other screens first; the loop drops them until the login screen turns
        // up, and if none does, next ends null and the assert fails.
        do {
            next = shadowOf(room).getNextStartedActivity();
        } while (next != null && !OneKeyLoginActivity.class.getName().equals(next.getComponent().getClassName()));
        assertNotNull(next);
        assertTrue(stub.requests("/sports-activity/double-egg/open").isEmpty());
    }

    @Test
    public void stoppedEventShowsNothing() {
        // With the event marked stopped on the server, the helper gets a config answer but must
        // show no box.
        stub.state().object("doubleEgg").add("isStop", new JsonPrimitive(true));
        FragmentActivity room = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        new DoubleEggUtils("room-1", room);
        StubServerRule.await(() -> !stub.requests("/sports-activity/double-egg/activity-config").isEmpty());
        // The extra 300 ms gives a box that would follow the answer time to appear before checking
        // that none did.
        StubServerRule.waitFor(() -> false, 300);
        assertFalse(ShadowDialog.getLatestDialog() instanceof OpenDoubleEggBoxDialog);
    }

    @Test
    public void aLostAnswerLetsTheNextAnnouncementAskAgain() {
        String config = "/sports-activity/double-egg/activity-config";
        // Each config request is cut off once sent, so the helper never receives an answer.
        stub.server().route("GET", config, call -> new MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AFTER_REQUEST));
        FragmentActivity room = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        DoubleEggUtils egg = new DoubleEggUtils("room-1", room);
        StubServerRule.await(() -> {
            shadowOf(Looper.getMainLooper()).idle();
            // The count is taken only after the server has been quiet for 500 ms, so no request
            // still in flight can inflate it.
            return !stub.requests(config).isEmpty() && stub.server().quietFor(500);
        });
        shadowOf(Looper.getMainLooper()).idle();
        int asked = stub.requests(config).size();

        // A second announcement must send a fresh request even though the first got no answer.
        egg.initDoubleEgg("room-1");
        StubServerRule.await(() -> stub.requests(config).size() > asked);
    }
}
