/*
 * Wraps a single LiveChannelInfo as the data payload of a BaseEntity subclass.
 */
package com.zenlaza.entity;

public class LiveChannelInfoEntity extends BaseEntity {

    private LiveChannelInfo data;

    public LiveChannelInfo getData() {
        return data;
    }

    public void setData(LiveChannelInfo data) {
        this.data = data;
    }
}
