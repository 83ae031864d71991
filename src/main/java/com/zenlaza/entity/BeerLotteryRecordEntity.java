/*
 * Two text fields per ticker line, the winner's name and the prize name; unlike most responses
 * here it is not a BaseEntity.
 */
package com.zenlaza.entity;

/**
 * One line of the cask lottery winners ticker.
 */
public class BeerLotteryRecordEntity {
    private String uname;
    private String prizeName;

    public String getUname() {
        return uname;
    }

    public void setUname(String uname) {
        this.uname = uname;
    }

    public String getPrizeName() {
        return prizeName;
    }

    public void setPrizeName(String prizeName) {
        this.prizeName = prizeName;
    }
}
