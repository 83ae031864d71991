/*
 * Wraps a list of EggGameConfig entries as the data payload, typed as ArrayList rather than List.
 */
package com.zenlaza.entity;

import java.util.ArrayList;

public class EggGameConfigEntity extends BaseEntity {
    private ArrayList<EggGameConfig> data;

    public ArrayList<EggGameConfig> getData() {
        return data;
    }

    public void setData(ArrayList<EggGameConfig> data) {
        this.data = data;
    }
}
