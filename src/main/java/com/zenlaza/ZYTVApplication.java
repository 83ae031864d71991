package com.zenlaza;

import android.app.Application;

/**
 * The app's Application: holds the static instance that the code reads as its Context.
 * Third-party SDKs start in {@link #initThirdSDK()}, which runs only after the user has agreed to
 * the privacy dialog (ZYTVSplashActivity).
 */
public class ZYTVApplication extends Application {

    public static ZYTVApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    /** Starts the third-party SDKs; called once the privacy consent is given. */
    public static void initThirdSDK() {
    }
}
