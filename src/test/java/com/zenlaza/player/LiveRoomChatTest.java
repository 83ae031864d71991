/*
 * Covers chat in portrait room 3001 end to end, plus the danmaku drawing cache on its own. Chat
 * tests seed or inspect the stub server's state and chat server, open the room, and read the chat
 * list through chatTexts and chat. Other tests cover the mute rule, a stored message with no
 * nickname, a self-closing noble-open announcement, and DanmakuDrawingCacheManager's byte budget
 * when cache building succeeds or fails.
 */
package com.zenlaza.player;

import static com.zenlaza.player.LiveRoomScreens.awaitMoving;
import static com.zenlaza.player.LiveRoomScreens.chat;
import static com.zenlaza.player.LiveRoomScreens.chatTexts;
import static com.zenlaza.player.LiveRoomScreens.dialog;
import static com.zenlaza.player.LiveRoomScreens.openPortraitRoom;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.zenlaza.R;
import com.zenlaza.danmaku.DanmakuChat;
import com.zenlaza.danmaku.DanmakuDrawingCacheManager;
import com.zenlaza.dialog.CommonNoticeDialog;
import com.zenlaza.dialog.live.LiveEditDanmakuDialog;
import com.zenlaza.entity.DanmakuDataEntity;
import com.zenlaza.noble.view.NobleOpenDanmuDialog;
import com.zenlaza.player.activity.PortraitLivePlayerActivity;
import com.zenlaza.player.live.ChatContent;
import com.zenlaza.testing.Session;
import com.zenlaza.testing.StubServerRule;
import com.zenlaza.testing.Toasts;
import com.zenlaza.utils.AccountUtil;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** Chat in a room, through the input dialog and the chat server, and its speaking rules. */
@RunWith(RobolectricTestRunner.class)
public class LiveRoomChatTest {

    @Rule
    public StubServerRule stub = new StubServerRule();

    @After
    public void logOut() {
        AccountUtil.instance().logoutNoJump();
    }

    @Test
    public void sentChatComesBackIntoTheChatList() {
        Session.logIn(stub);
        PortraitLivePlayerActivity room = openPortraitRoom("3001");
        // The input is used only once the room has its single chat connection, so the sent text
        // can come back through the chat server into the list.
        StubServerRule.await(() -> stub.server().chat().connectedCount() == 1);

        room.findViewById(R.id.portrait_player_danmaku_btn).performClick();
        awaitMoving(() -> dialog(room.getSupportFragmentManager(), LiveEditDanmakuDialog.class) != null);
        LiveEditDanmakuDialog input = dialog(room.getSupportFragmentManager(), LiveEditDanmakuDialog.class);
        ((EditText) input.getView().findViewById(R.id.p_player_edit_text)).setText("主播加油");
        input.getView().findViewById(R.id.sl_send_msg).performClick();

        awaitMoving(() -> chatTexts(room).contains("主播加油"));
        // Looking up by index assumes chatTexts(room) lists the same entries in the same order as
        // chat(room).
        ChatContent shown = chat(room).get(chatTexts(room).indexOf("主播加油"));
        assertEquals("viewer_one", shown.getNickName());
        assertEquals("chat", shown.getChatType());
    }

    @Test
    public void mutedOrTooLowLevelViewersGetNoInput() {
        Session.logIn(stub);
        JsonObject mute = new JsonObject();
        mute.addProperty("roomId", "3001");
        mute.addProperty("uid", Session.DEFAULT_UID);
        mute.addProperty("all", false);
        mute.addProperty("until", 0);
        // The forbid record is added before the room opens, and the mute toast then appears on the
        // first tap with no further server change.
        stub.state().add("roomForbids", mute);
        PortraitLivePlayerActivity muted = openPortraitRoom("3001");
        muted.findViewById(R.id.portrait_player_danmaku_btn).performClick();
        awaitMoving(() -> "你已被禁言，暂时不能发言".equals(Toasts.latest()));
        // The toast alone is not enough; no input dialog may be attached either.
        assertNull(dialog(muted.getSupportFragmentManager(), LiveEditDanmakuDialog.class));

    }

    @Test
    public void recentChatWithoutANameShowsAsGuest() {
        JsonObject record = new JsonObject();
        record.addProperty("destination", "/topic/3001");
        // The body carries uid, cid, roomId and content but no nickname field. It is seeded before
        // login and opening, so it is among the messages the room loads.
        record.addProperty("body", "{\"uid\":\"10009\",\"cid\":\"3001\",\"roomId\":\"3001\",\"content\":\"没留名字的话\"}");
        stub.state().add("chatMessages", record);
        Session.logIn(stub);
        PortraitLivePlayerActivity room = openPortraitRoom("3001");

        awaitMoving(() -> chatTexts(room).contains("没留名字的话"));
        // The missing name is shown as the guest label.
        assertEquals("游客", chat(room).get(chatTexts(room).indexOf("没留名字的话")).getNickName());
    }

    /** A noble-open announcement that came without its animation closes itself. */
    @Test
    public void nobleOpenAnnouncementWithoutAnimationClosesItself() {
        DanmakuDataEntity openVip = new DanmakuDataEntity();
        openVip.setCid("3001");
        // The entity carries only a cid and the last argument is 0, so there is no animation to
        // play.
        NobleOpenDanmuDialog announcement = new NobleOpenDanmuDialog(openPortraitRoom("3001"), "3001", openVip, 0);
        announcement.show();
        awaitMoving(() -> true);
        assertFalse(announcement.isShowing());
    }

    /** Drawn as on a device, where a danmaku with no text throws while its cache is drawn. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void danmakuWhoseDrawingFailsLeavesItsCacheBudgetToTheNext() {
        // 4 * 100 * 10 = 4000 bytes, which is one 100 by 10 danmaku at four bytes per pixel, so
        // the budget holds exactly one cache.
        DanmakuDrawingCacheManager caches = new DanmakuDrawingCacheManager(4 * 100 * 10);
        DanmakuChat textless = danmaku(null);
        // Four failed builds in a row. If any of them kept its share, the 4000-byte budget would
        // already be spent and the last build would be refused.
        for (int frame = 0; frame < 4; frame++) {
            assertFalse(caches.BuildDrawingCache(textless));
        }
        assertTrue(caches.BuildDrawingCache(danmaku("主播加油")));
    }

    @Test
    public void danmakuCachesKeepToTheirBudgetInBytes() {
        DanmakuDrawingCacheManager caches = new DanmakuDrawingCacheManager(4 * 100 * 10);
        assertTrue(caches.BuildDrawingCache(danmaku("主播加油")));
        // An identical second danmaku is refused because 4000 of the 4000 bytes are already taken.
        assertFalse(caches.BuildDrawingCache(danmaku("主播加油")));
    }

    /**
     * Every danmaku made here is 100 by 10. A null text is what makes drawing fail under NATIVE
     * graphics.
     */
    private static DanmakuChat danmaku(String text) {
        DanmakuChat chat = new DanmakuChat();
        chat.chatText = text;
        chat.width = 100;
        chat.height = 10;
        return chat;
    }
}
