/*
 * Both tests start from a logged-in stub session: one builds the wallet twice around a change to
 * the stub's user record, and the other shows the offer dialog fragment in a bare
 * FragmentActivity. Waits poll the stub's request log and the views, and the main looper is idled
 * wherever a fragment transaction or a posted update must run before a check.
 */
package com.zenlaza.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.zenlaza.R;
import com.zenlaza.activity.MyWalletActivity;
import com.zenlaza.dialog.live.playActive.firstrecharge.FirstRechargeDialogFragment;
import com.zenlaza.dialog.live.playActive.firstrecharge.FirstRechargeRuleDialogFragment;
import com.zenlaza.testing.Session;
import com.zenlaza.testing.StubServerRule;
import com.zenlaza.utils.AccountUtil;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The first-recharge offer. The wallet shows its banner while the server offers it; the offer
 * dialog (nothing in the app opens it: shown here the way its callers would) lists the server's
 * bonus items and leads to the wallet in first-recharge mode.
 */
@RunWith(RobolectricTestRunner.class)
public class FirstRechargeTest {

    @Rule
    public StubServerRule stub = new StubServerRule();

    @After
    public void logOut() {
        AccountUtil.instance().logoutNoJump();
    }

    @Test
    public void theWalletBannerFollowsTheServersOffer() {
        Session.logIn(stub);
        // setup() runs the lifecycle, and with it the wallet's request for the offer.
        MyWalletActivity wallet = Robolectric.buildActivity(MyWalletActivity.class).setup().get();
        View banner = wallet.findViewById(R.id.first_recharge);
        // Waiting for the request first keeps the banner check from passing or failing before the
        // server has answered.
        StubServerRule.await(() -> stub.requests("/gateway/asset/firstRecharge/chance").size() > 0);
        StubServerRule.await(() -> banner.getVisibility() == View.VISIBLE);

        // Once the user has recharged the server no longer offers it: the banner goes.
        stub.state().find("users", "uid", Session.DEFAULT_UID).addProperty("firstRecharged", true);
        // A new wallet, because the first one does not ask again; its request makes the count
        // exceed 1.
        MyWalletActivity again = Robolectric.buildActivity(MyWalletActivity.class).setup().get();
        StubServerRule.await(() -> stub.requests("/gateway/asset/firstRecharge/chance").size() > 1);
        // The request count shows only that the call was made; idling lets the answer's view
        // update run before the banner is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, again.findViewById(R.id.first_recharge).getVisibility());
    }

    @Test
    public void theOfferDialogListsTheBonusAndLeadsToTheWallet() {
        Session.logIn(stub);
        // Any FragmentActivity can host the dialog; no room screen is needed.
        FragmentActivity room = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The id passed here is the one the wallet intent carries at the end.
        FirstRechargeDialogFragment offer = FirstRechargeDialogFragment.newInstance("c100");
        offer.show(room.getSupportFragmentManager(), "first_recharge");
        // show() commits its transaction later; idling runs it, so getView() is not null.
        shadowOf(Looper.getMainLooper()).idle();
        View root = offer.getView();
        TextView first = root.findViewById(R.id.one_tv);
        // The bonus texts are empty until the server's item list arrives.
        StubServerRule.await(() -> first.length() > 0);
        assertEquals("新秀勋章x7", first.getText().toString());
        assertEquals("米粒x60", ((TextView) root.findViewById(R.id.four_tv)).getText().toString());
        // The fourth slot is shown because the server offers a fourth item.
        assertEquals(View.VISIBLE, root.findViewById(R.id.four_layout).getVisibility());

        root.findViewById(R.id.rule_tv).performClick();
        // The rules dialog is added through the child fragment manager; idling runs that
        // transaction.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(offer.getChildFragmentManager().findFragmentByTag("FirstRechargeRuleDialogFragment")
                instanceof FirstRechargeRuleDialogFragment);

        root.findViewById(R.id.recharge_iv).performClick();
        // The wallet is started for a result, so it is taken from that queue.
        Intent wallet = shadowOf(room).getNextStartedActivityForResult().intent;
        assertEquals(MyWalletActivity.class.getName(), wallet.getComponent().getClassName());
        // The extras put the wallet in first-recharge mode for the anchor given above.
        assertTrue(wallet.getBooleanExtra("isFirstRecharge", false));
        assertEquals("c100", wallet.getStringExtra("anchor_id"));
    }
}
