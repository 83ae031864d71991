/*
 * Drives the anchor card of portrait room 3001 against the stub server. openCard waits for the
 * room's anchor level model, then taps the anchor bar until an AnchorCardDialog is attached; text
 * reads one of the card's views. The tests check the card's seeded labels, following and
 * unfollowing as seen in the server's favorites list and request log, the room-number copy and
 * follower count, and that a logged-out follow tap opens the login screen. logOut runs after every
 * test, so the logged-out test does not inherit a session.
 */
package com.zenlaza.player;

import static com.zenlaza.player.LiveRoomScreens.awaitMoving;
import static com.zenlaza.player.LiveRoomScreens.dialog;
import static com.zenlaza.player.LiveRoomScreens.openPortraitRoom;
import static com.zenlaza.player.LiveRoomTaps.tapUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.zenlaza.R;
import com.zenlaza.activity.onekeylogin.OneKeyLoginActivity;
import com.zenlaza.dialog.live.AnchorCardDialog;
import com.zenlaza.player.activity.PortraitLivePlayerActivity;
import com.zenlaza.testing.Session;
import com.zenlaza.testing.StubServerRule;
import com.zenlaza.utils.AccountUtil;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The anchor's card from the room's anchor bar; follow and unfollow from it. */
@RunWith(RobolectricTestRunner.class)
public class LiveRoomAnchorCardTest {

    @Rule
    public StubServerRule stub = new StubServerRule();

    @After
    public void logOut() {
        AccountUtil.instance().logoutNoJump();
    }

    private static AnchorCardDialog openCard(PortraitLivePlayerActivity room) {
        awaitMoving(() -> room.mAnchorLevelModel != null);
        tapUntil(room.findViewById(R.id.sl_anchor_info), () -> dialog(room.getSupportFragmentManager(), AnchorCardDialog.class) != null);
        return dialog(room.getSupportFragmentManager(), AnchorCardDialog.class);
    }

    /**
     * The cast is unchecked, so id must name a TextView inside the card; getView() is only
     * non-null once the dialog's view has been created.
     */
    private static String text(AnchorCardDialog card, int id) {
        return ((TextView) card.getView().findViewById(id)).getText().toString();
    }

    @Test
    public void followAndUnfollowFromTheAnchorCard() {
        Session.logIn(stub);
        PortraitLivePlayerActivity room = openPortraitRoom("3001");
        AnchorCardDialog card = openCard(room);
        assertEquals("anchor_one", text(card, R.id.tv_name));
        assertEquals("房间号：3001", text(card, R.id.tv_zy_id));
        assertEquals("Lv.5", text(card, R.id.anchor_level));   // anchor_one's experience (seed)
        // The follow label shows that the seeded viewer does not yet follow this anchor.
        assertEquals("关注主播", text(card, R.id.btn_follow));

        card.getView().findViewById(R.id.ll_follow).performClick();
        // The label turning to the unfollow text marks the end of the round trip; only after that
        // is the favorites count checked.
        awaitMoving(() -> "取消关注".equals(text(card, R.id.btn_follow)));
        assertEquals(1, stub.state().list("favorites").size());

        card.getView().findViewById(R.id.ll_follow).performClick();
        awaitMoving(() -> "关注主播".equals(text(card, R.id.btn_follow)));
        assertEquals(0, stub.state().list("favorites").size());
        // Unfollowing uses the separate unlike endpoint, called exactly once.
        assertEquals(1, stub.requests("/sports-user/favorite/unlike").size());
    }

    @Test
    public void cardCopiesTheRoomNumberAndCountsTheNewFollower() {
        Session.logIn(stub);
        PortraitLivePlayerActivity room = openPortraitRoom("3001");
        AnchorCardDialog card = openCard(room);
        card.getView().findViewById(R.id.tv_zy_id).performClick();
        ClipboardManager clipboard = (ClipboardManager) room.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("3001", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // The count is read before the click, so the test holds for any seeded number: for
        // example, 12 before must read 13 once the label turns.
        long followers = Long.parseLong(text(card, R.id.tv_follow_num));
        card.getView().findViewById(R.id.ll_follow).performClick();
        awaitMoving(() -> "取消关注".equals(text(card, R.id.btn_follow)));
        assertEquals(String.valueOf(followers + 1), text(card, R.id.tv_follow_num));
    }

    @Test
    public void loggedOutFollowOpensTheLoginScreen() {
        PortraitLivePlayerActivity room = openPortraitRoom("3001");
        AnchorCardDialog card = openCard(room);
        card.getView().findViewById(R.id.ll_follow).performClick();

        // This is read right after the click with no wait, so the login intent must be started
        // synchronously by the tap.
        Intent next = shadowOf(room).getNextStartedActivity();
        assertEquals(OneKeyLoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(0, stub.requests("/sports-user/favorite/like").size());
    }
}
