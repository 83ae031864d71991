/*
 * Checks that a watch reward seeded into the stub server's "watchRewards" list shows up as an
 * AwardDialogFragment in a portrait room, and that claiming it adds the amount to the viewer's
 * "rmb". Each test logs in through Session, seeds rewards with reward(), opens room 3001, and
 * moves the main looper's clock 3 s so that the room's delayed check runs. Only then does it poll
 * for the dialog. The second test covers a reward that expires with no claim request, and a reward
 * that the server refuses because it was marked claimed after the dialog appeared.
 */
package com.zenlaza.player.extra;

import static com.zenlaza.player.extra.LiveRoomScreens.fragmentView;
import static com.zenlaza.player.extra.LiveRoomScreens.openPortraitRoom;
import static com.zenlaza.player.extra.LiveRoomScreens.passClickGuard;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zenlaza.R;
import com.zenlaza.dialog.AwardDialogFragment;
import com.zenlaza.testing.Session;
import com.zenlaza.testing.StubServerRule;
import com.zenlaza.testing.Toasts;
import com.zenlaza.utils.AccountUtil;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** A reward waiting for the viewer pops up in the room and is claimed onto the cash balance. */
@RunWith(RobolectricTestRunner.class)
public class WatchRewardTest {

    /**
     * Starts a fresh stub server for each test and points the app at it; state() is its editable
     * JSON store.
     */
    @Rule
    public StubServerRule stub = new StubServerRule();

    @After
    public void logOut() {
        // Without this, the next test in the same sandbox would start with this viewer still
        // logged in.
        AccountUtil.instance().logoutNoJump();
    }

    /**
     * Seeds one reward for uid 10001 in room cid 3001. expireTime is in seconds and money is in
     * fen, so 188 shows as 1.88 元 in the toast. The JSON is built by concatenation, so awardId
     * must contain no quotes.
     */
    private void reward(String awardId, int seconds, int fen) {
        stub.state().add("watchRewards", JsonParser.parseString("{\"awardId\":\"" + awardId
                + "\",\"uid\":\"10001\",\"cid\":\"3001\",\"title\":\"感谢观看\",\"uname\":\"anchor_one\",\"figurl\":\"\","
                + "\"expireTime\":" + seconds + ",\"money\":" + fen + "}"));
    }

    /** The room checks for rewards 3 s after it opened; returns the reward dialog's view. */
    private static View awaitRewardDialog(FragmentActivity room) {
        // idleFor advances the looper clock by 3 s without real waiting, which fires the room's
        // delayed check; await then polls until the server's answer has added the dialog.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        StubServerRule.await(() -> fragmentView(room, AwardDialogFragment.class) != null);
        return fragmentView(room, AwardDialogFragment.class);
    }

    @Test
    public void claimingTheRewardPaysItOut() {
        Session.logIn(stub);
        reward("rw-1", 30, 188);
        JsonObject viewer = stub.state().find("users", "uid", "10001");
        // A seeded user without "rmb" counts as 0, so the sum below also holds for an account with
        // no balance yet.
        double before = viewer.has("rmb") ? viewer.get("rmb").getAsDouble() : 0;
        FragmentActivity room = openPortraitRoom("3001");
        View dialog = awaitRewardDialog(room);
        assertEquals("感谢观看", ((TextView) dialog.findViewById(R.id.rewards_title)).getText().toString());

        passClickGuard();
        dialog.findViewById(R.id.receive_btn).performClick();
        // Matches on the success prefix, so that an earlier toast still reported as latest is not
        // taken for the answer.
        StubServerRule.await(() -> Toasts.latest() != null && Toasts.latest().startsWith("恭喜"));
        assertEquals("恭喜!领取红包成功,红包金额为1.88元", Toasts.latest());
        JsonObject user = stub.state().find("users", "uid", "10001");
        assertEquals(before + 188, user.get("rmb").getAsDouble(), 0.001);   // fen, as the wallet reads it
        // A successful claim also closes the dialog.
        StubServerRule.await(() -> fragmentView(room, AwardDialogFragment.class) == null);
    }

    @Test
    public void anUnclaimedRewardRunsOutAndAClaimedOneCannotBeClaimedAgain() {
        Session.logIn(stub);
        // Expires after 2 s. The dialog appears at the 3 s check, and the extra 4 s below take it
        // past expiry, so it must close without a click.
        reward("rw-2", 2, 100);
        FragmentActivity room = openPortraitRoom("3001");
        awaitRewardDialog(room);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        StubServerRule.await(() -> fragmentView(room, AwardDialogFragment.class) == null);
        // No openRedPacket request shows that the dialog closed by expiry, not by a claim.
        assertEquals(0, stub.requests("/sports-activity/user/red-packet/thank/openRedPacket").size());

        // Marks the expired rw-2 claimed, which leaves rw-3 as the reward waiting in the reopened
        // room.
        stub.state().find("watchRewards", "awardId", "rw-2").addProperty("claimed", true);
        reward("rw-3", 30, 100);
        stub.state().find("watchRewards", "awardId", "rw-3").addProperty("claimed", false);
        FragmentActivity again = openPortraitRoom("3001");
        View dialog = awaitRewardDialog(again);
        // Flipping the flag after the dialog showed makes the click reach a reward that is already
        // claimed, so the server answers with the already-claimed toast.
        stub.state().find("watchRewards", "awardId", "rw-3").addProperty("claimed", true);   // claimed elsewhere meanwhile
        passClickGuard();
        dialog.findViewById(R.id.receive_btn).performClick();
        StubServerRule.await(() -> "红包已经领取过了".equals(Toasts.latest()));
        // The dialog closes after a refused claim as well.
        StubServerRule.await(() -> fragmentView(again, AwardDialogFragment.class) == null);
    }
}
