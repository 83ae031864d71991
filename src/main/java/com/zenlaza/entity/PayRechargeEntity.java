/*
 * Response wrapper whose data field holds the list of PayRechargeValueEntity items, on top of what
 * BaseEntity carries.
 */
package com.zenlaza.entity;

import java.util.List;

public class PayRechargeEntity extends BaseEntity{

    private List<PayRechargeValueEntity> data;

    public List<PayRechargeValueEntity> getData() {
        return data;
    }

    public void setData(List<PayRechargeValueEntity> data) {
        this.data = data;
    }
}
