/*
 * A pull-to-refresh frame that honours a child's request to stop intercepting touches. It records
 * the last requestDisallowInterceptTouchEvent value. While that value is true, events go through
 * the library's dispatchTouchEventSupper path instead of the frame's own dispatch. An ACTION_UP
 * clears the flag, so the next gesture starts with normal handling.
 */
package com.zenlaza.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class FixRequestDisallowTouchEventPtrFrameLayout extends PtrClassicFrameLayout {
    private boolean disallowInterceptTouchEvent = false;

    public FixRequestDisallowTouchEventPtrFrameLayout(Context context) {
        super(context);
    }

    public FixRequestDisallowTouchEventPtrFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FixRequestDisallowTouchEventPtrFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void requestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        disallowInterceptTouchEvent = disallowIntercept;
        super.requestDisallowInterceptTouchEvent(disallowIntercept);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        // The flag is cleared before the check below, so the up event itself already takes the
        // normal dispatch.
        if (e.getAction() == MotionEvent.ACTION_UP) requestDisallowInterceptTouchEvent(false);//这里加一个判断是结束事件的触摸


        if (disallowInterceptTouchEvent) {
            return dispatchTouchEventSupper(e);
        } else {
            return super.dispatchTouchEvent(e);
        }
    }
}
