/*
 * Shows a pay-password form in one of two modes, chosen by the type argument. Type 1 changes an
 * existing password and shows the old-password field; any other value sets a first password with
 * that field hidden. The confirm button routes to modifyPassword or setPassword by the same value.
 * Each path validates the fields, encrypts asynchronously and only then posts, and the dialog
 * closes when the response code is 0.
 */
package com.zenlaza.dialog.pay;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.zenlaza.R;
import com.zenlaza.dialog.dialogFragment.BaseDialog;
import com.zenlaza.dialog.dialogFragment.ViewHolder;
import com.zenlaza.entity.BaseEntity;
import com.zenlaza.http.RetrofitHttpManager;
import com.zenlaza.interfaces.OnJustFanCall;
import com.zenlaza.utils.RequestUtils;
import com.zenlaza.utils.encrypt.RsaUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import io.reactivex.observers.DisposableObserver;

import java.util.HashMap;
import java.util.Map;

public class PayPasswordSettingDialog extends BaseDialog {
    /**
     * 1 selects modify mode; 0, the default, and every other value select set mode.
     */
    private int type = 0;
    private EditText et_password_old;
    private EditText et_password_one;
    private EditText et_password_two;

    /**
     * The type is stored in the arguments bundle so it survives fragment recreation, and
     * convertView reads it back.
     */
    public static PayPasswordSettingDialog newInstance(int type) {
        PayPasswordSettingDialog dialog = new PayPasswordSettingDialog();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public int setUpLayoutId() {
        return R.layout.dialog_pay_password_setting;
    }

    @Override
    public void convertView(ViewHolder holder, BaseDialog dialog) {
        // getArguments is used without a null check, so the dialog must be created through
        // newInstance. A missing key falls back to 0, which is set mode.
        type = getArguments().getInt("type", 0);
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
                if (type == 1) {
                    modifyPassword();
                } else {
                    setPassword();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        TextView tv_title = holder.getView(R.id.tv_title);
        et_password_old = holder.getView(R.id.et_password_old);
        et_password_one = holder.getView(R.id.et_password_one);
        et_password_two = holder.getView(R.id.et_password_two);
        // In set mode the old-password field is hidden, not removed, and only modifyPassword reads
        // it.
        if (type == 1) {
            et_password_old.setVisibility(View.VISIBLE);
            tv_title.setText("修改密码");
        } else {
            et_password_old.setVisibility(View.GONE);
            tv_title.setText("首次使用，请设置密码");
        }
    }

    /**
     * Checks only that both trimmed entries are non-empty and equal; no length is enforced here.
     * For example, "123" typed twice passes.
     */
    private void setPassword() {
        String password_one = et_password_one.getText().toString().trim();
        String password_two = et_password_two.getText().toString().trim();
        if (TextUtils.isEmpty(password_one)) {
            ToastUtils.showShort("请输入6位密码");
            return;
        }
        if (TextUtils.isEmpty(password_two)) {
            ToastUtils.showShort("请再次输入密码");
            return;
        }
        if (!TextUtils.equals(password_one, password_two)) {
            ToastUtils.showShort("两次输入的密码不一致");
            return;
        }
        // Only the first entry is encrypted, since the two were just shown to be equal. The
        // request goes out from done, so an encryption failure only shows its message.
        RsaUtils.getInstance().encryptRSA(password_one, new OnJustFanCall<String>() {
            @Override
            public void done(String paw) {
                setPasswordReq(paw);
            }

            @Override
            public void failed(int code, String msg) {
                ToastUtils.showLong(msg);
            }
        });
    }

    private void setPasswordReq(String paw) {
        Map<String, Object> params = new HashMap<>();
        params.put("password", paw);
        // Sends the encrypted password under the key password. Code 0 closes the dialog; any other
        // code shows the server message and keeps the dialog open.
        RetrofitHttpManager.getInstance().toSubscribe(RetrofitHttpManager.getInstance().httpInterface.setPassword(RequestUtils.getRequestBody(params)), new DisposableObserver<BaseEntity>() {
            @Override
            public void onNext(BaseEntity entity) {
                if (entity.getCode() == 0) {
                    ToastUtils.showShort("设置密码成功！");
                    dismissAllowingStateLoss();
                } else {
                    ToastUtils.showShort(entity.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                ToastUtils.showShort("接口请求失败，请稍后重试");
            }

            @Override
            public void onComplete() {

            }
        });
    }

    private void modifyPassword() {
        String old_password = et_password_old.getText().toString().trim();
        String password_one = et_password_one.getText().toString().trim();
        String password_two = et_password_two.getText().toString().trim();
        if (TextUtils.isEmpty(old_password)) {
            ToastUtils.showShort("请输入原密码");
            return;
        }
        if (TextUtils.isEmpty(password_one)) {
            ToastUtils.showShort("请输入6位密码");
            return;
        }
        if (TextUtils.isEmpty(password_two)) {
            ToastUtils.showShort("请再次输入密码");
            return;
        }
        if (!TextUtils.equals(password_one, password_two)) {
            ToastUtils.showShort("两次输入的密码不一致");
            return;
        }
        // Both passwords go into one map, which encryptRSA handles as a whole. The map returned
        // through done is what modifyPasswordReq posts.
        Map<String, String> params = new HashMap<>();
        params.put("oldPassword", old_password);
        params.put("newPassword", password_one);
        RsaUtils.getInstance().encryptRSA(params, new OnJustFanCall<Map<String, String>>() {
            @Override
            public void done(Map<String, String> paw) {
                modifyPasswordReq(paw);
            }

            @Override
            public void failed(int code, String msg) {
                ToastUtils.showLong(msg);
            }
        });
    }

    private void modifyPasswordReq(Map<String, String> params) {
        // Builds the body with getRequestBodyString for the string map, where setPasswordReq uses
        // an Object map. Response handling matches setPasswordReq; only the success text differs.
        RetrofitHttpManager.getInstance().toSubscribe(RetrofitHttpManager.getInstance().httpInterface.modifyPassword(RequestUtils.getRequestBodyString(params)), new DisposableObserver<BaseEntity>() {
            @Override
            public void onNext(BaseEntity entity) {
                if (entity.getCode() == 0) {
                    ToastUtils.showShort("修改密码成功！");
                    dismissAllowingStateLoss();
                } else {
                    ToastUtils.showShort(entity.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                ToastUtils.showShort("接口请求失败，请稍后重试");
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Hides the soft keyboard as the dialog view is torn down.
        KeyboardUtils.hideSoftInputByToggle(getActivity());
    }
}
