package com.zenlaza.player.playreport.entity;

import com.zenlaza.entity.BaseEntity;

/**
 * Reply to opening a double egg; data is the amount won.
 */
public class DoubleEggOpenEntity extends BaseEntity {
    private String data;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
