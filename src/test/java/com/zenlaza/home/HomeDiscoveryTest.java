/*
 * Checks the home recommend page, its pull-up load of hot posts, the search screen (a keyword
 * query, a blank query, and following from the rank list) and the release-notes screen, each in
 * Robolectric against the stub server. Tests build an activity, wait with find for a fragment,
 * then wait with rows for an adapter's data. Where row views must exist, the main looper is run in
 * small steps or the list is measured and laid out by hand. openSearch moves the clock past the
 * shared fast-click guard so the first key press counts. Seeded stub state, such as favorites and
 * rank rows, shapes what the server returns.
 */
package com.zenlaza.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenlaza.R;
import com.zenlaza.ZYTVApplication;
import com.zenlaza.activity.AppUpdateLogActivity;
import com.zenlaza.activity.ZYTVMainActivity;
import com.zenlaza.activity.ZYTVSearchActivity;
import com.zenlaza.entity.AppVersionLog;
import com.zenlaza.entity.ChannelInfoEntity;
import com.zenlaza.entity.RecommendListEntity;
import com.zenlaza.entity.TitleEntity;
import com.zenlaza.entity.TopRankListDataItem;
import com.zenlaza.entity.ZYChannel;
import com.zenlaza.fragment.CommonRankFragment;
import com.zenlaza.fragment.home.ZYTVFragmentTab;
import com.zenlaza.testing.Session;
import com.zenlaza.testing.StubServerRule;
import com.zenlaza.testing.Taps;
import com.zenlaza.testing.Toasts;
import com.zenlaza.utils.AccountUtil;
import com.zenlaza.utils.BasicToolUtil;
import com.zenlaza.utils.SharedPreferenceUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The home recommend page, search, release notes, against the stub's rooms.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeDiscoveryTest {

    @Rule
    public StubServerRule stub = new StubServerRule();

    /**
     * Depth-first over the fragment tree. A match at one level is returned before going deeper,
     * only added fragments' child managers are searched, and null comes back if nothing matches.
     */
    private static <T extends Fragment> T find(FragmentManager fm, Class<T> type) {
        for (Fragment f : fm.getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
            if (f.isAdded()) {
                T inner = find(f.getChildFragmentManager(), type);
                if (inner != null) return inner;
            }
        }
        return null;
    }

    private static List<?> rows(RecyclerView list) {
        // Every list here uses a BaseQuickAdapter, whose data is read directly rather than through
        // views.
        return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
    }

    @Test
    public void recommendPageShowsHotRoomsAndAnchors() {
        ZYTVMainActivity main = Robolectric.buildActivity(ZYTVMainActivity.class).setup().get();
        StubServerRule.await(() -> find(main.getSupportFragmentManager(), ZYTVFragmentTab.class) != null);
        ZYTVFragmentTab recommend = find(main.getSupportFragmentManager(), ZYTVFragmentTab.class);
        RecyclerView list = recommend.getView().findViewById(R.id.home_page_list);
        StubServerRule.await(() -> !rows(list).isEmpty());

        List<String> titles = new ArrayList<>();
        List<String> hotRooms = new ArrayList<>();
        // Rows are of mixed types. Titles come from TitleEntity rows, and room ids only from the
        // recommend list titled 热门直播.
        for (Object row : rows(list)) {
            if (row instanceof TitleEntity) titles.add(((TitleEntity) row).getTitle());
            if (row instanceof RecommendListEntity && "热门直播".equals(((RecommendListEntity<?>) row).getTitle())) {
                for (Object c : (List<?>) ((RecommendListEntity<?>) row).getDataList()) hotRooms.add(((ChannelInfoEntity) c).getId());
            }
        }
        // The hot-rooms section must come first.
        assertEquals("热门直播", titles.get(0));
        assertTrue(titles.contains("热门主播"));
        assertTrue(titles.contains("篮球"));
        // The four live rooms, most popular first; the offline room is left out.
        assertEquals(java.util.Arrays.asList("3001", "3003", "3002", "3004"), hotRooms);
    }

    @Test
    public void scrollingToHotAnchorsShowsTheirStrip() {
        // A start after the splash has stored the live flag opens on the home page.
        SharedPreferenceUtil.saveBoolean(ZYTVApplication.instance, "zy_common_data", "key_check_live_status", true);
        ZYTVMainActivity main = Robolectric.buildActivity(ZYTVMainActivity.class).setup().get();
        StubServerRule.await(() -> find(main.getSupportFragmentManager(), ZYTVFragmentTab.class) != null);
        RecyclerView list = find(main.getSupportFragmentManager(), ZYTVFragmentTab.class).getView().findViewById(R.id.home_page_list);
        StubServerRule.await(() -> !rows(list).isEmpty());
        // Holds the index of the 热门主播 strip row; if several match, the last one is kept.
        int strip = -1;
        for (int i = 0; i < rows(list).size(); i++) {
            Object row = rows(list).get(i);
            if (row instanceof RecommendListEntity && "热门主播".equals(((RecommendListEntity<?>) row).getTitle())) strip = i;
        }
        list.scrollToPosition(strip);
        // The loop reassigns strip, so an unchanging copy is taken for the lambda.
        int at = strip;
        // Frames pass as on a device, so the list lays out the strip and the strip its anchors.
        StubServerRule.await(() -> {
            // Each poll advances the main looper 20 ms so layout passes run between checks.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(at);
            // The row holder exists only once scrolled into view, and its inner anchor list fills
            // later still, so both are checked.
            return row != null && ((RecyclerView) row.itemView.findViewById(R.id.anchors_recommend)).getChildCount() > 0;
        });
        RecyclerView anchors = list.findViewHolderForAdapterPosition(strip).itemView.findViewById(R.id.anchors_recommend);
        // The first anchor must show its name and its match type, 足球.
        assertEquals("anchor_one", ((TextView) anchors.getChildAt(0).findViewById(R.id.ranking_top_user_name)).getText().toString());
        assertEquals("足球", ((TextView) anchors.getChildAt(0).findViewById(R.id.ranking_top_user_match_type)).getText().toString());
    }

    @Test
    public void pullingUpAtTheEndAddsTheHotPosts() {
        SharedPreferenceUtil.saveBoolean(ZYTVApplication.instance, "zy_common_data", "key_check_live_status", true);
        ZYTVMainActivity main = Robolectric.buildActivity(ZYTVMainActivity.class).setup().get();
        StubServerRule.await(() -> find(main.getSupportFragmentManager(), ZYTVFragmentTab.class) != null);
        RecyclerView list = find(main.getSupportFragmentManager(), ZYTVFragmentTab.class).getView().findViewById(R.id.home_page_list);
        StubServerRule.await(() -> !rows(list).isEmpty());
        // Scrolling to the last row and waiting until the list cannot scroll further down puts it
        // at its end, where pulling up loads more.
        list.scrollToPosition(rows(list).size() - 1);
        StubServerRule.await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return !list.canScrollVertically(1);
        });
        // A finger drags the list's end up and lets go, as on the phone.
        Taps.dragUp((android.view.View) list.getParent());
        // The posts are added to the same list as DynamicInfo rows.
        StubServerRule.await(() -> {
            shadowOf(Looper.getMainLooper()).idle();
            return rows(list).stream().anyMatch(r -> r instanceof com.zenlaza.entity.DynamicInfo);
        });
        // One drag makes exactly one suggest request.
        assertEquals(1, stub.requests("/sports-community/dynamics/suggest").size());
        List<String> posts = new ArrayList<>();
        for (Object row : rows(list)) if (row instanceof com.zenlaza.entity.DynamicInfo) posts.add(((com.zenlaza.entity.DynamicInfo) row).getUname());
        // The published posts, most liked first.
        assertEquals(java.util.Arrays.asList("绿茵评论员", "球迷小王", "viewer_one"), posts);
    }

    private ZYTVSearchActivity openSearch() {
        ZYTVSearchActivity search = Robolectric.buildActivity(ZYTVSearchActivity.class).setup().get();
        // The search key ignores presses within a second of the last press (of any test in this
        // sandbox): let the clock pass the last one.
        while (BasicToolUtil.isFastClick()) ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        // Two more seconds after the loop leaves a gap before the test's own key press.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        return search;
    }

    @Test
    public void searchFindsRoomsByAnchorName() {
        Session.logIn(stub);                                    // viewer_one, who follows hoop_three
        com.google.gson.JsonObject follow = new com.google.gson.JsonObject();
        follow.addProperty("uid", Session.DEFAULT_UID);
        follow.addProperty("cid", "3003");
        // Seeding a favorite for room 3003 should make the results mark hoop_three as followed.
        stub.state().add("favorites", follow);
        ZYTVSearchActivity search = openSearch();
        EditText input = search.findViewById(R.id.search_input);
        input.setText("hoop");
        // IME_ACTION_SEARCH acts like the keyboard's search key.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        StubServerRule.await(() -> !stub.requests("/live-search/search/query/data").isEmpty());
        // The typed keyword is sent as the keyword query parameter.
        assertEquals("hoop", stub.requests("/live-search/search/query/data").get(0).getRequestUrl().queryParameter("keyword"));

        // After a search the pager is on index 1.
        assertEquals(1, ((androidx.viewpager.widget.ViewPager) search.findViewById(R.id.view_pager)).getCurrentItem());
        List<String> anchors = new ArrayList<>();
        StubServerRule.await(() -> {
            anchors.clear();
            // Results may sit in several lists under the pager, so every BaseQuickAdapter list is
            // read. anchors is rebuilt on each poll so entries from an earlier pass don't count.
            for (RecyclerView list : lists(search.findViewById(R.id.view_pager))) {
                for (Object row : rows(list)) if (row instanceof ZYChannel) anchors.add(((ZYChannel) row).getAnchor() + (((ZYChannel) row).isLike() ? " 已关注" : ""));
            }
            return anchors.contains("hoop_three 已关注") && anchors.contains("hoop_four");
        });
        // anchor_one doesn't contain "hoop", so it must not be returned.
        assertTrue(!anchors.contains("anchor_one"));
        // Logs out so later tests start logged out.
        AccountUtil.instance().logoutNoJump();
    }

    @Test
    public void emptySearchIsRefusedWithoutARequest() {
        ZYTVSearchActivity search = openSearch();
        EditText input = search.findViewById(R.id.search_input);
        // Only spaces: the query counts as blank.
        input.setText("   ");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请填写搜索关键字", Toasts.latest());
        // A blank query is refused with a toast before any request is sent.
        assertTrue(stub.requests("/live-search/search/query/data").isEmpty());
    }

    @Test
    public void followingARankedAnchorMarksTheRowSoTheNextTapUnfollows() {
        Session.logIn(stub);
        // a popularity list (rows with a follow button) that ranks room 3003
        stub.state().list("searchRankConfigs").get(0).getAsJsonObject().addProperty("activityType", 7);
        // A single rank row puts hoop_three first, with status 1.
        stub.state().add("roomRanks", com.google.gson.JsonParser.parseString(
                "{\"roomUid\": \"hot_anchor\", \"timeType\": \"1\", \"uid\": \"3003\", \"nickname\": \"hoop_three\", \"picUrl\": \"\", \"voteNum\": 2000, \"voteRank\": 1, \"status\": 1}"));
        ZYTVSearchActivity search = openSearch();
        StubServerRule.await(() -> find(search.getSupportFragmentManager(), CommonRankFragment.class) != null
                && find(search.getSupportFragmentManager(), CommonRankFragment.class).getView() != null);
        RecyclerView list = find(search.getSupportFragmentManager(), CommonRankFragment.class).getView().findViewById(R.id.home_page_list);
        StubServerRule.await(() -> !rows(list).isEmpty());
        TopRankListDataItem row = (TopRankListDataItem) rows(list).get(0);
        assertEquals("hoop_three", row.getUname());
        // Measuring and laying out at a fixed 1080×1920 creates the row views the tap needs.
        list.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(1920, android.view.View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        list.getChildAt(0).findViewById(R.id.list_item_user_focus).performClick();
        // The tap must send a follow request.
        StubServerRule.await(() -> !stub.requests("/sports-user/favorite/like").isEmpty());
        // the row now reads 已关注, so a second tap would unfollow
        StubServerRule.await(() -> {
            // Laying out again on each poll lets the row show its new state.
            list.layout(0, 0, 1080, 1920);
            return "已关注".contentEquals(((TextView) list.getChildAt(0).findViewById(R.id.list_item_user_focus)).getText());
        });
        // The rank item itself must be marked followed, not just its label.
        assertTrue(row.isFollow());
        AccountUtil.instance().logoutNoJump();
    }

    /**
     * Collects every RecyclerView with a BaseQuickAdapter under root. It does not look inside one
     * once found, and it returns an empty list for a plain view.
     */
    private static List<RecyclerView> lists(android.view.View root) {
        List<RecyclerView> out = new ArrayList<>();
        if (root instanceof RecyclerView && ((RecyclerView) root).getAdapter() instanceof BaseQuickAdapter) {
            out.add((RecyclerView) root);
        } else if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) out.addAll(lists(g.getChildAt(i)));
        }
        return out;
    }

    @Test
    public void releaseNotesListTheVersions() {
        AppUpdateLogActivity log = Robolectric.buildActivity(AppUpdateLogActivity.class).setup().get();
        RecyclerView list = log.findViewById(R.id.recyclerview);
        StubServerRule.await(() -> !rows(list).isEmpty());
        assertEquals("2.3.0", ((AppVersionLog) rows(list).get(0)).getVersion());
        // The stub serves two versions, newest first.
        assertEquals(2, rows(list).size());
        // The version request must say type=android.
        assertEquals("android", stub.requests("/sports-user/version-info/query-version-info").get(0).getRequestUrl().queryParameter("type"));
    }
}
