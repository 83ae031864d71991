/*
 * Exercises the chat tab (MatchChatFragment) of a football match page. The chat button opens a
 * LiveEditDanmakuDialog in the fragment's child manager when a user is logged in; otherwise it
 * opens a login prompt in the activity's manager. A sent message is expected back in the list over
 * the stub chat server's match topic, and from the recent chat when the match is opened again. The
 * input rules cover blank text, a 25-character limit and nothing being stored. The chat list takes
 * messages in timed batches, so every wait here goes through awaitMoving, which moves the looper
 * clock 100 ms per check.
 */
package com.zenlaza.scheduleplayer.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenlaza.R;
import com.zenlaza.activity.onekeylogin.OneKeyLoginActivity;
import com.zenlaza.adapter.chatAdapter.ChatRecyclerViewAdapter;
import com.zenlaza.dialog.CommonButtonNoticeDialog;
import com.zenlaza.dialog.live.LiveEditDanmakuDialog;
import com.zenlaza.player.live.ChatContent;
import com.zenlaza.scheduleplayer.activity.ScheduleAnimationLiveActivity;
import com.zenlaza.testing.Session;
import com.zenlaza.testing.StubServerRule;
import com.zenlaza.testing.Toasts;
import com.zenlaza.utils.AccountUtil;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** The chat tab of a match page, through the input dialog and the chat server, and its rules. */
@RunWith(RobolectricTestRunner.class)
public class MatchChatFragmentTest {

    /**
     * A fresh stub server for each test; it also runs the chat server whose subscriptions and
     * "chatMessages" the tests read.
     */
    @Rule
    public StubServerRule stub = new StubServerRule();

    /** AccountUtil is a singleton shared by the tests of this class. */
    @After
    public void logOut() {
        // Logs out only if the test logged in, so the next test starts with no user.
        if (AccountUtil.instance().isUserLogin()) AccountUtil.instance().logoutNoJump();
    }

    @Test
    public void sentMessageComesBackIntoTheChatList() {
        Session.logIn(stub);
        ScheduleAnimationLiveActivity page = openMatch();
        // Waits for the page to subscribe to match 9001's topic, so that the sent message can come
        // back over it.
        StubServerRule.await(() -> stub.server().chat().subscriptions().contains("/topic/match_9001"));
        MatchChatFragment chat = chatTab(page);

        LiveEditDanmakuDialog input = openInput(chat);
        ((EditText) input.getView().findViewById(R.id.p_player_edit_text)).setText("主队加油");
        input.getView().findViewById(R.id.sl_send_msg).performClick();

        // The message is found in the adapter's data after the chat server's echo has gone through
        // the list's batching.
        awaitMoving(() -> shown(chat, "主队加油") != null);
        ChatContent shown = shown(chat, "主队加油");
        assertEquals("viewer_one", shown.getNickName());
        assertEquals("chat", shown.getChatType());

        // Who opens the match later finds it in the recent chat.
        MatchChatFragment later = chatTab(openMatch());
        awaitMoving(() -> shown(later, "主队加油") != null);
        assertEquals("viewer_one", shown(later, "主队加油").getNickName());
    }

    @Test
    public void inputRules() {
        // The stored message count before the test; the end of the test checks that nothing was
        // added.
        int chats = stub.state().list("chatMessages").size();
        ScheduleAnimationLiveActivity page = openMatch();
        MatchChatFragment chat = chatTab(page);

        // Nobody logged in: the chat button asks to log in, and "登录" opens the login screen.
        chat.getView().findViewById(R.id.portrait_player_danmaku_btn).performClick();
        // The login prompt sits in the activity's fragment manager; the next line confirms that no
        // input dialog opened in the chat's child manager.
        awaitMoving(() -> dialog(page.getSupportFragmentManager(), CommonButtonNoticeDialog.class) != null);
        assertNull(dialog(chat.getChildFragmentManager(), LiveEditDanmakuDialog.class));
        CommonButtonNoticeDialog login = dialog(page.getSupportFragmentManager(), CommonButtonNoticeDialog.class);
        login.getView().findViewById(R.id.dialog_button_sure).performClick();
        // The prompt's confirm button starts the one-key login screen, read back from the activity
        // shadow.
        assertEquals(OneKeyLoginActivity.class.getName(),
                shadowOf(page).getNextStartedActivity().getComponent().getClassName());

        // Logging in after the page is open is enough for the same chat button to open the input
        // dialog.
        Session.logIn(stub);
        LiveEditDanmakuDialog input = openInput(chat);
        EditText text = input.getView().findViewById(R.id.p_player_edit_text);

        // Blanks only: the send button shows, but the send stops on the empty message.
        text.setText("   ");
        // Blank text still counts as text for showing the send button; the empty check happens on
        // send.
        assertEquals(View.VISIBLE, input.getView().findViewById(R.id.sl_send_msg).getVisibility());
        input.getView().findViewById(R.id.sl_send_msg).performClick();
        awaitMoving(() -> "弹幕内容不能为空".equals(Toasts.latest()));

        // Over 25 characters: a toast says so and the input keeps the first 25.
        text.setText("一二三四五六七八九十一二三四五六七八九十一二三四五六七八九十");
        awaitMoving(() -> "弹幕不能超过25个字".equals(Toasts.latest()));
        assertEquals("一二三四五六七八九十一二三四五六七八九十一二三四五", text.getText().toString());

        // Lets any send run for 300 ms before checking that the stored count is unchanged.
        StubServerRule.waitFor(() -> false, 300);
        assertEquals(chats, stub.state().list("chatMessages").size());
    }

    /** The extras MatchItemFootballAdapter.toScheduleAnimation puts. */
    private static ScheduleAnimationLiveActivity openMatch() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ScheduleAnimationLiveActivity.class);
        intent.putExtra("matchId", 9001);
        intent.putExtra("matchName", "英超");
        intent.putExtra("matctType", 1);
        intent.putExtra("awayTeamId", 102);
        intent.putExtra("homeTeamId", 101);
        return Robolectric.buildActivity(ScheduleAnimationLiveActivity.class, intent).setup().get();
    }

    private static MatchChatFragment chatTab(ScheduleAnimationLiveActivity page) {
        // If more than one fragment matches, the last one is kept; assertNotNull fails if the chat
        // tab was never added.
        MatchChatFragment chat = null;
        for (Fragment f : page.getSupportFragmentManager().getFragments()) {
            if (f instanceof MatchChatFragment) chat = (MatchChatFragment) f;
        }
        assertNotNull(chat);
        return chat;
    }

    private static LiveEditDanmakuDialog openInput(MatchChatFragment chat) {
        chat.getView().findViewById(R.id.portrait_player_danmaku_btn).performClick();
        awaitMoving(() -> dialog(chat.getChildFragmentManager(), LiveEditDanmakuDialog.class) != null);
        return dialog(chat.getChildFragmentManager(), LiveEditDanmakuDialog.class);
    }

    /** The message with that text in the chat list's data, or null. */
    private static ChatContent shown(MatchChatFragment chat, String text) {
        RecyclerView list = chat.getView().findViewById(R.id.chat_content_list);
        // Reads the adapter's data rather than row views, so messages count even when no row has
        // been laid out.
        for (ChatContent c : ((ChatRecyclerViewAdapter) list.getAdapter()).getData()) {
            if (text.equals(c.getChat())) return c;
        }
        return null;
    }

    /** Waits while moving the main looper's clock (the chat list takes messages in timed batches). */
    private static void awaitMoving(BooleanSupplier condition) {
        StubServerRule.await(() -> {
            // Each check advances the looper clock by 100 ms, which releases the list's timed
            // batches much faster than real time.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return condition.getAsBoolean();
        });
    }

    private static <T extends Fragment> T dialog(FragmentManager fm, Class<T> type) {
        for (Fragment f : fm.getFragments()) {
            // Requires a view, so a dialog that has been added but not yet created, or one whose
            // view is gone, is not returned.
            if (type.isInstance(f) && f.getView() != null) return type.cast(f);
        }
        return null;
    }

}
