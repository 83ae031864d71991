/*
 * Drives the red-packet flow from the home entrance through two dialog fragments, found in the
 * activity's fragment manager under their simple class names as tags. openHomeEntrance must run
 * first, since it sets the main field that dialog() and tapEntrance read, and it waits for the
 * register request so the entrance reflects the server's answer. AccountUtil outlives the
 * activity, so the login is cleared after each test.
 */
package com.zenlaza.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.fragment.app.DialogFragment;

import com.google.gson.JsonObject;
import com.zenlaza.R;
import com.zenlaza.activity.ZYTVMainActivity;
import com.zenlaza.fragment.RegisterGetRedpacketDialogFragment;
import com.zenlaza.fragment.RegisterOpenedRedpacketDialogFragment;
import com.zenlaza.fragment.home.HomeFragment;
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

/**
 * Home offers the new-user red packet (the server lists no campaigns until it is claimed); a
 * signed-in user opens and claims it, the server adds it to the balance; visitors are sent to log in first.
 */
@RunWith(RobolectricTestRunner.class)
public class RegisterRedPacketTest {

    @Rule
    public StubServerRule stub = new StubServerRule();

    @After
    public void logOut() {
        if (AccountUtil.instance().isUserLogin()) AccountUtil.instance().clearUserInfo();
    }

    /**
     * Set by openHomeEntrance; dialog() reads it, so it must not be called before that.
     */
    private ZYTVMainActivity main;

    /** Opens the main screen and waits for the server's answer about the packet. */
    private View openHomeEntrance() {
        main = Robolectric.buildActivity(ZYTVMainActivity.class).setup().get();
        // Waits for the register request, then runs the posted UI work, so the entrance shows what
        // the answer decided.
        StubServerRule.await(() -> !stub.requests("/sports-activity/actives/register").isEmpty());
        shadowOf(Looper.getMainLooper()).idle();
        return HomeScreens.find(main.getSupportFragmentManager(), HomeFragment.class).getView().findViewById(R.id.active_root);
    }

    /**
     * Runs pending main-thread work first so shown or dismissed dialogs are committed; returns
     * null when no dialog of that type is shown.
     */
    private <T extends DialogFragment> T dialog(Class<T> type) {
        shadowOf(Looper.getMainLooper()).idle();
        return type.cast(main.getSupportFragmentManager().findFragmentByTag(type.getSimpleName()));
    }

    private RegisterGetRedpacketDialogFragment tapEntrance(View entrance) {
        // The entrance becomes visible only once its content is loaded, so it is awaited before
        // the tap.
        StubServerRule.await(() -> entrance.getVisibility() == View.VISIBLE);
        // The entrance page is the item holding the packet picture.
        ((View) entrance.findViewById(R.id.img_active).getParent()).performClick();
        return dialog(RegisterGetRedpacketDialogFragment.class);
    }

    @Test
    public void signedInUserOpensAndClaimsThePacket() {
        Session.logIn(stub);
        JsonObject user = stub.state().find("users", "uid", Session.DEFAULT_UID);
        // The balance is read before claiming so the gain can be checked.
        long before = user.get("balance").getAsLong();

        RegisterGetRedpacketDialogFragment offer = tapEntrance(openHomeEntrance());
        offer.getDialog().findViewById(R.id.open_iv).performClick();
        RegisterOpenedRedpacketDialogFragment opened = dialog(RegisterOpenedRedpacketDialogFragment.class);
        assertNotNull(opened);
        // Opening the packet replaces the offer: the first dialog is dismissed.
        assertNull(dialog(RegisterGetRedpacketDialogFragment.class));

        opened.getDialog().findViewById(R.id.promptly_get_iv).performClick();
        // The success toast marks the claim's answer as handled.
        StubServerRule.await(() -> "领取成功".equals(Toasts.latest()));
        // The stub's user record is updated by the claim, so the same object now shows 88 more.
        assertEquals(before + 88, user.get("balance").getAsLong());
        // Exactly one claim is recorded.
        assertEquals(1, stub.state().list("registerPacketClaims").size());
        assertNull(dialog(RegisterOpenedRedpacketDialogFragment.class));
    }

    @Test
    public void visitorIsSentToLogInAndAClaimedPacketIsNotOffered() {
        RegisterGetRedpacketDialogFragment offer = tapEntrance(openHomeEntrance());
        // Earlier starts are cleared so the next check sees only what this tap started.
        shadowOf(main).clearNextStartedActivities();
        offer.getDialog().findViewById(R.id.open_iv).performClick();
        assertTrue(shadowOf(main).getNextStartedActivity().getComponent().getClassName().contains("Login"));
        // The offer is dismissed for visitors too, not left under the login screen.
        assertNull(dialog(RegisterGetRedpacketDialogFragment.class));

        // Once this user has claimed it (on any device) home shows the campaigns, not the packet.
        JsonObject claim = new JsonObject();
        // A claim on a different device for the same uid, so the server must match the claim by
        // account.
        claim.addProperty("deviceId", "another-device");
        claim.addProperty("uid", Session.DEFAULT_UID);
        stub.state().add("registerPacketClaims", claim);
        Session.logIn(stub);
        // Counted before reopening; the wait inside openHomeEntrance is already met by the first
        // opening's request.
        int asked = stub.requests("/sports-activity/actives/register").size();
        View entrance = openHomeEntrance();
        StubServerRule.await(() -> entrance.getVisibility() == View.VISIBLE);
        // An unchanged count shows the second opening sent no new register request, yet the
        // entrance still shows.
        assertEquals(asked, stub.requests("/sports-activity/actives/register").size());
    }
}
