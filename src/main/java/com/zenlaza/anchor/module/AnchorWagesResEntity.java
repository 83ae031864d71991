/*
 * Response wrapper that adds a list of wage detail rows to the base entity fields.
 */
package com.zenlaza.anchor.module;

import com.zenlaza.entity.BaseEntity;

import java.util.ArrayList;

public class AnchorWagesResEntity extends BaseEntity {
    private ArrayList<AnchorWagesDetailEntity> data;

    public ArrayList<AnchorWagesDetailEntity> getData() {
        return data;
    }

    public void setData(ArrayList<AnchorWagesDetailEntity> data) {
        this.data = data;
    }

}
