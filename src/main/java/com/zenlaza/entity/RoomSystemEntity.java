package com.zenlaza.entity;

import java.util.List;

/**
 * System notices (banners) of a live room.
 */
public class RoomSystemEntity extends BaseEntity {
    private List<RoomSystemNoticeEntity> data;

    public List<RoomSystemNoticeEntity> getData() {
        return data;
    }

    public void setData(List<RoomSystemNoticeEntity> data) {
        this.data = data;
    }
}
