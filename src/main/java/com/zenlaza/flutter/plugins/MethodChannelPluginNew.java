/*
 * Answers Flutter calls on the app method channel as an engine plugin, supplying native data, page
 * launches and RSA encryption. onAttachedToEngine creates the channel from the binding's messenger
 * and binds this object, and onMethodCall dispatches on the method name. A GET_TD_TOKEN call opens
 * a verification activity and leaves its reply pending. send later stores the verification data in
 * GlobalConfig, where getHeadersJsonStr adds it as captchaVerifyParam, and then answers the
 * pending call. cancel and onDetachedFromEngine both unbind the channel.
 */
package com.zenlaza.flutter.plugins;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.zenlaza.ZYConstants;
import com.zenlaza.ZYTVCookie;
import com.zenlaza.activity.RegiestCountrySelectedActivity;
import com.zenlaza.activity.TestVerifyActivity;
import com.zenlaza.activity.ZYTVPhoneLoginActivity;
import com.zenlaza.activity.ZYTVWebViewActivity;
import com.zenlaza.broadcast.message.EventMessage;
import com.zenlaza.entity.CommunityTab;
import com.zenlaza.entity.ZYTVDataManager;
import com.zenlaza.flutter.FlutterConstants;
import com.zenlaza.interfaces.OnJustFanCall;
import com.zenlaza.utils.AccountUtil;
import com.zenlaza.utils.GlobalConfig;
import com.zenlaza.utils.KfStartHelperUtil;
import com.zenlaza.utils.TDFMUtils;
import com.zenlaza.utils.encrypt.RsaUtils;
import com.google.gson.JsonObject;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.common.MethodChannel.MethodCallHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import static com.zenlaza.flutter.FlutterConstants.*;

public class MethodChannelPluginNew implements FlutterPlugin, MethodCallHandler {
    String TAG="MethodChannelPluginNewTAG";
    /**
     * 验证码 让flutter 给我返回吧 ,结果返回回来的
     */
    public static final int SEND_VERIFY = 222;
    /**
     * 方法调用回来的 的 请求code
     */
    public static final int REQUSET_CODE = 1;
    /**
     * Null until onAttachedToEngine and again after cancel or detach, and both invokeMethod
     * overloads need it set.
     */
    private MethodChannel mMethodChannel;
    private Activity mActivity;

    /**
     * Only stores the activity; no calls are handled until the engine attaches this plugin.
     */
    public MethodChannelPluginNew( Activity activity) {
        mActivity = activity;
    }
    public void invokeMethod(String method, Object arguments) {
        mMethodChannel.invokeMethod(method, arguments);
    }

    public void invokeMethod(String method, Object arguments, MethodChannel.Result callback) {
        mMethodChannel.invokeMethod(method, arguments, callback);
    }

    /**
     * The Result of the latest GET_TD_TOKEN call. send answers through it.
     */
    MethodChannel.Result result;

    /**
     * Must run after a GET_TD_TOKEN call, because it answers the stored Result, and a Flutter
     * Result takes only one reply. The data is saved before the reply, so header requests that
     * Flutter makes after the reply already carry it.
     */
    public void send(String data) {
        GlobalConfig.instance().setVerifyToken(data);
        // Replies with a fixed string; the verification data reaches Flutter only through the
        // headers.
        result.success("qwe");
    }



    @Override
    public void onMethodCall(@NonNull MethodCall call, @NonNull MethodChannel.Result result) {
        // Kept only for GET_TD_TOKEN, so other calls do not change which Result send answers.
        if (GET_TD_TOKEN.equals(call.method)) {
            this.result = result;//这个用来回调通知flutter哦
        }
        switch (call.method) {
            case GET_HEADER_METHOD_NAME://获取请求的header
                result.success(getHeadersJsonStr());
                break;
            case GET_APP_BASE_URL_METHOD_NAME://获取 默认的BaseUrl
                result.success(ZYConstants.ZHANGYU_HOST);
                break;
            case GET_TD_TOKEN: //需要发送一个验证码
                LogUtils.iTag(TAG,"验证码 开始发送验证码");
                // No reply is sent here; the call stays pending until send answers it, and the
                // activity's outcome arrives in the host activity's onActivityResult under
                // SEND_VERIFY.
                Intent intent1 = new Intent(mActivity, TestVerifyActivity.class);
                mActivity.startActivityForResult(intent1, SEND_VERIFY);
                break;
            case PUSH_REGIEST_COUNTRY_SELECTED://国家选择列表页面
                Intent intent = new Intent(mActivity, RegiestCountrySelectedActivity.class);
                // The picked country comes back in the host activity's onActivityResult under
                // REQUSET_CODE, not through result.
                mActivity.startActivityForResult(intent, REQUSET_CODE);
                break;
            case PUSH_LOGIN_METHOD_NAME://推登录页
                ZYTVPhoneLoginActivity.launch(mActivity);
                break;
            case PUSH_WEB_PAGE_NAME:
                // Read by key from a map argument, so a missing key yields null, which is passed
                // on as is.
                String url = call.argument("url");
                String title = call.argument("title");
                ZYTVWebViewActivity.launch(mActivity, title, url);
                break;
            case GET_RESET_PASSWORD: //手机号 和 密码 加密后  传递给flutter 使用
                String mPhoneNumber = call.argument("phone");
                String mPassword = call.argument("password");
                Map<String, String> map = new HashMap<>();
                map.put("mPhoneNumber", mPhoneNumber);
                map.put("mPassword", mPassword);
                // Replies asynchronously: done joins the encrypted phone and password with "&#",
                // so P and Q give "P&#Q", and failed shows a toast and sends the code as a string
                // error code.
                RsaUtils.getInstance().encryptRSA(map, new OnJustFanCall<Map<String, String>>() {
                    @Override
                    public void done(Map<String, String> map) {
                        result.success(map.get("mPhoneNumber") + "&#" + map.get("mPassword"));
                    }

                    @Override
                    public void failed(int code, String msg) {
                        ToastUtils.showLong(msg);
                        result.error(String.valueOf(code), msg, null);
                    }
                });
                break;
            case GET_RSA_PASSWORD: // 3 修改密码的时候传递过来的手机号 和 密码
                // Unchecked cast: Dart must send a map of strings, and the encrypted map is
                // returned whole.
                Map<String, String> map1 = (Map<String, String>) call.arguments();
                RsaUtils.getInstance().encryptRSA(map1, new OnJustFanCall<Map<String, String>>() {
                    @Override
                    public void done(Map<String, String> map) {
                        result.success(map);
                    }

                    @Override
                    public void failed(int code, String msg) {
                        ToastUtils.showLong(msg);
                        result.error(String.valueOf(code), msg, null);
                    }
                });
                break;
            case GET_IS_TEST://获取当前网络环境
                result.success(ZYConstants.isTestEnv());
                break;
            case GET_VERSION: //获取当前版本名称
                result.success(GlobalConfig.instance().getClientVersion());
                break;
            case GET_USER_INFO_PHONE_METHOD_NAME: // 5 当前登录的手机号
                result.success(AccountUtil.instance().getUserBindPhoneNum());
                break;
            case LOGOUT: // 6 退去登录
                // Logs out without navigating and sends no reply.
                AccountUtil.instance().logoutNoJump();
                break;
            case PUSH_SERVICE_METHOD_NAME: //7  推客服
                KfStartHelperUtil.initSdk(mActivity);
                break;
            case GET_LOGOUT_AGREEMENT_METHOD_NAME: // 8 获取退出协议    进行退出登陆时需要自动跳转退出协议 H5 页面
                result.success(ZYConstants.H5_URL_LOGOUT_AGREEMENT);
                break;
            case GET_DYNAMIC_TYPE_LIST: //9  获取动态类型
                List<CommunityTab> list = ZYTVDataManager.instance().getCommunityTabList();
                // A null or empty tab list still answers with an empty JSON array.
                if (null == list || list.isEmpty()) {
                    result.success("[]");
                    return;
                }
                List<String> tabNameList = new ArrayList<>();
                for (CommunityTab tab : list) {
                    tabNameList.add(tab.getTabName());
                }
                // Only tab names are sent, in list order, so tabs A and B give ["A","B"].
                result.success(JSONObject.toJSONString(tabNameList));
                break;
            case SHOW_TOAST: //10 显示toast
                String title1 = (String) call.arguments();
                ToastUtils.showShort(title1);
                break;
            case DYNAMIC_PUBLISH_SUCCESS:
                String msg = (String) call.arguments();
                ToastUtils.showShort(msg);
                // Posts a publish-success message on the default EventBus after the toast.
                EventBus.getDefault().post(new EventMessage(EventMessage.MessageType.DYNAMIC_PUBLISH_SUCCESS));
                break;
            default:
                result.notImplemented();
        }
    }

    /**
     * Builds the request headers Flutter uses as one JSON object string, combining fixed values,
     * device build fields and config values.
     */
    private String getHeadersJsonStr() {
        JsonObject headers = new JsonObject();
        headers.addProperty("User-Agent", GlobalConfig.instance().getUserAgent());
        headers.addProperty("Accept-Charset", "UTF-8");
        headers.addProperty("Connection", "keep-alive");
        headers.addProperty("Accept", "*/*");
        headers.addProperty("Cookie", ZYTVCookie.getCookieEncode());
        headers.addProperty("registerChannel", GlobalConfig.instance().getChannelName());
        headers.addProperty("clientName", "android");
        headers.addProperty("osName", "android");
        headers.addProperty("deviceMfrs", Build.BRAND);
        headers.addProperty("deviceModel", Build.MODEL);
        headers.addProperty("osVersion", Build.VERSION.RELEASE);
        headers.addProperty("deviceNo", GlobalConfig.instance().getDeviceID());
        headers.addProperty("clientVersion", GlobalConfig.instance().getClientVersion());
        headers.addProperty("appVersionCode", String.valueOf(GlobalConfig.instance().getVersionCode()));
        headers.addProperty("provider", GlobalConfig.instance().getOperator());
        // Gets the same object before serialization, so what it adds is included.
        GlobalConfig.instance().setSensorParams(headers);
        String blackBoxV2 = TDFMUtils.getInstance().getBlackBox();
        if (!TextUtils.isEmpty(blackBoxV2)) {
            headers.addProperty("blackBoxV2", blackBoxV2);
        }
        String verifyToken = GlobalConfig.instance().getVerifyToken();
        // Carries the data stored by send. The key is absent until send has run, and nothing in
        // this class clears the value afterward.
        if (!TextUtils.isEmpty(verifyToken)) {
            headers.addProperty("captchaVerifyParam", verifyToken);
        }
        // The authentication and sg keys are added only when their values are non-empty.
        if (GlobalConfig.instance().getYid() != null && !TextUtils.isEmpty(GlobalConfig.instance().getYid())) {
            headers.addProperty("authentication", GlobalConfig.instance().getYid());
        }
        if (GlobalConfig.instance().getSigNature() != null && !TextUtils.isEmpty(GlobalConfig.instance().getSigNature())) {
            headers.addProperty("sg", GlobalConfig.instance().getSigNature());
        }
        String json = headers.toString();
        return json;
    }

    /**
     * Unbinds the handler and drops both the activity and the channel, so invokeMethod has no
     * channel after this.
     */
    public void cancel() {
        mActivity = null;
        if (null != mMethodChannel) {
            mMethodChannel.setMethodCallHandler(null);
            mMethodChannel = null;
        }
    }

    @Override
    public void onAttachedToEngine(@NonNull FlutterPluginBinding binding) {
        // The channel name must match the one the Dart side opens.
        mMethodChannel = new MethodChannel(binding.getBinaryMessenger(), FlutterConstants.APP_METHOD_CHANNEL_NAME);
        mMethodChannel.setMethodCallHandler(this);
    }

    @Override
    public void onDetachedFromEngine(@NonNull FlutterPluginBinding binding) {
        // Clears the handler so the messenger stops routing calls here, then drops the channel;
        // the activity reference is kept.
        if (null != mMethodChannel) {
            mMethodChannel.setMethodCallHandler(null);
            mMethodChannel = null;
        }
    }
}
