/*
 * Wraps the Sensors Data analytics SDK in a lazily created singleton that turns app actions into
 * named events with JSON properties. initSensors has to run first: it starts the SDK with the
 * report address from ZYConstants, and it clears isOpenSensorSDK when that address is empty. Most
 * event methods start with clearData to replace the shared properties object, then chain addValue
 * to fill it from entities such as LiveChannelInfo or from AccountUtil, and end with
 * trackChannelEvent, which passes the object and an event name from CONSTANTS to the SDK. Because
 * only one properties object exists, each event has to be built and sent before the next one
 * starts. Most methods catch and print failures, so tracking problems do not reach the calling
 * screen.
 */
package com.zenlaza.utils;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;

import com.blankj.utilcode.util.LogUtils;
import com.zenlaza.ZYConstants;
import com.zenlaza.ZYTVApplication;
import com.zenlaza.entity.ChannelInfoEntity;
import com.zenlaza.entity.DynamicInfo;
import com.zenlaza.entity.LiveChannelInfo;
import com.zenlaza.entity.PlayTimeBoxEntity;
import com.zenlaza.entity.ZYAnchorEntity;
import com.zenlaza.entity.ZYChannel;
import com.zenlaza.gift.ZYTVGift;
import com.zenlaza.rewards.ZYTVRewards;
import com.sensorsdata.analytics.android.sdk.SAConfigOptions;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SensorsUtils {

    /**
     * Holds the event names, property keys and fixed property values that the tracking methods
     * below use. Being interface fields, they are all implicitly public static final. By prefix:
     * EN_ strings are event names passed to trackChannelEvent, FID_ strings are property keys
     * given to addValue, FV_ strings are values for those keys, and the PFID_/PFV_ pair holds the
     * same text that initSensors registers as a super property.
     */
    public interface CONSTANTS {

        /**
         * Only the string reaches the SDK, never the Java name, and the two can differ. For
         * example, EN_FOLLOW_Click sends "communityFollow" while EN_FOLLOW sends "follow", and
         * EN_REWARDCLICK sends "click_draw".
         */
        public String EN_LOGIN_BUTTON_CLICK = "loginButtonClick";//登录按钮点击
        public String EN_LOGIN_SUCCESS = "loginSuccess";//登录成功
        public String EN_SHUANG_JIE_CLICK = "shuangjieClick";//双节礼物点击
        public String EN_REGISTER_BUTTON_CLICK = "registerButtonClick";//注册按钮点击
        public String EN_REGISTER_SUCCESS = "registerSuccess";//注册成功
        public String EN_RECHARGE_CLICK = "rechargeClick";//充值点击
        public String EN_GET_CODE = "getCode";//获取验证码
        public String EN_GET_CODE_RESULT = "getCodeResult";//获取验证码结果
        public String EN_GIFT_BUTTON_CLICK = "giftButtonClick";//礼物按钮点击
        public String EN_CORE_BUTTON_CLICK = "coreButtonClick";//核心按钮点击
        public String EN_FOLLOW_Click = "communityFollow";//关注
        public String EN_FOLLOW = "follow";//直播间关注
        public String EN_COMMUNITY_SHARE = "communityShare";//社区分享
        public String EN_COMMUNITY_COMMENT = "communityComment";//社区评论
        public String EN_COMMUNITY_LIKE = "thumbsupClick";//社区点赞
        public String EN_SEARCH_COLUM_CLICK = "searchColumClick";//搜索按钮点击
        public String EN_START_CLICK_LIVE = "startClickLive";//直播按钮点击
        public String EN_WRITE_LIVE_CONTENT = "writeLiveContent";//填写直播内容点击
        public String EN_BARRAGE_SEND = "barrageSend";//弹幕发送点击
        public String EN_ANCHOR_START_EGG_GAME = "anchorStartEggGame";//主播发起砸蛋游戏
        public String EN_START_BARREL = "startBarrel";//直播页开启桶数
        public String EN_SHARE_CLICK = "shareClick";//分享点击
        public String EN_SHARE_METHOD = "shareMethod";//分享方式点击
        public String EN_START_REAL_NAME_AUTHENTICATION = "startRealNameAuthentication";//开始进入实名验证页
        public String EN_RECEIVE_AWARD_NEWBIE_TASK = "receiveAwardNewbieTask";//领取奖励-新手任务
        public String EN_RECEIVE_AWARD_DAILY_TASK = "receiveAwardDailyTask";//领取奖励-每日任务
        public String EN_INROOM = "inRoom";//进入直播间
        public String EN_LEAVEROOM = "leaveRoom";//离开直播间
        public String EN_PUINBAG = "putinBag";//直播间-礼物-背包
        public String EN_SEND_OUT_GIFT = "sendoutGift";//直播间-礼物-直接送出
        public String EN_BOX_TASK = "boxTask"; // 宝箱任务
        public String EN_BOX_PRODUCT = "boxProduct"; // 宝箱产出
        public String EN_BANNERSHOW = "bannerShow"; // banner显示
        public String EN_BANNERCLICK = "bannerClick"; // banner点击
        public String EN_POPSHOW = "popShow"; // 弹框显示
        public String EN_FLOATWINCLICK = "floatWinClick"; // 浮窗点击

        public String EN_LOGIN_RESULT_APP = "loginResultApp";//APP登录结果

        public String EN_LIVE_PAGE_SHOW = "livingPageShow";//直播间直播中页面显示时
        public String EN_MESSAGE_TYPE_CLICK = "messageTypeClick";//消息中心中消息类型点击
        public String EN_CHECKREDPACKAGECLICK = "checkRedpackageClick";//红包显示时点击查看红包
        public String EN_REDPACKAGESETCLICK = "redpackageSetClick";//主播发红包点击设置红包
        public String EN_SENDREDPACKAGECLICK = "sendRedackageClick";//发送红包点击
        public String EN_SENDREDPACKAGESETCLICK = "sendRedpackagesetClick";//直播中点击发红包
        public String EN_REWARDDIALOGSHOW = "rewardDialogShow";//中奖弹框显示
        public String EN_RECEIVEAWARDMSG = "receiveAwardMsg";//收到中奖消息
        public String EN_REWARDCLICK = "click_draw";//中奖名单点击
        public String EN_TITLE_CLICK = "titleClick";//标题点击
        public String EN_COMMUNITY_CENTER = "communityCenter";//社区中心首页
        public String EN_COMMUNITY_USER_CENTER = "communityUserCenter";//社区中心个人首页
        public String EN_COMMUNITY_ISSUE = "communityIssue";//社区中心发布页
        public String EN_COMMUNITY_MORE_BUTTON = "communityMoreButtons";//社区更多按钮点击
        public String EN_BUTTON_POP = "button_pop";//气泡显示
        public String EN_BUTTON_DEL = "button_del";//气泡消失
        public String EN_BUTTON_GIVE = "button_give";//气泡送礼

        /**
         * FV_ values are sent as property values, mostly as operate_source or page_name text. Two
         * constants can hold the same text: FV_RECHARGE_Noble_LIVE and FV_RECHARGE_Noble are both
         * "直播间贵族充值", so events tagged with either one cannot be told apart in the data.
         */
        public String FV_BREAK_EGG_LOW_BALANCE = "砸蛋余额不足";//砸蛋余额不足
        public String FV_RECHARGE_LOW_BALANCE = "直播送礼余额不足";//直播送礼余额不足
        public String FV_RED_PACKET_LOW_BALANCE = "直播发红包余额不足";//直播发红包余额不足
        public String FV_SEND_GIFT_LOW_BALANCE = "强制送礼余额不足";//强制送礼余额不足
        public String FV_LIMIT_SEND_GIFT = "强制送礼";//强制送礼
        public String FV_LIVE_ACTIVE = "直播间右下方";//直播间活动
        public String FV_RECHARGE_Noble_LIVE = "直播间贵族充值";//直播间贵族充值
        public String FV_RECHARGE_Noble = "直播间贵族充值";//直播间贵族充值
        public String FV_RECHARGE_LOW_BALANCE_ACTIVE = "活动余额不足充值";//活动余额不足充值
        public String FV_RECHARGE_MINE = "个人中心-我要充值";//个人中心-我要充值
        public String FV_RECHARGE_MINE_MI = "个人中心-米粒";//个人中心-米粒
        public String FV_RECHARGE_MINE_NEWS = "个人中心-消息中心";//个人中心-消息中心
        public String FV_RECHARGE_MINE_RED = "个人中心-红包";//个人中心-红包
        public String FV_RECHARGE_CHANNEL = "直播间-礼物-充值";//直播间-礼物-充值
        public String FV_RECHARGE_CHANNEL_FIRST = "直播间-首充";//直播间-首充
        public String FV_HOME_DIALOG_ACTIVE = "首页中秋弹框";//首页中秋弹框
        public String FV_HOME_NEWS = "首页-消息中心";//首页消息
        public String FV_HOME_BOTTOM_RIGHT_ACTIVE = "首页右下方";//首页右下方
        public String FV_HOME_ACTIVE = "首页弹框";//首页弹框
        public String FV_USER_ANCHOR = "主播";//主播
        public String FV_USER_NORMAL = "普通用户";//普通用户
        public String FV_ANCHOR_HOME = "主播主页";//主播主页

        /**
         * The event_type value that the click events attach. Page-display methods such as
         * livingPageShow, bannerShow and loginResultApp write the literal "APP_PAGE" instead.
         */
        public String FV_EVENTA_TYPE = "APP_CLICK";//点击
        public String FV_LOGIN = "登录";//登录
        public String FV_REGISTER = "注册";//注册
        public String FV_REGISTER_PHONE = "手机号";//注册手机号
        public String FV_LOGIN_WB = "weibo";//微博
        public String FV_LOGIN_PHONE = "phone";//手机
        public String FV_LOGIN_QQ = "qq";//QQ
        public String FV_LOGIN_WX = "weixin";//微信
        public String FV_PHONE = "手机";//手机
        public String FV_LOGIN_ACCOUNT = "account";//账号
        public String FV_PORT = "竖屏";//竖屏
        public String FV_LAND = "横屏";//横屏
        public String FV_REQUEST_ERROR = "request_error";//接口错误
        public String FV_HOME = "首页";//首页
        public String FV_FOLLOW = "关注";//关注
        public String FV_HOME_BANNER = "活动banner";//活动banner
        /**
         * Holds the same text as the literal that three followClickEvent overloads require as
         * operateSource. If one is changed without the other, those follow events stop being sent.
         */
        public String FV_LIVE_ROOM = "直播间";//直播间
        public String FV_MINE = "我的";//我的
        public String FV_FOLLOW_ALL = "全部关注";//全部关注
        public String FV_TOP_RANK = "排行榜";//排行榜
        public String FV_COMMUNITY = "社区";//社区
        public String FV_DISCOVER = "发现页";//发现页
        public String FV_SCHEDULE = "赛程";//赛程
        public String FV_UNFOLLOW = "取消关注";//取消关注
        public String FV_RANKING_ANCHOR = "主播榜";//主播榜
        public String FV_MINE_DETAIL = "主播详情页";//主播详情页

        /**
         * The same key and value that initSensors registers by literal as a super property, so
         * every SDK event carries platformType=android without each method adding it.
         */
        public String PFID_PLATFORM_TYPE = "platformType";//平台
        public String PFV_ANDROID = "android";//android

        /**
         * FID_ keys name the properties inside an event. A key can share its text with an FV_
         * value: FID_ACCOUNT and FV_LOGIN_ACCOUNT are both "account", and FID_PHONE and
         * FV_LOGIN_PHONE are both "phone", but in each pair one is a key and the other a value.
         */
        public String FID_OPERATE_SOURCE = "operate_source";//操作来源
        public String FID_FAIL_REASON = "fail_reason";//失败原因
        public String FID_LOGIN_METHOD = "login_method";//登录方式
        public String FID_IS_SUCCESS = "is_success";//成功与否
        public String FID_ACCOUNT = "account";//注册或修改手机号
        public String FID_REGISTER_METHOD = "regist_method";//注册方式
        public String FID_SERVICE_TYPE = "service_type";//业务类型
        public String FID_GIFT_TYPE = "gift_type";//礼物类型
        public String FID_EVENT_TYPE = "event_type";//事件类型
        public String FID_PAGEA_NAME = "page_name";//页面名称
        public String FID_IS_CARTOON = "is_cartoon";//是否为动画
        public String FID_DYNAMIC_ID = "dynamicId";//动态id
        public String FID_FOLLOW_TYPE = "followType";//关注方式
        public String FID_USER_ID = "user_id";//用户id
        public String FID_OPERATION_TYPE = "operationType";//操作类型
        public String FID_SEND_COMMENT = "sendComment";//发表评论

        public String FID_DYNAMIC_TITLE = "dynamicTitle";//动态标题
        public String FID_FIRST_BUTTON_NAME = "first_button_name";//一级按钮名称
        public String FID_SECOND_BUTTON_NAME = "second_button_name";//二级按钮名称
        public String FID_GIFT_NAME = "gift_name";//礼物名称
        public String FID_IS_FOLLOW_ANCHOR = "is_follow_anchor";//是否关注主播
        public String FID_ANCHOR_LEVEL = "anchor_level";//主播等级
        public String FID_ROOM_NAME = "room_name";//直播房间名称
        public String FID_ROOM_ID = "room_ID";//房间id
        public String FID_ANCHOR_ID = "anchor_ID";//主播id
        public String FID_ANCHOR_NICK_NAME = "anchor_nick_name";//主播昵称
        public String FID_USER_LEVEL = "user_level";//用户等级
        public String FID_PROVINCE = "province";//省份
        public String FID_DURATION = "duration";//停留时长
        public String FID_NICK_NAME = "nick_name";//昵称
        public String FID_FANS_NUM = "fans_num";//粉丝数
        public String FID_LIVE_WAY = "live_way";//直播方式
        public String FID_LIVE_SCREEN = "live_screen";//直播屏幕
        public String FID_SHARE_TYPE = "share_type";//分享方式
        public String FID_TASK_NAME = "task_name";//任务名
        public String FID_CITY = "city";//城市
        public String FID_BUTTON_NAME = "button_name";//按钮名称
        public String FID_YEAR_OF_BIRTH = "year_of_birth";//年份
        public String FID_ANCHOR_TYPE = "anchor_type";//主播类型
        public String FID_ANCHOR_LABEL = "anchor_label";//主播标签
        public String FID_USER_VIP_LEVEL = "user_vip_level";//用户贵族等级
        /**
         * Filled by profileSet from AccountUtil.getZyIcon() and sent as a user profile attribute,
         * not as an event property.
         */
        public String FID_REWARD_COINS = "reward_coins";
        public String FID_USER_TYPE = "user_type";//用户类型
        public String FID_GENDER = "gender";//性别
        public String FID_BIRTHDAY = "birthday";//生日
        public String FID_ACCOUNT_BALANCE = "account_balance";//账户余额
        public String FID_REGISTER_TIME = "register_time";//注册时间
        public String FID_FIRST_RECHARGE_TIME = "first_recharge_time";//首次充值时间
        public String FID_FIRST_CONSUME_TIME = "first_consume_time";//首次消费时间
        public String FID_LAST_RECHARGE_TIME = "last_recharge_time";//最近充值时间
        public String FID_LAST_CONSUME_TIME = "last_consume_time";//最近消费时间
        public String FID_RECHARGE_AMOUNT = "recharge_amount";//充值金额
        public String FID_TOTAL_EXPEND_AMOUNT = "total_expend_amount";//总消费额
        public String FID_ANCHOR_LIVE_AMOUNT = "anchor_live_amount";//主播直播金额
        public String FID_ANCHOR_AWARD_AMOUNT = "anchor_award_amount";//主播打赏金额
        public String FID_ANCHOR_EXTRACT_AMOUNT = "anchor_extract_amount";//主播提现金额
        public String FID_ANCHOR_EXPEND_AMOUNT = "anchor_expend_amount";//主播消费金额
        public String FID_USER_EXTRACT_AMOUNT = "user_extract_amount";//用户提现金额
        public String FID_PHONE = "phone";//手机号
        public String FID_EMAIL = "email";//邮箱
        public String FID_GETUIID = "getuiID";//个推UUID


        public String FID_BARRAGE_TYPE = "barrageType";//弹幕类型

        public String FID_MESSAGE_FIRST_NAME = "message_first_name";//消息一级类型标签
        public String FID_MESSAGE_SECOND_NAME = "message_second_name";//消息二级类型标签
        public String FID_MESSAGE_SECOND_TYPE = "message_second_type";//消息二级类型标签对应的code
        public String FID_ALL_READ = "all_read";//是否为一键已读
        public String FID_IS_LOGIN = "is_login";//是否已登录

        public String FID_DYNAMIC_MATCH_TYPE = "match_type";//动态对应的游戏类型

        public String FID_AWARD_TITLE = "award_title";//奖励的title
        public String FID_AWARD_ID = "award_ID";//奖励的ID
        public String FID_AWARD_UID = "award_uid";//中奖的uid
        public String FID_AWARD_UNAME = "award_uname";//中奖的用户名
    }

    /**
     * single instance.
     */
    private static SensorsUtils INSTANCE;

    /**
     * Master switch for sending data. It starts as true, and only initSensors sets it to false,
     * when the report server address is empty. trackChannelEvent and the SDK helper methods return
     * early while it is false. The event methods still build their properties in that state, but
     * nothing leaves the app.
     */
    private static boolean isOpenSensorSDK = true;

    /**
     * Read only by loginEvent, loginClickEvent, loginResultApp, registerClickEvent, registerEvent
     * and getCodeEvent. This class never assigns it, so those methods run as long as it keeps its
     * initial true value. The other event methods ignore it and depend only on isOpenSensorSDK.
     */
    private static boolean isOpenEventFeedBack = true;

    /**
     * single instance.
     *
     * @return
     */
    public static SensorsUtils getInstance() {
        // Double-checked creation. The unlocked test skips the lock once the instance exists. The
        // second test, inside the class lock, stops two threads that both saw null from each
        // building their own instance and their own properties builder.
        if (INSTANCE == null) {
            synchronized (SensorsUtils.class) {
                if (INSTANCE == null) {
                    INSTANCE = new SensorsUtils();
                }
            }
        }
        return INSTANCE;
    }

    /**
     * Private, so getInstance is the only way to reach the object and its single shared properties
     * builder.
     */
    private SensorsUtils() {
    }

    /**
     * Has to run before the other methods, because they all reach the SDK through
     * SensorsDataAPI.sharedInstance(), and startWithConfigOptions below is what sets that up. If
     * anything in this block throws, the exception is printed and swallowed, and isOpenSensorSDK
     * keeps whatever value it had.
     */
    public void initSensors(Application app) {
        try {
            String SA_SERVER_URL = ZYConstants.SA_REPORT_SERVER;

            // TextUtils.isEmpty treats null and "" alike. Either one turns analytics off for the
            // rest of the process by clearing isOpenSensorSDK before the SDK is ever started.
            if (TextUtils.isEmpty(SA_SERVER_URL)) {
                isOpenSensorSDK = false;
                return;
            } else if (!isOpenSensorSDK) {
                return;
            }
            LogUtils.dTag("SA_SERVER_URL", SA_SERVER_URL);
            // In the chain below, 15 has four bits set (1+2+4+8), one for each automatic event
            // type named in the comment. The chain also turns on SDK logging and visualized auto
            // tracking, turns off the JavaScript bridge, and collects app crashes.
            SAConfigOptions saConfigOptions = new SAConfigOptions(SA_SERVER_URL);
            // APP_START | APP_END | APP_CLICK | APP_VIEW_SCREEN
            saConfigOptions.setAutoTrackEventType(15)
                    .enableLog(true)
                    .enableJavaScriptBridge(false)
                    .enableVisualizedAutoTrack(true)
                    .enableTrackAppCrash();
            // Starting the SDK here is what makes the sharedInstance() calls that follow, and
            // those in every other method, refer to a configured instance.
            SensorsDataAPI.startWithConfigOptions(app, saConfigOptions);

            JSONObject object = new JSONObject();// 添加公共属性
            object.put("platformType", "android");
            // The SDK merges super properties into every later event, so platformType is never
            // added by the individual event methods.
            SensorsDataAPI.sharedInstance().registerSuperProperties(object);
            // Turns on automatic page-view tracking for fragments, in addition to the activity
            // screen views covered by the auto-track types above.
            SensorsDataAPI.sharedInstance().trackFragmentAppViewScreen();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the SDK installation event "AppInstall", with the channel name from GlobalConfig as
     * its only property. When the switch is off it returns before any SDK call. Any failure is
     * printed.
     */
    public void trackInstallation() {
        try {
            if (!isOpenSensorSDK) {
                return;
            }
            JSONObject object = new JSONObject();// 获取下载渠道
            object.put("DownloadChannel", GlobalConfig.instance().getChannelName());
            SensorsDataAPI.sharedInstance().trackInstallation("AppInstall", object);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Links the analytics identity to the given user id through the SDK login call. A null or
     * empty id is ignored, so the identity already in place stays unchanged.
     */
    public void loginSensors(String id) {
        try {
            if (!isOpenSensorSDK) {
                return;
            }
            if (TextUtils.isEmpty(id)) {
                return;
            }
            SensorsDataAPI.sharedInstance().login(id);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The single properties builder shared by the event methods: clearData replaces it, addValue
     * writes into it, and trackChannelEvent sends it. It is not reset after sending, so every
     * event has to begin with clearData. Two events must also not be built at the same moment, or
     * their keys end up in one object.
     */
    private JSONObject properties = new JSONObject();

    /**
     * Tells SDK auto tracking to skip the given activity classes. A null or empty argument does
     * nothing. The exclusion applies only when analytics is on at the time of the call.
     */
    public void ignoreSensorsPages(Class<?>... classes) {

        try {
            if (!isOpenSensorSDK) {
                return;
            }

            if (classes != null && classes.length > 0) {
                // Arrays.asList wraps the varargs array in a fixed-size list without copying it,
                // which is the list form that ignoreAutoTrackActivities takes.
                List<Class<?>> ignoredActivities = Arrays.asList(classes);
                SensorsDataAPI.sharedInstance().ignoreAutoTrackActivities(ignoredActivities);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds each given view class to the SDK ignore list, in order. If one call throws, the loop
     * stops at that class, the error is printed, and the remaining classes are not registered.
     */
    public void ignoreSensorsViewType(Class<?>... classes) {
        try {
            if (!isOpenSensorSDK) {
                return;
            }

            if (classes != null && classes.length > 0) {
                for (Class<?> viewTypes : classes) {
                    SensorsDataAPI.sharedInstance().ignoreViewType(viewTypes);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Overload that takes view instances instead of classes. Each view is passed to ignoreView in
     * array order, and null or empty input does nothing.
     */
    public void ignoreSensorsViewType(View... views) {
        try {
            if (!isOpenSensorSDK) {
                return;
            }
            if (views != null && views.length > 0) {
                for (View view : views) {
                    SensorsDataAPI.sharedInstance().ignoreView(view);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * trackChannelEvent user behavior.
     *
     * @param eventname eventname.
     */
    public void trackChannelEvent(String eventname) {

        // Sends an event named eventname carrying whatever the shared builder holds at this
        // moment, so callers must fill it first with clearData and addValue. When the switch is
        // off, nothing is sent and the builder is left as it is until the next clearData. Because
        // most event methods end here, this check is what makes them all no-ops once analytics is
        // disabled.
        try {
            if (!isOpenSensorSDK)
                return;
            SensorsDataAPI.sharedInstance().trackChannelEvent(eventname, properties);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 获取匿名用户的 ID.
     *
     * @return 如果调用 SDK 接口 identify，在本地会存储 Anonymous_ID，获取当前用户的 Anonymous_ID。
     */
    public String getAnonymousId() {
        // Returns "" instead of null, both when analytics is off and when the SDK call throws, so
        // callers can use the result directly as text.
        try {
            if (!isOpenSensorSDK)
                return "";
            return SensorsDataAPI.sharedInstance().getAnonymousId();

        } catch (Exception e) {
            return "";
        }

    }


    /**
     * 获取当前预置属性.
     *
     * @return 返回当前的预置属性。
     */
    public JSONObject getPresetProperties() {

        // Unlike the String getters here, this returns null when analytics is off or the SDK call
        // fails, so callers must check for null before reading properties from the result.
        try {
            if (!isOpenSensorSDK)
                return null;
            return SensorsDataAPI.sharedInstance().getPresetProperties();
        } catch (Exception e) {
            return null;
        }

    }

    /**
     * 获取公共属性.
     *
     * @return 返回当前的公共属性。
     */
    public String getSuperProperties() {

        try {
            if (!isOpenSensorSDK)
                return "";
            // Serializes the SDK super properties to JSON text, which includes the platformType
            // entry that initSensors registers. Returns "" when analytics is off, or when the call
            // fails, for example if the SDK returns no object to call toString on.
            return SensorsDataAPI.sharedInstance().getSuperProperties().toString();
        } catch (Exception e) {
            return "";
        }

    }

    /**
     * 获取当前用户的 distinctId.
     *
     * @return 获取当前的 distinctId: 如果调用 SDK 接口 identify，在本地会存储 distinctId。
     */
    public String getDistinctId() {

        try {
            if (!isOpenSensorSDK)
                return "";
            // Falls back to "" in the same two cases as getAnonymousId.
            return SensorsDataAPI.sharedInstance().getDistinctId();
        } catch (Exception e) {
            return "";
        }

    }

    public void loginOutSensors() {
    }

    /**
     * clear data.
     *
     * @return this.
     */
    public SensorsUtils clearData() {
        // Replaces the builder with a new empty object rather than removing keys one by one, so
        // nothing from the previous event can leak into the next. It returns this, so an event can
        // be written as one chain that starts here.
        properties = new JSONObject();
        return this;
    }

    public void inRoomEvent(LiveChannelInfo liveChannelInfo, String operateSource, int anchorLevel) {
        try {
            // The anchor level comes from the anchorLevel argument, whereas leaveRoom reads it
            // from liveChannelInfo. is_cartoon is "动画" for animated rooms and "视频" otherwise. A
            // null liveChannelInfo throws inside the chain; the exception is caught and printed,
            // and no inRoom event is sent.
            clearData()
                    .addValue(CONSTANTS.FID_OPERATE_SOURCE, operateSource)
                    .addValue(CONSTANTS.FID_ROOM_NAME, liveChannelInfo.getCname())//房间名称
                    .addValue(CONSTANTS.FID_ROOM_ID, liveChannelInfo.getFengyuncid())//房间ID
                    .addValue(CONSTANTS.FID_ANCHOR_ID, liveChannelInfo.get_id())//主播ID
                    .addValue(CONSTANTS.FID_IS_CARTOON, liveChannelInfo.isAnimated() ? "动画" : "视频")//是否为动画
                    .addValue(CONSTANTS.FID_ANCHOR_NICK_NAME, liveChannelInfo.getUname())//主播昵称
                    .addValue(CONSTANTS.FID_ANCHOR_LEVEL, anchorLevel)
                    .addValue(CONSTANTS.FID_ANCHOR_TYPE, liveChannelInfo.getMoyuntype())//主播类别
                    .addValue(CONSTANTS.FID_ANCHOR_LABEL, liveChannelInfo.getMatchtype())//主播标签
                    .addValue(CONSTANTS.FID_IS_FOLLOW_ANCHOR, liveChannelInfo.isIsFavorite())//主播是否被关注
                    .trackChannelEvent(CONSTANTS.EN_INROOM);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void leaveRoom(LiveChannelInfo liveChannelInfo, String operateSource, long backMillis) {
        try {
            // Integer division turns milliseconds into whole seconds and drops the remainder. For
            // example, 65,999 ms becomes 65, so any stay shorter than one second is reported as 0.
            backMillis = backMillis / 1000;
            // Sends the room and anchor fields that inRoomEvent sends, except the room name and
            // is_cartoon, plus the duration computed above. A null liveChannelInfo is caught and
            // printed, and nothing is sent.
            clearData()
                    .addValue(CONSTANTS.FID_OPERATE_SOURCE, operateSource)
                    .addValue(CONSTANTS.FID_ROOM_ID, liveChannelInfo.getFengyuncid())//房间ID
                    .addValue(CONSTANTS.FID_ANCHOR_ID, liveChannelInfo.get_id())//主播ID
                    .addValue(CONSTANTS.FID_ANCHOR_NICK_NAME, liveChannelInfo.getUname())//主播昵称
                    .addValue(CONSTANTS.FID_ANCHOR_LEVEL, liveChannelInfo.getAnchorLevel()) // 主播等级
                    .addValue(CONSTANTS.FID_ANCHOR_TYPE, liveChannelInfo.getMoyuntype())//主播类别
                    .addValue(CONSTANTS.FID_ANCHOR_LABEL, liveChannelInfo.getMatchtype())//主播标签
                    .addValue(CONSTANTS.FID_DURATION, backMillis)//停留时长（秒）
                    .addValue(CONSTANTS.FID_IS_FOLLOW_ANCHOR, liveChannelInfo.isIsFavorite())//主播是否被关注
                    .trackChannelEvent(CONSTANTS.EN_LEAVEROOM);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void profileSet(Context mContext) {
        try {
            // Only logged-in users get profile attributes. Anonymous sessions return before any
            // JSON is built or any SDK call is made.
            if (!AccountUtil.instance().isUserLogin()) {
                return;
            }
            // This local object shares its name with the field and hides it, so building the
            // profile leaves the shared event builder untouched. An event being assembled
            // elsewhere is not disturbed.
            JSONObject properties = new JSONObject();
            properties.put(CONSTANTS.FID_NICK_NAME, AccountUtil.instance().getUname());//昵称
            properties.put(CONSTANTS.FID_USER_TYPE, AccountUtil.instance().isAnchorAccount() ? CONSTANTS.FV_USER_ANCHOR : CONSTANTS.FV_USER_NORMAL);//用户类型
            properties.put(CONSTANTS.FID_USER_VIP_LEVEL, AccountUtil.instance().getNobleLevel());//用户贵族等级
            properties.put(CONSTANTS.FID_USER_LEVEL, AccountUtil.instance().getUserLevel());//用户等级
            // Here the anchor_ID key carries the current user's own id, whether that account is an
            // anchor or a normal user.
            properties.put(CONSTANTS.FID_ANCHOR_ID, AccountUtil.instance().getU_id());//主播ID
            properties.put(CONSTANTS.FID_PHONE, AccountUtil.instance().getUserBindPhoneNum());//手机号
            properties.put(CONSTANTS.FID_ACCOUNT_BALANCE, AccountUtil.instance().getUserBalance());//用户余额
            properties.put(CONSTANTS.FID_REWARD_COINS, AccountUtil.instance().getZyIcon());
            // Stored by the SDK as user profile attributes rather than as an event. The call does
            // not go through trackChannelEvent and its switch check.
            SensorsDataAPI.sharedInstance().profileSet(properties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * add key and value.
     *
     * @param key
     * @param value
     * @return
     */
    public SensorsUtils addValue(String key, Object value) {
        // Recreates the builder if it is null, so a chain never fails for want of an object, even
        // if clearData was skipped.
        if (properties == null) properties = new JSONObject();
        try {
            // JSONObject.put replaces any earlier value under the same key. With a null value it
            // removes the key, so a null argument leaves the property out of the event rather than
            // sending null. A JSONException, for example from a NaN or infinite number, is
            // printed, and the chain goes on without that key.
            properties.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return this;
    }

    /**
     * 登录事件反馈.
     *
     * @param loginWay    登录方式
     * @param isSuccess   是否成功
     * @param account     账号，非空时才上报
     * @param errorReason 失败原因，非空时才上报
     */
    public void loginEvent(String loginWay, boolean isSuccess, String account, String errorReason) {
        if (!isOpenEventFeedBack)
            return;
        // Both outcomes use the single event name loginSuccess, and is_success tells them apart.
        // fail_reason and account are added only when non-empty, so a successful login reported
        // without a reason carries no fail_reason key.
        clearData().addValue(CONSTANTS.FID_LOGIN_METHOD, loginWay)
                .addValue(CONSTANTS.FID_IS_SUCCESS, isSuccess);
        if (!TextUtils.isEmpty(errorReason))
            addValue(CONSTANTS.FID_FAIL_REASON, errorReason);
        if (!TextUtils.isEmpty(account))
            addValue(CONSTANTS.FID_ACCOUNT, account);
        trackChannelEvent(CONSTANTS.EN_LOGIN_SUCCESS);
    }

    /**
     * 登录按钮点击事件反馈.
     *
     * @param loginWay 登录方式
     * @param pageName 页面名称
     */
    public void loginClickEvent(String loginWay, String pageName) {
        try {
            if (!isOpenEventFeedBack) {
                return;
            }
            // Sends the login method, the APP_CLICK type and the page name. No account and no
            // success flag are part of this event.
            clearData().addValue(CONSTANTS.FID_LOGIN_METHOD, loginWay)
                    .addValue(CONSTANTS.FID_EVENT_TYPE, CONSTANTS.FV_EVENTA_TYPE)
                    .addValue(CONSTANTS.FID_PAGEA_NAME, pageName);
            trackChannelEvent(CONSTANTS.EN_LOGIN_BUTTON_CLICK);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * APP登录结果
     *
     * @param isQuickLogin 是否一键登录
     * @param isSuccess    是否成功
     * @param errorReason  失败原因
     * @param loginWay     登录方式
     * @param pageName     页面名称
     */
    public void loginResultApp(boolean isQuickLogin, boolean isSuccess, String errorReason, String loginWay, String pageName) {
        try {
            if (!isOpenEventFeedBack) {
                return;
            }
            // Unlike loginEvent, this always writes fail_reason. A null errorReason removes the
            // key through JSONObject.put, while an empty string is sent as an empty value.
            // quick_Login is a literal key that is not declared in CONSTANTS.
            clearData().addValue(CONSTANTS.FID_LOGIN_METHOD, loginWay)
                    .addValue("quick_Login", isQuickLogin)
                    .addValue(CONSTANTS.FID_IS_SUCCESS, isSuccess)
                    .addValue(CONSTANTS.FID_FAIL_REASON, errorReason)
                    .addValue(CONSTANTS.FID_PAGEA_NAME, pageName)
                    .addValue(CONSTANTS.FID_EVENT_TYPE, "APP_PAGE");
            trackChannelEvent(CONSTANTS.EN_LOGIN_RESULT_APP);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 注册点击事件反馈.
     *
     * @param account  账号
     * @param pageName 页面名称
     */
    public void registerClickEvent(String account, String pageName) {
        try {
            if (!isOpenEventFeedBack)
                return;
            // The registration method is always the phone-number value "手机号"; the caller cannot
            // choose it. The account text is sent as given, with no emptiness check.
            clearData().addValue(CONSTANTS.FID_ACCOUNT, account)
                    .addValue(CONSTANTS.FID_REGISTER_METHOD, CONSTANTS.FV_REGISTER_PHONE)
                    .addValue(CONSTANTS.FID_EVENT_TYPE, CONSTANTS.FV_EVENTA_TYPE)
                    .addValue(CONSTANTS.FID_PAGEA_NAME, pageName);
            trackChannelEvent(CONSTANTS.EN_REGISTER_BUTTON_CLICK);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 注册事件反馈.
     *
     * @param account     账号
     * @param isSuccess   是否成功
     * @param errorReason 失败原因，非空时才上报
     */
    public void registerEvent(String account, boolean isSuccess, String errorReason) {
        try {
            if (!isOpenEventFeedBack)
                return;
            // Uses the same fixed registration method as registerClickEvent. fail_reason is added
            // only for a non-empty errorReason, so successful registrations carry no such key.
            clearData().addValue(CONSTANTS.FID_ACCOUNT, account)
                    .addValue(CONSTANTS.FID_REGISTER_METHOD, CONSTANTS.FV_REGISTER_PHONE)
                    .addValue(CONSTANTS.FID_IS_SUCCESS, isSuccess);
            if (!TextUtils.isEmpty(errorReason))
                addValue(CONSTANTS.FID_FAIL_REASON, errorReason);
            trackChannelEvent(CONSTANTS.EN_REGISTER_SUCCESS);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 点击充值事件反馈.
     *
     * @param operateSource 操作来源
     * @param pageName      充值操作页
     */
    public void rechargeClickEvent(String operateSource, String pageName) {
        try {
            // This method and the other event methods that follow skip the isOpenEventFeedBack
            // check. Only the send switch inside trackChannelEvent applies to them.
            clearData().addValue(CONSTANTS.FID_EVENT_TYPE, CONSTANTS.FV_EVENTA_TYPE)
                    .addValue(CONSTANTS.FID_PAGEA_NAME, pageName)
                    .addValue(CONSTANTS.FID_OPERATE_SOURCE, operateSource);
            trackChannelEvent(CONSTANTS.EN_RECHARGE_CLICK);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取验证码点击事件反馈.
     *
     * @param serviceType 业务类型
     * @param phone       手机号
     * @param pageName    页面名称
     */
    public void getCodeClickEvent(String serviceType, String phone, String pageName) {
        try {
            // The phone number goes under the generic account key, the same key that the login and
            // register events use for account text.
            clearData().addValue(CONSTANTS.FID_EVENT_TYPE, CONSTANTS.FV_EVENTA_TYPE)
                    .addValue(CONSTANTS.FID_PAGEA_NAME, pageName)
                    .addValue(CONSTANTS.FID_SERVICE_TYPE, serviceType)
                    .addValue(CONSTANTS.FID_ACCOUNT, phone);
            trackChannelEvent(CONSTANTS.EN_GET_CODE);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 获取验证码事件反馈.
     *
     * @param serviceType 业务类型
     * @param isSuccess   是否成功
     * @param errorReason 失败原因，非空时才上报
     */
    public void getCodeEvent(String serviceType, boolean isSuccess, String errorReason) {
        try {
            if (!isOpenEventFeedBack) {
                return;
            }
            // The service type is reported alongside the result. The failure reason is written
            // only when it is non-empty, so successful results carry no fail_reason key.
            clearData()
                    .addValue(CONSTANTS.FID_SERVICE_TYPE, serviceType)
                    .addValue(CONSTANTS.FID_IS_SUCCESS, isSuccess);
            if (!TextUtils.isEmpty(errorReason)) {
                addValue(CONSTANTS.FID_FAIL_REASON, errorReason);
            }
            trackChannelEvent(CONSTANTS.EN_GET_CODE_RESULT);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 礼物按钮点击事件.
     *
     * @param pageName 页面名称
     */
    public void giftButtonClickEvent(LiveChannelInfo liveChannelInfo, ZYTVGift gift, String pageName) {
        try {
            // Room fields are read from liveChannelInfo and gift fields from gift. If either is
            // null, the chain throws before trackChannelEvent, the error is printed, and no event
            // is sent.
            clearData().addValue(CONSTANTS.FID_EVENT_TYPE, CONSTANTS.FV_EVENTA_TYPE)
                    .addValue(CONSTANTS.FID_PAGEA_NAME, pageName)
                    .addValue(CONSTANTS.FID_ROOM_ID, liveChannelInfo.getFengyuncid())
                    .addValue(CONSTANTS.FID_ANCHOR_ID, liveChannelInfo.get_id())
                    .addValue(CONSTANTS.FID_ANCHOR_NICK_NAME, liveChannelInfo.getUname())
                    .addValue(CONSTANTS.FID_ANCHOR_TYPE, liveChannelInfo.getMoyuntype())
                    .addValue(CONSTANTS.FID_ANCHOR_LABEL, liveChannelInfo.getMatchtype())
                    .addValue(CONSTANTS.FID_GIFT_TYPE, gift.getType())
                    .addValue(CONSTANTS.FID_GIFT_NAME, gift.getGiftName())
                    .addValue(CONSTANTS.FID_IS_FOLLOW_ANCHOR, liveChannelInfo.isIsFavorite());

            trackChannelEvent(CONSTANTS.EN_GIFT_BUTTON_CLICK);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 核心按钮点击事件.
     *
     * @param firstBtnName  一级按钮名
     * @param secondBtnName 二级按钮名的字符串资源ID
     */
    public void coreButtonClickEvent(String firstBtnName, int secondBtnName) {
        // The resource lookup runs outside any try block, so an unknown resource id throws from
        // here to the caller instead of being printed.
        coreButtonClickEvent(firstBtnName, getString(secondBtnName));
    }

    public static final String getString(int resourceId) {
        // Resolves the string resource through the application object, so callers need no Context
        // of their own and can call it statically.
        return "" + ZYTVApplication.instance.getString(resourceId);
    }

    /**
     * 核心按钮点击事件.
     *
     * @param firstBtnName  一级按钮名
     * @param secondBtnName 二级按钮名
     */
    public void coreButtonClickEvent(String firstBtnName, String secondBtnName) {
        try {
            // Sends only the two button names, with no event_type or page name.
            clearData()
                    .addValue(CONSTANTS.FID_FIRST_BUTTON_NAME, firstBtnName)
                    .addValue(CONSTANTS.FID_SECOND_BUTTON_NAME, secondBtnName);
            trackChannelEvent(CONSTANTS.EN_CORE_BUTTON_CLICK);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 直播间关注点击事件，仅在操作来源为直播间时上报.
     *
     * @param operateSource 操作来源
     * @param operationType 操作类型
     * @param pageName      页面名称
     */
    public void followClickEvent(LiveChannelInfo liveChannelInfo, String operateSource, String operationType, String pageName) {

        try {
            // Only the exact text "直播间" passes this check, the same text as
            // CONSTANTS.FV_LIVE_ROOM. A null or any other source returns without touching the
            // builder. Calling equals on the literal keeps a null operateSource from throwing.
            if (!"直播间".equals(operateSource)) {
                return;
            }
            clearData()
                    .addValue(CONSTANTS.FID_EVENT_TYPE, CONSTANTS.FV_EVENTA_TYPE)
                    .addValue(CONSTANTS.FID_PAGEA_NAME, pageName)
                    .addValue(CONSTANTS.FID_ROOM_ID, liveChannelInfo.getFengyuncid())
                    .addValue(CONSTANTS.FID_ANCHOR_ID, liveChannelInfo.get_id())
                    .addValue(CONSTANTS.FID_ANCHOR_NICK_NAME, liveChannelInfo.getUname())
                    .addValue(CONSTANTS.FID_OPERATE_SOURCE, operateSource)
                    .addValue(CONSTANTS.FID_ANCHOR_LABEL, liveChannelInfo.getMatchtype())
                    .addValue(CONSTANTS.FID_ANCHOR_TYPE, liveChannelInfo.getMoyuntype())
                    .addValue(CONSTANTS.FID_OPERATION_TYPE, operationType);
            trackChannelEvent(CONSTANTS.EN_FOLLOW);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 直播间关注点击事件，仅在操作来源为直播间时上报.
     *
     * @param operateSource 操作来源
     * @param operationType 操作类型
     * @param pageName      页面名称
     */
    public void followClickEvent(ZYChannel liveChannelInfo, String operateSource, String operationType, String pageName) {

        try {

            // Uses the same source filter as the LiveChannelInfo overload. Here the room id,
            // anchor id, nickname, label and type come from ZYChannel's cid, uid, anchor, type and
            // moyun type getters.
            if (!"直播间".equals(operateSource)) {
                return;
            }

            clearData()
                    .addValue(CONSTANTS.FID_EVENT_TYPE, CONSTANTS.FV_EVENTA_TYPE)
                    .addValue(CONSTANTS.FID_PAGEA_NAME, pageName)
                    .addValue(CONSTANTS.FID_ROOM_ID, liveChannelInfo.getCid())
                    .addValue(CONSTANTS.FID_ANCHOR_ID, liveChannelInfo.getUid())
                    .addValue(CONSTANTS.FID_ANCHOR_NICK_NAME, liveChannelInfo.getAnchor())
                    .addValue(CONSTANTS.FID_OPERATE_SOURCE, operateSource)
                    .addValue(CONSTANTS.FID_ANCHOR_LABEL, liveChannelInfo.getType())
                    .addValue(CONSTANTS.FID_ANCHOR_TYPE, liveChannelInfo.getMoyunType())
                    .addValue(CONSTANTS.FID_OPERATION_TYPE, operationType);

            trackChannelEvent(CONSTANTS.EN_FOLLOW);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 直播间关注点击事件，仅在操作来源为直播间时上报.
     *
     * @param operateSource 操作来源
     * @param operationType 操作类型
     * @param pageName      页面名称
     */
    public void followClickEvent(ChannelInfoEntity liveChannelInfo, String operateSource, String operationType, String pageName) {
        try {

            // Uses the same source filter again. ChannelInfoEntity supplies only an id and uname,
            // so this follow event has no room id and no anchor label or type.
            if (!"直播间".equals(operateSource)) {
                return;
            }
            clearData()
                    .addValue(CONSTANTS.FID_EVENT_TYPE, CONSTANTS.FV_EVENTA_TYPE)
                    .addValue(CONSTANTS.FID_PAGEA_NAME, pageName)
                    .addValue(CONSTANTS.FID_ANCHOR_ID, liveChannelInfo.getId())
                    .addValue(CONSTANTS.FID_ANCHOR_NICK_NAME, liveChannelInfo.getUname())
                    .addValue(CONSTANTS.FID_OPERATE_SOURCE, operateSource)
                    .addValue(CONSTANTS.FID_OPERATION_TYPE, operationType);
            trackChannelEvent(CONSTANTS.EN_FOLLOW);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 关注点击事件.
     *
     * @param operateSource 操作来源
     * @param operationType 操作类型
     * @param pageName      页面名称
     */
    public void followClickEvent(ZYAnchorEntity liveChannelInfo, String operateSource, String operationType, String pageName) {

        try {
            // Unlike the other three overloads, this one has no source filter, so follows from any
            // screen are reported under the same follow event name, with only the anchor uid and
            // uname from ZYAnchorEntity.
            clearData()
                    .addValue(CONSTANTS.FID_EVENT_TYPE, CONSTANTS.FV_EVENTA_TYPE)
                    .addValue(CONSTANTS.FID_PAGEA_NAME, pageName)
                    .addValue(CONSTANTS.FID_ANCHOR_ID, liveChannelInfo.getUid())
                    .addValue(CONSTANTS.FID_ANCHOR_NICK_NAME, liveChannelInfo.getUname())
                    .addValue(CONSTANTS.FID_OPERATE_SOURCE, operateSource)
                    .addValue(CONSTANTS.FID_OPERATION_TYPE, operationType);
            trackChannelEvent(CONSTANTS.EN_FOLLOW);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 关注社区
     *
     * @param userId        人员id
     * @param userLevel     用户等级
     * @param nickName      昵称
     * @param followType    关注类型
     * @param operateSource 操作来源
     */
    public void communityFollowClickEvent(String userId, int userLevel, String nickName, boolean followType, String operateSource) {
        try {
            // followType is sent here as a boolean, while communityLikeEvent writes a String under
            // the same followType key.
            clearData()
                    .addValue(CONSTANTS.FID_OPERATE_SOURCE, operateSource)
                    .addValue(CONSTANTS.FID_USER_ID, userId)
                    .addValue(CONSTANTS.FID_USER_LEVEL, userLevel)
                    .addValue(CONSTANTS.FID_NICK_NAME, nickName)
                    .addValue(CONSTANTS.FID_FOLLOW_TYPE, followType);
            trackChannelEvent(CONSTANTS.EN_FOLLOW_Click);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 分享
     *
     * @param dynamicInfo 动态实体
     * @param sendComment 分享方式
     */
    public void communityShareEvent(DynamicInfo dynamicInfo, String sendComment) {
        try {
            // The share, comment and like methods send the same six dynamic fields from
            // DynamicInfo; they differ only in their first key and their event name. A null
            // dynamicInfo throws inside the chain, is caught and printed, and nothing is sent.
            clearData()
                    .addValue(CONSTANTS.FID_SHARE_TYPE, sendComment)// 转发类型
                    .addValue(CONSTANTS.FID_DYNAMIC_MATCH_TYPE, dynamicInfo.getMatchType())//对应的游戏类型
                    .addValue(CONSTANTS.FID_DYNAMIC_TITLE, dynamicInfo.getTitle())
                    .addValue(CONSTANTS.FID_DYNAMIC_ID, dynamicInfo.getId())
                    .addValue(CONSTANTS.FID_USER_ID, dynamicInfo.getUid())
                    .addValue(CONSTANTS.FID_USER_LEVEL, dynamicInfo.getUserLevel())
                    .addValue(CONSTANTS.FID_NICK_NAME, dynamicInfo.getUname());
            trackChannelEvent(CONSTANTS.EN_COMMUNITY_SHARE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 评论
     *
     * @param dynamicInfo 动态实体
     * @param sendComment 上报为分享方式的值
     */
    public void communityCommentEvent(DynamicInfo dynamicInfo, String sendComment) {
        try {
            // Sends the same fields as communityShareEvent, including the share_type key, which
            // here carries sendComment. Only the event name, communityComment, differs.
            clearData()
                    .addValue(CONSTANTS.FID_SHARE_TYPE, sendComment)// 转发类型
                    .addValue(CONSTANTS.FID_DYNAMIC_MATCH_TYPE, dynamicInfo.getMatchType())//对应的游戏类型
                    .addValue(CONSTANTS.FID_DYNAMIC_TITLE, dynamicInfo.getTitle())
                    .addValue(CONSTANTS.FID_DYNAMIC_ID, dynamicInfo.getId())
                    .addValue(CONSTANTS.FID_USER_ID, dynamicInfo.getUid())
                    .addValue(CONSTANTS.FID_USER_LEVEL, dynamicInfo.getUserLevel())
                    .addValue(CONSTANTS.FID_NICK_NAME, dynamicInfo.getUname());
            trackChannelEvent(CONSTANTS.EN_COMMUNITY_COMMENT);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 点赞动态
     *
     * @param dynamicInfo 动态实体
     * @param followType  关注类型
     */
    public void communityLikeEvent(DynamicInfo dynamicInfo, String followType) {
        try {
            // Writes followType as a String under the followType key, together with the same
            // dynamic fields as the share and comment events.
            clearData()
                    .addValue(CONSTANTS.FID_FOLLOW_TYPE, followType)// 关注类型
                    .addValue(CONSTANTS.FID_DYNAMIC_MATCH_TYPE, dynamicInfo.getMatchType())// 对应的游戏类型
                    .addValue(CONSTANTS.FID_DYNAMIC_TITLE, dynamicInfo.getTitle())
                    .addValue(CONSTANTS.FID_DYNAMIC_ID, dynamicInfo.getId())// 动态id
                    .addValue(CONSTANTS.FID_USER_ID, dynamicInfo.getUid())
                    .addValue(CONSTANTS.FID_USER_LEVEL, dynamicInfo.getUserLevel())
                    .addValue(CONSTANTS.FID_NICK_NAME, dynamicInfo.getUname());
            trackChannelEvent(CONSTANTS.EN_COMMUNITY_LIKE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 搜索按钮 点击事件.
     *
     * @param pageName 页面名称
     */
    public void searchColumClickEvent(String pageName) {
        try {
            // Sends only the click type and the page where search was tapped.
            clearData()
                    .addValue(CONSTANTS.FID_EVENT_TYPE, CONSTANTS.FV_EVENTA_TYPE)
                    .addValue(CONSTANTS.FID_PAGEA_NAME, pageName);
            trackChannelEvent(CONSTANTS.EN_SEARCH_COLUM_CLICK);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 开播点击事件.
     *
     * @param operateSource 未使用，操作来源固定为首页直播按钮
     * @param pageName      页面名称
     * @param startWay      上报为用户类型
     */
    public void startClickLiveEvent(String operateSource, String pageName, String startWay) {
        try {
            // Room id and anchor id both take the logged-in user's id. The operate source is
            // always "首页-直播按钮", and startWay is sent under the user_type key.
            clearData()
                    .addValue(CONSTANTS.FID_EVENT_TYPE, CONSTANTS.FV_EVENTA_TYPE)
                    .addValue(CONSTANTS.FID_PAGEA_NAME, pageName)
                    .addValue(CONSTANTS.FID_ROOM_ID, AccountUtil.instance().getU_id())
                    .addValue(CONSTANTS.FID_ANCHOR_ID, AccountUtil.instance().getU_id())
                    .addValue(CONSTANTS.FID_ANCHOR_NICK_NAME, AccountUtil.instance().getUname())
                    .addValue(CONSTANTS.FID_ANCHOR_LEVEL, AccountUtil.instance().getAnchorLevel())
                    .addValue(CONSTANTS.FID_OPERATE_SOURCE, "首页-直播按钮")
                    .addValue(CONSTANTS.FID_USER_TYPE, startWay);
            trackChannelEvent(CONSTANTS.EN_START_CLICK_LIVE);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 填写直播内容点击事件.
     *
     * @param roomName   直播房间名称
     * @param anchorType 主播类型
     * @param liveScreen 直播屏幕
     * @param pageName   操作页名称
     */
    public void writeLiveContentClickEvent(String roomName, String anchorType, String liveScreen, String pageName) {
        try {
            // live_way is always "手机", the value of CONSTANTS.FV_PHONE. The room name, anchor type
            // and screen orientation come straight from the arguments.
            clearData()
                    .addValue(CONSTANTS.FID_EVENT_TYPE, CONSTANTS.FV_EVENTA_TYPE)
                    .addValue(CONSTANTS.FID_PAGEA_NAME, pageName)
                    .addValue(CONSTANTS.FID_ROOM_NAME, roomName)
                    .addValue(CONSTANTS.FID_ANCHOR_TYPE, anchorType)
                    .addValue(CONSTANTS.FID_LIVE_WAY, CONSTANTS.FV_PHONE)
                    .addValue(CONSTANTS.FID_LIVE_SCREEN, liveScreen);
            trackChannelEvent(CONSTANTS.EN_WRITE_LIVE_CONTENT);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 弹幕点击事件反馈.
     *
     * @param isTure   是否为真人弹幕
     * @param pageName 弹幕发送的位置所在页面名称
     */
    public void barrageSendClickEvent(Context mContext, LiveChannelInfo liveChannelInfo, String content, String pageName, int isTure) {

        try {
            // The counter call runs only for non-empty content, and it has its own try block, so a
            // failure there does not stop the analytics event below. The analytics event is sent
            // even when the content is empty.
            if (!TextUtils.isEmpty(content)) {
                UmengUtil.danmuCount(mContext, liveChannelInfo.get_id());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // barrageType is written twice, and the second put replaces the first, so the value
            // sent depends only on the current noble level: level 3 gives "贵族弹幕" and level 0 gives
            // "颜色弹幕". is_true carries the isTure int unchanged.
            clearData()
                    .addValue(CONSTANTS.FID_EVENT_TYPE, CONSTANTS.FV_EVENTA_TYPE)
                    .addValue(CONSTANTS.FID_PAGEA_NAME, pageName)
                    .addValue(CONSTANTS.FID_ROOM_ID, liveChannelInfo.getFengyuncid())
                    .addValue(CONSTANTS.FID_ANCHOR_ID, liveChannelInfo.get_id())
                    .addValue(CONSTANTS.FID_ROOM_NAME, liveChannelInfo.getCname())
                    .addValue(CONSTANTS.FID_ANCHOR_NICK_NAME, liveChannelInfo.getUname())
                    .addValue(CONSTANTS.FID_ANCHOR_LEVEL, liveChannelInfo.getAnchorLevel())
                    .addValue(CONSTANTS.FID_ANCHOR_LABEL, liveChannelInfo.getMatchtype())
                    .addValue(CONSTANTS.FID_ANCHOR_TYPE, liveChannelInfo.getMoyuntype())
                    .addValue(CONSTANTS.FID_IS_FOLLOW_ANCHOR, liveChannelInfo.isIsFavorite())
                    .addValue(CONSTANTS.FID_BARRAGE_TYPE, "")
                    .addValue("is_true", isTure)
                    .addValue(CONSTANTS.FID_BARRAGE_TYPE, AccountUtil.instance().getNobleLevel() > 0 ? "贵族弹幕" : "颜色弹幕");
            trackChannelEvent(CONSTANTS.EN_BARRAGE_SEND);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 主播发起砸蛋游戏点击事件反馈.
     *
     * @param anchorType  主播类型
     * @param anchorLabel 主播标签
     * @param pageName    操作页
     */
    public void anchorStartEggGameClickEvent(String anchorType, String anchorLabel, String pageName) {
        try {
            // Returns without reporting when AccountUtil has no user info, because the anchor
            // fields below are read from the current account.
            if (AccountUtil.instance().getUserInfo() == null) {
                return;
            }
            // Room id and anchor id are both the current user's id. The label and type come from
            // the arguments.
            clearData()
                    .addValue(CONSTANTS.FID_EVENT_TYPE, CONSTANTS.FV_EVENTA_TYPE)
                    .addValue(CONSTANTS.FID_PAGEA_NAME, pageName)
                    .addValue(CONSTANTS.FID_ROOM_ID, AccountUtil.instance().getU_id())
                    .addValue(CONSTANTS.FID_ANCHOR_ID, AccountUtil.instance().getU_id())
                    .addValue(CONSTANTS.FID_ANCHOR_NICK_NAME, AccountUtil.instance().getUname())
                    .addValue(CONSTANTS.FID_ANCHOR_LABEL, anchorLabel)
                    .addValue(CONSTANTS.FID_ANCHOR_TYPE, anchorType);
            trackChannelEvent(CONSTANTS.EN_ANCHOR_START_EGG_GAME);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 直播间直播中页开启桶数点击事件反馈.
     *
     * @param anchorId    上报为房间ID
     * @param anchorType  主播类型
     * @param anchorLabel 主播标签
     * @param pageName    操作页
     */
    public void startBarrelClickEvent(String anchorId, String anchorType, String anchorLabel, String pageName) {
        try {
            // Uses the same account guard as the egg-game event. Here anchorId fills the room id,
            // while the anchor id is the current user's id.
            if (AccountUtil.instance().getUserInfo() == null) {
                return;
            }
            clearData()
                    .addValue(CONSTANTS.FID_EVENT_TYPE, CONSTANTS.FV_EVENTA_TYPE)
                    .addValue(CONSTANTS.FID_PAGEA_NAME, pageName)
                    .addValue(CONSTANTS.FID_ROOM_ID, anchorId)
                    .addValue(CONSTANTS.FID_ANCHOR_ID, AccountUtil.instance().getU_id())
                    .addValue(CONSTANTS.FID_ANCHOR_NICK_NAME, AccountUtil.instance().getUname())
                    .addValue(CONSTANTS.FID_ANCHOR_LABEL, anchorLabel)
                    .addValue(CONSTANTS.FID_ANCHOR_TYPE, anchorType);
            trackChannelEvent(CONSTANTS.EN_START_BARREL);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 分享点击事件
     *
     * @param liveChannelInfo
     * @param pageName
     */
    public void shareClickEvent(LiveChannelInfo liveChannelInfo, String pageName) {
        try {
            // Every room and anchor field comes from liveChannelInfo. A null value throws inside
            // the chain, is caught, and no event is sent.
            clearData()
                    .addValue(CONSTANTS.FID_EVENT_TYPE, CONSTANTS.FV_EVENTA_TYPE)
                    .addValue(CONSTANTS.FID_PAGEA_NAME, pageName)
                    .addValue(CONSTANTS.FID_ROOM_ID, liveChannelInfo.getFengyuncid())
                    .addValue(CONSTANTS.FID_ANCHOR_ID, liveChannelInfo.get_id())
                    .addValue(CONSTANTS.FID_ANCHOR_NICK_NAME, liveChannelInfo.getUname())
                    .addValue(CONSTANTS.FID_ROOM_NAME, liveChannelInfo.getCname())
                    .addValue(CONSTANTS.FID_ANCHOR_LABEL, liveChannelInfo.getMatchtype())
                    .addValue(CONSTANTS.FID_ANCHOR_TYPE, liveChannelInfo.getMoyuntype());
            trackChannelEvent(CONSTANTS.EN_SHARE_CLICK);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 分享方式点击事件
     *
     * @param liveChannelInfo
     * @param shareType
     * @param pageName
     */
    public void shareMethodEvent(LiveChannelInfo liveChannelInfo, String shareType, String pageName) {
        try {
            // Sends the same fields as shareClickEvent, plus share_type for the chosen share
            // method.
            clearData()
                    .addValue(CONSTANTS.FID_EVENT_TYPE, CONSTANTS.FV_EVENTA_TYPE)
                    .addValue(CONSTANTS.FID_PAGEA_NAME, pageName)
                    .addValue(CONSTANTS.FID_ROOM_ID, liveChannelInfo.getFengyuncid())
                    .addValue(CONSTANTS.FID_ANCHOR_ID, liveChannelInfo.get_id())
                    .addValue(CONSTANTS.FID_ANCHOR_NICK_NAME, liveChannelInfo.getUname())
                    .addValue(CONSTANTS.FID_ROOM_NAME, liveChannelInfo.getCname())
                    .addValue(CONSTANTS.FID_ANCHOR_LABEL, liveChannelInfo.getMatchtype())
                    .addValue(CONSTANTS.FID_ANCHOR_TYPE, liveChannelInfo.getMoyuntype())
                    .addValue(CONSTANTS.FID_SHARE_TYPE, shareType);
            trackChannelEvent(CONSTANTS.EN_SHARE_METHOD);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 开始实名验证
     *
     * @param fromType 跳转实名验证的方式
     */
    public void realNameAuthClickEvent(String fromType) {
        try {
            // fromType is sent as page_name; there is no separate source key.
            clearData()
                    .addValue(CONSTANTS.FID_EVENT_TYPE, CONSTANTS.FV_EVENTA_TYPE)
                    .addValue(CONSTANTS.FID_PAGEA_NAME, fromType);
            trackChannelEvent(CONSTANTS.EN_START_REAL_NAME_AUTHENTICATION);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 领取新手奖励任务奖励事件反馈.
     *
     * @param price         领取奖励金额
     * @param riceBallNum   饭团数
     * @param taskName      任务名称
     * @param operateSource 操作来源
     * @param pageName      操作页
     */
    public void receiveAwardNewbieTaskEvent(int price, int riceBallNum, String taskName, String operateSource, String pageName) {
        try {
            // price_num and rice_ball_num are literal keys that are not declared in CONSTANTS. The
            // daily-task variant below sends only rice_ball_num.
            clearData()
                    .addValue(CONSTANTS.FID_EVENT_TYPE, CONSTANTS.FV_EVENTA_TYPE)
                    .addValue(CONSTANTS.FID_PAGEA_NAME, pageName)
                    .addValue("price_num", price)
                    .addValue("rice_ball_num", riceBallNum)
                    .addValue(CONSTANTS.FID_TASK_NAME, taskName)
                    .addValue(CONSTANTS.FID_OPERATE_SOURCE, operateSource);
            trackChannelEvent(CONSTANTS.EN_RECEIVE_AWARD_NEWBIE_TASK);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 领取每日奖励任务奖励事件反馈.
     *
     * @param riceBallNum   饭团数
     * @param taskName      任务名称
     * @param operateSource 操作来源
     * @param pageName      操作页
     */
    public void receiveAwardDailyTaskEvent(int riceBallNum, String taskName, String operateSource, String pageName) {
        try {
            // Sends the same fields as the newbie-task event, minus price_num.
            clearData()
                    .addValue(CONSTANTS.FID_EVENT_TYPE, CONSTANTS.FV_EVENTA_TYPE)
                    .addValue(CONSTANTS.FID_PAGEA_NAME, pageName)
                    .addValue("rice_ball_num", riceBallNum)
                    .addValue(CONSTANTS.FID_TASK_NAME, taskName)
                    .addValue(CONSTANTS.FID_OPERATE_SOURCE, operateSource);
            trackChannelEvent(CONSTANTS.EN_RECEIVE_AWARD_DAILY_TASK);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 神策webview的事件
     *
     * @param webView
     */
    public void webViewEvent(WebView webView) {
        try {
            // Passes the WebView directly to the SDK, without using the builder or checking the
            // send switch, so this call is made even when isOpenSensorSDK is false. Any exception
            // is printed.
            SensorsDataAPI.sharedInstance().showUpWebView(webView, false, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 装入背包
     *
     * @param zyChannel
     */
    public void putInBagEvent(ZYChannel zyChannel) {
        try {
            // Room id and anchor id are both set from zyChannel.getUid(), and no event_type key is
            // added. A null zyChannel is caught and nothing is sent.
            clearData().addValue(CONSTANTS.FID_ROOM_ID, zyChannel.getUid())
                    .addValue(CONSTANTS.FID_ANCHOR_ID, zyChannel.getUid())
                    .addValue(CONSTANTS.FID_ANCHOR_NICK_NAME, zyChannel.getAnchor())
                    .addValue(CONSTANTS.FID_ANCHOR_LABEL, zyChannel.getType())
                    .addValue(CONSTANTS.FID_ANCHOR_TYPE, zyChannel.getMoyunType())
                    .trackChannelEvent(CONSTANTS.EN_PUINBAG);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 直接送出礼物
     *
     * @param zyChannel
     */
    public void sendOutGiftEvent(ZYChannel zyChannel) {
        try {
            // Sends the same properties as putInBagEvent, under the sendoutGift event name.
            clearData().addValue(CONSTANTS.FID_ROOM_ID, zyChannel.getUid())
                    .addValue(CONSTANTS.FID_ANCHOR_ID, zyChannel.getUid())
                    .addValue(CONSTANTS.FID_ANCHOR_NICK_NAME, zyChannel.getAnchor())
                    .addValue(CONSTANTS.FID_ANCHOR_LABEL, zyChannel.getType())
                    .addValue(CONSTANTS.FID_ANCHOR_TYPE, zyChannel.getMoyunType())
                    .trackChannelEvent(CONSTANTS.EN_SEND_OUT_GIFT);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * @param eventName     操作名称
     * @param operateSource 操作来源
     * @doc 活动模块的点击事件
     */
    public void activeClickEvent(String eventName, String operateSource) {
        try {
            // Both the event name and the source must be non-empty; otherwise nothing is sent and
            // the builder is left as it was. The caller picks the event name, so any string can be
            // sent, not only the CONSTANTS entries.
            if (TextUtils.isEmpty(eventName)) {
                return;
            }
            if (TextUtils.isEmpty(operateSource)) {
                return;
            }
            clearData().addValue(CONSTANTS.FID_OPERATE_SOURCE, operateSource)
                    .trackChannelEvent(eventName);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * @param anchorId         主播ID
     * @param roomId           直播间房间号
     * @param anchorNickName   主播昵称
     * @param anchorAuthType   运营类型
     * @param anchorGameType   主播游戏标签
     * @param contentPageName  内容页名称
     * @doc 直播间页面显示的事件
     */
    public void livingPageShow(String anchorId, String roomId, String anchorNickName, String anchorAuthType, String anchorGameType, String contentPageName) {
        try {
            // Marks the event as a page display with event_type "APP_PAGE". Every value comes from
            // the arguments, and none from AccountUtil or an entity.
            clearData().addValue(CONSTANTS.FID_ROOM_ID, roomId)
                    .addValue(CONSTANTS.FID_ANCHOR_ID, anchorId)
                    .addValue(CONSTANTS.FID_ANCHOR_NICK_NAME, anchorNickName)
                    .addValue(CONSTANTS.FID_ANCHOR_TYPE, anchorAuthType)
                    .addValue(CONSTANTS.FID_ANCHOR_LABEL, anchorGameType)
                    .addValue(CONSTANTS.FID_PAGEA_NAME, contentPageName)
                    .addValue(CONSTANTS.FID_EVENT_TYPE, "APP_PAGE")
                    .trackChannelEvent(CONSTANTS.EN_LIVE_PAGE_SHOW);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * @param winUrl       浮窗跳转链接
     * @param activityId   活动ID
     * @param activityName 活动名称
     * @param position     页面名称
     * @doc 首页浮窗点击事件
     */
    public void floatWinClick(String winUrl, String activityId, String activityName, String position) {
        try {
            // win_url, activity_id and activity_name are literal keys. popShow sends the same keys
            // under a different event name.
            clearData().addValue(CONSTANTS.FID_EVENT_TYPE, CONSTANTS.FV_EVENTA_TYPE)
                    .addValue(CONSTANTS.FID_PAGEA_NAME, position)
                    .addValue("win_url", winUrl)
                    .addValue("activity_id", activityId)
                    .addValue("activity_name", activityName).trackChannelEvent(CONSTANTS.EN_FLOATWINCLICK);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * @param bannerID    Banner ID
     * @param bannerName  Banner名称
     * @param activityRank  活动轮播顺位
     * @param bannerURL   Banner跳转链接
     * @param position    页面名称
     * @doc banner点击事件
     */
    public void bannerClick(String bannerID, String bannerName, int activityRank, String bannerURL, String position) {
        try {
            // activity_rank is the int position of the banner in the carousel. bannerShow sends
            // the same keys with event_type "APP_PAGE".
            clearData().addValue(CONSTANTS.FID_EVENT_TYPE, CONSTANTS.FV_EVENTA_TYPE)
                    .addValue(CONSTANTS.FID_PAGEA_NAME, position)
                    .addValue("banner_id", bannerID)
                    .addValue("banner_name", bannerName)
                    .addValue("activity_rank", activityRank)
                    .addValue("banner_url", bannerURL)
                    .trackChannelEvent(CONSTANTS.EN_BANNERCLICK);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * @param winUrl       弹框跳转链接
     * @param activityId   活动ID
     * @param activityName 活动名称
     * @param position     页面名称
     * @doc 首页弹框显示事件
     */
    public void popShow(String winUrl, String activityId, String activityName, String position) {
        try {
            // Uses the same keys and the same APP_CLICK type as floatWinClick; only the event
            // name, popShow, differs.
            clearData().addValue(CONSTANTS.FID_EVENT_TYPE, CONSTANTS.FV_EVENTA_TYPE)
                    .addValue(CONSTANTS.FID_PAGEA_NAME, position)
                    .addValue("win_url", winUrl)
                    .addValue("activity_id", activityId)
                    .addValue("activity_name", activityName).trackChannelEvent(CONSTANTS.EN_POPSHOW);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * @param bannerID    Banner ID
     * @param bannerName  Banner名称
     * @param activityRank  活动轮播顺位
     * @param bannerURL   Banner跳转链接
     * @param position    页面名称
     * @doc banner显示事件
     */
    public void bannerShow(String bannerID, String bannerName, int activityRank, String bannerURL, String position) {
        try {
            // Uses the same keys as bannerClick, but event_type is "APP_PAGE" and the event name
            // is bannerShow.
            clearData().addValue(CONSTANTS.FID_EVENT_TYPE, "APP_PAGE")
                    .addValue(CONSTANTS.FID_PAGEA_NAME, position)
                    .addValue("banner_id", bannerID)
                    .addValue("banner_name", bannerName)
                    .addValue("activity_rank", activityRank)
                    .addValue("banner_url", bannerURL)
                    .trackChannelEvent(CONSTANTS.EN_BANNERSHOW);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * @param liveChannelInfo 直播间信息
     * @param redid           红包ID
     * @param isCountDown     红包是否在倒计时
     * @doc 直播间查看红包点击事件
     */
    public void checkRedpackageClick(LiveChannelInfo liveChannelInfo, int redid, boolean isCountDown) {
        try {
            // is_countdown and redpackage_id are literal keys. A null liveChannelInfo throws
            // inside the chain, is caught, and no event is sent.
            clearData().addValue(CONSTANTS.FID_EVENT_TYPE, CONSTANTS.FV_EVENTA_TYPE)
                    .addValue(CONSTANTS.FID_ROOM_NAME, liveChannelInfo.getCname())
                    .addValue(CONSTANTS.FID_ROOM_ID, liveChannelInfo.getFengyuncid())
                    .addValue(CONSTANTS.FID_ANCHOR_ID, liveChannelInfo.get_id())
                    .addValue(CONSTANTS.FID_ANCHOR_NICK_NAME, liveChannelInfo.getUname())
                    .addValue(CONSTANTS.FID_ANCHOR_LABEL, liveChannelInfo.getMatchtype())
                    .addValue(CONSTANTS.FID_ANCHOR_TYPE, liveChannelInfo.getMoyuntype())
                    .addValue("is_countdown", isCountDown)
                    .addValue("redpackage_id", redid)
                    .trackChannelEvent(CONSTANTS.EN_CHECKREDPACKAGECLICK);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * @param buttonName      按钮名称
     * @param liveChannelInfo 直播间信息，可为空
     * @doc 直播间直播中点击发红包的事件
     */
    public void sendRedackageSetClick(String buttonName, LiveChannelInfo liveChannelInfo) {
        try {
            // With no room info, only the button name and live way are sent. With room info, the
            // room and anchor fields are added. Both branches use the same event name.
            if (liveChannelInfo == null) {
                clearData().addValue(CONSTANTS.FID_EVENT_TYPE, CONSTANTS.FV_EVENTA_TYPE)
                        .addValue(CONSTANTS.FID_BUTTON_NAME, buttonName)
                        .addValue(CONSTANTS.FID_LIVE_WAY, CONSTANTS.FV_PHONE)
                        .trackChannelEvent(CONSTANTS.EN_SENDREDPACKAGESETCLICK);
            } else {
                clearData().addValue(CONSTANTS.FID_EVENT_TYPE, CONSTANTS.FV_EVENTA_TYPE)
                        .addValue(CONSTANTS.FID_BUTTON_NAME, buttonName)
                        .addValue(CONSTANTS.FID_ROOM_NAME, liveChannelInfo.getCname())
                        .addValue(CONSTANTS.FID_ROOM_ID, liveChannelInfo.getFengyuncid())
                        .addValue(CONSTANTS.FID_ANCHOR_ID, liveChannelInfo.get_id())
                        .addValue(CONSTANTS.FID_ANCHOR_NICK_NAME, liveChannelInfo.getUname())
                        .addValue(CONSTANTS.FID_ANCHOR_LABEL, liveChannelInfo.getMatchtype())
                        .addValue(CONSTANTS.FID_ANCHOR_TYPE, liveChannelInfo.getMoyuntype())
                        .addValue(CONSTANTS.FID_LIVE_WAY, CONSTANTS.FV_PHONE)
                        .trackChannelEvent(CONSTANTS.EN_SENDREDPACKAGESETCLICK);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * @param buttonName      按钮名称
     * @param liveChannelInfo 直播间信息
     * @doc 发送红包点击事件
     */
    public void sendRedackageClick(String buttonName, LiveChannelInfo liveChannelInfo) {
        try {
            // Unlike the two red-packet setup methods, this one has no null branch. A null
            // liveChannelInfo is caught and printed, and no event is sent.
            clearData().addValue(CONSTANTS.FID_EVENT_TYPE, CONSTANTS.FV_EVENTA_TYPE)
                    .addValue(CONSTANTS.FID_BUTTON_NAME, buttonName)
                    .addValue(CONSTANTS.FID_ROOM_NAME, liveChannelInfo.getCname())
                    .addValue(CONSTANTS.FID_ROOM_ID, liveChannelInfo.getFengyuncid())
                    .addValue(CONSTANTS.FID_ANCHOR_ID, liveChannelInfo.get_id())
                    .addValue(CONSTANTS.FID_ANCHOR_NICK_NAME, liveChannelInfo.getUname())
                    .addValue(CONSTANTS.FID_ANCHOR_LABEL, liveChannelInfo.getMatchtype())
                    .addValue(CONSTANTS.FID_ANCHOR_TYPE, liveChannelInfo.getMoyuntype())
                    .addValue(CONSTANTS.FID_LIVE_WAY, CONSTANTS.FV_PHONE)
                    .trackChannelEvent(CONSTANTS.EN_SENDREDPACKAGECLICK);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * @param buttonName      按钮名称
     * @param liveChannelInfo 直播间信息，可为空
     * @doc 主播发红包点击设置红包的事件
     */
    public void redpackageSetClick(String buttonName, LiveChannelInfo liveChannelInfo) {
        try {
            // Has the same two-branch shape as sendRedackageSetClick, and sends under the
            // redpackageSetClick name.
            if (liveChannelInfo == null) {
                clearData().addValue(CONSTANTS.FID_EVENT_TYPE, CONSTANTS.FV_EVENTA_TYPE)
                        .addValue(CONSTANTS.FID_BUTTON_NAME, buttonName)
                        .addValue(CONSTANTS.FID_LIVE_WAY, CONSTANTS.FV_PHONE)
                        .trackChannelEvent(CONSTANTS.EN_REDPACKAGESETCLICK);
            } else {
                clearData().addValue(CONSTANTS.FID_EVENT_TYPE, CONSTANTS.FV_EVENTA_TYPE)
                        .addValue(CONSTANTS.FID_BUTTON_NAME, buttonName)
                        .addValue(CONSTANTS.FID_ROOM_NAME, liveChannelInfo.getCname())
                        .addValue(CONSTANTS.FID_ROOM_ID, liveChannelInfo.getFengyuncid())
                        .addValue(CONSTANTS.FID_ANCHOR_ID, liveChannelInfo.get_id())
                        .addValue(CONSTANTS.FID_ANCHOR_NICK_NAME, liveChannelInfo.getUname())
                        .addValue(CONSTANTS.FID_ANCHOR_LABEL, liveChannelInfo.getMatchtype())
                        .addValue(CONSTANTS.FID_ANCHOR_TYPE, liveChannelInfo.getMoyuntype())
                        .addValue(CONSTANTS.FID_LIVE_WAY, CONSTANTS.FV_PHONE)
                        .trackChannelEvent(CONSTANTS.EN_REDPACKAGESETCLICK);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * @param roomID   房间ID
     * @param anchorID 主播ID
     * @param reward   中奖信息
     * @doc 中奖消息事件
     */
    public void receiveAwardMsg(String roomID, String anchorID, ZYTVRewards reward) {

        try {
            // A null reward does not stop the event: each award field falls back to "", while the
            // room and anchor ids still come from the arguments. award_uid is filled from
            // reward.getCid().
            clearData().addValue(CONSTANTS.FID_ROOM_ID, roomID)
                    .addValue(CONSTANTS.FID_ANCHOR_ID, anchorID)
                    .addValue(CONSTANTS.FID_AWARD_UNAME, reward == null ? "" : reward.getUname())
                    .addValue(CONSTANTS.FID_AWARD_TITLE, reward == null ? "" : reward.getTitle())
                    .addValue(CONSTANTS.FID_AWARD_ID, reward == null ? "" : reward.getAwardId())
                    .addValue(CONSTANTS.FID_AWARD_UID, reward == null ? "" : reward.getCid())
                    .trackChannelEvent(CONSTANTS.EN_RECEIVEAWARDMSG);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * @param roomID 房间ID，同时作为主播ID上报
     * @param reward 中奖信息
     * @doc 中奖弹框显示事件
     */
    public void awardDialogShow(String roomID, ZYTVRewards reward) {
        try {
            // roomID fills both the room id and the anchor id. The award fields use the same ""
            // fallback for a null reward as receiveAwardMsg.
            clearData().addValue(CONSTANTS.FID_ROOM_ID, roomID)
                    .addValue(CONSTANTS.FID_ANCHOR_ID, roomID)
                    .addValue(CONSTANTS.FID_AWARD_UNAME, reward == null ? "" : reward.getUname())
                    .addValue(CONSTANTS.FID_AWARD_TITLE, reward == null ? "" : reward.getTitle())
                    .addValue(CONSTANTS.FID_AWARD_ID, reward == null ? "" : reward.getAwardId())
                    .addValue(CONSTANTS.FID_AWARD_UID, reward == null ? "" : reward.getCid())
                    .trackChannelEvent(CONSTANTS.EN_REWARDDIALOGSHOW);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * @param reward 中奖信息
     * @doc 中奖点击事件
     */
    public void awardClick(ZYTVRewards reward) {

        try {
            // Carries no room or anchor ids, only the award fields, with the same "" fallback for
            // a null reward, and the APP_CLICK type.
            clearData().addValue(CONSTANTS.FID_EVENT_TYPE, CONSTANTS.FV_EVENTA_TYPE)
                    .addValue(CONSTANTS.FID_AWARD_UID, reward == null ? "" : reward.getCid())
                    .addValue(CONSTANTS.FID_AWARD_UNAME, reward == null ? "" : reward.getUname())
                    .addValue(CONSTANTS.FID_AWARD_TITLE, reward == null ? "" : reward.getTitle())
                    .addValue(CONSTANTS.FID_AWARD_ID, reward == null ? "" : reward.getAwardId())
                    .trackChannelEvent(CONSTANTS.EN_REWARDCLICK);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * @param gift            礼物
     * @param liveChannelInfo 直播间信息
     * @doc 气泡在屏幕中显示
     */
    public void buttonPop(ZYTVGift gift, LiveChannelInfo liveChannelInfo) {
        try {
            // Any argument may be null: the room fields and gift name fall back to "", while the
            // user level and login state always come from AccountUtil at the moment of sending.
            // buttonDel and buttonGive send the same properties under their own event names.
            clearData().addValue(CONSTANTS.FID_EVENT_TYPE, CONSTANTS.FV_EVENTA_TYPE)
                    .addValue(CONSTANTS.FID_ROOM_NAME, liveChannelInfo == null ? "" : liveChannelInfo.getCname())
                    .addValue(CONSTANTS.FID_ANCHOR_ID, liveChannelInfo == null ? "" : liveChannelInfo.get_id())
                    .addValue(CONSTANTS.FID_ANCHOR_NICK_NAME, liveChannelInfo == null ? "" : liveChannelInfo.getUname())
                    .addValue(CONSTANTS.FID_GIFT_NAME, gift == null ? "" : gift.getGiftName())
                    .addValue(CONSTANTS.FID_USER_LEVEL, AccountUtil.instance().getUserLevel())
                    .addValue(CONSTANTS.FID_IS_LOGIN, AccountUtil.instance().isUserLogin())
                    .trackChannelEvent(CONSTANTS.EN_BUTTON_POP);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * @param gift            礼物
     * @param liveChannelInfo 直播间信息
     * @doc 气泡消失
     */
    public void buttonDel(ZYTVGift gift, LiveChannelInfo liveChannelInfo) {
        try {
            // Sends the same properties and null fallbacks as buttonPop, under button_del.
            clearData().addValue(CONSTANTS.FID_EVENT_TYPE, CONSTANTS.FV_EVENTA_TYPE)
                    .addValue(CONSTANTS.FID_ROOM_NAME, liveChannelInfo == null ? "" : liveChannelInfo.getCname())
                    .addValue(CONSTANTS.FID_ANCHOR_ID, liveChannelInfo == null ? "" : liveChannelInfo.get_id())
                    .addValue(CONSTANTS.FID_ANCHOR_NICK_NAME, liveChannelInfo == null ? "" : liveChannelInfo.getUname())
                    .addValue(CONSTANTS.FID_GIFT_NAME, gift == null ? "" : gift.getGiftName())
                    .addValue(CONSTANTS.FID_USER_LEVEL, AccountUtil.instance().getUserLevel())
                    .addValue(CONSTANTS.FID_IS_LOGIN, AccountUtil.instance().isUserLogin())
                    .trackChannelEvent(CONSTANTS.EN_BUTTON_DEL);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * @param gift            礼物
     * @param liveChannelInfo 直播间信息
     * @doc 气泡送礼
     */
    public void buttonGive(ZYTVGift gift, LiveChannelInfo liveChannelInfo) {
        try {
            // Sends the same properties and null fallbacks as buttonPop, under button_give.
            clearData().addValue(CONSTANTS.FID_EVENT_TYPE, CONSTANTS.FV_EVENTA_TYPE)
                    .addValue(CONSTANTS.FID_ROOM_NAME, liveChannelInfo == null ? "" : liveChannelInfo.getCname())
                    .addValue(CONSTANTS.FID_ANCHOR_ID, liveChannelInfo == null ? "" : liveChannelInfo.get_id())
                    .addValue(CONSTANTS.FID_ANCHOR_NICK_NAME, liveChannelInfo == null ? "" : liveChannelInfo.getUname())
                    .addValue(CONSTANTS.FID_GIFT_NAME, gift == null ? "" : gift.getGiftName())
                    .addValue(CONSTANTS.FID_USER_LEVEL, AccountUtil.instance().getUserLevel())
                    .addValue(CONSTANTS.FID_IS_LOGIN, AccountUtil.instance().isUserLogin())
                    .trackChannelEvent(CONSTANTS.EN_BUTTON_GIVE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * @param messageFirstName  一级类型
     * @param messageSecondName 二级类型
     * @param messageSecondType 二级类型对应的code
     * @param isRead            是否为一键已读
     * @doc 消息中心二级类型点击事件
     */
    public void messageTypeClick(String messageFirstName, String messageSecondName, String messageSecondType, String isRead) {
        try {
            // isRead is passed as text, not as a boolean. is_login is read from AccountUtil when
            // the event is built.
            clearData().addValue(CONSTANTS.FID_MESSAGE_FIRST_NAME, messageFirstName)
                    .addValue(CONSTANTS.FID_MESSAGE_SECOND_NAME, messageSecondName)
                    .addValue(CONSTANTS.FID_MESSAGE_SECOND_TYPE, messageSecondType)
                    .addValue(CONSTANTS.FID_ALL_READ, isRead)
                    .addValue(CONSTANTS.FID_IS_LOGIN, AccountUtil.instance().isUserLogin())
                    .trackChannelEvent(CONSTANTS.EN_MESSAGE_TYPE_CLICK);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * @param firstButtonName 顶部按钮名称
     * @doc 社区首页事件
     */
    public void communityCenter(String firstButtonName) {
        try {
            // Sends only the top button name.
            clearData().addValue(CONSTANTS.FID_FIRST_BUTTON_NAME, firstButtonName)
                    .trackChannelEvent(CONSTANTS.EN_COMMUNITY_CENTER);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * @param operateSource 操作来源
     * @doc 发表动态操作来源
     */
    public void communityIssue(String operateSource) {
        try {
            // Sends only the source from which the dynamic post was started.
            clearData().addValue(CONSTANTS.FID_OPERATE_SOURCE, operateSource)
                    .trackChannelEvent(CONSTANTS.EN_COMMUNITY_ISSUE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * @param userName  昵称
     * @param userLevel 用户等级
     * @doc 个人中心事件
     */
    public void communityUserCenter(String userName,int userLevel) {
        try {
            // userLevel is sent as the int the caller passes, not read from AccountUtil.
            clearData().addValue(CONSTANTS.FID_NICK_NAME, userName)
                    .addValue(CONSTANTS.FID_USER_LEVEL,userLevel)
                    .trackChannelEvent(CONSTANTS.EN_COMMUNITY_USER_CENTER);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * @param box         宝箱信息
     * @param operateSource 操作来源
     * @doc 宝箱任务 点击事件
     */
    public void boxTask(PlayTimeBoxEntity.PlayTimeBox box, String operateSource) {
        try {
            // box_type, box_number, experience and gift_num are literal keys filled from the box.
            // user_level comes from the current account. A null box throws inside the chain, is
            // caught, and nothing is sent.
            clearData().addValue("box_type", box.getBoxName())
                    .addValue("box_number", box.getBoxLevel())
                    .addValue("experience", box.getExpCount())
                    .addValue(CONSTANTS.FID_GIFT_NAME, box.getGiftName())
                    .addValue("gift_num", box.getGiftCount())
                    .addValue(CONSTANTS.FID_USER_LEVEL, AccountUtil.instance().getUserLevel())
                    .addValue(CONSTANTS.FID_OPERATE_SOURCE, operateSource)
                    .trackChannelEvent(CONSTANTS.EN_BOX_TASK);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * @param box         宝箱信息
     * @doc 宝箱产出统计
     */
    public void boxProduct(PlayTimeBoxEntity.PlayTimeBox box) {
        try {
            // Sends the same box fields and user level as boxTask, but without an operate source.
            clearData().addValue("box_type", box.getBoxName())
                    .addValue("box_number", box.getBoxLevel())
                    .addValue("experience", box.getExpCount())
                    .addValue(CONSTANTS.FID_GIFT_NAME, box.getGiftName())
                    .addValue("gift_num", box.getGiftCount())
                    .addValue(CONSTANTS.FID_USER_LEVEL, AccountUtil.instance().getUserLevel())
                    .trackChannelEvent(CONSTANTS.EN_BOX_PRODUCT);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * @param dynamicID       动态ID
     * @param dynamicTitle    动态标题
     * @param dynamicContent  动态内容
     * @param userName        昵称
     * @param operateSource   操作来源
     * @doc 用户信息和视频区域点击事件
     */
    public void dynamicTitleClick(int dynamicID, String dynamicTitle, String dynamicContent, String userName, String operateSource) {
        try {
            // dynamicID is sent as an int, and dynamicContent is a literal key that is not
            // declared in CONSTANTS. user_level is the current account's level, not a value taken
            // from the arguments.
            clearData().addValue(CONSTANTS.FID_DYNAMIC_ID, dynamicID)
                    .addValue(CONSTANTS.FID_DYNAMIC_TITLE, dynamicTitle)
                    .addValue("dynamicContent", dynamicContent)
                    .addValue(CONSTANTS.FID_NICK_NAME, userName)
                    .addValue(CONSTANTS.FID_OPERATE_SOURCE, operateSource)
                    .addValue(CONSTANTS.FID_USER_LEVEL, AccountUtil.instance().getUserLevel())
                    .trackChannelEvent(CONSTANTS.EN_TITLE_CLICK);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * @param operateSource   操作来源
     * @doc 社区更多
     */
    public void communityMoreButtons(String operateSource) {
        try {
            // Sends only the operate source.
            clearData().addValue(CONSTANTS.FID_OPERATE_SOURCE, operateSource)
                    .trackChannelEvent(CONSTANTS.EN_COMMUNITY_MORE_BUTTON);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
