/*
 * Extends BaseEntity with one GiftBoxEntity held in data, null until set.
 */
package com.zenlaza.entity;

public class BoxCheckEntity extends BaseEntity{
    private GiftBoxEntity data;


    public GiftBoxEntity getData() {
        return data;
    }

    public void setData(GiftBoxEntity data) {
        this.data = data;
    }
}
