/*
 * Collects a phone number, an SMS code and a password so the current account can be completed,
 * then returns RESULT_OK to the caller on success. Three server calls run through the shared
 * RetrofitHttpManager: an image captcha fetch, an SMS code request and the final submission, each
 * delivering its result on the main thread. A validation step copies the form fields into member
 * strings before each request, and the request methods read those copies rather than the views. A
 * sixty-second CountDownTimer and the canSendVerifyCode flag together gate repeat SMS requests. If
 * the account already has a bound phone, that number is parsed and the phone and country inputs
 * are locked.
 */
package com.zenlaza.user.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.zenlaza.R;
import com.zenlaza.ZYConstants;
import com.zenlaza.activity.RegiestCountrySelectedActivity;
import com.zenlaza.activity.ZYTVBaseActivity;
import com.zenlaza.activity.ZYTVWebViewActivity;
import com.zenlaza.activity.model.VerifyCodeModel;
import com.zenlaza.http.RetrofitHttpManager;
import com.zenlaza.utils.AccountUtil;
import com.zenlaza.utils.StringUtil;
import com.zenlaza.utils.TDFMUtils;
import com.zenlaza.utils.TitleBarUtils;
import com.zenlaza.utils.ToastUtil;
import com.zenlaza.utils.UIUtils;
import com.google.gson.Gson;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Response;

/**
 * 补全用户信息：绑定手机号并设置密码
 */
public class FillUserInfoActivity extends ZYTVBaseActivity implements View.OnClickListener {
    /**
     * Request code for the country picker, matched in onActivityResult to tell its result apart
     * from others.
     */
    private static final int REQUSET_CODE_COUNTRY = 2001;

    private View mCountryCodeField;
    private TextView mCountryCodeView;
    private EditText mPhoneNumberView;
    private EditText mPasswordView;
    private EditText mVerifyCodeView;
    private TextView mSendVerifyCodeView;
    private TextView mSendInfoView;
    private TextView mReadPolicyView;

    private EditText mPicVerifyCodeView;
    private ImageView mPicVerifyCodeImage;
    private View mRefreshPicCodeView;// 刷新图片验证码
    private ImageView mShowOrHidePasswordImageView;

    /**
     * Sent as the country code unless the picker or a stored bound number replaces it.
     */
    private String mCountryCode = "+86";
    /**
     * The phone, captcha, SMS code and password strings are snapshots taken by the validation
     * methods, so they match the field text only as of the last validation.
     */
    private String mPhoneNumber;
    private String mPicCode;
    private String mPhoneCode;
    private String mPassword;
    private CountDownTimer mTimer;
    /**
     * Cleared while the countdown runs and set again when it finishes or a send fails; while
     * false, the send button only shows a wait toast.
     */
    private boolean canSendVerifyCode = true;

    private boolean mIsPasswordShow = false;// true显示，false隐藏
    private boolean mIsCheckedRead = false;// 是否同意了用户平台服务协议

    /**
     * Starts this screen for a result; the caller gets RESULT_OK only after the server accepts the
     * submission.
     */
    public static void launch(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, FillUserInfoActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fill_user_info_layout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new TitleBarUtils(this).setTitle(R.string.fill_info_title).setDefaultLeftImageListener();

        // The captcha response is delivered through the main-thread scheduler, so it cannot run
        // until onCreate returns, by which point initView has assigned the image view.
        getPicCode();// 初始化验证码
        initView();

        // Counts down 60 seconds in one-second ticks, showing whole seconds left; for example
        // 59500 ms remaining shows "59s".
        mTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mSendVerifyCodeView.setText(millisUntilFinished / 1000 + "s");
                canSendVerifyCode = false;
            }

            @Override
            public void onFinish() {
                mSendVerifyCodeView.setText(R.string.fill_info_send_sms);
                canSendVerifyCode = true;
            }
        };
    }

    private void initView() {
        mCountryCodeField = findViewById(R.id.user_phone_country_field);
        mCountryCodeView = findViewById(R.id.country_code);
        mPhoneNumberView = findViewById(R.id.phone_number);
        mSendVerifyCodeView = findViewById(R.id.send_phone_code);
        mVerifyCodeView = findViewById(R.id.phone_code);
        mPasswordView = findViewById(R.id.input_password);
        mSendInfoView = findViewById(R.id.txt_send);// 提交
        mPicVerifyCodeView = findViewById(R.id.pic_validate_input);
        mPicVerifyCodeImage = findViewById(R.id.validate_image);
        mRefreshPicCodeView = findViewById(R.id.btn_refresh_validate_img);
        mShowOrHidePasswordImageView = findViewById(R.id.show_or_hide_password_img);
        mReadPolicyView = findViewById(R.id.txt_read);

        mCountryCodeField.setOnClickListener(this);
        mSendVerifyCodeView.setOnClickListener(this);
        mSendInfoView.setOnClickListener(this);
        mRefreshPicCodeView.setOnClickListener(this);
        mShowOrHidePasswordImageView.setOnClickListener(this);
        mReadPolicyView.setOnClickListener(this);
        findViewById(R.id.txt_policy).setOnClickListener(this);
        // An already bound number is shown read-only, so the submission goes to that number.
        if (AccountUtil.instance().isUserBindPhone()) {
            updatePhoneArea();
        }
    }

    private void updatePhoneArea() {
        // Splits the stored number into mCountryCode and mPhoneNumber before both views are filled
        // from them.
        parsePhoneNumber(AccountUtil.instance().getUserBindPhoneNum());
        mCountryCodeView.setText(mCountryCode);
        mPhoneNumberView.setText(mPhoneNumber);
        // Disabling, unfocusing and removing the key listener together stop both typing and focus
        // on the phone field; the country picker is also made unclickable.
        mPhoneNumberView.setEnabled(false);
        mPhoneNumberView.setFocusable(false);
        mPhoneNumberView.setKeyListener(null);
        mCountryCodeField.setClickable(false);
    }

    private void parsePhoneNumber(String phoneNumber) {
        // A "+(code)number" string is split at the closing parenthesis: "+(852)12345678" gives
        // country code "+852" and number "12345678". Any other form keeps the whole string as the
        // number and uses "+86".
        if (phoneNumber.startsWith("+(")) {
            mCountryCode = "+" + phoneNumber.substring(2, phoneNumber.indexOf(")"));
            mPhoneNumber = phoneNumber.substring(phoneNumber.indexOf(")") + 1);
        } else {
            mCountryCode = "+86";
            mPhoneNumber = phoneNumber;
        }
    }

    private void showSendCodeSuccess(String msg) {
        ToastUtil.show(this, msg, Toast.LENGTH_SHORT);
    }

    /**
     * Besides the toast, stops the countdown and restores the button text and the send flag, so
     * the user can retry immediately instead of waiting out the sixty seconds.
     */
    private void showSendCodeFail(String msg) {
        ToastUtil.show(this, msg, Toast.LENGTH_SHORT);
        if (mTimer != null) {
            mTimer.cancel();
        }
        mSendVerifyCodeView.setText(R.string.fill_info_send_sms);
        canSendVerifyCode = true;
    }

    private void showPicCode(Bitmap bitmap) {
        mPicVerifyCodeImage.setImageBitmap(bitmap);
    }

    @Override
    public void onClick(View v) {
        int vId = v.getId();
        switch (vId) {
            case R.id.user_phone_country_field:// 选择国家
                Intent intent = new Intent(this, RegiestCountrySelectedActivity.class);
                startActivityForResult(intent, REQUSET_CODE_COUNTRY);
                break;
            case R.id.send_phone_code://发送验证码
                if (canSendVerifyCode) {
                    // Validation runs before the timer starts, so invalid input never locks the
                    // button; the timer starts before the request so repeated taps are blocked
                    // while it is in flight.
                    if (checkSendPhoneCodeInputValide()) {
                        mTimer.start();
                        sendVerifyCode(mPhoneNumber, mPicCode, mCountryCode);
                    }
                } else {
                    UIUtils.showToast(getApplicationContext(), R.string.fill_info_send_sms_later);
                }
                break;
            case R.id.txt_send: //提交
                // Field validation runs first, so the policy checkbox is only checked once the
                // inputs are valid.
                if (checkInputValide() && checkReadPolicy()) {
                    sendInfo(mPhoneNumber, mPhoneCode, mCountryCode, mPassword);
                }
                break;
            case R.id.btn_refresh_validate_img:// 重新获取图片验证码
                getPicCode();
                break;
            case R.id.show_or_hide_password_img:// 密码显示隐藏控制
                if (mIsPasswordShow) {
                    // Changing the input type can move the cursor, so after either branch the
                    // selection is put back at the end of the text.
                    mPasswordView.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    mShowOrHidePasswordImageView.setImageResource(R.drawable.password_icon_hide);
                } else {
                    mPasswordView.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    mShowOrHidePasswordImageView.setImageResource(R.drawable.password_icon_show);
                }
                mPasswordView.setSelection(mPasswordView.length());
                mIsPasswordShow = !mIsPasswordShow;
                break;
            case R.id.txt_read: //同意平台服务协议
                // The checkbox is drawn as a left compound drawable on the text, and
                // mIsCheckedRead is the only state checkReadPolicy reads.
                if (mIsCheckedRead) {
                    mReadPolicyView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.check_btn_uncheck, 0, 0, 0);
                } else {
                    mReadPolicyView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.check_btn_checked, 0, 0, 0);
                }
                mIsCheckedRead = !mIsCheckedRead;
                break;
            case R.id.txt_policy: //平台注册协议
                ZYTVWebViewActivity.launch(this, getString(R.string.register_agreement), ZYConstants.H5_URL_POLICY_REGISTER);
                break;
        }
        // Runs for every click, including ids that match no case above.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUSET_CODE_COUNTRY && resultCode == RESULT_OK) {
            // 更新国家地区号码面板
            mCountryCode = data.getStringExtra("countryCode");
            mCountryCodeView.setText(data.getStringExtra("countryName") + " " + data.getStringExtra("countryCode"));
        }
    }

    /**
     * 检查服务协议是否有选中
     */
    private boolean checkReadPolicy() {
        if (!mIsCheckedRead) {
            ToastUtil.show(this, getString(R.string.fill_info_read_policy_err) + getString(R.string.register_agreement), Toast.LENGTH_SHORT);
            return false;
        }
        return true;
    }

    /**
     * Reuses the SMS-send checks first, so submitting also needs a country code, a phone number
     * and a captcha, and it refreshes those snapshots. The password must be 8 to 16 characters
     * inclusive and pass StringUtil.isLetterDigit; every password failure shows the same message.
     */
    private boolean checkInputValide() {
        if (!checkSendPhoneCodeInputValide()) {
            return false;
        }

        mPhoneCode = mVerifyCodeView.getText().toString();
        if (StringUtil.isEmpty(mPhoneCode)) {
            ToastUtil.show(this, R.string.fill_info_err_sms, Toast.LENGTH_SHORT);
            return false;
        }

        mPassword = mPasswordView.getText().toString();
        if (StringUtil.isEmpty(mPassword)) {
            ToastUtil.show(this, R.string.fill_info_err_pwd, Toast.LENGTH_SHORT);
            return false;
        }
        if(mPassword.length()<8||mPassword.length()>16){
            ToastUtil.show(this, R.string.fill_info_err_pwd, Toast.LENGTH_SHORT);
            return false;
        }
        if(!StringUtil.isLetterDigit(mPassword)){
            ToastUtil.show(this, R.string.fill_info_err_pwd, Toast.LENGTH_SHORT);
            return false;

        }
        return true;
    }

    /**
     * Checks in order country code, phone number, captcha, stopping at the first empty one with
     * its own toast; on success mPhoneNumber and mPicCode hold the current field text.
     */
    private boolean checkSendPhoneCodeInputValide() {
        if (StringUtil.isEmpty(mCountryCode)) {
            ToastUtil.show(this, R.string.fill_info_err_country_code, Toast.LENGTH_SHORT);
            return false;
        }

        mPhoneNumber = mPhoneNumberView.getText().toString();
        if (StringUtil.isEmpty(mPhoneNumber)) {
            ToastUtil.show(this, R.string.fill_info_err_phone, Toast.LENGTH_SHORT);
            return false;
        }

        mPicCode = mPicVerifyCodeView.getText().toString();
        if (StringUtil.isEmpty(mPicCode)) {
            ToastUtil.show(this, R.string.fill_info_err_piccode, Toast.LENGTH_SHORT);
            return false;
        }
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stopping the timer here keeps later ticks from writing to the button of a destroyed
        // screen.
        if(mTimer!=null){
            mTimer.cancel();
        }
    }

    // ==========================================================
    // *---------------------- 接口请求区域 --------------------*
    // ==========================================================
    // 获取图片验证码
    private void getPicCode() {
        RetrofitHttpManager.getInstance().httpInterface.getPicCode().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Response<ResponseBody>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Response<ResponseBody> response) {
                // BitmapFactory returns null for bytes it cannot decode, which clears the image; a
                // read exception is only printed and leaves the old image.
                if (response != null && response.body() != null) {
                    try {
                        byte[] imgByte = response.body().bytes();
                        Bitmap bitmap = BitmapFactory.decodeByteArray(imgByte, 0, imgByte.length);
                        showPicCode(bitmap);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {
            }
        });
    }

    // 获取短信验证码
    private void sendVerifyCode(String phoneNum, String carCode, String countryCode) {
        // The value from TDFMUtils is sent as an extra request parameter alongside the phone,
        // captcha and country code.
        String blackBox = TDFMUtils.getInstance().getBlackBox();
        RetrofitHttpManager.getInstance().httpInterface.getPhoneVerifyCode(phoneNum, carCode, countryCode, blackBox).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Response<ResponseBody>>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(Response<ResponseBody> response) {
                // A null response or body shows nothing and leaves the countdown running.
                if (response != null && response.body() != null) {
                    try {
                        String result = response.body().string();
                        VerifyCodeModel model = new Gson().fromJson(result, VerifyCodeModel.class);
                        if (model == null) {
                            return;
                        }
                        // ret 0 means the SMS was sent. Any other value shows the server's desc
                        // and unlocks the button. A null model changes nothing, and the countdown
                        // keeps running; a parse exception counts as a failed send.
                        if (model.getRet() == 0) {
                            showSendCodeSuccess(getString(R.string.fill_info_sms_send_success));
                        } else {
                            showSendCodeFail(model.getDesc());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        showSendCodeFail(getString(R.string.fill_info_sms_send_fail));
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                showSendCodeFail(getString(R.string.fill_info_sms_send_fail));
            }

            @Override
            public void onComplete() {

            }
        });
    }

    // 提交
    private void sendInfo(final String phone, String smsCode, String countryCode, String pwd) {
        // The server takes the SMS code first, then phone, country code and password.
        RetrofitHttpManager.getInstance().httpInterface.completeUserAccount(smsCode, phone, countryCode, pwd)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Response<ResponseBody>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Response<ResponseBody> responseBody) {
                if (responseBody != null && responseBody.body() != null) {
                    try {
                        String result = responseBody.body().string();
                        JSONObject object = new JSONObject(result);
                        // On ret 0 the phone number without its country code is stored as the
                        // bound number and the screen closes with RESULT_OK; otherwise the
                        // server's desc is shown and the form stays open.
                        if (object.optInt("ret") == 0) {
                            AccountUtil.instance().setUserBindPhoneNum(phone);
                            setResultAndExit();
                        } else {
                            ToastUtil.showShort(FillUserInfoActivity.this, object.optString("desc"));
                        }
                    } catch (Exception e) {
                        // Unreadable or non-JSON bodies are reported with the same message as a
                        // network error.
                        ToastUtil.showShort(FillUserInfoActivity.this, R.string.fill_info_send_fail);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                ToastUtil.showShort(FillUserInfoActivity.this, R.string.fill_info_send_fail);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    private void setResultAndExit() {
        setResult(RESULT_OK);
        finish();
    }
}
