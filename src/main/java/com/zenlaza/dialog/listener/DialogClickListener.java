/*
 * Two-button callback that receives either a left or a right click.
 */
package com.zenlaza.dialog.listener;

public interface DialogClickListener {
    void leftClick();
    void rightClick();
}
