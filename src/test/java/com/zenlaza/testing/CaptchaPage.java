package com.zenlaza.testing;

import android.webkit.WebView;

import java.lang.reflect.Method;

import static org.robolectric.Shadows.shadowOf;

/** The captcha page's script, answering through the "testInterface" bridge of the page's screen. */
public final class CaptchaPage {

    private CaptchaPage() {
    }

    /** The page passes, calling the bridge from a thread of its own, as a WebView does. */
    public static void passFromTheBridgeThread(WebView page) throws Exception {
        Object js = shadowOf(page).getJavascriptInterface("testInterface");
        Method answer = js.getClass().getDeclaredMethod("getVerifyResult", String.class);
        answer.setAccessible(true);
        Thread bridge = new Thread(() -> {
            try {
                answer.invoke(js, "{\"captchaVerifyParam\":\"captcha-passed\"}");
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
        bridge.start();
        bridge.join();
    }
}
