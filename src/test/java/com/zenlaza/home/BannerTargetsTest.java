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
import com.zenlaza.entity.ZYTVBannerItem;
import com.zenlaza.fragment.home.ZYTVFragmentTab;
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
 * J27: a home banner opens its page by the banner's type; the CSL page lists the league's matches
 * and anchors from the server.
 */
@RunWith(RobolectricTestRunner.class)
public class BannerTargetsTest {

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
        StubServerRule.await(() -> banner.getRealCount() == stub.state().list("banners").size());
    }

    /** Turns the banner to the page of the given type and taps it; returns what it opened. */
    private Intent tap(String type) {
        for (int real = 0; real < banner.getRealCount(); real++) {
            if (!type.equals(((ZYTVBannerItem) banner.getAdapter().getRealData(real)).getType())) continue;
            banner.setCurrentItem(real + 1, false);
            shadowOf(Looper.getMainLooper()).idle();
            RecyclerView pages = (RecyclerView) banner.getViewPager2().getChildAt(0);
            pages.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
            pages.layout(0, 0, 1080, 400);
            for (int i = 0; i < pages.getChildCount(); i++) {
                View page = pages.getChildAt(i);
                if (banner.getAdapter().getRealData(real) == page.getTag(com.youth.banner.R.id.banner_data_key)) {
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
        assertNull(tap("store_regiest"));
        assertEquals("您已登录,请退出登录后重试", Toasts.latest());
    }

    @Test
    public void cslPageListsMatchesThenAnchorsByPopularity() {
        // On a device the library's start-up provider does this on the main thread; the page's
        // request asks it for the device id from a worker thread.
        Utils.init(RuntimeEnvironment.getApplication());
        ZYTVCSLActivity csl = Robolectric.buildActivity(ZYTVCSLActivity.class).setup().get();
        assertEquals("中超.超级屯", ((TextView) csl.findViewById(R.id.title_bar_tv_title)).getText().toString());
        View list = csl.findViewById(R.id.zhangyutv_sticky_list_view);
        StubServerRule.await(() -> list.getVisibility() == View.VISIBLE);
        assertEquals(View.INVISIBLE, csl.findViewById(R.id.loading_view).getVisibility());

        ListAdapter rows = ((com.handmark.pulltorefresh.library.PullToRefreshStickyListHeadersListView) list)
                .getRefreshableView().getAdapter();
        // Header view + one match + the two rooms of its sides.
        java.util.List<CSLListEntry> entries = new java.util.ArrayList<>();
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
