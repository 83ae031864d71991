/*
 * Sends a room red packet from the anchor centre through the stub server and checks what the form,
 * the server and the balance show. The first test walks the full path: a count below 10 is refused
 * locally, and the server's tax tip is confirmed. A six-digit password is entered in a child
 * dialog, then the new packet and the reduced balance are read from the server state. The second
 * test checks how the total amount is shown when the typed amount starts with a point. Both tests
 * must get past a double-tap guard on the form's buttons before their clicks count.
 */
package com.zenlaza.anchor;

import static com.zenlaza.anchor.AnchorBroadcastingTest.awaitMoving;
import static com.zenlaza.anchor.AnchorBroadcastingTest.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.zenlaza.R;
import com.zenlaza.activity.anchor.AnchorOnlyActivity;
import com.zenlaza.dialog.HongbaoDialog;
import com.zenlaza.dialog.HongbaoPushDialog;
import com.zenlaza.testing.Session;
import com.zenlaza.testing.StubServerRule;
import com.zenlaza.testing.Toasts;
import com.zenlaza.utils.BasicToolUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;


/** The anchor sends a room red packet from the anchor centre; the money leaves the balance. */
@RunWith(RobolectricTestRunner.class)
public class AnchorRedPacketTest {

    /**
     * A fresh stub server; the first test writes the anchor's balance and password into its state.
     */
    @Rule
    public StubServerRule stub = new StubServerRule();

    /**
     * Sleeps in real time rather than advancing Robolectric's clock, because this guard reads the
     * wall clock. 1100 ms is just over one second. An interrupt fails the test instead of being
     * swallowed.
     */
    private static void sleepPastClickGuard() {
        try {
            Thread.sleep(1100);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * setText runs the field's text watchers as typing would, which is what updates the totals
     * shown on the form.
     */
    private static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    @Test
    public void packetIsCheckedTaxConfirmedPaidWithPasswordAndOpensInTheRoom() {
        Session.logIn(stub, "20001");
        // The test reads this same object again at the end, so it relies on find returning the
        // live state entry the server updates.
        JsonObject anchor = stub.state().find("users", "uid", "20001");
        // 50000 hundredths is 500.00.
        anchor.addProperty("rmb", 50000); // the red-packet balance, in hundredths
        anchor.addProperty("payPassword", "123456");
        // Counted before sending, so the wait below looks for exactly one new packet.
        int packetsBefore = stub.state().list("roomRedPackets").size();

        AnchorOnlyActivity centre = Robolectric.buildActivity(AnchorOnlyActivity.class).setup().get();
        centre.findViewById(R.id.ll_active_setting_red_package).performClick();
        awaitMoving(() -> shown(centre, HongbaoDialog.class) != null);
        HongbaoDialog packet = shown(centre, HongbaoDialog.class);
        View form = packet.getView();
        // The form has finished loading once its time field shows this value; inputs typed earlier
        // could be lost.
        awaitMoving(() -> "立即开抢".equals(((TextView) form.findViewById(R.id.tv_time)).getText().toString()));
        assertEquals("所有观众", ((TextView) form.findViewById(R.id.tv_parameter)).getText().toString());

        // fewer than 10 packets are refused before any request
        type(form, R.id.et_money, "100");
        type(form, R.id.et_num, "5");
        form.findViewById(R.id.btn_push).performClick();
        Toasts.await("红包个数不能少于10个");
        assertTrue(stub.requests("/sports-activity/red/packet/tip").isEmpty());
        // the send button's double-tap guard reads the wall clock
        sleepPastClickGuard();

        type(form, R.id.et_num, "10");
        // The form's total for 100 entered with 10 packets reads "100.00", two decimals.
        assertEquals("100.00", ((TextView) form.findViewById(R.id.tv_money)).getText().toString());
        form.findViewById(R.id.btn_push).performClick();
        // the server's tax tip is confirmed
        awaitMoving(() -> confirmButton(centre) != null);
        TextView go = confirmButton(centre);
        // Worked numbers: 5.00 tax on 100.00 leaves 95.00 actually sent, the sendMoney checked at
        // the end.
        assertEquals("本次红包扣税5.00，实发红包金额95.00元，是否继续", messageOf(centre));
        go.performClick();

        // The password dialog is a child of the red-packet dialog, so it is looked for in that
        // dialog's child manager, not the activity's.
        awaitMoving(() -> child(packet.getChildFragmentManager(), HongbaoPushDialog.class) != null);
        EditText code = child(packet.getChildFragmentManager(), HongbaoPushDialog.class).getView().findViewById(R.id.splitEdit1);
        // No button is pressed after this, so the test relies on a full six-digit code alone to
        // submit.
        code.setText("123456");

        awaitMoving(() -> stub.state().list("roomRedPackets").size() == packetsBefore + 1);
        Toasts.await("发红包成功");
        // 50000 minus 40000 is 10000 hundredths: the full 100.00 leaves the balance, not the 95.00
        // that is sent after tax.
        assertEquals(40000.0, anchor.get("rmb").getAsDouble(), 0.001);
        JsonArray packets = stub.state().list("roomRedPackets");
        JsonObject sent = packets.get(packets.size() - 1).getAsJsonObject();
        assertEquals("3001", sent.get("roomId").getAsString());
        assertEquals(10, sent.get("num").getAsInt());
        assertEquals(95.0, sent.get("sendMoney").getAsDouble(), 0.001);
    }

    @Test
    public void anAmountTypedFromItsPointIsReadAsZeroUntilDigitsFollow() {
        Session.logIn(stub, "20001");
        AnchorOnlyActivity centre = Robolectric.buildActivity(AnchorOnlyActivity.class).setup().get();
        // the centre's double-tap guard is static: a tap of the test before may be on it
        while (BasicToolUtil.isFastClick()) ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        centre.findViewById(R.id.ll_active_setting_red_package).performClick();
        awaitMoving(() -> shown(centre, HongbaoDialog.class) != null);
        View form = shown(centre, HongbaoDialog.class).getView();
        TextView amount = form.findViewById(R.id.tv_money);

        // A lone point is shown as zero rather than rejected.
        type(form, R.id.et_money, ".");
        assertEquals("0.00", amount.getText().toString());
        // With a digit after the point, ".5" is read as half a unit: "0.50".
        type(form, R.id.et_money, ".5");
        assertEquals("0.50", amount.getText().toString());
    }

    /**
     * Same search as shown, but over any fragment manager, so it can reach a dialog's child
     * fragments.
     */
    private static <T extends Fragment> T child(androidx.fragment.app.FragmentManager fm, Class<T> type) {
        for (Fragment f : fm.getFragments()) {
            if (type.isInstance(f) && f.getView() != null) return type.cast(f);
        }
        return null;
    }

    /** The confirm dialog UIUtils.showZyDialogFragment puts on the activity. */
    private static View confirmView(AnchorOnlyActivity a) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f.getView() != null && f.getView().findViewById(R.id.dialog_positive_button) != null) return f.getView();
        }
        return null;
    }

    /**
     * Returns null while no confirm dialog is showing, which makes it usable as a polling
     * condition.
     */
    private static TextView confirmButton(AnchorOnlyActivity a) {
        View v = confirmView(a);
        return v == null ? null : v.findViewById(R.id.dialog_positive_button);
    }

    /**
     * Assumes the confirm dialog is showing; called only after confirmButton was found.
     */
    private static String messageOf(AnchorOnlyActivity a) {
        return ((TextView) confirmView(a).findViewById(R.id.dialog_message)).getText().toString();
    }
}
