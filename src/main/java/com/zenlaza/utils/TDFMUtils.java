/*
 * Lazy singleton that wraps two features of an external SDK: a captcha shown over an Activity
 * (verify) and the FMAgent string read by getBlackBox, with init setting FMAgent up for the
 * application. TD_OPEN gates the work and TD_INIT records that init ran. verify and getBlackBox
 * skip the SDK and return empty values only when both flags are false. Calls into the SDK are
 * wrapped, so their exceptions are printed rather than thrown.
 */
package com.zenlaza.utils;

import android.app.Activity;
import android.text.TextUtils;

import cn.tongdun.android.shell.FMAgent;
import cn.tongdun.android.shell.inter.FMCallback;
import cn.tongdun.captchalib.CaptchaConfig;
import cn.tongdun.captchalib.FMCaptchaCallBack;
import cn.tongdun.captchalib.TDBindCaptcha;

import com.zenlaza.ZYTVApplication;
import com.zenlaza.entity.TdFmEntity;
import com.zenlaza.interfaces.OnJustFanCall;

public class TDFMUtils {

    private static TDFMUtils INSTANCE;
    private boolean TD_OPEN = true; //同盾的开关, true开启，false, 关闭
    private boolean TD_INIT = false;

    private TDFMUtils(){

    }

    /**
     * Double-checked locking: the outer check skips the lock once the instance exists, and the
     * inner check stops two threads that both saw null from each creating one.
     */
    public static TDFMUtils getInstance(){
        if(INSTANCE==null){
            synchronized (TDFMUtils.class){
                if(INSTANCE==null){
                    INSTANCE = new TDFMUtils();
                }
            }
        }

        return  INSTANCE;
    }

    public void verify(Activity context, OnJustFanCall<TdFmEntity> call) {
        try {
            // Because TD_OPEN starts true, this exit needs both flags off; the caller then gets
            // done with two empty strings instead of a captcha.
            if (!TD_OPEN && !TD_INIT) {
                if (call != null) {
                    call.done(new TdFmEntity("", ""));
                }
                return;
            }
            CaptchaConfig captchaConfig = new CaptchaConfig.Builder()
                        .appName("YOUR_APP_NAME")
                        .partnerCode("YOUR_PARTNER_CODE")
                        .tapToClose(true)
                        .openLog(true)
                        .timeOut(6000)
                        .setLanguage(1)
                        .hideCompInfo(true)
                        .build();
            // The captcha is bound to the given Activity. A token goes to done, and an error code
            // with its reason goes to failed. If setup throws, the exception is printed and call
            // receives neither.
            TDBindCaptcha tdBindCaptcha = TDBindCaptcha.init(context,captchaConfig,new FMCaptchaCallBack(){
                @Override
                public void onReady() {}

                @Override
                public void onSuccess(String token) {
                    // An exception thrown by the caller's done handler is printed here rather than
                    // thrown back into the captcha library.
                    try {
                        if (call != null) {
                            call.done(new TdFmEntity(token, ""));
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailed(int errorCode, String errorReason) {
                   if (call != null) {
                       call.failed(errorCode, errorReason);
                   }
                }
            });
            tdBindCaptcha.verify();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public String getBlackBox() {
        String var = "";
        if (!TD_OPEN && !TD_INIT) {
            return var;
        }
        try {
            // Queries FMAgent with the application context. A null or empty result, or an
            // exception, leaves "", so the return value is never null.
            String blackBox = FMAgent.onEvent(GlobalConfig.instance().getApplicationContext());
            if(TextUtils.isEmpty(blackBox)) {
                blackBox = "";
            }
            var = blackBox;
        }catch (Exception e){
            e.printStackTrace();
        }
        return var;
    }

    public void init(ZYTVApplication liveApp) {
        try {
            if (!TD_OPEN) {
                return;
            }
            // The flag is set before FMAgent.init, so it stays true even if init throws.
            TD_INIT = true;
            FMAgent.init(liveApp,new FMAgent.Builder()
                    .production(true)
                    .partner("YOUR_PARTNER_CODE")
                    .callback(new FMCallback() {
                        @Override
                        public void onEvent(String blackBox) {

                        }
                    })
                    .build());
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
