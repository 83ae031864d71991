/*
 * Callbacks for three actions, two of which receive the dialog that raised them.
 */
package com.zenlaza.dialog.live.listener;

import com.zenlaza.dialog.dialogFragment.BaseDialog;

public interface MoreOptionsListener {

    void cleanPage();

    void showRouteDialog(int position, BaseDialog dialogFragment);

    void smallVideo(BaseDialog dialogFragment);
}
