/*
 * Checks how entries from outside the app reach screens. A browsable zenlaza: link goes through
 * WapJumpAppTransferActivity, which starts the room loader, a community page or the welcome
 * screen, and push actions resolve straight to the loader. The loader, ZYTVVideoPlayerActivity,
 * asks the stub for the room's stream and opens the player or falls back. follow runs the transfer
 * activity and returns the intent it started, load runs the loader until it finishes and returns
 * the next intent, and fromOutside resolves an action as the system would. The stub's request log
 * shows what the loader asked for.
 */
package com.zenlaza.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.zenlaza.activity.WapJumpAppTransferActivity;
import com.zenlaza.activity.ZYTVMainActivity;
import com.zenlaza.activity.ZYTVWelcomeActivity;
import com.zenlaza.activity.community.DynamicInfoActivity;
import com.zenlaza.activity.community.DynamicTopicActivity;
import com.zenlaza.player.activity.PortraitLivePlayerActivity;
import com.zenlaza.player.activity.ZYTVVideoPlayerActivity;
import com.zenlaza.testing.StubServerRule;
import com.zenlaza.testing.Toasts;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A "zenlaza:" link or a push opens the room loader, a post or a topic; the loader fetches
 * the room and hands it to the player.
 */
@RunWith(RobolectricTestRunner.class)
public class DeepLinkTest {

    @Rule
    public StubServerRule stub = new StubServerRule();

    private static Intent link(String uri) {
        // Adds CATEGORY_BROWSABLE, as a browser does when it follows a link.
        return new Intent(Intent.ACTION_VIEW, Uri.parse(uri)).addCategory(Intent.CATEGORY_BROWSABLE);
    }

    private static Intent follow(String uri) {
        Activity transfer = Robolectric.buildActivity(WapJumpAppTransferActivity.class, link(uri)).setup().get();
        // The transfer activity is judged only by what it starts next; the shadow returns null if
        // it started nothing.
        return shadowOf(transfer).getNextStartedActivity();
    }

    /** Runs the room loader on the intent and returns what it opened next (null if nothing). */
    private Intent load(Intent intent) {
        ZYTVVideoPlayerActivity loader = Robolectric.buildActivity(ZYTVVideoPlayerActivity.class, intent).setup().get();
        // The loader finishes itself once it has decided where to go, so waiting for isFinishing
        // also waits for its stream request.
        StubServerRule.await(loader::isFinishing);
        return shadowOf(loader).getNextStartedActivity();
    }

    @Test
    public void roomLinkOpensThePlayerOnThatRoom() {
        Intent loader = follow("zenlaza://app/startApp?cid=3001");
        assertEquals(ZYTVVideoPlayerActivity.class.getName(), loader.getComponent().getClassName());
        assertEquals("3001", loader.getStringExtra("cid"));

        Intent player = load(loader);
        // The room id must travel from the link's cid query, through the loader's extra, into the
        // stream request's cid parameter.
        assertEquals("3001", stub.requests("/live-channel-info/channel/stream").get(0).getRequestUrl().queryParameter("cid"));
        assertEquals(PortraitLivePlayerActivity.class.getName(), player.getComponent().getClassName());
        assertEquals("from_outside_wap", player.getStringExtra("fromPage"));
    }

    @Test
    public void linkToAMissingRoomFallsBackToTheMainScreen() {
        // Room 9999 is not in the stub data, so the loader shows a toast and opens the main screen
        // instead of a player.
        Intent main = load(follow("zenlaza://app/startApp?cid=9999"));
        assertEquals("节目不存在。。。", Toasts.latest());
        assertEquals(ZYTVMainActivity.class.getName(), main.getComponent().getClassName());
    }

    /** What Android starts for an intent from outside the app: the exported activity its action resolves to. */
    private static Intent fromOutside(Intent intent) {
        ResolveInfo target = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
        // Another app can start only an exported activity, so resolving to one that isn't exported
        // fails the test.
        assertTrue(target != null && target.activityInfo.exported);
        return new Intent(intent).setClassName(target.activityInfo.packageName, target.activityInfo.name);
    }

    @Test
    public void pushActionsMarkWhereThePlayerWasOpenedFrom() {
        // The fromPage passed in must be ignored; the loader sets its own value from the action.
        Intent push = fromOutside(new Intent("com.zenlaza.receiver.callzytvplayer").putExtra("cid", "3001").putExtra("fromPage", "ignored"));
        assertEquals(ZYTVVideoPlayerActivity.class.getName(), push.getComponent().getClassName());
        assertEquals("from_zy_push", load(push).getStringExtra("fromPage"));
        Intent remind = fromOutside(new Intent("com.zenlaza.receiver.callzytvplayerremind").putExtra("cid", "3001"));
        assertEquals("from_remind_notification", load(remind).getStringExtra("fromPage"));

        // A push without a room id ends before any request, and opens nothing.
        int requests = stub.requests("/live-channel-info/channel/stream").size();
        // With no cid the loader starts nothing, so load returns null.
        assertEquals(null, load(new Intent("com.zenlaza.receiver.callzytvplayer")));
        assertEquals("节目不存在了,请观看其他节目", Toasts.latest());
        // An unchanged request count shows the loader stopped before asking the server.
        assertEquals(requests, stub.requests("/live-channel-info/channel/stream").size());
    }

    @Test
    public void postAndTopicLinksOpenTheCommunityPages() {
        Intent post = follow("zenlaza://app/dynamicInfo?id=42");
        assertEquals(DynamicInfoActivity.class.getName(), post.getComponent().getClassName());
        // The numeric id query is delivered as an int extra, not a string.
        assertEquals(42, post.getIntExtra("id", 0));

        Intent topic = follow("zenlaza://app/dynamicTopicInfo?topic=世界杯");
        assertEquals(DynamicTopicActivity.class.getName(), topic.getComponent().getClassName());
        assertEquals("世界杯", topic.getStringExtra("topic"));

        // Anything else just starts the app.
        assertEquals(ZYTVWelcomeActivity.class.getName(), follow("zenlaza://app/unknown").getComponent().getClassName());
        // A link with no path also falls back to the welcome screen; only the class name's end is
        // checked.
        assertTrue(follow("zenlaza://app").getComponent().getClassName().endsWith("ZYTVWelcomeActivity"));
    }

    @Test
    public void postLinkWithoutANumericIdStartsTheApp() {
        // A non-numeric id cannot become the int extra, so the link falls back to the welcome
        // screen.
        assertEquals(ZYTVWelcomeActivity.class.getName(), follow("zenlaza://app/dynamicInfo?id=abc").getComponent().getClassName());
    }
}
