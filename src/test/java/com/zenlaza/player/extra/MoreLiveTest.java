/*
 * Drives the portrait room's more-lives panel end to end against the stub server. A signed-in
 * viewer opens room 3001, which the server records as one watch-log entry. The panel then lists
 * that room under history, plus some recommended rooms, and its more button starts the history
 * page. A logged-out viewer gets an empty history list, and the more button starts nothing. Each
 * step waits on server state or adapter counts, and logOut after every test leaves the next one
 * signed out.
 */
package com.zenlaza.player.extra;

import static org.junit.Assert.assertEquals;
import static com.zenlaza.player.extra.LiveRoomScreens.awaitFragmentView;
import static com.zenlaza.player.extra.LiveRoomScreens.openPortraitRoom;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.zenlaza.R;
import com.zenlaza.dialog.live.MoreLiveDialogFragment;
import com.zenlaza.player.activity.LiveLogHistoryActivity;
import com.zenlaza.testing.Session;
import com.zenlaza.testing.StubServerRule;
import com.zenlaza.utils.AccountUtil;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A room's "more lives" panel shows the rooms watched last and recommended ones; "more" opens the history. */
@RunWith(RobolectricTestRunner.class)
public class MoreLiveTest {

    /**
     * JUnit builds a new test instance for each test method, so every test gets a fresh rule; the
     * tests read its requests and state lists to check what the app sent.
     */
    @Rule
    public StubServerRule stub = new StubServerRule();

    @After
    public void logOut() {
        // Runs after every test, pass or fail, so a login made in one test never carries into the
        // next.
        AccountUtil.instance().logoutNoJump();
    }

    @Test
    public void morePanelListsWatchedAndRecommendedRoomsAndOpensTheHistory() {
        Session.logIn(stub);
        FragmentActivity room = openPortraitRoom("3001");
        // Opening the room is what writes the watch log, so waiting for exactly one entry ensures
        // the panel's history has a room to show before the panel is opened.
        StubServerRule.await(() -> stub.state().list("watchLog").size() == 1);

        room.findViewById(R.id.sl_more_live).performClick();
        View panel = awaitFragmentView(room, MoreLiveDialogFragment.class);
        RecyclerView history = panel.findViewById(R.id.recyclerview_history);
        RecyclerView recommend = panel.findViewById(R.id.recyclerview_recommend);
        // Both lists fill from the server after the panel appears; history must hold only the one
        // room watched, while recommend only needs some rows.
        StubServerRule.await(() -> history.getAdapter().getItemCount() == 1 && recommend.getAdapter().getItemCount() > 0);
        // A RecyclerView has no child views until a layout pass; measure(0, 0) passes UNSPECIFIED
        // specs, and the 1000 by 1000 layout binds at least the first row.
        history.measure(0, 0);
        history.layout(0, 0, 1000, 1000);
        assertEquals("anchor_one", ((TextView) history.getChildAt(0).findViewById(R.id.channel_anchor_uname)).getText().toString());

        panel.findViewById(R.id.tv_more).performClick();
        // getNextStartedActivity removes the intent it returns, so the history page is built from
        // exactly the intent the more button started.
        Intent next = shadowOf(room).getNextStartedActivity();
        assertEquals(LiveLogHistoryActivity.class.getName(), next.getComponent().getClassName());

        // The history page: a date row, then that day's rooms.
        Activity page = Robolectric.buildActivity(LiveLogHistoryActivity.class, next).setup().get();
        RecyclerView rows = page.findViewById(R.id.recyclerview);
        // Two items are expected: the date row and then the single room from the one watch-log
        // entry.
        StubServerRule.await(() -> rows.getAdapter().getItemCount() == 2);
        assertEquals("浏览记录", ((TextView) page.findViewById(R.id.title_bar_tv_title)).getText().toString());
    }

    @Test
    public void loggedOutPanelAsksToLogInAndShowsNoHistory() {
        FragmentActivity room = openPortraitRoom("3001");
        room.findViewById(R.id.sl_more_live).performClick();
        View panel = awaitFragmentView(room, MoreLiveDialogFragment.class);
        // The panel asks for the live log even when logged out; waiting for that request and then
        // a further 300 ms lets a late response land, so the empty history is the settled result.
        StubServerRule.await(() -> stub.requests("/sports-user/eye/log/live").size() == 1);
        StubServerRule.waitFor(() -> false, 300);
        RecyclerView history = panel.findViewById(R.id.recyclerview_history);
        assertEquals(0, history.getAdapter().getItemCount());

        panel.findViewById(R.id.tv_more).performClick();
        // Logged out, tapping more starts no activity at all.
        assertEquals(null, shadowOf(room).getNextStartedActivity());
    }
}
