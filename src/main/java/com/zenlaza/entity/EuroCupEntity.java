/*
 * Wraps a list of EuroCupInfo entries as the data payload on top of BaseEntity.
 */
package com.zenlaza.entity;

import java.util.List;

public class EuroCupEntity extends BaseEntity {

    private List<EuroCupInfo> data;

    public List<EuroCupInfo> getData() {
        return data;
    }

    public void setData(List<EuroCupInfo> data) {
        this.data = data;
    }

}
