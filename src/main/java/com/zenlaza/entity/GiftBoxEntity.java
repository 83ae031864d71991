package com.zenlaza.entity;

import java.util.List;

/**
 * Gift boxes waiting to be opened in a channel, with the server time (ms) they are timed against.
 */
public class GiftBoxEntity {
    private long currentTime;
    private List<GiftBoxQueue> boxqueue;

    public long getCurrentTime() {
        return currentTime;
    }

    public void setCurrentTime(long currentTime) {
        this.currentTime = currentTime;
    }

    public List<GiftBoxQueue> getBoxqueue() {
        return boxqueue;
    }

    public void setBoxqueue(List<GiftBoxQueue> boxqueue) {
        this.boxqueue = boxqueue;
    }
}
