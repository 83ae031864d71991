/*
 * Names the preference files and keys the app uses, and wraps Android SharedPreferences in static
 * typed save and get helpers. Each helper takes a Context, a file name and a key, and opens that
 * file in private mode. Savers write through an editor and commit synchronously; getters read with
 * a default that the caller supplies. A value can only be found under the same file and key it was
 * saved with, and it should be read with the getter of the type it was saved as. The class holds
 * no state of its own.
 */
package com.zenlaza.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences小段数据保存封装
 * KEY_ASSISTANT_CATEGORY 记录最后选中的助手分类
 * FILE_USER_DATA 用户login数据文件
 * FILE_FYTPAD fytpad数据文件
 */
public class SharedPreferenceUtil {

    //公用文件
    public static final String FILE_COMMON_DATA = "zy_common_data";
    /**
     * Each file constant names a separate preferences file, so the same key string saved in two of
     * these files makes two unrelated entries.
     */
    public static final String FILE_AD_SHOW = "zytv_ad_show";
    public static final String FILE_AD_CONFIG = "zytv_ad_config";
    public static final String FILE_ASSISTANT_CATEGORY = "file_assistant_category";   //助手保存数据的文件
    public static final String FILE_USER_DATA = "zytv_user_data";                     //用户数据文件
    public static final String FILE_UI_PARAMETER = "ui_parameter";
    public static final String FILE_GIFT_ANIM_DATA = "gift_anim_data";            // 礼物动画数据
    public static final String FILE_FYTPAD = "fytpad";                     //fytpad数据文件
    public static final String FILE_DONGQIUDI = "dong_qiu_di_report";         //东球迪统计信息本地化处理
    public static final String FILE_USER_SEARCH = "user_search";               //搜索历史本地化存储
    public static final String FILE_USER_PAY_DATA = "user_pay_data";           //支付相关的数据存储
    public static final String FILE_USER_GENERAL_SETTING_DATA = "user_general_setting_data";  //用户-通用设置数据存储
    public static final String FILE_USER_REMIND = "user_remind";      //用户-直播提醒
    public static final String FILE_USER_COMMON_DATA = "user_common_data";            //基本的用户信息
    public static final String FILE_USER_INFO = "user_info";      //用户信息

    public static final String FILE_RUNWAY_MODEL_DATA = "runway_model_data";  //模特秀-控数文件
    public static final String FILE_RUNWAY_MODEL_STYLE_DATA = "runway_model_style_data";  //模特秀-样式

    /**
     * Key constants start here. None of them is bound to a file in this class, so a caller must
     * pass the same file name when saving and when reading, or the read returns its default.
     */
    public static final String KEY_ZY_ID = "fy_id";
    public static final String KEY_USER_DATA_ADDR = "zytv_user_data_addr";          //用户登录状态/地区信息
    public static final String KEY_ASSISTANT_CATEGORY = "key_assistant_category";//记录最后选中的助手分类
    public static final String KEY_ASSISTANT_SUBCATEGORY = "key_assistant_subcategory"; //记录助手二级分类位置

    public static final String KEY_CONTACT_READ_TIME = "contact_read_time";          //联系读取时间
    /**
     * Unlike most keys, this value is upper case. Key lookups compare exact strings, so only this
     * spelling finds the entry.
     */
    public static final String KEY_CONTACT_CUSTOMER_SERVICE_URL = "KEY_CONTACT_CUSTOMER_SERVICE_URL";          //在线客服

    //用户信息
    public static final String KEY_USER_INFO_U = "user_info_u";
    /**
     * These user profile keys are plain strings too. Any of them written into one file and looked
     * up in another returns the default supplied to the getter.
     */
    public static final String KEY_USER_INFO_UNAME = "user_info_uname";
    public static final String KEY_USER_INFO_Y_ID = "user_info_u_id";
    public static final String KEY_USER_INFO_FIGURL = "user_info_figurl";
    public static final String KEY_USER_INFO_LEVEL = "user_level";
    public static final String KEY_USER_INFO_LEVEL_NAME = "user_level_name";
    public static final String KEY_USER_INFO_NOBLE_LEVEL = "user_noble_level";
    public static final String KEY_USER_INFO_NOBLE_LEVEL_NAME = "user_noble_level_name";
    public static final String KEY_USER_INFO_NOBLE_LEVEL_PIC = "user_noble_level_pic";
    public static final String KEY_USER_INFO_NOBLE_LEVEL_ICON_BG = "user_noble_level_icon_bg";
    public static final String KEY_USER_INFO_NOBLE_LEVEL_USER_CENTER_PIC = "user_center_noble_level_pic";

    //首页-选中的赛事类型
    public static final String KEY_HOME_MATCHTYPE = "home_matchtype";
    //首页是否可滑动推荐页面
    public static final String KEY_HOME_RECOMMEND_SHOW = "home_recommend_SHOW";
    //关于新人有礼
    public static final String KEY_IS_FIRST_RECHARGE = "is_first_recharge";                        //是否是第一次充值
    public static final String KEY_FIRST_RECHARGE_ICON = "first_recharge_pic";                      //充值图标
    public static final String KEY_FIRST_RECHARGE_EXPIRETIME = "first_recharge_expireTime";         //展示时间
    public static final String KEY_FIRST_RECHARGE_BEDGE = "first_recharge_bedge";                   //获取活动描述
    public static final String KEY_FIRST_RECHARGE_FRAME = "first_recharge_bgColorMobile";           //获取背景色值
    //设置界面相关的信心
    public static final String KEY_ANCHOR_NOTICE = "anchor_notice";                     //主播讲解打开/关闭
    public static final String KEY_PUSH_CAMERA_TYPE_FRONT = "camera_type_front";        //设置是否是开启谁前置镜头
    public static final String KEY_DEVICE_ID = "device_id";                             //设备ID
    public static final String KEY_ENABLE_PUSH_CHANNEL_BROADCASTING = "enable_push_channel_broadcasting";  //接受通道信号
    public static final String KEY_ENABLE_PUSH_NORMAL = "enable_push_normal";           //接受普通推送
    public static final String KEY_WATCH_MIN_WINDOW = "watch_min_window";               //后台播放接收消息
    public static final String KEY_WATCH_ONLY_WIFI = "watch_only_wifi";                 //仅在WiFi下播放视频
    public static final String KEY_FORBID_ENTER_EFFECT = "forbid_enter_effect";         //禁止进入特效
    public static final String KEY_FORBID_ENTER_ROOM_EFFECT = "forbid_enter_room_effect";  //禁止进场提示特效
    public static final String KEY_FORBID_GIFT_EFFECT = "forbid_gift_effect";           //禁止显示礼物消息
    public static final String KEY_SHOW_YINGCHAO = "yingchao_tip";                      //是否显示过英超tip
    public static final String KEY_DANMU_LEVEL_LIMIT = "danmu_level_limit";             //弹幕等级限制
    //弹幕手势控制提示
    public static final String KEY_GESTURE_TAG_NEED_SHOW = "gesture_tag_need_show";
    public static final String KEY_GESTURE_TAG_NEED_SHOW_PORTRAIT = "gesture_tag_need_show_portrait";
    public static final String KEY_GESTURE_TAG_NEED_SHOW_PORTRAIT_CLEAR = "gesture_tag_need_show_portrait_clear";
    public static final String KEY_GESTURE_TAG_NEED_SHOW_PORTRAIT_INTERACTION = "gesture_tag_need_show_portrait_interaction";
    public static final String KEY_GESTURE_TAG_NEED_SHOW_PORTRAIT_SETTING_BROADCAST = "gesture_tag_need_show_setting_broadcast";

    //美颜参数
    public static final String KEY_BEAUTY_WHITE = "White";
    /**
     * The beauty keys mix capitalised and lower-case values. Because keys are matched exactly,
     * readers should use these constants rather than retyped strings.
     */
    public static final String KEY_BEAUTY_RUDDY = "Ruddy";
    public static final String KEY_BEAUTY_BUFFING = "buffing";
    public static final String KEY_BEAUTY_BIGEYE = "big_eye";
    public static final String KEY_BEAUTY_THINFACE = "thin_face";
    public static final String KEY_BEAUTY_SHORTENFACE = "shorten_face";
    public static final String KEY_BEAUTY_CHEEKPINK = "cheek_pink";

    //悬浮球激活的权限请求
    public static final String KEY_SHOW_FLOAT_PLAYER_PERMISSION_REQUEST = "float_player_permission_request";

    //青少年模式
    public static final String KEY_TEENAGER_MODEL = "teenager_model";                   //青少年模式
    public static final String KEY_TEENAGER_MODEL_PASSWORD = "teenager_model_password"; //青少年模式设置密码

    public static final String KEY_USER_SEARCH_RECORDS = "user_search_records";//存储用户搜索记录
    //用户直播提醒的节目id（json）
    public static final String KEY_USER_REMIND_PROGRAMS_ID_JSON = "user_remind_programs_id";
    //默认支付方式
    public static final String KEY_DEFAULT_PAY_WAY = "default_pay_way";

    //----------------------------ui层参数----------------------------
    public static final String KEY_ICON_CONFIG = "key_iconConfig"; //icon config的Key
    public static final String KEY_DEFINITION_SETTING_BROADCAST = "definition_setting_broadcast_new"; //设置画质归属
    public static final String KEY_BROADCAST_TYPE_1 = "broadcast_type_1";  //横屏直播

    public static final String KEY_RTMP_SETTING_BROADCAST = "rtmp_setting_broadcast"; //旧推流参数
    public static final String KEY_BROADCAST_TYPE_2 = "broadcast_type_2";  //竖屏直播

    public static final String KEY_LAST_VERSION = "last_version";  //上次的版本

    public static final String KEY_EYE_SHOT_RED_TIP = "eye_shot_red_tip";  //红点提示

    public static final String KEY_LOCATION_TIME = "zytv_key_location";  //定时执行定位

    //设置域名更改
    public static final String KEY_GLOBAL_API_DOMAIN = "key_global_api_domain"; //全局域名
    /**
     * The production domain keys cover API, IM, cookie, web, original, m and report domains.
     */
    public static final String KEY_GLOBAL_IM_DOMAIN = "key_global_im_domain"; //全局IM域名
    public static final String KEY_GLOBAL_CO_DOMAIN = "key_global_co_domain"; //全局cookie域名
    public static final String KEY_GLOBAL_WEB_DOMAIN = "key_global_web_domain"; //全局应用内网页h5域名（可以http、https两个都通的）
    public static final String KEY_GLOBAL_ORIGINAL_DOMAIN = "key_global_original_domain"; //全局应用内主流h5域名（http）
    public static final String KEY_GLOBAL_M_DOMAIN = "key_global_m_domain"; //全局m域名
    public static final String KEY_GLOBAL_REPORT_DOMAIN = "key_global_report_domain"; //全局直播打点统计域名

    /**
     * Test-domain keys pair only with the API, IM, web, m and report production keys above; the
     * cookie and original domains have no test key.
     */
    public static final String KEY_GLOBAL_API_TEST_DOMAIN = "key_global_api_test_domain"; //全局测试域名（Ent APi）
    public static final String KEY_GLOBAL_IM_TEST_DOMAIN = "key_global_im_test_domain"; //全局测试IM域名
    public static final String KEY_GLOBAL_WEB_TEST_DOMAIN = "key_global_web_test_domain"; //全局测试应用内网页h5域名
    public static final String KEY_GLOBAL_M_TEST_DOMAIN = "key_global_m_test_domain"; //全局测试m域名
    public static final String KEY_GLOBAL_REPORT_TEST_DOMAIN = "key_global_report_test_domain"; //全局测试直播打点统计域名
    public static final String KEY_TEST_ENV_SWITCH = "test_env_switch"; //切换测试环境

    /**
     * If a time value here is written with savelong, it has to be read with getlong. getInt on a
     * long entry throws ClassCastException, and the getter catches that and returns the default.
     */
    public static final String KEY_PLAY_TASK_TIME = "play_task_time"; //离开播放页的时间
    public static final String KEY_PLAY_TASK_DAY_TIME = "play_task_day_time"; //播放任务的日期时间

    public static final String KEY_LAST_CLOSE_NO_DELAY_WINDOW_TIME = "key_last_close_no_delay_window_time"; //关闭无延迟窗口的时间

    public static final String KEY_CHECK_LIVE_STATUS = "key_check_live_status"; //直播状态打点

    public static final String KEY_VIDEO_TEENAGER_TIME = "video_teenager_time"; //视频贴片青少年申请成功后延时

    public static final String KEY_DONGQIUDI_FIRST_ENTER = "dongqiudi_first_enter";//第一次进入
    public static final String KEY_EURO_CUP_TIME = "euro_cup_look_time";  //欧洲杯计时时间

    //竖屏标题相关
    public static final String KEY_PORTRAIT_TITLE = "portrait_title";
    public static final String KEY_PORTRAIT_FENGMIAN_IMAGE_URL = "portrait_title_fengmian_image_url";

    public static final String KEY_LIVE_FIRST_ENTER = "live_first_enter"; //第一次开播
    public static final String KEY_INSTALL_APP_REPORT_DAY = "key_install_app_report_day"; //安装包推广统计上报天数
    public static final String KEY_TUIGUANG_DOWNLOAD_DATE = "tuiguang_download_date"; //广告下载安装包时间

    public static final String KEY_USER_INFO_FIRST_LAUNCH = "user_first_launch"; //第一次登录时上报
    public static final String KEY_USER_INFO_FIRST_LAUNCH_DIALOG = "user_first_launch_dialog"; //第一次登录时弹出dialog
    public static final String KEY_UMENG_DAY_COUNT = "key_umeng_day_count"; //友盟记录天数

    //恢复运行的次数记录
    public static final String KEY_RESUME_COUNT = "key_resume_count";

    public static final String KEY_AD_SWITCH = "ad_switch"; //开屏广告开关
    public static final String KEY_AD_SHOWAD = "ads_data_showed"; //显示广告缓存
    public static final String KEY_AD_ADVIEW_ID = "adview_id_"; //视频广告监测

    // 欢迎页广告播出时间
    public static final String KEY_WELCOME_PIC_START_TIME = "welcome_pic_start_time";
    public static final String KEY_WELCOME_PIC_END_TIME = "welcome_pic_end_time";
	//开启通知栏弹窗权限引导的标识，确保只弹一次
    public static final String KEY_INFO_FIRST_LAUNCH_PERMISSION = "info_first_permission";
    public static final String KEY_INFO_MAIN_LAUNCH_PERMISSION = "info_main_first_permission";

    /**
     * Deletes one entry from the named file and commits before returning; removing a key that is
     * absent leaves the file unchanged. There is no try block, so a null context or any other
     * failure reaches the caller. The boolean returned by commit is dropped, so a failed disk
     * write is not reported.
     */
    public static void removeKey(Context context, String file, String key) {
        SharedPreferences editor = context.getSharedPreferences(file, Context.MODE_PRIVATE);
        SharedPreferences.Editor et = editor.edit();
        et.remove(key);
        et.commit();
    }

    /**
     * Writes a string and commits synchronously, so a getString right after sees the new value.
     * Passing null as value acts like removing the key, so a later getString returns the caller's
     * default rather than null.
     */
    public static void saveString(Context context, String file, String key, String value) {
        SharedPreferences editor = context.getSharedPreferences(file, Context.MODE_PRIVATE);
        SharedPreferences.Editor et = editor.edit();
        et.putString(key, value);
        et.commit();
    }

    /**
     * Returns the stored string, or defValue when the key is absent. The catch turns any exception
     * into defValue, such as ClassCastException when the key holds another type, or
     * NullPointerException from a null context. For example, a key saved with saveInt(ctx, f, k,
     * 3) and read here returns defValue, not "3".
     */
    public static String getString(Context context, String file, String key, String defValue) {
        try {
            SharedPreferences editor = context.getSharedPreferences(file, Context.MODE_PRIVATE);
            return editor.getString(key, defValue);
        } catch (Exception e) {
            return defValue;
        }
    }

    /**
     * Stores a 64-bit value and commits synchronously. This entry must be read with getlong;
     * getInt on it throws, and getInt then falls back to its default.
     */
    public static void savelong(Context context, String file, String key, long value) {
        SharedPreferences editor = context.getSharedPreferences(file, Context.MODE_PRIVATE);
        SharedPreferences.Editor et = editor.edit();
        et.putLong(key, value);
        et.commit();
    }

    /**
     * If key k was never saved, getlong(ctx, f, k, 0L) returns 0; after savelong(ctx, f, k, 5000L)
     * it returns 5000. An int saved under k with saveInt is not widened: the read throws
     * ClassCastException, the catch handles it, and 0 comes back.
     */
    public static long getlong(Context context, String file, String key, long defValue) {
        try {
            SharedPreferences editor = context.getSharedPreferences(file, Context.MODE_PRIVATE);
            return editor.getLong(key, defValue);
        } catch (Exception e) {
            return defValue;
        }
    }

    /**
     * Stores a 32-bit int and commits synchronously. As with the other savers, exceptions are not
     * caught here.
     */
    public static void saveInt(Context context, String file, String key, int value) {
        SharedPreferences editor = context.getSharedPreferences(file, Context.MODE_PRIVATE);
        SharedPreferences.Editor et = editor.edit();
        et.putInt(key, value);
        et.commit();
    }

    /**
     * Returns the stored int, or defValue when the key is missing, when the entry has another
     * type, or when any other exception occurs. For example, savelong(ctx, f, k, 7L) followed by
     * getInt(ctx, f, k, -1) returns -1, not 7.
     */
    public static int getInt(Context context, String file, String key, int defValue) {
        try {
            SharedPreferences editor = context.getSharedPreferences(file, Context.MODE_PRIVATE);
            return editor.getInt(key, defValue);
        } catch (Exception e) {
            return defValue;
        }
    }

    /**
     * Stores a float and commits synchronously. Reading it back through getInt or getlong gives
     * those getters' defaults, because entries are never converted between types.
     */
    public static void saveFloat(Context context, String file, String key, float value) {
        SharedPreferences editor = context.getSharedPreferences(file, Context.MODE_PRIVATE);
        SharedPreferences.Editor et = editor.edit();
        et.putFloat(key, value);
        et.commit();
    }

    /**
     * An int entry is not converted to float. After saveInt(ctx, f, k, 2), the call getFloat(ctx,
     * f, k, 1.5f) throws inside, the catch handles it, and 1.5f is returned.
     */
    public static float getFloat(Context context, String file, String key, float defValue) {
        try {
            SharedPreferences editor = context.getSharedPreferences(file, Context.MODE_PRIVATE);
            return editor.getFloat(key, defValue);
        } catch (Exception e) {
            return defValue;
        }
    }

    /**
     * Stores a boolean and commits synchronously. Readers that need a first-run flag can rely on
     * getBoolean returning their default until this has been called once for that file and key.
     */
    public static void saveBoolean(Context context, String file, String key, boolean value) {
        SharedPreferences editor = context.getSharedPreferences(file, Context.MODE_PRIVATE);
        SharedPreferences.Editor et = editor.edit();
        et.putBoolean(key, value);
        et.commit();
    }

    /**
     * Returns the stored boolean, or defValue when the key is missing, holds another type, or the
     * lookup throws. A string "true" saved with saveString is not parsed: it yields defValue.
     */
    public static boolean getBoolean(Context context, String file, String key, boolean defValue) {
        try {
            SharedPreferences editor = context.getSharedPreferences(file, Context.MODE_PRIVATE);
            return editor.getBoolean(key, defValue);
        } catch (Exception e) {
            return defValue;
        }
    }

    /**
     * Removes every key from one file and leaves the other files intact; the editor applies clear
     * and then commits in one chain. Any exception is swallowed, so the caller cannot tell whether
     * the file was emptied. Getters called afterwards return their defaults for every key in that
     * file.
     */
    public static void clearFile(Context context, String file) {
        try {
            SharedPreferences editor = context.getSharedPreferences(file, Context.MODE_PRIVATE);
            editor.edit().clear().commit();
        } catch (Exception e) {
        }
    }
}
