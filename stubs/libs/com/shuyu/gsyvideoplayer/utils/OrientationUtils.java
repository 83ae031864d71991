package com.shuyu.gsyvideoplayer.utils;

// Stand-in for GSYVideoPlayer (not served): turns the screen to follow the device for a video
// view. The stand-in has no orientation sensor listener: it only keeps the switches, and the
// screen turns only through the activity's own setRequestedOrientation calls.

import android.app.Activity;
import android.view.View;

public class OrientationUtils {
    private Activity activity;
    private View videoView;
    private boolean enable = true;
    private boolean rotateWithSystem = true;

    public OrientationUtils(Activity activity, View videoView) {
        this.activity = activity;
        this.videoView = videoView;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public void setRotateWithSystem(boolean rotateWithSystem) {
        this.rotateWithSystem = rotateWithSystem;
    }

    public void releaseListener() {
        activity = null;
        videoView = null;
    }
}
