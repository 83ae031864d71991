package com.zenlaza.entity;

/**
 * Policy texts (HTML) of the first-live dialog, one per dialog type.
 */
public class PolicyContentEntity {
    private String contentDetail1;
    private String contentDetail2;

    public String getContentDetail1() {
        return contentDetail1;
    }

    public void setContentDetail1(String contentDetail1) {
        this.contentDetail1 = contentDetail1;
    }

    public String getContentDetail2() {
        return contentDetail2;
    }

    public void setContentDetail2(String contentDetail2) {
        this.contentDetail2 = contentDetail2;
    }
}
