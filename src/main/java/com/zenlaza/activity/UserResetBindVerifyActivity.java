/*
 * Verifies the account holder with a one-time code sent to the bound phone or email, then opens
 * the matching rebind screen or closes teen mode. The int `activityType` is state shared by every
 * method. It is read from the launch intent and flipped between 0 and 1 by changeVerify, and each
 * later switch reads it to pick the texts, the send call, the verify call and the next screen. A
 * send tap passes the throttle, countdown and network checks and then calls startVerify. The code
 * request itself is sent only from verifyResult, which hands its result string to sendCode as the
 * jwt. A successful send starts the countdown, and a successful commit runs handlerResetBind.
 */
package com.zenlaza.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.zenlaza.R;
import com.zenlaza.entity.CommonEntity;
import com.zenlaza.interfaces.OnJustFanCall;
import com.zenlaza.teenager.TeenagerModelUtil;
import com.zenlaza.teenager.activity.TeenagerModelActivity;
import com.zenlaza.utils.AccountUtil;
import com.zenlaza.utils.BasicToolUtil;
import com.zenlaza.utils.CountUtils;
import com.zenlaza.utils.EditTextInputUtils;
import com.zenlaza.utils.StringUtil;
import com.zenlaza.utils.TitleBarUtils;
import com.zenlaza.utils.UIUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

/**
 * Screen that verifies the user by a code sent to the bound phone or email before the user can
 * rebind either one, or (type 2) before a forgotten teen-mode password closes that mode. The
 * countdown blocks resending, and the checked code is handed to the next rebind screen.
 */
public class UserResetBindVerifyActivity extends ZYTVBaseActivity {

    /**
     * False from the first countdown tick until onFinish, and handlerSendCode refuses to send
     * while it is false. changeVerify leaves it alone, so switching channel does not reopen
     * sending during a countdown.
     */
    private boolean is_send_validate_enable = true;
    private CountUtils mCountUtils;
    private TextView send_validate_code,btn_commit,reset_bind_tip,change_tip,change_tip_content;
    private EditText validate_code;
    /**
     * The trimmed code from the last commit, kept in a field so handlerResetBind can pass the
     * accepted code on to the rebind screen.
     */
    private String user_validate_code;
    // 0: 手机, 1: 邮箱, 2: 身份验证
    private int activityType = 0;
    @Override
    protected int getLayoutId() {
        return R.layout.layout_user_reset_bind_verify_activity;
    }

    /**
     * The type travels as the "activityType" extra. A value other than 0, 1 or 2 matches no case
     * in any switch, so no title is set and no code is sent or checked.
     */
    public static void launch(Activity activity,int type){
        Intent intent = new Intent(activity,UserResetBindVerifyActivity.class);
        intent.putExtra("activityType",type);
        activity.startActivity(intent);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // A missing extra gives 0, which is phone mode.
        activityType = intent.getIntExtra("activityType",0);
        switch (activityType){
            case 0:
                new TitleBarUtils(this).setTitle(getString(R.string.account_reset_bind_title_phone)).setDefaultLeftImageListener();
                break;
            case 1:
                new TitleBarUtils(this).setTitle(getString(R.string.account_reset_bind_title_email)).setDefaultLeftImageListener();
                break;
            case 2:
                new TitleBarUtils(this).setTitle(getString(R.string.account_authentication)).setDefaultLeftImageListener();
                break;
        }
        initView();
        initWebView();
    }

    private void initView(){
        // Created before any click listener can fire, because startCount uses it on the first
        // successful send.
        mCountUtils = new CountUtils();
        send_validate_code = findViewById(R.id.send_validate_code);
        validate_code = findViewById(R.id.validate_code);
        reset_bind_tip = findViewById(R.id.reset_bind_tip);
        change_tip = findViewById(R.id.account_reset_bind_change_tip);
        change_tip_content = findViewById(R.id.account_reset_bind_change_tip_content);
        change_tip_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeVerify();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        send_validate_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handlerSendCode();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        btn_commit = findViewById(R.id.btn_commit);
        btn_commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handlerNextVerify();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // Runs after all the views are found, because it writes to reset_bind_tip, validate_code,
        // change_tip and change_tip_content.
        resetVerifyView();
        // handlerNextVerify returns early unless btn_commit is selected, and this class never sets
        // that state itself.
        EditTextInputUtils.addTextChangedListener(btn_commit,validate_code);
    }

    /**
     * Toggles only between phone (0) and email (1), and only when the other channel is bound. For
     * example, in phone mode with an empty email the toast shows and the type stays 0. For type 2
     * no case matches, so the view is simply redrawn with the phone texts.
     */
    private void changeVerify(){
        switch (activityType){
            case 0:
                if (TextUtils.isEmpty(AccountUtil.instance().getEmail())){
                    ToastUtils.showLong("该账号没有绑定邮箱，请绑定邮箱后重试");
                    return;
                }
                // The type changes before any code is entered, so a code sent to the phone must
                // not be submitted after switching, because the email check would be used.
                activityType = 1;
                break;
            case 1:
                if (TextUtils.isEmpty(AccountUtil.instance().getUserBindPhoneNum())){
                    ToastUtils.showLong("该账号没有绑定手机号，请绑定手机号后重试");
                    return;
                }
                activityType = 0;
                break;
        }
        resetVerifyView();
    }

    //重置验证模式界面
    private void resetVerifyView(){
        // Type 2 shares the phone texts, and only the masked number from getSecretPhone is shown,
        // never the full one.
        switch (activityType){
            case 0:
            case 2:
                reset_bind_tip.setText(String.format((getString(R.string.account_reset_bind_verify)),"手机 " + AccountUtil.instance().getSecretPhone()));
                validate_code.setHint(String.format(getString(R.string.account_reset_bind_input_tip),"手机"));
                change_tip.setText(String.format(getString(R.string.account_reset_bind_change_tip),"短信"));
                change_tip_content.setText(String.format(getString(R.string.account_reset_bind_change_tip_content),"邮箱"));
                break;
            case 1:
                reset_bind_tip.setText(String.format((getString(R.string.account_reset_bind_verify)),"邮箱 " + AccountUtil.instance().getSecretEmail()));
                validate_code.setHint(String.format(getString(R.string.account_reset_bind_input_tip),"邮箱"));
                change_tip.setText(String.format(getString(R.string.account_reset_bind_change_tip),"邮件"));
                change_tip_content.setText(String.format(getString(R.string.account_reset_bind_change_tip_content),"手机"));
                break;
        }
    }
    //点击发送验证码
    private void handlerSendCode() {
        // Both the fast-click guard and the countdown guard show the same "try later" toast, so
        // the user cannot tell them apart.
        if (UIUtils.isFastClick()) {
            UIUtils.showToast(getApplicationContext(), R.string.send_verifycode_later);
            return;
        }

        if (!is_send_validate_enable) {
            UIUtils.showToast(getApplicationContext(), R.string.send_verifycode_later);
            return;
        }

        // Checked before startVerify, so no verification starts without a connection.
        if (!BasicToolUtil.isConnectingToInternet(getApplicationContext())) {
            UIUtils.showToast(getApplicationContext(), R.string.network_error);
            return;
        }
        startVerify();
    }

    /**
     * Types 0 and 2 request an SMS code. Type 1 requests an email code for the stored bound
     * address. The countdown starts only in done, so a failed request shows the server message and
     * leaves sending enabled for an immediate retry.
     */
    private void sendCode(String jwt){
        switch (activityType){
            case 0:
            case 2:
                AccountUtil.instance().getPhoneTdCode(jwt,new OnJustFanCall<CommonEntity>(){
                    @Override
                    public void done(CommonEntity result) {
                        ToastUtils.showLong(R.string.phone_code_sucess);
                        startCount();
                    }

                    @Override
                    public void failed(int code, String message) {
                        ToastUtils.showLong(message);
                    }
                });
                break;
            case 1:
                String EmailStr = AccountUtil.instance().getEmail();
                AccountUtil.instance().getEmailTdCode(jwt, EmailStr, new OnJustFanCall<CommonEntity>() {
                    @Override
                    public void done(CommonEntity result) {
                        ToastUtils.showLong(R.string.email_code_sucess);
                        startCount();
                    }

                    @Override
                    public void failed(int code, String message) {
                        ToastUtils.showLong(message);
                    }
                });
                break;
        }
    }
    //验证身份
    private void handlerNextVerify(){
        // Unlike handlerSendCode, a fast second tap is dropped silently.
        if(BasicToolUtil.isFastClick()){
            return;
        }
        if (!btn_commit.isSelected()){
            return;
        }
        // Trimmed before the empty check, so input of only spaces counts as empty and shows the
        // empty-code toast.
        user_validate_code = validate_code.getText().toString().trim();
        if (StringUtil.isEmpty(user_validate_code)) {
            UIUtils.showToast(getApplicationContext(), R.string.verifycode_empty);
            return;
        }

        if (!BasicToolUtil.isConnectingToInternet(getApplicationContext())) {
            UIUtils.showToast(getApplicationContext(), R.string.network_error);
            return;
        }
        // Type 0 uses verifyPhoneStet, type 2 uses verifyPhone with a null third argument, and
        // type 1 uses verifyEmailStet with the stored email. Each done goes to handlerResetBind
        // inside a try/catch, so an exception there is only printed and the screen stays open.
        switch (activityType){
            case 0:
                AccountUtil.instance().verifyPhoneStet(user_validate_code, AccountUtil.instance().getUserBindPhoneNum(), new OnJustFanCall<CommonEntity>() {
                    @Override
                    public void done(CommonEntity result) {
                        try {
                            handlerResetBind();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void failed(int code, String message) {
                        ToastUtils.showLong(message);
                    }
                });
                break;
            case 2:
                AccountUtil.instance().verifyPhone(user_validate_code, AccountUtil.instance().getUserBindPhoneNum(), null, new OnJustFanCall<CommonEntity>() {
                    @Override
                    public void done(CommonEntity result) {
                        try {
                            handlerResetBind();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void failed(int code, String message) {
                        ToastUtils.showLong(message);
                    }
                });
                break;
            case 1:
                String EmailStr = AccountUtil.instance().getEmail();
                AccountUtil.instance().verifyEmailStet(user_validate_code, EmailStr, new OnJustFanCall<CommonEntity>() {
                    @Override
                    public void done(CommonEntity result) {
                        try {
                            handlerResetBind();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void failed(int code, String message) {
                        ToastUtils.showLong(message);
                    }
                });
                break;
        }
    }

    //验证身份成功，处理接下去的操作
    private void handlerResetBind(){
        // Reads activityType when the server callback arrives, not when the code was submitted.
        switch (activityType){
            case 0:
                // Hands the phone screen the current bound number and the code just accepted, then
                // finishes so Back does not return to this screen.
                UserBindPhoneActivity.launch(this,true, AccountUtil.instance().getUserBindPhoneNum(), user_validate_code);
                finish();
                break;
            case 1:
                // Same as the phone case, but with the bound email address.
                UserBindEmailActivity.launch(this,true,AccountUtil.instance().getEmail(), user_validate_code);
                finish();
                break;
            case 2:
                // Teen-mode password forgotten: the bound phone is proven, so the mode is closed
                // and its page opens afresh (CLEAR_TOP drops the one below with its password dialog).
                TeenagerModelUtil.getInstance().closeTeenagerModel(this);
                startActivity(new Intent(this, TeenagerModelActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                finish();
                break;
        }
    }

    /**
     * All ticks use the key "ResetBindCode". Each onCount shows the seconds left, for example
     * "59s", with the grey disabled style and blocks resending. onFinish restores the send label,
     * the purple background and white text, and allows sending again.
     */
    private void startCount() {
        mCountUtils.startCountDown("ResetBindCode", new CountUtils.OnCountDownCall() {
            @Override
            public void onCount(long time) {
                is_send_validate_enable = false;
                send_validate_code.setText(time + "s");
                send_validate_code.setBackgroundResource(R.drawable.bind_phone_btn_no_text);
                send_validate_code.setTextColor(0xFF525252);
            }

            @Override
            public void onFinish() {
                is_send_validate_enable = true;
                send_validate_code.setText(R.string.send_verifycode);
                send_validate_code.setBackgroundResource(R.drawable.shape_bg_5544e3_radius_5);
                send_validate_code.setTextColor(0xffffffff);
            }
        });
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the countdown helper created in initView when the screen is destroyed.
        if (mCountUtils != null) {
            mCountUtils.release();
        }
    }
    @Override
    protected void verifyResult(String result) {
        super.verifyResult(result);
        sendCode(result);
    }
}
