/*
 * Extends BaseEntity with a single LiveDataDTO stored in data, null until set.
 */
package com.zenlaza.entity;

/**
 * 主播直播数据
 */
public class AnchorLiveDataEntity extends BaseEntity {

    private LiveDataDTO data;

    public LiveDataDTO getData() {
        return data;
    }

    public void setData(LiveDataDTO data) {
        this.data = data;
    }
}
