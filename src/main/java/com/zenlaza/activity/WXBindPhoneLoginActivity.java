/*
 * Binds a phone number to an account that arrives from a third-party login, then signs the user
 * in. The login identifiers (open ID, union ID, nickname, avatar URL) come from the launching
 * intent and are sent unchanged with the bind request. Tapping "send code" validates the phone and
 * calls startVerify. verifyResult then stores the returned string as the validate token and
 * requests an SMS code. On success, that request starts a countdown that blocks resending. Tapping
 * login submits the token, code, country and phone; on success it saves the account, notifies
 * listeners and finishes after a short delay.
 */
package com.zenlaza.activity;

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
import com.zenlaza.broadcast.message.EventMessage;
import com.zenlaza.dialog.CommonButtonNoticeDialog;
import com.zenlaza.dialog.listener.DialogClickListener;
import com.zenlaza.entity.BaseStringEntity;
import com.zenlaza.entity.CommonEntity;
import com.zenlaza.http.RetrofitHttpManager;
import com.zenlaza.interfaces.OnJustFanCall;
import com.zenlaza.ui.ClearEditText;
import com.zenlaza.ui.ZFCircularProgressButton;
import com.zenlaza.utils.AccountUtil;
import com.zenlaza.utils.BasicToolUtil;
import com.zenlaza.utils.CountUtils;
import com.zenlaza.utils.EditTextInputUtils;
import com.zenlaza.utils.GlobalConfig;
import com.zenlaza.utils.KfStartHelperUtil;
import com.zenlaza.utils.RequestUtils;
import com.zenlaza.utils.SensorsUtils;
import com.zenlaza.utils.StringUtil;
import com.zenlaza.utils.TitleBarUtils;
import com.zenlaza.utils.ToastUtil;
import com.zenlaza.utils.UIUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import io.reactivex.observers.DisposableObserver;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 绑定手机号
 */
public class WXBindPhoneLoginActivity extends ZYTVBaseActivity implements View.OnClickListener{

    /**
     * Request code for the country picker; onActivityResult only reads "countryCode" from a result
     * carrying this code.
     */
    private static final int REQUSET_CODE = 10003;

    private TextView area_code_tv;
    private ZFCircularProgressButton login_btn;
    private TextView send_validate_code_tv;
    private InputMethodManager imm;
    private ClearEditText edit_phone;
    private ClearEditText verification_code_etv;
    /**
     * Starts as "+86" and is replaced by the picker result; only while it equals "+86" does
     * sendValidateCode apply the mobile-number regex check.
     */
    private String country_code = "+86";
    private CountUtils mCountUtils;
    /**
     * Cleared on every countdown tick and set again by onFinish; sendValidateCode refuses to run
     * while it is false.
     */
    private boolean is_send_validate_enable = true;
    /**
     * Set only in verifyResult; handerBindPhone will not submit while it is empty, so a code must
     * be requested before binding.
     */
    private String mValidateToken;
    private String mOpenID;
    private String mUnionid;
    private String mNickName;
    private String mFigurl;

    @Override
    protected boolean[] transparentBar() {
        return trsBarDarkFont(true, true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Any missing extra leaves its field null, and that null is put into the request map
        // as-is.
        mOpenID = getIntent().getStringExtra("mOpenID");
        mNickName = getIntent().getStringExtra("mNickName");
        mFigurl = getIntent().getStringExtra("mFigurl");
        mUnionid = getIntent().getStringExtra("mUnionid");

        initView();
        initWebView();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bind_phone;
    }

    private void initView() {
        TitleBarUtils titleBarUtils = new TitleBarUtils(this);
        titleBarUtils.setLeftImage(R.drawable.title_bar_icon_back_selector)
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
        // If the layout has no edit_phone, the code field, its click handling and the button text
        // watcher are never set up.
        if(edit_phone == null){
            return;
        }
        // Both inputs start unfocusable; a tap routed to onClick makes the tapped one focusable,
        // focuses it and forces the soft keyboard open.
        edit_phone.setFocusable(false);
        edit_phone.setOnClickListener(this);

        verification_code_etv = findViewById(R.id.verification_code_etv);
        verification_code_etv.setFocusable(false);
        verification_code_etv.setOnClickListener(this);

        addTextChangedListener();
    }

    private void showCloseDialog() {
        // The left button closes the screen without binding; the right button's handler is empty,
        // so it only dismisses the dialog.
        CommonButtonNoticeDialog.newInstance("风险提示", "放弃绑定手机将存在盗号风险，为了您的账户及财产安全，建议您尽快绑定！","放弃绑定","继续绑定")
                .setDialogClickListener(new DialogClickListener() {
                    @Override
                    public void leftClick() {
                        finish();
                    }

                    @Override
                    public void rightClick() {
                    }
                }).show(getSupportFragmentManager());
    }

    private void addTextChangedListener() {
        // The helper receives the button and both inputs; handerBindPhone ignores taps while
        // login_btn is not selected.
        EditTextInputUtils.addCircularProgressButtonChangedListener(login_btn,edit_phone, verification_code_etv);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or foreign result keeps the previous country code.
        if(REQUSET_CODE == requestCode && resultCode == RESULT_OK){
            country_code = data.getStringExtra("countryCode");
            area_code_tv.setText(country_code);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.area_code_tv:
                startActivityForResult(new Intent(this, RegiestCountrySelectedActivity.class),REQUSET_CODE);
                break;
            case R.id.edit_phone:
                edit_phone.setFocusableInTouchMode(true);
                edit_phone.setFocusable(true);
                edit_phone.requestFocus();
                imm.showSoftInput(edit_phone,InputMethodManager.SHOW_FORCED);
                break;
            case R.id.verification_code_etv:
                verification_code_etv.setFocusableInTouchMode(true);
                verification_code_etv.setFocusable(true);
                verification_code_etv.requestFocus();
                imm.showSoftInput(verification_code_etv,InputMethodManager.SHOW_FORCED);
                break;
            case R.id.send_validate_code_tv:
                try {
                    // Rapid repeat taps are dropped, and any exception thrown while sending is
                    // only printed, leaving the screen unchanged.
                    if(!UIUtils.isFastClick()){
                        sendValidateCode();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.login_btn:
                handerBindPhone();
                break;
            case R.id.not_get_ims_code_tv://未获得短信验证码
                KfStartHelperUtil.initSdk(this);
                break;
        }
        // Runs for every click, including ids the switch does not match.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Checks run in this order: countdown active, empty phone, regex for +86, analytics event,
     * network, then startVerify. The first failing check shows a toast and stops.
     */
    private void sendValidateCode() {
        if (!is_send_validate_enable) {
            UIUtils.showToast(getApplicationContext(), "请稍后再获取验证码");
            return;
        }
        String mobilePhone = edit_phone.getText().toString().trim();
        if(!StringUtil.isNotEmpty(mobilePhone)){
            UIUtils.showToast(getApplicationContext(), "请输入正确的手机号码");
            return;
        }
        // The regex applies only to +86. For example, "12345" with "+44" passes this check, while
        // "12345" with "+86" is rejected.
        if (!RegexUtils.isMobileSimple(mobilePhone) && country_code.equals("+86")) {
            UIUtils.showToast(getApplicationContext(), "请输入正确的手机号码");
            return;
        }
        // Recorded before the network check, so attempts made while offline are still counted.
        SensorsUtils.getInstance().getCodeClickEvent("登录",mobilePhone,getLocalClassName());
        if (!BasicToolUtil.isConnectingToInternet(GlobalConfig.instance().getApplicationContext())) {
            UIUtils.showToast(getApplicationContext(), "网络连接断开,请检查您的网络..");
            return;
        }
        startVerify();
    }

    /**
     * 发送验证码
     * @param type
     * @param phone
     * @param country
     */
    private void sendCode(String type, String phone,String country){
        // The type argument is the token passed in by verifyResult. Only a successful send starts
        // the countdown; a failure shows the server message and leaves resending enabled.
        AccountUtil.instance().getPhoneTdCode(type, phone, country, new OnJustFanCall<CommonEntity>() {
            @Override
            public void done(CommonEntity commonEntity) {
                ToastUtils.showLong(R.string.verifycode_send_success);
                startCount();
            }

            @Override
            public void failed(int errorCode, String errorMessage) {
                ToastUtils.showLong(errorMessage);
            }
        });
    }

    /**
     * 开始倒计时
     */
    private void startCount() {
        try {
            // One CountUtils is created lazily and reused for every later send.
            if (mCountUtils == null) {
                mCountUtils = new CountUtils();
            }

            // Each tick disables resending and shows the remaining count, for example "59s";
            // onFinish restores the label and re-enables sending.
            mCountUtils.startCountDown("phoneLogin", new CountUtils.OnCountDownCall() {
                @Override
                public void onCount(long text) {
                    is_send_validate_enable =false;
                    send_validate_code_tv.setText(text + "s");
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
     * Validates the inputs, then submits the bind-and-login request and handles its result.
     */
    private void handerBindPhone(){
        if(BasicToolUtil.isFastClick()){
            return;
        }
        // The selected state is set through the listener registered in addTextChangedListener.
        if(!login_btn.isSelected()){
            return;
        }
        String mobilePhone = edit_phone.getText().toString().trim();
        String mVerifyCode = verification_code_etv.getText().toString().trim();
        if (StringUtil.isEmpty(mobilePhone)) {
            UIUtils.showToast(getApplicationContext(),R.string.phone_empty);
            return;
        }
        if(StringUtil.isEmpty(mVerifyCode)){
            UIUtils.showToast(getApplicationContext(),R.string.verifycode_empty);
            return;
        }

        if(!BasicToolUtil.isConnectingToInternet(getApplicationContext())){
            UIUtils.showToast(getApplicationContext(),R.string.network_error);
            return;
        }
        // Even with both fields filled, submission waits for a token from verifyResult.
        if (TextUtils.isEmpty(mValidateToken)) {
            ToastUtil.show(this, "请获取验证码", Toast.LENGTH_SHORT);
            return;
        }

        // A progress above zero means a request is in flight. It is set to 20 below and reset to 0
        // on failure, error or finish, so repeat taps during a request are dropped.
        if (login_btn.getProgress() > 0) {
            return;
        }

        login_btn.setProgress(20);

        Map<String, Object> map = new HashMap<>();
        map.put("validateToken",mValidateToken);
        map.put("code",mVerifyCode);
        map.put("country",country_code);
        map.put("phone",mobilePhone);
        map.put("unionId",mUnionid);
        map.put("openId",mOpenID);
        // Fixed value sent with every bind request from this screen.
        map.put("from","androidwx");
        map.put("nickname",mNickName);
        map.put("figurl",mFigurl);
        RetrofitHttpManager.getInstance().toSubscribe(RetrofitHttpManager.getInstance().httpInterface.loginWXPhone(RequestUtils.getRequestBody(map)),new DisposableObserver<BaseStringEntity>() {

            @Override
            public void onNext(BaseStringEntity baseStringEntity) {
                // A code of 0 means success; data must then be a JSON string holding the user
                // fields.
                if (baseStringEntity.getCode() == 0) {
                    ToastUtils.showLong("登录成功");
                    JSONObject json = null;
                    try {
                        json = new JSONObject(baseStringEntity.getData());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // If data is not valid JSON, the button is reset and nothing is saved.
                    if (json == null) {
                        login_btn.setProgress(0);
                        return;
                    }
                    // optString yields an empty string for any missing key, so absent fields are
                    // saved as "".
                    String nickName = json.optString("uname");
                    String face = json.optString("figureurl");
                    String yId = json.optString("y_id");
                    String uId = json.optString("u");

                    // The account is stored before the broadcast and the event are sent, so
                    // receivers of either can read the saved user.
                    AccountUtil.instance().savaUserInfo(nickName, face, uId, yId);
                    AccountUtil.instance().updateUserAccountInfo(true);
                    AccountUtil.instance().uploadGeTuiData(getApplicationContext());
                    AccountUtil.instance().checkUserIsFirstRecharge(null);
                    Intent thirdLoginIntent = new Intent();
                    thirdLoginIntent.setAction("action_zytv_wx_login_succeed");
                    sendBroadcast(thirdLoginIntent);
                    EventBus.getDefault().post(new EventMessage(EventMessage.MessageType.LOGOUT_SUCCESS));
                    // Finishing waits 500 ms after success; the null check guards the delayed run.
                    login_btn.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if(login_btn == null) return;
                            login_btn.setProgress(0);
                            finish();
                        }
                    }, 500);
                } else {
                    // The server's message is shown and the button reset, so the user can correct
                    // the input and retry.
                    login_btn.setProgress(0);
                    ToastUtils.showLong(baseStringEntity.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                // Any transport failure resets the button so the request can be sent again.
                login_btn.setProgress(0);
                ToastUtils.showLong("网络请求失败，请稍后重试");
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Resets the button progress and releases the countdown helper if startCount created one.
        if(login_btn != null){
            login_btn.setProgress(0);
        }
        if(mCountUtils != null){
            mCountUtils.release();
        }
    }

    @Override
    protected void verifyResult(String result) {
        super.verifyResult(result);
        mValidateToken = result;
        sendCode(result,edit_phone.getText().toString().trim(),country_code);
    }
}
