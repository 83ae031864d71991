/*
 * Exposes @JavascriptInterface methods to page scripts in a WebView, letting them trigger native
 * login, read the signed-in user and start a share to one named app. Android calls these methods
 * on a background thread, so the ones that open screens post to the UI thread first. Each share
 * call builds its own ShareInfo, checks that the target app is installed and notifies the optional
 * JSHookShareResultListener only when a share was actually launched.
 */
package com.zenlaza.utils;

import android.app.Activity;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.alibaba.fastjson.JSON;
import com.zenlaza.R;
import com.zenlaza.ZYConstants;
import com.zenlaza.ZYTVCookie;
import com.zenlaza.activity.ZYTVPhoneLoginActivity;
import com.zenlaza.player.live.Utils;
import com.zenlaza.share.ZhangYuShareTools;
import com.zenlaza.share.bean.ShareInfo;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.Serializable;

public class ZhuaFanJSHook {

    public static final String JS_CALL_INTERFACE = "justfunLiveWebView";

    private Activity mActivity;
    private WebView mWebView;

    /**
     * Values of JSHook_ShareTo's shareTo argument: 1 WeChat friend, 2 Moments, 3 QQ, 4 Weibo; 0
     * and any unknown value share nothing and fire no callback.
     */
    private static final int SHARE_TO_TYPE_ALL = 0;
    private static final int SHARE_TO_TYPE_WX  = 1;
    private static final int SHARE_TO_TYPE_WM  = 2;
    private static final int SHARE_TO_TYPE_QQ  = 3;
    private static final int SHARE_TO_TYPE_WB  = 4;


    public ZhuaFanJSHook(Activity activity, WebView webView){
        mActivity = activity;
        mWebView = webView;
    }



    @JavascriptInterface
    public void JSHook_Login(){
        // Does nothing for a logged-in user, and is skipped when Utils.isActivityReady rejects the
        // activity.
        if(!AccountUtil.instance().isUserLogin()) {
            if (!Utils.isActivityReady(mActivity)) return;
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ZYTVPhoneLoginActivity.launch(mActivity);
                }
            });
        }
    }

    //跳转原生页面
    @JavascriptInterface
    public void JSHook_jumpAppPage(String param){
        if(!AccountUtil.instance().isUserLogin()) {
            if (!Utils.isActivityReady(mActivity)) return;
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ZYTVPhoneLoginActivity.launch(mActivity);
                }
            });
        }
    }

    @JavascriptInterface
    public String JSHook_GetUserInfo(){
        JSUserInfo info = new JSUserInfo();
        // When logged out, uid, nickname and cookie stay null before the object is serialized.
        if(AccountUtil.instance().isUserLogin()){
            info.uid = AccountUtil.instance().getU_id();
            info.nickname = AccountUtil.instance().getUname();
            info.cookie = ZYTVCookie.getCookie();
        }
        return JSON.toJSONString(info);
    }

    @JavascriptInterface
    public void JSHook_ShareTo(int shareTo, String title, String imgUrl, String shareUrl){
        // An empty title falls back to the app name and is also used as the share content; an
        // empty shareUrl falls back to ZHUAFAN_HOST_OFFICIAL.
        title = StringUtil.isEmpty(title)?mActivity.getResources().getString(R.string.app_name): title;
        shareUrl = StringUtil.isEmpty(shareUrl)?ZYConstants.ZHUAFAN_HOST_OFFICIAL: shareUrl;
        ShareInfo info = new ShareInfo();

        info.title = title;
        info.content = title;
        info.imageUrl = imgUrl;
        info.shareUrl = shareUrl;
        info.fromType = 0;

        ZhangYuShareTools zhangYuShareTools = ZhangYuShareTools.getInstence(mActivity, info);
        zhangYuShareTools.setShareInfo(info);
        boolean isNeedCallback = false;
        //0分享全部1微信2朋友圈3QQ4微博
        switch (shareTo){
            case SHARE_TO_TYPE_ALL:
                break;
            case SHARE_TO_TYPE_WX:
                isNeedCallback = isWXInstalled();
                if(isNeedCallback) {
                    zhangYuShareTools.Share2WXFriend();
                }
                break;
            case SHARE_TO_TYPE_WM:
                isNeedCallback = isWXInstalled();
                if(isNeedCallback) {
                    zhangYuShareTools.share2WXMoments();
                }
                break;
            case SHARE_TO_TYPE_QQ:
                isNeedCallback = isQQInstalled();
                if(isNeedCallback) {
                    zhangYuShareTools.share2QQFriend();
                }
                break;
            case SHARE_TO_TYPE_WB:
                isNeedCallback = isWBInstalled();
                if(isNeedCallback) {
                    zhangYuShareTools.share2Sina();
                }
                break;
        }
        // The listener fires only after a target app was found and its share method called; a
        // missing app produces the not-installed toast instead.
        if(isNeedCallback){
            if(mShareResultListener != null) mShareResultListener.onResult();
        }
    }

    private boolean isWXInstalled(){
        // WeChat is detected through the WeChat SDK, while QQ and Weibo below are detected by
        // package name.
        IWXAPI iwxapi = WXAPIFactory.createWXAPI(mActivity, null);
        boolean isWX = iwxapi.isWXAppInstalled();
        if(!isWX) ToastUtil.showShort(mActivity, mActivity.getResources().getString(R.string.app_not_installed));
        return isWX;
    }

    private boolean isQQInstalled(){
        boolean isQQ = BasicToolUtil.isAppInstalled(mActivity, "com.tencent.mobileqq");
        if(!isQQ) ToastUtil.showShort(mActivity, mActivity.getResources().getString(R.string.app_not_installed));
        return isQQ;
    }

    private boolean isWBInstalled(){
        boolean isWB = BasicToolUtil.isAppInstalled(mActivity, "com.sina.weibo");
        if(!isWB) ToastUtil.showShort(mActivity, mActivity.getResources().getString(R.string.app_not_installed));
        return isWB;
    }

    /**
     * Serialized by JSHook_GetUserInfo, so its public field names become the JSON keys the page
     * reads.
     */
    public class JSUserInfo implements Serializable {

        public String uid;
        public String nickname;
        public String cookie;
    }


    private JSHookShareResultListener mShareResultListener;
    public void setShareResultListener(JSHookShareResultListener listener){
        mShareResultListener = listener;
    }

    public interface JSHookShareResultListener {
        void onResult();
    }

}
