/*
 * Tests that an anchor's thank-you goes out once and cannot be repeated. Logged in as uid 20001,
 * the anchor opens the anchor-only centre, taps the thanks entry and sends from the dialog that
 * opens. The stub server then records exactly one thanks, addressed to uid 10001. A second tap,
 * made past the double-tap guard, finds nobody left to thank and only shows a toast.
 */
package com.zenlaza.anchor;

import static com.zenlaza.anchor.AnchorBroadcastingTest.awaitMoving;
import static com.zenlaza.anchor.AnchorBroadcastingTest.shown;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.zenlaza.R;
import com.zenlaza.activity.anchor.AnchorOnlyActivity;
import com.zenlaza.dialog.SendThanksDialog;
import com.zenlaza.testing.Session;
import com.zenlaza.testing.StubServerRule;
import com.zenlaza.testing.Toasts;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** The anchor thanks the gift senders not thanked yet; with none left there is nothing to open. */
@RunWith(RobolectricTestRunner.class)
public class AnchorThanksTest {

    @Rule
    public StubServerRule stub = new StubServerRule();

    @Test
    public void thanksGoOutOnceThenNothingIsLeft() {
        Session.logIn(stub, "20001");
        AnchorOnlyActivity centre = Robolectric.buildActivity(AnchorOnlyActivity.class).setup().get();
        centre.findViewById(R.id.ll_active_setting_thank).performClick();
        awaitMoving(() -> shown(centre, SendThanksDialog.class) != null);
        shown(centre, SendThanksDialog.class).getView().findViewById(R.id.sl_send).performClick();

        Toasts.await("答谢已发送");
        awaitMoving(() -> shown(centre, SendThanksDialog.class) == null);
        // A count of exactly one shows the send reached the server once, not once per tap.
        assertEquals(1, stub.state().list("thanksSent").size());
        assertEquals("10001", stub.state().list("thanksSent").get(0).getAsJsonObject().get("uid").getAsString());

        // past the centre's double-tap guard
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        // Without the 1100 ms of idle time above, this tap would fall inside the guard and be
        // dropped, and the toast would not show.
        centre.findViewById(R.id.ll_active_setting_thank).performClick();
        Toasts.await("当前没有要答谢的用户");
    }
}
