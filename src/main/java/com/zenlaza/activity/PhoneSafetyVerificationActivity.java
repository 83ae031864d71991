/*
 * The send button checks the cooldown and the connection, then startVerify() shows the captcha.
 * The captcha token arrives in verifyResult, which requests the SMS code and starts a countdown
 * that blocks resending. The confirm button checks the typed code with verifyPhone. Once the code
 * is accepted, login() repeats the account login with that token and the intent extras. Success
 * posts an EventBus message, may open BindPhoneActivity, and ends the screen with RESULT_VERIFIED.
 */
package com.zenlaza.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.zenlaza.R;
import com.zenlaza.broadcast.message.EventMessage;
import com.zenlaza.entity.CommonEntity;
import com.zenlaza.interfaces.OnJustFanCall;
import com.zenlaza.interfaces.OnJustFanCallLogin;
import com.zenlaza.utils.AccountUtil;
import com.zenlaza.utils.BasicToolUtil;
import com.zenlaza.utils.CountUtils;
import com.zenlaza.utils.TitleBarUtils;
import com.zenlaza.utils.UIUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * Phone check after an account login the server found risky (code 121). ZYTVLoginActivity passes
 * the account's phone and country plus the typed name and password; the user asks for an SMS code
 * (after the captcha), the code is verified under the "abnormalLogin" scene, and the same account
 * login is sent again. On success the result RESULT_VERIFIED closes the login screen as well.
 */
public class PhoneSafetyVerificationActivity extends ZYTVBaseActivity implements View.OnClickListener {
    /** ZYTVLoginActivity finishes itself when it gets this result for its request 12375. */
    public static final int RESULT_VERIFIED = 90908;

    /**
     * Intent extras from the login screen; a missing extra stays null and is passed on as null.
     */
    private String phone;
    private String country;
    private String name;
    private String password;
    private String operate_source;
    private String anchor_id;
    private String anchor_type;
    private String anchor_label;

    private TextView send_code_tv;
    private EditText code_et;
    private CountUtils mCountUtils;
    /**
     * False while the countdown runs: each tick sets it and onFinish clears it, so sending works
     * only when no countdown is active.
     */
    private boolean is_send_enable = true;
    /**
     * The token from the latest captcha, empty until one is passed; the repeated login reuses it.
     */
    private String verifyToken = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_phone_safety_verification;
    }

    @Override
    protected boolean[] transparentBar() {
        return trsBarDarkFont(true, true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        phone = intent.getStringExtra("phone");
        country = intent.getStringExtra("country");
        name = intent.getStringExtra("name");
        password = intent.getStringExtra("password");
        operate_source = intent.getStringExtra("operate_source");
        anchor_id = intent.getStringExtra("anchor_id");
        anchor_type = intent.getStringExtra("anchor_type");
        anchor_label = intent.getStringExtra("anchor_label");

        new TitleBarUtils(this).setTitle("安全验证").setLeftImage(R.drawable.title_bar_icon_back_selector).setDefaultLeftImageListener();
        initWebView();
        mCountUtils = new CountUtils();

        TextView phone_tv = findViewById(R.id.safety_verify_phone_tv);
        // A missing phone extra leaves the sentence without a number rather than showing "null".
        phone_tv.setText("您的账号在新环境登录，为了账号安全，请验证绑定的手机号 " + (phone == null ? "" : phone));
        code_et = findViewById(R.id.safety_verify_code_et);
        send_code_tv = findViewById(R.id.safety_verify_send_code_tv);
        send_code_tv.setOnClickListener(this);
        findViewById(R.id.safety_verify_confirm_btn).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.safety_verify_send_code_tv) {
            sendValidateCode();
        } else if (id == R.id.safety_verify_confirm_btn) {
            verifyCode();
        }
    }

    /** The code request waits for the captcha; it continues in verifyResult. */
    private void sendValidateCode() {
        // Checked first, so a tap during the countdown does not bring up another captcha.
        if (!is_send_enable) {
            UIUtils.showToast(getApplicationContext(), "请稍后再获取验证码");
            return;
        }
        if (!BasicToolUtil.isConnectingToInternet(this)) {
            UIUtils.showToast(getApplicationContext(), "网络连接已断开,请检查您的网络..");
            return;
        }
        startVerify();
    }

    @Override
    protected void verifyResult(String token) {
        super.verifyResult(token);
        // Stored before the SMS request, so login() has the token even if that request fails.
        verifyToken = token;
        AccountUtil.instance().getPhoneTdCode(token, phone, country, new OnJustFanCall<CommonEntity>() {
            @Override
            public void done(CommonEntity entity) {
                ToastUtils.showLong(R.string.phone_code_sucess);
                // The countdown starts only after the server accepted the SMS request; a failure
                // leaves sending enabled.
                startCount();
            }

            @Override
            public void failed(int code, String msg) {
                ToastUtils.showLong(msg);
            }
        });
    }

    private void startCount() {
        // "phoneSafetyVerify" names this countdown within CountUtils; each tick shows its value,
        // for example 59 shows as "59s".
        mCountUtils.startCountDown("phoneSafetyVerify", new CountUtils.OnCountDownCall() {
            @Override
            public void onCount(long cdt) {
                is_send_enable = false;
                send_code_tv.setText(cdt + "s");
            }

            @Override
            public void onFinish() {
                is_send_enable = true;
                send_code_tv.setText("获取验证码");
            }
        });
    }

    private void verifyCode() {
        String code = code_et.getText().toString().trim();
        // Trimming first means a code of only spaces counts as empty and is refused without a
        // request.
        if (TextUtils.isEmpty(code)) {
            UIUtils.showToast(getApplicationContext(), "请输入验证码");
            return;
        }
        // Same argument order as AuthenticationDialog: code, phone, scene.
        AccountUtil.instance().verifyPhone(code, phone, "abnormalLogin", new OnJustFanCall<CommonEntity>() {
            @Override
            public void done(CommonEntity entity) {
                // Only an accepted code leads to the second login; a rejected one just shows the
                // server's message, and the user can retry.
                login();
            }

            @Override
            public void failed(int errorCode, String msg) {
                ToastUtils.showLong(msg);
            }
        });
    }

    /** The phone is verified: the account login the user started is sent again. */
    private void login() {
        AccountUtil.instance().login(verifyToken, name, password, operate_source, anchor_id, anchor_type, anchor_label, new OnJustFanCallLogin<String>() {
            @Override
            public void done(String tip, boolean showBindPage) {
                ToastUtils.showLong(tip);
                // Refreshes the first-recharge status with no callback, then posts a
                // LOGOUT_SUCCESS message on the default EventBus.
                AccountUtil.instance().checkUserIsFirstRecharge(null);
                EventBus.getDefault().post(new EventMessage(EventMessage.MessageType.LOGOUT_SUCCESS));
                if (showBindPage) {
                    startActivity(new Intent(PhoneSafetyVerificationActivity.this, BindPhoneActivity.class));
                }
                // setResult has to come before finish() for the calling screen to receive it.
                setResult(RESULT_VERIFIED);
                finish();
            }

            @Override
            public void failed(int errorCode, String msg, String country) {
                // A failed repeat login keeps this screen open, and the returned country is not
                // used.
                ToastUtils.showLong(msg);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null-checked because onCreate may not have reached the point where mCountUtils is
        // created.
        if (mCountUtils != null) {
            mCountUtils.release();
        }
    }
}
