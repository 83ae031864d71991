/*
 * Extends BaseEntity with a list of GiftAnimDownload items held in data, which stays null until
 * setData is called.
 */
package com.zenlaza.entity;

import com.zenlaza.gift.GiftAnimDownload;

import java.util.List;

public class AnimationConfigEntity extends BaseEntity {
    private List<GiftAnimDownload> data;

    public List<GiftAnimDownload> getData() {
        return data;
    }

    public void setData(List<GiftAnimDownload> data) {
        this.data = data;
    }
}
