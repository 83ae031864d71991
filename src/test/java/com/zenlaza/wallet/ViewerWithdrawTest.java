/*
 * Checks withdrawing a viewer's red-packet cash to WeChat within the limits set by the screen and
 * the server. openWithdraw logs in as the seeded viewer, agrees to the service terms on the
 * balance hub, and starts the withdraw screen from the intent the hub asked for. withdraw enters
 * an amount and submits it. One test sees 50 yuan go through and the stored cash drop; the other
 * is refused first by the per-withdrawal range and then by the server's daily cap.
 */
package com.zenlaza.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.zenlaza.R;
import com.zenlaza.activity.ZYTVMyBalanceActivity;
import com.zenlaza.rewards.ui.BalanceEntranceActivity;
import com.zenlaza.testing.Session;
import com.zenlaza.testing.StubServerRule;
import com.zenlaza.testing.Taps;
import com.zenlaza.testing.Toasts;
import com.zenlaza.utils.AccountUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** A viewer takes red-packet cash out to WeChat, within the quota the server sets. */
@RunWith(RobolectricTestRunner.class)
public class ViewerWithdrawTest {

    @Rule
    public StubServerRule stub = new StubServerRule();

    @Before
    public void freshTapGuard() {
        Taps.forgetLastTap();
    }

    @After
    public void logOut() {
        AccountUtil.instance().logoutNoJump();
    }

    /** viewer_two: WeChat bound, real name checked and 300.00 yuan of red-packet cash (seed/login.json). */
    private static final String VIEWER = "10002";

    /**
     * The seeded viewer's live user record in the server state.
     */
    private JsonObject user() {
        return stub.state().find("users", "uid", VIEWER);
    }

    /** The seeded viewer on the withdraw screen. */
    private ZYTVMyBalanceActivity openWithdraw() {
        Session.logIn(stub, VIEWER);
        BalanceEntranceActivity hub = WalletScreens.launch(BalanceEntranceActivity.class,
                host -> BalanceEntranceActivity.launch(host, false));
        // The hub shows the viewer's red-packet cash as 300.00, matching the 30000 stored in rmb.
        assertEquals("300.00", ((TextView) hub.findViewById(R.id.txt_account_hongbao)).getText().toString());

        hub.findViewById(R.id.layout_withdraw_to_wx).performClick();
        // The first tap is refused until the service terms are accepted; tapping txt_read accepts
        // them.
        Toasts.await("请先阅读并同意提取服务协议");
        hub.findViewById(R.id.txt_read).performClick();
        hub.findViewById(R.id.layout_withdraw_to_wx).performClick();
        // The hub starts the withdraw screen for a result, and that same intent is used to build
        // the screen.
        Intent started = shadowOf(hub).getNextStartedActivityForResult().intent;
        ZYTVMyBalanceActivity screen = Robolectric.buildActivity(ZYTVMyBalanceActivity.class, started).setup().get();
        TextView perDay = screen.findViewById(R.id.max_num_per_day);
        // The daily-limit text is filled in from the server, so waiting for it means the quota has
        // arrived.
        StubServerRule.await(() -> perDay.getText().toString().equals("每日提取最高金额500元"));
        return screen;
    }

    private static void withdraw(ZYTVMyBalanceActivity screen, String yuan) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));     // past the double-tap guard
        ((EditText) screen.findViewById(R.id.withdraw_edit)).setText(yuan);
        screen.findViewById(R.id.go_to_withdraw).performClick();
    }

    @Test
    public void withinTheQuotaTheCashGoesToWeChat() {
        ZYTVMyBalanceActivity screen = openWithdraw();
        assertEquals("300.00", ((TextView) screen.findViewById(R.id.my_balance)).getText().toString());
        withdraw(screen, "50");

        Toasts.await("提取成功，稍后发放");
        assertTrue(screen.isFinishing());
        // The screen finishes with result code 2001 after a successful withdrawal.
        assertEquals(2001, shadowOf(screen).getResultCode());
        JsonObject w = stub.state().list("withdrawals").get(0).getAsJsonObject();
        // 50 yuan is stored as 5000, so the viewer's 30000 drops to 30000 - 5000 = 25000.
        assertEquals(5000, w.get("num").getAsLong());
        assertEquals("wx", w.get("arrivalType").getAsString());
        assertEquals(25000, user().get("rmb").getAsLong());
    }

    @Test
    public void overTheSingleOrDailyQuotaIsRefused() {
        ZYTVMyBalanceActivity screen = openWithdraw();
        // 250 is outside the 1 to 200 yuan range for one withdrawal, so no request reaches the
        // server.
        withdraw(screen, "250");                                             // over 200 a time
        Toasts.await("提取金额必须在1至200元之间");
        assertEquals(0, stub.requests("/gateway/asset/withdraw/apply/user").size());

        // 480 yuan already taken today: 50 more passes the screen, the server's daily cap refuses it.
        JsonObject earlier = new JsonObject();
        earlier.addProperty("uid", VIEWER);
        // 48000 is 480 yuan; adding 50 yuan (5000) makes 53000, which is over the 500-yuan daily
        // cap (50000).
        earlier.addProperty("num", 48000);
        earlier.addProperty("arrivalType", "wx");
        // Stamped with the current time, so it counts as taken today.
        earlier.addProperty("time", System.currentTimeMillis());
        stub.state().add("withdrawals", earlier);
        withdraw(screen, "50");
        Toasts.await("超出每日提取额度");
        // The cash stays at 30000, and the seeded withdrawal is still the only one.
        assertEquals(30000, user().get("rmb").getAsLong());
        assertEquals(1, stub.state().list("withdrawals").size());
    }
}
