/*
 * Holds process-wide app configuration in one lazily created instance: the application context,
 * version data, device identifiers, screen metrics, channel name, a location string and marketing
 * lists. init must run first to store the context. initData then reads package, telephony and
 * display data once, keeps a generated ID in preferences, and starts a background thread. That
 * thread downloads the domain configuration, saves each non-empty host into preferences and
 * refreshes the URLs in ZYConstants. Static helpers hash strings with MD5, resolve the
 * distribution channel, and copy analytics preset properties into request headers, query
 * parameters or JSON bodies.
 */
package com.zenlaza.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.LogUtils;
import com.zenlaza.ZYConstants;
import com.zenlaza.ZYTVApplication;
import com.zenlaza.ZYTVCookie;
import com.zenlaza.entity.DomainConfigEntity;
import com.zenlaza.http.RetrofitHttpManager;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.meituan.android.walle.WalleChannelReader;

import java.net.HttpURLConnection;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Map;
import java.util.UUID;

import okhttp3.HttpUrl;
import okhttp3.Request;

import org.json.JSONObject;

/**
 * 本地配置信息单例类
 * 
 */
public class GlobalConfig {

    public static final String PLATFORM = "android";
    /**
     * Set by init. Preference reads, system service lookups and channel resolution all go through
     * it, so most getters return defaults until init has run.
     */
    private Context mApplicationContext;
    /**
     * Created on the first instance() call and then returned by every later call.
     */
    private static GlobalConfig mInstance;
    private String yid = "";
    private String verifyToken;

    /**
     * Instance field initializers, privateKey's included, run before this body, so the append
     * starts from the initialized value rather than null.
     */
    private GlobalConfig() {
        privateKey = privateKey + "pri";
    }

    public static GlobalConfig instance() {
        if (mInstance == null) {
            mInstance = new GlobalConfig();
        }
        return mInstance;
    }

    /**
     * 初始化
     *
     * @param context
     */
    public void init(Context context) {
        // Keeps the application context instead of the argument, so an Activity passed in is not
        // retained by this long-lived instance.
        mApplicationContext = context.getApplicationContext();
    }
    private String curVersion = "0";
    private int versionCode = 0;
    private String userAgent;
    private int screenWidth;
    private int screenHeight;
    private float screenDensity;
    private int screenDensityDpi;
    private int bucket_id;
    private boolean enable_iomx = false;

    private String channelName = null;

    private String imei = null;

    /**
     * Static guard for the one-time block in initData. getResources also checks it and throws
     * until that block has started with a context.
     */
    private static boolean isInit = false;

    private String privateKey = "";

    private String zyId = null;

    private String deviceId = "";

    private static final String DEFAULT_CHANNEL = "main";
    public int adView_weight = 10000 ;
    public int dm_weight = 1000;
    public Boolean adviewOpt = true ;


    private String platform = null ;

    /**
     * 获取本机默认地理位置
     */
    private String addr = "unknow";
    /**
     * The in-memory value wins only when it is non-empty and not the "unknow" placeholder.
     * Otherwise the value persisted under zytv_user_data is read, defaulting to "unknow".
     */
    public String getAddr(){
        if (StringUtil.isNotEmpty(addr) && !StringUtil.isEquals(addr, "unknow")) return addr;
        return SharedPreferenceUtil.getString(GlobalConfig.instance().getApplicationContext(), "zytv_user_data", "zytv_user_data_addr", "unknow" );
    }

    /**设置默认位置*/
    public void setAddr(String eddr){
        // Only persists the value and leaves the addr field unchanged; setLocation updates both,
        // so getAddr then answers from memory.
        SharedPreferenceUtil.saveString(GlobalConfig.instance().getApplicationContext(), "zytv_user_data", "zytv_user_data_addr", eddr);
    }
    public void setLocation(String addr){
        this.addr = addr;
        setAddr(addr);
    }

    /**
     * 得到渠道号
     *
     * @return
     */
    public String getChannelName() {
        // Resolved lazily and cached. It stays null while no context is set; once resolved, the
        // static resolver gives a non-empty value because it falls back to the default channel.
        if (channelName == null) {
            if (mApplicationContext != null) {
                channelName = getChannelName(mApplicationContext);
            }
        }
        return channelName;
    }

    /**
     * Empty until initData reads the network operator; it also stays empty if the telephony lookup
     * throws before reaching it.
     */
    public String getOperator() {
        return operator;
    }

    public boolean enableIomx() {
        return enable_iomx;
    }

    public void setEnableIomx(boolean enable) {
        enable_iomx = enable;
    }

    public String getYid() {
        return yid;
    }

    public void setYid(String yid) {
        this.yid = yid;
    }

    public String getVerifyToken() {
        return verifyToken;
    }

    public void setVerifyToken(String verifyToken) {
        this.verifyToken = verifyToken;
    }

    // 包含部分耗时的操作
    public void initData() {
        privateKey = privateKey + "vate";
        // Runs only after init has supplied a context, and only once per process. isInit is set
        // before any work, so a later failure inside the block does not cause a retry on the next
        // call.
        if ((mApplicationContext != null) && (!isInit)) {
            isInit = true;
            String pkName = mApplicationContext.getPackageName();
            try {
                // If this lookup throws, curVersion stays "0" and versionCode stays 0, and the
                // user agent below embeds "0".
                PackageInfo packageInfo = mApplicationContext.getPackageManager().getPackageInfo(pkName, 0);
                curVersion = packageInfo.versionName;
                versionCode = packageInfo.versionCode;
            } catch (Exception ex) {
            }
            try {
                // getDeviceId can throw when the phone-state permission is missing. The catch then
                // leaves imei null, which getImei maps to "", and leaves operator as "".
                TelephonyManager tm = (TelephonyManager) mApplicationContext.getSystemService(Context.TELEPHONY_SERVICE);

                imei = tm.getDeviceId();
                operator = tm.getNetworkOperator();
            } catch (Exception e) {

            }

            channelName = getChannelName();
            // 初始化 userAgent
            userAgent = "Mozilla/5.0 (compatible; MSIE 10.0; Windows NT 6.1; WOW64; Trident/6.0; AndroidLive/" + curVersion + ")";
            try {
                // Reuses the ID stored under ui_parameter/fy_id and creates a random UUID only
                // when none exists. Saving it back is harmless when it already existed, so the ID
                // stays stable across launches.
                zyId = SharedPreferenceUtil.getString(mApplicationContext, "ui_parameter", "fy_id", null);
                if (zyId == null) {
                    zyId = UUID.randomUUID().toString();
                }
                SharedPreferenceUtil.saveString(mApplicationContext, "ui_parameter", "fy_id", zyId);
            } catch (Exception e) {
            }
            // Screen metrics are captured only here, so later orientation or display changes are
            // not reflected by the getters.
            initScreenParam(mApplicationContext.getResources().getDisplayMetrics());
            // A Thread object can be started only once; the isInit guard keeps this from being
            // reached a second time.
            globalDomainThread.start();

        }
        // Runs on every call, outside the one-time block, and registers the cached signature as
        // the "sg" cookie.
        ZYTVCookie.AddCookie("sg", getSigNature());
        // The first stored time is kept for good, so getDownloadTimeDiff measures from the first
        // initData call on this install until the preferences are cleared.
        long time = SharedPreferenceUtil.getlong(mApplicationContext, "zy_common_data", "tuiguang_download_date", 0L);
        if (time == 0) {
            downloadTime = System.currentTimeMillis();
            SharedPreferenceUtil.savelong(mApplicationContext, "zy_common_data", "tuiguang_download_date", downloadTime);
        } else {
            downloadTime = time;
        }


    }


    private long downloadTime = 0l;

    /**
     * Elapsed milliseconds as a decimal string. Before initData has set downloadTime it is 0, so
     * the result equals the current epoch time in milliseconds.
     */
    public String getDownloadTimeDiff() {
        return String.valueOf(System.currentTimeMillis() - downloadTime);


    }

    /**
     * Fetches the domain configuration JSON and persists each non-empty host under keys chosen by
     * environment, then asks ZYConstants to recompute its hosts and URLs. Any exception, network
     * or parsing, is swallowed, and previously stored hosts stay in place.
     */
    private class GlobalDomainThread extends Thread {

        @Override
        public void run() {
            String url = ZYConstants.ZHANGYU_APP_CONFIG;
            try {
                String configJson = HttpUtil.getRequest(url, null);
                LogUtils.dTag("GlobalConfig", configJson);


                DomainConfigEntity domainConfig = new Gson().fromJson(configJson, DomainConfigEntity.class);
                if (domainConfig != null && domainConfig.getDomain() != null) {

                    boolean needInit = false;

                    String newApi = domainConfig.getDomain().getApi() ;

                    // The comparison uses ZHANGYU_HOST as it stands before setBaseHost and
                    // upDateAllUrl run below.
                    if (StringUtil.isNotEmpty(newApi) && StringUtil.isNotEmpty(ZYConstants.ZHANGYU_HOST)   ){
                        if (!ZYConstants.ZHANGYU_HOST.contains(newApi) )needInit = true ;
                    }


                    // The co and original domains share one key across environments, unlike the
                    // hosts written in the branch below.
                    if (StringUtil.isNotEmpty(domainConfig.getDomain().getDomain()))
                        SharedPreferenceUtil.saveString(ZYTVApplication.instance, "zy_common_data", "key_global_co_domain", domainConfig.getDomain().getDomain() );
                    if (StringUtil.isNotEmpty(domainConfig.getDomain().getOriginal_primary()))
                        SharedPreferenceUtil.saveString(ZYTVApplication.instance, "zy_common_data", "key_global_original_domain", domainConfig.getDomain().getOriginal_primary() );

                    // Test builds write to the *_test_domain keys and other builds to the plain
                    // keys, so one environment's stored hosts never overwrite the other's.
                    if (ZYConstants.isTestEnv()){
                        if (StringUtil.isNotEmpty(domainConfig.getDomain().getSdreport()))
                            SharedPreferenceUtil.saveString(ZYTVApplication.instance, "zy_common_data", "key_global_report_test_domain", domainConfig.getDomain().getSdreport() );

                        if (StringUtil.isNotEmpty(domainConfig.getDomain().getIm()))
                            SharedPreferenceUtil.saveString(ZYTVApplication.instance, "zy_common_data", "key_global_im_test_domain", domainConfig.getDomain().getIm() );

                        if (StringUtil.isNotEmpty(domainConfig.getDomain().getApi()))
                            SharedPreferenceUtil.saveString(ZYTVApplication.instance, "zy_common_data", "key_global_api_test_domain", domainConfig.getDomain().getApi() );

                        if (StringUtil.isNotEmpty(domainConfig.getDomain().getWeb()))
                            SharedPreferenceUtil.saveString(ZYTVApplication.instance, "zy_common_data", "key_global_web_test_domain", domainConfig.getDomain().getWeb() );

                        if (StringUtil.isNotEmpty(domainConfig.getDomain().getM_station()))
                            SharedPreferenceUtil.saveString(ZYTVApplication.instance, "zy_common_data", "key_global_m_test_domain", domainConfig.getDomain().getM_station() );

                    }else{
                        if (StringUtil.isNotEmpty(domainConfig.getDomain().getSdreport()))
                            SharedPreferenceUtil.saveString(ZYTVApplication.instance, "zy_common_data", "key_global_report_domain", domainConfig.getDomain().getSdreport() );

                        if (StringUtil.isNotEmpty(domainConfig.getDomain().getIm()))
                            SharedPreferenceUtil.saveString(ZYTVApplication.instance, "zy_common_data", "key_global_im_domain", domainConfig.getDomain().getIm() );

                        if (StringUtil.isNotEmpty(domainConfig.getDomain().getApi()))
                            SharedPreferenceUtil.saveString(ZYTVApplication.instance, "zy_common_data", "key_global_api_domain", domainConfig.getDomain().getApi());

                        if (StringUtil.isNotEmpty(domainConfig.getDomain().getWeb()))
                            SharedPreferenceUtil.saveString(ZYTVApplication.instance, "zy_common_data", "key_global_web_domain", domainConfig.getDomain().getWeb() );

                        if (StringUtil.isNotEmpty(domainConfig.getDomain().getM_station()))
                            SharedPreferenceUtil.saveString(ZYTVApplication.instance, "zy_common_data", "key_global_m_domain", domainConfig.getDomain().getM_station() );
                    }

                    // Runs after all preferences are written, so the recomputed hosts and URLs can
                    // see the values just saved.
                    ZYConstants.setBaseHost();
                    ZYConstants.upDateAllUrl();
                    // Retrofit is rebuilt only when the api host changed, and only after the URLs
                    // have been updated.
                    if (needInit) RetrofitHttpManager.getInstance().initRetrofit();

                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Created together with the instance and started only from initData's one-time block.
     */
    public Thread globalDomainThread = new GlobalDomainThread();

    /**
     * 得到 application context
     *
     * @return
     */
    public Context getApplicationContext() {
        return mApplicationContext;
    }

    /**
     * Throws until initData has entered its one-time block with a context set.
     */
    public Resources getResources() throws IllegalStateException {
        if (isInit)
            return mApplicationContext.getResources();
        else
            throw new IllegalStateException();
    }

    /**
     * 返回客户端版本信息
     *
     * @return
     */
    public String getClientVersion() {
        return curVersion;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public String getUserAgent() {
        return userAgent;
    }

    public String getPlatform() {
        return PLATFORM;
    }

    public int getBucket_id() {
        return bucket_id;
    }

    public void setBucket_id(int bucket_id) {
        this.bucket_id = bucket_id;
    }


    public String getDevice() {
        return "android_phone";
    }


    /**
     * 得到本机设备ID
     *
     * @return
     */
    public String getDeviceID() {
        privateKey = "";
        try {
            // Prefers the utility's unique device ID and falls back to the Android ID when it is
            // empty. On an exception the last stored deviceId, initially "", is returned.
            this.deviceId = DeviceUtils.getUniqueDeviceId();
            if (TextUtils.isEmpty(deviceId)){
                this.deviceId = DeviceUtils.getAndroidID();
            }
        } catch (Exception e){
            e.printStackTrace();
        }
        return deviceId;
    }

    public String getImei() {
        // Maps a missing IMEI to "", so callers can concatenate it without a null check.
        return imei == null ? "" : imei;
    }

    /**
     * 获取设备名
     */
    public String getDeviceName() {
        // Falls back to "" only when Build.MODEL is null or empty.
        String modelName = Build.MODEL;
        if (modelName != null && modelName.length() > 0) {
            return modelName;
        }
        return "";
    }

    String macAddress = "";

    public String getMacAddress() {
        return macAddress;
    }

    /**
     * 获取FYID
     */
    public String getFYID() {
        // Null until initData has loaded or generated the ID.
        return zyId;
    }

    private void initScreenParam(DisplayMetrics dm) {
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
        screenDensity = dm.density;
        screenDensityDpi = dm.densityDpi;
    }

    public int getScreenWidth() {
        return screenWidth;
    }

    public int getScreenHeight() {
        return screenHeight;
    }

    public float getScreenDensity() {
        return screenDensity;
    }

    public int getScreenDensityDpi() {
        return screenDensityDpi;
    }

    // 营销广告
    public static String zyiconurl = "";
    public static String zywindowbg = "";

    public ArrayList<String> getMarketSentences() {
        return marketSentences;
    }

    public void setMarketSentences(ArrayList<String> marketSentences) {
        this.marketSentences = marketSentences;
    }

    private ArrayList<String> marketSentences = new ArrayList<String>();

    public ArrayList<String> getMarketTitles() {
        return marketTitles;
    }

    public void setMarketTitles(ArrayList<String> marketTitles) {
        this.marketTitles = marketTitles;
    }

    private ArrayList<String> marketTitles = new ArrayList<String>();

    public ArrayList<String> getMarketShowCount() {
        return marketShowCount;
    }

    public void setMarketShowCount(ArrayList<String> marketShowCount) {
        this.marketShowCount = marketShowCount;
    }

    public ArrayList<String> marketShowCount = new ArrayList<String>();

    /**
     * Returns the lowercase 32-character hex MD5 of the UTF-8 bytes. It returns null when hashing
     * fails, and also for null input, because the resulting exception lands in the generic catch.
     */
    public static String stringToMD5(String plainText) {
        byte[] secretBytes = null;
        try {
            secretBytes = MessageDigest.getInstance("MD5").digest(plainText.getBytes("UTF-8"));
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return null;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

        StringBuilder md5code = new StringBuilder(2 * secretBytes.length);
        for (byte secretByte : secretBytes) {
            // Masking turns the signed byte into the range 0 to 255; for example, byte -1 becomes
            // 255 and prints as "ff".
            int b = secretByte & 0xff;
            // Pads single-digit values, because toHexString(10) gives "a" and must be written as
            // "0a" to keep two characters per byte.
            if (b < 0x10) {
                md5code.append("0");
            }
            md5code.append(Integer.toHexString(b));
        }

        return md5code.toString();
    }

    public String getSigNature() {
        // Computed once per instance and cached, so later calls return the same value even if the
        // device ID changes.
        if (signature == null) {
            privateKey = privateKey + "ZY";
            privateKey = privateKey + "TV";
            signature = stringToMD5(this.getDeviceID() + privateKey);
        }
        return signature;
    }

    /**
     * 运营商
     */
    private String operator = "";

    private String signature = null;

    /**
     * Reads six analytics preset properties and writes them into the carrier according to its
     * runtime type. Unsupported types are ignored, and optString yields "" for missing keys.
     */
    public void setSensorParams(Object object) {
        try {
            JSONObject jsonObject = SensorsUtils.getInstance().getPresetProperties();
            // Without preset properties nothing is written, so the carrier is left unchanged.
            if (jsonObject == null ){
                return;
            }

            String appVersion = jsonObject.optString("$app_version");
            String manufacturer = jsonObject.optString("$manufacturer");
            String model = jsonObject.optString("$model");
            String os = jsonObject.optString("$os");
            String osVersion = jsonObject.optString("$os_version");

            String mAccountId = SensorsUtils.getInstance().getAnonymousId();

            if (object instanceof HttpURLConnection){
                HttpURLConnection httpURLConnection = (HttpURLConnection)object;
                // setRequestProperty replaces existing values, so repeated calls on one connection
                // do not duplicate headers.
                httpURLConnection.setRequestProperty("anonymousId", mAccountId);
                httpURLConnection.setRequestProperty("appVersion", appVersion);
                httpURLConnection.setRequestProperty("manufacturer", manufacturer);
                httpURLConnection.setRequestProperty("model", model);
                httpURLConnection.setRequestProperty("os", os);
                httpURLConnection.setRequestProperty("osVersion", osVersion);
            }else if (object instanceof Map){
                Map headers = (Map) object ;
                // Map.put overwrites earlier entries with the same key. The anonymous ID is
                // fetched again here instead of using mAccountId.
                headers.put("anonymousId", SensorsUtils.getInstance().getAnonymousId());
                headers.put("appVersion", appVersion);
                headers.put("manufacturer", manufacturer);
                headers.put("model", model);
                headers.put("os", os);
                headers.put("osVersion", osVersion);
            }else if (object instanceof Request.Builder){
                Request.Builder build = (Request.Builder)object;
                // addHeader appends, so calling this twice on one builder sends each header twice.
                build.addHeader("anonymousId", mAccountId);
                build.addHeader("appVersion", appVersion);
                build.addHeader("manufacturer", manufacturer);
                build.addHeader("model", model);
                build.addHeader("os", os);
                build.addHeader("osVersion", osVersion);
            }else if (object instanceof HttpUrl.Builder){
                HttpUrl.Builder build = (HttpUrl.Builder)object;
                // addQueryParameter also appends, so repeated calls repeat each parameter in the
                // URL.
                build.addQueryParameter("anonymousId", mAccountId);
                build.addQueryParameter("appVersion", appVersion);
                build.addQueryParameter("manufacturer", manufacturer);
                build.addQueryParameter("model", model);
                build.addQueryParameter("os", os);
                build.addQueryParameter("osVersion", osVersion);
            }else if (object instanceof JsonObject){
                JsonObject build = (JsonObject)object;
                // addProperty replaces an existing member of the same name.
                build.addProperty("anonymousId", mAccountId);
                build.addProperty("appVersion", appVersion);
                build.addProperty("manufacturer", manufacturer);
                build.addProperty("model", model);
                build.addProperty("os", os);
                build.addProperty("osVersion", osVersion);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }




    /**
     * 得到渠道号
     *
     * @return
     */
    public static String getChannelName(Context ctx) {
        // Resolution order is the channel written by Walle, then the TD_CHANNEL_ID manifest
        // meta-data, then "main". Any exception also yields "main", so the result is never empty.
        String val = "";
        try {

            val = WalleChannelReader.getChannel(ctx.getApplicationContext());

            if (TextUtils.isEmpty(val)){
                val = getMetaData(ctx, "TD_CHANNEL_ID");
            }

            if (TextUtils.isEmpty(val)) {
                val = DEFAULT_CHANNEL;
            }

        } catch (Exception e) {
            val = DEFAULT_CHANNEL;
        }
        return val;
    }

    /**
     * 获取Manifest.xml中配置的值meta data
     *
     * @param context
     * @param val
     * @return
     */
    public static String getMetaData(Context context, String val) {
        // Returns null only for a null context. It returns "" when meta-data is absent, the key is
        // missing, the lookup throws, or the stored value is not a String, such as a numeric
        // entry, because Bundle.getString then falls back to the default.
        if (context == null) return null;
        String result = "";
        try {
            PackageManager packageManager = context.getPackageManager();
            if (packageManager != null) {
                ApplicationInfo applicationInfo = packageManager.getApplicationInfo(context.getPackageName(),
                        PackageManager.GET_META_DATA);
                if (applicationInfo != null) {
                    if (applicationInfo.metaData != null) {
                        result = applicationInfo.metaData.getString(val, "");
                    }
                }
            }
        } catch (Exception e) {

        }
        return result;
    }

}
