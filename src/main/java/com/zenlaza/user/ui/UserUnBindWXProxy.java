/*
 * Builds a standalone view for unbinding that asks for a code sent to the user's phone. Tapping
 * send passes three guards, then runs TDFMUtils verify; the token it returns goes to sendCode,
 * which stores it and requests the phone code. Only a successful request starts a countdown, and
 * while it runs is_send_validate_enable stays false so resends are refused. Tapping commit hands
 * the stored token and the typed code to the UnBindWXListener. The host attaches the view through
 * getContentView and should call release to stop the countdown.
 */
package com.zenlaza.user.ui;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.zenlaza.R;
import com.zenlaza.entity.CommonEntity;
import com.zenlaza.entity.TdFmEntity;
import com.zenlaza.interfaces.OnJustFanCall;
import com.zenlaza.utils.AccountUtil;
import com.zenlaza.utils.BasicToolUtil;
import com.zenlaza.utils.CountUtils;
import com.zenlaza.utils.EditTextInputUtils;
import com.zenlaza.utils.StringUtil;
import com.zenlaza.utils.TDFMUtils;
import com.zenlaza.utils.UIUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

/**
 * 用户解绑微信视图
 */
public class UserUnBindWXProxy {
    /**
     * Inflated with no parent, so the host must add it to its own layout.
     */
    private View mContentView;            //内容视图
    private TextView reset_bind_tip;
    private EditText validate_code;
    private TextView send_validate_code;
    private TextView btn_commit;

    /**
     * The countdown runs under the key "ResetBindCode" and is stopped by release.
     */
    private CountUtils mCountUtils;        //倒计时工具类
    // 激活获取验证码发送按钮
    private boolean is_send_validate_enable = true;
    /**
     * Receives the token and code on commit; if null, a commit does nothing beyond tracking.
     */
    private UserAlreadyBindWXActivity.UnBindWXListener unBindWXListener;
    /**
     * Null until the first send; the token from the latest send is the one commit passes on.
     */
    private String validateToken;

    private Activity mOwner;

    public UserUnBindWXProxy(Activity mOwner, UserAlreadyBindWXActivity.UnBindWXListener unBindWXListener) {
        this.mOwner = mOwner;
        this.unBindWXListener = unBindWXListener;
        mContentView = LayoutInflater.from(this.mOwner).inflate(R.layout.view_unbindwx_proxy, null, false);
        mCountUtils = new CountUtils();
        // initView must run first because initData writes to views that initView looks up.
        initView();
        initData();
    }

    private void initView() {
        reset_bind_tip = mContentView.findViewById(R.id.reset_bind_tip);
        validate_code = mContentView.findViewById(R.id.validate_code);
        send_validate_code = mContentView.findViewById(R.id.send_validate_code);
        btn_commit = mContentView.findViewById(R.id.btn_commit);

        btn_commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final String validateString = validate_code.getText().toString().trim();
                // Clicks while the button isn't selected are only tracked; the text watcher added
                // at the end of initView is also given this button.
                if (!btn_commit.isSelected()) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
                //验证验证码
                if (StringUtil.isEmpty(validateString)) {
                    UIUtils.showToast(mOwner.getApplicationContext(), R.string.verifycode_empty);
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
                if (unBindWXListener!=null){
                    // The code is passed on without any local format check; validating it is left
                    // to the listener.
                    unBindWXListener.unBindWX(validateToken,validateString);
                }
                // Every path through this listener tracks the click exactly once before leaving.
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        EditTextInputUtils.addTextChangedListener(btn_commit, validate_code);

    }

    private void initData(){
        // The tip's placeholder gets the fixed label, a space and AccountUtil's getSecretPhone
        // value.
        String tip = String.format(mOwner.getString(R.string.account_reset_bind_verify),"手机"+" "+AccountUtil.instance().getSecretPhone());
        reset_bind_tip.setText(tip);

        String hint = String.format(mOwner.getString(R.string.account_reset_bind_input_tip),"手机");
        validate_code.setHint(hint);
        send_validate_code.setOnClickListener(new View.OnClickListener() {

            public void onClick(View view) {
                handlerSendCode();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    private void handlerSendCode() {
        // Guards run in order: fast click, countdown still running, no network; the first two show
        // the same toast.
        if (UIUtils.isFastClick()) {
            UIUtils.showToast(mOwner.getApplicationContext(), R.string.send_verifycode_later);
            return;
        }
        if (!is_send_validate_enable){
            UIUtils.showToast(mOwner.getApplicationContext(), R.string.send_verifycode_later);
            return;
        }
        // 检测是否有网络连接
        if (!BasicToolUtil.isConnectingToInternet(mOwner.getApplicationContext())) {
            UIUtils.showToast(mOwner.getApplicationContext(), R.string.network_error);
            return;
        }
        // 执行发送逻辑
        TDFMUtils.getInstance().verify(mOwner, new OnJustFanCall<TdFmEntity>() {
            @Override
            public void done(TdFmEntity tdFmEntity) {
                sendCode(tdFmEntity.getValidateToken());
            }

            @Override
            public void failed(int code, String reason) {
                ToastUtils.showLong(reason);
            }
        });

    }

    private void sendCode(String validateToken) {
        // The token is stored before the request, so it is kept even if the request fails.
        this.validateToken = validateToken;
        AccountUtil.instance().getPhoneTdCode(validateToken, new OnJustFanCall<CommonEntity>() {
            @Override
            public void done(CommonEntity commonEntity) {
                ToastUtils.showLong(R.string.phone_code_sucess);
                // The countdown starts only on success, so a failed request leaves sending
                // enabled.
                startCount();
            }

            @Override
            public void failed(int code, String reason) {
                ToastUtils.showLong(reason);
            }
        });
    }

    /**
     * 初始化验证码倒计时
     */
    private void startCount() {
        mCountUtils.startCountDown("ResetBindCode", new CountUtils.OnCountDownCall() {

            public void onCount(long seconds) {
                // Set false on every tick; it becomes true again only in onFinish.
                is_send_validate_enable = false;
                send_validate_code.setText(seconds + "s");
                send_validate_code.setBackgroundResource(R.drawable.bind_phone_btn_no_text);
                send_validate_code.setTextColor(0xFF525252);
            }

            public void onFinish() {
                is_send_validate_enable = true;
                send_validate_code.setText(R.string.send_verifycode);
                send_validate_code.setBackgroundResource(R.drawable.shape_bg_5544e3_radius_5);
                send_validate_code.setTextColor(0xFFFFFFFF);
            }
        });
    }


    public View getContentView() {
        return mContentView;
    }

    /**
     * Null-checked; the host should call this when the view goes away so countdown callbacks stop
     * touching the views.
     */
    public void release(){
        if (mCountUtils!=null){
            mCountUtils.release();
        }
    }
}
