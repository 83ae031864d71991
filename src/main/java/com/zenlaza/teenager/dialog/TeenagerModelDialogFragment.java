/*
 * Prompt dialog that either opens the teenager mode settings screen or simply closes.
 */
package com.zenlaza.teenager.dialog;

import android.content.Intent;
import android.view.View;

import com.zenlaza.R;
import com.zenlaza.dialog.dialogFragment.BaseDialog;
import com.zenlaza.dialog.dialogFragment.ViewHolder;
import com.zenlaza.teenager.activity.TeenagerModelActivity;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public class TeenagerModelDialogFragment extends BaseDialog {

    public static TeenagerModelDialogFragment newInstance() {
        TeenagerModelDialogFragment fragment = new TeenagerModelDialogFragment();
        return fragment;
    }

    @Override
    public void convertView(ViewHolder view, final BaseDialog baseDialog) {

        view.setOnClickListener(R.id.tv_start, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts the settings screen, then dismisses; dismissAllowingStateLoss avoids the
                // exception a plain dismiss throws once the host has saved its state.
                startActivity(new Intent(getActivity(), TeenagerModelActivity.class));
                dismissAllowingStateLoss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        view.setOnClickListener(R.id.btn_close, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAllowingStateLoss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    @Override
    public int setUpLayoutId() {
        return R.layout.dialog_teenager_model;
    }
}
