/*
 * Wraps a flat list of EyeLogDTO entries as the data payload, without the date grouping used by
 * EyeLogEntity.
 */
package com.zenlaza.entity;

import java.util.List;

public class EyeLogLiveEntity extends BaseEntity {

    private List<EyeLogDTO> data;

    public List<EyeLogDTO> getData() {
        return data;
    }

    public void setData(List<EyeLogDTO> data) {
        this.data = data;
    }

}
