package com.zenlaza.scheduleplayer.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.zenlaza.R;
import com.zenlaza.testing.StubServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * J70: a football match row opens the match page, which asks for the animation address and shows
 * the chat and line-up tabs; the line-up tab shows both formations from the server's line-ups.
 */
@RunWith(RobolectricTestRunner.class)
public class ScheduleAnimationLiveActivityTest {

    @Rule
    public StubServerRule stub = new StubServerRule();

    /** The extras MatchItemFootballAdapter.toScheduleAnimation puts. */
    private static Intent footballMatch(int matchId) {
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
        StubServerRule.await(() -> page.getUrl() != null);
        assertEquals(stub.server().baseUrl() + "sports-match/match/animation/1/9001", page.getUrl());

        ViewPager tabs = page.findViewById(R.id.vp_fragment);
        assertEquals(2, tabs.getAdapter().getCount());
        assertEquals("阵容", tabs.getAdapter().getPageTitle(1).toString());
        tabs.setCurrentItem(1);
        StubServerRule.await(() -> {
            TextView home = page.findViewById(R.id.tv_home_formation);
            return home != null && home.getText().toString().startsWith("阵型4");
        });
        assertEquals("阵型4-3-2-1", ((TextView) page.findViewById(R.id.tv_home_formation)).getText().toString());
        assertEquals("阵型4-3-3", ((TextView) page.findViewById(R.id.tv_away_formation)).getText().toString());
        assertEquals("教练：瓜迪奥拉", ((TextView) page.findViewById(R.id.tv_home_coach_name)).getText().toString());
    }

    @Test
    public void unknownMatchLoadsNoAnimation() {
        ScheduleAnimationLiveActivity page = Robolectric.buildActivity(ScheduleAnimationLiveActivity.class, footballMatch(1)).setup().get();
        StubServerRule.await(() -> !stub.requests("/sports-match/match/animateurl").isEmpty());
        StubServerRule.waitFor(() -> false, 500);
        assertEquals(null, page.getUrl());
    }
}
