/*
 * Runs the seeded anchor's portrait broadcasting screen in Robolectric against the stub server,
 * with one screen built fresh before every test. The setup logs in as the anchor and grants camera
 * and microphone. It then builds the activity from the same intent the go-live form would send and
 * hands it a preview surface. Each test drives the screen by clicks and waits with awaitMoving,
 * which advances the main looper while polling. The static helpers broadcastIntent, awaitMoving
 * and shown are shared with the other anchor tests.
 */
package com.zenlaza.anchor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.SurfaceView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.zenlaza.R;
import com.zenlaza.activity.BroadcastSettingActivity;
import com.zenlaza.adapter.chatAdapter.ChatRecyclerViewAdapter;
import com.zenlaza.broadcast.activity.PortraitBroadcastingActivity;
import com.zenlaza.broadcast.dialog.BroadcastingMoreDialog;
import com.zenlaza.broadcast.dialog.BroadcastingRankDialog;
import com.zenlaza.broadcast.dialog.BroadcastingSettingDialog;
import com.zenlaza.dialog.DefinitionSelectDialog;
import com.zenlaza.dialog.userCardManager.UserCardDialog;
import com.zenlaza.entity.LiveChannelInfo;
import com.zenlaza.player.live.ChatContent;
import com.zenlaza.testing.Session;
import com.zenlaza.testing.StubServerRule;
import com.zenlaza.testing.Taps;
import com.zenlaza.utils.SharedPreferenceUtil;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** The seeded anchor (uid 20001, room 3001) runs a portrait broadcast. */
@RunWith(RobolectricTestRunner.class)
public class AnchorBroadcastingTest {

    /**
     * Each test gets a new stub server, so state changed by one test, such as chat subscriptions,
     * does not carry into the next.
     */
    @Rule
    public StubServerRule stub = new StubServerRule();

    /**
     * Set by goLive before every test; all tests read the screen through this field.
     */
    private PortraitBroadcastingActivity live;

    /** Opens the broadcasting screen the way the go-live form does once the stream code is in. */
    @Before
    public void goLive() {
        // Logging in must come first, because the screen's setup calls already run as the anchor.
        Session.logIn(stub, "20001");
        // The permissions are granted before the activity is built, so any check made during setup
        // already sees them.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        // setup() runs the activity through create, start and resume, so the screen is live when
        // this returns.
        live = Robolectric.buildActivity(PortraitBroadcastingActivity.class, broadcastIntent()).setup().get();
        // The device creates the preview surface (Robolectric has no display to do it).
        SurfaceView preview = live.findViewById(R.id.txv_preview);
        // Must follow setup, since the preview view only exists once the layout is inflated.
        live.surfaceCreated(preview.getHolder());
        // The condition is never true, so this call only spends its full 300 limit, giving the
        // screen's startup work time before any test body runs.
        StubServerRule.waitFor(() -> false, 300);
    }

    /**
     * Shared with AnchorEndBroadcastTest. Room id, channel id and cid are all "3001", so the chat
     * topic checked below is "/topic/3001".
     */
    static Intent broadcastIntent() {
        LiveChannelInfo channel = new LiveChannelInfo();
        channel.set_id("3001");
        channel.setFengyuncid("3001");
        channel.setCname("anchor_one的直播间");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PortraitBroadcastingActivity.class);
        intent.putExtra("title", "anchor_one的直播间");
        intent.putExtra("rtmpUrl", "rtmp://localhost/live/s3001?auth=20001");
        intent.putExtra("cid", "3001");
        // An int extra. Its meaning is left to the activity.
        intent.putExtra("definition", 2);
        intent.putExtra("projectName", "足球");
        intent.putExtra("matchName", "英超");
        // The channel object is put in whole, beside the plain string extras.
        intent.putExtra("mChannel", channel);
        return intent;
    }

    /**
     * Each poll first advances the main looper by 100 ms of Robolectric time, so posted and
     * delayed main-thread work runs. A condition that waits on such work would never change
     * without this idling.
     */
    static void awaitMoving(BooleanSupplier condition) {
        StubServerRule.await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return condition.getAsBoolean();
        });
    }

    /**
     * Returns the first fragment of the given type whose view exists, or null. A fragment that is
     * added but has no view yet is skipped, which is why callers poll until the result is
     * non-null.
     */
    static <T extends Fragment> T shown(FragmentActivity a, Class<T> type) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f) && f.getView() != null) return type.cast(f);
        }
        return null;
    }

    /**
     * Compares exact text against the adapter's data, not the drawn rows, so it works before the
     * list is laid out.
     */
    private boolean chatShows(String text) {
        RecyclerView list = live.findViewById(R.id.chat_content_list);
        // Assumes the chat list's adapter is a ChatRecyclerViewAdapter; any other adapter fails
        // with a ClassCastException.
        for (ChatContent c : ((ChatRecyclerViewAdapter) list.getAdapter()).getData()) {
            if (text.equals(c.getChat())) return true;
        }
        return false;
    }

    @Test
    public void viewerChatArrivesThroughTheChatServer() {
        assertEquals("anchor_one的直播间", ((TextView) live.findViewById(R.id.et_title)).getText().toString());
        // Waits for the screen to subscribe to its room's topic; the broadcast sent further down
        // would reach no one before that.
        awaitMoving(() -> stub.server().chat().subscriptions().contains("/topic/3001"));
        awaitMoving(() -> chatShows("主播今晚状态不错"));   // the room's recent chat (seed), with its chatters
        // a chatter's name opens the card, where the anchor manages the chatter
        RecyclerView list = AnchorTestViews.layOut(live.findViewById(R.id.chat_content_list));
        // Laying the list out first is what makes getChildAt return rows. Index 2 is the third
        // visible row.
        Spanned line = (Spanned) ((TextView) list.getChildAt(2).findViewById(R.id.chat_user_message)).getText();
        // The click goes straight to the first clickable span in that row's message, with the row
        // as the clicked view.
        line.getSpans(0, line.length(), ClickableSpan.class)[0].onClick(list.getChildAt(2));
        // Waiting for the card alone is not enough; the manager section becomes visible only after
        // the card has loaded.
        awaitMoving(() -> shown(live, UserCardDialog.class) != null
                && shown(live, UserCardDialog.class).getView().findViewById(R.id.sl_manager).getVisibility() == View.VISIBLE);
        JsonObject chat = new JsonObject();
        chat.addProperty("uid", "10001");
        chat.addProperty("uname", "viewer_one");
        chat.addProperty("cid", "3001");
        chat.addProperty("roomId", "3001");
        chat.addProperty("content", "主播晚上好");
        chat.addProperty("isManager", false);
        chat.addProperty("isOperator", false);
        // "data" is a JSON string nested inside the message, not a JSON object.
        chat.addProperty("data", "{\"ulevel\":3}");
        // Sent on the topic the screen subscribed to above; the test passes once the content
        // reaches the adapter's data.
        stub.server().chat().broadcast("/topic/3001", chat.toString());
        awaitMoving(() -> chatShows("主播晚上好"));
    }

    @Test
    public void morePanelSwitchesCameraAndOpensSettings() {
        // The saved camera facing before the tap, with true when nothing is saved; the check after
        // the tap expects it inverted.
        boolean front = SharedPreferenceUtil.getBoolean(live, "user_common_data", "camera_type_front", true);
        live.findViewById(R.id.ll_more).performClick();
        awaitMoving(() -> shown(live, BroadcastingMoreDialog.class) != null);
        RecyclerView items = shown(live, BroadcastingMoreDialog.class).getView().findViewById(R.id.recyclerview);
        AnchorTestViews.layOut(items);
        // Checks the label of row 1 before tapping it, so a reordered panel fails here rather than
        // toggling something else.
        assertEquals("镜头翻转", ((TextView) items.getChildAt(1).findViewById(R.id.tv_text)).getText().toString());
        items.getChildAt(1).performClick();
        assertEquals(!front, SharedPreferenceUtil.getBoolean(live, "user_common_data", "camera_type_front", true));

        // Row 4 of the same laid-out panel opens the settings dialog.
        items.getChildAt(4).performClick();
        awaitMoving(() -> shown(live, BroadcastingSettingDialog.class) != null);
        RecyclerView settings = AnchorTestViews.layOut(shown(live, BroadcastingSettingDialog.class).getView().findViewById(R.id.recyclerview));
        settings.getChildAt(0).performClick();
        // Robolectric records the started activity but does not launch it, so the intent is taken
        // and the screen is built by hand below.
        Intent opened = shadowOf(live).getNextStartedActivityForResult().intent;
        assertEquals(BroadcastSettingActivity.class.getName(), opened.getComponent().getClassName());

        BroadcastSettingActivity screen = Robolectric.buildActivity(BroadcastSettingActivity.class, opened).setup().get();
        assertEquals("直播设置", ((TextView) screen.findViewById(R.id.title_bar_tv_title)).getText().toString());
        // Polls until the settings screen has requested the speak-level limit config; the tip text
        // is only checked after that.
        awaitMoving(() -> stub.requests("/sports-user/user/speak/level/limit/config").size() > 0);
        assertTrue(((TextView) screen.findViewById(R.id.live_effect_tip)).getText().length() > 0);
    }

    /** Confirming a level in the level-limit picker hands the chosen level to the screen that opened it. */
    @Test
    public void levelLimitPickerReportsTheChosenLevel() {
        // A one-element array so the lambda can write the result that the assertion reads.
        int[] chosen = {-1};
        DefinitionSelectDialog.newInstance(2, 0).setSureClickListener(level -> chosen[0] = level)
                .setShowBottom(true).show(live.getSupportFragmentManager());
        awaitMoving(() -> shown(live, DefinitionSelectDialog.class) != null);
        View picker = shown(live, DefinitionSelectDialog.class).getView();
        assertEquals("选择限制等级", ((TextView) picker.findViewById(R.id.tv_title)).getText().toString());
        picker.findViewById(R.id.tv_sure).performClick();            // the only entry: 无限制, level 0
        assertEquals(0, chosen[0]);
    }

    /** The anchor's rank opens on the day list, and its tab is the one marked. */
    @Test
    public void rankOpensOnTheDayListWithItsTabMarked() {
        // Resets the tap record kept by Taps before the click below, so an earlier test's tap does
        // not affect it.
        Taps.forgetLastTap();
        live.findViewById(R.id.ll_anchor_rank).performClick();
        // The pager's adapter is set after the dialog's view exists, so both must be present
        // before the current item means anything.
        awaitMoving(() -> shown(live, BroadcastingRankDialog.class) != null
                && ((ViewPager) shown(live, BroadcastingRankDialog.class).getView().findViewById(R.id.rank_view_page)).getAdapter() != null);
        View rank = shown(live, BroadcastingRankDialog.class).getView();
        // Item 0 is the day list; its tab must be selected and the week tab not.
        assertEquals(0, ((ViewPager) rank.findViewById(R.id.rank_view_page)).getCurrentItem());
        assertTrue(rank.findViewById(R.id.tv_day_rank).isSelected());
        assertFalse(rank.findViewById(R.id.tv_week_rank).isSelected());
    }
}
