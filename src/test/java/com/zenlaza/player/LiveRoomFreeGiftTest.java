/*
 * Tests the free gift in portrait room 3001 through the stub server's liveRooms and freeGifts
 * records. count reads the bottom bar's gift counter, and popularity reads the room's onlinescore
 * from the server. A logged-in send must drop the counter to 0, raise the score by 10, empty the
 * server's stock and refresh the popularity shown in the room. The second test covers a stock
 * emptied behind the room's back and a logged-out tap that opens the login screen; across both,
 * the send endpoint is called only once.
 */
package com.zenlaza.player;

import static com.zenlaza.player.LiveRoomScreens.awaitMoving;
import static com.zenlaza.player.LiveRoomScreens.openPortraitRoom;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.zenlaza.R;
import com.zenlaza.activity.onekeylogin.OneKeyLoginActivity;
import com.zenlaza.player.activity.PortraitLivePlayerActivity;
import com.zenlaza.testing.Session;
import com.zenlaza.testing.StubServerRule;
import com.zenlaza.testing.Toasts;
import com.zenlaza.utils.AccountUtil;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The free watch-time gift from the room's bottom bar. */
@RunWith(RobolectricTestRunner.class)
public class LiveRoomFreeGiftTest {

    @Rule
    public StubServerRule stub = new StubServerRule();

    @After
    public void logOut() {
        AccountUtil.instance().logoutNoJump();
    }

    private static String count(PortraitLivePlayerActivity room) {
        return ((TextView) room.findViewById(R.id.p_free_gift_num)).getText().toString();
    }

    private long popularity() {
        // Read from the server's state rather than the screen, so it shows exactly what a send
        // changed.
        return stub.state().find("liveRooms", "_id", "3001").get("onlinescore").getAsLong();
    }

    @Test
    public void freeGiftRaisesTheRoomsPopularity() {
        Session.logIn(stub);
        PortraitLivePlayerActivity room = openPortraitRoom("3001");
        // Waiting for 1 first ensures the room has loaded its gift count before the tap.
        awaitMoving(() -> "1".equals(count(room)));
        long before = popularity();

        room.findViewById(R.id.p_free_gift_content).performClick();

        awaitMoving(() -> "0".equals(count(room)));
        // For example, an onlinescore of 500 must become 510, since one free gift adds 10.
        assertEquals(before + 10, popularity());
        assertEquals(0, stub.state().find("freeGifts", "uid", Session.DEFAULT_UID).get("num").getAsLong());
        // the room asks its popularity again and shows it
        TextView shown = room.findViewById(R.id.portrait_player_popularity);
        awaitMoving(() -> shown.getText().toString().contains(String.valueOf(before + 10)));
    }

    @Test
    public void noGiftLeftOrLoggedOutSendsNothing() {
        // the server's stock ran out after the room counted one
        Session.logIn(stub);
        PortraitLivePlayerActivity room = openPortraitRoom("3001");
        awaitMoving(() -> "1".equals(count(room)));
        // The server's num is set to 0 while the room still shows 1, so the refusal comes back
        // from the send itself.
        stub.state().find("freeGifts", "uid", Session.DEFAULT_UID).addProperty("num", 0);
        long before = popularity();
        room.findViewById(R.id.p_free_gift_content).performClick();
        awaitMoving(() -> "免费礼物数量不足".equals(Toasts.latest()));
        assertEquals(before, popularity());
        AccountUtil.instance().logoutNoJump();

        // logged out: the login screen
        PortraitLivePlayerActivity guest = openPortraitRoom("3001");
        guest.findViewById(R.id.p_free_gift_content).performClick();
        Intent next = shadowOf(guest).getNextStartedActivity();
        assertEquals(OneKeyLoginActivity.class.getName(), next.getComponent().getClassName());
        // One request in total: the refused send makes one, and the logged-out tap makes none.
        assertEquals(1, stub.requests("/gateway/gift/free-gift/send-free-gift").size());
    }
}
