/*
 * Starts the app as the launcher would and walks through the first-launch consent dialogs against
 * the stub server. Agreeing stores the consent flags, calls the live-status check once and moves
 * on to the welcome screen, even when that check fails. Declining both dialogs finishes the splash
 * with no request sent and no consent stored.
 */
package com.zenlaza.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.zenlaza.R;
import com.zenlaza.dialog.FirstInAppDialog;
import com.zenlaza.stubserver.StubResponse;
import com.zenlaza.testing.StubServerRule;
import com.zenlaza.utils.SharedPreferenceUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The first start asks for privacy consent before anything else. */
@RunWith(RobolectricTestRunner.class)
public class FirstStartTest {

    @Rule
    public StubServerRule stub = new StubServerRule();

    /** Starts the manifest's launcher (an alias) the way the launcher does. */
    private FragmentActivity launch() throws Exception {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // The launcher entry is an activity alias, so targetActivity names the real class to
        // build.
        ActivityInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(main, 0).activityInfo;
        @SuppressWarnings("unchecked")
        Class<? extends FragmentActivity> target = (Class<? extends FragmentActivity>) Class.forName(info.targetActivity);
        // setup runs the activity through create, start and resume with the launcher intent.
        FragmentActivity splash = Robolectric.buildActivity(target, main).setup().get();
        // The condition is never true, so this waits out the full 100 ms before the caller
        // inspects the splash.
        StubServerRule.waitFor(() -> false, 100);
        return splash;
    }

    private static FirstInAppDialog shownDialog(FragmentActivity activity) {
        // Keeps the last FirstInAppDialog whose dialog is showing, or null if none is, so after a
        // dismiss and a new dialog it finds the new one.
        FirstInAppDialog shown = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof FirstInAppDialog && ((FirstInAppDialog) f).getDialog() != null
                    && ((FirstInAppDialog) f).getDialog().isShowing()) {
                shown = (FirstInAppDialog) f;
            }
        }
        return shown;
    }

    @Test
    public void agreeingLeadsToTheWelcomeScreenAndStoresTheConsent() throws Exception {
        FragmentActivity splash = launch();
        assertTrue(splash instanceof ZYTVSplashActivity);
        FirstInAppDialog dialog = shownDialog(splash);
        dialog.getDialog().findViewById(R.id.sure_btn).performClick();

        // peek leaves the intent in place for the get on the next line, which takes it.
        StubServerRule.await(() -> shadowOf(splash).peekNextStartedActivity() != null);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(ZYTVWelcomeActivity.class.getName(), next.getComponent().getClassName());
        // Exactly one live-status request is expected after consent.
        assertEquals(1, stub.requests("/sports-home/fire/checkLiveStatus").size());
        assertTrue(SharedPreferenceUtil.getBoolean(splash, "zy_common_data", "user_first_launch_dialog", false));
        assertTrue(SharedPreferenceUtil.getBoolean(splash, "zy_common_data", "key_check_live_status", false));
    }

    @Test
    public void aFailedLiveStatusCheckStillLeadsToTheWelcomeScreen() throws Exception {
        // Every live-status call answers with status 500 in this test.
        stub.server().route("GET", "/sports-home/fire/checkLiveStatus",
                call -> StubResponse.fail(500, "服务繁忙").setResponseCode(500));
        FragmentActivity splash = launch();
        shownDialog(splash).getDialog().findViewById(R.id.sure_btn).performClick();

        StubServerRule.await(() -> shadowOf(splash).peekNextStartedActivity() != null);
        assertEquals(ZYTVWelcomeActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void decliningBothDialogsClosesTheApp() throws Exception {
        FragmentActivity splash = launch();
        shownDialog(splash).getDialog().findViewById(R.id.cancel_btn).performClick();
        // Gives the second dialog time to appear.
        StubServerRule.waitFor(() -> false, 100);

        FirstInAppDialog second = shownDialog(splash);
        // The second dialog has type 1, and after the first refusal the splash is still open.
        assertEquals(Integer.valueOf(1), second.getDialog_type());
        assertFalse(splash.isFinishing());
        second.getDialog().findViewById(R.id.cancel_btn).performClick();
        StubServerRule.waitFor(() -> false, 100);

        assertTrue(splash.isFinishing());
        // Declining starts no activity, stores no consent flag and never calls the live-status
        // check.
        assertEquals(null, shadowOf(splash).getNextStartedActivity());
        assertFalse(SharedPreferenceUtil.getBoolean(splash, "zy_common_data", "user_first_launch_dialog", false));
        assertTrue(stub.requests("/sports-home/fire/checkLiveStatus").isEmpty());
    }
}
