package com.live.push;

/**
 * 网络等信息 回调，需要开发者实现相关接口
 */
public interface INetworkInfoListener {
    /** 当前的视频, 显示连接失败 */
    void onConnectFail();
    /** 当前的视频, 发送数据超时 */
    void onSendDataTimeout();
    /** 当前的视频, 重新连接 */
    void onReconnectStart();
    /** 当前的视频, 重新连接成功 */
    void onReconnectSucceed();
    /** 当前的视频, 重新连接失败 */
    void onReconnectFail();
    /** 当前的网络, 连接不好 */
    void onNetworkPoor();
    /** 当前的网络, 连接恢复 */
    void onNetworkRecovery();
    /** 当前的视频, 发送消息 */
    void onSendMessage();

    /**
     * 直播原来的URL失效，此处向您的应用服务器申请新的推流URL
     * 如果您还是向原来的URL推流，会推流失败
     *
     * @return 返回重新申请的 url
     */
    String onPushURLAuthenticationOverdue();
}
