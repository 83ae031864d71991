package com.live.push;

import android.content.Context;
import android.view.SurfaceView;

/**
 * Every state-changing call returns a PushError instead of throwing, and PushError.SUCCESS (code
 * 0) is the only success value. Getters return plain values, so they carry no error status.
 * getVideoUploadBitrate returns the value directly, while getVideoUploadBitrateAsync delivers it
 * later through an ICommonListener. The current stage is read with getPushState as a
 * PushStateEnum.
 */
public interface IAliPush {

    /**
     * 开放给外部创建方法时，调用的方法
     */
    void onCreate();

    /**
     * 初始化
     *
     * @param context activity 上下文
     * @return 返回 push 错误
     */
    PushError init(Context context);

    /**
     * 重连
     *
     * @param url  推流地址
     * @return 返回 push 错误
     */
    PushError reconnect(String url);

    /**
     * 设置音量
     *
     * @param volume 需要设置的音量
     * @return 返回 push 错误
     */
    PushError setCaptureVolume(int volume);

    /**
     * 开始预览
     *
     * @param surfaceView 用于预览的 SurfaceView
     * @return 返回 push 错误
     */
    PushError startPreview(SurfaceView surfaceView);

    /**
     * 停止预览
     *
     * @return 返回 push 错误
     */
    PushError stopPreview();

    /**
     * 开始推流
     *
     * @param url  推流地址
     * @return 返回 push 错误
     */
    PushError startPush(String url);

    /**
     * 停止推流
     *
     * @return 返回 push 错误
     */
    PushError stopPush();

    /**
     * 暂停推流
     *
     * @return 返回 push 错误
     */
    PushError pause();

    /**
     * 恢复推流
     *
     * @return 返回 push 错误
     */
    PushError resume();

    /**
     * 销毁推流
     *
     * @return 返回 push 错误
     */
    PushError destroy();

    /**
     * 停止播放 bgm
     *
     * @return 返回 push 错误
     */
    PushError stopBGM();

    /**
     * 开始播放 bgm
     *
     * @param path bgm 文件路径
     * @return 返回 push 错误
     */
    PushError startBGM(String path);

    /**
     * 暂停播放 bgm
     *
     * @return 返回 push 错误
     */
    PushError pauseBGM();

    /**
     * 恢复播放 bgm
     *
     * @return 返回 push 错误
     */
    PushError resumeBGM();

    /**
     * 设置 bgm 音量
     *
     * @param volume 需要设置的音量
     * @return 返回 push 错误
     */
    PushError setBGMVolume(int volume);

    /**
     * 设置耳返效果
     *
     * @param isOpenEarBack 是否开启耳返效果
     * @return 返回 push 错误
     */
    PushError setBGMEarsBack(boolean isOpenEarBack);

    /**
     * 设置 bgm 循环播放
     *
     * @param isLoop true 表示循环播放，false 表示不循环播放
     * @return 返回 push 错误
     */
    PushError setBGMLoop(boolean isLoop);

    /**
     * 获取当前版本号
     *
     * @return 返回当前 SDK 版本号
     */
    String getSdkVersion();

    /**
     * 停止屏幕视频录制
     *
     * @return 返回 push 错误
     */
    PushError stopRecordScreen();

    /**
     * 开始屏幕视频录制
     *
     * @param url 录制对应的地址
     * @return 返回 push 错误
     */
    PushError startRecordScreen(String url);

    /**
     * 获取视频编码器帧率
     *
     * @return 视频编码器帧率
     */
    int getVideoEncodeFps();

    /**
     * 获取音频编码器帧率
     *
     * @return 音频编码器帧率
     */
    int getAudioEncodeFps();

    /**
     * 获取视频编码器码率
     *
     * @return 视频编码器码率
     */
    int getVideoEncodeBitrate();

    /**
     * 获取音频编码器码率
     *
     * @return 音频编码器码率
     */
    int getAudioEncodeBitrate();

    /**
     * 获取音频采集帧率
     *
     * @return 音频采集帧率
     */
    int getAudioCaptureFps();

    /**
     * 获取音频上传帧率
     *
     * @return 音频上传帧率
     */
    int getAudioUploadFps();

    /**
     * 获取音频上传码率
     *
     * @return 音频上传码率
     */
    int getAudioUploadBitrate();

    /**
     * 获取视频采集帧率
     *
     * @return 视频采集帧率
     */
    int getVideoCaptureFps();

    /**
     * 获取视频上传帧率
     *
     * @return 视频上传帧率
     */
    int getVideoUploadeFps();

    /**
     * 获得上传码率
     *
     * @return 上传码率
     */
    int getVideoUploadBitrate();

    /**
     * 异步获取视频上传码率
     *
     * @param listener 获取码率结果的回调
     */
    void getVideoUploadBitrateAsync(ICommonListener listener);

    /**
     * 闪光灯切换
     *
     * @return 返回 push 错误
     */
    PushError setFlashOn(boolean open);

    /**
     * 美颜开关
     *
     * @return 返回 push 错误
     */
    PushError setBeautyOn(boolean isBeautyOn);

    /**
     * 对焦，传入值控制对焦模式
     *
     * @param x  手动对焦点的 x 坐标
     * @param y  手动对焦的 y 坐标
     * @param isAutoFocus 是否自动对焦，false 为手动对焦
     * @return 返回 push 错误
     */
    PushError focusCameraAtAdjustedPoint(float x, float y, boolean isAutoFocus);

    /**
     * 切换前后置摄像头
     *
     * @return 返回 push 错误
     */
    PushError switchCamera();

    /**
     * 音频降噪
     *
     * @param audioDenoise 是否开启降噪
     * @return 返回 push 错误
     */
    PushError setAudioDenoise(boolean audioDenoise);

    /**
     * 静音
     *
     * @param isMute 是否静音
     * @return 返回 push 错误
     */
    PushError setMute(boolean isMute);

    /**
     * 获取摄像头是否支持闪光灯
     *
     * @return 是否支持闪光灯
     */
    boolean isCameraSupportFlash();

    /**
     * 设置缩放
     *
     * @param value 缩放值
     * @return 返回 push 错误
     */
    PushError setZoom(int value);

    /**
     * 获取最大缩放
     *
     * @return int
     */
    int getMaxZoom();

    /**
     * 设置预览模式
     *
     * @param mode 预览模式，见 PushConstants.PreviewMode
     */
    PushError setPreviewMode(int mode);

    /**
     * 设置美颜相关效果
     *
     * @param listener 美颜回调
     */
    void registerBeautyManagerListener(BeautyManagerListener listener);

    /**
     * Takes no listener argument, so it cannot target one listener. It undoes
     * registerBeautyManagerListener as a whole.
     */
    void unRegisterBeautyManagerListener();

    /**
     * 设置视频错误监听器
     *
     * @param iPushErrorListener 错误监听器
     */
    void registerErrorListener(IPushErrorListener iPushErrorListener);

    /**
     * Counterpart of registerErrorListener; with no argument it drops the error listener as a
     * whole.
     */
    void unRegisterErrorListener();

    /**
     * 设置音视频传输的信息回调器
     *
     * @param iPushInfoListener 推流信息回调器
     */
    void registerPushInfoListener(IPushInfoListener iPushInfoListener);

    /**
     * Counterpart of registerPushInfoListener; with no argument it drops the push info listener as
     * a whole.
     */
    void unRegisterPushInfoListener();

    /**
     * 设置网络信息 回调器
     *
     * @param iNetworkInfoListener 网络信息回调器
     */
    void registerNetworkInfoListener(INetworkInfoListener iNetworkInfoListener);

    /**
     * Counterpart of registerNetworkInfoListener; with no argument it drops the network info
     * listener as a whole.
     */
    void unRegisterNetworkInfoListener();

    /**
     * 获取当前推流状态
     *
     * @return PushStateEnum 返回推流当前状态
     */
    PushStateEnum getPushState();

    /**
     * 获取当前推流时长
     *
     * @return long 返回推流当前时长
     */
    long getTotalTimeOfUploading();

    /**
     *  获取具体配置接口类
     *
     * @return ISetConfigApi
     */
    ISetConfigApi getSetConfigApi();
}
