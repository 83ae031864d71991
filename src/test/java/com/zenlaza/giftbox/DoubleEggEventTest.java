package com.zenlaza.giftbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonPrimitive;
import com.zenlaza.R;
import com.zenlaza.activity.onekeylogin.OneKeyLoginActivity;
import com.zenlaza.testing.StubServerRule;
import com.zenlaza.utils.active.DoubleEggUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * J89 (not joined: nothing in the app creates DoubleEggUtils or ShuangjieActiveUtils): the
 * double-egg event asks the server for its config and, while eggs rain, shows the box; a guest who
 * taps it is sent to login.
 */
@RunWith(RobolectricTestRunner.class)
public class DoubleEggEventTest {

    @Rule public StubServerRule stub = new StubServerRule();

    @Test
    public void rainingEventShowsTheBoxAndAGuestTapGoesToLogin() {
        FragmentActivity room = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        new DoubleEggUtils("room-1", room);
        StubServerRule.await(() -> ShadowDialog.getLatestDialog() instanceof OpenDoubleEggBoxDialog);
        Dialog box = ShadowDialog.getLatestDialog();
        assertTrue(box.isShowing());

        // Taps in the first 1.5 s are ignored.
        StubServerRule.waitFor(() -> false, 1600);
        box.findViewById(R.id.open_gift_box_svga).performClick();
        StubServerRule.await(() -> !box.isShowing());
        assertEquals(OneKeyLoginActivity.class.getName(),
                shadowOf(room).getNextStartedActivity().getComponent().getClassName());
        assertTrue(stub.requests("/sports-activity/double-egg/open").isEmpty());
    }

    @Test
    public void stoppedEventShowsNothing() {
        stub.state().object("doubleEgg").add("isStop", new JsonPrimitive(true));
        FragmentActivity room = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        new DoubleEggUtils("room-1", room);
        StubServerRule.await(() -> !stub.requests("/sports-activity/double-egg/activity-config").isEmpty());
        StubServerRule.waitFor(() -> false, 300);
        assertFalse(ShadowDialog.getLatestDialog() instanceof OpenDoubleEggBoxDialog);
    }
}
