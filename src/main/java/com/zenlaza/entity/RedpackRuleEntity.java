package com.zenlaza.entity;

/**
 * Red packet rule text (HTML).
 */
public class RedpackRuleEntity {
    private String rule;

    public String getRule() {
        return rule;
    }

    public void setRule(String rule) {
        this.rule = rule;
    }
}
