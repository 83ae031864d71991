/*
 * Shows the client version and offers three taps: a quick tap sequence on the environment label
 * opens a password dialog that flips a stored test-environment flag, the notice view toasts a
 * fixed build string with the channel name, and the update-log entry opens AppUpdateLogActivity.
 * The tap counter and the time of the last tap are the only state shared between taps and the
 * dialog trigger.
 */
package com.zenlaza.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zenlaza.R;
import com.zenlaza.utils.GlobalConfig;
import com.zenlaza.utils.SensorsUtils;
import com.zenlaza.utils.SharedPreferenceUtil;
import com.zenlaza.utils.StringUtil;
import com.zenlaza.utils.TitleBarUtils;
import com.zenlaza.utils.UIUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public class ZYTVAboutUsActivity extends ZYTVBaseActivity {

    private TextView version_code;
    private TextView tv_admin;

    /**
     * 点击6次切换网络环境
     */
    private final int CHANGE_NETWORK_ENV_CLICK_NUMBER = 6;

    /**
     * 切换网络环境密码
     */
    private final String PWD = "123321";

    /**
     * 最后一次后台点击时间
     */
    private long mBackDoorClickLastTime = 1;
    /**
     * 后台点击次数
     */
    private int mBackDoorClickNumber = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        new TitleBarUtils(this)
                .setTitle(R.string.setting_func_about)
                .setDefaultLeftImageListener();

        version_code = findViewById(R.id.version_code);
        tv_admin = findViewById(R.id.tv_admin);

        // Shows the client version string taken from GlobalConfig.
        version_code.setText(GlobalConfig.instance().getClientVersion());

        findViewById(R.id.txt_env_switch).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // elapsedRealtime is monotonic, so changing the wall clock cannot break or fake a
                // tap sequence.
                long curTime = SystemClock.elapsedRealtime();
                // Taps count as one sequence only while each follows the previous one within 500
                // ms; a slower tap restarts the count at 1. The starting last time of 1 makes the
                // first tap restart at 1. After the dialog opens, the stored 0 sends the next tap
                // to the else branch, raising the count from 0 to 1. Example: six taps 300 ms
                // apart give counts 1 to 6 and open the dialog on the sixth.
                if (mBackDoorClickLastTime != 0) {
                    if (curTime - mBackDoorClickLastTime < 500L) {
                        mBackDoorClickNumber++;
                    } else {
                        mBackDoorClickNumber = 1;
                    }
                } else {
                    mBackDoorClickNumber++;
                }
                // Reaching the threshold resets both fields, so the next sequence starts from
                // scratch instead of continuing past the threshold.
                if (mBackDoorClickNumber == CHANGE_NETWORK_ENV_CLICK_NUMBER) {
                    mBackDoorClickNumber = 0;
                    mBackDoorClickLastTime = 0;
                    showEnvSwitchDialog();
                } else {
                    // Saved after every tap that does not open the dialog, so the next tap
                    // measures its gap from this one.
                    mBackDoorClickLastTime = SystemClock.elapsedRealtime();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        findViewById(R.id.notice).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Toast text: a fixed build string on the first line and the channel name from
                // GlobalConfig on the second.
                String msg = "20240506175156" + "\n" + GlobalConfig.instance().getChannelName();
                UIUtils.showToast(ZYTVAboutUsActivity.this,msg) ;
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        findViewById(R.id.tv_update_log).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppUpdateLogActivity.launch(ZYTVAboutUsActivity.this);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * 环境切换
     */
    private void showEnvSwitchDialog() {
        // Reads the flag from the zy_common_data preferences; an unset flag counts as false, which
        // selects the official wording.
        boolean isTestEnv = SharedPreferenceUtil.getBoolean(this, "zy_common_data", "test_env_switch", false);
        final View view = LayoutInflater.from(this).inflate(R.layout.network_change_dialog, null);
        TextView desc = view.findViewById(R.id.env_change_desc);
        // The format gets the current environment first and the other one second, then the
        // analytics distinct id is appended.
        desc.setText(String.format(getString(R.string.back_door_env_change),
                isTestEnv ? getString(R.string.env_debug) : getString(R.string.env_official ),
                !isTestEnv ? getString(R.string.env_debug) : getString(R.string.env_official ))+"\n"+"DistinctId"+ SensorsUtils.getInstance().getDistinctId());
        AlertDialog dialog = new AlertDialog.Builder(this).setView(view).setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                EditText editText = ((EditText) view.findViewById(R.id.env_change_pwd));
                // Only a password equal to PWD writes the flag. This method only stores the flag;
                // other screens apply the switch when they read it later.
                if (StringUtil.isEquals(editText.getText().toString(), PWD)) {
                    // isTestEnv was read before the dialog opened, so the saved value is the
                    // opposite of the value read then.
                    SharedPreferenceUtil.saveBoolean(ZYTVAboutUsActivity.this, "zy_common_data", "test_env_switch", !isTestEnv);
                    UIUtils.showToast(ZYTVAboutUsActivity.this, getString(R.string.setting_about_restart));
                } else {
                    UIUtils.showToast(ZYTVAboutUsActivity.this, getString(R.string.setting_about_pass_error));
                }
                SensorsDataAutoTrackHelper.trackDialog(dialog, which);
            }
        }).setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                SensorsDataAutoTrackHelper.trackDialog(dialog, which);
            }
        }).create();
        // Taps outside the dialog do not dismiss it.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    @Override
    protected int getLayoutId() {

        return R.layout.layout_about_us;
    }


}
