/*
 * Adds one LevelInfo payload, data, to BaseEntity.
 */
package com.zenlaza.entity;

public class LevelInfoEntity extends BaseEntity{
    private LevelInfo data;

    public LevelInfo getData() {
        return data;
    }

    public void setData(LevelInfo data) {
        this.data = data;
    }
}
