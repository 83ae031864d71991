package com.alivc.live.beauty;

// Stand-in for the Aliyun live beauty module (not served): a face-beauty engine working on camera
// frames and textures.
public interface BeautyInterface {
    void init();

    void release();

    void setBeautyEnable(boolean enable);

    /** Feeds a camera frame to face detection. */
    void onDrawFrame(long data, int format, int width, int height, int stride, int cameraId);

    /** Returns the processed texture. */
    int onTextureInput(int inputTexture, int width, int height);
}
