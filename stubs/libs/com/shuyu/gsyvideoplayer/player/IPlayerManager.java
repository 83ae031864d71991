package com.shuyu.gsyvideoplayer.player;

// Stand-in for GSYVideoPlayer (not served): the decoder behind a video view. Stand-in managers
// decode nothing.
public interface IPlayerManager {
    /** Playback position in milliseconds. */
    long getCurrentPosition();

    void release();
}
