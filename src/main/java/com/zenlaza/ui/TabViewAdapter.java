package com.zenlaza.ui;

import android.view.View;

/**
 * Supplies tab views by position. setTextSelectedStatus receives only views produced by getView.
 */
public interface TabViewAdapter {

    /**
     * 获取TabView的个数
     *
     * @return tab 的总数
     */
    int getCount();

    /**
     * 获取界面View
     *
     * @param position 位置
     *
     * @return tab View
     */
    View getView(int position);


    /**
     * 设置选中或者未选中的状态
     *
     * @param tabView    对应的TabView，TabView是由 {@link #getView(int)}生成的
     * @param isSelected true 为选中状态，false为未选中的状态
     */
    void setTextSelectedStatus(View tabView, boolean isSelected);

}
