/*
 * Shows a playback-status description passed in at creation and offers two choices: close, or go
 * to phone login, which also closes the dialog.
 */
package com.zenlaza.dialog;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.zenlaza.R;
import com.zenlaza.activity.ZYTVPhoneLoginActivity;
import com.zenlaza.dialog.dialogFragment.BaseDialog;
import com.zenlaza.dialog.dialogFragment.ViewHolder;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public class PlayStatusDialog extends BaseDialog {


    public static PlayStatusDialog newInstance(String msg) {
        PlayStatusDialog fragment = new PlayStatusDialog();
        Bundle args = new Bundle();
        args.putString("playStatusCodeDesc", msg);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int setUpLayoutId() {
        return R.layout.dialog_play_status;
    }

    @Override
    public void convertView(ViewHolder holder, BaseDialog dialog) {
        String msg = getArguments().getString("playStatusCodeDesc");
        // With no description, the layout's own message text stays.
        if (!TextUtils.isEmpty(msg)) {
            holder.setText(R.id.dialog_message, msg);
        }
        holder.setOnClickListener(R.id.iv_close, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PlayStatusDialog.this.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        holder.setOnClickListener(R.id.sl_button, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Login is started after the dismiss call, and nothing here logs the user out
                // first.
                PlayStatusDialog.this.dismiss();
                startActivity(new Intent(getActivity(), ZYTVPhoneLoginActivity.class));
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }
}
