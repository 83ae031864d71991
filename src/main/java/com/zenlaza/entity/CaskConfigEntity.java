/*
 * Response wrapper whose data field carries a list of BeerConfig records on top of BaseEntity.
 */
package com.zenlaza.entity;

import java.util.List;

public class CaskConfigEntity extends BaseEntity {
    private List<BeerConfig> data;

    public List<BeerConfig> getData() {
        return data;
    }

    public void setData(List<BeerConfig> data) {
        this.data = data;
    }
}
