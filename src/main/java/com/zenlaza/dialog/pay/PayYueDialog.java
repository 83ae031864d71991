/*
 * Takes the pay password and uses it to authorise a balance payment of the amount passed in the
 * arguments. The confirm button requires at least six characters, RSA-encrypts them and calls
 * ZYPayUtils.yuePay with that amount. On success it refreshes account info, notifies the optional
 * listener and closes. The change-password and forget-password links open the other pay dialogs as
 * children of this one.
 */
package com.zenlaza.dialog.pay;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.zenlaza.R;
import com.zenlaza.dialog.dialogFragment.BaseDialog;
import com.zenlaza.dialog.dialogFragment.ViewHolder;
import com.zenlaza.interfaces.OnJustFanCall;
import com.zenlaza.ui.SplitEditTextView.SplitEditTextView;
import com.zenlaza.utils.AccountUtil;
import com.zenlaza.utils.ZYPayUtils;
import com.zenlaza.utils.encrypt.RsaUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

/**
 * 余额充值窗
 */
public class PayYueDialog extends BaseDialog {
    /**
     * Read from the arguments in convertView, so it stays 0 until the view is built, and the
     * dialog must come from newInstance.
     */
    private int currentPayFee;
    private SplitEditTextView splitEdit;
    /**
     * Optional callback; set it through the fluent setter before showing, since onDestroyView
     * clears it.
     */
    private OnSuccessListener onSuccessListener;

    public static PayYueDialog newInstance(int currentPayFee) {
        PayYueDialog dialog = new PayYueDialog();
        Bundle bundle = new Bundle();
        bundle.putInt("currentPayFee", currentPayFee);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public int setUpLayoutId() {
        return R.layout.dialog_pay_yue;
    }

    @Override
    public void convertView(ViewHolder holder, BaseDialog dialog) {
        currentPayFee = getArguments().getInt("currentPayFee");
        holder.setOnClickListener(R.id.sl_left, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAllowingStateLoss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        holder.setOnClickListener(R.id.sl_right, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                encryptRSA();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        holder.setOnClickListener(R.id.tv_change_password, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Type 1 opens the setting dialog in modify mode. The child fragment manager ties
                // these dialogs to this one.
                PayPasswordSettingDialog.newInstance(1).show(getChildFragmentManager());
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        holder.setOnClickListener(R.id.tv_forget_password, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PayPasswordForgetDialog.newInstance().show(getChildFragmentManager());
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        splitEdit = holder.getView(R.id.splitEdit);
    }

    private void encryptRSA() {
        // Empty input and input shorter than six characters get different toasts; for example,
        // "12345" asks for the complete password. Longer input is not rejected here.
        String password = splitEdit.getText().toString().trim();
        if (TextUtils.isEmpty(password)) {
            ToastUtils.showShort("请输入密码");
            return;
        } else if (password.length() < 6) {
            ToastUtils.showShort("请输入完整密码");
            return;
        }
        RsaUtils.getInstance().encryptRSA(password, new OnJustFanCall<String>() {
            @Override
            public void done(String paw) {
                pay(paw);
            }

            @Override
            public void failed(int code, String msg) {
                ToastUtils.showLong(msg);
            }
        });
    }

    private void pay(String types) {
        // The second argument is passed as null. On success, account info is refreshed before the
        // listener runs, and then the dialog closes. A failure only shows the message, so the user
        // can retry.
        ZYPayUtils.yuePay(types, null, currentPayFee, new OnJustFanCall() {
            @Override
            public void done(Object object) {
                ToastUtils.showLong("充值成功");
                AccountUtil.instance().updateUserAccountInfo(true);
                if (null != onSuccessListener) {
                    onSuccessListener.onSuccess();
                }
                dismissAllowingStateLoss();
            }

            @Override
            public void failed(int code, String msg) {
                ToastUtils.showLong(msg);
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        KeyboardUtils.hideSoftInputByToggle(getActivity());
        // Clearing the listener drops the caller's reference once the view is gone, so a listener
        // must be set again for a new view.
        onSuccessListener = null;
    }

    public OnSuccessListener getOnSuccessListener() {
        return onSuccessListener;
    }

    /**
     * Returns this so the call can be chained between newInstance and show.
     */
    public PayYueDialog setOnSuccessListener(OnSuccessListener onSuccessListener) {
        this.onSuccessListener = onSuccessListener;
        return this;
    }

    public interface OnSuccessListener {
        void onSuccess();
    }
}
