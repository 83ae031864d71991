/*
 * Checks how an anchor tops up the red-packet balance through Ping++ with Alipay. open logs in as
 * the anchor, starts the red-packet wallet and waits for the pay methods; pay enters an amount and
 * taps the method of a given type. The test first sees a too-small amount refused. Then it checks
 * that the order is recorded as unpaid after a "fail" answer. Finally it marks the order paid on
 * the server and waits for the wallet to show the credited balance.
 */
package com.zenlaza.wallet;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.pingplusplus.android.PaymentActivity;
import com.zenlaza.R;
import com.zenlaza.activity.RedPacketWalletActivity;
import com.zenlaza.entity.PayPlatformEntity;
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
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;

/** An anchor tops up the red-packet balance; the payment host (stand-in) answers "not paid". */
@RunWith(RobolectricTestRunner.class)
public class RedPacketTopUpTest {

    /**
     * The uid this test logs in as, whose user record is also read and changed directly.
     */
    private static final String ANCHOR = "20001";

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

    /** The red-packet wallet as the Mine page opens it for an anchor. */
    private RedPacketWalletActivity open() {
        Session.logIn(stub, ANCHOR);
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), RedPacketWalletActivity.class);
        intent.putExtra("cid", "");
        RedPacketWalletActivity wallet = Robolectric.buildActivity(RedPacketWalletActivity.class, intent).setup().get();
        RecyclerView platforms = wallet.findViewById(R.id.pay_platform_recyclerview);
        // The pay methods come from the server, so the wallet is handed back only once at least
        // one is listed.
        StubServerRule.await(() -> platforms.getAdapter().getItemCount() > 0);
        return wallet;
    }

    private static void pay(RedPacketWalletActivity wallet, String yuan, String type) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));     // past the double-tap guard
        ((EditText) wallet.findViewById(R.id.recharge_redpacket_value)).setText(yuan);
        RecyclerView platforms = wallet.findViewById(R.id.pay_platform_recyclerview);
        // position counts the entries before the first one of the given type; with Alipay first,
        // it stays 0.
        int position = 0;
        for (Object p : ((BaseQuickAdapter<?, ?>) platforms.getAdapter()).getData()) {
            if (type.equals(((PayPlatformEntity) p).type)) break;
            position++;
        }
        // Lays out the list so a view holder exists for the chosen position.
        WalletScreens.layout(platforms);
        platforms.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    @Test
    public void alipayTopUpIsOrderedButNotPaid() {
        RedPacketWalletActivity wallet = open();
        // The server holds 50000 rmb for the anchor (checked below), shown here as 500.00 yuan, so
        // the display is the stored value divided by 100.
        assertEquals("500.00", ((TextView) wallet.findViewById(R.id.user_redpacket)).getText().toString());
        for (Object p : ((BaseQuickAdapter<?, ?>) ((RecyclerView) wallet.findViewById(R.id.pay_platform_recyclerview)).getAdapter()).getData()) {
            // Balance pay must not be among the methods offered for a top-up.
            if ("yue".equals(((PayPlatformEntity) p).type)) throw new AssertionError("balance pay offered for a top-up");
        }

        pay(wallet, "3", "Alipay");
        // 3 yuan is below the 6-yuan minimum, so no payment screen is started.
        Toasts.await("充值金额不能少于6元,请重新选择");

        pay(wallet, "10", "Alipay");
        ShadowActivity shadow = shadowOf(wallet);
        StubServerRule.await(() -> shadow.peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult started = shadow.getNextStartedActivityForResult();
        // Creating the payment activity with the wallet's intent is enough for it to set its
        // result, which carries pay_result "fail".
        Activity payment = Robolectric.buildActivity(PaymentActivity.class, started.intent).create().get();
        assertEquals("fail", shadowOf(payment).getResultIntent().getStringExtra("pay_result"));
        // Hands the payment screen's result back to the wallet, as the system would when it
        // closes.
        shadow.receiveResult(started.intent, shadowOf(payment).getResultCode(), shadowOf(payment).getResultIntent());

        JsonObject order = stub.state().list("payOrders").get(0).getAsJsonObject();
        // The 10 entered on screen is recorded as a totalFee of 10, in yuan.
        assertEquals(10, order.get("totalFee").getAsInt());
        assertEquals("alipay", order.get("channel").getAsString());
        assertEquals("unpaid", order.get("status").getAsString());
        JsonObject anchor = stub.state().find("users", "uid", ANCHOR);
        // Nothing was credited: the anchor still holds 50000.
        assertEquals(50000, anchor.get("rmb").getAsInt());

        // Only here, by the test: the payment server reports the order paid and credits it; the
        // wallet then shows the new balance from the server.
        order.addProperty("status", "paid");
        // 50000 plus 10 yuan counted in hundredths (1000) gives 51000, which the wallet should
        // show as 510.00.
        anchor.addProperty("rmb", 51000);
        Intent paid = new Intent().putExtra("pay_result", "success");
        shadow.receiveResult(started.intent, Activity.RESULT_OK, paid);
        Toasts.await("充值成功");
        TextView balance = wallet.findViewById(R.id.user_redpacket);
        StubServerRule.await(() -> {
            // The looper is idled inside the wait so the balance refresh that follows the success
            // answer can run and update the text.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return balance.getText().toString().equals("510.00");
        });
    }
}
