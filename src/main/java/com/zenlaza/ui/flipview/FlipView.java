package com.zenlaza.ui.flipview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * A card with two faces: its first child is the front, its second the back. A click turns the
 * card over (a 180° turn around the vertical axis); when the turn ends the listener is told
 * which face now shows.
 */
public class FlipView extends FrameLayout {

    public interface OnFlippingListener {
        void onFlipped(FlipView view, boolean isFlipped);
    }

    private static final long HALF_TURN_MS = 200;

    private OnFlippingListener mListener;
    private boolean mFlipped;
    private boolean mFlipping;

    public FlipView(Context context) {
        this(context, null);
    }

    public FlipView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(v -> flip());
    }

    public void setOnFlippingListener(OnFlippingListener listener) {
        mListener = listener;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        showFace();
    }

    private void showFace() {
        if (getChildCount() > 1) {
            getChildAt(0).setVisibility(mFlipped ? INVISIBLE : VISIBLE);
            getChildAt(1).setVisibility(mFlipped ? VISIBLE : INVISIBLE);
        }
    }

    /**
     * Turns to the other face; ignored while a turn is running.
     */
    public void flip() {
        if (mFlipping) {
            return;
        }
        mFlipping = true;
        setCameraDistance(8000 * getResources().getDisplayMetrics().density);
        animate().rotationY(90).setDuration(HALF_TURN_MS).withEndAction(() -> {
            mFlipped = !mFlipped;
            showFace();
            setRotationY(-90);
            animate().rotationY(0).setDuration(HALF_TURN_MS).withEndAction(() -> {
                mFlipping = false;
                if (mListener != null) {
                    mListener.onFlipped(FlipView.this, mFlipped);
                }
            }).start();
        }).start();
    }

}
