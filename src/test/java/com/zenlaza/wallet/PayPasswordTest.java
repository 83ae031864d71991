/*
 * Checks the pay password that guards paying from the balance on the wallet page. payFromBalance
 * picks the first recharge value and the pay method typed "yue"; awaitDialog waits for a dialog
 * fragment of a given class to have a view. The first test sets a password, then changes it twice:
 * once with a wrong old password and once with the right one. The second test seeds a password and
 * shows that a short or wrong entry charges nothing. The third runs the forgot-password flow,
 * whose captcha page answers from the WebView's own thread.
 */
package com.zenlaza.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.zenlaza.R;
import com.zenlaza.activity.MyWalletActivity;
import com.zenlaza.dialog.pay.PayPasswordForgetDialog;
import com.zenlaza.dialog.pay.PayPasswordSettingDialog;
import com.zenlaza.dialog.pay.PayYueDialog;
import com.zenlaza.entity.PayPlatformEntity;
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

import java.time.Duration;

/** The pay password behind "balance pay" on the wallet page: set, change, wrong ones refused. */
@RunWith(RobolectricTestRunner.class)
public class PayPasswordTest {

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

    /**
     * The server's live user record; tests both read it and write to it to seed a password or cash
     * before the wallet opens.
     */
    private JsonObject user() {
        return stub.state().find("users", "uid", Session.DEFAULT_UID);
    }

    private static View item(RecyclerView list, int position) {
        // A RecyclerView binds view holders only when laid out, so it is laid out at phone size
        // (1080 x 1920) before a holder is looked up.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Picks 6 yuan and taps "balance pay" (the double-tap guard's second passes first). */
    private static void payFromBalance(MyWalletActivity activity) {
        RecyclerView values = activity.findViewById(R.id.pay_recharge_recyclerview);
        RecyclerView platforms = activity.findViewById(R.id.pay_platform_recyclerview);
        StubServerRule.await(() -> values.getAdapter().getItemCount() > 1 && platforms.getAdapter().getItemCount() > 0);
        // Two seconds of main-looper time get past the double-tap guard, so the taps below are not
        // dropped when this helper runs a second time in one test.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        item(values, 0).performClick();
        // yue starts at -1 and is raised before each check, so it stops on the index of the first
        // platform typed "yue"; with "yue" at index 2, it reads 0, 1, then 2 and breaks.
        int yue = -1;
        for (Object p : ((BaseQuickAdapter<?, ?>) platforms.getAdapter()).getData()) {
            yue++;
            if ("yue".equals(((PayPlatformEntity) p).type)) break;
        }
        item(platforms, yue).performClick();
    }

    private static <T extends Fragment> T awaitDialog(FragmentManager fm, Class<T> type) {
        // A one-element array lets the waiting lambda store the fragment it finds, since a lambda
        // cannot assign a local variable.
        Fragment[] found = {null};
        StubServerRule.await(() -> {
            // A match must already have its view, because callers look up fields in it at once; if
            // several match, the last one in the list is kept.
            for (Fragment f : fm.getFragments()) if (type.isInstance(f) && f.getView() != null) found[0] = f;
            return found[0] != null;
        });
        return type.cast(found[0]);
    }

    private static void type(Fragment dialog, int id, String text) {
        ((EditText) dialog.getView().findViewById(id)).setText(text);
    }

    @Test
    public void firstBalancePayAsksForAPasswordThenChangingItNeedsTheOldOne() {
        Session.logIn(stub);
        MyWalletActivity activity = Robolectric.buildActivity(MyWalletActivity.class).setup().get();
        payFromBalance(activity);

        // No password yet: the set-password dialog comes first.
        PayPasswordSettingDialog set = awaitDialog(activity.getSupportFragmentManager(), PayPasswordSettingDialog.class);
        // With no password set yet, the old-password field is hidden.
        assertEquals(View.GONE, set.getView().findViewById(R.id.et_password_old).getVisibility());
        type(set, R.id.et_password_one, "123456");
        type(set, R.id.et_password_two, "123456");
        set.getView().findViewById(R.id.sl_right).performClick();
        Toasts.await("设置密码成功！");
        // The server now holds the password typed twice.
        assertEquals("123456", user().get("payPassword").getAsString());

        // Now balance pay opens the password pad; "change password" asks for the old one.
        payFromBalance(activity);
        PayYueDialog pad = awaitDialog(activity.getSupportFragmentManager(), PayYueDialog.class);
        pad.getView().findViewById(R.id.tv_change_password).performClick();
        // The change dialog is opened from the pad, so it sits in the pad's child fragment
        // manager, not the activity's.
        PayPasswordSettingDialog change = awaitDialog(pad.getChildFragmentManager(), PayPasswordSettingDialog.class);
        assertEquals(View.VISIBLE, change.getView().findViewById(R.id.et_password_old).getVisibility());
        // 111111 is not the stored 123456, so the change must be refused and the stored password
        // kept.
        type(change, R.id.et_password_old, "111111");
        type(change, R.id.et_password_one, "654321");
        type(change, R.id.et_password_two, "654321");
        change.getView().findViewById(R.id.sl_right).performClick();
        Toasts.await("原密码错误");
        assertEquals("123456", user().get("payPassword").getAsString());

        // Only the old field is retyped; the two new fields still hold 654321 from the refused
        // attempt.
        type(change, R.id.et_password_old, "123456");
        change.getView().findViewById(R.id.sl_right).performClick();
        Toasts.await("修改密码成功！");
        assertEquals("654321", user().get("payPassword").getAsString());
    }

    @Test
    public void aWrongPasswordOnThePadIsRefusedAndNothingIsCharged() {
        Session.logIn(stub);
        // Seeded before the activity opens, so the wallet goes straight to the password pad and
        // has 100 rmb to charge.
        user().addProperty("payPassword", "123456");
        user().addProperty("rmb", 100);
        long coins = user().get("balance").getAsLong();
        MyWalletActivity activity = Robolectric.buildActivity(MyWalletActivity.class).setup().get();
        payFromBalance(activity);
        PayYueDialog pad = awaitDialog(activity.getSupportFragmentManager(), PayYueDialog.class);
        EditText digits = pad.getView().findViewById(R.id.splitEdit);

        // Four digits fall short of a full six-digit password.
        digits.setText("1234");
        pad.getView().findViewById(R.id.sl_right).performClick();
        Toasts.await("请输入完整密码");

        digits.setText("999999");
        pad.getView().findViewById(R.id.sl_right).performClick();
        Toasts.await("支付密码错误");
        // Neither the rmb cash nor the coin balance moved, and the pad still has its view after
        // the refusal.
        assertEquals(100, user().get("rmb").getAsInt());
        assertEquals(coins, user().get("balance").getAsLong());
        assertNotNull(pad.getView());
    }

    /** "Forgot password" on the pad: the captcha page answers on the WebView's own thread and hides, and the code is sent. */
    @Test
    public void theForgotPasswordCaptchaPageHidesWhenThePageAnswers() throws Exception {
        Session.logIn(stub);
        user().addProperty("payPassword", "123456");
        MyWalletActivity activity = Robolectric.buildActivity(MyWalletActivity.class).setup().get();
        payFromBalance(activity);
        PayYueDialog pad = awaitDialog(activity.getSupportFragmentManager(), PayYueDialog.class);
        pad.getView().findViewById(R.id.tv_forget_password).performClick();
        PayPasswordForgetDialog forget = awaitDialog(pad.getChildFragmentManager(), PayPasswordForgetDialog.class);
        // Lets the forget dialog settle and gets past the double-tap guard before the send-code
        // tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        forget.getView().findViewById(R.id.send_validate_code_tv).performClick();
        WebView page = forget.getView().findViewById(R.id.webview);
        // A short idle lets the tap show the captcha WebView.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(View.VISIBLE, page.getVisibility());

        // The captcha answer comes from a thread other than the main one, as a WebView's
        // JavaScript bridge calls do.
        CaptchaPage.passFromTheBridgeThread(page);

        Toasts.await("验证码发送成功");
        assertEquals(View.GONE, page.getVisibility());
        // Hiding the page must leave no layout pass pending on the window's root.
        assertFalse(page.getRootView().isLayoutRequested());
    }
}
