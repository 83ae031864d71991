/*
 * Response wrapper whose data field holds the CommunityTab list on top of BaseEntity.
 */
package com.zenlaza.entity;

import java.util.List;

public class CommunityConfigTabEntity extends BaseEntity {
    private List<CommunityTab> data;

    public List<CommunityTab> getData() {
        return data;
    }

    public void setData(List<CommunityTab> data) {
        this.data = data;
    }
}
