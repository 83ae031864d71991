/*
 * Robolectric tests for the beer lottery panel, opened from room 3001 or from the backpack's
 * copper key. A tap on the start button draws from the stub server, which takes a key and records
 * the win; key counts are read back from the panel's text views. The first test follows one draw
 * through the wheel, the result dialog and the prize history. The second pauses the Choreographer
 * so that frames come only as the main looper's clock advances, and checks that a tap during the
 * spin sends no second draw. The third uses an account with no keys.
 */
package com.zenlaza.player.extra;

import static com.zenlaza.player.extra.LiveRoomScreens.awaitFragmentView;
import static com.zenlaza.player.extra.LiveRoomScreens.openPortraitRoom;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import com.google.gson.JsonObject;
import com.zenlaza.R;
import com.zenlaza.activity.ZYTVMyPackageActivity;
import com.zenlaza.entity.LotteryPackage;
import com.zenlaza.dialog.live.playActive.lottery.BeerLotteryFragment;
import com.zenlaza.dialog.live.playActive.lottery.BeerLotteryHistoryDialog;
import com.zenlaza.dialog.live.playActive.lottery.BeerLotteryResultDialog;
import com.zenlaza.testing.Session;
import com.zenlaza.testing.StubServerRule;
import com.zenlaza.utils.AccountUtil;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** The room's beer lottery spends a key on the wheel and shows the prize, paid onto the balance. */
@RunWith(RobolectricTestRunner.class)
public class BeerLotteryTest {

    /**
     * A fresh stub server for each test; requests(path) counts the draw calls that the assertions
     * rely on.
     */
    @Rule
    public StubServerRule stub = new StubServerRule();

    @After
    public void logOut() {
        // Clears the logged-in account so the next test starts logged out.
        AccountUtil.instance().logoutNoJump();
    }

    /**
     * Opens room 3001, taps its beer lottery button and waits until the lottery fragment's view
     * exists.
     */
    private View openLottery() {
        FragmentActivity room = openPortraitRoom("3001");
        room.findViewById(R.id.sl_beer_lottery).performClick();
        return awaitFragmentView(room, BeerLotteryFragment.class);
    }

    /**
     * Reads the text of the TextView with that id inside the panel.
     */
    private static String text(View panel, int id) {
        return ((TextView) panel.findViewById(id)).getText().toString();
    }

    @Test
    public void drawSpendsAKeyAndPaysThePrize() {
        Session.logIn(stub);           // holds 2 copper, 1 silver and 1 golden key (seed/wallet.json)
        // Held as a live reference: the assertion after the draw reads balance from this same
        // object, which the stub server updates.
        JsonObject user = stub.state().find("users", "uid", "10001");
        long coins = user.get("balance").getAsLong();
        View panel = openLottery();
        // The key counts fill in from the server, so the test waits for the seeded 2 before it
        // draws.
        StubServerRule.await(() -> "2".equals(text(panel, R.id.beer_lottery_copper_key)));
        assertEquals("1", text(panel, R.id.beer_lottery_golden_key));

        panel.findViewById(R.id.lottery_start).performClick();
        // The copper count falling from 2 to 1 shows that the draw spent a copper key while the
        // silver and golden keys stayed.
        StubServerRule.await(() -> "1".equals(text(panel, R.id.beer_lottery_copper_key)));
        // The 10-coin prize is already on the balance while the wheel still turns, before the
        // clock is advanced.
        assertEquals(coins + 10, user.get("balance").getAsLong());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));     // the wheel stops
        StubServerRule.await(() -> ShadowDialog.getLatestDialog() instanceof BeerLotteryResultDialog);
        // The stub records each win; the first entry is this draw's prize.
        assertEquals("10米粒", stub.state().list("lotteryWins").get(0).getAsJsonObject().get("prizeName").getAsString());

        // 中奖记录 lists the prize above the expired 荧光棒.
        panel.findViewById(R.id.beer_lottery_history).performClick();
        StubServerRule.await(() -> ShadowDialog.getLatestDialog() instanceof BeerLotteryHistoryDialog);
        RecyclerView record = ShadowDialog.getLatestDialog().findViewById(R.id.beer_lottery_history);
        // Two rows: this draw's prize and the seeded expired item, with the new prize at index 0.
        StubServerRule.await(() -> record.getAdapter().getItemCount() == 2);
        assertEquals("10米粒", ((LotteryPackage) ((BaseQuickAdapter<?, ?>) record.getAdapter()).getData().get(0)).getPropName());
    }

    /**
     * Opened from the backpack's key (a room's danmaku thread moves the clock); frames come as the
     * clock runs, as on a device, so the wheel turns for its 4 s.
     */
    @Test
    public void aTapWhileTheWheelTurnsDrawsNothing() {
        Session.logIn(stub);           // 2 copper keys
        // The backpack is built directly and its decor laid out at 1080×1920 so that the prop list
        // binds rows.
        FragmentActivity backpack = Robolectric.buildActivity(ZYTVMyPackageActivity.class).setup().get();
        View decor = backpack.getWindow().getDecorView();
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 1080, 1920);
        RecyclerView props = backpack.findViewById(R.id.recyclerView);
        StubServerRule.await(() -> props.getAdapter().getItemCount() == 4);
        // Taps the row whose prop_name text is 铜钥匙, which opens the lottery panel over the
        // backpack.
        LiveRoomScreens.clickRow(props, R.id.prop_name, "铜钥匙");
        View panel = awaitFragmentView(backpack, BeerLotteryFragment.class);
        StubServerRule.await(() -> "2".equals(text(panel, R.id.beer_lottery_copper_key)));
        // The paused flag is static, so the finally block turns it off even when an assertion
        // fails; left on, it would hold back frames in later tests.
        ShadowChoreographer.setPaused(true);
        try {
            panel.findViewById(R.id.lottery_start).performClick();
            StubServerRule.await(() -> "1".equals(text(panel, R.id.beer_lottery_copper_key)));
            // One second into a 4-second spin.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            panel.findViewById(R.id.lottery_start).performClick();     // the wheel still turns
            // A condition that never holds makes this a plain 300 ms wait for any stray request to
            // arrive.
            StubServerRule.waitFor(() -> false, 300);
            assertEquals(1, stub.requests("/live-lottery/lottery/getLottery").size());
            // With 1 s already gone, 5 more seconds take the clock past the 4-second spin.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));     // the wheel stops
        } finally {
            ShadowChoreographer.setPaused(false);
        }
        StubServerRule.await(() -> ShadowDialog.getLatestDialog() instanceof BeerLotteryResultDialog);
        // Once the result is shown, a tap draws again: the request count goes from 1 to 2.
        panel.findViewById(R.id.lottery_start).performClick();     // the next draw
        StubServerRule.await(() -> stub.requests("/live-lottery/lottery/getLottery").size() == 2);
    }

    @Test
    public void withoutKeysNothingIsDrawn() {
        Session.logIn(stub, "10002");  // no keys
        View panel = openLottery();
        StubServerRule.await(() -> "0".equals(text(panel, R.id.beer_lottery_copper_key)));
        panel.findViewById(R.id.lottery_start).performClick();
        // A plain 300 ms wait, after which there is still no draw request at all.
        StubServerRule.waitFor(() -> false, 300);
        assertEquals(0, stub.requests("/live-lottery/lottery/getLottery").size());
    }
}
