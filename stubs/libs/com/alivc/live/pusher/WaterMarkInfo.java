package com.alivc.live.pusher;

// Stand-in for the Aliyun live push SDK (not served): one watermark's image path and its position
// and width as fractions of the frame. Plain data; the stand-in draws nothing.
public class WaterMarkInfo {
    public String mWaterMarkPath;
    public float mWaterMarkCoordX = 0.1f;
    public float mWaterMarkCoordY = 0.1f;
    public float mWaterMarkWidth = 0.2f;
}
