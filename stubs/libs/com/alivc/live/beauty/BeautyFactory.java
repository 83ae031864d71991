package com.alivc.live.beauty;

// Stand-in for the Aliyun live beauty module (not served): creates the beauty engine. The engine
// made here has no image processing: frames are ignored and every texture comes back unchanged,
// whether beauty is enabled or not.

import android.content.Context;

import com.alivc.live.beauty.constant.BeautySDKType;

public class BeautyFactory {

    public static BeautyInterface createBeauty(BeautySDKType type, Context context) {
        return new BeautyInterface() {
            @Override
            public void init() {
            }

            @Override
            public void release() {
            }

            @Override
            public void setBeautyEnable(boolean enable) {
            }

            @Override
            public void onDrawFrame(long data, int format, int width, int height, int stride, int cameraId) {
            }

            @Override
            public int onTextureInput(int inputTexture, int width, int height) {
                return inputTexture;
            }
        };
    }
}
