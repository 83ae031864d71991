/*
 * Binds a phone number to the current account in two steps: get an SMS code, then submit the phone
 * number and code together. Tapping the send-code view checks the number, shows the inherited
 * webview and calls startVerify. When verifyResult receives a token, it stores it in
 * mValidateToken and requests the SMS code with that token. A successful send starts a countdown
 * that blocks new requests until it ends. The bind button submits only when a token exists and no
 * request is in flight; on success it updates the stored phone and account info, then closes. The
 * back icon asks for confirmation before leaving.
 */
package com.zenlaza.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.zenlaza.R;
import com.zenlaza.dialog.CommonButtonNoticeDialog;
import com.zenlaza.dialog.listener.DialogClickListener;
import com.zenlaza.entity.CommonEntity;
import com.zenlaza.interfaces.OnJustFanCall;
import com.zenlaza.ui.ClearEditText;
import com.zenlaza.ui.ZFCircularProgressButton;
import com.zenlaza.utils.AccountUtil;
import com.zenlaza.utils.BasicToolUtil;
import com.zenlaza.utils.CountUtils;
import com.zenlaza.utils.EditTextInputUtils;
import com.zenlaza.utils.GlobalConfig;
import com.zenlaza.utils.KfStartHelperUtil;
import com.zenlaza.utils.SensorsUtils;
import com.zenlaza.utils.StringUtil;
import com.zenlaza.utils.TitleBarUtils;
import com.zenlaza.utils.ToastUtil;
import com.zenlaza.utils.UIUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

/**
 * 绑定手机号
 */

public class BindPhoneActivity extends ZYTVBaseActivity implements View.OnClickListener {
    /**
     * Request code for the country picker; onActivityResult acts only on results carrying this
     * code.
     */
    private static final int REQUSET_CODE = 10003;
    private TextView area_code_tv;
    /**
     * Dialing prefix sent with both the SMS request and the bind request. Only "+86" gets the
     * mobile-format check in sendValidateCode.
     */
    private String country_code = "+86";
    private ClearEditText edit_phone;
    private ClearEditText verification_code_etv;
    private TextView send_validate_code_tv;
    private ZFCircularProgressButton login_btn;
    private InputMethodManager imm;
    /**
     * Cleared on every countdown tick and restored in onFinish, so sendValidateCode refuses new
     * requests while the countdown runs.
     */
    private boolean is_send_validate_enable = true;
    private CountUtils mCountUtils;
    /**
     * Token from the graphic verification, set in verifyResult. handerBindPhone refuses to submit
     * while it is empty, so a verification must finish on this screen before binding.
     */
    private String mValidateToken;


    @Override
    protected boolean[] transparentBar() {
        return trsBarDarkFont(true, true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);//实例化输入法控制类
        initView();
        // Prepares the inherited webview that sendValidateCode later makes visible for
        // verification.
        initWebView();

    }


    private void initView() {
        new TitleBarUtils(this)
                .setLeftImage(R.drawable.title_bar_icon_back_selector)
                .setLeftImageListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showCloseDialog();
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });

        area_code_tv = findViewById(R.id.area_code_tv);
        area_code_tv.setOnClickListener(this);

        send_validate_code_tv = findViewById(R.id.send_validate_code_tv);
        send_validate_code_tv.setOnClickListener(this);

        login_btn = findViewById(R.id.login_btn);
        login_btn.setIndeterminateProgressMode(true);
        login_btn.setOnClickListener(this);
        findViewById(R.id.not_get_ims_code_tv).setOnClickListener(this);

        edit_phone = findViewById(R.id.edit_phone);
        // If the layout has no phone field, the rest of the setup is skipped, including the
        // verification field and the input listener.
        if (edit_phone == null) {
            return;
        }

        // Both inputs start non-focusable; they take focus only after a tap, when onClick enables
        // focus and forces the soft keyboard up.
        edit_phone.setFocusable(false);
        edit_phone.setOnClickListener(this);

        verification_code_etv = findViewById(R.id.verification_code_etv);
        verification_code_etv.setFocusable(false);
        verification_code_etv.setOnClickListener(this);

        // Links login_btn to both fields; handerBindPhone relies on the button being selected to
        // tell whether both fields are filled.
        addTextChangedListener();
    }

    /**
     * 如果用户要关闭这个弹框 则显示温馨提示框
     */
    private void showCloseDialog() {
        CommonButtonNoticeDialog.newInstance(
                "风险提示",
                "放弃绑定手机将存在盗号风险，为了您的账户及财产安全，建议您尽快绑定！",
                "放弃绑定",
                "继续绑定")
                .setDialogClickListener(new DialogClickListener() {
                    @Override
                    public void leftClick() {
                        // The left button gives up binding and closes the screen; rightClick does
                        // nothing, so the user stays on the screen.
                        finish();
                    }

                    @Override
                    public void rightClick() {

                    }
                })
                .show(getSupportFragmentManager());

    }


    private void addTextChangedListener() {
        EditTextInputUtils.addCircularProgressButtonChangedListener(
                login_btn, edit_phone, verification_code_etv
        );

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //更改区号
        if (requestCode == REQUSET_CODE && resultCode == Activity.RESULT_OK) {
            // The picker returns the new prefix under "countryCode", and it replaces country_code
            // for later requests.
            country_code = data.getStringExtra("countryCode");
            area_code_tv.setText(country_code);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.send_validate_code_tv://获取验证码
                try {
                    // Rapid repeated taps are dropped, and any exception from the send flow is
                    // caught and printed.
                    if (!UIUtils.isFastClick()) {
                        sendValidateCode();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.verification_code_etv:
                verification_code_etv.setFocusableInTouchMode(true);
                verification_code_etv.setFocusable(true);
                verification_code_etv.requestFocus();
                imm.showSoftInput(verification_code_etv, InputMethodManager.SHOW_FORCED);
                break;
            case R.id.login_btn://绑定手机号
                handerBindPhone();
                break;
            case R.id.area_code_tv://区号
                Intent intent = new Intent(this, RegiestCountrySelectedActivity.class);
                startActivityForResult(intent, REQUSET_CODE);
                break;
            case R.id.edit_phone:
                edit_phone.setFocusableInTouchMode(true);
                edit_phone.setFocusable(true);
                edit_phone.requestFocus();
                imm.showSoftInput(edit_phone, InputMethodManager.SHOW_FORCED);
                break;
            case R.id.not_get_ims_code_tv:
                KfStartHelperUtil.initSdk(this);
                break;
        }
        // Click tracking runs for every handled view after its action.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void sendValidateCode() {
        if (!is_send_validate_enable) {
            UIUtils.showToast(getApplicationContext(), "请稍后再获取验证码");
            return;
        }
        String phoneNumber = edit_phone.getText().toString().trim();
        if (!StringUtil.isNotEmpty(phoneNumber)) {
            UIUtils.showToast(getApplicationContext(), "请输入正确的手机号码");
            return;
        }
        // The format check applies only under +86. Under another prefix a non-empty number passes:
        // "12345" is accepted with "+1" but rejected with "+86".
        if (!RegexUtils.isMobileSimple(phoneNumber) && country_code.equals("+86")) {
            UIUtils.showToast(getApplicationContext(), "请输入正确的手机号码");
            return;
        }
        // The analytics event is sent before the network check, so it is logged even when the
        // device is offline.
        SensorsUtils.getInstance().getCodeClickEvent("登录", phoneNumber, getLocalClassName());
        //图形验证
        if (!BasicToolUtil.isConnectingToInternet(GlobalConfig.instance().getApplicationContext())) {
            UIUtils.showToast(getApplicationContext(), "网络连接断开,请检查您的网络..");
            return;
        }
        // No SMS is requested here. The verification view is shown instead, and the SMS request
        // happens in verifyResult once a token arrives.
        webview.setVisibility(View.VISIBLE);
        startVerify();
    }

    /**
     * 发起获取验证码
     */
    private void sendCode(String validateToken, String phoneNum, String countryCode) {
        AccountUtil.instance().getPhoneTdCode(
                validateToken, phoneNum, countryCode, new OnJustFanCall<CommonEntity>() {
                    @Override
                    public void done(CommonEntity mData) {
                        ToastUtils.showLong(R.string.verifycode_send_success);
                        // The countdown starts only after a successful send; on failure the send
                        // button stays usable at once.
                        startCount();
                    }

                    @Override
                    public void failed(int errCode, String errMsg) {
                        ToastUtils.showLong(errMsg);
                    }
                }
        );
    }

    /**
     * 开始倒计时 在倒计时过程中禁止重复发送获取验证码
     */
    private void startCount() {
        try {
            if (mCountUtils == null) {
                mCountUtils = new CountUtils();
            }
            // Each tick disables sending and shows the remaining seconds, e.g. "45s". onFinish
            // restores the label and re-enables sending.
            mCountUtils.startCountDown("phoneLogin", new CountUtils.OnCountDownCall() {
                @Override
                public void onCount(long second) {
                    is_send_validate_enable = false;
                    send_validate_code_tv.setText(second + "s");
                }

                @Override
                public void onFinish() {
                    is_send_validate_enable = true;
                    send_validate_code_tv.setText("获取验证码");
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 绑定操作 上传手机号码
     */
    private void handerBindPhone() {
        //1. 点击频率校验
        if (BasicToolUtil.isFastClick()) {
            return;
        }

        //2. 按钮校验 未打开则表示手机号及验证码还未全部填写完整
        if (!login_btn.isSelected()) {
            return;
        }

        String phone = edit_phone.getText().toString().trim();
        String verify_code = verification_code_etv.getText().toString().trim();

        //region 数据校验
        if (StringUtil.isEmpty(phone)) {
            UIUtils.showToast(getApplicationContext(), R.string.phone_empty);
            return;
        }

        if (StringUtil.isEmpty(verify_code)) {
            UIUtils.showToast(getApplicationContext(),
                    R.string.verifycode_empty);
            return;
        }

        if (!BasicToolUtil.isConnectingToInternet(getApplicationContext())) {
            UIUtils.showToast(getApplicationContext(),
                    R.string.network_error);
            return;
        }

        // Without a token from this screen's verification, the bind cannot be sent even if a code
        // was typed.
        if (TextUtils.isEmpty(mValidateToken)) {
            ToastUtil.show(this, "请获取验证码", Toast.LENGTH_SHORT);
            return;
        }

        // A progress above zero means a bind request is in flight. It is set to 20 below and reset
        // to 0 on failure or before closing, so repeated taps are ignored.
        if (login_btn.getProgress() > 0) {
            return;
        }

        // With indeterminate mode enabled in initView, this shows the spinner and marks the
        // request as in flight.
        login_btn.setProgress(20);
        //endregion

        //3. 开始进行绑定手机号 绑定成功之后进行账号信息刷新 最后关闭页面
        AccountUtil.instance().resetBindPhone(
                mValidateToken, verify_code, phone, country_code, null, null,
                new OnJustFanCall<CommonEntity>() {
                    @Override
                    public void done(CommonEntity mData) {
                        ToastUtils.showLong(R.string.bind_phone_success);
                        // The new number is stored locally before the account info refresh is
                        // requested.
                        AccountUtil.instance().setUserBindPhoneNum(phone);
                        //更新个人信息
                        AccountUtil.instance().updateUserAccountInfo(false);
                        //绑定成功后 延迟关闭页面
                        login_btn.postDelayed(
                                new Runnable() {
                                    @Override
                                    public void run() {
                                        if (login_btn == null) {
                                            return;
                                        }
                                        // Runs 500 ms after success. It resets the progress, then
                                        // closes the screen.
                                        login_btn.setProgress(0);
                                        finish();
                                    }
                                }, 500
                        );

                    }

                    @Override
                    public void failed(int errCode, String errMsg) {
                        // Resetting to 0 clears the in-flight mark, so the user can retry.
                        login_btn.setProgress(0);
                        ToastUtils.showLong(errMsg);
                    }
                }
        );

    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_bind_phone;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (login_btn != null) {
            login_btn.setProgress(0);
        }

        // Releases the countdown helper, which exists only if a code was sent successfully.
        if (mCountUtils != null) {
            mCountUtils.release();
        }

    }

    @Override
    protected void verifyResult(String validate) {
        super.verifyResult(validate);
        // The token is stored before the phone check below, so it stays available to
        // handerBindPhone even if that check fails.
        mValidateToken = validate;
        //验证码校验成功之后继续发送验证码
        //获取用户输入的手机号
        String phoneNumber = edit_phone.getText().toString().trim();
        // The number is read again because it may have changed since sendValidateCode. Only
        // emptiness is checked here, not the +86 format.
        if (!StringUtil.isNotEmpty(phoneNumber)) {
            UIUtils.showToast(getApplicationContext(), "请输入正确的手机号码");
            return;
        }
        sendCode(validate, phoneNumber, country_code);
    }
}
