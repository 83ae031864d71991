/*
 * Plain holder for one prize, all text except the wheel position; it is also the base of the
 * single-draw result, which adds ret and the remaining keys.
 */
package com.zenlaza.entity;

/**
 * One prize won in a cask lottery draw, as shown in the result dialog.
 */
public class BeerLotteryGiveGiftEntity {
    private String awardname;
    private String awardpic;
    /**
     * Type and value stay text and are not interpreted here; their meaning is left to whatever
     * shows the prize.
     */
    private String awardtype;
    private String awardvalue;
    private String desc;
    /**
     * Defaults to 0 when unset; since wheel positions are counted from 1, a 0 matches no slot.
     */
    private int position;

    public String getAwardname() {
        return awardname;
    }

    public void setAwardname(String awardname) {
        this.awardname = awardname;
    }

    public String getAwardpic() {
        return awardpic;
    }

    public void setAwardpic(String awardpic) {
        this.awardpic = awardpic;
    }

    public String getAwardtype() {
        return awardtype;
    }

    public void setAwardtype(String awardtype) {
        this.awardtype = awardtype;
    }

    public String getAwardvalue() {
        return awardvalue;
    }

    public void setAwardvalue(String awardvalue) {
        this.awardvalue = awardvalue;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
