/*
 * Tests the labour-union centre reached from the Mine page of the main screen. fromMinePage opens
 * main, taps Mine and the union entry, and returns the intent that was started for the centre. The
 * centre is then built from that intent. page() finds the broker and big-customer pages by their
 * order among the centre fragments. The first test applies to one broker by id, then accepts a
 * different broker's waiting invitation and checks the server's records. It then switches to the
 * big-customer page. The second test checks that a viewer's Mine page keeps the union entry
 * hidden.
 */
package com.zenlaza.anchor;

import static com.zenlaza.anchor.AnchorBroadcastingTest.awaitMoving;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.zenlaza.R;
import com.zenlaza.activity.ZYTVMainActivity;
import com.zenlaza.labourunion.ui.LabourUnionCenterActivity;
import com.zenlaza.labourunion.ui.LabourUnionCenterFragment;
import com.zenlaza.testing.Session;
import com.zenlaza.testing.StubServerRule;
import com.zenlaza.testing.Toasts;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The anchor's labour-union centre, from the Mine page: broker application, invitation, big customer. */
@RunWith(RobolectricTestRunner.class)
public class LabourUnionCentreTest {

    @Rule
    public StubServerRule stub = new StubServerRule();

    private static View page(LabourUnionCenterActivity a, int index) {
        // Only LabourUnionCenterFragment instances are counted. For example, with fragments
        // [other, A, B], index 1 returns B's view, and null is returned when fewer than index+1
        // exist.
        int i = 0;
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f instanceof LabourUnionCenterFragment && i++ == index) return f.getView();
        }
        return null;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The Mine page of the logged-in anchor shows the union entry (the anchor has a big customer); its tap. */
    private static Intent fromMinePage() {
        ZYTVMainActivity main = Robolectric.buildActivity(ZYTVMainActivity.class).setup().get();
        StubServerRule.await(() -> main.findViewById(R.id.bottom_bar_mine).getVisibility() == View.VISIBLE);
        main.findViewById(R.id.bottom_bar_mine).performClick();
        awaitMoving(() -> main.findViewById(R.id.ll_labor_union) != null && main.findViewById(R.id.ll_labor_union).isShown());
        main.findViewById(R.id.ll_labor_union).performClick();
        // Tapping Mine or the entry may start other screens first, so started intents are drained
        // until the centre's one appears. A null ends the loop and fails the assert.
        Intent next;
        do {
            next = shadowOf(main).getNextStartedActivity();
        } while (next != null && !LabourUnionCenterActivity.class.getName().equals(next.getComponent().getClassName()));
        assertNotNull(next);
        return next;
    }

    @Test
    public void brokerApplicationInvitationAndBigCustomer() {
        Session.logIn(stub, "20001");
        // The centre is built from the intent captured from the Mine page, so it receives whatever
        // extras the entry put in.
        LabourUnionCenterActivity centre = Robolectric.buildActivity(LabourUnionCenterActivity.class, fromMinePage()).setup().get();
        // The "apply to join a broker" label is the sign that the broker page has loaded and the
        // anchor has no broker yet.
        awaitMoving(() -> page(centre, 0) != null && text(page(centre, 0), R.id.apply_labour_union).equals("申请加入经纪人"));
        View broker = page(centre, 0);
        assertEquals("我的经纪人", text(broker, R.id.labour_union_user_title));
        assertEquals("暂未加入经纪人", text(broker, R.id.labour_union_user_name));

        // apply to a broker: an empty id is refused, a found one is submitted for review
        broker.findViewById(R.id.apply_labour_union).performClick();
        Dialog apply = ShadowDialog.getLatestDialog();
        assertEquals("申请加入经纪人", ((TextView) apply.findViewById(R.id.apply_labour_union_title)).getText().toString());
        // Tapped with an empty id field, the lookup button must only toast that the broker ID is
        // empty.
        apply.findViewById(R.id.apply_labour_union_key).performClick();
        Toasts.await("经纪人ID不能为空");
        ((EditText) apply.findViewById(R.id.apply_labour_union_value)).setText("30001");
        apply.findViewById(R.id.apply_labour_union_key).performClick();
        // Looking up id 30001 shows that broker's name in the dialog. Only after that is submit
        // tapped.
        awaitMoving(() -> "星光经纪".equals(((TextView) apply.findViewById(R.id.apply_labour_union_content)).getText().toString()));
        apply.findViewById(R.id.apply_labour_union_submit).performClick();
        awaitMoving(() -> stub.state().list("unionApplications").size() == 1);
        JsonObject application = stub.state().list("unionApplications").get(0).getAsJsonObject();
        assertEquals("30001", application.get("leaderUid").getAsString());
        // The application links the looked-up broker (30001) with the logged-in anchor (20001).
        assertEquals("20001", application.get("anchorUid").getAsString());

        // agree to the waiting invitation: its broker becomes the anchor's broker
        RecyclerView invites = AnchorTestViews.layOut(broker.findViewById(R.id.listview));
        assertEquals("晨曦经纪", text(invites.getChildAt(0), R.id.labour_union_user_info));
        invites.getChildAt(0).findViewById(R.id.labour_union_agree).performClick();
        // Accepting the invitation makes that broker the anchor's broker, so the name changes and
        // the button switches to "quit broker".
        awaitMoving(() -> text(broker, R.id.labour_union_user_name).equals("晨曦经纪"));
        assertEquals("退出经纪人", text(broker, R.id.apply_labour_union));
        // The member record names broker 30002, the broker who invited, not 30001, the broker the
        // anchor applied to.
        assertTrue(stub.state().list("unionMembers").toString().contains("\"leaderUid\":\"30002\""));

        ((ViewPager) centre.findViewById(R.id.viewPager)).setCurrentItem(1);
        // The big-customer page is created only after the pager moves to it, so the test waits
        // until it exists and shows its name.
        awaitMoving(() -> page(centre, 1) != null && text(page(centre, 1), R.id.labour_union_user_name).equals("金牌大客户"));
        View bigCustomer = page(centre, 1);
        assertEquals("我的大客户", text(bigCustomer, R.id.labour_union_user_title));
        assertEquals("退出大客户", text(bigCustomer, R.id.apply_labour_union));
        // The description must span several lines, which the check makes by looking for a newline.
        assertTrue(text(bigCustomer, R.id.labour_union_des).contains("\n"));
    }

    @Test
    public void aViewerHasNoUnionEntry() {
        Session.logIn(stub, "10001");
        ZYTVMainActivity main = Robolectric.buildActivity(ZYTVMainActivity.class).setup().get();
        StubServerRule.await(() -> main.findViewById(R.id.bottom_bar_mine).getVisibility() == View.VISIBLE);
        main.findViewById(R.id.bottom_bar_mine).performClick();
        // Waiting for the viewer's name first makes sure the Mine page has loaded. Without it, the
        // hidden entry could only mean the data had not arrived yet.
        awaitMoving(() -> main.findViewById(R.id.main_mine_user_name) != null
                && "viewer_one".equals(text(main.getWindow().getDecorView(), R.id.main_mine_user_name)));
        assertFalse(main.findViewById(R.id.ll_labor_union).isShown());
    }
}
