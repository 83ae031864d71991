package com.zenlaza.entity;

import java.util.List;

/**
 * Envelope whose data is a list of strings.
 */
public class BaseListStringEntity extends BaseEntity {
    private List<String> data;

    public List<String> getData() {
        return data;
    }

    public void setData(List<String> data) {
        this.data = data;
    }
}
