/*
 * Shows the start screen of the game and takes no arguments. convertView attaches two listeners. A
 * tap on svga_start is only recorded by the analytics helper, while a tap on the close icon
 * dismisses the dialog and is recorded.
 */
package com.zenlaza.dialog;

import android.view.View;

import com.zenlaza.R;
import com.zenlaza.dialog.dialogFragment.BaseDialog;
import com.zenlaza.dialog.dialogFragment.ViewHolder;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public class EggGameStartDialog extends BaseDialog {

    /**
     * No arguments bundle is set, so nothing in this class may read getArguments().
     */
    public static EggGameStartDialog newInstance() {
        return new EggGameStartDialog();
    }

    @Override
    public int setUpLayoutId() {
        return R.layout.dialog_egg_game_start;
    }

    @Override
    public void convertView(ViewHolder holder, BaseDialog dialog) {
        holder.setOnClickListener(R.id.svga_start, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        holder.setOnClickListener(R.id.iv_close, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the rank and rule dialogs, this uses plain dismiss rather than
                // dismissAllowingStateLoss.
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }
}
