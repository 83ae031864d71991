package com.zenlaza.entity;

/**
 * One line of the cask lottery rules.
 */
public class BeerLotteryRuleEntity {
    private String desc;

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
