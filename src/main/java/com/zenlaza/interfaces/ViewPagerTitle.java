package com.zenlaza.interfaces;

/**
 * 描    述：tab 标题
 * <p/>
 */
public interface ViewPagerTitle {
    String getTitle();
}
