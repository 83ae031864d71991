/*
 * Response wrapper whose data field holds a list of CommunityBanner entries.
 */
package com.zenlaza.entity;

import java.util.List;

public class CommunityBannerEntity extends BaseEntity {

    private List<CommunityBanner> data;

    public List<CommunityBanner> getData() {
        return data;
    }

    public void setData(List<CommunityBanner> data) {
        this.data = data;
    }
}
