/*
 * Holds one anchor's display data: head image URL, user name, fan group and favorite counts, an
 * rmb amount, a sign status flag, two double figures expPresent and upgradePresent, and a user
 * level. Values are stored and returned unchanged with no validation; numbers default to zero and
 * strings to null. AnchorInfoEntity carries one instance of it in its data field.
 */
package com.zenlaza.entity;

public class AnchorInfo {
    private String headURL;
    private String userName;
    private long fansGroupCount;
    private long favoriteCount;
    private double rmb;
    private boolean signStatus;
    /**
     * Stored as doubles like rmb, so callers do any formatting; this class applies no rounding or
     * scaling.
     */
    private double expPresent;
    private double upgradePresent;
    private int userLevel;

    public double getExpPresent() {
        return expPresent;
    }

    public void setExpPresent(double expPresent) {
        this.expPresent = expPresent;
    }

    public long getFansGroupCount() {
        return fansGroupCount;
    }

    public void setFansGroupCount(long fansGroupCount) {
        this.fansGroupCount = fansGroupCount;
    }

    public long getFavoriteCount() {
        return favoriteCount;
    }

    public void setFavoriteCount(long favoriteCount) {
        this.favoriteCount = favoriteCount;
    }

    public String getHeadURL() {
        return headURL;
    }

    public void setHeadURL(String headURL) {
        this.headURL = headURL;
    }

    public double getRmb() {
        return rmb;
    }

    public void setRmb(double rmb) {
        this.rmb = rmb;
    }

    public boolean isSignStatus() {
        return signStatus;
    }

    public void setSignStatus(boolean signStatus) {
        this.signStatus = signStatus;
    }

    public double getUpgradePresent() {
        return upgradePresent;
    }

    public void setUpgradePresent(double upgradePresent) {
        this.upgradePresent = upgradePresent;
    }

    public int getUserLevel() {
        return userLevel;
    }

    public void setUserLevel(int userLevel) {
        this.userLevel = userLevel;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
