/*
 * No-op ViewPager.OnPageChangeListener, so subclasses override only the callbacks they need
 * instead of implementing all three.
 */
package com.zenlaza.interfaces;

import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager 的简单监听
 *
 */
public class OnSimplePageChangeListener implements ViewPager.OnPageChangeListener {
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
