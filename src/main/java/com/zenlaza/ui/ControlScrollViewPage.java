/*
 * A ViewPager whose scrolling can be switched off. While the flag is false, scrollTo calls are
 * dropped, so the scroll position stays where it is.
 */
package com.zenlaza.ui;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

public class ControlScrollViewPage extends ViewPager {
    /**
     * Starts enabled and is changed through setScrollble.
     */
    private boolean isCanScroll = true;

    public ControlScrollViewPage(Context context) {
        super(context);
    }

    public ControlScrollViewPage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void scrollTo(int x, int y) {
        if (isCanScroll) super.scrollTo(x, y);
    }

    public boolean isScrollble() {
        return isCanScroll;
    }

    /**
     * 设置是否可以滑动
     * @param scrollble true 可以滑动 false 不可滑动
     */
    public void setScrollble(boolean scrollble) {
        this.isCanScroll = scrollble;
    }
}
