package com.zenlaza.entity;

/**
 * Envelope whose data is a single string.
 */
public class BaseStringEntity extends BaseEntity {
    private String data;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
