/*
 * Plays one stream URL through a platform MediaPlayer drawing onto a TextureView child, and
 * reports each step to an optional OnPlayerListener. setUp only stores the URL and headers.
 * startPlayLogic releases any previous player, builds a new one and prepares it asynchronously,
 * and the prepared callback starts playback. The Surface is made when the texture becomes
 * available and is attached to whatever player exists then, so playback may be set up before or
 * after layout. Pause and resume move between states 2 and 5, and detaching from the window
 * releases the player.
 */
package com.zenlaza.player.playreport;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.Surface;
import android.view.TextureView;
import android.widget.FrameLayout;

import java.io.File;
import java.io.IOException;
import java.util.Map;

/**
 * A stream player on the platform MediaPlayer drawing into a TextureView. States follow the
 * numbering the screens test against (5 = paused).
 */
abstract class StreamPlayerView extends FrameLayout implements TextureView.SurfaceTextureListener {

    /**
     * mState is only ever assigned these six values.
     */
    static final int STATE_NORMAL = 0;
    static final int STATE_PREPARING = 1;
    static final int STATE_PLAYING = 2;
    static final int STATE_PAUSE = 5;
    static final int STATE_AUTO_COMPLETE = 6;
    static final int STATE_ERROR = 7;

    private final TextureView mTextureView;
    private MediaPlayer mMediaPlayer;
    private Surface mSurface;
    private OnPlayerListener mListener;
    private String mUrl;
    private Map<String, String> mHeaders;
    private int mState = STATE_NORMAL;
    private boolean mTouchWidget = true;
    /**
     * Set when a pause drops a player that was still preparing; onVideoResume uses it to rebuild
     * the player, and releasePlayer clears it.
     */
    private boolean mPendingPause;

    StreamPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTextureView = new TextureView(context);
        mTextureView.setSurfaceTextureListener(this);
        addView(mTextureView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
    }

    public void setOnPlayerListener(OnPlayerListener listener) {
        mListener = listener;
    }

    /**
     * Whether touch gestures (seek/volume) are handled by the player; screens turn them off.
     */
    public void setIsTouchWiget(boolean touchWidget) {
        mTouchWidget = touchWidget;
    }

    /**
     * @param cacheWithPlay unused: live streams are not cached
     * @param cachePath     unused
     * @param title         unused
     */
    public boolean setUp(String url, boolean cacheWithPlay, File cachePath, Map<String, String> headers, String title) {
        // Values are stored even when false is returned, so an empty url still reaches
        // setDataSource in startPlayLogic, where only null is skipped.
        mUrl = url;
        mHeaders = headers;
        return url != null && !url.isEmpty();
    }

    public void startPlayLogic() {
        // Releasing first means repeated calls never leave two players alive; it also clears
        // mPendingPause.
        releasePlayer();
        if (mUrl == null) {
            return;
        }
        mMediaPlayer = new MediaPlayer();
        mMediaPlayer.setOnPreparedListener(mp -> {
            // State is set before the listener hears onPrepared, so a listener calling
            // getCurrentState sees 2.
            mState = STATE_PLAYING;
            mp.start();
            if (mListener != null) {
                mListener.onPrepared();
            }
        });
        mMediaPlayer.setOnCompletionListener(mp -> {
            mState = STATE_AUTO_COMPLETE;
            if (mListener != null) {
                mListener.onCompletion();
            }
        });
        mMediaPlayer.setOnErrorListener((mp, what, extra) -> {
            mState = STATE_ERROR;
            if (mListener != null) {
                mListener.onError(what, extra);
            }
            // Returning true marks the error handled, so MediaPlayer does not go on to call the
            // completion listener.
            return true;
        });
        mMediaPlayer.setOnVideoSizeChangedListener((mp, width, height) -> {
            if (mListener != null) {
                // The platform callback gives no sample aspect ratio, so 1/1 is passed.
                mListener.onSizeChanged(width, height, 1, 1);
            }
        });
        try {
            mMediaPlayer.setDataSource(getContext(), Uri.parse(mUrl), mHeaders);
            // If the texture is not available yet, onSurfaceTextureAvailable attaches the surface
            // later.
            if (mSurface != null) {
                mMediaPlayer.setSurface(mSurface);
            }
            // Set before prepareAsync, so a pause arriving before preparation completes sees state
            // 1 and drops the player.
            mState = STATE_PREPARING;
            if (mListener != null) {
                mListener.onStartPrepared();
            }
            mMediaPlayer.prepareAsync();
        } catch (IOException | RuntimeException e) {
            // Failures from setDataSource, setSurface or prepareAsync all end in state 7 and one
            // onError with MEDIA_ERROR_UNKNOWN and extra 0.
            mState = STATE_ERROR;
            if (mListener != null) {
                mListener.onError(MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
            }
        }
    }

    public int getCurrentState() {
        return mState;
    }

    public boolean isInPlayingState() {
        // Preparing, playing and paused count as in play; a pause that dropped an unprepared
        // player still reports true, since mState is 5.
        return mState != STATE_NORMAL && mState != STATE_AUTO_COMPLETE && mState != STATE_ERROR;
    }

    public void onVideoPause() {
        if (mMediaPlayer != null && mState == STATE_PREPARING) {
            // Not prepared yet: drop it so nothing starts while paused; onVideoResume prepares again.
            releasePlayer();
            mState = STATE_PAUSE;
            // Set after releasePlayer, because that call clears the flag.
            mPendingPause = true;
        }
        // Cannot follow the first branch, which nulled mMediaPlayer; in states 0, 6 and 7 a pause
        // does nothing.
        if (mMediaPlayer != null && mState == STATE_PLAYING) {
            mMediaPlayer.pause();
            mState = STATE_PAUSE;
        }
    }

    public void onVideoResume() {
        if (mPendingPause) {
            // Leaves mState at 1 or 7, or at 5 with no player when the url is null, so the start
            // below does not also run.
            startPlayLogic();
        }
        if (mMediaPlayer != null && mState == STATE_PAUSE) {
            // Example: playing (2), then onVideoPause gives 5, and this brings it back to 2.
            mMediaPlayer.start();
            mState = STATE_PLAYING;
        }
    }

    public void release() {
        releasePlayer();
        // Unlike releasePlayer, this also resets the state so that isInPlayingState turns false;
        // the url and headers stay stored, so startPlayLogic can play them again.
        mState = STATE_NORMAL;
    }

    private void releasePlayer() {
        mPendingPause = false;
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
        // Kept for players built later as well as attached to the current one.
        mSurface = new Surface(texture);
        if (mMediaPlayer != null) {
            mMediaPlayer.setSurface(mSurface);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
        if (mMediaPlayer != null) {
            // The player is detached before the surface is released so it stops drawing into it;
            // returning true lets the TextureView release the SurfaceTexture.
            mMediaPlayer.setSurface(null);
        }
        if (mSurface != null) {
            mSurface.release();
            mSurface = null;
        }
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture texture) {
    }

    @Override
    protected void onDetachedFromWindow() {
        // Nothing rebuilds the player on reattach; startPlayLogic must be called again.
        release();
        super.onDetachedFromWindow();
    }
}
