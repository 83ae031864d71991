/*
 * Checks buying a noble tier against the server's record of the user's coin balance. The tierPage
 * helper waits for the pager to load its three tiers and the user's prices, then hands back one
 * tier's page view. The buy helper taps buy and then confirms in the dialog that opens. The first
 * test buys the first tier and traces the change through the server record, the page's button and
 * the account's local tier. The second test picks a tier that costs more than the balance and
 * checks that nothing is charged or recorded.
 */
package com.zenlaza.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.zenlaza.R;
import com.zenlaza.noble.view.NobleActivity;
import com.zenlaza.noble.view.NobleFragment;
import com.zenlaza.noble.view.NobleOpenSuccessDialog;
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
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Buying a noble tier; the price comes off the coin balance the server holds. */
@RunWith(RobolectricTestRunner.class)
public class NobleBuyTest {

    /**
     * Each test gets its own server state, which the helpers read through stub.state().
     */
    @Rule
    public StubServerRule stub = new StubServerRule();

    @Before
    public void freshTapGuard() {
        // Clears the remembered last tap so that the previous test's last tap does not count
        // against this test's first one.
        Taps.forgetLastTap();
    }

    @After
    public void logOut() {
        // AccountUtil is a single shared instance, so logging out here keeps one test's login from
        // carrying into the next.
        AccountUtil.instance().logoutNoJump();
    }

    private long balance() {
        // Reads the balance from the server's user record rather than from the screen, so the
        // checks see what the server actually charged.
        return stub.state().find("users", "uid", Session.DEFAULT_UID).get("balance").getAsLong();
    }

    /** The tier page at position, once the tiers and this user's prices arrived. */
    private static View tierPage(NobleActivity activity, int position) {
        ViewPager pager = activity.findViewById(R.id.vp_fragment);
        // Three tiers are expected, so the pager is not selected until the adapter exists and
        // holds all of them.
        StubServerRule.await(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 3);
        pager.setCurrentItem(position);
        // Lays out the window so the pager builds the selected page's fragment and view before
        // instantiateItem is asked for it.
        WalletScreens.layout(activity.getWindow().getDecorView());
        Fragment page = (Fragment) pager.getAdapter().instantiateItem(pager, position);
        assertTrue(page instanceof NobleFragment);
        TextView buy = page.getView().findViewById(R.id.buy_btn);
        // The buy label alone does not prove that prices came back; a non-empty first_open text is
        // also needed, because the first test reads its price from it.
        StubServerRule.await(() -> buy.getText().toString().equals("开通贵族")
                && ((TextView) page.getView().findViewById(R.id.first_open)).length() > 0);
        return page.getView();
    }

    private static void buy(View page) {
        page.findViewById(R.id.buy_btn).performClick();
        // The latest dialog is the purchase dialog opened by the tap just made.
        Dialog purchase = ShadowDialog.getLatestDialog();
        purchase.findViewById(R.id.dialog_sure_button).performClick();
    }

    @Test
    public void firstTierIsBoughtOffTheServerBalance() {
        Session.logIn(stub);
        // With 500 coins before a 300-coin purchase, the check below expects 500 - 300 = 200
        // afterwards.
        long before = balance();                         // 500
        NobleActivity activity = WalletScreens.launch(NobleActivity.class, NobleActivity::launch);
        View knight = tierPage(activity, 0);
        assertTrue(((TextView) knight.findViewById(R.id.first_open)).getText().toString().contains("300"));

        knight.findViewById(R.id.buy_btn).performClick();
        Dialog purchase = ShadowDialog.getLatestDialog();
        assertEquals("开通骑士", ((TextView) purchase.findViewById(R.id.noble_purchase_title)).getText().toString());
        assertEquals("300", ((TextView) purchase.findViewById(R.id.noble_purchase_price)).getText().toString());
        purchase.findViewById(R.id.dialog_sure_button).performClick();

        // The success dialog appears only after the purchase is answered, so the balance is read
        // after it and not straight after the tap.
        StubServerRule.await(() -> ShadowDialog.getLatestDialog() instanceof NobleOpenSuccessDialog);
        assertEquals(before - 300, balance());
        // Buying the first tier sets the server's nobleLevel to 1.
        assertEquals(1, stub.state().find("users", "uid", Session.DEFAULT_UID).get("nobleLevel").getAsInt());
        // The page turns into the renewal offer.
        StubServerRule.await(() -> ((TextView) knight.findViewById(R.id.buy_btn)).getText().toString().equals("续费贵族"));
        // Mine, when shown, refreshes the account and reads the tier held (升级贵族 for 去开通).
        AccountUtil.instance().updateUserAccountInfo(true);
        // The local account sees the new tier only after it is refreshed from the server, so this
        // waits for that refresh.
        StubServerRule.await(() -> AccountUtil.instance().getNobleLevel() == 1);
    }

    @Test
    public void aTierAboveTheBalanceIsRefusedAndNothingIsTaken() {
        Session.logIn(stub);
        // The tier at position 1 costs 1000, which is more than the 500 balance.
        long before = balance();                         // 500 < 1000
        NobleActivity activity = WalletScreens.launch(NobleActivity.class, NobleActivity::launch);
        buy(tierPage(activity, 1));

        Toasts.await("余额不足，请充值");
        assertEquals(before, balance());
        // Besides the unchanged balance, no purchase record may exist.
        assertEquals(0, stub.state().list("noblePurchases").size());
    }
}
