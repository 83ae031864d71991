/*
 * Robolectric tests that open room 3001 against a per-test stub server, wait for the event banner
 * to hold three task cards, tap the first banner page and read the rows of the task dialog that
 * opens. openTaskDialog stores the room in a field, so it has to run before any fragmentView
 * lookup on that room. One test seeds a gift already sent and then logs in. It checks each card's
 * progress and button, sends a flower through the gift panel and spends one free gift, and counts
 * free-gift requests. The other posts a sticky task update before the room opens and always
 * removes sticky events afterwards.
 */
package com.zenlaza.player.extra;

import static com.zenlaza.player.extra.LiveRoomScreens.awaitFragmentView;
import static com.zenlaza.player.extra.LiveRoomScreens.fragmentView;
import static com.zenlaza.player.extra.LiveRoomScreens.passClickGuard;
import static com.zenlaza.player.extra.LiveRoomScreens.openPortraitRoom;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonParser;
import com.youth.banner.Banner;
import com.zenlaza.R;
import com.zenlaza.broadcast.message.EventMessage;
import com.zenlaza.dialog.dialogFragment.CommonDialog;
import com.zenlaza.dialog.live.BannerAnchorTaskDialog;
import com.zenlaza.entity.AnchorTaskCardDTO;
import com.zenlaza.testing.Session;
import com.zenlaza.testing.StubServerRule;
import com.zenlaza.utils.AccountUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The anchor's task cards show in the room's banner; a card opens the task dialog, where "赠送" opens the gift panel, or spends a free gift on the free-gift task. */
@RunWith(RobolectricTestRunner.class)
public class AnchorTaskCardTest {

    /**
     * A fresh stub server for each test; tests seed it through state() and count the calls the app
     * made through requests(path).
     */
    @Rule
    public StubServerRule stub = new StubServerRule();

    /**
     * Runs after every test, including ones that never log in, so an account logged in by one test
     * is not still set in the next.
     */
    @After
    public void logOut() {
        AccountUtil.instance().logoutNoJump();
    }

    /**
     * Measures with EXACTLY specs, so the view takes w×h whatever its layout params, then places
     * it at the origin; a RecyclerView creates its child rows only during layout, so getChildAt
     * finds rows only after this.
     */
    private static void layOut(View view, int w, int h) {
        view.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, w, h);
    }

    /**
     * Depth-first search: the view itself first, then each child in index order; the first
     * RecyclerView found wins, and null means there is none in the tree.
     */
    private static RecyclerView firstList(View view) {
        if (view instanceof RecyclerView) return (RecyclerView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = firstList(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Set by openTaskDialog and read later by the fragmentView calls that find the gift panel.
     */
    private FragmentActivity room;

    /** Opens room 3001 and taps its first task card; returns the task dialog's card list, laid out. */
    private RecyclerView openTaskDialog() {
        room = openPortraitRoom("3001");
        Banner<?, ?> banner = room.findViewById(R.id.banner_event);
        // The adapter is set once the room's banner data arrives; a real count of 3 matches the
        // three seeded cards and leaves out any loop copies the banner adds.
        StubServerRule.await(() -> banner.getAdapter() != null && banner.getAdapter().getRealCount() == 3);
        layOut(banner, 400, 200);
        // The banner shows its pages in an inner list, which needs its own layout pass before page
        // 0 exists as a child to click.
        RecyclerView pages = firstList(banner);
        layOut(pages, 400, 200);
        pages.getChildAt(0).performClick();
        RecyclerView cards = awaitFragmentView(room, BannerAnchorTaskDialog.class).findViewById(R.id.recyclerview);
        // At 1080×600 all three cards are bound, so children 0, 1 and 2 are the open, done and
        // free-gift cards in seeded order.
        layOut(cards, 1080, 600);
        return cards;
    }

    @Test
    public void cardsShowProgressAndSendingHelpsTheOpenTask() {
        // Room 3001's seeded cards: flowers 2 of 10 so far, the sports car done, free gifts 0 of 5.
        stub.state().add("sentGifts", JsonParser.parseString("{\"uid\":\"10002\",\"cid\":\"3001\",\"giftId\":\"101\",\"num\":3}"));
        Session.logIn(stub);
        RecyclerView cards = openTaskDialog();
        View open = cards.getChildAt(0);
        View done = cards.getChildAt(1);
        View free = cards.getChildAt(2);
        // Seeded at 2 of 10, plus the 3 flowers (gift 101) from uid 10002 added above: 2 + 3 = 5.
        assertEquals("5/10", ((TextView) open.findViewById(R.id.tv_progress)).getText().toString());
        assertEquals("赠送", ((TextView) open.findViewById(R.id.tv_button)).getText().toString());
        assertEquals("已完成", ((TextView) done.findViewById(R.id.tv_button)).getText().toString());
        assertEquals("饭团任务", ((TextView) free.findViewById(R.id.tv_name)).getText().toString());

        done.findViewById(R.id.sl_button).performClick();            // finished: nothing is sent
        // a gift task opens the gift panel; only the free-gift task spends a free gift
        passClickGuard();
        // The guard is passed again so this second quick click is not swallowed.
        open.findViewById(R.id.sl_button).performClick();
        StubServerRule.await(() -> fragmentView(room, CommonDialog.class) != null);
        View panel = fragmentView(room, CommonDialog.class);
        RecyclerView grid = panel.findViewById(R.id.p_gift_pager).findViewById(R.id.p_gift_grid_view);
        // The panel's grid fills from the server; four items means the gift list has loaded before
        // sending.
        StubServerRule.await(() -> grid.getAdapter().getItemCount() == 4);
        panel.findViewById(R.id.p_send_gift).performClick();          // a flower: the open card counts it at once
        // Laid out again inside the wait, because the adapter's change reaches the row views only
        // on layout: 5 + 1 = 6.
        StubServerRule.await(() -> {
            layOut(cards, 1080, 600);
            return "6/10".equals(((TextView) cards.getChildAt(0).findViewById(R.id.tv_progress)).getText().toString());
        });
        // Sending the flower went through the gift panel, not the free-gift endpoint.
        assertEquals(0, stub.requests("/gateway/gift/free-gift/send-free-gift").size());
        // The free-gift card sends straight away: progress goes from 0 to 1 of 5 with exactly one
        // free-gift request.
        free.findViewById(R.id.sl_button).performClick();
        StubServerRule.await(() -> {
            layOut(cards, 1080, 600);
            return "1/5".equals(((TextView) cards.getChildAt(2).findViewById(R.id.tv_progress)).getText().toString());
        });
        assertEquals(1, stub.requests("/gateway/gift/free-gift/send-free-gift").size());
    }

    @Test
    public void taskUpdatePostedBeforeTheDialogOpensIsShown() {
        // A single card already at 7 of 10, posted as the whole task list.
        AnchorTaskCardDTO flowers = new AnchorTaskCardDTO();
        flowers.setId(1);
        flowers.setName("送花任务");
        flowers.setTarget(10);
        flowers.setFinishNum(7);
        List<AnchorTaskCardDTO> update = new ArrayList<>();
        update.add(flowers);
        // an update posted (sticky) before the dialog opens is shown once it opens
        EventBus.getDefault().postSticky(new EventMessage(EventMessage.MessageType.ANCHOR_TASK, update));
        // EventBus.getDefault() is shared by the whole process, so the sticky event is removed
        // even when an assertion fails; otherwise it would reach later tests.
        try {
            RecyclerView cards = openTaskDialog();
            // The posted list replaces the seeded three cards, leaving one row.
            assertEquals(1, cards.getAdapter().getItemCount());
            assertEquals("7/10", ((TextView) cards.getChildAt(0).findViewById(R.id.tv_progress)).getText().toString());
        } finally {
            EventBus.getDefault().removeAllStickyEvents();
        }
    }
}
