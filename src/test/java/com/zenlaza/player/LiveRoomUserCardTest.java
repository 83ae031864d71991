/*
 * Opens a chatter's user card by clicking the name span of a seeded chat line in room 3001, then
 * works the card's management sheets as different logged-in users. roomWithChatter logs in and
 * waits for the seeded chat. tapName finds the clickable name span and calls it, then waits until
 * the card shows that name. Option sheets are driven through choose(), which waits for an entry,
 * clicks it and waits for it to leave, so the next choose cannot hit a stale sheet. Each mute,
 * appointment or freeze is checked in the stub server's liveRooms, roomForbids and users records.
 */
package com.zenlaza.player;

import static com.zenlaza.player.LiveRoomScreens.awaitMoving;
import static com.zenlaza.player.LiveRoomScreens.chatTexts;
import static com.zenlaza.player.LiveRoomScreens.dialog;
import static com.zenlaza.player.LiveRoomScreens.openPortraitRoom;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.zenlaza.R;
import com.zenlaza.dialog.userCardManager.UserCardDialog;
import com.zenlaza.dialog.userCardManager.UserCardManagerDialog;
import com.zenlaza.dialog.userCardManager.UserForBindManagerDialog;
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

/**
 * A chatter's card from a name in the room chat (others' recent chat is seeded); the room's
 * anchor and site managers manage the chatter.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveRoomUserCardTest {

    /**
     * A fresh stub server per test, seeded with room 3001's chat, its managers and one earlier
     * forbid.
     */
    @Rule
    public StubServerRule stub = new StubServerRule();

    @After
    public void logOut() {
        // Logs out after each test, so the next one logs in as its own uid.
        AccountUtil.instance().logoutNoJump();
    }

    /** Room 3001, whose recent chat (seed/live.json) has viewer_two and risky_three talking. */
    private PortraitLivePlayerActivity roomWithChatter(String uid) {
        // Logs in as the given uid before the room opens, so the room loads with that user's role.
        Session.logIn(stub, uid);
        PortraitLivePlayerActivity room = openPortraitRoom("3001");
        // Waits for a seeded chat line, which means the chat has loaded and the name spans exist.
        awaitMoving(() -> chatTexts(room).contains("主播今晚状态不错"));
        return room;
    }

    /** Taps the chatter's name in the chat list; returns the card once it has the chatter's info. */
    private static UserCardDialog tapName(PortraitLivePlayerActivity room, String name) {
        RecyclerView list = room.findViewById(R.id.chat_content_list);
        awaitMoving(() -> nameSpan(list, name) != null);
        // hit[0] is the TextView and hit[1] the span; onClick is called on the span directly,
        // because a click on the TextView alone would not choose a span.
        Object[] hit = nameSpan(list, name);
        ((ClickableSpan) hit[1]).onClick((View) hit[0]);
        // The card counts as ready only when its name text equals the tapped name, because the
        // dialog appears before the chatter's info arrives.
        awaitMoving(() -> {
            UserCardDialog card = dialog(room.getSupportFragmentManager(), UserCardDialog.class);
            return card != null && name.equals(text(card.getView(), R.id.main_mine_user_name));
        });
        return dialog(room.getSupportFragmentManager(), UserCardDialog.class);
    }

    /** {TextView, ClickableSpan} of the first chat line whose clickable part is name. */
    private static Object[] nameSpan(View v, String name) {
        // Depth-first over the view tree: the first TextView in child order whose clickable span
        // text contains the name wins, so surrounding characters in the span still match.
        if (v instanceof TextView && ((TextView) v).getText() instanceof Spanned) {
            Spanned s = (Spanned) ((TextView) v).getText();
            for (ClickableSpan span : s.getSpans(0, s.length(), ClickableSpan.class)) {
                if (s.subSequence(s.getSpanStart(span), s.getSpanEnd(span)).toString().contains(name)) return new Object[]{v, span};
            }
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                Object[] hit = nameSpan(((ViewGroup) v).getChildAt(i), name);
                if (hit != null) return hit;
            }
        }
        return null;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Picks entry in the newest shown option sheet (UserCardManagerDialog) under the card. */
    private static void choose(PortraitLivePlayerActivity room, String entry) {
        // Waiting for the entry to disappear confirms the sheet closed, so the next choose, or the
        // form read after it, does not hit this sheet.
        awaitMoving(() -> option(room, entry) != null);
        option(room, entry).performClick();
        awaitMoving(() -> option(room, entry) == null);
    }

    private static View option(PortraitLivePlayerActivity room, String entry) {
        UserCardManagerDialog sheet = dialog(room.getSupportFragmentManager(), UserCardManagerDialog.class);
        // A missing sheet or view gives null instead of an exception, so choose can poll through
        // both states.
        if (sheet == null || sheet.getView() == null) return null;
        RecyclerView list = sheet.getView().findViewById(R.id.recyclerview);
        // Only rows the list has laid out are searched, and the entry text must match exactly.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (entry.equals(text(list.getChildAt(i), R.id.tv_text))) return list.getChildAt(i);
        }
        return null;
    }

    private static UserForBindManagerDialog forbidForm(PortraitLivePlayerActivity room) {
        awaitMoving(() -> dialog(room.getSupportFragmentManager(), UserForBindManagerDialog.class) != null);
        return dialog(room.getSupportFragmentManager(), UserForBindManagerDialog.class);
    }

    @Test
    public void anchorAppointsAndMutesAChatter() {
        // Logs in as 20001, whom this test treats as the room's anchor, and opens viewer_two's
        // card.
        PortraitLivePlayerActivity room = roomWithChatter("20001");
        UserCardDialog card = tapName(room, "viewer_two");
        // The manager button appears only after the viewer's role is known; clicking earlier would
        // do nothing.
        awaitMoving(() -> card.getView().findViewById(R.id.sl_manager).getVisibility() == View.VISIBLE);

        card.getView().findViewById(R.id.sl_manager).performClick();
        choose(room, "设为房管");
        awaitMoving(() -> "添加房管成功！".equals(Toasts.latest()));
        // Index 1 is the new manager after the seeded one at index 0; 10002 is viewer_two's uid,
        // as the mute check below also shows.
        assertEquals("10002", stub.state().find("liveRooms", "_id", "3001").getAsJsonArray("managers").get(1).getAsString());

        // The card is opened again so that the next sheet is built for the chatter in their new
        // role.
        UserCardDialog again = tapName(room, "viewer_two");
        awaitMoving(() -> again.getView().findViewById(R.id.sl_manager).getVisibility() == View.VISIBLE);
        again.getView().findViewById(R.id.sl_manager).performClick();
        choose(room, "房间禁言");
        UserForBindManagerDialog form = forbidForm(room);
        assertEquals(View.GONE, form.getView().findViewById(R.id.sl_type).getVisibility());   // by account only
        form.getView().findViewById(R.id.sl_time).performClick();
        choose(room, "24小时");
        form.getView().findViewById(R.id.sl_reason).performClick();
        choose(room, "辱骂");
        assertEquals("24小时", text(form.getView(), R.id.tv_time));
        form.getView().findViewById(R.id.tv_sure).performClick();

        awaitMoving(() -> stub.state().list("roomForbids").size() == 2);   // after the seeded one
        JsonObject mute = stub.state().list("roomForbids").get(1).getAsJsonObject();
        assertEquals("10002", mute.get("uid").getAsString());
        assertEquals("辱骂", mute.get("reason").getAsString());
        long left = mute.get("until").getAsLong() - System.currentTimeMillis();
        // A 24-hour mute ends 86,400,000 ms after it is set; checking above 23 hours leaves room
        // for time spent between the server's write and this line.
        assertTrue(left > 23 * 3600_000L && left <= 24 * 3600_000L);
    }

    @Test
    public void onlyManagersSeeTheActionsAndOnlySiteManagersFreeze() {
        // a viewer: the card, no management
        PortraitLivePlayerActivity viewerRoom = roomWithChatter(Session.DEFAULT_UID);
        // Logged in as a plain viewer, the card opens but keeps the manager button hidden.
        UserCardDialog viewerCard = tapName(viewerRoom, "viewer_two");
        assertEquals(View.GONE, viewerCard.getView().findViewById(R.id.sl_manager).getVisibility());
        viewerCard.dismiss();

        // a site manager: a mute needs a time; freezing the account
        PortraitLivePlayerActivity room = roomWithChatter("10009");
        UserCardDialog card = tapName(room, "viewer_two");
        awaitMoving(() -> card.getView().findViewById(R.id.sl_manager).getVisibility() == View.VISIBLE);
        card.getView().findViewById(R.id.sl_manager).performClick();
        choose(room, "全站禁言");
        UserForBindManagerDialog form = forbidForm(room);
        assertEquals("全站禁言设置", text(form.getView(), R.id.tv_title));
        form.getView().findViewById(R.id.sl_type).performClick();
        choose(room, "账号封禁");
        // Confirming with no time chosen must be refused by a toast, and roomForbids must still
        // hold only the seeded entry.
        form.getView().findViewById(R.id.tv_sure).performClick();
        awaitMoving(() -> "请选择封禁时间".equals(Toasts.latest()));
        assertEquals(1, stub.state().list("roomForbids").size());
        // Cancel closes the form, so the manager button can open a new sheet.
        form.getView().findViewById(R.id.tv_cancel).performClick();

        card.getView().findViewById(R.id.sl_manager).performClick();
        choose(room, "冻结用户");
        // Freezing takes two sheets in a row, the action and then its kind, and each is picked
        // through choose.
        choose(room, "账户冻结");
        awaitMoving(() -> "冻结成功！".equals(Toasts.latest()));
        // The freeze is stored on viewer_two's user record, uid 10002.
        assertTrue(stub.state().find("users", "uid", "10002").get("frozen").getAsBoolean());
    }
}
