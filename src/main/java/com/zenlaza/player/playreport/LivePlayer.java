package com.zenlaza.player.playreport;

import android.content.Context;
import android.util.AttributeSet;

import com.shuyu.gsyvideoplayer.GSYVideoManager;

/**
 * The room's full-size live stream player.
 */
public class LivePlayer extends StreamPlayerView {

    public LivePlayer(Context context) {
        this(context, null);
    }

    public LivePlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Takes the touches the rooms' touch listeners pass on, so a tap's release reaches them.
        setClickable(true);
    }

    /**
     * The player actually showing the stream (always this view; there is no separate full-screen copy).
     */
    public LivePlayer getCurrentPlayer() {
        return this;
    }

    /**
     * The process-wide video manager holding the decoder of the playing stream.
     */
    public GSYVideoManager getGSYVideoManager() {
        return GSYVideoManager.instance();
    }
}
