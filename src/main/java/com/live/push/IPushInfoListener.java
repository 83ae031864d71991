package com.live.push;

/**
 * 推流视频回调接口
 */
public interface IPushInfoListener {
    /** 推流开始 */
    void onPushStarted();

    /** 预览开始 */
    void onPreviewStarted();

    /** 预览停止 */
    void onPreviewStoped();

    /** 推流暂停 */
    void onPushPauesed();

    /** 推流恢复 */
    void onPushResumed();

    /** 推流停止 */
    void onPushStoped();

    /** 推流信息回调 */
    void onPushInfo(int infoEnum, String infoMsg);

    /**
     * 直播丢帧回调
     *
     * @param beforeCount 丢帧前队列长度
     * @param afterCount  丢帧后队列长度
     */
    void onDropFrame(int beforeCount, int afterCount);

    /**
     * 直播自适应帧率调整回调
     *
     * @param before 调整前帧率
     * @param after  调整后帧率
     */
    void onAdjustFps(int before, int after);

    /**
     * 直播自适应码率调整回调
     *
     * @param before 调整前码率
     * @param after  调整后码率
     */
    void onAdjustBitRate(int before, int after);
}
