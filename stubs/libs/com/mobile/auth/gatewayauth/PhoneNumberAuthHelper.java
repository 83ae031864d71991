package com.mobile.auth.gatewayauth;

// Stand-in for the carrier one-key login SDK (not served): there is no carrier data link here, so
// the environment check always fails and the user is NOT signed in: checkEnvAvailable returns
// false, and every token request (login page or silent verify) answers onTokenFailed with a
// TokenRet of code ResultCode.CODE_ERROR_ENV_CHECK_FAIL, on the main thread after the call
// returns. The login page is never shown; its configuration is only kept.

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.mobile.auth.gatewayauth.model.TokenRet;

import java.util.HashMap;
import java.util.Map;

public class PhoneNumberAuthHelper {
    private static PhoneNumberAuthHelper instance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Reporter reporter = new Reporter();
    private TokenResultListener listener;
    private String sdkInfo;
    private AuthUIConfig uiConfig;
    private AuthRegisterXmlConfig xmlConfig;
    private final Map<String, AuthRegisterViewConfig> viewConfigs = new HashMap<>();
    private AuthUIControlClickListener uiClickListener;

    /** The one helper of the process; the listener given last receives the answers. */
    public static synchronized PhoneNumberAuthHelper getInstance(Context context, TokenResultListener listener) {
        if (instance == null) {
            instance = new PhoneNumberAuthHelper();
        }
        instance.listener = listener;
        return instance;
    }

    public void setAuthListener(TokenResultListener listener) {
        this.listener = listener;
    }

    public void setAuthSDKInfo(String info) {
        sdkInfo = info;
    }

    public Reporter getReporter() {
        return reporter;
    }

    public boolean checkEnvAvailable() {
        return false;
    }

    public void getLoginToken(Context context, int timeoutMillis) {
        failLater();
    }

    public void getVerifyToken(int timeoutMillis) {
        failLater();
    }

    public void hideLoginLoading() {
    }

    public void quitLoginPage() {
    }

    public void setAuthUIConfig(AuthUIConfig config) {
        uiConfig = config;
    }

    public void addAuthRegisterXmlConfig(AuthRegisterXmlConfig config) {
        xmlConfig = config;
    }

    public void removeAuthRegisterXmlConfig() {
        xmlConfig = null;
    }

    /** The SDK's spelling. */
    public void addAuthRegistViewConfig(String id, AuthRegisterViewConfig config) {
        viewConfigs.put(id, config);
    }

    public void removeAuthRegisterViewConfig() {
        viewConfigs.clear();
    }

    public void setUIClickListener(AuthUIControlClickListener listener) {
        uiClickListener = listener;
    }

    private void failLater() {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onTokenFailed(TokenRet.of(ResultCode.CODE_ERROR_ENV_CHECK_FAIL,
                            "no carrier network for one-key login").toJsonString());
                }
            }
        });
    }

    /** SDK logging switch. */
    public static class Reporter {
        private boolean loggerEnable;

        public void setLoggerEnable(boolean enable) {
            loggerEnable = enable;
        }
    }
}
