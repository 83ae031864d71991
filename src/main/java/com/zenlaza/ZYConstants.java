package com.zenlaza;

import android.content.Context;
import android.text.TextUtils;

import com.zenlaza.utils.SharedPreferenceUtil;

import okhttp3.HttpUrl;

/**
 * App-wide constants and the server hosts.
 * <p>
 * The hosts are settings, not constants: {@link #setBaseHost()} reads them from the
 * SharedPreferences file "zy_common_data" (keys key_global_*_domain, or the key_global_*_test_domain
 * variants when {@link #isTestEnv()}), which GlobalConfig fills from the downloaded domain config.
 * {@link #upDateAllUrl()} then rebuilds every URL derived from them, and
 * RetrofitHttpManager.initRetrofit() must run again when the api host changed.
 * A stored value may be a full origin ("http://host:port") or a bare host name (https is assumed).
 * Until something is stored, every host points at this machine.
 */
public class ZYConstants {

    private static final String FILE_COMMON_DATA = "zy_common_data";
    /** Second gateway host for the HttpInterface methods that carry the "baseUrl:TEST_API" header. */
    public static final String KEY_GLOBAL_GATEWAY_DOMAIN = "key_global_gateway_domain";
    public static final String KEY_GLOBAL_GATEWAY_TEST_DOMAIN = "key_global_gateway_test_domain";

    private static final String DEFAULT_HOST = "http://localhost:8080/";
    private static final String DEFAULT_IM_HOST = "ws://localhost:8080";

    public static boolean isPrintLog = false;

    /** api host, with a trailing "/"; also the Referer of the player streams. */
    public static String ZHANGYU_HOST = DEFAULT_HOST;
    /** Host for the "baseUrl:TEST_API" requests, with a trailing "/". Defaults to the api host. */
    public static String ZHANGYU_GATEWAY_HOST = DEFAULT_HOST;
    /** im / websocket host, without a trailing "/". */
    public static String ZHANGYU_DANMUKU_HOST = DEFAULT_IM_HOST;
    /** Main h5 host (key_global_original_domain), with a trailing "/". */
    public static String ZHUAFAN_HOST_OFFICIAL = DEFAULT_HOST;
    /** In-app web pages host, with a trailing "/". */
    public static String ZHUAFAN_WEB_HOST = DEFAULT_HOST;
    /** m-station host, with a trailing "/". */
    public static String ZHUAFAN_M_HOST = DEFAULT_HOST;
    /** Analytics report server URL. */
    public static String SA_REPORT_SERVER = DEFAULT_HOST + "sa";
    /** Domain the session cookies are written for in WebViews. */
    public static String COOKIE_DOMAIN = "localhost";
    /** URL of the domain config JSON that GlobalConfig downloads. */
    public static String ZHANGYU_APP_CONFIG = DEFAULT_HOST + "sports-config/app/domain";

    public static String H5_URL_DOWNLOAD;
    public static String H5_URL_LIVE_RULES;
    public static String H5_URL_LOGOUT_AGREEMENT;
    public static String H5_URL_MONEY;
    public static String H5_URL_POLICY_ANCHOR;
    public static String H5_URL_POLICY_IDENTIFICATION;
    public static String H5_URL_POLICY_REGISTER;
    public static String H5_URL_POLICY_WITHDRAW;
    public static String URL_BIND_WX;
    public static String URL_BODY_BUILDING_LIST;
    public static String URL_BODY_BUILDING_OTHER;
    public static String URL_FEEDBACK;
    public static String URL_GET_ANCHOR_TASK_ABOUTS;
    public static String URL_GET_ANCHOR_TASK_LEVEL;
    public static String URL_GET_CURRENT_ALL_CASK;
    public static String URL_GET_RTMP_PUSH;
    public static String URL_UP_LOAD_IMAGE;
    public static HttpUrl URL_VALIDATE_IMG;

    // Placeholders: the real ids are supplied per build, never kept in the source.
    public static final String WX_APP_ID = "wx_app_id_placeholder";
    public static final String WX_APP_SECRET = "wx_app_secret_placeholder";
    public static final String QQ_APP_ID = "qq_app_id_placeholder";
    public static final String WB_APP_KEY = "wb_app_key_placeholder";
    /** Weibo's own default OAuth callback page, for apps without one. */
    public static final String WB_REDIRECT_URL = "https://api.weibo.com/oauth2/default.html";
    /** Customer service contacts; ZYTVMainActivity replaces them with the server's values. */
    public static String OFFICIAL_QQ = "10000";
    public static String OFFICIAL_VIP_QQ = "10000";

    public static class ASSISTANT {
        public static final int VIDEOFRAMEWIDTH = 1280;
        public static final int VIDEOFRAMEHIGHT = 720;
        public static String DEVICEIMEIREPORT = "";
        public static String URL_BARREL_OPEN;
        public static String URL_GET_BARREL_STATUS;
        public static String URL_UPDATE_CHANNEL_NAME;
        public static String URL_RED_SEND;
        public static String URL_RED_COUNT;
    }

    public static class SERVICE {
        public static String URL_CSL_PROGRAM_DATA;
        public static String URL_CSL_ANCHOR_DATA;
        public static String URL_GET_DIALECT_DETIALL_DATA;
    }

    static {
        upDateAllUrl();
    }

    /** The test environment is chosen on the about/login screens and takes effect on restart. */
    public static boolean isTestEnv() {
        Context context = ZYTVApplication.instance;
        return context != null && SharedPreferenceUtil.getBoolean(context, FILE_COMMON_DATA, "test_env_switch", false);
    }

    /** Rebuilds the hosts from the stored domain settings; a missing setting keeps the current value. */
    public static void setBaseHost() {
        Context context = ZYTVApplication.instance;
        if (context == null) return;
        boolean test = isTestEnv();
        String api = read(context, test ? "key_global_api_test_domain" : "key_global_api_domain");
        if (api != null) ZHANGYU_HOST = origin(api, "https") + "/";
        String gateway = read(context, test ? KEY_GLOBAL_GATEWAY_TEST_DOMAIN : KEY_GLOBAL_GATEWAY_DOMAIN);
        ZHANGYU_GATEWAY_HOST = gateway != null ? origin(gateway, "https") + "/" : ZHANGYU_HOST;
        String im = read(context, test ? "key_global_im_test_domain" : "key_global_im_domain");
        if (im != null) ZHANGYU_DANMUKU_HOST = origin(im, "wss");
        String web = read(context, test ? "key_global_web_test_domain" : "key_global_web_domain");
        if (web != null) ZHUAFAN_WEB_HOST = origin(web, "https") + "/";
        String m = read(context, test ? "key_global_m_test_domain" : "key_global_m_domain");
        if (m != null) ZHUAFAN_M_HOST = origin(m, "https") + "/";
        String report = read(context, test ? "key_global_report_test_domain" : "key_global_report_domain");
        if (report != null) SA_REPORT_SERVER = origin(report, "https") + "/sa";
        String original = read(context, "key_global_original_domain");
        if (original != null) ZHUAFAN_HOST_OFFICIAL = origin(original, "http") + "/";
        String co = read(context, "key_global_co_domain");
        if (co != null) COOKIE_DOMAIN = co;
    }

    /** Rebuilds every URL derived from the hosts. */
    public static void upDateAllUrl() {
        ZHANGYU_APP_CONFIG = ZHANGYU_HOST + "sports-config/app/domain";

        H5_URL_DOWNLOAD = ZHUAFAN_M_HOST + "download";
        H5_URL_LIVE_RULES = ZHUAFAN_WEB_HOST + "policy/live-rules";
        H5_URL_LOGOUT_AGREEMENT = ZHUAFAN_WEB_HOST + "policy/logout";
        H5_URL_MONEY = ZHUAFAN_WEB_HOST + "policy/recharge";
        H5_URL_POLICY_ANCHOR = ZHUAFAN_WEB_HOST + "policy/anchor";
        H5_URL_POLICY_IDENTIFICATION = ZHUAFAN_WEB_HOST + "policy/privacy";
        H5_URL_POLICY_REGISTER = ZHUAFAN_WEB_HOST + "policy/register";
        H5_URL_POLICY_WITHDRAW = ZHUAFAN_WEB_HOST + "policy/withdraw";

        URL_BIND_WX = ZHANGYU_HOST + "sports-user/wx/bind";
        URL_BODY_BUILDING_LIST = ZHANGYU_HOST + "live-program/bodybuilding/list";
        URL_BODY_BUILDING_OTHER = ZHANGYU_HOST + "live-program/bodybuilding/other";
        URL_FEEDBACK = ZHANGYU_HOST + "sports-user/feedback/add";
        URL_GET_ANCHOR_TASK_ABOUTS = ZHANGYU_HOST + "sports-task/anchor-task/abouts";
        URL_GET_ANCHOR_TASK_LEVEL = ZHANGYU_HOST + "sports-task/anchor-task/level";
        URL_GET_CURRENT_ALL_CASK = ZHANGYU_HOST + "sports-task/anchor-task/current";
        URL_GET_RTMP_PUSH = ZHANGYU_HOST + "sports-live/live/rtmp-push";
        URL_UP_LOAD_IMAGE = ZHANGYU_HOST + "live-upload/multiuploadimage";
        URL_VALIDATE_IMG = HttpUrl.parse(ZHANGYU_HOST + "sports-user/captcha/image");

        ASSISTANT.URL_BARREL_OPEN = ZHANGYU_HOST + "live-assistant/barrel/open";
        ASSISTANT.URL_GET_BARREL_STATUS = ZHANGYU_HOST + "live-assistant/barrel/status";
        ASSISTANT.URL_UPDATE_CHANNEL_NAME = ZHANGYU_HOST + "live-assistant/channel/update-name";
        ASSISTANT.URL_RED_SEND = ZHANGYU_HOST + "live-assistant/red/send";
        ASSISTANT.URL_RED_COUNT = ZHANGYU_HOST + "live-assistant/red/count";

        SERVICE.URL_CSL_PROGRAM_DATA = ZHANGYU_HOST + "live-program/csl/program";
        SERVICE.URL_CSL_ANCHOR_DATA = ZHANGYU_HOST + "live-program/csl/anchor";
        SERVICE.URL_GET_DIALECT_DETIALL_DATA = ZHANGYU_HOST + "live-program/dialect/detail";
    }

    private static String read(Context context, String key) {
        String value = SharedPreferenceUtil.getString(context, FILE_COMMON_DATA, key, null);
        return TextUtils.isEmpty(value) ? null : value.trim();
    }

    /** "host" becomes scheme + "://host"; a value with a scheme is kept. Trailing "/" are removed. */
    private static String origin(String value, String defaultScheme) {
        String v = value.contains("://") ? value : defaultScheme + "://" + value;
        while (v.endsWith("/")) v = v.substring(0, v.length() - 1);
        return v;
    }
}
