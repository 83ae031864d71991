/*
 * Collects a real name and an ID number, asks the user to confirm them in an
 * IdentifyConfirmDialog, and only then submits them through AccountUtil.authRealInfo. The result
 * comes back through an OnJustFanCall callback and is shown in a StatusDialog. A successful submit
 * closes the page once the dialog is dismissed, while a failure leaves the page open with the
 * fields still filled so the user can retry. A second link opens the service agreement in a web
 * view.
 */
package com.zenlaza.user.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zenlaza.R;
import com.zenlaza.ZYConstants;
import com.zenlaza.activity.ZYTVBaseActivity;
import com.zenlaza.activity.ZYTVWebViewActivity;
import com.zenlaza.entity.AuthRealNameEntity;
import com.zenlaza.interfaces.OnJustFanCall;
import com.zenlaza.ui.StatusDialog;
import com.zenlaza.utils.AccountUtil;
import com.zenlaza.utils.EditTextInputUtils;
import com.zenlaza.utils.StringUtil;
import com.zenlaza.utils.TitleBarUtils;
import com.zenlaza.utils.UIUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

/**
 * 实名认证提交页面
 */
public class UserIdentifyActivity extends ZYTVBaseActivity implements View.OnClickListener {
    /**
     * 姓名
     */
    private EditText mEditName;
    /**
     * 身份证号
     */
    private EditText mEditId;
    /**
     * 提交
     */
    private TextView mTxtSubmit;
    /**
     * 实名认证服务协议
     */
    private TextView mTxtService;

    /**
     * A null context returns silently; no extras are passed, so each launch opens with empty
     * fields.
     */
    public static void launch(Context context) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, UserIdentifyActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_identify;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new TitleBarUtils(this)
                .setTitle(R.string.user_identify)
                .setDefaultLeftImageListener();
        initView();
    }

    private void initView() {
        mEditName = findViewById(R.id.edit_name);
        mEditId = findViewById(R.id.edit_id);
        mTxtSubmit = findViewById(R.id.txt_submit);
        mTxtService = findViewById(R.id.txt_service);

        // This activity handles both clicks, and onClick tells them apart by view id.
        mTxtSubmit.setOnClickListener(this);
        mTxtService.setOnClickListener(this);
        // The submit button is tied to the text changes of both fields, but showConfirmDialog
        // still re-checks that neither field is empty on its own.
        EditTextInputUtils.addTextChangedListener(this.mTxtSubmit, this.mEditName, this.mEditId);
    }

    /**
     * 显示确认提交对话框
     */
    private void showConfirmDialog() {
        // Values are trimmed, so a field holding only spaces counts as empty and only shows the
        // warning toast; they are final so the dialog listener can capture them.
        final String name = this.mEditName.getText().toString().trim();
        final String id = this.mEditId.getText().toString().trim();
        if (StringUtil.isEmpty(name) || StringUtil.isEmpty(id)) {
            UIUtils.showToast(this, R.string.user_identify_input_warn);
            return;
        }
        // Submission happens only from OnOkClick, so closing the dialog any other way sends
        // nothing; the trimmed values are what get sent.
        new IdentifyConfirmDialog(this, name, id, new IdentifyConfirmDialog.IdentifyDialogListener() {
            @Override
            public void OnOkClick() {
                submitUserIdentity(name, id);
            }
        }).show();
    }

    /**
     * 提交用户的实名认证信息（姓名和身份证号）
     */
    private void submitUserIdentity(String name, String id) {
        // The catch covers only exceptions thrown while starting the request; it just prints them,
        // so no dialog appears in that case.
        try {
            AccountUtil.instance().authRealInfo(name, id, new OnJustFanCall<AuthRealNameEntity>() {
                @Override
                public void done(AuthRealNameEntity arae) {
                    // Success always passes null, so the default success text is used, and the
                    // page is closed once the dialog is dismissed.
                    showIdentifySuccess(null);
                }

                @Override
                public void failed(int code, String reason) {
                    // The server's reason is shown as given; a null or empty reason falls back to
                    // the default failure text.
                    showIdentifyFailed(reason);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 显示实名认证提交成功提示
     */
    private void showIdentifySuccess(String tip) {
        // TextUtils.isEmpty treats null and "" alike, so a null tip shows the
        // user_identify_success string.
        String sucessmTips = TextUtils.isEmpty(tip) ? getString(R.string.user_identify_success) : tip;
        StatusDialog dialog = new StatusDialog(this);
        dialog.setStatus(getString(R.string.submit_success), sucessmTips, R.drawable.dialog_status_sucess);
        // Closing the success dialog by any means finishes the activity.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                finish();
            }
        });
        dialog.show();
    }

    /**
     * 显示实名认证提交失败提示
     */
    private void showIdentifyFailed(String tip) {
        // No dismiss listener is set here, so unlike success the page stays open for another
        // attempt.
        String failedmTips = TextUtils.isEmpty(tip) ? getString(R.string.user_identify_fail) : tip;
        StatusDialog dialog = new StatusDialog(this);
        dialog.setStatus(getString(R.string.submit_failed), failedmTips, R.drawable.dialog_status_failed);
        dialog.show();
    }

    /**
     * 跳转至实名认证协议页面
     */
    private void gotoServiceWebViewActivity() {
        String url = ZYConstants.H5_URL_POLICY_IDENTIFICATION;
        ZYTVWebViewActivity.launch(this, getString(R.string.user_identify_service), url);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.txt_submit:
                showConfirmDialog();
                break;
            case R.id.txt_service:
                gotoServiceWebViewActivity();
                break;
            default:
                break;
        }
        // Tracking runs after the switch for every click, including ids that hit the default
        // branch.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
