/*
 * Shows the screen where a logged-in user confirms a QR-code login that another device started by
 * scanning. The static launch method opens the screen only for a logged-in user. onCreate reads
 * the codeId and content extras, builds the presenter and the views, and then initData sends the
 * scan notice and fills in the user's name and avatar. Tapping confirm asks the presenter to check
 * the code. The presenter answers later through loginSuccess, which shows a toast and closes the
 * screen, or through showLoginFail, which swaps the confirm panel for the failure panel.
 */
package com.zenlaza.activity.login;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.zenlaza.R;
import com.zenlaza.ZYConstants;
import com.zenlaza.activity.ZYTVBaseActivity;
import com.zenlaza.activity.ZYTVWebViewActivity;
import com.zenlaza.activity.login.mvp.QRCodeLoginContract;
import com.zenlaza.activity.login.mvp.QRCodeLoginPresenter;
import com.zenlaza.activity.onekeylogin.OneKeyLoginActivity;
import com.zenlaza.ui.CircleImageView;
import com.zenlaza.utils.AccountUtil;
import com.zenlaza.utils.ImageLoaderUtil;
import com.zenlaza.utils.TitleBarUtils;
import com.lihang.ShadowLayout;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

/**
 * @功能描述：扫码登录界面
 */

public class QRCodeLoginActivity extends ZYTVBaseActivity implements View.OnClickListener, QRCodeLoginContract.View {
    private QRCodeLoginPresenter qrCodeLoginPresenter;

    private String codeId;
    private String content;
    private LinearLayout ll_content_fail;
    private LinearLayout ll_content_login;
    private TextView tv_agreement;

    public static void launch(Context context, String codeId, String content) {
        // A user who is not logged in goes to the one-key login flow instead, and the codeId and
        // content are dropped.
        if (AccountUtil.instance().isUserLogin()) {
            Intent intent = new Intent(context, QRCodeLoginActivity.class);
            intent.putExtra("codeId", codeId);
            intent.putExtra("content", content);
            context.startActivity(intent);
        } else {
            OneKeyLoginActivity.launch(context);
        }

    }

    @Override
    protected boolean[] transparentBar() {
        return trsBarDarkFont(true, true);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_qr_login_activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // These extras are null if the screen was started without launch; they are handed on to
        // the presenter unchanged.
        codeId = intent.getStringExtra("codeId");
        content = intent.getStringExtra("content");
        // The presenter keeps this activity as its view until onDestroy detaches it.
        qrCodeLoginPresenter = new QRCodeLoginPresenter(this);
        // initView must run before initData, because initData writes to tv_name and civ_head and
        // those fields are only assigned in initView.
        initView();
        initData();
    }

    private TextView tv_name;
    private CircleImageView civ_head;

    private void initData() {
        // The scan notice goes out as soon as the screen opens, before the user confirms; codeId
        // becomes the request's "code" parameter.
        qrCodeLoginPresenter.sendMessageQRCodeLogin(codeId, content);
        tv_name.setText(AccountUtil.instance().getUname());
        ImageLoaderUtil.loadCacheImg(civ_head, AccountUtil.instance().getFigurl(), R.drawable.avatar_default);
    }

    private void initView() {
        new TitleBarUtils(this)
                .setLeftImage(R.drawable.title_bar_icon_back_selector)
                .setTitle("登录抓饭")
                .setDefaultLeftImageListener();
        ll_content_fail = findViewById(R.id.ll_content_fail);
        ll_content_login = findViewById(R.id.ll_content_login);
        tv_agreement = findViewById(R.id.tv_agreement);
        // Each setClickSpan applies to the segment appended just before it, so only the two
        // bracketed titles are clickable.
        SpanUtils.with(tv_agreement)
                .append("阅读并接受")
                .append("《用户服务协议》")
                .setClickSpan(clickableSpan)
                .append("和")
                .append("《隐私协议》")
                .setClickSpan(rechargeSpan)
                .create();
        ShadowLayout sl_login = findViewById(R.id.sl_login);
        sl_login.setOnClickListener(this);
        ShadowLayout sl_cancel = findViewById(R.id.sl_cancel);
        sl_cancel.setOnClickListener(this);
        ((ShadowLayout) findViewById(R.id.sl_fail)).setOnClickListener(this);
        civ_head = findViewById(R.id.civ_head);
        tv_name = findViewById(R.id.tv_name);
    }

    /**
     * Field initializers run at construction, before onCreate, so both spans already exist when
     * initView attaches them.
     */
    ClickableSpan clickableSpan = new ClickableSpan() {
        @Override
        public void onClick(View widget) {
            ZYTVWebViewActivity.launch(QRCodeLoginActivity.this, "《用户服务协议》", ZYConstants.H5_URL_POLICY_REGISTER);
            SensorsDataAutoTrackHelper.trackViewOnClick(widget);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // Both spans use the same link colour with no underline, so the two titles look alike.
            ds.setColor(Color.parseColor("#FF5540F0"));     //设置文字颜色
            ds.setUnderlineText(false);      //去掉下划线
        }
    };

    ClickableSpan rechargeSpan = new ClickableSpan() {
        @Override
        public void onClick(View widget) {
            ZYTVWebViewActivity.launch(QRCodeLoginActivity.this, "《用户充值协议》", ZYConstants.H5_URL_POLICY_IDENTIFICATION);
            SensorsDataAutoTrackHelper.trackViewOnClick(widget);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(Color.parseColor("#FF5540F0"));     //设置文字颜色
            ds.setUnderlineText(false);      //去掉下划线
        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.sl_login:
                // The result comes back asynchronously through loginSuccess or showLoginFail, not
                // as a return value.
                qrCodeLoginPresenter.QRCodeLogin(codeId);
                break;
            case R.id.sl_cancel:
            case R.id.sl_fail:
                finish();
                break;
        }
        // Every click is reported to analytics after it is handled, including ids not matched
        // above.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaching stops late network callbacks from reaching this destroyed activity, and
        // setting the field to null drops the presenter.
        if (qrCodeLoginPresenter != null) {
            qrCodeLoginPresenter.detachView();
            qrCodeLoginPresenter = null;
        }
    }

    @Override
    public void loginSuccess() {
        ToastUtils.showShort("扫码登录成功");
        finish();
    }

    @Override
    public void showLoginFail() {
        // After this swap the confirm button is hidden, so the user can only leave through sl_fail
        // or the title-bar back button.
        ll_content_fail.setVisibility(View.VISIBLE);
        ll_content_login.setVisibility(View.GONE);
    }
}
