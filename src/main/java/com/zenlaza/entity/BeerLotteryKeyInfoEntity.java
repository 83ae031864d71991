package com.zenlaza.entity;

/**
 * How many keys of one kind (propName) the user holds.
 */
public class BeerLotteryKeyInfoEntity {
    private String propName;
    private int total;

    public String getPropName() {
        return propName;
    }

    public void setPropName(String propName) {
        this.propName = propName;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
