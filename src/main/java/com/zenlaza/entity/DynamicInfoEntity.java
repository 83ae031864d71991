/*
 * Wraps a single DynamicInfo as the data payload on top of BaseEntity.
 */
package com.zenlaza.entity;

public class DynamicInfoEntity extends BaseEntity {


    private DynamicInfo data;

    public DynamicInfo getData() {
        return data;
    }

    public void setData(DynamicInfo data) {
        this.data = data;
    }
}
