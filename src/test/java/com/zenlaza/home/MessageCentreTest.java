/*
 * Walks the message centre across NewsActivity and NewsInfoListActivity, building each next
 * activity by hand from the intent the previous one recorded, since Robolectric records started
 * activities instead of launching them. Row data is read from the adapter's backing list through
 * rows(), while clicks go to laid-out child views, so tests wait for children before tapping. The
 * stub's recorded requests and its messageReads state show what the app reported read or asked
 * for. The fast-click guard is passed by moving the fake clock, and paging is triggered by a real
 * drag gesture through Taps.
 */
package com.zenlaza.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.zenlaza.R;
import com.zenlaza.activity.ZYTVMainActivity;
import com.zenlaza.activity.ZYTVWebViewActivity;
import com.zenlaza.activity.news.NewsActivity;
import com.zenlaza.activity.news.NewsInfoListActivity;
import com.zenlaza.entity.MessageInfo;
import com.zenlaza.entity.MessageStatistics;
import com.zenlaza.fragment.home.HomeFragment;
import com.zenlaza.testing.Session;
import com.zenlaza.testing.StubServerRule;
import com.zenlaza.testing.Taps;
import com.zenlaza.utils.AccountUtil;
import com.zenlaza.utils.BasicToolUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The bell opens the message centre (unread counts per type), a type opens its messages
 * (which the server then counts as read), "全部已读" clears the rest.
 */
@RunWith(RobolectricTestRunner.class)
public class MessageCentreTest {

    /**
     * A fresh stub server, with its seed messages, for each test.
     */
    @Rule
    public StubServerRule stub = new StubServerRule();

    /**
     * Reads the adapter's data list, which is filled as soon as a load returns, before any rows
     * are laid out.
     */
    private static List<?> rows(RecyclerView list) {
        return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
    }

    /**
     * Moves Robolectric's clock on one second at a time while the app's double-tap guard still
     * reports a fast click, then two seconds more, so the tap that follows is not swallowed.
     */
    private static void passFastClickGuard() {
        while (BasicToolUtil.isFastClick()) ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
    }

    /**
     * Collects the msgId of each read record in the stub's messageReads, in record order.
     */
    private List<String> readIds() {
        List<String> out = new ArrayList<>();
        for (JsonElement e : stub.state().copyOf("messageReads")) out.add(e.getAsJsonObject().get("msgId").getAsString());
        return out;
    }

    @Test
    public void bellShowsUnreadTypesAndReadingClearsThem() {
        Session.logIn(stub);
        ZYTVMainActivity main = Robolectric.buildActivity(ZYTVMainActivity.class).setup().get();
        // HomeFragment and its view are both awaited because the bell lives in that view.
        StubServerRule.await(() -> HomeScreens.find(main.getSupportFragmentManager(), HomeFragment.class) != null
                && HomeScreens.find(main.getSupportFragmentManager(), HomeFragment.class).getView() != null);
        passFastClickGuard();
        HomeScreens.find(main.getSupportFragmentManager(), HomeFragment.class).getView().findViewById(R.id.fl_news).performClick();
        // Robolectric only records the start, so the next activity is built from this intent
        // below.
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(NewsActivity.class.getName(), open.getComponent().getClassName());

        NewsActivity news = Robolectric.buildActivity(NewsActivity.class, open).setup().get();
        RecyclerView list = news.findViewById(R.id.recyclerview);
        // Four rows: three types plus one spacer entry with a null name.
        StubServerRule.await(() -> rows(list).size() == 4);
        List<String> names = new ArrayList<>();
        for (Object row : rows(list)) names.add(((MessageStatistics) row).getName());
        // Top types, a spacer, then the lower section.
        assertEquals(java.util.Arrays.asList("系统消息", "活动消息", null, "平台公告"), names);
        // The system type shows one unread message.
        assertEquals(1, ((MessageStatistics) rows(list).get(0)).getNum());
        TextView follows = news.findViewById(R.id.tv_follow_num);
        assertEquals(View.VISIBLE, follows.getVisibility());
        // The follow count is shown in its own text view rather than as a list row.
        assertEquals("1", follows.getText().toString());

        // Open the system messages.
        StubServerRule.await(() -> list.getChildCount() > 0);
        // Row 0 is the system type, per the names checked above.
        list.getChildAt(0).performClick();
        Intent typeIntent = shadowOf(news).getNextStartedActivity();
        assertEquals(NewsInfoListActivity.class.getName(), typeIntent.getComponent().getClassName());
        NewsInfoListActivity system = Robolectric.buildActivity(NewsInfoListActivity.class, typeIntent).setup().get();
        assertEquals("系统消息", ((TextView) system.findViewById(R.id.title_bar_tv_title)).getText().toString());
        RecyclerView messages = system.findViewById(R.id.recyclerview);
        StubServerRule.await(() -> !rows(messages).isEmpty());
        assertEquals("祝你观赛愉快", ((MessageInfo) rows(messages).get(0)).getContent());
        // Opening the list alone made the stub record m1 as read, and nothing else.
        assertEquals(java.util.Arrays.asList("m1"), readIds());

        // Mark everything read.
        news.findViewById(R.id.sl_read).performClick();
        // The follow count hiding is the sign the read-all answer has been applied.
        StubServerRule.await(() -> follows.getVisibility() == View.GONE);
        // containsAll accepts any order and extra records, such as m1 already read earlier.
        assertTrue(readIds().containsAll(java.util.Arrays.asList("m1", "m2", "m3", "m4")));
        // Every row's count is now zero, the spacer included.
        for (Object row : rows(list)) assertEquals(0, ((MessageStatistics) row).getNum());
    }

    /** A finger drags the list's end up and lets go, as on the phone. */
    private static void pullUp(RecyclerView list) {
        // Scrolls the last row into view so the drag happens at the list's end.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        // A condition that never holds turns waitFor into a 100 ms pause for the scroll to settle.
        StubServerRule.waitFor(() -> false, 100);
        // The drag goes to the list's parent view, not to the list.
        Taps.dragUp((View) list.getParent());
    }

    @Test
    public void pullingUpAtTheEndLoadsTheNextPageEachTime() {
        Session.logIn(stub);
        // Adds 25 system messages; with the seeded m1 that makes 26, so a 20-row first page leaves
        // 6 for the second.
        for (int i = 1; i <= 25; i++) {
            JsonObject m = new JsonObject();
            m.addProperty("msgId", "s" + i);
            m.addProperty("configId", "1");
            m.addProperty("uid", "*");
            m.addProperty("title", "系统通知" + i);
            m.addProperty("content", "系统通知" + i);
            m.addProperty("img", "");
            // Zero-padded days keep the stamps in text order, with s1 the earliest; the later
            // check expects s1 as the last of the 26 rows.
            m.addProperty("dateValue", String.format("2024-04-%02d 10:00", i));
            stub.state().add("messages", m);
        }
        // The intent is built directly with the title and id the type list would send; id 1
        // matches the configId "1" given above.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewsInfoListActivity.class)
                .putExtra("title", "系统消息").putExtra("id", 1);
        NewsInfoListActivity system = Robolectric.buildActivity(NewsInfoListActivity.class, intent).setup().get();
        RecyclerView messages = system.findViewById(R.id.recyclerview);
        // The first page holds 20 rows.
        StubServerRule.await(() -> rows(messages).size() == 20);

        // The second page (the last 6 of 26) is appended.
        pullUp(messages);
        StubServerRule.await(() -> rows(messages).size() == 26);
        // Index 25 is the 26th and last row.
        assertEquals("系统通知1", ((MessageInfo) rows(messages).get(25)).getContent());
        // The load-more has ended, so pulling again asks for the page after.
        pullUp(messages);
        // Three list requests: the first page, then one for each pull.
        StubServerRule.await(() -> stub.requests("/sports-message/msg/notice/list").size() == 3);
    }

    @Test
    public void anActivityMessageOpensItsPage() {
        Session.logIn(stub);
        NewsActivity news = Robolectric.buildActivity(NewsActivity.class).setup().get();
        RecyclerView types = news.findViewById(R.id.recyclerview);
        // More than one child is needed, since the second row is tapped.
        StubServerRule.await(() -> types.getChildCount() > 1);
        types.getChildAt(1).performClick();
        Intent intent = shadowOf(news).getNextStartedActivity();
        // The activity type's id is 2.
        assertEquals(2, intent.getIntExtra("id", 0));
        NewsInfoListActivity active = Robolectric.buildActivity(NewsInfoListActivity.class, intent).setup().get();
        RecyclerView messages = active.findViewById(R.id.recyclerview);
        StubServerRule.await(() -> messages.getChildCount() > 0);
        messages.getChildAt(0).performClick();

        // The web page opens only after the address request answers, so its start is awaited.
        StubServerRule.await(() -> shadowOf(active).peekNextStartedActivity() != null);
        Intent page = shadowOf(active).getNextStartedActivity();
        assertEquals(ZYTVWebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("活动详情", page.getStringExtra("title"));
        assertTrue(page.getStringExtra("link").endsWith("/h5/activity/may"));
        // The address was requested with the tapped message's msgId, m2.
        assertEquals("m2", stub.requests("/sports-message/msg/notice/activity-addr").get(0).getRequestUrl().queryParameter("msgId"));
    }

    @Test
    public void loggedOutTheCentreShowsTheServerRefusalAndCommunityTypesAskForLogin() {
        // Ensures a logged-out start, since the account singleton may hold a login from another
        // test.
        if (AccountUtil.instance().isUserLogin()) AccountUtil.instance().clearUserInfo();
        NewsActivity news = Robolectric.buildActivity(NewsActivity.class).setup().get();
        // The state view appears once the server's refusal has been shown.
        StubServerRule.await(() -> news.findViewById(R.id.views_state_text) != null);
        assertEquals("请先登录", ((TextView) news.findViewById(R.id.views_state_text)).getText().toString());

        // A community type row, tapped while logged out, starts a login activity, matched by a
        // class name containing "Login".
        news.findViewById(R.id.ll_like).performClick();
        assertTrue(shadowOf(news).getNextStartedActivity().getComponent().getClassName().contains("Login"));
    }
}
