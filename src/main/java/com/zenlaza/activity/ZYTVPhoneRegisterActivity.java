/*
 * Drives phone-number registration: the user enters a number, picks an area code through a country
 * picker, passes a verification step started from the base activity, and then receives an SMS code
 * to type in. Sending is gated by checkParameters and a countdown flag. The verification result
 * arrives in verifyResult, is kept in mValidateToken and triggers sendCode, whose success starts
 * the countdown. phoneRegister requires the agreement box, the inputs and that token before
 * calling phoneLogin with the extras captured in onCreate, and loginSuccess closes the screen.
 * Each click is also reported to Sensors analytics.
 */
package com.zenlaza.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.zenlaza.R;
import com.zenlaza.ZYConstants;
import com.zenlaza.broadcast.message.EventMessage;
import com.zenlaza.dialog.CommonNoticeDialog;
import com.zenlaza.entity.CommonEntity;
import com.zenlaza.interfaces.OnJustFanCall;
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

import org.greenrobot.eventbus.EventBus;

/**
 * 手机号码注册页面
 */
public class ZYTVPhoneRegisterActivity extends ZYTVBaseActivity implements View.OnClickListener {

    /**
     * Send-code button; while a resend is blocked, its text shows the countdown instead.
     */
    private TextView send_validate_code_tv;

    private EditText edit_phone;

    private EditText verification_code_etv;

    private InputMethodManager imm;

    private TextView area_code_tv;

    private TextView user_agreement;

    private ZFCircularProgressButton register_btn;

    /**
     * Agreement checkbox, toggled by hand in onClick; registration will not run until it is
     * checked.
     */
    private CheckedTextView txt_read;

    /**
     * Extras read in onCreate and forwarded unchanged to phoneLogin.
     */
    private String operate_source;
    private String anchor_id;
    private String anchor_type;
    private String anchor_label;

    /**
     * Set in verifyResult and empty until a result arrives; phoneRegister will not proceed while
     * it is empty.
     */
    private String mValidateToken;

    private CountUtils mCountUtils;

    private TextView not_get_ims_code_tv;

    /**
     * Cleared on each countdown tick and set again when the countdown ends, so checkParameters
     * blocks a second request while a code is still counting down.
     */
    private boolean is_send_validate_enable = true;

    /**
     * Area code used for the number format check and for sendCode; starts as "+86" and is replaced
     * by the picker result in onActivityResult.
     */
    private String country_code = "+86";

    /**
     * Stores the four values under the same keys that onCreate reads back; a null argument simply
     * arrives as null.
     */
    public static void launch(Context context,
                              String operateSource,
                              String anchorId,
                              String anchorType,
                              String anchorLabel) {
        Intent intent = new Intent(context, ZYTVPhoneRegisterActivity.class);
        intent.putExtra("operate_source", operateSource);
        intent.putExtra("anchor_id", anchorId);
        intent.putExtra("anchor_type", anchorType);
        intent.putExtra("anchor_label", anchorLabel);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_phone_register_activity;
    }

    @Override
    protected boolean[] transparentBar() {
        return trsBarDarkFont(true, true);
    }

    private static final int validate_enable_wait = 10001;

    private static final int validate_enable_enable = 10002;

    /**
     * Request code for the country picker, matched again in onActivityResult.
     */
    private static final int REQUSET_CODE = 10003;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        operate_source = getIntent().getStringExtra("operate_source");
        anchor_id = getIntent().getStringExtra("anchor_id");
        anchor_type = getIntent().getStringExtra("anchor_type");
        anchor_label = getIntent().getStringExtra("anchor_label");
        // Kept so onClick can show the keyboard when a field is tapped.
        imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        initView();
    }

    private void initView() {
        new TitleBarUtils(this).setLeftImage(R.drawable.title_bar_icon_back_selector).setDefaultLeftImageListener();
        mCountUtils = new CountUtils();

        edit_phone = findViewById(R.id.edit_phone);
        // Fields start unfocusable so the keyboard does not open on entry; onClick makes them
        // focusable on the first tap.
        edit_phone.setFocusable(false);
        edit_phone.setOnClickListener(this);

        verification_code_etv = findViewById(R.id.verification_code_etv);
        verification_code_etv.setFocusable(false);
        verification_code_etv.setOnClickListener(this);

        send_validate_code_tv = findViewById(R.id.send_validate_code_tv);
        send_validate_code_tv.setOnClickListener(this);

        register_btn = findViewById(R.id.register_btn);
        register_btn.setOnClickListener(this);

        not_get_ims_code_tv = findViewById(R.id.not_get_ims_code_tv);
        not_get_ims_code_tv.setOnClickListener(this);

        area_code_tv = findViewById(R.id.area_code_tv);
        area_code_tv.setOnClickListener(this);

        user_agreement = findViewById(R.id.user_agreement);
        user_agreement.setOnClickListener(this);

        findViewById(R.id.user_secrets_agreement).setOnClickListener(this);

        txt_read = findViewById(R.id.txt_read);
        txt_read.setOnClickListener(this);

        // Hands register_btn and both input fields to EditTextInputUtils, which watches their
        // text.
        addTextChangedListener();

        initWebView();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.edit_phone:
                // Focus is enabled and then requested so the field can take input; flag 2 is
                // InputMethodManager.SHOW_FORCED, which forces the keyboard open.
                edit_phone.setFocusableInTouchMode(true);
                edit_phone.setFocusable(true);
                edit_phone.requestFocus();
                imm.showSoftInput(edit_phone, 2);
                break;
            case R.id.verification_code_etv:
                verification_code_etv.setFocusableInTouchMode(true);
                verification_code_etv.setFocusable(true);
                verification_code_etv.requestFocus();
                imm.showSoftInput(verification_code_etv, 2);
                break;
            case R.id.send_validate_code_tv:
                try {
                    // isFastClick drops rapid repeat taps so one tap sends one request; exceptions
                    // from the send path are printed and swallowed.
                    if (!UIUtils.isFastClick()) {
                        sendValidateCode();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.area_code_tv:
                // The picker's answer comes back through onActivityResult under REQUSET_CODE.
                startActivityForResult(new Intent(this, RegiestCountrySelectedActivity.class), REQUSET_CODE);
                break;
            case R.id.register_btn:
                if (!UIUtils.isFastClick()) {
                    phoneRegister();
                }
                break;
            case R.id.txt_read:
                txt_read.setChecked(!txt_read.isChecked());
                break;
            case R.id.user_agreement:
                ZYTVWebViewActivity.launch(this, this.getString(R.string.register_agreement), ZYConstants.H5_URL_POLICY_REGISTER);
                break;
            case R.id.user_secrets_agreement:
                ZYTVWebViewActivity.launch(this, this.getString(R.string.user_secrets_agreement), ZYConstants.H5_URL_POLICY_IDENTIFICATION);
                break;
            case R.id.not_get_ims_code_tv:
                KfStartHelperUtil.initSdk(this);
                break;
            default:
                break;
        }

        // Runs after the switch for every click, including taps dropped by isFastClick and ids
        // that fall to the default branch.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void startCount() {
        try {
            // While ticking, the callback keeps is_send_validate_enable false; on finish it
            // restores the flag and the button text. The remaining value is shown with an "s"
            // suffix exactly as CountUtils passes it.
            mCountUtils.startCountDown("EmailPicCode", new CountUtils.OnCountDownCall() {
                @Override
                public void onCount(long millisUntilFinished) {
                    is_send_validate_enable = false;
                    send_validate_code_tv.setText(millisUntilFinished + "s");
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
     * Checks run in order: countdown still active, empty number, format, then network. The
     * analytics event fires only after the number passes, so it is logged even when the network
     * check then fails. Under "+86", "12345" fails isMobileSimple; under "+44" the format check is
     * skipped and any non-empty number passes.
     */
    private boolean checkParameters() {
        if (!is_send_validate_enable) {
            UIUtils.showToast(getApplicationContext(), "请稍后再获取验证码");
            return false;
        }

        String phone = edit_phone.getText().toString().trim();
        if (!StringUtil.isNotEmpty(phone)) {
            UIUtils.showToast(getApplicationContext(), "请输入正确的手机号码");
            return false;
        }

        if (!RegexUtils.isMobileSimple(phone) && country_code.equals("+86")) {
            UIUtils.showToast(getApplicationContext(), "请输入正确的手机号码");
            return false;
        }

        SensorsUtils.getInstance().getCodeClickEvent("注册", phone, getLocalClassName());

        if (!BasicToolUtil.isConnectingToInternet(GlobalConfig.instance().getApplicationContext())) {
            UIUtils.showToast(getApplicationContext(), "网络连接断开,请检查您的网络..");
            return false;
        }
        return true;
    }

    private void sendValidateCode() {
        if (checkParameters()) {
            // Shows the verification view and starts the check; the SMS itself is only requested
            // later, from verifyResult.
            webview.setVisibility(View.VISIBLE);
            startVerify();
        }
    }

    private void sendCode(String code, String phone, String phoneAreaCode) {
        // Only a successful send starts the countdown; on failure the server message is shown and
        // the button stays usable.
        AccountUtil.instance().getPhoneTdCode(code, phone, phoneAreaCode, new OnJustFanCall<CommonEntity>() {
            @Override
            public void done(CommonEntity entity) {
                ToastUtils.showLong(R.string.verifycode_send_success);
                startCount();
            }

            @Override
            public void failed(int code, String message) {
                ToastUtils.showLong(message);
            }
        });
    }

    /**
     * Checks run in this order, and each one stops with a message: agreement, network, phone, SMS
     * code, verification token. The area code is read from the label text, which onActivityResult
     * sets to the same value as country_code after a pick.
     */
    private void phoneRegister() {
        if (!txt_read.isChecked()) {
            ToastUtils.showLong(R.string.txt_read_register_agreement_and_next);
            return;
        }

        final String phone = edit_phone.getText().toString().trim();
        String phoneAreaCode = area_code_tv.getText().toString().trim();
        String ims_code = verification_code_etv.getText().toString().trim();

        if (!BasicToolUtil.isConnectingToInternet(this)) {
            UIUtils.showToast(getApplicationContext(), "网络连接已断开,请检查您的网络..");
            return;
        }

        if (StringUtil.isEmpty(phone)) {
            UIUtils.showToast(getApplicationContext(), "请输入手机号");
            return;
        }

        if (StringUtil.isEmpty(ims_code)) {
            UIUtils.showToast(getApplicationContext(), "请输入短信验证码");
            return;
        }

        if (TextUtils.isEmpty(mValidateToken)) {
            ToastUtil.show(this, "请获取验证码", Toast.LENGTH_SHORT);
            return;
        }

        AccountUtil.instance().phoneLogin(phone, phoneAreaCode, ims_code, "", operate_source, anchor_id, anchor_type, anchor_label, new OnJustFanCall<String>() {
            @Override
            public void done(String rentToken) {
                loginSuccess(phone, rentToken);
            }

            @Override
            public void failed(int code, String message) {
                // Error code 360 gets a dialog showing the server message with a single button;
                // every other code gets a toast.
                if (code == 360) {
                    CommonNoticeDialog.newInstance(null, message, null, "好的").show(getSupportFragmentManager());
                } else {
                    ToastUtils.showLong(message);
                }
            }
        });

        // Logged right after the request is dispatched, whatever its outcome.
        SensorsUtils.getInstance().registerClickEvent(phone, getLocalClassName());
    }

    /**
     * Shows a toast, triggers the first-recharge check and the push data upload, posts an
     * EventMessage of type LOGOUT_SUCCESS on the default EventBus, then closes the screen; phone
     * and rentToken are not read here.
     */
    private void loginSuccess(String phone, String rentToken) {
        ToastUtils.showLong(R.string.register_success);
        AccountUtil.instance().checkUserIsFirstRecharge(null);
        AccountUtil.instance().uploadGeTuiData(getApplicationContext());
        EventBus.getDefault().post(new EventMessage(EventMessage.MessageType.LOGOUT_SUCCESS));
        finish();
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

    private void addTextChangedListener() {
        EditTextInputUtils.addCircularProgressButtonChangedListener(register_btn, edit_phone, verification_code_etv);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker leaves country_code and the label unchanged.
        if (requestCode == REQUSET_CODE && resultCode == Activity.RESULT_OK) {
            country_code = data.getStringExtra("countryCode");
            area_code_tv.setText(country_code);
        }
    }

    /**
     * Stores the verification result as the token that phoneRegister checks, then passes it as the
     * code argument of sendCode with the current number and country_code. An empty number stops
     * here with a toast, but the token stays stored.
     */
    @Override
    protected void verifyResult(String result) {
        super.verifyResult(result);
        mValidateToken = result;
        String phone = edit_phone.getText().toString().trim();
        if (!StringUtil.isNotEmpty(phone)) {
            UIUtils.showToast(getApplicationContext(), "请输入正确的手机号码");
            return;
        }
        sendCode(mValidateToken, phone, country_code);
    }
}
