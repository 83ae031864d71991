package cn.tongdun.captchalib;

// Stand-in for the Tongdun captcha SDK (not served): there is no captcha service to show a
// challenge, so verification never passes: verify reports onReady, then onFailed with
// ERROR_NO_SERVICE, on the main thread after the call returns. No token is ever issued.

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class TDBindCaptcha {
    public static final int ERROR_NO_SERVICE = -1;

    private final FMCaptchaCallBack callBack;

    private TDBindCaptcha(FMCaptchaCallBack callBack) {
        this.callBack = callBack;
    }

    public static TDBindCaptcha init(Activity activity, CaptchaConfig config, FMCaptchaCallBack callBack) {
        return new TDBindCaptcha(callBack);
    }

    public void verify() {
        if (callBack == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callBack.onReady();
                callBack.onFailed(ERROR_NO_SERVICE, "captcha service not available");
            }
        });
    }
}
