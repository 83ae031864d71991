/*
 * Follows a room from its card through the loader to the player screen, using Robolectric
 * activities against the stub server. openRoom calls ZYTVPlayManager.playChannel from a bare
 * activity, checks that it starts ZYTVVideoPlayerActivity and builds that loader. The tests then
 * wait for the loader's next started intent and check which player it picks and what it carries:
 * 3001 leads to portrait, 3002 to landscape, and 9999 and 3009 to none. Other tests build the
 * player itself to check watch history, the landscape control toggle, the line and clear-screen
 * options, and noble entry effects sent over the stub chat server.
 */
package com.zenlaza.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.zenlaza.player.LiveRoomScreens.awaitMoving;
import static com.zenlaza.player.LiveRoomScreens.dialog;
import static com.zenlaza.player.LiveRoomScreens.openPortraitRoom;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.opensource.svgaplayer.SVGAImageView;
import com.zenlaza.R;
import com.zenlaza.dialog.CommonBottomDialogFragment;
import com.zenlaza.dialog.live.LiveMoreOptionsDialog;
import com.zenlaza.entity.LiveChannelInfo;
import com.zenlaza.player.activity.LandLivePlayerActivity;
import com.zenlaza.player.activity.PortraitLivePlayerActivity;
import com.zenlaza.player.activity.ZYTVVideoPlayerActivity;
import com.zenlaza.testing.Session;
import com.zenlaza.testing.StubServerRule;
import com.zenlaza.utils.ZYTVPlayManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;

/** A room card opens the room loader, which picks the player screen from the room info. */
@RunWith(RobolectricTestRunner.class)
public class LiveRoomEntryTest {

    @Rule
    public StubServerRule stub = new StubServerRule();

    /** Runs ZYTVPlayManager.playChannel from a card and the loader it starts; returns the loader. */
    private Activity openRoom(String cid) {
        // A bare Activity is enough as the card's host, since only the intent it starts is used.
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        ZYTVPlayManager.playChannel(home, cid, "from_home");
        // getNextStartedActivity removes the intent from the shadow's queue, so later reads on
        // home would not see it again.
        Intent loaderIntent = shadowOf(home).getNextStartedActivity();
        assertEquals(ZYTVVideoPlayerActivity.class.getName(), loaderIntent.getComponent().getClassName());
        return Robolectric.buildActivity(ZYTVVideoPlayerActivity.class, loaderIntent).setup().get();
    }

    @Test
    public void portraitRoomOpensThePortraitPlayerWithItsStream() {
        Session.logIn(stub);
        Activity loader = openRoom("3001");
        ShadowActivity shadow = shadowOf(loader);
        // The wait uses peek so that the intent stays queued for getNextStartedActivity on the
        // next line.
        StubServerRule.await(() -> shadow.peekNextStartedActivity() != null);
        Intent player = shadow.getNextStartedActivity();
        assertEquals(PortraitLivePlayerActivity.class.getName(), player.getComponent().getClassName());
        LiveChannelInfo info = player.getParcelableExtra("LiveChannelInfo");
        assertEquals("3001", info.get_id());
        assertEquals("from_home", player.getStringExtra("fromPage"));
        // Only the ending of the URL is checked, so the host the stub server puts in front does
        // not matter.
        assertTrue(info.getStream().getPlayUrl().endsWith("/live/3001/line1_hd.flv"));
        // Once the loader has handed the room on, it must finish.
        assertTrue(loader.isFinishing());

        // The room itself: entering is reported to the server, which keeps it as watch history.
        Robolectric.buildActivity(PortraitLivePlayerActivity.class, player).setup();
        // Exactly one watchLog entry, so entering is reported once.
        StubServerRule.await(() -> stub.state().list("watchLog").size() == 1);
        assertEquals("3001", stub.state().list("watchLog").get(0).getAsJsonObject().get("cid").getAsString());
    }

    /** Room 3002, opened as the loader hands it on, in the manifest's starting orientation. */
    private LandLivePlayerActivity openLandscapeRoom() {
        Activity loader = openRoom("3002");
        StubServerRule.await(() -> shadowOf(loader).peekNextStartedActivity() != null);
        // The loader's own intent is used unchanged, so the landscape player gets the same extras
        // a real handoff gives it.
        LandLivePlayerActivity room = Robolectric.buildActivity(LandLivePlayerActivity.class, shadowOf(loader).getNextStartedActivity()).setup().get();
        room.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);   // the manifest's start
        return room;
    }

    @Test
    public void landscapeRoomOpensTheLandscapePlayer() {
        Activity loader = openRoom("3002");
        ShadowActivity shadow = shadowOf(loader);
        StubServerRule.await(() -> shadow.peekNextStartedActivity() != null);
        assertEquals(LandLivePlayerActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
    }

    /** In landscape, once the controls have faded, a tap on the video shows them and another hides them. */
    @Test
    public void tapOnTheLandscapeVideoTogglesItsControls() {
        LandLivePlayerActivity room = openLandscapeRoom();
        room.findViewById(R.id.p_portrait_back2full_screen).performClick();       // 全屏; the turn calls back
        // The turn is completed by hand: onConfigurationChanged is called with the current
        // configuration, as the system would after the orientation request.
        room.onConfigurationChanged(room.getResources().getConfiguration());
        View share = room.findViewById(R.id.l_share_btn);
        // Six seconds of main-looper time pass so the controls have faded before the first tap;
        // the share button being hidden confirms it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertFalse(share.isShown());
        tapVideo(room);
        assertTrue(share.isShown());
        tapVideo(room);
        assertFalse(share.isShown());
    }

    /** A tap at the video's centre, through the room's window. */
    private static void tapVideo(Activity room) {
        View video = room.findViewById(R.id.surface_view);
        int[] at = new int[2];
        video.getLocationInWindow(at);
        // The tap goes to the centre in window coordinates; for example, a video at (0, 200) sized
        // 1080 by 600 is tapped at (540, 500).
        float x = at[0] + video.getWidth() / 2f, y = at[1] + video.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // The events go through the decor view, so they reach the video by normal touch dispatch.
        // DOWN and UP share a point and are 50 ms apart, a short press.
        room.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        room.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void unknownOrClosedRoomStartsNoPlayer() {
        Activity unknown = openRoom("9999");
        // For the unknown room 9999, the loader finishes without starting anything.
        StubServerRule.await(unknown::isFinishing);
        assertNull(shadowOf(unknown).getNextStartedActivity());

        Activity closed = openRoom("3009");       // status 909: a dialog, no player
        // The condition is never true, so the closed room gets up to 500 ms to start a player. A
        // shown dialog gives nothing else to wait on.
        StubServerRule.waitFor(() -> false, 500);
        assertNull(shadowOf(closed).getNextStartedActivity());
        // Both rooms asked for their stream once, so the missing player is the loader's choice
        // after a real request.
        assertEquals(2, stub.requests("/live-channel-info/channel/stream").size());
    }

    /** The row of the shown list whose text view textId reads text, laid out first. */
    private static View row(View root, int textId, String text) {
        RecyclerView list = root.findViewById(R.id.recyclerview);
        // The list is measured and laid out at 1080 by 1920 so that its rows exist as children;
        // otherwise getChildCount could be zero.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView t = list.getChildAt(i).findViewById(textId);
            // A row counts only if it contains textId and its text matches exactly; the first such
            // row is returned.
            if (t != null && text.equals(t.getText().toString())) return list.getChildAt(i);
        }
        // The error names the missing row, rather than leaving a null to fail on click.
        throw new AssertionError("no row " + text);
    }

    @Test
    public void moreOptionsSwitchTheLineAndClearTheScreen() {
        PortraitLivePlayerActivity room = openPortraitRoom("3001");
        room.findViewById(R.id.sl_more_options).performClick();
        awaitMoving(() -> dialog(room.getSupportFragmentManager(), LiveMoreOptionsDialog.class) != null);
        row(dialog(room.getSupportFragmentManager(), LiveMoreOptionsDialog.class).getView(), R.id.tv_name, "线路").performClick();
        awaitMoving(() -> dialog(room.getSupportFragmentManager(), CommonBottomDialogFragment.class) != null);
        // The line entry opens a bottom sheet of lines; picking the second one must send a single
        // route request whose routeType is line2.
        row(dialog(room.getSupportFragmentManager(), CommonBottomDialogFragment.class).getView(), R.id.tv_title, "线路二").performClick();
        awaitMoving(() -> stub.requests("/live-channel-info/channel/route").size() == 1);
        assertEquals("line2", stub.requests("/live-channel-info/channel/route").get(0).getRequestUrl().queryParameter("routeType"));

        room.findViewById(R.id.sl_more_options).performClick();
        awaitMoving(() -> dialog(room.getSupportFragmentManager(), LiveMoreOptionsDialog.class) != null);
        // The clear-screen entry acts at once, which is why the pager is asserted without a wait.
        row(dialog(room.getSupportFragmentManager(), LiveMoreOptionsDialog.class).getView(), R.id.tv_name, "清屏").performClick();
        assertEquals(1, ((ViewPager) room.findViewById(R.id.player_pager)).getCurrentItem());   // the page without the room's controls
    }

    /** A noble's entry effect whose picture the phone lacks shows nothing and lets the next one play. */
    @Test
    public void entryEffectWithNothingToShowLetsTheNextPlay() {
        LandLivePlayerActivity room = openLandscapeRoom();
        // Both notices are broadcast only after the room's subscription to /topic/3002 is
        // registered, so they reach it.
        StubServerRule.await(() -> stub.server().chat().subscriptions().contains("/topic/3002"));
        enterRoom("https://static.example/enter/20001.gif");    // not in the phone's animation cache
        enterRoom("https://static.example/enter/20002.svga");
        // Passing means the second effect started animating even though the first one had nothing
        // to show.
        awaitMoving(() -> anyAnimating(room.getWindow().getDecorView()));
    }

    /**
     * The enter message is JSON carried as the string content of a notice frame, so it is encoded
     * twice. Only the effect URL differs between calls.
     */
    private void enterRoom(String effect) {
        JsonObject enter = new JsonObject();
        enter.addProperty("msgtype", "enterroom");
        enter.addProperty("cid", "3002");
        enter.addProperty("uid", "20001");
        enter.addProperty("uname", "noble");
        enter.addProperty("svgaAnimation", effect);
        JsonObject frame = new JsonObject();
        frame.addProperty("type", "notice");
        frame.addProperty("content", enter.toString());
        stub.server().chat().broadcast("/topic/3002", frame.toString());
    }

    /**
     * Depth-first search of the view tree. An SVGAImageView answers for itself and is not searched
     * further, and the first animating view ends the search.
     */
    private static boolean anyAnimating(View v) {
        if (v instanceof SVGAImageView) return ((SVGAImageView) v).isAnimating();
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (anyAnimating(((ViewGroup) v).getChildAt(i))) return true;
            }
        }
        return false;
    }
}
