/*
 * Opens ScheduleAnimationLiveActivity against the stub server with the extras a match row sends,
 * then checks its tabs by selecting them and polling until their views fill. The first test covers
 * the title, the animation URL and the football line-up tab. The second covers the analysis and
 * odds tabs and the queries they send. The basketball tests switch "matctType" to 2: one checks
 * the steals and blocks columns, and the other destroys the page while the player-list answer is
 * held back, recording any RxJava error. The last test checks that an unknown match leaves
 * getUrl() null.
 */
package com.zenlaza.scheduleplayer.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.zenlaza.R;
import com.zenlaza.testing.StubServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import io.reactivex.plugins.RxJavaPlugins;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * A football match row opens the match page, which asks for the animation address and
 * shows the chat, line-up, analysis and odds tabs; the line-up tab shows both formations from the
 * server's line-ups.
 */
@RunWith(RobolectricTestRunner.class)
public class ScheduleAnimationLiveActivityTest {

    /**
     * A fresh stub server for each test, seeded with the matches, line-ups and odds these tests
     * read.
     */
    @Rule
    public StubServerRule stub = new StubServerRule();

    /** The extras MatchItemFootballAdapter.toScheduleAnimation puts. */
    private static Intent footballMatch(int matchId) {
        // "matctType" 1 is football; the basketball tests overwrite it with 2. The team ids 101
        // and 102 come back later as the analysis queries' teamId.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ScheduleAnimationLiveActivity.class);
        intent.putExtra("matchId", matchId);
        intent.putExtra("matchName", "英超");
        intent.putExtra("matctType", 1);
        intent.putExtra("awayTeamId", 102);
        intent.putExtra("homeTeamId", 101);
        return intent;
    }

    @Test
    public void opensAnimationAndShowsLineups() {
        ScheduleAnimationLiveActivity page = Robolectric.buildActivity(ScheduleAnimationLiveActivity.class, footballMatch(9001)).setup().get();
        assertEquals("英超", ((TextView) page.findViewById(R.id.title_bar_tv_title)).getText().toString());
        // getUrl() stays null until the animation address request has been answered.
        StubServerRule.await(() -> page.getUrl() != null);
        // baseUrl() ends in a slash (pointAppAt trims one character off it to get the origin), so
        // the path is appended directly: type 1, then match 9001.
        assertEquals(stub.server().baseUrl() + "sports-match/match/animation/1/9001", page.getUrl());

        ViewPager tabs = page.findViewById(R.id.vp_fragment);
        assertEquals("阵容", tabs.getAdapter().getPageTitle(1).toString());
        // Selecting tab 1 brings up the line-up fragment. The wait also checks for null because
        // the formation view exists only once the line-up answer has been bound.
        tabs.setCurrentItem(1);
        StubServerRule.await(() -> {
            TextView home = page.findViewById(R.id.tv_home_formation);
            return home != null && home.getText().toString().startsWith("阵型4");
        });
        assertEquals("阵型4-3-2-1", ((TextView) page.findViewById(R.id.tv_home_formation)).getText().toString());
        assertEquals("阵型4-3-3", ((TextView) page.findViewById(R.id.tv_away_formation)).getText().toString());
        assertEquals("教练：瓜迪奥拉", ((TextView) page.findViewById(R.id.tv_home_coach_name)).getText().toString());
    }

    /** A football match page also offers the match's analysis and its bookmakers' odds. */
    @Test
    public void footballMatchOffersAnalysisAndOdds() {
        ScheduleAnimationLiveActivity page = Robolectric.buildActivity(ScheduleAnimationLiveActivity.class, footballMatch(9001)).setup().get();
        ViewPager tabs = page.findViewById(R.id.vp_fragment);
        // Football has four tabs: chat, line-up, analysis and odds.
        assertEquals(4, tabs.getAdapter().getCount());
        assertEquals("分析", tabs.getAdapter().getPageTitle(2).toString());
        assertEquals("指数", tabs.getAdapter().getPageTitle(3).toString());

        tabs.setCurrentItem(2);
        // The analysis tab asks for upcoming games once per team, so two requests are sent. Their
        // order is not fixed, hence containsAll on the teamIds below.
        StubServerRule.await(() -> stub.requests("/sports-match/football/analysis/team/upcoming").size() == 2);
        assertEquals("9001", stub.requests("/sports-match/football/analysis/standings").get(0).getRequestUrl().queryParameter("matchId"));
        List<String> teams = new ArrayList<>();
        for (RecordedRequest r : stub.requests("/sports-match/football/analysis/team/upcoming")) teams.add(r.getRequestUrl().queryParameter("teamId"));
        assertTrue(teams.containsAll(Arrays.asList("101", "102")));

        tabs.setCurrentItem(3);
        // "公司（2家）" shows once the odds answer with its two seeded bookmakers has been bound.
        StubServerRule.await(() -> {
            TextView count = page.findViewById(R.id.tv_bookmaker_count);
            return count != null && count.getText().toString().equals("公司（2家）");
        });
        assertEquals("9001", stub.requests("/sports-match/football/scores/oddslist").get(0).getRequestUrl().queryParameter("matchId"));
        RecyclerView odds = page.findViewById(R.id.rv_recyclerview);
        // Explicit measure and layout make the RecyclerView create its row views, so getChildAt(0)
        // is the first bookmaker's row.
        odds.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        odds.layout(0, 0, 1080, 1920);
        assertEquals("澳门", ((TextView) odds.getChildAt(0).findViewById(R.id.tv_bookmaker_name)).getText().toString());
        assertEquals("0.92", ((TextView) odds.getChildAt(0).findViewById(R.id.tv_start_item1)).getText().toString());
    }

    /** A basketball line-up shows each player's steals in the 抢断 column, apart from blocks. */
    @Test
    public void basketballLineupShowsSteals() {
        // putExtra returns the same Intent, so this is the football extras with the type switched
        // to basketball.
        Intent basketball = footballMatch(7001).putExtra("matctType", 2);
        ScheduleAnimationLiveActivity page = Robolectric.buildActivity(ScheduleAnimationLiveActivity.class, basketball).setup().get();
        ((ViewPager) page.findViewById(R.id.vp_fragment)).setCurrentItem(1);
        StubServerRule.await(() -> {
            RecyclerView home = page.findViewById(R.id.rv_home);
            // The seeded home side has three players; once the adapter holds all three, the
            // line-up answer has been bound.
            return home != null && home.getAdapter() != null && home.getAdapter().getItemCount() == 3;
        });
        RecyclerView home = page.findViewById(R.id.rv_home);
        home.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        home.layout(0, 0, 1080, 1920);
        // The seeded player has 1 block and 2 steals, so swapping the two columns would fail these
        // checks.
        assertEquals("1", ((TextView) home.getChildAt(0).findViewById(R.id.tv_blocks)).getText().toString());
        assertEquals("2", ((TextView) home.getChildAt(0).findViewById(R.id.tv_steals)).getText().toString());
    }

    /** The user leaves a basketball match before its line-up arrives; the late answer must not crash the app. */
    @Test
    public void leavingBeforeTheLineupArrivesDoesNotCrash() {
        // Holds the player-list answer until the page has been destroyed.
        CountDownLatch left = new CountDownLatch(1);
        JsonObject players = stub.state().find("basketballPlayers", "matchId", "7001");
        // Replaces the route with one that blocks on the latch for at most 5 s, so that a failing
        // test cannot leave the server thread waiting forever.
        stub.server().route("GET", "/sports-match/basketball/live/player", call -> {
            left.await(5, TimeUnit.SECONDS);
            return call.ok(players);
        });
        List<Throwable> crashes = new ArrayList<>();
        // RxJava errors that reach the global handler are collected here instead of being thrown.
        RxJavaPlugins.setErrorHandler(crashes::add);
        try {
            ActivityController<ScheduleAnimationLiveActivity> match = Robolectric.buildActivity(ScheduleAnimationLiveActivity.class, footballMatch(7001).putExtra("matctType", 2)).setup();
            StubServerRule.await(() -> stub.requests("/sports-match/basketball/live/player").size() == 1);
            // Runs the page through pause, stop and destroy while the answer is still held.
            match.pause().stop().destroy();
            left.countDown();
            // Gives the late answer up to 1.5 s to cause an error, and returns as soon as the
            // first one is recorded.
            StubServerRule.waitFor(() -> !crashes.isEmpty(), 1500);
            // Comparing with "[]" makes a failure print the errors themselves.
            assertEquals("[]", crashes.toString());
        } finally {
            // Restores RxJava's default handler so that later tests are unaffected.
            RxJavaPlugins.setErrorHandler(null);
        }
    }

    @Test
    public void unknownMatchLoadsNoAnimation() {
        ScheduleAnimationLiveActivity page = Robolectric.buildActivity(ScheduleAnimationLiveActivity.class, footballMatch(1)).setup().get();
        // Match 1 is unknown to the stub. The test waits for the animateurl request, then for 500
        // ms more so that its answer can be handled before getUrl() is checked.
        StubServerRule.await(() -> !stub.requests("/sports-match/match/animateurl").isEmpty());
        StubServerRule.waitFor(() -> false, 500);
        assertEquals(null, page.getUrl());
    }
}
