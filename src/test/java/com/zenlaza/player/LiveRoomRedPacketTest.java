/*
 * Grabs the room's red packet from its icon on the portrait room page and checks the result
 * dialogs and the stub server's state. Helpers wait for the icon to become visible, tap it through
 * tapUntil until the open dialog appears, and read texts from dialog views. packet() returns
 * seeded packet 501 as a live object, so a test can change the server's view of the packet between
 * taps. Grab results go to the user's rmb field in fen while balance stays 500, and the server's
 * open-request log shows whether a tap reached it.
 */
package com.zenlaza.player;

import static com.zenlaza.player.LiveRoomScreens.awaitMoving;
import static com.zenlaza.player.LiveRoomScreens.dialog;
import static com.zenlaza.player.LiveRoomScreens.openPortraitRoom;
import static com.zenlaza.player.LiveRoomTaps.tapUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonObject;
import com.zenlaza.R;
import com.zenlaza.dialog.HongbaoOpenDialog;
import com.zenlaza.dialog.HongbaoResultDialog;
import com.zenlaza.dialog.dialogFragment.CommonDialog;
import com.zenlaza.player.activity.PortraitLivePlayerActivity;
import com.zenlaza.testing.Session;
import com.zenlaza.testing.StubServerRule;
import com.zenlaza.utils.AccountUtil;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Grab the room's red packet from its icon on the room page. */
@RunWith(RobolectricTestRunner.class)
public class LiveRoomRedPacketTest {

    /**
     * A fresh stub server per test, holding the seeded packet 501 and the default user.
     */
    @Rule
    public StubServerRule stub = new StubServerRule();

    @After
    public void logOut() {
        // Logs out after each test; the second test starts logged out and relies on this.
        AccountUtil.instance().logoutNoJump();
    }

    /**
     * The icon becomes visible only after the room has listed a packet, so tapping earlier would
     * do nothing.
     */
    private static View packetIcon(PortraitLivePlayerActivity room) {
        View icon = room.findViewById(R.id.view_redPacket);
        awaitMoving(() -> icon.getVisibility() == View.VISIBLE);
        return icon;
    }

    private static HongbaoOpenDialog openDialog(PortraitLivePlayerActivity room) {
        tapUntil(packetIcon(room), () -> dialog(room.getSupportFragmentManager(), HongbaoOpenDialog.class) != null);
        return dialog(room.getSupportFragmentManager(), HongbaoOpenDialog.class);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Whether a message dialog (UIUtils.showZyDialogFragment) with message is shown. */
    private static boolean shows(PortraitLivePlayerActivity room, String message) {
        for (Fragment f : room.getSupportFragmentManager().getFragments()) {
            if (f instanceof CommonDialog && f.getView() != null && f.getView().findViewById(R.id.dialog_message) != null
                    && message.equals(text(f.getView(), R.id.dialog_message))) {
                return true;
            }
        }
        return false;
    }

    private JsonObject packet() {
        // The object is the server's live state, so addProperty on it changes what the next
        // request sees.
        return stub.state().find("roomRedPackets", "id", "501");
    }

    @Test
    public void grabbedShareGoesOntoTheBalanceOnce() {
        Session.logIn(stub);
        PortraitLivePlayerActivity room = openPortraitRoom("3001");
        HongbaoOpenDialog open = openDialog(room);
        assertEquals("anchor_one", text(open.getView(), R.id.tv_name));

        open.getView().findViewById(R.id.rl_open_red_packet).performClick();
        awaitMoving(() -> dialog(room.getSupportFragmentManager(), HongbaoResultDialog.class) != null);
        View result = dialog(room.getSupportFragmentManager(), HongbaoResultDialog.class).getView();
        assertEquals("恭喜你，抢到", text(result, R.id.tv_title));
        assertEquals("0.33", text(result, R.id.tv_money));   // a third of the seeded ¥1.00, in yuan
        assertEquals(33, stub.state().find("users", "uid", Session.DEFAULT_UID).get("rmb").getAsLong());   // cash, in fen
        // The grabbed share goes to rmb, so the coin balance stays at its seeded 500.
        assertEquals(500, stub.state().find("users", "uid", Session.DEFAULT_UID).get("balance").getAsLong());
        dialog(room.getSupportFragmentManager(), HongbaoResultDialog.class).dismiss();

        // A second tap on the packet shows the share already taken; nothing is grabbed again.
        tapUntil(room.findViewById(R.id.view_redPacket), () -> dialog(room.getSupportFragmentManager(), HongbaoResultDialog.class) != null);
        assertEquals("0.33", text(dialog(room.getSupportFragmentManager(), HongbaoResultDialog.class).getView(), R.id.tv_money));
        assertEquals(1, stub.requests("/sports-activity/red/packet/open").size());
        // The packet held 3 shares, and only one was taken across both taps: 3 - 1 = 2.
        assertEquals(2, packet().get("surplusNum").getAsInt());
        assertNull(dialog(room.getSupportFragmentManager(), HongbaoOpenDialog.class));
    }

    @Test
    public void emptiedPacketLevelLimitAndLoggedOutGrabGetNothing() {
        // logged out: the icon asks to log in
        PortraitLivePlayerActivity guest = openPortraitRoom("3001");
        // Logged out, the tap must show the login prompt; tapUntil keeps tapping until that exact
        // message dialog is shown.
        tapUntil(packetIcon(guest), () -> shows(guest, "您有一个待领取红包，请立即登录"));

        // the last share went to someone else after the room listed the packet
        Session.logIn(stub);
        PortraitLivePlayerActivity room = openPortraitRoom("3001");
        HongbaoOpenDialog open = openDialog(room);
        // Emptied only after the open dialog has loaded, so the client still offers the grab and
        // the server's refusal is what gets tested.
        packet().addProperty("surplusNum", 0);
        open.getView().findViewById(R.id.rl_open_red_packet).performClick();
        awaitMoving(() -> shows(room, "红包已抢完"));
        assertEquals(500, stub.state().find("users", "uid", Session.DEFAULT_UID).get("balance").getAsLong());

        // a packet for level 3 and up: a level 0 viewer is told why and cannot open it
        packet().addProperty("surplusNum", 3);
        // The shares are restored and a level limit is set before a new room opens, so only that
        // room's dialog loads the limited packet.
        packet().addProperty("limitParameterId", 7);
        PortraitLivePlayerActivity limited = openPortraitRoom("3001");
        HongbaoOpenDialog limitedOpen = openDialog(limited);
        awaitMoving(() -> limitedOpen.getView().findViewById(R.id.tv_bottom_txt).getVisibility() == View.VISIBLE);
        assertEquals("未获取领取资格，等级达到3级", text(limitedOpen.getView(), R.id.tv_bottom_txt));
        // Counts the open requests before the tap, then waits 300 ms with a condition that never
        // holds, giving any request time to arrive; the count must not change.
        int opens = stub.requests("/sports-activity/red/packet/open").size();
        limitedOpen.getView().findViewById(R.id.rl_open_red_packet).performClick();
        StubServerRule.waitFor(() -> false, 300);
        assertEquals(opens, stub.requests("/sports-activity/red/packet/open").size());
    }
}
