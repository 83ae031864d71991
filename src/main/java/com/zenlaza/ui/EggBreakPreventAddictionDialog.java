/*
 * Shows a notice with a single OK button that closes it. The text passed to the constructor is
 * shown when it is not null; otherwise a default string resource is used. An empty string still
 * counts as given and shows blank.
 */
package com.zenlaza.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.zenlaza.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

/**
 * 防沉迷
 */
public class EggBreakPreventAddictionDialog extends Dialog implements View.OnClickListener {
    private String mStrDesc;
    private TextView txtDesc, txtOk;

    public EggBreakPreventAddictionDialog(Context context, String strDesc) {
        super(context, R.style.baseDialog);
        this.mStrDesc = strDesc;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_egg_break_prevent_addiction);

        txtDesc = findViewById(R.id.txt_desc);
        if (null != mStrDesc) {
            txtDesc.setText(mStrDesc);
        } else {
            txtDesc.setText(R.string.prevent_addiction_desc);
        }

        txtOk = findViewById(R.id.txt_ok);
        txtOk.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the OK view is registered with this listener; the tracking call runs after the
        // dismiss check.
        if (v.getId() == R.id.txt_ok)
            dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
