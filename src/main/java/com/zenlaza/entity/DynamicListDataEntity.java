/*
 * Wraps a flat list of DynamicInfo posts directly as the envelope's data, with no paging wrapper;
 * the list is null until set.
 */
package com.zenlaza.entity;

import java.util.List;

/**
 * Suggested community posts.
 */
public class DynamicListDataEntity extends BaseEntity {
    private List<DynamicInfo> data;

    public List<DynamicInfo> getData() {
        return data;
    }

    public void setData(List<DynamicInfo> data) {
        this.data = data;
    }
}
