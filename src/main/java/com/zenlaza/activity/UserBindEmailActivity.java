/*
 * Lets the user bind an email address to the account, or shows the already-bound address with a
 * button that starts rebinding. Clicking send checks the typed address and calls the inherited
 * startVerify(). The verification token later arrives in verifyResult, which stores it and asks
 * AccountUtil to send the email code. A successful send starts a countdown that blocks further
 * sends until it finishes. Submitting needs the stored token and a typed code, and it passes the
 * old email and its code from the intent only when reset is true.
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

import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.zenlaza.R;
import com.zenlaza.ZYConstants;
import com.zenlaza.ZYTVCookie;
import com.zenlaza.entity.CommonEntity;
import com.zenlaza.interfaces.OnJustFanCall;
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
 * 用户绑定邮箱界面
 */

public class UserBindEmailActivity extends ZYTVBaseActivity {
    /**
     * Read once in initView from the "reset" extra, defaulting to false. It chooses between the
     * form and the bound-address view, and it turns on the same-address check in handlerSendCode.
     */
    private boolean reset;

    private View page_content;

    private EditText user_email;

    private EditText pic_validate_input;

    private ImageView validate_image, btn_refresh_validate_img;

    private EditText validate_code;

    private TextView send_validate_code;

    private TextView btn_commit;

    private CountUtils mCountUtils;

    /**
     * Cleared on every countdown tick and set again when the countdown finishes. handlerSendCode
     * refuses to send while it is false.
     */
    private boolean is_send_validate_enable = true;

    /**
     * Set only in verifyResult. handlerBindEmail refuses to submit while it is null or empty, so a
     * code must have been requested in this activity instance first.
     */
    private String mValidateToken;

    public static void launch(Context context, boolean reset) {
        Intent intent = new Intent(context, UserBindEmailActivity.class);
        intent.putExtra("reset", reset);
        context.startActivity(intent);
    }

    /**
     * Rebinding variant. The old address and its code travel as extras, and handlerSendCode and
     * handlerBindEmail read them back only when reset is true.
     */
    public static void launch(Context context, boolean reset, String oldEmail, String oldEmailCode) {
        Intent intent = new Intent(context, UserBindEmailActivity.class);
        intent.putExtra("reset", reset);
        intent.putExtra("oldEmail", oldEmail);
        intent.putExtra("oldEmailCode", oldEmailCode);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_user_bind_email_activity;
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // All views and listeners are found and wired here before the inherited initWebView is
        // called.
        initView();
        initWebView();
    }

    private void initView() {
        TitleBarUtils titleBarUtils = new TitleBarUtils(this);
        titleBarUtils
                .setTitle(R.string.account_bind_email)
                .setDefaultLeftImageListener();
        reset = getIntent().getBooleanExtra("reset", false);
        mCountUtils = new CountUtils();
        page_content = findViewById(R.id.page_content);
        user_email = findViewById(R.id.user_email);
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
        View bindedRoot = findViewById(R.id.user_binded_root);
        TextView bindedText = findViewById(R.id.user_binded_text);
        // The bound-address view is shown only when an email is bound and this is not a reset
        // launch. A reset launch always gets the empty form.
        if (AccountUtil.instance().isUserBindEmail() && !reset) {
            page_content.setVisibility(View.GONE);
            bindedRoot.setVisibility(View.VISIBLE);
            String email = AccountUtil.instance().getSecretEmail();
            String text = getString(R.string.email_already_bind);
            bindedText.setText(String.format(text, email));
            btn_commit.setText(R.string.account_reset_bind);
            btn_commit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    handlerResetBindEmail();
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
            // This branch attaches no text listener, so the selected state is set once here.
            btn_commit.setSelected(true);
        } else {
            page_content.setVisibility(View.VISIBLE);
            bindedRoot.setVisibility(View.GONE);
            btn_commit.setText(R.string.account_bind_email);
            btn_commit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    handlerBindEmail();
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
            // Ties btn_commit to the code and email fields. handlerBindEmail ignores clicks unless
            // btn_commit is selected, so this listener decides when submitting can proceed.
            EditTextInputUtils.addTextChangedListener(btn_commit, validate_code, user_email);
        }
    }


    /**
     * 重置绑定邮箱
     */
    private void handlerResetBindEmail() {
        // Passes 1 to the verification screen and calls finish, so going back from there does not
        // return to this view.
        UserResetBindVerifyActivity.launch(UserBindEmailActivity.this, 1);
        finish();
    }

    /**
     * 处理发送验证码事件
     */
    private void handlerSendCode() {
        // The checks run in order, and each failure shows a toast and stops: a repeated click, a
        // running countdown, an empty or malformed address, no network, then on reset a new
        // address equal to the old one.
        if (UIUtils.isFastClick()) {
            return;
        }
        String email = user_email.getText().toString().trim();
        if (!is_send_validate_enable) {
            UIUtils.showToast(getApplicationContext(), R.string.send_verifycode_later);
            return;
        }
        if (StringUtil.isEmpty(email)) {
            UIUtils.showToast(getApplicationContext(), R.string.email_empty);
            return;
        }
        if (!RegexUtils.isEmail(email)) {
            UIUtils.showToast(getApplicationContext(), R.string.email_empty);
            return;
        }
        if (!BasicToolUtil.isConnectingToInternet(getApplicationContext())) {
            UIUtils.showToast(getApplicationContext(), R.string.network_error);
            return;
        }
        // The old address comes from the "oldEmail" extra, which only the four-argument launch
        // sets.
        if (reset && StringUtil.isEquals(email, getIntent().getStringExtra("oldEmail"))) {
            UIUtils.showToast(getApplicationContext(), R.string.new_olde_email_equa);
            return;
        }
        // The code is not sent here. It goes out later from verifyResult, which reads the email
        // field again at that time instead of using the address checked here.
        startVerify();
    }

    /**
     * code is the verification token from verifyResult. On success the countdown starts. On
     * failure only the server message is shown, and sending stays enabled.
     */
    private void sendCode(String code, String email) {
        AccountUtil.instance().getEmailTdCode(code, email, new OnJustFanCall<CommonEntity>() {
            @Override
            public void done(CommonEntity entity) {
                ToastUtils.showLong(R.string.email_code_sucess);
                startCount();
            }

            @Override
            public void failed(int errorCode, String e) {
                ToastUtils.showLong(e);
            }
        });
    }

    /**
     * 处理绑定邮箱按钮事件
     */
    private void handlerBindEmail() {
        // The selected check depends on the text listener added in initView. An unselected button
        // turns the click into a silent no-op.
        if (BasicToolUtil.isFastClick()) {
            return;
        }
        if (!btn_commit.isSelected()) {
            return;
        }
        final String email = user_email.getText().toString().trim();
        String verifycode = validate_code.getText().toString().trim();
        if (StringUtil.isEmpty(email)) {
            UIUtils.showToast(getApplicationContext(), R.string.email_empty);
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

        // Typing a code is not enough: the token that verifyResult stores must also be present.
        if (TextUtils.isEmpty(mValidateToken)) {
            ToastUtil.show(this, "请获取验证码", Toast.LENGTH_SHORT);
            return;
        }

        // The first argument is an empty string. The old email and its code come from the intent
        // on reset, and null is passed otherwise.
        AccountUtil.instance().resetBindEmail("", verifycode,email,reset? getIntent().getStringExtra("oldEmail"):null,reset? getIntent().getStringExtra("oldEmailCode"):null, new OnJustFanCall<CommonEntity>() {
            @Override
            public void done(CommonEntity entity) {
                try {
                    // The stored address is the one that was sent with the bind request.
                    UIUtils.showToast(getApplicationContext(), R.string.bind_email_success);
                    // Local account data takes the submitted address before account info is
                    // refreshed and the screen closes. If any of these steps throws, the exception
                    // is only printed and the screen stays open.
                    AccountUtil.instance().setUserBindEmail(email);
                    AccountUtil.instance().updateUserAccountInfo(false);
                    finish();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void failed(int errorCode, String e) {
                ToastUtils.showLong(e);
            }
        });

    }

    /**
     * The countdown is keyed by "EmailPicCode". Each tick disables sending and shows the count
     * with an "s" suffix. Finishing restores the send label and enables sending again.
     */
    private void startCount() {
        try {
            mCountUtils.startCountDown("EmailPicCode", new CountUtils.OnCountDownCall() {
                @Override
                public void onCount(long elapsedSeconds) {
                    is_send_validate_enable = false;
                    send_validate_code.setText(elapsedSeconds + "s");
                }

                @Override
                public void onFinish() {
                    is_send_validate_enable = true;
                    send_validate_code.setText(R.string.send_verifycode);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 获取验证图片的异步任务
     */
    class GetValidateImgTask extends AsyncTask<Void, Void, Bitmap> {
        /**
         * Runs on a new cached thread pool and builds a fresh OkHttpClient that sends the encoded
         * cookie. A thrown exception is printed and gives null, and a body that cannot be decoded
         * also gives null.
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
                e.printStackTrace();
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
        sendCode(validateToken, user_email.getText().toString().trim());
    }
}
