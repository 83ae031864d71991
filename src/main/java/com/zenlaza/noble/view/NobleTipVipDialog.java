/*
 * Shows a prompt to open or upgrade. The update flag picks both the open button's label and the
 * tip text. The open button launches NobleActivity with the two ids and the level, then closes the
 * dialog. Cancel only closes the dialog, and both buttons record the click.
 */
package com.zenlaza.noble.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zenlaza.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public class NobleTipVipDialog extends Dialog {
    private final String cid;
    private final String fengyunCid;
    /**
     * True selects the upgrade label and the fixed upgrade tip; false selects the open label and
     * the formatted tip.
     */
    private boolean update;

    private int nobleLevel;
    public NobleTipVipDialog(@NonNull Context context,int level,String cid, String fengyunCid, boolean update) {
        super(context, R.style.baseDialog);
        this.update = update;
        this.cid = cid;
        this.fengyunCid = fengyunCid;
        nobleLevel = level;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_noble_tip_vip);
        initView();
    }

    private void initView() {
        try {
            TextView noble_tip = findViewById(R.id.noble_contact_no_vip);
            View dialog_cancel_button = findViewById(R.id.dialog_cancel_button);
            TextView dialog_open_button = findViewById(R.id.dialog_open_button);
            dialog_open_button.setText(update? R.string.dialog_status_update_noble:R.string.dialog_status_open_noble);
            // The format string receives the same word for both placeholders. It is built even
            // when update is true, in which case the result goes unused.
            String tipTxt = String.format(getContext().getString(R.string.noble_not_tip), "贵族", "贵族");
            noble_tip.setText(update? getContext().getString(R.string.noble_update_tip):tipTxt);
            dialog_cancel_button.setOnClickListener(v -> {
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
            dialog_open_button.setOnClickListener(v -> {
                // The activity is started from the dialog's context before the dialog is closed.
                NobleActivity.launch(getContext(),cid,fengyunCid,nobleLevel);
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });

        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
