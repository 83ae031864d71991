/*
 * Opens the anchor ranking from the recommend tab's hot-anchor title row, then taps follow buttons
 * and checks both the row's label and the stub server's favorites list. openRanking finds the
 * recommend fragment, waits for its rows, locates the title and launches the ranking with that
 * title's anchors. follows reads server state while followLabel reads the first row on screen, and
 * the logged-in test relies on Session.logIn so that follows can match on Session.DEFAULT_UID. The
 * guest test clears any session first.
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
import com.zenlaza.activity.ZYTVAnchorsRankingActivity;
import com.zenlaza.activity.ZYTVMainActivity;
import com.zenlaza.entity.TitleEntity;
import com.zenlaza.fragment.home.ZYTVFragmentTab;
import com.zenlaza.testing.Session;
import com.zenlaza.testing.StubServerRule;
import com.zenlaza.utils.AccountUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * The "热门主播" title of the recommend page opens the anchor ranking; its follow buttons
 * follow and unfollow, and the server remembers.
 */
@RunWith(RobolectricTestRunner.class)
public class AnchorRankingTest {

    /**
     * The rule gives each test its own stub server, its state and a record of requests by path.
     */
    @Rule
    public StubServerRule stub = new StubServerRule();

    private ZYTVAnchorsRankingActivity openRanking() {
        ZYTVMainActivity main = Robolectric.buildActivity(ZYTVMainActivity.class).setup().get();
        StubServerRule.await(() -> HomeScreens.find(main.getSupportFragmentManager(), ZYTVFragmentTab.class) != null);
        ZYTVFragmentTab recommend = HomeScreens.find(main.getSupportFragmentManager(), ZYTVFragmentTab.class);
        RecyclerView list = recommend.getView().findViewById(R.id.home_page_list);
        // The await below polls this same list object, so it relies on the adapter filling the
        // list in place.
        List<?> rows = ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
        StubServerRule.await(() -> !rows.isEmpty());
        // Keeps the index of the last TitleEntity with that title; -1 or 0 fails the assert, so
        // the title must exist and not be the first row.
        int title = -1;
        for (int i = 0; i < rows.size(); i++) {
            if (rows.get(i) instanceof TitleEntity && "热门主播".equals(((TitleEntity) rows.get(i)).getTitle())) title = i;
        }
        assertTrue(title > 0);
        // The title's click hands its anchors to the ranking through the app's own launch method.
        ZYTVAnchorsRankingActivity.launch(main, (java.util.ArrayList) ((TitleEntity) rows.get(title)).getTitleData());
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(ZYTVAnchorsRankingActivity.class.getName(), open.getComponent().getClassName());
        return Robolectric.buildActivity(ZYTVAnchorsRankingActivity.class, open).setup().get();
    }

    /** The top anchor's follow button text; null while the list has no row laid out. */
    private static String followLabel(RecyclerView list) {
        View row = list.getChildAt(0);
        return row == null ? null : ((TextView) row.findViewById(R.id.ranking_top_first_user_follow_status)).getText().toString();
    }

    /**
     * Scans a copy of the server's favorites for an entry pairing the default test user with the
     * given channel id, comparing both as strings.
     */
    private boolean follows(String cid) {
        for (JsonElement e : stub.state().copyOf("favorites")) {
            JsonObject f = e.getAsJsonObject();
            if (Session.DEFAULT_UID.equals(f.get("uid").getAsString()) && cid.equals(f.get("cid").getAsString())) return true;
        }
        return false;
    }

    @Test
    public void followAndUnfollowTheTopAnchor() {
        Session.logIn(stub);
        ZYTVAnchorsRankingActivity ranking = openRanking();
        assertEquals("主播榜", ((TextView) ranking.findViewById(R.id.title_bar_tv_title)).getText().toString());
        RecyclerView list = ranking.findViewById(R.id.anchors_ranking);
        // Rows arrive after the server answers; the first child carries the leading anchors' name
        // and follow views.
        StubServerRule.await(() -> list.getChildCount() > 0);
        TextView first = list.getChildAt(0).findViewById(R.id.ranking_top_first_user_name);
        assertEquals("anchor_one", first.getText().toString());
        TextView follow = list.getChildAt(0).findViewById(R.id.ranking_top_first_user_follow_status);
        assertEquals("关注", follow.getText().toString());

        follow.performClick();
        // The server record is awaited first and the label separately, since the screen changes
        // only after the response is handled.
        StubServerRule.await(() -> follows("3001"));
        StubServerRule.await(() -> "已关注".equals(followLabel(list)));

        // The button is looked up again instead of reusing follow, as the row may have been
        // rebound after the first change.
        list.getChildAt(0).findViewById(R.id.ranking_top_first_user_follow_status).performClick();
        StubServerRule.await(() -> !follows("3001"));
        StubServerRule.await(() -> "关注".equals(followLabel(list)));
        // Exactly one unlike request shows the second tap took the unfollow path once.
        assertEquals(1, stub.requests("/sports-user/favorite/unlike").size());
    }

    @Test
    public void loggedOutFollowGoesToLoginWithoutARequest() {
        // Clears any session left by an earlier test so the tap is made as a guest.
        if (AccountUtil.instance().isUserLogin()) AccountUtil.instance().clearUserInfo();
        ZYTVAnchorsRankingActivity ranking = openRanking();
        RecyclerView list = ranking.findViewById(R.id.anchors_ranking);
        StubServerRule.await(() -> list.getChildCount() > 0);
        // The second anchor's button in the same row is used; for a guest it must start a screen
        // whose class name contains Login and send no like request.
        list.getChildAt(0).findViewById(R.id.ranking_top_second_user_follow_status).performClick();
        assertTrue(shadowOf(ranking).getNextStartedActivity().getComponent().getClassName().contains("Login"));
        assertTrue(stub.requests("/sports-user/favorite/like").isEmpty());
    }
}
