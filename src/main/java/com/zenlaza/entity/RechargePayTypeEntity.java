/*
 * Response wrapper carrying the recharge payment options as a list of PayPlatformEntity items in
 * data.
 */
package com.zenlaza.entity;

import java.util.List;

/**
 * 充值支付方式类
 */

public class RechargePayTypeEntity extends BaseEntity {

    private List<PayPlatformEntity> data;

    public List<PayPlatformEntity> getData() {
        return data;
    }

    public void setData(List<PayPlatformEntity> data) {
        this.data = data;
    }

}
