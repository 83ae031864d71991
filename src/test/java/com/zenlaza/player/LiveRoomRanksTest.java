/*
 * Opens the room's contribution-rank dialog and its anchor-popularity dialog from the top bar and
 * reads their ViewPager pages. names() joins the names of the rows a page's list has laid out, and
 * rows() reports the adapter's count, or -1 while the page or adapter does not exist yet, so
 * awaitMoving can poll before loading ends. Both rank buttons are guarded against double taps, so
 * tapUntil keeps clicking while moving the clock until the dialog appears. The stub server's seed
 * supplies the rank rows, and one test edits them before the room opens.
 */
package com.zenlaza.player;

import static com.zenlaza.player.LiveRoomScreens.awaitMoving;
import static com.zenlaza.player.LiveRoomScreens.dialog;
import static com.zenlaza.player.LiveRoomScreens.openPortraitRoom;
import static com.zenlaza.player.LiveRoomTaps.tapUntil;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.zenlaza.R;
import com.zenlaza.dialog.live.LiveAnchorRankListDialog;
import com.zenlaza.dialog.live.LiveRoomRankListDialog;
import com.zenlaza.player.activity.PortraitLivePlayerActivity;
import com.zenlaza.testing.StubServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The room's day/week contribution ranks and the anchor popularity ranks, from the room's top bar. */
@RunWith(RobolectricTestRunner.class)
public class LiveRoomRanksTest {

    /**
     * A fresh stub server per test; the first test changes a seeded rank row before any request is
     * made.
     */
    @Rule
    public StubServerRule stub = new StubServerRule();

    /** The rows' names of the rank pager's page i (its pages are the pager's children in order). */
    private static String names(ViewPager pager, int page, int listId) {
        RecyclerView list = pager.getChildAt(page).findViewById(listId);
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            if (out.length() > 0) out.append(',');
            out.append(((TextView) list.getChildAt(i).findViewById(R.id.tv_name)).getText());
        }
        return out.toString();
    }

    private static int rows(ViewPager pager, int page, int listId) {
        // -1 means "not loaded yet", which keeps it apart from a real empty list (0); the
        // empty-week test depends on that difference.
        if (pager.getChildCount() <= page) return -1;
        RecyclerView list = pager.getChildAt(page).findViewById(listId);
        return list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    @Test
    public void contributionAndAnchorRanksOfTheRoom() {
        // today viewer_one gave 120 + 400, more than viewer_two's 300: ranked by what was given
        for (JsonElement e : stub.state().list("roomRanks")) {
            JsonObject row = e.getAsJsonObject();
            if (row.get("roomUid").getAsString().equals("3001") && row.get("timeType").getAsString().equals("1")
                    && row.get("uid").getAsString().equals("10001")) row.addProperty("voteNum", 520);
        }
        PortraitLivePlayerActivity room = openPortraitRoom("3001");

        tapUntil(room.findViewById(R.id.sl_rank), () -> dialog(room.getSupportFragmentManager(), LiveRoomRankListDialog.class) != null);
        ViewPager contribution = dialog(room.getSupportFragmentManager(), LiveRoomRankListDialog.class).getView().findViewById(R.id.rank_view_page);
        // Both pages must hold exactly two rows before names are read, or a page still loading
        // would give a short or empty string.
        awaitMoving(() -> rows(contribution, 0, R.id.recyclerview) == 2 && rows(contribution, 1, R.id.recyclerview) == 2);
        assertEquals("viewer_one,viewer_two", names(contribution, 0, R.id.recyclerview));
        assertEquals("viewer_one,viewer_two", names(contribution, 1, R.id.recyclerview));
        // The dialog stays on its first page when that page has rows; the empty-week test shows
        // the other case.
        assertEquals(0, contribution.getCurrentItem());
        // Dismissed first, so the dialog lookup that follows cannot pick up this one.
        dialog(room.getSupportFragmentManager(), LiveRoomRankListDialog.class).dismiss();

        tapUntil(room.findViewById(R.id.sl_rank_popularity), () -> dialog(room.getSupportFragmentManager(), LiveAnchorRankListDialog.class) != null);
        View anchors = dialog(room.getSupportFragmentManager(), LiveAnchorRankListDialog.class).getView();
        ViewPager pages = anchors.findViewById(R.id.rank_view_page);
        // Here the wait only asks for at least one row per page, because the exact rows are
        // checked by the name assertions.
        awaitMoving(() -> rows(pages, 0, R.id.rank_list_view) > 0 && rows(pages, 1, R.id.rank_list_view) > 0);
        assertEquals("总榜", pages.getAdapter().getPageTitle(0));
        // every room on air, the fitness rooms (seed/live.json) too
        assertEquals("anchor_one,hoop_three,anchor_two,教练阿杰,hoop_four,跑者老王", names(pages, 0, R.id.rank_list_view));
        assertEquals("anchor_one,anchor_two", names(pages, 1, R.id.rank_list_view));   // the room's category: football
        // the room's own place, under the list
        ViewGroup own = (ViewGroup) pages.getChildAt(0).findViewById(R.id.tv_popularity).getParent();
        assertEquals("anchor_one", ((TextView) own.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("1200人气", ((TextView) own.findViewById(R.id.tv_popularity)).getText().toString());
    }

    @Test
    public void roomWithoutContributionsShowsTheWeekPageEmpty() {
        // Room 3002 has no contribution rows in the seed, and no login is needed to view ranks.
        PortraitLivePlayerActivity room = openPortraitRoom("3002");
        tapUntil(room.findViewById(R.id.sl_rank), () -> dialog(room.getSupportFragmentManager(), LiveRoomRankListDialog.class) != null);
        ViewPager contribution = dialog(room.getSupportFragmentManager(), LiveRoomRankListDialog.class).getView().findViewById(R.id.rank_view_page);
        // The pager moves to page 1 without any tap, and the test waits for that switch before
        // checking rows.
        awaitMoving(() -> contribution.getCurrentItem() == 1);
        // 0 rather than -1 shows that the page's adapter exists and is empty, not still loading.
        assertEquals(0, rows(contribution, 1, R.id.recyclerview));
    }
}
