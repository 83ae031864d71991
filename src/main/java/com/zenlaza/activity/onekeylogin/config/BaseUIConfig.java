package com.zenlaza.activity.onekeylogin.config;

import android.app.Activity;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.SizeUtils;
import com.zenlaza.activity.onekeylogin.OneKeyLoginActivity;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;

/**
 * Base of the one-key login page configurations: holds the host activity, the auth helper and the
 * WeChat login callback; subclasses register their page layout in configAuthPage().
 */
public abstract class BaseUIConfig {
    protected Activity mActivity;
    protected PhoneNumberAuthHelper mAuthHelper;
    protected OneKeyLoginActivity.WXLoginListener mwxLoginListener;

    public BaseUIConfig(Activity activity, PhoneNumberAuthHelper authHelper, OneKeyLoginActivity.WXLoginListener wxLoginListener) {
        mActivity = activity;
        mAuthHelper = authHelper;
        mwxLoginListener = wxLoginListener;
    }

    /** The page the app uses: the full-screen custom xml layout. */
    public static BaseUIConfig init(Activity activity, PhoneNumberAuthHelper authHelper, OneKeyLoginActivity.WXLoginListener wxLoginListener) {
        return new CustomXmlConfig(activity, authHelper, wxLoginListener);
    }

    /** Registers the page's layout, extra views and look with the auth helper. */
    public abstract void configAuthPage();

    /** The "switch to SMS login" text, placed marginTop dp from the top of the page body. */
    protected View initSwitchView(int marginTop) {
        TextView switchTV = new TextView(mActivity);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, SizeUtils.dp2px(50));
        params.setMargins(0, SizeUtils.dp2px(marginTop), 0, 0);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        switchTV.setText("切换到短信登录");
        switchTV.setTextColor(Color.parseColor("#666666"));
        switchTV.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        switchTV.setGravity(Gravity.CENTER);
        switchTV.setLayoutParams(params);
        return switchTV;
    }

    /** Drops the references to the activity and helper when the host activity goes away. */
    public void destroy() {
        mActivity = null;
        mAuthHelper = null;
        mwxLoginListener = null;
    }
}
