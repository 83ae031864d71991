/*
 * Measures and draws a list of DanmakuChat items onto a Canvas through one DanmakuDisplayer sized
 * by the constructor's width and height; the clock is stored and passed along, but the drawing
 * loop does not read it.
 */
package com.zenlaza.danmaku;

import android.graphics.Canvas;

import java.util.Iterator;
import java.util.LinkedList;

public class DrawTask {
    public DanmakuDisplayer mDisplayer;
    private DanmakuClocker mclocker;

    public DrawTask(DanmakuClocker clocker, int width, int height) {
        this.mDisplayer = new DanmakuDisplayer();
        this.mDisplayer.width = width;
        this.mDisplayer.height = height;
        this.mclocker = clocker;
    }

    public void draw(Canvas canvas, LinkedList<DanmakuChat> ds) {
        drawDanmakus(canvas, ds, this.mclocker);
    }

    protected void drawDanmakus(Canvas canvas, LinkedList<DanmakuChat> ds, DanmakuClocker clocker) {
        // Locking on the list itself means writers that synchronize on the same list wait until
        // this pass finishes.
        synchronized (ds) {
            Iterator<DanmakuChat> it = ds.iterator();
            while (it.hasNext()) {
                DanmakuChat d = it.next();
                // not yet measured
                if(d.width == -1f){
                    d.measure(mDisplayer);
                }
                mDisplayer.drawDanmaku(d, canvas);
            }
        }
    }
}
