/*
 * Reports user identity and app events to the Umeng analytics SDK. getOaId fetches the anonymous
 * device id asynchronously and stores it in a static field. getId prefers the logged-in user id
 * and falls back to that stored value, so guests have an id only after the callback has run. Event
 * methods build a map with a timestamp and device id, adding optional fields only when they are
 * non-empty.
 */
package com.zenlaza.utils;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.blankj.utilcode.util.LogUtils;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.commonsdk.listener.OnGetOaidListener;

import java.util.HashMap;
import java.util.Map;

public class UmengUtil {
    static String TAG="UmengUtilTAG";
    /**
     * Null until the OAID callback fires; each later callback overwrites it.
     */
    private static String umengOaId;
    /***
     * 获取匿名设备Oaid
     */
    public static void getOaId(Context context) {
        LogUtils.iTag(TAG,"getOaId");
        try {
            // The callback may arrive later; only exceptions thrown by this call itself are caught
            // and printed.
            UMConfigure.getOaid(context, new OnGetOaidListener() {
                @Override
                public void onGetOaid(String s) {
                    umengOaId=s;
                    Log.i(TAG, "oaid" + s);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    public static String getId(){
        LogUtils.iTag(TAG,"getId");
        //优先使用登录id
        if(AccountUtil.instance().isUserLogin()){
            return AccountUtil.instance().getU_id();
        } else {
            // May be null if the OAID callback has not been delivered yet.
            return umengOaId;
        }
    }

    public static void profileSignIn(){
        LogUtils.iTag(TAG,"profileSignIn");
        // Uses the overload without a provider name, passing whatever getId returns at this
        // moment.
        MobclickAgent.onProfileSignIn(getId());
    }

    public void profileSignIn(Context cxt, String id){
        LogUtils.iTag(TAG,"profileSignIn");
        //第一个参数需要换成自己数据源的名称或渠道的名称，第二个参数来自您的帐号体系，表示用户的唯一ID
        MobclickAgent.onProfileSignIn("WB", id);
    }

    public static void profileSignOff(){
        LogUtils.iTag(TAG,"profileSignOff");
        MobclickAgent.onProfileSignOff();
    }

    /**
     * 游客注册激活事件上报
     * @param cxt 上下文
     */
    public static void activation(Context cxt){
        LogUtils.iTag(TAG,"activation");
        // Reported only for guests, not for logged-in users.
        if(!AccountUtil.instance().isUserLogin()){
            Map<String, Object> map = new HashMap<String, Object>();
            // The timestamp is in milliseconds since the epoch.
            map.put("time_stamp",  System.currentTimeMillis());//时间戳
            map.put("device_id", GlobalConfig.instance().getDeviceID());//设备id
            MobclickAgent.onEventObject(cxt, "activation", map);
        }
    }

    /**
     * 注册事件上报
     * @param cxt 上下文
     */
    public static void register(Context cxt,String phoneNumber){
        LogUtils.iTag(TAG,"register");
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("time_stamp",  System.currentTimeMillis());//时间戳
        map.put("device_id", GlobalConfig.instance().getDeviceID());//设备id
        // A null or empty phone number leaves the key out of the map.
        if(!TextUtils.isEmpty(phoneNumber)){
            map.put("phone_number", phoneNumber);//手机号
        }
        if(!TextUtils.isEmpty(AccountUtil.instance().getU_id())){
            map.put("user_id", AccountUtil.instance().getU_id());//用户id
        }
        MobclickAgent.onEventObject(cxt, "registration", map);
    }

    /**
     * 发送弹幕事件上报
     * @param cxt 上下文
     */
    public static void danmuCount(Context cxt,String liveId){
        LogUtils.iTag(TAG,"danmuCount");
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("time_stamp",  System.currentTimeMillis());//时间戳
        map.put("device_id", GlobalConfig.instance().getDeviceID());//属性值
        // Each call counts as one sent danmu.
        map.put("count", 1);//属性值
        if(!TextUtils.isEmpty(liveId)){
            map.put("live_id", liveId);//属性值
        }
        if(!TextUtils.isEmpty(AccountUtil.instance().getU_id())){
            map.put("user_id", AccountUtil.instance().getU_id());//属性值
        }
        MobclickAgent.onEventObject(cxt, "danmu_count", map);
    }

    /**
     * 充值事件上报（空实现）
     */
    public static void recharge(){
    }
}
