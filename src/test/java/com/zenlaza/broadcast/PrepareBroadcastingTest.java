package com.zenlaza.broadcast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.SurfaceView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenlaza.R;
import com.zenlaza.broadcast.activity.PortraitBroadcastingActivity;
import com.zenlaza.broadcast.activity.PreviewActivity;
import com.zenlaza.broadcast.activity.PrepareBroadcastingActivity;
import com.zenlaza.broadcast.activity.ProjectActivity;
import com.zenlaza.broadcast.fragment.BroadcastFragment;
import com.zenlaza.entity.LiveChannelInfo;
import com.zenlaza.testing.Session;
import com.zenlaza.testing.StubServerRule;
import com.zenlaza.testing.Toasts;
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
 * The go-live screen ZYTVPlayManager opens once camera and microphone are granted hosts the
 * go-live form, whose preview runs on the push API: swapping the camera flips the stored side.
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

    /** The seeded anchor names the broadcast and goes live; viewers see the new title. */
    @Test
    public void goingLiveSavesTheTitleAndOpensTheBroadcast() {
        PrepareBroadcastingActivity activity = openAsAnchor();
        // The form has the anchor's channel and user info once the server answered both.
        StubServerRule.await(() -> !stub.requests("/sports-user/live-setting/live").isEmpty()
                && !stub.requests("/live-channel-info/channel/stream").isEmpty());
        EditText title = activity.findViewById(R.id.et_title);
        StubServerRule.await(() -> title.length() > 0);
        title.setText("今晚英超直播");
        // Not on WiFi: the form asks first.
        tapUntilAsked(activity.findViewById(R.id.sl_start_live));
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_positive_button).performClick();

        StubServerRule.await(() -> Shadows.shadowOf(activity).peekNextStartedActivity() != null);
        Intent live = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(PortraitBroadcastingActivity.class.getName(), live.getComponent().getClassName());
        assertEquals("今晚英超直播", live.getStringExtra("title"));
        assertEquals("今晚英超直播", stub.state().find("liveRooms", "_id", "3001").get("cname").getAsString());
        assertEquals("今晚英超直播", stub.state().find("rooms", "id", "3001").get("cname").getAsString());
    }

    /** Going live from the 美颜 preview hands the anchor's channel on to the live screen. */
    @Test
    public void goingLiveFromThePreviewHandsOnTheChannel() {
        PrepareBroadcastingActivity form = openAsAnchor();
        // The title fills in from the anchor's channel; the preview takes it along.
        TextView title = form.findViewById(R.id.et_title);
        StubServerRule.await(() -> title.length() > 0);
        form.findViewById(R.id.beauty).performClick();
        Intent open = Shadows.shadowOf(form).getNextStartedActivity();
        Activity preview = Robolectric.buildActivity(PreviewActivity.class, open).setup().get();
        tapUntilAsked(preview.findViewById(R.id.tv_portrait));
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_positive_button).performClick();

        StubServerRule.await(() -> Shadows.shadowOf(preview).peekNextStartedActivity() != null);
        Intent live = Shadows.shadowOf(preview).getNextStartedActivity();
        assertEquals(PortraitBroadcastingActivity.class.getName(), live.getComponent().getClassName());
        assertEquals("3001", ((LiveChannelInfo) live.getParcelableExtra("mChannel")).get_id());
    }

    /** The seeded anchor (anchor_one) opens the go-live form, camera and microphone allowed. */
    private PrepareBroadcastingActivity openAsAnchor() {
        Session.logIn(stub, "20001");
        Shadows.shadowOf(RuntimeEnvironment.getApplication())
                .grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        return Robolectric.buildActivity(PrepareBroadcastingActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PrepareBroadcastingActivity.class)).setup().get();
    }

    /**
     * Taps the go-live button until the WiFi question shows: while the channel and user info are
     * still on their way, a tap only asks for them again and toasts to wait, as the anchor sees.
     */
    private static void tapUntilAsked(View button) {
        StubServerRule.await(() -> {
            if (ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()) return true;
            button.performClick();
            StubServerRule.waitFor(() -> false, 200);
            return false;
        });
    }

    /** The row of a laid-out list. */
    private static View row(RecyclerView list, int i) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 2000);
        return list.getChildAt(i);
    }

    /** 直播分类 lists each project's leagues; a league closed to broadcasts stops going live. */
    @Test
    public void categoryIsPickedAndAForbiddenOneRefused() {
        PrepareBroadcastingActivity form = openAsAnchor();
        form.findViewById(R.id.select_project).performClick();
        Intent pick = Shadows.shadowOf(form).getNextStartedActivityForResult().intent;
        ProjectActivity picker = Robolectric.buildActivity(ProjectActivity.class, pick).setup().get();
        RecyclerView projects = picker.findViewById(R.id.project);
        StubServerRule.await(() -> projects.getAdapter() != null && projects.getAdapter().getItemCount() == 3);
        row(projects, 2).performClick();                                   // 电竞
        RecyclerView leagues = picker.findViewById(R.id.category);
        assertEquals("绝地求生", ((TextView) row(leagues, 1).findViewById(R.id.name)).getText().toString());
        row(leagues, 1).performClick();
        picker.findViewById(R.id.title_bar_fl_right).performClick();      // 保存
        Shadows.shadowOf(form).receiveResult(pick, Activity.RESULT_OK, Shadows.shadowOf(picker).getResultIntent());
        assertEquals("电竞-绝地求生", ((TextView) form.findViewById(R.id.project_name)).getText().toString());

        form.findViewById(R.id.sl_start_live).performClick();
        Toasts.await("您选择了禁播分类，无法开播");
    }
}
