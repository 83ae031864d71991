/*
 * Carries one task card: numeric id, name, the gift it concerns with its name and picture, a
 * target and finished count, a period, a cask id, an icon resource int and a countdown. Equality
 * and hashing use the name alone, so two cards with the same name count as one in sets or as map
 * keys even when their ids or counts differ.
 */
package com.zenlaza.entity;

public class AnchorTaskCardDTO {

    private int id;
    private String name;
    private String giftId;
    private String giftName;
    private String giftPicture;
    private int target;
    private int finishNum;
    private int period;
    private String caskId;
    private int icon_rs;
    /**
     * Held as a long while the other counters are ints; this class fixes no unit for it.
     */
    private long countDown;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getGiftId() {
        return giftId;
    }

    public void setGiftId(String giftId) {
        this.giftId = giftId;
    }

    public String getGiftName() {
        return giftName;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    public String getGiftPicture() {
        return giftPicture;
    }

    public void setGiftPicture(String giftPicture) {
        this.giftPicture = giftPicture;
    }

    public int getTarget() {
        return target;
    }

    public void setTarget(int target) {
        this.target = target;
    }

    public int getFinishNum() {
        return finishNum;
    }

    public void setFinishNum(int finishNum) {
        this.finishNum = finishNum;
    }

    public void setIcon_rs(int icon_rs) {
        this.icon_rs = icon_rs;
    }

    public int getIcon_rs() {
        return icon_rs;
    }

    public int getPeriod() {
        return period;
    }

    public void setPeriod(int period) {
        this.period = period;
    }

    public long getCountDown() {
        return countDown;
    }

    public void setCountDown(long countDown) {
        this.countDown = countDown;
    }

    public String getCaskId() {
        return caskId;
    }

    public void setCaskId(String caskId) {
        this.caskId = caskId;
    }

    /**
     * Matches only on name: a card named "Daily" with id 1 equals one named "Daily" with id 2.
     * Objects of other types and null are unequal.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AnchorTaskCardDTO)) {
            return false;
        }
        AnchorTaskCardDTO anotherCard = (AnchorTaskCardDTO) obj;
        return getName().equals(anotherCard.getName());
    }

    /**
     * Hashes the name to stay consistent with equals, giving 0 when it is null.
     */
    @Override
    public int hashCode() {
        return name == null ? 0 : name.hashCode();
    }
}
