/*
 * BaseEntity subclass holding a list of ZYAnchorEntity items; getData hands back the stored list
 * itself.
 */
package com.zenlaza.entity;

import java.util.ArrayList;

public class ZYAnchorListEntity extends BaseEntity {
    private ArrayList<ZYAnchorEntity> data;

    public ArrayList<ZYAnchorEntity> getData() {
        return data;
    }

    public void setData(ArrayList<ZYAnchorEntity> data) {
        this.data = data;
    }
}
