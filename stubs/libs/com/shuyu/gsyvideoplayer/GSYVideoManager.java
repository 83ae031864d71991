package com.shuyu.gsyvideoplayer;

// Stand-in for GSYVideoPlayer (not served): the single video manager of the process, holding the
// decoder (player manager) of the video now playing. The decoder is created from PlayerFactory on
// first use; releaseAllVideos releases it, and the next use creates a new one.

import com.shuyu.gsyvideoplayer.player.IPlayerManager;
import com.shuyu.gsyvideoplayer.player.PlayerFactory;

public class GSYVideoManager {
    private static final GSYVideoManager INSTANCE = new GSYVideoManager();

    private IPlayerManager player;

    public static GSYVideoManager instance() {
        return INSTANCE;
    }

    public static void releaseAllVideos() {
        synchronized (INSTANCE) {
            if (INSTANCE.player != null) {
                INSTANCE.player.release();
                INSTANCE.player = null;
            }
        }
    }

    public synchronized IPlayerManager getPlayer() {
        if (player == null) {
            player = PlayerFactory.getPlayManager();
        }
        return player;
    }
}
