package com.zenlaza.ui.stickyitemdecoration;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Holds the pinned header drawn over a list. StickyItemDecoration moves it and tells it which
 * adapter position it now stands for; the DataCallback fills it for that position.
 */
public class StickyHeadContainer extends FrameLayout {

    public interface DataCallback {
        void onDataChange(int pos);
    }

    private DataCallback mDataCallback;
    private int mDataPosition = -1;

    public StickyHeadContainer(Context context) {
        super(context);
    }

    public StickyHeadContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDataCallback(DataCallback callback) {
        mDataCallback = callback;
    }

    /**
     * Binds the header to the header item at pos; repeated calls for the same pos do nothing.
     */
    void onDataChange(int pos) {
        if (pos == mDataPosition) {
            return;
        }
        mDataPosition = pos;
        if (mDataCallback != null) {
            mDataCallback.onDataChange(pos);
        }
    }

    void scrollChild(int offset) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.setTranslationY(offset);
        }
    }

    void reset() {
        mDataPosition = -1;
        setVisibility(INVISIBLE);
    }
}
