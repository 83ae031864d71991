package com.zenlaza.flutter;

/**
 * These values are the method and channel names exchanged with Dart. The switch statements compare
 * them exactly and are case-sensitive, so a changed value has to be changed on the Flutter side
 * too. A name that does not match falls to the default branch and gets notImplemented.
 */
public class FlutterConstants {
    /**
     * Flutter --> Android Method 名称
     */
    public static final String PUSH_LOGIN_METHOD_NAME = "pushLoginMethod";// 推送登录页面

    /**
     * Flutter --> Android Method 名称
     * 后台获取请求 Headers
     * 后台获取请求App需要的BaseUrl域名
     */
    public static final String GET_HEADER_METHOD_NAME = "getHeader";
    /**
     * The value is the text Flutter sends. Where the value and the constant's name differ, only
     * the value matters on the channel.
     */
    public static final String GET_APP_BASE_URL_METHOD_NAME = "getAppBaseUrl";
    public static final String GET_SPORT_BASE_URL_METHOD_NAME = "getSportBaseUrl";
    /**
     * The constant's name says sport socket, but the channel name is "getSocketBaseUrl".
     */
    public static final String GET_SPORT_SOCKET_URL_METHOD_NAME = "getSocketBaseUrl";

    /**
     * Flutter --> Android Method 名称
     * Android 中原生方法获取的数据
     */
    public static final String GET_USER_ID_METHOD_NAME = "getNativeUserId";// 后台获取用户Id
    public static final String GET_TOKEN_METHOD_NAME = "getNativeToken";// 后台获取用户Token

    /**
     * Flutter --> Android Method 名称
     * 后台获取用户信息
     */
    public static final String GET_USER_INFO_METHOD_NAME = "getNativeUserInfo";// 后台获取用户信息

    /**
     * Flutter --> Android Method 名称
     * Android 中原生方法获取的数据
     */
    public static final String RELOAD_USER_INFO_METHOD_NAME = "reloadUserInfo";// 重新获取用户信息

    /**
     * Flutter --> Android Method 名称
     * Android 推送 web 页面
     */
    public static final String PUSH_WEB_PAGE_NAME = "pushWebPage";

    /**
     * Flutter --> Android Method 名称
     * Android 推客服
     */
    public static final String PUSH_SERVICE_METHOD_NAME = "pushService";// 推客服

    /**
     * Flutter --> Android Method 名称
     * Android 获取退出协议
     */
    public static final String GET_LOGOUT_AGREEMENT_METHOD_NAME = "getNativeLogoutAgreement";// 获取退出协议

    /**
     * Flutter --> Android Method 名称
     * Android 获取当前用户已绑定手机号
     */
    public static final String GET_USER_INFO_PHONE_METHOD_NAME = "getNativeUserInfoPhone";// 获取当前用户已绑定手机号

    /**
     * Flutter --> Android Method 名称
     * Android 获取当前动态类型
     */
    public static final String GET_DYNAMIC_TYPE_LIST = "dynamicMatchType";// 获取当前动态类型
    /**
     * Flutter --> Android Method 名称
     * 根据手机号和密码进行 RSA 加密
     */
    public static final String GET_RSA_PASSWORD = "RSAPassword";// 获取加密后的密码

    /**
     * Flutter --> Android Method 名称
     * 根据手机号和密码进行 RSA 加密
     */
    public static final String GET_RESET_PASSWORD = "resetPassword";// 获取加密后的密码

    /**
     * Flutter --> Android Method 名称
     * 获取当前网络环境
     */
    public static final String GET_IS_TEST = "isTest";

    /**
     * Flutter --> Android Method 名称
     * 获取当前版本值
     */
    public static final String GET_VERSION = "getVersion";
    /**
     * Flutter --> Android Method 名称
     * 退出登录
     */
    public static final String LOGOUT = "logout";
    /**
     * Flutter --> Android Method 名称
     * flutter 里面对方发送toast显示
     */
    public static final String SHOW_TOAST = "showToast";//toast显示
    /**
     * Flutter --> Android Method 名称
     * 获取同盾指纹
     */
    public static final String GET_TD_TOKEN = "getTDToken";
    /**
     * Flutter --> Android Method 名称
     * 国家选择列表页面
     */
    public static final String PUSH_REGIEST_COUNTRY_SELECTED = "pushRegiestCountrySelected";//国家选择列表页面
    /**
     * Flutter --> Android Method 名称
     * 动态发布成功
     */
    public static final String DYNAMIC_PUBLISH_SUCCESS = "dynamicPublishSuccess";//动态发布成功
    /**
     * Flutter --> Android Event name
     * Flutter 想要与 Android 之间传递一些参数 或 数据使用
     */
    public static final String APP_EVENT_CHANNEL_NAME = "app/event/channel";

    /**
     * Flutter --> Android Method Channel name
     * Flutter 用作 native 方法 或者 交互
     */
    public static final String APP_METHOD_CHANNEL_NAME = "app/method/channel";
}
