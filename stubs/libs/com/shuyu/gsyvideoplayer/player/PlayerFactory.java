package com.shuyu.gsyvideoplayer.player;

// Stand-in for GSYVideoPlayer (not served): the process-wide choice of decoder (player manager)
// class for new players. Defaults to the Exo manager.

import tv.danmaku.ijk.media.exo2.Exo2PlayerManager;

public class PlayerFactory {
    private static Class<? extends IPlayerManager> playManager = Exo2PlayerManager.class;

    public static void setPlayManager(Class<? extends IPlayerManager> managerClass) {
        playManager = managerClass;
    }

    /** A new manager of the chosen class. */
    public static IPlayerManager getPlayManager() {
        try {
            return playManager.newInstance();
        } catch (InstantiationException | IllegalAccessException e) {
            throw new IllegalStateException("cannot create " + playManager, e);
        }
    }
}
