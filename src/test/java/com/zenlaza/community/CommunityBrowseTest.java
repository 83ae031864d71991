/*
 * Runs community screens as a visitor who has not logged in, against the stub server. Two tests
 * open the Community tab of the main screen and compare the pager's page titles with the tab
 * strip. This includes checking them again after leaving the tab and coming back. Other tests host
 * a single feed fragment in a bare FragmentActivity, or start a post, topic or user page through
 * its launch method, and rebuild that page from the intent the host started. rowTexts and count
 * read the lists once the server data has arrived. Likes and the follow feed have to stay behind
 * login, with no request sent to the server.
 */
package com.zenlaza.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.zenlaza.R;
import com.zenlaza.activity.ZYTVMainActivity;
import com.zenlaza.activity.onekeylogin.OneKeyLoginActivity;
import com.zenlaza.activity.community.CommunityUserInfoActivity;
import com.zenlaza.activity.community.DynamicInfoActivity;
import com.zenlaza.activity.community.DynamicTopicActivity;
import com.zenlaza.entity.CommunityTab;
import com.zenlaza.entity.UserInfoDTO;
import com.zenlaza.fragment.community.HomeCommunityFragment;
import com.zenlaza.fragment.community.HomeCommunityTabFragment;
import com.zenlaza.testing.StubServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Community jobs a logged-out visitor can do: read a feed (and the login gate on its actions),
 * read a post with its comments and replies, browse a topic, open another user's page.
 */
@RunWith(RobolectricTestRunner.class)
public class CommunityBrowseTest {

    @Rule
    public StubServerRule stub = new StubServerRule();

    /** The texts of one view id in the rows the list shows. */
    private static List<String> rowTexts(RecyclerView list, int id) {
        // A fixed 1080×5000 px exact size gives the list enough height to lay out every row of
        // these short lists, so getChildCount matches the shown rows.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 5000);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(((TextView) list.getChildAt(i).findViewById(id)).getText().toString());
        }
        return texts;
    }

    private static int count(RecyclerView list) {
        // A list with no adapter yet counts as 0, so await conditions can poll it before the data
        // arrives.
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /** A screen to start the others from, as the app's own screens do. */
    private static FragmentActivity host() {
        return Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    /** The activity the host started last, built from its intent. */
    private static <T extends android.app.Activity> T started(FragmentActivity host, Class<T> type) {
        // The class is checked before building, so a wrong screen fails here rather than as a cast
        // or view error later. Building from the intent passes along its extras.
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The Community tab's strip shows one tab per feed page: the fixed ones, then the server's. */
    @Test
    public void communityStripShowsEachFeedOnce() {
        ZYTVMainActivity main = Robolectric.buildActivity(ZYTVMainActivity.class).setup().get();
        HomeCommunityFragment community = openCommunity(main);
        ViewPager pages = community.getView().findViewById(R.id.vp_fragment);
        // The strip's first child is the row that holds one TextView per tab, in the same order as
        // the pager's pages.
        ViewGroup row = (ViewGroup) ((ViewGroup) community.getView().findViewById(R.id.tabView)).getChildAt(0);
        List<String> titles = new ArrayList<>();
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < pages.getAdapter().getCount(); i++) titles.add(pages.getAdapter().getPageTitle(i).toString());
        for (int i = 0; i < row.getChildCount(); i++) shown.add(((TextView) row.getChildAt(i)).getText().toString());
        // The first three titles are the fixed tabs and the last two come from the server.
        assertEquals(Arrays.asList("关注", "热门", "全部", "足球", "篮球"), titles);
        // An equal list means that every page has exactly one tab and that no tab repeats.
        assertEquals(titles, shown);
    }

    /** Taps Community in the bottom bar and waits for its strip to hold the server's feeds too. */
    private static HomeCommunityFragment openCommunity(ZYTVMainActivity main) {
        main.findViewById(R.id.bottom_bar_community).performClick();
        // The lambda cannot assign a local variable, so a one-element array carries the fragment
        // out. When several fragments match, the last one wins.
        HomeCommunityFragment[] community = {null};
        StubServerRule.await(() -> {
            for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                if (f instanceof HomeCommunityFragment && f.getView() != null) community[0] = (HomeCommunityFragment) f;
            }
            // More than three pages means the server's feeds have been added after the three fixed
            // ones.
            return community[0] != null && ((ViewPager) community[0].getView().findViewById(R.id.vp_fragment)).getAdapter() != null
                    && ((ViewPager) community[0].getView().findViewById(R.id.vp_fragment)).getAdapter().getCount() > 3;
        });
        return community[0];
    }

    /** Coming back to the Community tab keeps the server's feeds in the strip. */
    @Test
    public void communityStripKeepsTheServerFeedsWhenTheTabIsOpenedAgain() {
        ZYTVMainActivity main = Robolectric.buildActivity(ZYTVMainActivity.class).setup().get();
        openCommunity(main);
        // The test switches to Home before reopening Community, so the second openCommunity sees
        // the tab as it is on a return visit.
        main.findViewById(R.id.bottom_bar_home).performClick();
        ViewPager pages = openCommunity(main).getView().findViewById(R.id.vp_fragment);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < pages.getAdapter().getCount(); i++) titles.add(pages.getAdapter().getPageTitle(i).toString());
        assertEquals(Arrays.asList("关注", "热门", "全部", "足球", "篮球"), titles);
    }

    @Test
    public void hotFeedListsPublishedPostsMostLikedFirstAndGatesLikesBehindLogin() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        CommunityTab tab = new CommunityTab();
        tab.setTabName("热门");
        HomeCommunityTabFragment feed = HomeCommunityTabFragment.newInstance(tab);
        // commitNow attaches the fragment at once, so its view and list can be read on the next
        // line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, feed).commitNow();
        RecyclerView list = feed.getView().findViewById(R.id.recyclerview);
        // Three published posts are expected, which leaves out any post still waiting for review.
        StubServerRule.await(() -> count(list) == 3);

        List<String> contents = rowTexts(list, R.id.tv_content);
        // The first two rows must be in this order, because the hot feed sorts by likes with the
        // most-liked first.
        assertTrue(contents.get(0).contains("东部的对决值得期待"));
        assertTrue(contents.get(1).contains("下半场的进球太精彩了"));
        assertFalse(String.join("|", contents).contains("等待审核"));

        // Liking while logged out must open the login screen and must not send the like to the
        // server.
        list.getChildAt(0).findViewById(R.id.ll_like).performClick();
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(OneKeyLoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(stub.server().requests("/sports-community/ugc-operate/operate").isEmpty());
    }

    @Test
    public void followTabAsksALoggedOutVisitorToLogIn() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        CommunityTab tab = new CommunityTab();
        tab.setTabName("关注");
        HomeCommunityTabFragment feed = HomeCommunityTabFragment.newInstance(tab);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, feed).commitNow();
        // The condition is never true, so this only lets 300 ms pass, giving a list request time
        // to show up if one were made.
        StubServerRule.waitFor(() -> false, 300);

        // The follow feed must send no list request for a visitor and must stay empty.
        assertTrue(stub.server().requests("/sports-community/dynamics/list").isEmpty());
        assertEquals(0, count(feed.getView().findViewById(R.id.recyclerview)));
    }

    @Test
    public void postPageShowsThePostItsCommentsAndFirstReplyAndCountsTheView() {
        FragmentActivity host = host();
        // Launches post id 1 with its title and author, and the page then loads the body and
        // comments from the server.
        DynamicInfoActivity.launch(host, 1, "今晚的比赛", "", "球迷小王", "test");
        DynamicInfoActivity page = started(host, DynamicInfoActivity.class);
        RecyclerView comments = page.findViewById(R.id.recyclerview_comment);
        // The test waits for both the one comment and the title, because they arrive separately.
        StubServerRule.await(() -> count(comments) == 1
                && "今晚的比赛".contentEquals(((TextView) page.findViewById(R.id.tv_dynamic_title)).getText()));

        assertEquals("下半场的进球太精彩了", ((TextView) page.findViewById(R.id.tv_dynamic_content)).getText().toString());
        assertEquals("同意，这球太漂亮", rowTexts(comments, R.id.tv_commentText).get(0));
        // The reply list sits inside the comment's row, so it exists only once rowTexts above has
        // laid out the comments.
        RecyclerView replies = comments.getChildAt(0).findViewById(R.id.recyclerview_reply);
        assertEquals(1, count(replies));
        // The stored browse count for post 1 reaching 41 shows that opening the page reported a
        // view.
        StubServerRule.await(() -> stub.state().find("dynamics", "id", "1").get("browseCount").getAsInt() == 41);
    }

    @Test
    public void topicPageListsOnlyThatTopicsPublishedPosts() {
        FragmentActivity host = host();
        DynamicTopicActivity.launch(host, "世界杯");
        DynamicTopicActivity page = started(host, DynamicTopicActivity.class);
        RecyclerView list = page.findViewById(R.id.recyclerview);
        StubServerRule.await(() -> count(list) == 1);

        assertTrue(rowTexts(list, R.id.tv_content).get(0).contains("下半场的进球太精彩了"));
        // The list request must carry the topic as a query parameter, which is how the feed is
        // narrowed to that topic.
        assertEquals("世界杯", stub.server().requests("/sports-community/dynamics/list").get(0)
                .getRequestUrl().queryParameter("topic"));
    }

    @Test
    public void anotherUsersPageShowsTheirCountsAndPublishedPosts() {
        UserInfoDTO user = new UserInfoDTO();
        // The uid picks whose counts and posts are loaded, and the name is carried along to the
        // page.
        user.setUid("30001");
        user.setUname("球迷小王");
        FragmentActivity host = host();
        CommunityUserInfoActivity.launch(host, user);
        CommunityUserInfoActivity page = started(host, CommunityUserInfoActivity.class);
        RecyclerView list = page.findViewById(R.id.recyclerview);
        // A post count of "1" matches the single published post in the list.
        StubServerRule.await(() -> count(list) == 1
                && "1".contentEquals(((TextView) page.findViewById(R.id.tv_ugcCount)).getText()));

        assertEquals("5", ((TextView) page.findViewById(R.id.tv_likeCount)).getText().toString());
        assertTrue(rowTexts(list, R.id.tv_content).get(0).contains("下半场的进球太精彩了"));
    }
}
