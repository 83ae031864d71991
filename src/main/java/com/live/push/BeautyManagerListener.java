package com.live.push;

import android.content.Context;

/**
 * 美颜效果相关回调事件，实现这些接口，可实现自己的美颜效果
 */
public interface BeautyManagerListener {

    /**
     * 初始化美颜效果模块
     *
     * @param context 上下文
     */
    void initBeautyManager(Context context);

    /**
     * 销毁美颜效果
     */
    void destroyBeautyManager();

    /**
     * 设置美颜效果的相关回调
     */
    void customDetectProcess(long timeStamp, int textureIn, int textureInWidth, int textureInHeight,
                             int dataIn, long dataInFormat);

    /**
     * 过滤器回调
     */
    int customFilterProcess(int data, int width, int height, long format);
}
