/*
 * Ends a live broadcast through the confirm dialog and checks the summary screen it leads to. The
 * broadcasting screen is built from AnchorBroadcastingTest's intent without a preview surface. The
 * test first waits for the audience count to show 1200. Closing must finish the broadcasting
 * screen and start the summary, which is then built by hand from that intent. The summary must
 * carry the anchor's name, the same 1200 viewers, 0 follows and a duration line.
 */
package com.zenlaza.anchor;

import static com.zenlaza.anchor.AnchorBroadcastingTest.awaitMoving;
import static com.zenlaza.anchor.AnchorBroadcastingTest.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.zenlaza.R;
import com.zenlaza.activity.BroadCastingFinishedActivity;
import com.zenlaza.broadcast.activity.PortraitBroadcastingActivity;
import com.zenlaza.dialog.CommonButtonNoticeDialog;
import com.zenlaza.testing.Session;
import com.zenlaza.testing.StubServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The anchor ends the broadcast and sees the summary. */
@RunWith(RobolectricTestRunner.class)
public class AnchorEndBroadcastTest {

    /**
     * A fresh stub server for this test, seeded with the anchor and the room's audience.
     */
    @Rule
    public StubServerRule stub = new StubServerRule();

    @Test
    public void closingAfterConfirmShowsTheSummary() {
        Session.logIn(stub, "20001");
        PortraitBroadcastingActivity live = Robolectric.buildActivity(PortraitBroadcastingActivity.class,
                AnchorBroadcastingTest.broadcastIntent()).setup().get();
        TextView status = live.findViewById(R.id.broadcasting_audience_subscriber);
        // The count shows the room's data has arrived; the summary is later expected to repeat the
        // same 1200.
        awaitMoving(() -> status.getText().toString().startsWith("观众1200"));

        // The finish button only opens a confirm dialog; nothing closes until its button is
        // pressed.
        live.findViewById(R.id.iv_finish).performClick();
        awaitMoving(() -> shown(live, CommonButtonNoticeDialog.class) != null);
        TextView close = shown(live, CommonButtonNoticeDialog.class).getView().findViewById(R.id.dialog_button_close);
        assertEquals("关闭直播", close.getText().toString());
        close.performClick();

        assertTrue(live.isFinishing());
        // Robolectric does not launch the next activity, so its intent is read and the summary is
        // built from it by hand.
        Intent next = shadowOf(live).getNextStartedActivity();
        assertEquals(BroadCastingFinishedActivity.class.getName(), next.getComponent().getClassName());
        BroadCastingFinishedActivity summary = Robolectric.buildActivity(BroadCastingFinishedActivity.class, next).setup().get();
        assertEquals("anchor_one", text(summary, R.id.tv_name));
        assertEquals("1200", text(summary, R.id.viewer_count));
        assertEquals("0", text(summary, R.id.follow_count));
        assertTrue(text(summary, R.id.broadcasting_time).startsWith("直播时长："));
    }

    /**
     * Reads a view's text from the summary screen; assumes the id exists and is a TextView.
     */
    private static String text(BroadCastingFinishedActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
