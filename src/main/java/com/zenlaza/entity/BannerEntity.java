/*
 * Extends BaseEntity with a list of ZYTVBannerItem entries in data, null until it is set.
 */
package com.zenlaza.entity;

import java.util.List;

public class BannerEntity extends BaseEntity {
    private List<ZYTVBannerItem> data;

    public List<ZYTVBannerItem> getData() {
        return data;
    }

    public void setData(List<ZYTVBannerItem> data) {
        this.data = data;
    }
}
