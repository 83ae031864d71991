/*
 * Robolectric tests for the gift boxes of room 3001, seeded into the stub server's state before
 * the room opens or before a chat notice arrives. tapBox waits for the box dialog, lets its tap
 * guard pass and taps the box; the outcome is read from which dialog is shown and from the stub
 * state. One test takes a share onto the balance. One finds an empty box and checks that a box
 * already opened is not offered again. One sends a prop gift over the chat after an empty check
 * and expects the box animation to play.
 */
package com.zenlaza.player.extra;

import static com.zenlaza.player.extra.LiveRoomScreens.openPortraitRoom;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zenlaza.R;
import com.zenlaza.giftbox.OpenGiftBoxDialog;
import com.zenlaza.giftbox.OpenGiftBoxFailedDialog;
import com.zenlaza.giftbox.OpenGiftBoxSuccessDialog;
import com.opensource.svgaplayer.SVGAImageView;
import com.zenlaza.testing.Session;
import com.zenlaza.testing.StubServerRule;
import com.zenlaza.utils.AccountUtil;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** A gift box that is due opens in the room; tapping it takes one share of its coins. */
@RunWith(RobolectricTestRunner.class)
public class GiftBoxTest {

    /**
     * A fresh stub server per test; box-queue and open-redpacket requests are counted through
     * requests(path).
     */
    @Rule
    public StubServerRule stub = new StubServerRule();

    @After
    public void logOut() {
        // Logs the account out so the next test starts logged out.
        AccountUtil.instance().logoutNoJump();
    }

    /** A box in room 3001 that opened a second ago, holding the given coin shares. */
    private void box(String id, String shares) {
        // Every time is relative to now: due a second ago, expiring in 600 000 ms (10 min), gift
        // sent a minute ago. shares is spliced in as raw JSON, so it must be a JSON array; with
        // [30,70] the first opener takes 30.
        long now = System.currentTimeMillis();
        stub.state().add("giftBoxes", JsonParser.parseString("{\"boxId\":\"" + id + "\",\"redPacketId\":\"rp-" + id
                + "\",\"cid\":\"3001\",\"money\":\"100\",\"openTime\":" + (now - 1000) + ",\"expire\":" + (now + 600000)
                + ",\"sendGiftTime\":" + (now - 60000) + ",\"giftNumber\":1,\"shares\":" + shares
                + ",\"gift\":{\"id\":\"105\",\"name\":\"宝箱\",\"type\":\"box\",\"boxShowAnimationUrl\":\"https://static.example/box/show.svga\","
                + "\"boxOpenAnimationUrl\":\"https://static.example/box/open.svga\",\"redpacketOpenAnimationUrl\":\"https://static.example/box/rp.svga\"},"
                + "\"sendUser\":{\"_id\":\"10002\",\"uname\":\"viewer_two\",\"figureurl\":\"\"}}"));
    }

    /** The shown dialog of the given type, or null. */
    private static Dialog shown(Class<? extends Dialog> type) {
        // The shadow keeps dialogs after they are dismissed, so isShowing filters them out; the
        // first match is returned.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (type.isInstance(d) && d.isShowing()) return d;
        }
        return null;
    }

    /** Waits for the box dialog, lets its 2.5 s tap guard pass, and taps the box. */
    private static void tapBox() {
        StubServerRule.await(() -> shown(OpenGiftBoxDialog.class) != null);
        Dialog dialog = shown(OpenGiftBoxDialog.class);
        // A never-true condition makes this a plain 2.6 s wait, just past the 2.5 s guard.
        StubServerRule.waitFor(() -> false, 2600);
        dialog.findViewById(R.id.open_gift_box_svga).performClick();
    }

    @Test
    public void dueBoxOpensAndPaysAShare() {
        Session.logIn(stub);
        JsonObject user = stub.state().find("users", "uid", "10001");
        long coins = user.get("balance").getAsLong();
        box("b1", "[30,70]");
        openPortraitRoom("3001");
        tapBox();
        StubServerRule.await(() -> shown(OpenGiftBoxSuccessDialog.class) != null);
        // The first share of [30,70] is paid: balance + 30.
        assertEquals(coins + 30, user.get("balance").getAsLong());
        assertEquals("10001", stub.state().find("giftBoxes", "boxId", "b1").getAsJsonArray("openers").get(0).getAsString());
    }

    @Test
    public void emptyBoxShowsTheMissedDialogAndOpenedBoxesAreNotOfferedAgain() {
        Session.logIn(stub);
        box("b2", "[]");
        openPortraitRoom("3001");
        tapBox();
        // With shares [] there is nothing to take, so the failed dialog shows.
        StubServerRule.await(() -> shown(OpenGiftBoxFailedDialog.class) != null);

        // Marks uid 10001 as having opened b2, so the box is not offered when the room checks
        // again.
        stub.state().find("giftBoxes", "boxId", "b2").add("openers", JsonParser.parseString("[\"10001\"]"));
        int checks = stub.requests("/gateway/gift/prop/box-queue").size();
        openPortraitRoom("3001");
        // The reopened room checks the queue again, but no new open request follows: the only one
        // is still the first tap's.
        StubServerRule.await(() -> stub.requests("/gateway/gift/prop/box-queue").size() > checks);
        StubServerRule.waitFor(() -> false, 500);
        assertEquals(1, stub.requests("/gateway/gift/prop/open-redpacket").size());
    }

    @Test
    public void boxBroughtByAPropGiftAfterAnEmptyCheckPlaysItsAnimation() {
        Session.logIn(stub);
        // Adds prop gift 106, which the chat notice below names.
        stub.state().add("gifts", JsonParser.parseString("{\"id\":\"106\",\"name\":\"天降宝箱\",\"price\":100,\"priceDiscount\":100,"
                + "\"picture\":\"\",\"gif\":\"\",\"discountFlag\":false,\"type\":\"prop\",\"vipLevel\":0,\"canSend\":true,\"totalRecharge\":0}"));
        FragmentActivity room = openPortraitRoom("3001");
        // The first queue check finds no box, since none is seeded yet.
        StubServerRule.await(() -> stub.requests("/gateway/gift/prop/box-queue").size() == 1);
        StubServerRule.await(() -> stub.server().chat().subscriptions().contains("/topic/3001"));
        StubServerRule.waitFor(() -> false, 500);

        // viewer_two sends the box gift in the room: the room checks again and gets the new box
        box("b3", "[50]");
        JsonObject gift = new JsonObject();
        gift.addProperty("msgtype", "sendgift");
        gift.addProperty("cid", "3001");
        gift.addProperty("uid", "10002");
        gift.addProperty("uname", "viewer_two");
        gift.addProperty("giftId", "106");
        gift.addProperty("gname", "天降宝箱");
        gift.addProperty("number", 1);
        JsonObject notice = new JsonObject();
        notice.addProperty("type", "notice");
        notice.addProperty("content", gift.toString());
        // The chat frame is a notice whose content is the sendgift message serialized as a string.
        stub.server().chat().broadcast("/topic/3001", notice.toString());
        StubServerRule.await(() -> shown(OpenGiftBoxDialog.class) != null);
        StubServerRule.waitFor(() -> false, 300);
        SVGAImageView icon = room.findViewById(R.id.gift_box_icon);
        // The box brought by the second check plays its icon animation in the room.
        assertTrue(icon.isAnimating());
    }
}
