/*
 * Shows a notice dialog with two buttons wired by ButterKnife through the matching ViewBinding
 * class. The pay button only closes the notice. The contact button starts the customer-service SDK
 * and then closes. convertView is empty because all wiring comes from the @OnClick annotation.
 */
package com.zenlaza.dialog.pay;

import android.view.View;

import butterknife.OnClick;

import com.zenlaza.R;
import com.zenlaza.dialog.dialogFragment.BaseDialog;
import com.zenlaza.dialog.dialogFragment.ViewHolder;
import com.zenlaza.ui.LoadingDialog;
import com.zenlaza.utils.KfStartHelperUtil;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public class PayNoticeDialog extends BaseDialog {
    private LoadingDialog loadingDialog;

    @Override
    public void convertView(ViewHolder holder, BaseDialog dialog) {

    }

    public static PayNoticeDialog newInstance() {
        return new PayNoticeDialog();
    }

    @Override
    public int setUpLayoutId() {
        return R.layout.dialog_pay_notice;
    }

    @OnClick({R.id.sl_pay, R.id.sl_contact})
    public void onClick(View view) {
        // Both ids close the dialog; only the contact button starts the service SDK first.
        switch (view.getId()) {
            case R.id.sl_pay:
                dismiss();
                break;
            case R.id.sl_contact:
                service();
                dismiss();
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismisses the loading dialog, if one is held, so it does not outlive this dialog.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    private void service() {
        KfStartHelperUtil.initSdk(getContext());
    }
}
