/*
 * Checks coin recharges on the wallet page that end unpaid, one test for each pay route. The item
 * helper lays out a list so its row views exist, and pay picks the first recharge value and the
 * method with a given type string. The Alipay test starts the payment activity from the intent the
 * wallet asked for, feeds its "fail" result back, and checks the toast, the unpaid order and the
 * unchanged coin balance. The second test sees WeChat refused before any order is made, then
 * checks that UnionPay ends unpaid in the same way.
 */
package com.zenlaza.wallet;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.pingplusplus.android.PaymentActivity;
import com.zenlaza.R;
import com.zenlaza.activity.MyWalletActivity;
import com.zenlaza.entity.PayPlatformEntity;
import com.zenlaza.testing.Session;
import com.zenlaza.testing.StubServerRule;
import com.zenlaza.testing.Taps;
import com.zenlaza.testing.Toasts;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;

/** Recharging coins on the wallet page; each pay method ends in the app's answer to "not paid". */
@RunWith(RobolectricTestRunner.class)
public class WalletRechargeTest {

    @Rule
    public StubServerRule stub = new StubServerRule();

    @Before
    public void freshTapGuard() {
        // Clears the remembered last tap so that the first tap in this test is not taken for a
        // double tap.
        Taps.forgetLastTap();
    }

    private static View item(RecyclerView list, int position) {
        // A RecyclerView creates view holders only after measure and layout, so without this
        // findViewHolderForAdapterPosition would have no row to return.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void alipayThroughPingppIsNotPaidAndTheBalanceStays() {
        Session.logIn(stub);
        // The coin balance before the recharge, read from the server's record of user 10001.
        long before = stub.state().find("users", "uid", "10001").get("balance").getAsLong();
        ActivityController<MyWalletActivity> controller = Robolectric.buildActivity(MyWalletActivity.class).setup();
        MyWalletActivity activity = controller.get();
        RecyclerView values = activity.findViewById(R.id.pay_recharge_recyclerview);
        RecyclerView platforms = activity.findViewById(R.id.pay_platform_recyclerview);
        // Recharge values and pay methods load from the server, so nothing is tapped until both
        // lists have rows.
        StubServerRule.await(() -> values.getAdapter().getItemCount() > 1 && platforms.getAdapter().getItemCount() > 0);
        // The coin count is shown exactly as stored, with no formatting.
        assertEquals(String.valueOf(before), ((TextView) activity.findViewById(R.id.my_zy_icons)).getText().toString());

        item(values, 0).performClick();          // 6 yuan
        item(platforms, 0).performClick();       // Alipay (through Ping++)
        ShadowActivity shadow = shadowOf(activity);
        // The wallet starts the payment screen for a result only after the order request, hence
        // the wait.
        StubServerRule.await(() -> shadow.peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult started = shadow.getNextStartedActivityForResult();

        // The payment screen (stand-in) answers at once; its answer goes back to the wallet.
        Activity payment = Robolectric.buildActivity(PaymentActivity.class, started.intent).create().get();
        // The payment activity sets its result while being created, and that result carries
        // pay_result "fail".
        Intent answer = shadowOf(payment).getResultIntent();
        assertEquals("fail", answer.getStringExtra("pay_result"));
        // Hands the "fail" answer back to the wallet, which shows the not-completed toast.
        shadow.receiveResult(started.intent, shadowOf(payment).getResultCode(), answer);
        Toasts.await("支付未完成");

        JsonObject order = stub.state().list("payOrders").get(0).getAsJsonObject();
        assertEquals("unpaid", order.get("status").getAsString());
        // The 6-yuan choice is recorded as a totalFee of 6.
        assertEquals(6, order.get("totalFee").getAsInt());
        assertEquals("alipay", order.get("channel").getAsString());
        // An unpaid order leaves the coin balance exactly as it was.
        assertEquals(before, stub.state().find("users", "uid", "10001").get("balance").getAsLong());
    }

    /** Picks 6 yuan and the pay method of the given type (past the double-tap guard). */
    private static void pay(MyWalletActivity activity, String type) {
        RecyclerView values = activity.findViewById(R.id.pay_recharge_recyclerview);
        RecyclerView platforms = activity.findViewById(R.id.pay_platform_recyclerview);
        // pay runs twice in one test, so two seconds of looper time must pass for the second round
        // of taps to get past the double-tap guard.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        item(values, 0).performClick();
        // position stops at the first method whose type matches; with no match, it ends equal to
        // the list size.
        int position = 0;
        for (Object p : ((BaseQuickAdapter<?, ?>) platforms.getAdapter()).getData()) {
            if (type.equals(((PayPlatformEntity) p).type)) break;
            position++;
        }
        item(platforms, position).performClick();
    }

    @Test
    public void weChatAndUnionPayEndInTheAppsNotPaidAnswers() {
        Session.logIn(stub);
        MyWalletActivity activity = Robolectric.buildActivity(MyWalletActivity.class).setup().get();
        RecyclerView values = activity.findViewById(R.id.pay_recharge_recyclerview);
        RecyclerView platforms = activity.findViewById(R.id.pay_platform_recyclerview);
        StubServerRule.await(() -> values.getAdapter().getItemCount() > 1 && platforms.getAdapter().getItemCount() > 0);

        // WeChat Pay: WeChat is not installed here, so no order is made
        pay(activity, "Wechat");
        // Without WeChat installed, the wallet stops at a toast before creating any order.
        Toasts.await("请先安装微信客户端");
        // No order may exist yet.
        assertEquals(0, stub.state().list("payOrders").size());

        // UnionPay goes through Ping++, which answers "not paid"
        pay(activity, "upacp");
        // UnionPay is started for a result the same way as Alipay in the first test.
        ShadowActivity shadow = shadowOf(activity);
        StubServerRule.await(() -> shadow.peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult started = shadow.getNextStartedActivityForResult();
        Activity payment = Robolectric.buildActivity(PaymentActivity.class, started.intent).create().get();
        shadow.receiveResult(started.intent, shadowOf(payment).getResultCode(), shadowOf(payment).getResultIntent());
        Toasts.await("支付未完成");
        // WeChat made no order, so the first order is the UnionPay one.
        JsonObject order = stub.state().list("payOrders").get(0).getAsJsonObject();
        assertEquals("upacp", order.get("channel").getAsString());
        assertEquals("unpaid", order.get("status").getAsString());
    }
}
