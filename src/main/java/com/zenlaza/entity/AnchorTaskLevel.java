/*
 * Holds one task level filled from an org.json object by formJson, and returns the reward as a
 * string scaled down by 100.
 */
package com.zenlaza.entity;

import java.io.Serializable;

import org.json.JSONObject;

public class AnchorTaskLevel implements Serializable {
    /**
     * Reads level, totalCoin, rewardMoney and display in that order. A missing or mistyped key
     * throws, the empty catch swallows it, and every field after that key keeps its earlier value.
     */
    public void formJson(JSONObject jo) {
        try {
            setLevel(jo.getInt("level"));
            setTotalCoin(jo.getInt("totalCoin"));
            setRewardMoney(jo.getInt("rewardMoney"));
            setDisplay(jo.getBoolean("display"));
        } catch (Exception e) {
        }
    }

    private int level;
    private int totalCoin;
    private int rewardMoney;
    private boolean display;

    public void setLevel(int level) {
        this.level = level;
    }

    public void setTotalCoin(int totalCoin) {
        this.totalCoin = totalCoin;
    }

    public void setRewardMoney(int rewardMoney) {
        this.rewardMoney = rewardMoney;
    }

    public void setDisplay(boolean display) {
        this.display = display;
    }

    public int getLevel() {
        return level;
    }

    public int getTotalCoin() {
        return totalCoin;
    }

    /**
     * Divides by 100, using float division only when there is a remainder: 150 gives "1.5", while
     * 200 gives "2" with no decimal point.
     */
    public String getRewardMoney() {
        if (rewardMoney % 100 != 0) {
            return rewardMoney * 1.0f / 100 + "";
        } else {
            return rewardMoney / 100 + "";
        }
    }

    public boolean getDisplay() {
        return display;
    }
}
