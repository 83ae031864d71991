/*
 * Settings screen that shows whether teenager mode is on and offers set, change or close actions
 * that fit that state. Each button opens the password dialog with its type number, and the
 * dialog's success callback applies the change and then rebuilds the screen from
 * TeenagerModelUtil. The notice text comes from the same util, so it shows whatever the last
 * config fetch stored.
 */
package com.zenlaza.teenager.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.KeyboardUtils;
import com.zenlaza.R;
import com.zenlaza.activity.ZYTVBaseActivity;
import com.zenlaza.teenager.PasswordSuccessListener;
import com.zenlaza.teenager.TeenagerModelUtil;
import com.zenlaza.teenager.dialog.TeenagerModelPassswordDialogFragment;
import com.zenlaza.utils.TitleBarUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public class TeenagerModelActivity extends ZYTVBaseActivity {

    private TextView tv_content;
    private TextView tv_title;
    private View btn_set_password;
    private View btn_change_password;
    private View btn_close;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views must be bound before initData reads them.
        initView();
        initData();
    }

    /**
     * Runs from onCreate and after a password step succeeds.
     */
    private void initData() {
        // Open mode shows change and close, and closed mode shows only set, so each visible
        // button's dialog type matches the current state.
        if (TeenagerModelUtil.getInstance().isOpenTeenagerModel()) {
            btn_set_password.setVisibility(View.GONE);
            btn_change_password.setVisibility(View.VISIBLE);
            btn_close.setVisibility(View.VISIBLE);
            tv_title.setText("已开启青少年模式");
        } else {
            btn_set_password.setVisibility(View.VISIBLE);
            btn_change_password.setVisibility(View.GONE);
            btn_close.setVisibility(View.GONE);
            tv_title.setText("未开启青少年模式");
        }
        tv_content.setText(TeenagerModelUtil.getInstance().getTeenagerTxt());
    }


    private void initView() {
        new TitleBarUtils(this).setDefaultLeftImageListener();
        tv_title = findViewById(R.id.tv_title);
        tv_content = findViewById(R.id.tv_content);
        btn_set_password = findViewById(R.id.btn_set_password);
        btn_set_password.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSetPasswordDialog(0);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        btn_change_password = findViewById(R.id.btn_change_password);
        btn_change_password.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSetPasswordDialog(1);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        btn_close = findViewById(R.id.btn_close);
        btn_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSetPasswordDialog(2);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    @Override
    protected void onResume() {
        // Hides the soft keyboard each time the screen returns to the front.
        KeyboardUtils.hideSoftInputByToggle(this);
        super.onResume();
    }

    /**
     * 0为设置密码
     * 1为修改密码
     * 2为关闭青少年模式
     */
    private void showSetPasswordDialog(final int dialog_type) {
        // The type is passed as both the dialog type and the verify value, so the close flow hands
        // 2 to its verify page while the change flow uses 1 inside the dialog.
        TeenagerModelPassswordDialogFragment.newInstance(dialog_type, dialog_type).setPasswordSuccessListener(new PasswordSuccessListener() {
            @Override
            public void success() {
                // For types 0 and 1 the dialog saves the password before calling success, so type
                // 0 only notifies and type 1 needs nothing; type 2 must clear the mode here.
                if (dialog_type == 0) {
                    TeenagerModelUtil.getInstance().openTeenagerModel();
                } else if (dialog_type == 2) {
                    TeenagerModelUtil.getInstance().closeTeenagerModel(TeenagerModelActivity.this);
                }
                // Refreshes the buttons and title from the new state.
                initData();
            }

            @Override
            public void leftClose() {
            }
        }).show(getSupportFragmentManager());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_teenager_password;
    }
}
