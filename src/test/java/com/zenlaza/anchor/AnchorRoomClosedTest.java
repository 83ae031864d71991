/*
 * Checks a closed room's notice in the anchor centre and the two pages reachable from it, logged
 * in as the seeded closed anchor. The close date is read from the server state, so the expected
 * texts do not depend on when the test runs. Opening the centre shows both a banner and a notice
 * dialog carrying the date, reason, remark and operator. The appeal link starts the appeal page
 * and the help entry starts the help page. Those two pages are told apart only by their target
 * class and the extra that names the route.
 */
package com.zenlaza.anchor;

import static com.zenlaza.anchor.AnchorBroadcastingTest.awaitMoving;
import static com.zenlaza.anchor.AnchorBroadcastingTest.shown;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.zenlaza.R;
import com.zenlaza.activity.anchor.AnchorOnlyActivity;
import com.zenlaza.flutter.ui.FlutterAppActivity;
import com.zenlaza.flutter.ui.FlutterAppFragmentActivity;
import com.zenlaza.fragment.CloseDownDIalogFragment;
import com.zenlaza.testing.Session;
import com.zenlaza.testing.StubServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A closed room's notice in the anchor centre, its appeal page and the anchor help page. */
@RunWith(RobolectricTestRunner.class)
public class AnchorRoomClosedTest {

    /**
     * A fresh stub server holding the closed anchor's room and its close status.
     */
    @Rule
    public StubServerRule stub = new StubServerRule();

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void closedRoomShowsNoticeAndOpensAppealAndHelp() {
        // anchor_closed's room is closed for 30 days from the stand-in's start (seed/anchor.json).
        Session.logIn(stub, "20009");
        // The close date comes from the seeded state, so the expected banner and notice texts
        // match whatever date the server holds.
        String until = stub.state().find("anchorRooms", "uid", "20009").getAsJsonObject("closeStatus").get("closeUntil").getAsString();

        AnchorOnlyActivity centre = Robolectric.buildActivity(AnchorOnlyActivity.class).setup().get();
        // The notice opens on its own when the centre starts; no tap leads to it.
        awaitMoving(() -> shown(centre, CloseDownDIalogFragment.class) != null);
        assertEquals(View.VISIBLE, centre.findViewById(R.id.ll_close_reason).getVisibility());
        // The banner lives in the centre's own layout, so its text is read from the window's decor
        // view.
        assertEquals("违规通知：直播内容违规，直播间关停至" + until, text(centre.getWindow().getDecorView(), R.id.tv_close_reason));
        View notice = shown(centre, CloseDownDIalogFragment.class).getView();
        assertEquals(until, text(notice, R.id.time_tv));
        assertEquals("关停理由：直播内容违规", text(notice, R.id.reason_tv));
        assertEquals("关停备注：多次提醒未改", text(notice, R.id.remark_tv));
        assertEquals("客服：客服小鱼", text(notice, R.id.operate_tv));

        // The appeal link starts FlutterAppActivity with the appeal route in "initParams".
        notice.findViewById(R.id.contact_tv).performClick();
        Intent appeal = shadowOf(centre).getNextStartedActivity();
        assertEquals(FlutterAppActivity.class.getName(), appeal.getComponent().getClassName());
        assertEquals("/AnchorRoom/Appeal", appeal.getStringExtra("initParams"));

        notice.findViewById(R.id.close_iv).performClick();
        // Waits until the notice has no view before tapping help, so the help entry is tapped only
        // after the notice is gone.
        awaitMoving(() -> shown(centre, CloseDownDIalogFragment.class) == null);
        centre.findViewById(R.id.tv_help).performClick();
        Intent help = shadowOf(centre).getNextStartedActivity();
        assertEquals(FlutterAppFragmentActivity.class.getName(), help.getComponent().getClassName());
        // The help page uses a different activity class and passes its route in "route" rather
        // than "initParams".
        assertEquals("/anchor/help-and-feedback", help.getStringExtra("route"));
    }
}
