package tv.danmaku.ijk.media.exo2;

// Stand-in for GSYVideoPlayer's Exo module (not served): the ExoPlayer-based decoder. Nothing is
// loaded or decoded, so position and buffered position stay 0.

import com.shuyu.gsyvideoplayer.player.IPlayerManager;

public class Exo2PlayerManager implements IPlayerManager {

    @Override
    public long getCurrentPosition() {
        return 0L;
    }

    /** Milliseconds of media buffered from the start. */
    public long getBufferedPosition() {
        return 0L;
    }

    @Override
    public void release() {
    }
}
