/*
 * Drives the portrait live room's gift panel in Robolectric against a stub server, then checks
 * both the screen and the server's recorded state. Each test logs in through Session, opens room
 * 3001 with openPortraitRoom, and opens the panel through openGiftPanel. It then taps views and
 * polls with awaitMoving, which advances the main looper so that posted and timed UI work runs,
 * before asserting on stub.state(). The seeded balance of 500 is the baseline for every check: a
 * 10-coin gift leaves 490, the 188-coin climb-top gift leaves 312, and refused or unpaid actions
 * leave 500.
 */
package com.zenlaza.player;

import static com.zenlaza.player.LiveRoomScreens.awaitMoving;
import static com.zenlaza.player.LiveRoomScreens.dialog;
import static com.zenlaza.player.LiveRoomScreens.openPortraitRoom;
import static com.zenlaza.player.LiveRoomScreens.pause;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.pingplusplus.android.PaymentActivity;

import com.zenlaza.R;
import com.zenlaza.dialog.AuthenticationDialog;
import com.zenlaza.dialog.CommonButtonNoticeDialog;
import com.zenlaza.dialog.ClimbTopGiftDialog;
import com.zenlaza.dialog.dialogFragment.CommonDialog;
import com.zenlaza.dialog.pay.PayDialog;
import com.zenlaza.gift.dialog.GiftNumDialog;
import com.zenlaza.player.activity.PortraitLivePlayerActivity;
import com.zenlaza.testing.CaptchaPage;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;

/** Send a gift from the room's gift panel; the server's balance pays for it. */
@RunWith(RobolectricTestRunner.class)
public class LiveRoomGiftTest {

    /**
     * A fresh stub server per test; tests seed it by editing stub.state() objects in place, and
     * read it back after the app's requests land.
     */
    @Rule
    public StubServerRule stub = new StubServerRule();

    @Before
    public void freshTapGuard() {
        // Runs before every test, so a tap remembered from an earlier test cannot make this test's
        // first click count as a double tap.
        Taps.forgetLastTap();
    }

    @After
    public void logOut() {
        // Clears the login without navigating anywhere, so the next test starts logged out unless
        // it calls Session.logIn itself.
        AccountUtil.instance().logoutNoJump();
    }

    /**
     * Clicks the room's gift button and waits for the panel dialog; this relies on the panel being
     * the newest CommonDialog that dialog() finds.
     */
    private static View openGiftPanel(PortraitLivePlayerActivity room) {
        room.findViewById(R.id.gift_window_btn).performClick();
        // The dialog fragment is attached after the click is handled, so reading it at once would
        // give null; polling while the clock moves lets the transaction run.
        awaitMoving(() -> dialog(room.getSupportFragmentManager(), CommonDialog.class) != null);
        return dialog(room.getSupportFragmentManager(), CommonDialog.class).getView();
    }

    /** The panel's first page of gifts, once the room's four gifts are in it. */
    private static RecyclerView giftGrid(View panel) {
        RecyclerView grid = panel.findViewById(R.id.p_gift_pager).findViewById(R.id.p_gift_grid_view);
        // Four items means the server's gift list has reached the adapter; openClimbTopDialog
        // depends on the climb-top gift being the fourth cell, index 3.
        awaitMoving(() -> grid.getAdapter().getItemCount() == 4);
        return grid;
    }

    @Test
    public void sentGiftIsPaidFromTheBalance() {
        // Logged-in users start at a balance of 500, and the first gift is preselected, so one
        // send should charge 10: 500 - 10 = 490.
        Session.logIn(stub);
        PortraitLivePlayerActivity room = openPortraitRoom("3001");
        View panel = openGiftPanel(room);
        RecyclerView grid = giftGrid(panel);

        panel.findViewById(R.id.p_send_gift).performClick();   // the first gift (鲜花, 10) is selected

        // The panel's balance label changes only after the send response arrives, so the test
        // waits for the text rather than asserting it straight away.
        awaitMoving(() -> "490".equals(((TextView) panel.findViewById(R.id.p_my_zy_icon_num)).getText().toString()));
        assertEquals(490, stub.state().find("users", "uid", Session.DEFAULT_UID).get("balance").getAsLong());
        // The first recorded send must name gift 101, the preselected first gift.
        assertEquals("101", stub.state().list("sentGifts").get(0).getAsJsonObject().get("giftId").getAsString());
        assertEquals("赠送成功", Toasts.latest());
        // The gift finishes the day's task 送出1个礼物 (ready to claim).
        assertEquals(1, stub.state().list("taskProgress").get(1).getAsJsonObject().get("status").getAsInt());
    }

    /** Closing the number picker without a choice sends the count the panel then shows. */
    @Test
    public void closingTheNumberPickerSendsTheCountShown() {
        Session.logIn(stub);
        PortraitLivePlayerActivity room = openPortraitRoom("3001");
        View panel = openGiftPanel(room);
        RecyclerView grid = giftGrid(panel);
        // A RecyclerView under Robolectric has no child views until it is measured and laid out,
        // so without these two calls getChildAt(0) would return null.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 1000);
        grid.getChildAt(0).performClick();                     // 鲜花 again: 2
        panel.findViewById(R.id.ll_selected_gift_num).performClick();
        awaitMoving(() -> dialog(room.getSupportFragmentManager(), GiftNumDialog.class) != null);
        // Dismissing, rather than picking an entry, is the case under test; the count is read
        // afterwards, so the assertion holds for whatever number the panel settles on.
        dialog(room.getSupportFragmentManager(), GiftNumDialog.class).dismiss();   // closed without a choice
        String shown = ((TextView) panel.findViewById(R.id.p_selected_gift_num_text)).getText().toString();

        panel.findViewById(R.id.p_send_gift).performClick();
        // The send is asynchronous; one entry in sentGifts means the server has handled it.
        awaitMoving(() -> stub.state().list("sentGifts").size() == 1);
        assertEquals(shown, stub.state().list("sentGifts").get(0).getAsJsonObject().get("num").getAsString());
    }

    /** A viewer whose gifts a site manager froze is refused with the app's frozen notice. */
    @Test
    public void frozenSenderIsRefused() {
        Session.logIn(stub);
        // The flag is set before the room opens, so the user the app loads already carries it.
        stub.state().find("users", "uid", Session.DEFAULT_UID).addProperty("giftFrozen", true);
        PortraitLivePlayerActivity room = openPortraitRoom("3001");
        View panel = openGiftPanel(room);
        RecyclerView grid = giftGrid(panel);
        panel.findViewById(R.id.p_send_gift).performClick();
        awaitMoving(() -> dialog(room.getSupportFragmentManager(), CommonButtonNoticeDialog.class) != null);
        TextView notice = dialog(room.getSupportFragmentManager(), CommonButtonNoticeDialog.class).getView().findViewById(R.id.tv_content);
        // Only the start of the notice is compared, so any text after that prefix does not affect
        // the check.
        assertTrue(notice.getText().toString().startsWith("您的账号存在异常已被冻结"));
        // An unchanged 500 shows that the refused send charged nothing.
        assertEquals(500, stub.state().find("users", "uid", Session.DEFAULT_UID).get("balance").getAsLong());
    }

    /** The climb-top gift opens its own dialog, which the month's recharge (¥100 of viewer_one) unlocks. */
    @Test
    public void climbTopGiftIsSentFromItsDialog() {
        Session.logIn(stub);
        PortraitLivePlayerActivity room = openPortraitRoom("3001");
        // Waits until the tip view is visible, because the dialog fills its text only after the
        // gift's price arrives.
        View climb = openClimbTopDialog(room, R.id.tv_tip);
        assertEquals("本次赠送将花费188米粒，增加5万人气！礼物价格有效期为60秒，请尽快赠送！", ((TextView) climb.findViewById(R.id.tv_tip)).getText().toString());
        climb.findViewById(R.id.sl_button).performClick();
        awaitMoving(() -> stub.state().list("sentGifts").size() == 1);
        // The climb-top gift costs 188 according to the tip, so 500 - 188 = 312.
        assertEquals(312, stub.state().find("users", "uid", Session.DEFAULT_UID).get("balance").getAsLong());
    }

    /** The climb-top gift on discount shows its discounted price with the coin's name. */
    @Test
    public void discountedClimbTopGiftShowsItsPriceInMili() {
        // Gift 104 is the climb-top gift. Its discount fields are set before login and before the
        // room opens, so the panel's gift list already carries the discounted price of 150.
        JsonObject crown = stub.state().find("gifts", "id", "104");
        crown.addProperty("discountFlag", true);
        crown.addProperty("priceDiscount", 150);
        Session.logIn(stub);
        PortraitLivePlayerActivity room = openPortraitRoom("3001");
        View climb = openClimbTopDialog(room, R.id.tv_price);
        assertEquals("150米粒", ((TextView) climb.findViewById(R.id.tv_price)).getText().toString());
    }

    /** Taps the climb-top gift (登顶王冠) in the room's gift panel; its dialog once the view {@code shown} shows. */
    private View openClimbTopDialog(PortraitLivePlayerActivity room, int shown) {
        // The grid is laid out first so that its fourth cell exists as a child view. The wait
        // needs both the dialog and the caller's view to be visible, so the returned view already
        // holds its loaded text.
        RecyclerView grid = giftGrid(openGiftPanel(room));
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 1000);
        grid.getChildAt(3).performClick();
        awaitMoving(() -> dialog(room.getSupportFragmentManager(), ClimbTopGiftDialog.class) != null
                && dialog(room.getSupportFragmentManager(), ClimbTopGiftDialog.class).getView().findViewById(shown).getVisibility() == View.VISIBLE);
        return dialog(room.getSupportFragmentManager(), ClimbTopGiftDialog.class).getView();
    }

    /** Recharging from the gift panel in the room goes through Ping++, whose "not paid" the pay dialog shows. */
    @Test
    public void rechargeFromTheGiftPanelIsOrderedButNotPaid() {
        Session.logIn(stub);
        PortraitLivePlayerActivity room = openPortraitRoom("3001");
        View panel = openGiftPanel(room);
        // Opens the pay dialog from the gift panel; its pager holds the amounts page and the
        // pay-methods page as children 0 and 1.
        panel.findViewById(R.id.p_want_to_pay).performClick();
        awaitMoving(() -> dialog(room.getSupportFragmentManager(), PayDialog.class) != null);
        View pay = dialog(room.getSupportFragmentManager(), PayDialog.class).getView();
        ViewPager pages = pay.findViewById(R.id.viewpager);
        RecyclerView amounts = pages.getChildAt(0).findViewById(R.id.recyclerview);
        RecyclerView methods = pages.getChildAt(1).findViewById(R.id.recycler);
        // More than one amount and at least one method means both lists have loaded, so the tap on
        // the first amount hits a real row.
        awaitMoving(() -> amounts.getAdapter().getItemCount() > 1 && methods.getAdapter().getItemCount() > 0);
        amounts.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        amounts.layout(0, 0, 1080, 1920);
        amounts.getChildAt(0).performClick();                 // 6 yuan
        pay.findViewById(R.id.sl_button).performClick();      // 下一步: the pay methods, Alipay first
        // After the first button tap the pager must be on page 1, the pay methods, because the
        // same button is tapped again next.
        assertEquals(1, pages.getCurrentItem());
        // The second tap lands on the same guarded button; without moving the clock past 1 s, the
        // guard would refuse it and no payment would start.
        pause();
        pay.findViewById(R.id.sl_button).performClick();      // 立即充值

        ShadowActivity shadow = shadowOf(room);
        ShadowActivity.IntentForResult[] payScreen = {null};
        // Drains every started-for-result intent and keeps the one aimed at PaymentActivity; any
        // other starts are discarded, and the loop polls until that one appears.
        awaitMoving(() -> {
            for (ShadowActivity.IntentForResult r; (r = shadow.getNextStartedActivityForResult()) != null; ) {
                if (PaymentActivity.class.getName().equals(r.intent.getComponent().getClassName())) payScreen[0] = r;
            }
            return payScreen[0] != null;
        });
        ShadowActivity.IntentForResult started = payScreen[0];
        // The payment screen (stand-in) answers at once and closes; its answer goes back to the room.
        ActivityController<PaymentActivity> payment = Robolectric.buildActivity(PaymentActivity.class, started.intent).create();
        int code = shadowOf(payment.get()).getResultCode();
        Intent answer = shadowOf(payment.get()).getResultIntent();
        payment.destroy();
        shadow.receiveResult(started.intent, code, answer);
        Toasts.await("支付未完成");
        JsonObject order = stub.state().list("payOrders").get(0).getAsJsonObject();
        assertEquals("alipay", order.get("channel").getAsString());
        // The order must record the 6-yuan amount picked on the first page, on the alipay channel
        // and still unpaid, and the balance must stay 500.
        assertEquals(6, order.get("totalFee").getAsInt());
        assertEquals("unpaid", order.get("status").getAsString());
        assertEquals(500, stub.state().find("users", "uid", Session.DEFAULT_UID).get("balance").getAsLong());
    }

    /**
     * A gift refused for a risky login (code 10007) opens the SMS check; its captcha page answers on
     * the WebView's own thread, and the page gets out of the way of the code boxes.
     */
    @Test
    public void theSmsCheckCaptchaPageHidesWhenThePageAnswers() throws Exception {
        Session.logIn(stub);
        PortraitLivePlayerActivity room = openPortraitRoom("3001");
        // Shows the SMS check dialog directly at full size, with outside taps not cancelling it,
        // instead of reaching it through a refused gift.
        AuthenticationDialog.newInstance().setSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                .setOutCancel(false).show(room.getSupportFragmentManager());
        awaitMoving(() -> dialog(room.getSupportFragmentManager(), AuthenticationDialog.class) != null);
        WebView page = dialog(room.getSupportFragmentManager(), AuthenticationDialog.class).getView().findViewById(R.id.webview);
        // Lets the dialog settle for 100 ms; the captcha WebView must be visible before the page
        // answers.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(View.VISIBLE, page.getVisibility());

        // The page's answer arrives from a thread other than the main one, the path the dialog has
        // to handle.
        CaptchaPage.passFromTheBridgeThread(page);

        Toasts.await("验证码已发送");
        assertEquals(View.GONE, page.getVisibility());
        // The page is gone and no layout is still pending, so hiding it has already been laid out
        // and the code boxes are no longer covered.
        assertFalse(page.getRootView().isLayoutRequested());
    }
}
