/*
 * Item click callback that passes the clicked position and an origin position.
 */
package com.zenlaza.dialog.listener;

/**
 * 点击事件监听
 */
public interface CommonBottomDialogFromPositionClickListener {
    void clickItemFromPosition(int position,int fromPosition);
}
