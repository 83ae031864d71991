package com.zenlaza.entity;

/**
 * Envelope whose data is a single boolean.
 */
public class BaseBooleanEntity extends BaseEntity {
    private boolean data;

    public boolean getData() {
        return data;
    }

    public void setData(boolean data) {
        this.data = data;
    }
}
