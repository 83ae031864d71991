/*
 * Confirms the user's phone number in three steps. A captcha image is loaded when the screen
 * opens. A tap on the send button checks the country code, phone number and captcha text, then
 * requests an SMS code. The submit button sends the phone number, country code and SMS code for
 * confirmation. All three requests run on an IO thread, report on the main thread, and share
 * mDisposables, which onDestroy disposes; a 60-second CountDownTimer and the canSendVerifyCode
 * flag throttle SMS requests, and a confirmed number closes the screen with RESULT_OK for whoever
 * launched it.
 */
package com.zenlaza.user.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenlaza.R;
import com.zenlaza.activity.RegiestCountrySelectedActivity;
import com.zenlaza.activity.ZYTVBaseActivity;
import com.zenlaza.activity.model.VerifyCodeModel;
import com.zenlaza.http.RetrofitHttpManager;
import com.zenlaza.utils.EditTextInputUtils;
import com.zenlaza.utils.StringUtil;
import com.zenlaza.utils.TDFMUtils;
import com.zenlaza.utils.TitleBarUtils;
import com.zenlaza.utils.ToastUtil;
import com.zenlaza.utils.UIUtils;
import com.google.gson.Gson;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Response;

public class SafetyEnsureActivity extends ZYTVBaseActivity implements View.OnClickListener {
    /**
     * Request code for the country picker; only a result carrying this code together with
     * RESULT_OK replaces mCountryCode and the country label.
     */
    private static final int REQUSET_CODE_COUNTRY = 2001;

    private EditText mPhoneNumberView;
    private EditText mVerifyCodeView;
    private TextView mSendVerifyCodeView;
    /**
     * Default dialling prefix, sent as is until the picker returns a countryCode extra in
     * onActivityResult.
     */
    private String mCountryCode = "+86";
    /**
     * These three fields are filled by checkSendPhoneCodeInputValide (number and captcha) and
     * checkInputValide (SMS code) just before a request. They hold the text seen at the last
     * check, not the live field contents.
     */
    private String mPhoneNumber;
    private String mPhoneCode;
    private String mPicCode;
    private TextView mSendInfoView;
    private EditText mPicVerifyCodeView;
    private ImageView mPicVerifyCodeImage;
    private ImageView mRefreshPicCodeView;
    private View mCountryCodeField;
    private TextView mCountryCodeView;
    private View mLoadingView;
    /**
     * Created in onCreate after initView, so mSendVerifyCodeView is already found when the first
     * tick updates it.
     */
    private CountDownTimer mTimer;
    /**
     * Collects the subscriptions of all three requests. Disposing it in onDestroy stops late
     * results from touching the views of a destroyed screen.
     */
    private final CompositeDisposable mDisposables = new CompositeDisposable();
    /**
     * Cleared on every timer tick and set again when the countdown finishes or a send fails. While
     * it is false, a tap on the send button only shows a wait message and sends nothing.
     */
    private boolean canSendVerifyCode = true;


    public static final int REQUEST_CODE_ADD = 1001;
    public static final int REQUEST_CODE_UPDATE = 1002;
    public static final int REQUEST_CODE_DELETE = 1003;

    /**
     * Starts this screen for a result. The caller receives RESULT_OK under requestCode, with no
     * data Intent, once the server confirms the phone.
     */
    public static void launch(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, SafetyEnsureActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_safety_ensure_layout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new TitleBarUtils(this)
                .setTitle(R.string.safety_ensure_title)
                .setDefaultLeftImageListener();
        // The captcha is requested before initView runs. The response is delivered through
        // observeOn on the main thread, which posts it after onCreate returns, so
        // mPicVerifyCodeImage is assigned by the time showPicCode runs.
        getPicCode();
        initView();
        mTimer = new CountDownTimer(60000, 1000) {

            public void onTick(long millisUntilFinished) {
                // Shows whole seconds left, rounded down. For example, 59400 ms gives 59400 / 1000
                // = 59, so the button reads "59s".
                mSendVerifyCodeView.setText(millisUntilFinished / 1000 + "s");
                canSendVerifyCode = false;
            }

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
        mSendInfoView = findViewById(R.id.txt_send);
        mPicVerifyCodeView = findViewById(R.id.pic_validate_input);
        mPicVerifyCodeImage = findViewById(R.id.validate_image);
        mRefreshPicCodeView = findViewById(R.id.btn_refresh_validate_img);
        mLoadingView = findViewById(R.id.layout_loading);

        mCountryCodeField.setOnClickListener(this);
        mSendVerifyCodeView.setOnClickListener(this);
        mSendInfoView.setOnClickListener(this);
        mRefreshPicCodeView.setOnClickListener(this);
        EditTextInputUtils.addTextChangedListener(mSendInfoView, mPhoneNumberView, mVerifyCodeView, mPicVerifyCodeView);
    }

    private void showSendCodeSuccess(String message) {
UIUtils.showToast(this, message);
    }

    /**
     * Used for every unsuccessful send. It cancels the countdown early so the button label and
     * canSendVerifyCode return to the idle state at once, instead of after 60 seconds.
     */
    private void showSendCodeFail(String message) {
        UIUtils.showToast(this, message);
        if (mTimer != null) {
            mTimer.cancel();
        }
        mSendVerifyCodeView.setText(R.string.safety_ensure_send_sms);
        canSendVerifyCode = true;
    }

    private void showPicCode(Bitmap bitmap) {
        mPicVerifyCodeImage.setImageBitmap(bitmap);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.user_phone_country_field:
                Intent intent = new Intent(this, RegiestCountrySelectedActivity.class);
                startActivityForResult(intent, REQUSET_CODE_COUNTRY);
                break;
            case R.id.send_phone_code:
                if (canSendVerifyCode) {
                    if (checkSendPhoneCodeInputValide()) {
                        // The countdown starts before the request is made. A failed send cancels
                        // it through showSendCodeFail; after a successful send it keeps running to
                        // throttle the next request.
                        mTimer.start();
                        sendVerifyCode(mPhoneNumber, mPicCode, mCountryCode);
                    }
                } else {
                    UIUtils.showToast(getApplicationContext(), R.string.fill_info_send_sms_later);
                }
                break;
            case R.id.txt_send:
                if (checkInputValide()) {
                    // The loading view is shown here and hidden again in both onNext and onError
                    // of confirmPhoneInfo.
                    mLoadingView.setVisibility(View.VISIBLE);
                    confirmPhoneInfo(mPhoneNumber, mCountryCode, mPhoneCode);
                }
                break;
            case R.id.btn_refresh_validate_img:
                getPicCode();
                break;
        }

        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUSET_CODE_COUNTRY && resultCode == Activity.RESULT_OK) {
            // The picker returns a dialling code and a country name, and the label shows them as
            // name, space, code. Both extras are read from data, which a RESULT_OK from the picker
            // must carry.
            mCountryCode = data.getStringExtra("countryCode");
            mCountryCodeView.setText(data.getStringExtra("countryName") + " " + data.getStringExtra("countryCode"));
        }
    }


    /**
     * Submit check. It first repeats the send-code checks, which also refresh mPhoneNumber and
     * mPicCode. It then requires the submit view to be selected and the SMS code to be non-empty,
     * returning false at the first rule that fails.
     */
    private boolean checkInputValide() {
        if (!checkSendPhoneCodeInputValide()) {
            return false;
        }

        // This returns false without a toast; this class never sets the selected state of the
        // submit view itself.
        if (!mSendInfoView.isSelected()) {
            return false;
        }

        mPhoneCode = mVerifyCodeView.getText().toString();
        if (StringUtil.isEmpty(mPhoneCode)) {
            ToastUtil.show(SafetyEnsureActivity.this, R.string.fill_info_err_sms, 0);
            return false;
        }

        return true;
    }

    /**
     * Checks the country code, phone number and captcha text in that order, stopping at the first
     * empty one with its own toast. Along the way it stores the phone number and captcha text into
     * the fields the callers then send.
     */
    private boolean checkSendPhoneCodeInputValide() {
        if (StringUtil.isEmpty(mCountryCode)) {
            ToastUtil.show(SafetyEnsureActivity.this, R.string.fill_info_err_country_code, 0);
            return false;
        }
        mPhoneNumber = mPhoneNumberView.getText().toString();
        if (StringUtil.isEmpty(mPhoneNumber)) {
            ToastUtil.show(SafetyEnsureActivity.this, R.string.fill_info_err_phone, 0);
            return false;
        }

        mPicCode = mPicVerifyCodeView.getText().toString();
        if (StringUtil.isEmpty(mPicCode)) {
            ToastUtil.show(SafetyEnsureActivity.this, R.string.fill_info_err_piccode, 0);
            return false;
        }
        return true;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops ticks that would otherwise keep rewriting the send button after the
        // screen is gone.
        if (mTimer != null) {
            mTimer.cancel();
        }
        mDisposables.dispose();
    }

    /**
     * Fetches a new captcha image, both on open and from the refresh button. The raw body bytes
     * are decoded into a Bitmap; bytes that cannot be decoded make decodeByteArray return null,
     * and that null is passed on to showPicCode.
     */
    private void getPicCode() {
        RetrofitHttpManager.getInstance().httpInterface
                .getPicCode()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<ResponseBody>>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposables.add(d);
                    }

                    @Override
                    public void onNext(Response<ResponseBody> entResponse) {
                        if (entResponse != null) {
                            ResponseBody body = entResponse.body();
                            if (body != null) {
                                try {
                                    byte[] picArray = body.bytes();
                                    Bitmap bmp = BitmapFactory.decodeByteArray(picArray, 0, picArray.length);
                                    showPicCode(bmp);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }

                    // Captcha request failures are ignored: the previous image stays, and the user
                    // can press refresh to try again.
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * The parameters shadow the fields of the same name. The click handler passes those fields, so
     * these are the values just validated.
     */
    private void sendVerifyCode(String mPhoneNumber, String mPicCode, String mCountryCode) {
        String blackBox = TDFMUtils.getInstance().getBlackBox();

        RetrofitHttpManager.getInstance().httpInterface
                .getPhoneVerifyCode(mPhoneNumber, mPicCode, mCountryCode, blackBox)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<ResponseBody>>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposables.add(d);
                    }

                    @Override
                    public void onNext(Response<ResponseBody> entResponse) {
                        // Because the stream emits Retrofit Response objects, a non-2xx reply
                        // arrives here with a null body() and is skipped; onError receives
                        // transport failures only.
                        if (entResponse != null) {
                            ResponseBody body = entResponse.body();
                            if (body != null) {
                                try {
                                    String result = body.string();
                                    Gson gson = new Gson();
                                    VerifyCodeModel verifyCodeModel = gson.fromJson(result, VerifyCodeModel.class);
                                    // A body that Gson maps to null, such as an empty string,
                                    // returns here with no message and leaves the countdown
                                    // running.
                                    if (verifyCodeModel == null) {
                                        return;
                                    }
                                    // ret 0 means the SMS was sent. Any other value shows the
                                    // server's desc and resets the send button through
                                    // showSendCodeFail.
                                    if (verifyCodeModel.getRet() == 0) {
                                        showSendCodeSuccess(getString(R.string.fill_info_sms_send_success));
                                    } else {
                                        showSendCodeFail(verifyCodeModel.getDesc());
                                    }
                                } catch (Exception e) {
                                    // Failures while reading or parsing the body count as a failed
                                    // send and show the generic failure text.
                                    e.printStackTrace();
                                    showSendCodeFail(getString(R.string.fill_info_sms_send_fail));
                                }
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

    /**
     * Submits the phone number, country code and SMS code. The argument order differs from
     * sendVerifyCode, which takes the captcha second and the country code third.
     */
    private void confirmPhoneInfo(String phoneNumber, String countryCode, String phoneCode) {
        RetrofitHttpManager.getInstance().httpInterface
                .safetyEnsure(phoneNumber,countryCode,phoneCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<ResponseBody>>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposables.add(d);
                    }

                    @Override
                    public void onNext(Response<ResponseBody> entResponse) {
                        // The loading view is hidden before any checks, so it also disappears when
                        // the response or its body is null.
                        mLoadingView.setVisibility(View.GONE);
                        if (entResponse != null) {
                            ResponseBody body = entResponse.body();
                            if (body != null) {
                                try {
                                    String response = body.string();
                                    JSONObject result = new JSONObject(response);
                                    // optInt yields 0 when ret is absent, so a JSON object without
                                    // ret is treated as success.
                                    int ret = result.optInt("ret");
                                    if (ret != 0) {
                                        ToastUtil.showShort(SafetyEnsureActivity.this, result.optString("desc"));
                                    } else {
                                        setResultAndExit();
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    ToastUtil.showShort(SafetyEnsureActivity.this, e.getMessage());
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        mLoadingView.setVisibility(View.GONE);
                        ToastUtil.showShort(SafetyEnsureActivity.this, e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Reports RESULT_OK, with no data, to the caller that used launch, then closes the screen.
     */
    private void setResultAndExit() {
        setResult(Activity.RESULT_OK);
        finish();
    }
}
