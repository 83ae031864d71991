/*
 * Shows and hides the portrait player overlay on taps and offers a button that turns the activity
 * to landscape. The overlay is shown on construction, and each show reposts P_FADE_OUT to the
 * owner's handler after BasePlayerActivity.OVERLAY_TIMEOUT; isShow tracks the state so each
 * ACTION_UP flips it.
 */
package com.zenlaza.player.live;

import android.content.pm.ActivityInfo;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;

import com.zenlaza.R;
import com.zenlaza.player.activity.BasePlayerActivity;
import com.zenlaza.player.activity.LandLivePlayerActivity;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public class PlayerPortraitOverlay {

    private LandLivePlayerActivity mOwner;
    private View mContentView;

    private boolean isShow = true;

    public PlayerPortraitOverlay(LandLivePlayerActivity owner, View contentView) {
        this.mOwner = owner;
        this.mContentView = contentView;
        initView();
        showOverlay();
    }

    private void initView() {
        mContentView.findViewById(R.id.p_portrait_back2full_screen).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The switch happens only from fixed portrait; with any other requested
                // orientation the click does nothing beyond tracking.
                if (mOwner.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                    mOwner.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    public void hideOverlay() {
        // Hiding posts nothing and does not cancel a pending P_FADE_OUT.
        isShow = false;
        mContentView.setVisibility(View.GONE);
    }

    public void showOverlay() {
        isShow = true;
        mContentView.setVisibility(View.VISIBLE);
        if (mOwner.mCustomhandler != null) {
            // Replacing P_FADE_OUT restarts the OVERLAY_TIMEOUT countdown on each show.
            mOwner.mCustomhandler.removeMessages(LandLivePlayerActivity.P_FADE_OUT);
            Message msg = mOwner.mCustomhandler.obtainMessage(LandLivePlayerActivity.P_FADE_OUT);
            mOwner.mCustomhandler.sendMessageDelayed(msg, BasePlayerActivity.OVERLAY_TIMEOUT);
        }
    }

    /**
     * Only ACTION_UP is handled, so any press, even a drag, toggles the overlay on release;
     * nothing is reported as consumed.
     */
    public void onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
                if (isShow) {
                    hideOverlay();
                } else {
                    showOverlay();
                }
                break;
        }
    }

    /**
     * The overlay holds no resources of its own to release.
     */
    public void onDestroy() {

    }

}
