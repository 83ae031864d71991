/*
 * Taps home banners and checks which activity each banner type starts, then opens the fitness and
 * CSL pages directly and reads their list adapters against the stub server's data. openHome waits
 * until the recommend fragment's banner holds as many real items as the server's banners list. tap
 * scrolls the banner to one item, lays out its pager pages and clicks the page whose tag holds
 * that item. The fitness helpers pull rows out of the pull-to-refresh sticky list and click a
 * row's mask, the view that carries the click listener. The @After step logs out so a signed-in
 * session does not carry into other tests.
 */
package com.zenlaza.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenlaza.R;
import com.zenlaza.activity.ZYTVCSLActivity;
import com.zenlaza.activity.ZYTVGiftMyTaskActivity;
import com.zenlaza.activity.ZYTVMainActivity;
import com.zenlaza.activity.ZYTVProgramClassifyBodyBuildingActivity;
import com.zenlaza.activity.ZYTVWebViewActivity;
import com.zenlaza.entity.CSLListEntry;
import com.zenlaza.entity.ZYAdChannel;
import com.zenlaza.entity.ZYChannel;
import com.zenlaza.entity.ZYTVBannerItem;
import com.zenlaza.fragment.home.ZYTVFragmentTab;
import com.zenlaza.player.activity.ZYTVVideoPlayerActivity;
import com.zenlaza.testing.Session;
import com.zenlaza.testing.StubServerRule;
import com.zenlaza.testing.Toasts;
import com.zenlaza.utils.AccountUtil;
import com.blankj.utilcode.util.Utils;
import com.youth.banner.Banner;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A home banner opens its page by the banner's type; the CSL page lists the league's matches
 * and anchors, the fitness page its coaches and other programmes, from the server.
 */
@RunWith(RobolectricTestRunner.class)
public class BannerTargetsTest {

    /**
     * Each test gets its own stub server and server-side state from this rule.
     */
    @Rule
    public StubServerRule stub = new StubServerRule();

    @After
    public void logOut() {
        if (AccountUtil.instance().isUserLogin()) AccountUtil.instance().clearUserInfo();
    }

    private ZYTVMainActivity main;
    private Banner banner;

    private void openHome() {
        main = Robolectric.buildActivity(ZYTVMainActivity.class).setup().get();
        StubServerRule.await(() -> HomeScreens.find(main.getSupportFragmentManager(), ZYTVFragmentTab.class) != null
                && HomeScreens.find(main.getSupportFragmentManager(), ZYTVFragmentTab.class).getView() != null);
        banner = HomeScreens.find(main.getSupportFragmentManager(), ZYTVFragmentTab.class).getView().findViewById(R.id.home_banner);
        // Comparing with the server's count makes the wait end only once every banner has arrived,
        // not at the first.
        StubServerRule.await(() -> banner.getRealCount() == stub.state().list("banners").size());
    }

    /** Turns the banner to the page of the given type and taps it; returns what it opened. */
    private Intent tap(String type) {
        // Only the first item of the wanted type is tried; if its page is not found, the method
        // throws instead of moving on.
        for (int real = 0; real < banner.getRealCount(); real++) {
            if (!type.equals(((ZYTVBannerItem) banner.getAdapter().getRealData(real)).getType())) continue;
            // Real item n sits at pager position n + 1, e.g. item 0 at position 1; false jumps
            // there without animation.
            banner.setCurrentItem(real + 1, false);
            shadowOf(Looper.getMainLooper()).idle();
            RecyclerView pages = (RecyclerView) banner.getViewPager2().getChildAt(0);
            // The pager's inner RecyclerView is measured and laid out at a fixed 1080 by 400 so
            // its page views exist to be searched.
            pages.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
            pages.layout(0, 0, 1080, 400);
            for (int i = 0; i < pages.getChildCount(); i++) {
                View page = pages.getChildAt(i);
                // Pages are matched by identity with the data stored under the library's
                // banner_data_key tag, as neighbouring pages may be laid out too.
                if (banner.getAdapter().getRealData(real) == page.getTag(com.youth.banner.R.id.banner_data_key)) {
                    // Clearing earlier intents makes the result only what this click opened, or
                    // null if it opened nothing.
                    shadowOf(main).clearNextStartedActivities();
                    page.performClick();
                    shadowOf(Looper.getMainLooper()).idle();
                    return shadowOf(main).getNextStartedActivity();
                }
            }
            throw new AssertionError("banner page " + type + " not shown");
        }
        throw new AssertionError("no banner of type " + type);
    }

    @Test
    public void bannersOpenTheirPagesByType() {
        openHome();
        assertEquals(ZYTVCSLActivity.class.getName(), tap("csl").getComponent().getClassName());
        assertEquals(ZYTVProgramClassifyBodyBuildingActivity.class.getName(), tap("keepbody").getComponent().getClassName());
        Intent page = tap("mpage");
        assertEquals(ZYTVWebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("五一观赛活动", page.getStringExtra("title"));
        assertEquals("/h5/activity/may", page.getStringExtra("link"));
        // The register banner leads a visitor to the task page.
        assertEquals(ZYTVGiftMyTaskActivity.class.getName(), tap("store_regiest").getComponent().getClassName());
    }

    @Test
    public void registerBannerRefusesASignedInUser() {
        Session.logIn(stub);
        openHome();
        // For a signed-in user the register banner starts nothing and shows a toast instead.
        assertNull(tap("store_regiest"));
        assertEquals("您已登录,请退出登录后重试", Toasts.latest());
    }

    /** The rows of one fitness tab's list that are of the given entity type. */
    private static <T> java.util.List<T> fitnessRows(View tab, Class<T> type) {
        ListAdapter rows = ((com.handmark.pulltorefresh.library.PullToRefreshStickyListHeadersListView)
                tab.findViewById(R.id.zhangyutv_sticky_list_view)).getRefreshableView().getAdapter();
        java.util.List<T> out = new java.util.ArrayList<>();
        // A null adapter yields an empty list, so the await keeps polling until the tab has data.
        for (int i = 0; rows != null && i < rows.getCount(); i++) {
            if (type.isInstance(rows.getItem(i))) out.add(type.cast(rows.getItem(i)));
        }
        return out;
    }

    /** Taps the picture of the row of coach on the first fitness tab. */
    private static void tapCoach(View tab, ZYAdChannel coach) {
        com.emilsjolander.components.stickylistheaders.StickyListHeadersListView list =
                ((com.handmark.pulltorefresh.library.PullToRefreshStickyListHeadersListView)
                        tab.findViewById(R.id.zhangyutv_sticky_list_view)).getRefreshableView();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Rows are matched by identity with the coach object, and a fresh view is built for
            // that row so its mask can be clicked.
            if (list.getAdapter().getItem(i) == coach) {
                mask(list.getAdapter().getView(i, null, list)).performClick();
                return;
            }
        }
        throw new AssertionError("no row of " + coach.getUname());
    }

    /** The row's picture mask (the one the row listens on; its group header lays out the same ids). */
    private static View mask(View v) {
        // Only a content_mask with a listener counts, so a same-id view in the group header is
        // passed over; the search is depth first and returns the first such view.
        if (v.getId() == R.id.content_mask && v.hasOnClickListeners()) return v;
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                View found = mask(((android.view.ViewGroup) v).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void fitnessPageListsCoachesOnAirFirstAndOtherProgrammes() {
        // Initialises the utility library before the page is built, as the CSL test does.
        Utils.init(RuntimeEnvironment.getApplication());
        ZYTVProgramClassifyBodyBuildingActivity page = Robolectric.buildActivity(ZYTVProgramClassifyBodyBuildingActivity.class).setup().get();
        androidx.viewpager.widget.ViewPager tabs = page.findViewById(R.id.bodybuilding_tab_pager);
        // The checks start only when both tabs exist, the first with two coach rows as ZYAdChannel
        // and the second with one programme as ZYChannel.
        StubServerRule.await(() -> tabs.getChildCount() == 2 && fitnessRows(tabs.getChildAt(0), ZYAdChannel.class).size() == 2
                && fitnessRows(tabs.getChildAt(1), ZYChannel.class).size() == 1);
        java.util.List<ZYAdChannel> coaches = fitnessRows(tabs.getChildAt(0), ZYAdChannel.class);
        assertEquals("教练阿杰", coaches.get(0).getUname());
        assertEquals("瑜伽小美", coaches.get(1).getUname());
        assertEquals("跑步技巧分享", fitnessRows(tabs.getChildAt(1), ZYChannel.class).get(0).getCname());

        // A coach on air opens the room; a resting one says so.
        tapCoach(tabs.getChildAt(0), coaches.get(0));
        Intent room = shadowOf(page).getNextStartedActivity();
        assertEquals(ZYTVVideoPlayerActivity.class.getName(), room.getComponent().getClassName());
        // The room is opened with the on-air coach's channel id as the cid extra.
        assertEquals("3101", room.getStringExtra("cid"));
        tapCoach(tabs.getChildAt(0), coaches.get(1));
        assertEquals("教练正在休息,请选择其他教练", Toasts.latest());
    }

    @Test
    public void cslPageListsMatchesThenAnchorsByPopularity() {
        // On a device the library's start-up provider does this on the main thread; the page's
        // request asks it for the device id from a worker thread.
        Utils.init(RuntimeEnvironment.getApplication());
        ZYTVCSLActivity csl = Robolectric.buildActivity(ZYTVCSLActivity.class).setup().get();
        assertEquals("中超.超级屯", ((TextView) csl.findViewById(R.id.title_bar_tv_title)).getText().toString());
        View list = csl.findViewById(R.id.zhangyutv_sticky_list_view);
        // The list turns visible once its data is shown, and by then the loading view must be
        // invisible.
        StubServerRule.await(() -> list.getVisibility() == View.VISIBLE);
        assertEquals(View.INVISIBLE, csl.findViewById(R.id.loading_view).getVisibility());

        ListAdapter rows = ((com.handmark.pulltorefresh.library.PullToRefreshStickyListHeadersListView) list)
                .getRefreshableView().getAdapter();
        // Header view + one match + the two rooms of its sides.
        java.util.List<CSLListEntry> entries = new java.util.ArrayList<>();
        // Other adapter item types are skipped; the entries must come as the match first, then
        // anchor_one before anchor_two.
        for (int i = 0; i < rows.getCount(); i++) {
            if (rows.getItem(i) instanceof CSLListEntry) entries.add((CSLListEntry) rows.getItem(i));
        }
        assertEquals(3, entries.size());
        assertEquals("中超第10轮", entries.get(0).getTitle());
        assertEquals("上海海港", entries.get(0).getHomeTeam().getTeamName());
        assertEquals("山东泰山", entries.get(0).getAwayTeam().getTeamName());
        assertEquals("anchor_one", entries.get(1).getHomeTeam().getUname());
        assertEquals("anchor_two", entries.get(2).getHomeTeam().getUname());
    }
}
