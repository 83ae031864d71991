/*
 * Lists the room's managers, each held as a UserForbidDTO; the list stays null until setData is
 * called.
 */
package com.zenlaza.entity;

import java.util.List;

/**
 * Room managers of the anchor's room.
 */
public class RoomManagerEntity extends BaseEntity {
    private List<UserForbidDTO> data;

    public List<UserForbidDTO> getData() {
        return data;
    }

    public void setData(List<UserForbidDTO> data) {
        this.data = data;
    }
}
