/*
 * Wraps a single AnchorEggStatus as the data payload on top of BaseEntity.
 */
package com.zenlaza.entity;

public class EggStatusEntity extends BaseEntity{

    private AnchorEggStatus data;

    public AnchorEggStatus getData() {
        return data;
    }

    public void setData(AnchorEggStatus data) {
        this.data = data;
    }

}
