/*
 * Builds the custom one-tap phone-number login page on the auth helper inherited from
 * BaseUIConfig. configAuthPage first clears earlier registrations. It then adds a full-screen XML
 * layout whose back and wx buttons get their own handlers, and a switch-to-SMS view. Next it
 * installs a UI click listener for the SDK's own controls and finally sets the page styling. The
 * privacy checkbox state reaches the wx button only through isChecked, which the SDK click
 * listener writes and the wx button handler reads on each tap.
 */
package com.zenlaza.activity.onekeylogin.config;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.zenlaza.R;
import com.zenlaza.ZYConstants;
import com.zenlaza.activity.ZYTVPhoneLoginActivity;
import com.zenlaza.activity.onekeylogin.OneKeyLoginActivity;
import com.mobile.auth.gatewayauth.AuthRegisterViewConfig;
import com.mobile.auth.gatewayauth.AuthRegisterXmlConfig;
import com.mobile.auth.gatewayauth.AuthUIConfig;
import com.mobile.auth.gatewayauth.AuthUIControlClickListener;
import com.mobile.auth.gatewayauth.CustomInterface;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.mobile.auth.gatewayauth.ResultCode;
import com.mobile.auth.gatewayauth.ui.AbstractPnsViewDelegate;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class CustomXmlConfig extends BaseUIConfig{
    /**
     * Local copy of the SDK privacy checkbox. It starts false to match setPrivacyState(false)
     * below, is written only by the UI click listener, and gates the wx login button.
     */
    private boolean isChecked	=	false;
    public CustomXmlConfig(Activity activity, PhoneNumberAuthHelper authHelper, OneKeyLoginActivity.WXLoginListener wxLoginListener) {
        super(activity, authHelper, wxLoginListener);
    }

    @Override
    public void configAuthPage() {
        // Clears the layout and view registrations left from any earlier configuration before new
        // ones are added, so repeated calls replace them rather than accumulate.
        mAuthHelper.removeAuthRegisterXmlConfig();
        mAuthHelper.removeAuthRegisterViewConfig();
        int orientation;
        //这里是通过判断系统版本来确定授权页面方向
        if(Build.VERSION.SDK_INT==Build.VERSION_CODES.O){
            orientation = ActivityInfo.SCREEN_ORIENTATION_BEHIND;
        }else {
            orientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT;
        }

        //若使用自定义授权页面，控件点击事件及隐私条款勾选框点控件需要开发者自己赋予，推荐使用setUIClickListener
        mAuthHelper.addAuthRegisterXmlConfig(new AuthRegisterXmlConfig.Builder()
                // 自定义布局控件
                 .setLayout(R.layout.custom_full_port, new AbstractPnsViewDelegate() {

                     @Override
                     public void onViewCreated(View view) {
                          // The back button quits the SDK auth page and also finishes the host
                          // activity, so neither screen stays open; each reference is null-checked
                          // before use.
                          view.findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
                              @Override
                              public void onClick(View v) {
                                  //一键登录取消按钮点击事件，可根据自己功能需求，设置点击逻辑
                                  if(mAuthHelper!=null){
                                      mAuthHelper.quitLoginPage();//中止授权页，回到调起授权页之前的页面
                                  }
                                  if(mActivity!=null){
                                      mActivity.finish();
                                  }
                                  SensorsDataAutoTrackHelper.trackViewOnClick(v);
                              }
                          });
                          view.findViewById(R.id.wx_login_btn).setOnClickListener(new View.OnClickListener() {
                              @Override
                              public void onClick(View v) {
                                  // Refuses the wx login until the SDK has reported the checkbox
                                  // as ticked. For example, tapping before ticking shows the toast
                                  // and returns without calling wxLogin.
                                  if(!isChecked){  //隐私协议条款没有勾选
                                      ToastUtils.showShort("请先同意服务条例！");
                                      // Tracking runs before the early return as well, so a
                                      // refused tap is still recorded.
                                      SensorsDataAutoTrackHelper.trackViewOnClick(v);
                                      return;
                                  }
                                  // The listener comes from the constructor and may be null, in
                                  // which case a permitted tap does nothing beyond tracking.
                                  if(mwxLoginListener != null){
                                      mwxLoginListener.wxLogin();
                                  }
                                  SensorsDataAutoTrackHelper.trackViewOnClick(v);
                              }
                          });
                     }
                 }).build());
        //添加切换到短信登录switch_msg
        mAuthHelper.addAuthRegistViewConfig("switch_msg", new AuthRegisterViewConfig.Builder()
                .setView(initSwitchView(392))
                .setRootViewId(AuthRegisterViewConfig.RootViewId.ROOT_VIEW_ID_BODY)
                .setCustomInterface(new CustomInterface() {
                    @Override
                    public void onClick(Context context) {
                        // Starts the SMS login screen first, then quits the auth page and finishes
                        // the host activity, leaving the new screen on top.
                        Intent intent = new Intent(mActivity, ZYTVPhoneLoginActivity.class);
                        mActivity.startActivity(intent);
                        if (mAuthHelper != null) {
                            mAuthHelper.quitLoginPage();
                        }
                        mActivity.finish();
                    }
                }).build());

        // The SDK routes clicks on its own controls here with a result code and a JSON payload.
        // Only the checkbox code is acted on; every other code falls through to default.
        mAuthHelper.setUIClickListener(new AuthUIControlClickListener() {
            @Override
            public void onClick(String code, Context context, String jsonString) {

                // A malformed payload is replaced by an empty JSONObject, on which
                // optBoolean("isChecked") returns false, so the box then counts as unticked.
                JSONObject jsonObj = null;
                try {
                    if (!TextUtils.isEmpty(jsonString)) {
                        jsonObj = new JSONObject(jsonString);
                    }
                } catch (JSONException e) {
                    if (jsonObj == null) {
                        jsonObj = new JSONObject();
                    }
                }

                switch (code) {
                    case ResultCode.CODE_ERROR_USER_CHECKBOX:
                        // 勾选协议勾选框
                        // 这里可以将check的状态保存起来，在onClick中拿出勾选状态
                        isChecked = jsonObj.optBoolean("isChecked");
                        break;
                    default:
                        break;
                }
            }
        });

        // Applied last, after the layout registrations. The nav bar and slogan are hidden and the
        // status bar is transparent. The logo, number field, login button and privacy text are
        // stacked by their OffsetY values of 165, 266, 332 and 450, each lower than the one
        // before. The logo image and button background are given as resource names rather than
        // IDs. The two app agreements link to URLs from ZYConstants.
        mAuthHelper.setAuthUIConfig(new AuthUIConfig.Builder()
                .setLightColor(true)
                .setStatusBarColor(Color.TRANSPARENT)
                .setStatusBarUIFlag(View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION)
                .setNavHidden(true)
                .setStatusBarHidden(false)
                .setSloganHidden(true)
                //logo参数
                .setLogoHidden(false)
                .setLogoImgPath("icon_logo")
                .setLogoOffsetY(165)
                .setLogoWidth(135)
                .setLogoHeight(30)
                .setLogoScaleType(ImageView.ScaleType.FIT_CENTER)
                //本机号码标签参数
                .setNumFieldOffsetY(266)
                .setNumberSizeDp(24)
                .setNumberColor(ColorUtils.getColor(R.color.color_333333))
                //登录按钮标签参数
                .setLogBtnHeight(50)
                .setLogBtnOffsetY(332)
                .setLogBtnBackgroundPath("shape_bg_523de0_8577e9_radius")
                .setLogBtnMarginLeftAndRight(16)
                .setSwitchAccHidden(true)
                .setPrivacyState(false)
                .setPrivacyOffsetY(450)
                .setCheckboxHidden(false)
                .setVendorPrivacyPrefix("《")
                .setVendorPrivacySuffix("》")
                .setAppPrivacyOne("《用户服务协议》",ZYConstants.H5_URL_POLICY_REGISTER)
                .setAppPrivacyTwo("《隐私协议》",ZYConstants.H5_URL_POLICY_IDENTIFICATION)
                .setAppPrivacyColor(ColorUtils.getColor(R.color.color_999999),ColorUtils.getColor(R.color.color_523DE0))
                .setWebNavTextSizeDp(20)
                .setWebNavColor(ColorUtils.getColor(R.color.white))
                .setWebNavReturnImgPath("title_bar_icon_back_selector")
                .setWebNavTextColor(ColorUtils.getColor(R.color.color_333333))
                .setAuthPageActIn("in_activity","out_activity")
                .setAuthPageActOut("in_activity","out_activity")
                .setScreenOrientation(orientation)
                .create());
    }
}
