/*
 * Drives the push API through its states: init, a push refused before any preview, then preview,
 * push and stop. The listener records the name of each state event in order. State changes arrive
 * asynchronously, so each step waits on getPushState or on the event list before the next call.
 */
package com.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.view.SurfaceView;

import com.live.push.AliPushImpl;
import com.live.push.IPushInfoListener;
import com.live.push.PushError;
import com.live.push.PushStateEnum;
import com.zenlaza.testing.StubServerRule;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * The push API the broadcasting screens drive, over the push-device stand-in; the device's
 * events come back through the registered listener and move the state.
 */
@RunWith(RobolectricTestRunner.class)
public class AliPushApiTest {

    @Test
    public void pushGoesFromPreviewToLiveAndBack() {
        AliPushImpl push = AliSdkFactory.createPushApi();
        List<String> events = new ArrayList<>();
        // Only the six state callbacks are recorded; info, dropped-frame, fps and bitrate reports
        // are ignored.
        push.registerPushInfoListener(new IPushInfoListener() {
            @Override public void onPushStarted() { events.add("pushStarted"); }
            @Override public void onPreviewStarted() { events.add("previewStarted"); }
            @Override public void onPreviewStoped() { events.add("previewStopped"); }
            @Override public void onPushPauesed() { events.add("paused"); }
            @Override public void onPushResumed() { events.add("resumed"); }
            @Override public void onPushStoped() { events.add("pushStopped"); }
            @Override public void onPushInfo(int infoEnum, String infoMsg) { }
            @Override public void onDropFrame(int beforeCount, int afterCount) { }
            @Override public void onAdjustFps(int before, int after) { }
            @Override public void onAdjustBitRate(int before, int after) { }
        });
        assertSame(PushError.SUCCESS, push.init(RuntimeEnvironment.getApplication()));
        // Pushing before the preview runs is refused.
        assertSame(PushError.ERROR_STATE_NOT_VALID, push.startPush("rtmp://localhost/live/s1"));

        assertSame(PushError.SUCCESS, push.startPreview(new SurfaceView(RuntimeEnvironment.getApplication())));
        // startPush is only accepted once the preview runs, as the earlier refusal shows, so the
        // test waits for PREVIEWED here.
        StubServerRule.await(() -> push.getPushState() == PushStateEnum.PREVIEWED);
        assertSame(PushError.SUCCESS, push.startPush("rtmp://localhost/live/s1"));
        StubServerRule.await(() -> push.getPushState() == PushStateEnum.PUSHED);
        assertSame(PushError.SUCCESS, push.stopPush());
        // Waits for the stop event itself, not a state, before checking the order of the first two
        // events.
        StubServerRule.await(() -> events.contains("pushStopped"));
        // The preview must have been reported before the push started.
        assertEquals("previewStarted", events.get(0));
        assertEquals("pushStarted", events.get(1));
    }
}
