package com.zenlaza.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * One recharge option: money in yuan buys payNum rice plus giveNum rice as a bonus. Server items
 * are normal rows (type 1); the custom-amount row is type 2.
 */
public class PayRechargeValueEntity implements MultiItemEntity {
    private int money;
    private int payNum;
    private int giveNum;
    private String productId;

    public int getMoney() {
        return money;
    }

    public void setMoney(int money) {
        this.money = money;
    }

    public int getPayNum() {
        return payNum;
    }

    public void setPayNum(int payNum) {
        this.payNum = payNum;
    }

    public int getGiveNum() {
        return giveNum;
    }

    public void setGiveNum(int giveNum) {
        this.giveNum = giveNum;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    private int itemType = 1;

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
