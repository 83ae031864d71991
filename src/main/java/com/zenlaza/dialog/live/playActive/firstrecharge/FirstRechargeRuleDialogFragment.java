/*
 * Shows a fixed rules layout as a BaseDialog; its only behaviour is the close button wired in
 * convertView.
 */
package com.zenlaza.dialog.live.playActive.firstrecharge;

import android.view.View;

import com.zenlaza.R;
import com.zenlaza.dialog.dialogFragment.BaseDialog;
import com.zenlaza.dialog.dialogFragment.ViewHolder;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

/**
 * 首充活动规则: shows the rules of the first-recharge offer over the offer dialog; the close
 * button dismisses only this dialog.
 */
public class FirstRechargeRuleDialogFragment extends BaseDialog {

    /**
     * Takes no arguments and keeps no fields, so a recreated instance needs nothing restored; the
     * layout comes from setUpLayoutId.
     */
    public static FirstRechargeRuleDialogFragment newInstance() {
        return new FirstRechargeRuleDialogFragment();
    }

    @Override
    public int setUpLayoutId() {
        return R.layout.dialog_first_recharge_rule_wallet;
    }

    @Override
    public void convertView(ViewHolder holder, BaseDialog dialog) {
        holder.setOnClickListener(R.id.first_recharge_rule_close, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // dismissAllowingStateLoss lets the close work even after state has been saved,
                // where a plain dismiss would throw; the click is then reported to the Sensors
                // tracker.
                dismissAllowingStateLoss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }
}
