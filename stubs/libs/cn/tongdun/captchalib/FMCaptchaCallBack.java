package cn.tongdun.captchalib;

// Stand-in for the Tongdun captcha SDK (not served): captcha outcome, on the main thread.
public interface FMCaptchaCallBack {
    void onReady();

    void onSuccess(String token);

    void onFailed(int errorCode, String errorReason);
}
