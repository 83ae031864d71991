/*
 * Keeps a current time in milliseconds and the absolute gap from the previous value, whether the
 * time is set with update or moved forward with add.
 */
package com.zenlaza.danmaku;

/**
 * <des> 用来代替弹幕的时钟
 */
public class DanmakuClocker {

    public long currMillisecond;

    private long lastInterval;

    public long update(long currTime) {
        // abs makes a backward jump, such as 500 to 300, report 200.
        lastInterval = Math.abs(currTime - currMillisecond);
        currMillisecond = currTime;
        return lastInterval;
    }

    public long add(long duration) {
        long currTime = currMillisecond + duration;
        return update(currTime);
    }

    public long lastInterval() {
        return lastInterval;
    }

}
