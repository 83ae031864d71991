package com.zenlaza.broadcast;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.Manifest;
import android.content.Intent;
import android.view.SurfaceView;

import com.zenlaza.R;
import com.zenlaza.broadcast.activity.PrepareBroadcastingActivity;
import com.zenlaza.broadcast.fragment.BroadcastFragment;
import com.zenlaza.testing.StubServerRule;
import com.zenlaza.utils.SharedPreferenceUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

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
}
