/*
 * Lets the user bind a phone number with a selectable country code, or shows the already-bound
 * number with a button that starts rebinding. Sending a code checks the number, calls the
 * inherited startVerify(), and takes the token delivered to verifyResult. That token is stored and
 * used to request the phone code together with country_code. A successful send starts a countdown
 * that blocks further sends. Submitting needs the stored token and a typed code, and it sends the
 * number, code and country code, plus the old phone and its code from the intent only on reset.
 */
package com.zenlaza.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.util.ToastUtils;
import com.zenlaza.R;
import com.zenlaza.ZYConstants;
import com.zenlaza.ZYTVCookie;
import com.zenlaza.entity.CommonEntity;
import com.zenlaza.interfaces.OnJustFanCall;
import com.zenlaza.ui.GotoLoginDialog;
import com.zenlaza.utils.AccountUtil;
import com.zenlaza.utils.BasicToolUtil;
import com.zenlaza.utils.CountUtils;
import com.zenlaza.utils.EditTextInputUtils;
import com.zenlaza.utils.StringUtil;
import com.zenlaza.utils.TitleBarUtils;
import com.zenlaza.utils.ToastUtil;
import com.zenlaza.utils.UIUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.concurrent.Executors;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 用户绑定手机号界面
 *
 */

public class UserBindPhoneActivity extends ZYTVBaseActivity {
    /**
     * Request code for the country picker. onActivityResult acts only on results that carry it.
     */
    private static final int REQUSET_CODE = 1;

    private View page_content;

    private EditText user_phone;

    private EditText pic_validate_input;

    private ImageView validate_image, btn_refresh_validate_img;

    private EditText validate_code;

    private TextView send_validate_code;

    private TextView btn_commit;

    private CountUtils mCountUtils;

    /**
     * Cleared on each countdown tick and set again on finish. handlerSendCode refuses to send
     * while it is false.
     */
    private boolean is_send_validate_enable = true;
    private TextView user_phone_country;
    private View user_phone_country_field;
    /**
     * Read from the "reset" extra in initView. It decides the screen mode and turns on the
     * same-number check.
     */
    private boolean reset = false;
    /**
     * Used until the picker returns a choice. It is sent with both the code request and the bind
     * request.
     */
    private String country_code = "+86";
    /**
     * Set only by verifyResult. handerBindPhone refuses to submit without it.
     */
    private String mValidateToken;

    public static void launch(Context context, boolean reset) {
        Intent intent = new Intent(context, UserBindPhoneActivity.class);
        intent.putExtra("reset", reset);
        context.startActivity(intent);
    }

    /**
     * Rebinding variant. The old number and its code are stored as "oldPhone" and "oldPhoneCode"
     * and are read only when reset is true.
     */
    public static void launch(Context context, boolean reset, String oldphone, String oldphoneCode) {
        Intent intent = new Intent(context, UserBindPhoneActivity.class);
        intent.putExtra("reset", reset);
        intent.putExtra("oldPhone", oldphone);
        intent.putExtra("oldPhoneCode", oldphoneCode);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_user_bind_phone_activity;
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views and listeners are wired here before the inherited initWebView is called.
        initView();
        initWebView();
    }

    private void initView() {
        mCountUtils = new CountUtils();
        reset = getIntent().getBooleanExtra("reset", false);
        TitleBarUtils titleBarUtils = new TitleBarUtils(this);
        titleBarUtils
                .setTitle(R.string.bind_phone)
                .setDefaultLeftImageListener();
        page_content = findViewById(R.id.page_content);
        user_phone = findViewById(R.id.user_phone);
        pic_validate_input = findViewById(R.id.pic_validate_input);
        validate_image = findViewById(R.id.validate_image);
        btn_refresh_validate_img = (ImageView) findViewById(R.id.btn_refresh_validate_img);
        btn_refresh_validate_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new GetValidateImgTask().executeOnExecutor(Executors.newCachedThreadPool());
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        // The picture for the image check is fetched once on creation. The refresh button reruns
        // the same task.
        new GetValidateImgTask().executeOnExecutor(Executors.newCachedThreadPool());
        send_validate_code = findViewById(R.id.send_validate_code);
        send_validate_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                handlerSendCode();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        validate_code = findViewById(R.id.validate_code);
        btn_commit = findViewById(R.id.btn_commit);
        user_phone_country_field = findViewById(R.id.user_phone_country_field);
        user_phone_country = findViewById(R.id.user_phone_country);
        // Opens the country list for a result. The chosen code arrives in onActivityResult under
        // REQUSET_CODE.
        user_phone_country_field.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent it = new Intent(UserBindPhoneActivity.this, RegiestCountrySelectedActivity.class);
                startActivityForResult(it, REQUSET_CODE);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        View bindedRoot = findViewById(R.id.user_binded_root);
        TextView bindedText = findViewById(R.id.user_binded_text);
        // The bound-number view appears only when a phone is bound and this is not a reset launch.
        // A reset launch always shows the empty form.
        if (AccountUtil.instance().isUserBindPhone() && !reset) {
            page_content.setVisibility(View.GONE);
            bindedRoot.setVisibility(View.VISIBLE);
            String phone = AccountUtil.instance().getSecretPhone();
            String text = getString(R.string.phone_already_bind);
            bindedText.setText(String.format(text, phone));
            btn_commit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    handerResetBindPhone();
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
            btn_commit.setText(R.string.account_reset_bind);
            // This branch adds no text listener, so the selected state is set once here.
            btn_commit.setSelected(true);
        } else {
            btn_commit.setText(R.string.bind_phone);
            page_content.setVisibility(View.VISIBLE);
            bindedRoot.setVisibility(View.GONE);
            btn_commit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    handerBindPhone();
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
            // Ties btn_commit to the code and phone fields. Submitting proceeds only while the
            // button is selected.
            EditTextInputUtils.addTextChangedListener(btn_commit, validate_code, user_phone);
        }
    }

    /**
     * 重置绑定手机号
     */
    private void handerResetBindPhone() {
        // Passes 0 to the verification screen and closes this one.
        UserResetBindVerifyActivity.launch(UserBindPhoneActivity.this, 0);
        finish();
    }

    private void handerBindPhone() {
        if (BasicToolUtil.isFastClick()) {
            return;
        }
        // The selected check depends on the listener from initView. An unselected button makes the
        // click a silent no-op.
        if (!btn_commit.isSelected()) {
            return;
        }
        final String phone = user_phone.getText().toString().trim();
        String verifycode = validate_code.getText().toString().trim();
        if (StringUtil.isEmpty(phone)) {
            UIUtils.showToast(getApplicationContext(), R.string.phone_empty);
            return;
        }
        if (StringUtil.isEmpty(verifycode)) {
            UIUtils.showToast(getApplicationContext(), R.string.verifycode_empty);
            return;
        }
        if (!BasicToolUtil.isConnectingToInternet(getApplicationContext())) {
            UIUtils.showToast(getApplicationContext(), R.string.network_error);
            return;
        }

        // The token from verifyResult must be present even when a code was typed.
        if (TextUtils.isEmpty(mValidateToken)) {
            ToastUtil.show(this, "请获取验证码", Toast.LENGTH_SHORT);
            return;
        }

        // country_code is whatever the picker last returned, or "+86" if it never did. The first
        // argument is an empty string, and the old phone data is sent only on reset, with null
        // otherwise.
        AccountUtil.instance().resetBindPhone("", verifycode, phone, country_code, reset ? getIntent().getStringExtra("oldPhone") : null, reset ? getIntent().getStringExtra("oldPhoneCode") : null, new OnJustFanCall<CommonEntity>() {
            @Override
            public void done(CommonEntity entity) {
                ToastUtils.showLong(R.string.bind_phone_success);
                // Stores the submitted number locally, refreshes account info, then closes the
                // screen.
                AccountUtil.instance().setUserBindPhoneNum(phone);
                AccountUtil.instance().updateUserAccountInfo(false);
                finish();
            }

            @Override
            public void failed(int errorCode, String e) {
                ToastUtils.showLong(e);
            }
        });

    }

    /**
     * 处理发送验证码事件
     */
    private void handlerSendCode() {
        // The checks run in order, and each failure shows a toast and stops: a repeated click, a
        // running countdown, an empty number, no network, then on reset a number equal to the old
        // one. The number is checked only for emptiness.
        if (UIUtils.isFastClick()) {
            return;
        }
        String phone = user_phone.getText().toString().trim();
        pic_validate_input.getText().toString().trim();
        if (!is_send_validate_enable) {
            UIUtils.showToast(getApplicationContext(), R.string.send_verifycode_later);
            return;
        }
        if (StringUtil.isEmpty(phone)) {
            UIUtils.showToast(getApplicationContext(), R.string.phone_empty);
            return;
        }
        if (!BasicToolUtil.isConnectingToInternet(getApplicationContext())) {
            UIUtils.showToast(getApplicationContext(), R.string.network_error);
            return;
        }
        // The old number comes from the "oldPhone" extra, which only the four-argument launch
        // sets.
        if (reset && StringUtil.isEquals(phone, getIntent().getStringExtra("oldPhone"))) {
            UIUtils.showToast(getApplicationContext(), R.string.new_olde_phone_equa);
            return;
        }
        // The code is sent later from verifyResult, which reads the phone field again at that
        // time.
        startVerify();
    }

    /**
     * Sends the token, the number and the current country_code. Success starts the countdown, and
     * failure only shows the server message.
     */
    private void sendCode(String code, String phone) {
        AccountUtil.instance().getPhoneTdCode(code, phone, country_code, new OnJustFanCall<CommonEntity>() {
            @Override
            public void done(CommonEntity entity) {
                ToastUtils.showLong(R.string.verifycode_send_success);
                startCount();
            }

            @Override
            public void failed(int errorCode, String e) {
                ToastUtils.showLong(e);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes must match, so a cancelled picker leaves country_code and the label
        // unchanged. For example, a result with countryName "X" and countryCode "+44" sets
        // country_code to "+44" and the label to "X +44".
        if (requestCode == REQUSET_CODE && resultCode == RESULT_OK) {
            country_code = data.getStringExtra("countryCode");
            user_phone_country.setText(data.getStringExtra("countryName") + " " + data.getStringExtra("countryCode"));
        }
    }

    private void startCount() {
        try {
            // The countdown is keyed by "phoneCode". Ticks disable sending and show the count with
            // an "s" suffix, and finishing restores the send label and enables sending.
            mCountUtils.startCountDown("phoneCode", new CountUtils.OnCountDownCall() {
                @Override
                public void onFinish() {
                    is_send_validate_enable = true;
                    send_validate_code.setText(R.string.send_verifycode);
                }

                @Override
                public void onCount(long elapsedSeconds) {
                    is_send_validate_enable = false;
                    send_validate_code.setText(elapsedSeconds + "s");
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Shows a dialog for the typed number. Its button logs out, opens the phone login screen and
     * closes this activity.
     */
    private void showLoginDialog() {
        String phone = user_phone.getText().toString().trim();
        GotoLoginDialog gotoLoginDialog = new GotoLoginDialog(this, phone, new GotoLoginDialog.GotoLoginBtnListener() {
            @Override
            public void OnClick() {
                AccountUtil.instance().logout();
                ZYTVPhoneLoginActivity.launch(UserBindPhoneActivity.this);
                finish();
            }
        });
        gotoLoginDialog.show();

    }

    /**
     * 获取验证图片的异步任务
     */
    class GetValidateImgTask extends AsyncTask<Void, Void, Bitmap> {
        /**
         * Runs on a new cached thread pool with a fresh OkHttpClient and the encoded cookie. Any
         * exception is swallowed without output and gives null, as does a body that cannot be
         * decoded.
         */
        @Override
        protected Bitmap doInBackground(Void... params) {
            OkHttpClient client = new OkHttpClient();
            Request request = new Request.Builder()
                    .url(ZYConstants.URL_VALIDATE_IMG)
                    .addHeader("cookie", ZYTVCookie.getCookieEncode())
                    .build();
            try {
                Response response = client.newCall(request).execute();
                byte[] data = response.body().bytes();
                return BitmapFactory.decodeByteArray(data, 0, data.length);
            } catch (Exception e) {
            }
            return null;
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            // Runs on the main thread. A null bitmap clears the image.
            validate_image.setImageBitmap(bitmap);
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // mCountUtils is created in initView. The null check covers destruction before initView
        // ran.
        if (mCountUtils != null) {
            mCountUtils.release();
        }
    }

    @Override
    protected void verifyResult(String validateToken) {
        super.verifyResult(validateToken);
        mValidateToken = validateToken;
        sendCode(validateToken, user_phone.getText().toString().trim());
    }
}
