/*
 * Callback that receives the position of the item that was clicked.
 */
package com.zenlaza.dialog.listener;

/**
 * 点击事件监听
 */
public interface CommonBottomDialogClickListener {
    void clickItem(int position);
}
