/*
 * BaseEntity subclass whose data field carries a LiveRoomCloseModel; it adds only a getter and
 * setter.
 */
package com.zenlaza.entity;

import com.zenlaza.activity.model.LiveRoomCloseModel;

public class LiveRoomCloseEntity extends BaseEntity {

    private LiveRoomCloseModel data;

    public LiveRoomCloseModel getData() {
        return data;
    }

    public void setData(LiveRoomCloseModel data) {
        this.data = data;
    }
}
