/*
 * Robolectric test that picks "小窗播放" from room 3001's more-options panel and checks the hand-off
 * to a floating window. The room must finish and start FloatWindowService. The test then runs that
 * service by hand with the recorded intent and finds its view among those held by the shadowed
 * window manager. The window's stream request for room 3001 is checked, and its close button is
 * checked to remove the view.
 */
package com.zenlaza.player.extra;

import static com.zenlaza.player.extra.LiveRoomScreens.awaitFragmentView;
import static com.zenlaza.player.extra.LiveRoomScreens.clickRow;
import static com.zenlaza.player.extra.LiveRoomScreens.openPortraitRoom;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.WindowManager;

import androidx.fragment.app.FragmentActivity;

import com.zenlaza.R;
import com.zenlaza.dialog.live.LiveMoreOptionsDialog;
import com.zenlaza.player.floatplayer.FloatWindowService;
import com.zenlaza.testing.StubServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.List;

/** "小窗播放" in the room's more panel closes the room and carries it on in a floating window. */
@RunWith(RobolectricTestRunner.class)
public class FloatWindowTest {

    /**
     * A fresh stub server per test, which records the stream requests counted below.
     */
    @Rule
    public StubServerRule stub = new StubServerRule();

    @Test
    public void smallWindowTakesTheRoomOverAndItsCloseButtonTakesTheWindowAway() {
        FragmentActivity room = openPortraitRoom("3001");
        room.findViewById(R.id.sl_more_options).performClick();
        // clickRow taps the row in the panel's list whose tv_name text is "小窗播放".
        clickRow(awaitFragmentView(room, LiveMoreOptionsDialog.class).findViewById(R.id.recyclerview), R.id.tv_name, "小窗播放");
        assertTrue(room.isFinishing());
        // Robolectric records service starts instead of running them, so the intent is taken from
        // the application's shadow.
        Intent start = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(FloatWindowService.class.getName(), start.getComponent().getClassName());

        // Counted before the service starts, so that index asked is the first request the window
        // makes.
        int asked = stub.requests("/live-channel-info/channel/stream").size();
        // The recorded intent carries the room; create() then startCommand(flags 0, startId 1) run
        // the service as the system would.
        ServiceController<FloatWindowService> service = Robolectric.buildService(FloatWindowService.class, start).create().startCommand(0, 1);
        WindowManager windows = (WindowManager) RuntimeEnvironment.getApplication().getSystemService(Context.WINDOW_SERVICE);
        List<View> views = ((ShadowWindowManagerImpl) org.robolectric.shadow.api.Shadow.extract(windows)).getViews();
        // The view added last to the window manager is taken to be the floating window.
        View floating = views.get(views.size() - 1);
        assertTrue(floating.findViewById(R.id.live_player_video_view) != null);
        // The window asks for the room's current stream, 100 ms after it started.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200));
        StubServerRule.await(() -> stub.requests("/live-channel-info/channel/stream").size() > asked);
        // The window's first stream request must name room 3001 in its path.
        assertTrue(stub.requests("/live-channel-info/channel/stream").get(asked).getPath().contains("cid=3001"));

        floating.findViewById(R.id.closeButton).performClick();
        // After the close tap the window manager no longer holds that view.
        assertTrue(!((ShadowWindowManagerImpl) org.robolectric.shadow.api.Shadow.extract(windows)).getViews().contains(floating));
    }
}
