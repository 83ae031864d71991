/*
 * Drives the report flow from a portrait room: the more-options dialog's 举报 row starts the report
 * form, and submitting it posts a report that the stub server keeps in its roomReports list.
 * openReportForm and fill are shared by the tests. fill passes the click guard before each submit,
 * so it can be called several times in a row. The tests cover a successful report, empty fields
 * caught before any request, a second report for the same room refused with the form kept open,
 * and a logged-out viewer sent to one-key login.
 */
package com.zenlaza.player.extra;

import static com.zenlaza.player.extra.LiveRoomScreens.awaitFragmentView;
import static com.zenlaza.player.extra.LiveRoomScreens.clickRow;
import static com.zenlaza.player.extra.LiveRoomScreens.openPortraitRoom;
import static com.zenlaza.player.extra.LiveRoomScreens.passClickGuard;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonObject;
import com.zenlaza.R;
import com.zenlaza.activity.ReportAnchorAtivity;
import com.zenlaza.dialog.live.LiveMoreOptionsDialog;
import com.zenlaza.testing.Session;
import com.zenlaza.testing.StubServerRule;
import com.zenlaza.testing.Toasts;
import com.zenlaza.utils.AccountUtil;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A room's "more" panel ⟶ 举报 opens the report form, which sends the report for the room. */
@RunWith(RobolectricTestRunner.class)
public class ReportRoomTest {

    @Rule
    public StubServerRule stub = new StubServerRule();

    @After
    public void logOut() {
        AccountUtil.instance().logoutNoJump();
    }

    /**
     * Taps the more-options button, waits for its dialog, clicks the grid row labelled 举报, checks
     * that the started intent targets the form, and builds the form from that intent, which
     * carries the room the form then shows.
     */
    private ReportAnchorAtivity openReportForm(FragmentActivity room) {
        room.findViewById(R.id.sl_more_options).performClick();
        androidx.recyclerview.widget.RecyclerView grid =
                awaitFragmentView(room, LiveMoreOptionsDialog.class).findViewById(R.id.recyclerview);
        clickRow(grid, R.id.tv_name, "举报");
        Intent form = shadowOf(room).getNextStartedActivity();
        assertEquals(ReportAnchorAtivity.class.getName(), form.getComponent().getClassName());
        return Robolectric.buildActivity(ReportAnchorAtivity.class, form).setup().get();
    }

    /**
     * passClickGuard comes before every submit tap because the app drops a second tap within 1 s;
     * without it, the later fill calls in one test would have no effect.
     */
    private static void fill(ReportAnchorAtivity form, String about, String qq) {
        ((EditText) form.findViewById(R.id.et_about)).setText(about);
        ((EditText) form.findViewById(R.id.et_qq)).setText(qq);
        passClickGuard();
        form.findViewById(R.id.submit).performClick();
    }

    @Test
    public void reportGoesToTheServerAndClosesTheForm() {
        Session.logIn(stub);
        ReportAnchorAtivity form = openReportForm(openPortraitRoom("3001"));
        assertEquals("3001", ((android.widget.TextView) form.findViewById(R.id.tv_room_id)).getText().toString());

        // rb_3 is the reason that the server is expected to record as 广告欺诈 below.
        form.findViewById(R.id.rb_3).performClick();
        fill(form, "直播间内有广告", "123456");
        // Success shows as the form finishing; the report is read from server state only after
        // that.
        StubServerRule.await(form::isFinishing);
        JsonObject report = stub.state().list("roomReports").get(0).getAsJsonObject();
        assertEquals("3001", report.get("cid").getAsString());
        assertEquals("广告欺诈", report.get("reason").getAsString());
        // 10001 is the uid that Session.logIn signs in, the same one RoomTasksTest looks up in
        // users.
        assertEquals("10001", report.get("uid").getAsString());
        assertEquals("您的举报已提交", Toasts.latest());
    }

    @Test
    public void incompleteFormsSendNothingAndARefusalKeepsTheForm() {
        Session.logIn(stub);
        ReportAnchorAtivity form = openReportForm(openPortraitRoom("3001"));
        // The reason sent when none is tapped is the one shown chosen.
        assertTrue(((android.widget.RadioButton) form.findViewById(R.id.rb_1)).isChecked());
        // With empty content, and then an empty QQ number, the form only shows a toast; the
        // assertion after both checks that neither attempt reached the report endpoint.
        fill(form, "", "123456");
        assertEquals("请填写举报内容", Toasts.latest());
        fill(form, "画面违规", "");
        assertEquals("请填写QQ号", Toasts.latest());
        assertTrue(stub.requests("/live-user/user/report").isEmpty());

        // Now complete, with rb_1 still checked, the report goes through and is recorded under
        // 色情低俗, the reason rb_1 maps to.
        fill(form, "画面违规", "123456");
        StubServerRule.await(form::isFinishing);
        assertEquals("色情低俗", stub.state().list("roomReports").get(0).getAsJsonObject().get("reason").getAsString());
        // A fresh room and form for the same room 3001: the server refuses it, so the test awaits
        // the refusal toast, the form stays open, and the list still holds one report.
        ReportAnchorAtivity again = openReportForm(openPortraitRoom("3001"));
        fill(again, "还是违规", "123456");
        StubServerRule.await(() -> "今天已经举报过该房间".equals(Toasts.latest()));
        assertFalse(again.isFinishing());
        assertEquals(1, stub.state().list("roomReports").size());
    }

    @Test
    public void loggedOutViewerIsSentToTheLoginGate() {
        // Without Session.logIn, the 举报 row starts the one-key login activity instead of the
        // report form.
        FragmentActivity room = openPortraitRoom("3001");
        room.findViewById(R.id.sl_more_options).performClick();
        clickRow(awaitFragmentView(room, LiveMoreOptionsDialog.class).findViewById(R.id.recyclerview), R.id.tv_name, "举报");
        assertEquals(com.zenlaza.activity.onekeylogin.OneKeyLoginActivity.class.getName(),
                shadowOf(room).getNextStartedActivity().getComponent().getClassName());
    }
}
