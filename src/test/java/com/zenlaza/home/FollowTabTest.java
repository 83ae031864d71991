/*
 * Exercises the main activity's Follow tab against the stub server. For a logged-in viewer it
 * checks the recommended-anchor strip and the followed-room list, and that following a recommended
 * anchor moves that room into the followed list. It also checks the login prompt for a logged-out
 * viewer and the error state when the favorites request fails. openFollowTab builds the activity,
 * taps the bottom-bar entry once it shows and returns the tab fragment's view; rows reads the list
 * adapter's data. follows seeds the stub's favorites state, which both shapes what the server
 * returns and is where a follow tap's result is checked.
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
import com.zenlaza.entity.ChannelInfoEntity;
import com.zenlaza.entity.ChannelListEntity;
import com.zenlaza.entity.RecommendListEntity;
import com.zenlaza.entity.TitleEntity;
import com.zenlaza.fragment.attention.HomeAttentionLiveFragment;
import com.zenlaza.testing.Session;
import com.zenlaza.utils.AccountUtil;
import com.zenlaza.testing.StubServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * The Follow tab lists the viewer's followed rooms under recommended anchors; following one
 * from the recommendations moves it over and the server remembers it.
 */
@RunWith(RobolectricTestRunner.class)
public class FollowTabTest {

    @Rule
    public StubServerRule stub = new StubServerRule();

    /**
     * Set by openFollowTab and read by fragment() and for the login intent check.
     */
    private ZYTVMainActivity main;

    private View openFollowTab() {
        main = Robolectric.buildActivity(ZYTVMainActivity.class).setup().get();
        // The entry is tapped only once it is visible.
        StubServerRule.await(() -> main.findViewById(R.id.bottom_bar_attention).getVisibility() == View.VISIBLE);
        main.findViewById(R.id.bottom_bar_attention).performClick();
        StubServerRule.await(() -> fragment() != null && fragment().getView() != null);
        return fragment().getView();
    }

    private HomeAttentionLiveFragment fragment() {
        return HomeScreens.find(main.getSupportFragmentManager(), HomeAttentionLiveFragment.class);
    }

    private static List<?> rows(View page) {
        // The data mixes TitleEntity, RecommendListEntity and ChannelListEntity rows, so callers
        // cast each by position.
        return ((BaseQuickAdapter<?, ?>) ((RecyclerView) page.findViewById(R.id.recyclerview)).getAdapter()).getData();
    }

    private static List<String> ids(List<?> channels) {
        List<String> out = new ArrayList<>();
        for (Object c : channels) out.add(((ChannelInfoEntity) c).getId());
        return out;
    }

    private void follows(String uid, String cid) {
        JsonObject f = new JsonObject();
        f.addProperty("uid", uid);
        f.addProperty("cid", cid);
        // A favorite record pairs a viewer uid with a room cid, the same shape the follow tap is
        // checked against later.
        stub.state().add("favorites", f);
    }

    @Test
    public void followingARecommendedAnchorMovesItToMyFollows() {
        Session.logIn(stub);
        follows(Session.DEFAULT_UID, "3002");
        View page = openFollowTab();
        // Four rows: recommendations title, anchor strip, follows title, followed channels.
        StubServerRule.await(() -> rows(page).size() == 4);

        List<?> rows = rows(page);
        assertEquals("推荐主播", ((TitleEntity) rows.get(0)).getTitle());
        // The live rooms but the one already followed, most popular first.
        assertEquals(java.util.Arrays.asList("3001", "3003", "3004"), ids(((RecommendListEntity<?>) rows.get(1)).getDataList()));
        assertEquals("我的关注", ((TitleEntity) rows.get(2)).getTitle());
        // The seeded favorite 3002 is the only followed room.
        assertEquals(java.util.Arrays.asList("3002"), ids(((ChannelListEntity) rows.get(3)).getChannels()));

        // Tap "关注" on the first recommended anchor.
        RecyclerView list = page.findViewById(R.id.recyclerview);
        // Row 1's view, holding the horizontal anchor list, exists only after the outer list lays
        // it out.
        StubServerRule.await(() -> list.getChildCount() > 1);
        RecyclerView strip = list.getChildAt(1).findViewById(R.id.anchors_recommend);
        
        StubServerRule.await(() -> strip.getChildCount() > 0);
        TextView follow = strip.getChildAt(0).findViewById(R.id.channel_anchor_follow_status);
        assertEquals("关注", follow.getText().toString());
        follow.performClick();

        // Following moves 3001 out of the strip and into the followed list; once it shows there,
        // the strip must have lost it.
        StubServerRule.await(() -> ids(((ChannelListEntity) rows(page).get(3)).getChannels()).contains("3001"));
        assertEquals(java.util.Arrays.asList("3003", "3004"), ids(((RecommendListEntity<?>) rows(page).get(1)).getDataList()));
        boolean remembered = false;
        for (JsonElement e : stub.state().copyOf("favorites")) {
            JsonObject f = e.getAsJsonObject();
            // |= keeps true once any record matches, since the state also holds the seeded 3002.
            remembered |= Session.DEFAULT_UID.equals(f.get("uid").getAsString()) && "3001".equals(f.get("cid").getAsString());
        }
        assertTrue(remembered);
    }

    @Test
    public void loggedOutViewersAreAskedToLogIn() {
        // Clears any login left from an earlier test so the tab sees a logged-out viewer.
        if (AccountUtil.instance().isUserLogin()) AccountUtil.instance().clearUserInfo();
        View page = openFollowTab();
        StubServerRule.await(() -> page.findViewById(R.id.views_state_text) != null);
        assertEquals("请登录账号后查看关注！", ((TextView) page.findViewById(R.id.views_state_text)).getText().toString());
        TextView retry = page.findViewById(R.id.views_state_retry);
        assertEquals("登录", retry.getText().toString());
        // No favorites request is sent while logged out.
        assertTrue(stub.requests("/sports-live/live-channel/get-user-favorite-list").isEmpty());

        retry.performClick();
        // The retry button reads 登录 here and starts a login screen instead of loading again.
        Intent login = shadowOf(main).getNextStartedActivity();
        assertTrue(login.getComponent().getClassName().contains("Login"));
    }

    @Test
    public void aServerErrorShowsItsMessageWithARetry() {
        Session.logIn(stub);
        // A 500 with a message: the page shows that message and the retry reads 刷新.
        stub.server().route("GET", "/sports-live/live-channel/get-user-favorite-list", call -> call.fail(500, "服务繁忙"));
        View page = openFollowTab();
        StubServerRule.await(() -> page.findViewById(R.id.views_state_text) != null);
        assertEquals("服务繁忙", ((TextView) page.findViewById(R.id.views_state_text)).getText().toString());
        assertEquals("刷新", ((TextView) page.findViewById(R.id.views_state_retry)).getText().toString());
    }
}
