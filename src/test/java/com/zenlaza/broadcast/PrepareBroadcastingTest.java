package com.zenlaza.broadcast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.Manifest;
import android.content.Intent;
import android.view.SurfaceView;
import android.widget.EditText;

import com.zenlaza.R;
import com.zenlaza.broadcast.activity.PortraitBroadcastingActivity;
import com.zenlaza.broadcast.activity.PrepareBroadcastingActivity;
import com.zenlaza.broadcast.fragment.BroadcastFragment;
import com.zenlaza.testing.Session;
import com.zenlaza.testing.StubServerRule;
import com.zenlaza.utils.SharedPreferenceUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

/**
 * J73: the go-live screen ZYTVPlayManager opens once camera and microphone are granted hosts the
 * go-live form, whose preview runs on the push API (J86): swapping the camera flips the stored side.
 */
@RunWith(RobolectricTestRunner.class)
public class PrepareBroadcastingTest {

    @Rule
    public StubServerRule stub = new StubServerRule();

    @Test
    public void goLiveFormRunsThePreviewAndSwapsCamera() {
        Shadows.shadowOf(RuntimeEnvironment.getApplication())
                .grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PrepareBroadcastingActivity.class);
        PrepareBroadcastingActivity activity = Robolectric.buildActivity(PrepareBroadcastingActivity.class, intent)
                .setup().get();
        BroadcastFragment form = (BroadcastFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(BroadcastFragment.class.getName());
        assertNotNull(form);
        // The device creates the preview surface (Robolectric has no display to do it).
        SurfaceView preview = activity.findViewById(R.id.txv_preview);
        form.surfaceCreated(preview.getHolder());
        StubServerRule.waitFor(() -> false, 300);

        activity.findViewById(R.id.iv_swap_camera).performClick();
        assertFalse(SharedPreferenceUtil.getBoolean(activity, "user_common_data", "camera_type_front", true));
    }

    /** J73: the seeded anchor names the broadcast and goes live; viewers see the new title. */
    @Test
    public void goingLiveSavesTheTitleAndOpensTheBroadcast() {
        Session.logIn(stub, "20001");
        Shadows.shadowOf(RuntimeEnvironment.getApplication())
                .grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        PrepareBroadcastingActivity activity = Robolectric.buildActivity(PrepareBroadcastingActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PrepareBroadcastingActivity.class)).setup().get();
        // The form has the anchor's channel and user info once the server answered both.
        StubServerRule.await(() -> !stub.requests("/sports-user/live-setting/live").isEmpty()
                && !stub.requests("/live-channel-info/channel/stream").isEmpty());
        StubServerRule.waitFor(() -> false, 500);
        ((EditText) activity.findViewById(R.id.et_title)).setText("今晚英超直播");
        activity.findViewById(R.id.sl_start_live).performClick();
        // Not on WiFi: the form asks first.
        StubServerRule.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_positive_button).performClick();

        StubServerRule.await(() -> Shadows.shadowOf(activity).peekNextStartedActivity() != null);
        Intent live = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(PortraitBroadcastingActivity.class.getName(), live.getComponent().getClassName());
        assertEquals("今晚英超直播", live.getStringExtra("title"));
        assertEquals("今晚英超直播", stub.state().find("liveRooms", "_id", "3001").get("cname").getAsString());
        assertEquals("今晚英超直播", stub.state().find("rooms", "id", "3001").get("cname").getAsString());
    }
}
