/*
 * Drives the bank-card and gift-wage screens end to end against the stub server, through the same
 * chain of activities a person taps through. Each next screen is built from the intent the one
 * before it fired, after checking its class name, and waits poll until a screen shows the server's
 * data. The assertions then read the stub's JSON state, so the test checks both what the screens
 * show and what the server recorded. The tap guard is reset before each test and the session is
 * logged out after it.
 */
package com.zenlaza.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.zenlaza.R;
import com.zenlaza.anchor.ui.AddBankCardActivity;
import com.zenlaza.anchor.ui.MyBankCardActivity;
import com.zenlaza.anchor.ui.WithdrawToBankActivity;
import com.zenlaza.rewards.ui.BalanceEntranceActivity;
import com.zenlaza.testing.Session;
import com.zenlaza.testing.StubServerRule;
import com.zenlaza.testing.Taps;
import com.zenlaza.testing.Toasts;
import com.zenlaza.user.ui.SafetyEnsureActivity;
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
import org.robolectric.shadows.ShadowDialog;

/** An anchor binds a bank card and takes gift wages out to it; without a card it is refused. */
@RunWith(RobolectricTestRunner.class)
public class AnchorWagesTest {

    /**
     * Uid of the seeded anchor account that logs in and whose records are read.
     */
    private static final String ANCHOR = "20001";

    @Rule
    public StubServerRule stub = new StubServerRule();

    @Before
    public void freshTapGuard() {
        // Many performClick calls follow close together; clearing the guard keeps the first from
        // being refused because of a tap stored by an earlier test.
        Taps.forgetLastTap();
    }

    @After
    public void logOut() {
        // Undoes Session.logIn, so that a later test does not start with this test's account.
        AccountUtil.instance().logoutNoJump();
    }

    private JsonObject anchor() {
        // Looked up anew on each call, so it sees the changes the server made during the test.
        return stub.state().find("users", "uid", ANCHOR);
    }

    private static <T extends Activity> ActivityController<T> startedFrom(Activity from, Class<T> type) {
        // Only peeks, so the intent stays queued; a wrong target class fails the assertion before
        // any screen is built.
        Intent intent = shadowOf(from).peekNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // setup() runs the new activity through create, start and resume, as a real launch would.
        return Robolectric.buildActivity(type, intent).setup();
    }

    @Test
    public void aCardIsAddedThenGiftWagesGoToIt() {
        // The seeded anchor (real name 李四, 356.50 yuan of gift wages) without its seeded card.
        stub.state().list("bankCards").remove(stub.state().find("bankCards", "uid", ANCHOR));
        // The login comes after the card is removed, so the screens never see the seeded card.
        Session.logIn(stub, ANCHOR);

        BalanceEntranceActivity hub = WalletScreens.launch(BalanceEntranceActivity.class,
                host -> BalanceEntranceActivity.launch(host, true));
        TextView gift = hub.findViewById(R.id.txt_account_liwu);
        // 356.50 yuan of gift wages shows as "356.5".
        StubServerRule.await(() -> gift.getText().toString().equals("356.5"));
        hub.findViewById(R.id.txt_read).performClick();
        hub.findViewById(R.id.layout_withdraw_to_bank).performClick();
        ActivityController<WithdrawToBankActivity> withdrawing = startedFrom(hub, WithdrawToBankActivity.class);
        WithdrawToBankActivity withdraw = withdrawing.get();
        StubServerRule.await(() -> ((TextView) withdraw.findViewById(R.id.txt_sum_gift)).getText().toString().equals("356.5"));

        // No card yet: refused on the screen.
        ((EditText) withdraw.findViewById(R.id.edit_num)).setText("100");
        withdraw.findViewById(R.id.txt_submit).performClick();
        // The refusal comes from the screen itself: no card is bound yet.
        Toasts.await("请先绑定银行卡");

        // My bank card -> add: the SMS safety check (its own screen) answers OK, then the card form.
        withdraw.findViewById(R.id.txt_my_card).performClick();
        MyBankCardActivity cards = startedFrom(withdraw, MyBankCardActivity.class).get();
        StubServerRule.await(() -> cards.findViewById(R.id.layout_no_card).getVisibility() == View.VISIBLE);
        cards.findViewById(R.id.txt_add_card).performClick();
        // Taken from the for-result queue; feeding RESULT_OK back below makes the cards screen go
        // on to the card form.
        ShadowActivity.IntentForResult safety = shadowOf(cards).getNextStartedActivityForResult();
        assertEquals(SafetyEnsureActivity.class.getName(), safety.intent.getComponent().getClassName());
        shadowOf(cards).receiveResult(safety.intent, Activity.RESULT_OK, null);
        AddBankCardActivity add = startedFrom(cards, AddBankCardActivity.class).get();
        // The form fills the account's real name from the server; the test types only the card
        // number and phone.
        StubServerRule.await(() -> ((TextView) add.findViewById(R.id.txt_add_user_name)).length() > 0);
        ((EditText) add.findViewById(R.id.edit_cardno)).setText("6222020200112233445");
        ((EditText) add.findViewById(R.id.edit_phone)).setText("13900000001");
        add.findViewById(R.id.txt_add).performClick();
        Toasts.await("银行卡添加成功");
        // On success the form closes itself.
        assertTrue(add.isFinishing());
        JsonObject card = stub.state().find("bankCards", "uid", ANCHOR);
        assertEquals("6222020200112233445", card.get("bankCardNo").getAsString());
        // The stored real name is the account's, not one typed on the form.
        assertEquals("李四", card.get("userRealName").getAsString());

        // Back on the withdraw screen the card shows; 100 yuan of gift wages go to it.
        withdrawing.pause().resume();
        TextView tail = withdraw.findViewById(R.id.txt_card_tail);
        // The tail is the card number's last four digits, 3445.
        StubServerRule.await(() -> tail.getText().toString().equals("尾号3445"));
        withdraw.findViewById(R.id.txt_submit).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        // Submitting now opens a confirm dialog in place of the earlier refusal; it states the
        // amount and the card tail.
        assertEquals("确认提取100元到尾号3445的银行卡？",
                ((TextView) confirm.getWindow().findViewById(R.id.txt_msg1)).getText().toString());
        confirm.getWindow().findViewById(R.id.dialog_positive_button).performClick();
        // The toast that follows a confirmed withdrawal.
        Toasts.await("客服QQ已复制至剪贴板");
        // Wages are kept in fen: 35650 − 10000 = 25650, that is 356.50 − 100 yuan.
        assertEquals(25650, anchor().get("giftSalary").getAsLong());
        JsonObject w = stub.state().list("withdrawals").get(0).getAsJsonObject();
        // The 100 yuan typed is stored as 10000 fen.
        assertEquals(10000, w.get("num").getAsLong());
        assertEquals("2", w.get("withdrawType").getAsString());
    }
}
