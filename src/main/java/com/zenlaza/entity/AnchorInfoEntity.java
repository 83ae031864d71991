/*
 * Extends BaseEntity with one AnchorInfo held in its data field.
 */
package com.zenlaza.entity;

public class AnchorInfoEntity extends BaseEntity{
    private AnchorInfo data;

    public AnchorInfo getData() {
        return data;
    }

    public void setData(AnchorInfo data) {
        this.data = data;
    }
}
