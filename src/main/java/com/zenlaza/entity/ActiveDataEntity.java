package com.zenlaza.entity;

import java.util.List;

/**
 * Response carrying the list of running activities.
 */
public class ActiveDataEntity extends BaseEntity {
    private List<ActiveEntity> data;

    public List<ActiveEntity> getData() {
        return data;
    }

    public void setData(List<ActiveEntity> data) {
        this.data = data;
    }
}
