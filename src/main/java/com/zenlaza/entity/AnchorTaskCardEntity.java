/*
 * Extends BaseEntity with a list of AnchorTaskCardDTO cards in data, null until it is set.
 */
package com.zenlaza.entity;

import java.util.List;

public class AnchorTaskCardEntity extends BaseEntity {
    private List<AnchorTaskCardDTO> data;

    public List<AnchorTaskCardDTO> getData() {
        return data;
    }

    public void setData(List<AnchorTaskCardDTO> data) {
        this.data = data;
    }
}
