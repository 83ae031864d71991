package com.zenlaza;

import android.app.Application;

import com.zenlaza.utils.GlobalConfig;
import com.zenlaza.utils.ImageLoaderUtil;
import com.zenlaza.utils.SensorsUtils;
import com.zenlaza.utils.SharedPreferenceUtil;
import com.zenlaza.utils.TDFMUtils;
import com.zenlaza.utils.UmengUtil;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.openapi.WBAPIFactory;

/**
 * The app's Application: holds the static instance that the code reads as its Context, and loads
 * the server hosts from their setting. Third-party SDKs start in {@link #initThirdSDK()}, which runs
 * only once the user has agreed to the privacy dialog (ZYTVSplashActivity stores that consent; on
 * later starts it is read here).
 */
public class ZYTVApplication extends Application {

    public static ZYTVApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        GlobalConfig.instance().init(this);
        ZYConstants.setBaseHost();
        ZYConstants.upDateAllUrl();
        ImageLoaderUtil.init(this);
        if (SharedPreferenceUtil.getBoolean(this, "zy_common_data", "user_first_launch_dialog", false)) {
            initThirdSDK();
        }
    }

    /** Starts the third-party SDKs; called once the privacy consent is given. */
    public static void initThirdSDK() {
        GlobalConfig.instance().initData();
        SensorsUtils.getInstance().initSensors(instance);
        TDFMUtils.getInstance().init(instance);
        UmengUtil.getOaId(instance);
        WBAPIFactory.createWBAPI(instance).registerApp(instance, new AuthInfo(instance, ZYConstants.WB_APP_KEY, ZYConstants.WB_REDIRECT_URL, ""));
    }
}
