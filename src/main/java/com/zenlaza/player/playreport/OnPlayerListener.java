package com.zenlaza.player.playreport;

/**
 * Playback events of LivePlayer / FloatPlayer; implementors override the ones they need.
 */
public interface OnPlayerListener {

    default void onStartPrepared() {
    }

    default void onPrepared() {
    }

    default void onCompletion() {
    }

    default void onError(int what, int extra) {
    }

    /**
     * Video size changed; sarNum/sarDen give the sample aspect ratio (1/1 when unknown).
     */
    default void onSizeChanged(int videoWidth, int videoHeight, int videoSarDen, int videoSarNum) {
    }
}
