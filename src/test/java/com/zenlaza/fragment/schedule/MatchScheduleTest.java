/*
 * Drives the match schedule screens under Robolectric with match data from the stub server.
 * openScheduleTab adds the schedule fragment to a bare activity and keeps that activity in host,
 * where the tests read the intents the fragments start. Helpers reach into the nested ViewPagers:
 * the football page is index 0 of the sports pager, and a status page comes from its inner pager
 * by position. Lists are laid out at 1080 by 1920 so their rows exist to read. Tests await list
 * contents because loading is asynchronous.
 */
package com.zenlaza.fragment.schedule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.zenlaza.R;
import com.zenlaza.activity.MatchFilterActivity;
import com.zenlaza.scheduleplayer.activity.ScheduleAnimationLiveActivity;
import com.zenlaza.testing.StubServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/**
 * The Schedule tab lists the day's football matches, its filter screen narrows them by league,
 * the fixtures tab queries a date of its strip, and a match row opens the match page.
 */
@RunWith(RobolectricTestRunner.class)
public class MatchScheduleTest {

    @Rule
    public StubServerRule stub = new StubServerRule();

    /**
     * Set by openScheduleTab or by the test itself; started intents are read from it.
     */
    private FragmentActivity host;

    private MatchScheduleFragment openScheduleTab() {
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        host = controller.get();
        // Both factory arguments are empty strings.
        MatchScheduleFragment fragment = MatchScheduleFragment.newInstance("", "");
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    /** The visible match list of the sport page's current status tab. */
    private static RecyclerView visibleList(Fragment sportPage) {
        MatchItemFragment item = (MatchItemFragment) sportPage;
        // currentPage picks which status page's recyclerview is read.
        return statusPage(item, item.currentPage).getView().findViewById(R.id.recyclerview);
    }

    private static Fragment statusPage(MatchItemFragment item, int position) {
        return ((FragmentPagerAdapter) item.vpViewPager.getAdapter()).getItem(position);
    }

    private static MatchItemFragment football(MatchScheduleFragment schedule) {
        ViewPager sports = schedule.getView().findViewById(R.id.vp_fragment);
        // Index 0 of the sports pager is the football page.
        return (MatchItemFragment) ((FragmentPagerAdapter) sports.getAdapter()).getItem(0);
    }

    private static List<String> homeTeams(RecyclerView list) {
        // Lays the list out first so rows are bound, then collects each visible row's home team in
        // order. An empty list gives an empty result.
        List<String> names = new ArrayList<>();
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.tv_home_team)).getText().toString());
        }
        return names;
    }

    @Test
    public void listsTodaysMatchesAndFiltersByLeague() {
        MatchScheduleFragment schedule = openScheduleTab();
        MatchItemFragment football = football(schedule);
        // Three matches today, with 曼城 first.
        StubServerRule.await(() -> homeTeams(visibleList(football)).size() == 3);
        assertEquals("曼城", homeTeams(visibleList(football)).get(0));

        // The filter button is in the host's view tree, so it is found from the activity.
        host.findViewById(R.id.tv_match_filter).performClick();
        Intent toFilter = shadowOf(host).getNextStartedActivity();
        assertEquals(MatchFilterActivity.class.getName(), toFilter.getComponent().getClassName());

        ActivityController<MatchFilterActivity> filter = Robolectric.buildActivity(MatchFilterActivity.class, toFilter).setup();
        ViewPager tabs = filter.get().findViewById(R.id.vp_fragment);
        // The first filter tab holds the league grid.
        MatchFilterFragment leagues = (MatchFilterFragment) ((FragmentPagerAdapter) tabs.getAdapter()).getItem(0);
        RecyclerView grid = leagues.getView().findViewById(R.id.recyclerView);
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 1920);
        // rows: header Y, 英超 (2 matches), header X, 西甲 (1 match)
        View laLiga = null;
        // Finds the 西甲 row by its name; header rows have no tv_name and are skipped by the null
        // check.
        for (int i = 0; i < grid.getChildCount(); i++) {
            TextView name = grid.getChildAt(i).findViewById(R.id.tv_name);
            if (name != null && "西甲".contentEquals(name.getText())) laLiga = grid.getChildAt(i);
        }
        assertNotNull(laLiga);
        laLiga.performClick();
        // Picking the one 西甲 match out of three shows 已选1/3场.
        assertEquals("已选1/3场", ((TextView) leagues.getView().findViewById(R.id.tv_selected_count)).getText().toString());
        // The confirm button finishes the filter screen with RESULT_OK and a result intent,
        // checked next.
        leagues.getView().findViewById(R.id.iv_noble_btn).performClick();

        assertTrue(filter.get().isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(filter.get()).getResultCode());
        Intent result = shadowOf(filter.get()).getResultIntent();
        // The filter screen was built separately, so its result is passed to the schedule fragment
        // by hand with the TO_FILTER request code.
        schedule.onActivityResult(MatchScheduleFragment.TO_FILTER, Activity.RESULT_OK, result);

        // Only the 西甲 match remains after filtering.
        StubServerRule.await(() -> homeTeams(visibleList(football)).size() == 1);
        assertEquals("皇家马德里", homeTeams(visibleList(football)).get(0));
    }

    @Test
    public void fixturesTabQueriesTheChosenDayAndARowOpensTheMatch() {
        MatchScheduleFragment schedule = openScheduleTab();
        MatchItemFragment football = football(schedule);
        // The inner pager is set only once the football page's view exists, so the test waits for
        // it.
        StubServerRule.await(() -> football.vpViewPager != null);
        football.vpViewPager.setCurrentItem(2); // 赛程
        // The fixtures tab first lists one match.
        StubServerRule.await(() -> homeTeams(visibleList(football)).size() == 1);
        assertEquals("皇家马德里", homeTeams(visibleList(football)).get(0));

        // day two of the strip: tomorrow's fixture
        MatchItemFootballFragment fixtures = (MatchItemFootballFragment) statusPage(football, 2);
        RecyclerView strip = fixtures.getView().findViewById(R.id.rv_date_select);
        strip.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        strip.layout(0, 0, 1080, 200);
        // The strip's second child is day two; tapping it queries that day and replaces the list.
        strip.getChildAt(1).performClick();
        StubServerRule.await(() -> homeTeams(visibleList(football)).contains("尤文图斯"));
        assertEquals(1, homeTeams(visibleList(football)).size());

        ((ViewGroup) visibleList(football).getChildAt(0)).performClick();
        Intent open = shadowOf(host).getNextStartedActivity();
        assertEquals(ScheduleAnimationLiveActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(9006, open.getIntExtra("matchId", 0));
        assertEquals(1, open.getIntExtra("matctType", 0));
    }

    /** Every fragment a pager's fragment manager holds is one of the pages that pager shows. */
    private static void assertOnlyShownPages(Fragment owner) {
        // Collects every page the adapter returns, then checks that each fragment in owner's child
        // manager is one of them; a failure names the stray fragment.
        FragmentPagerAdapter pages = (FragmentPagerAdapter) ((ViewPager) owner.getView().findViewById(R.id.vp_fragment)).getAdapter();
        List<Fragment> shown = new ArrayList<>();
        for (int i = 0; i < pages.getCount(); i++) shown.add(pages.getItem(i));
        for (Fragment held : owner.getChildFragmentManager().getFragments()) {
            assertTrue(held + " is not a page of " + owner, shown.contains(held));
        }
    }

    @Test
    public void aRecreatedViewKeepsNoPagesOfTheOldOne() {
        MatchScheduleFragment schedule = openScheduleTab();
        MatchItemFragment football = football(schedule);
        StubServerRule.await(() -> homeTeams(visibleList(football)).size() == 3);

        // the football page's view is recreated, then the schedule's
        schedule.getChildFragmentManager().beginTransaction().detach(football).commitNow();
        schedule.getChildFragmentManager().beginTransaction().attach(football).commitNow();
        StubServerRule.await(() -> homeTeams(visibleList(football)).size() == 3);
        assertOnlyShownPages(football);

        // The same check for the schedule fragment, whose pager holds the sports pages.
        host.getSupportFragmentManager().beginTransaction().detach(schedule).commitNow();
        host.getSupportFragmentManager().beginTransaction().attach(schedule).commitNow();
        StubServerRule.await(() -> homeTeams(visibleList(football(schedule))).size() == 3);
        assertOnlyShownPages(schedule);
    }

    /** A plain status list asks for its status, the day and the first page. */
    @Test
    public void aStatusListAsksForItsStatusDayAndPage() {
        List<JsonObject> asked = new ArrayList<>();
        // Replaces the football match route with one that records each request body and answers
        // with an empty object.
        stub.server().route("POST", "/sports-match/match/football", call -> {
            asked.add(call.json());
            return call.ok(new JsonObject());
        });
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // Shown on its own with the arguments 足球 and 赛程, the list sends exactly one request.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, MatchItemListFragment.newInstance("足球", "赛程")).commitNow();
        StubServerRule.await(() -> asked.size() == 1);
        // For 赛程 the request carries matchStatus 3, pageNum 1 and pageSize 10, and has a qryDate
        // field.
        assertEquals(3, asked.get(0).get("matchStatus").getAsInt());
        assertEquals(1, asked.get(0).get("pageNum").getAsInt());
        assertEquals(10, asked.get(0).get("pageSize").getAsInt());
        assertTrue(asked.get(0).has("qryDate"));
    }
}
