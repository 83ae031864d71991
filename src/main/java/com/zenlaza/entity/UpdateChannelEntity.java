package com.zenlaza.entity;

/**
 * The live channel as saved after an update.
 */
public class UpdateChannelEntity extends BaseEntity {
    private LiveChannelDTO data;

    public LiveChannelDTO getData() {
        return data;
    }

    public void setData(LiveChannelDTO data) {
        this.data = data;
    }
}
