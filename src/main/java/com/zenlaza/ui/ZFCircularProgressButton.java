package com.zenlaza.ui;

import android.content.Context;
import android.util.AttributeSet;

import com.dd.CircularProgressButton;

/**
 * A CircularProgressButton that also remembers whether its form is complete ("end click"): the
 * screens set it from their input watchers and only submit while it is true.
 */
public class ZFCircularProgressButton extends CircularProgressButton {

    private boolean mEndClick;

    public ZFCircularProgressButton(Context context) {
        super(context);
    }

    public ZFCircularProgressButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ZFCircularProgressButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public boolean isEndClick() {
        return mEndClick;
    }

    public void setEndClick(boolean endClick) {
        mEndClick = endClick;
    }
}
