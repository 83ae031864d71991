/*
 * Renders each danmaku once into its own bitmap and keeps a running pixel count against a budget.
 * BuildDrawingCache creates a bitmap at the item's measured size, lets
 * DanmakuDisplayer.drawDanmakuCache paint it, adds width × height to the count and stores the
 * bitmap on the item. DelMemory subtracts a count that the caller supplies.
 */
package com.zenlaza.danmaku;

import android.graphics.Bitmap;
import android.graphics.Canvas;

public class DanmakuDrawingCacheManager {

    private int MaxMemorySize = 0;            // 可用的最大缓存空间
    private int CurMemory = 0;                // 当前已经使用的内存空间

    // 核心构造方法
    public DanmakuDrawingCacheManager(int maxMemory) {
        MaxMemorySize = maxMemory / 4;        // bytes to pixels: ARGB_8888 uses 4 bytes per pixel
        CurMemory = 0;
    }

    public boolean BuildDrawingCache(DanmakuChat mDanmaku) {
        // The budget is checked before the new bitmap is added, so the last bitmap can take the
        // count past the limit.
        if(CurMemory < MaxMemorySize) {
            try {
                if (mDanmaku.drawingCache == null) {   // 每个弹幕类，又添加了一个成员变量 Bitmap
                    // The sizes are truncated to int; a zero or negative size makes createBitmap
                    // throw, and the catch below turns that into false.
                    Bitmap bitmap = Bitmap.createBitmap((int)mDanmaku.width, (int)mDanmaku.height, Bitmap.Config.ARGB_8888);
                    Canvas bitmapCanvas = new Canvas(bitmap);
                    // Counts pixels, not bytes, to match the limit set in the constructor; a 200 ×
                    // 16 bitmap adds 3200.
                    int MemorySize = bitmap.getHeight() * bitmap.getWidth();
                    DanmakuDisplayer.drawDanmakuCache(mDanmaku, bitmapCanvas);
                    CurMemory += MemorySize;
                    mDanmaku.drawingCache = bitmap;
                    return true;
                }
            }
            catch(OutOfMemoryError oe)
            {
                // On failure the item keeps a null cache and the count is unchanged, so a later
                // call can retry.
                return false;
            }
            catch(Exception ex)
            {
                return false;
            }
        }
        // Also reached when the item already has a cache.
        return false;
    }

    /**
     * 清理内存
     */
    public void DelMemory(int size) {
        // size has to be a pixel count (width × height) so that it matches what BuildDrawingCache
        // added.
        CurMemory -= size;
    }
}
