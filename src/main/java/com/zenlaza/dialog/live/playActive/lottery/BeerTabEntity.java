/*
 * Holds the state of one lottery tab: its label and backgrounds for the tab strip, whether it is
 * selected, the table id sent with draw requests, and its gift list. It also holds the key name
 * and key count that the batch-usage dialog uses for its hint and input limit.
 */
package com.zenlaza.dialog.live.playActive.lottery;

import com.zenlaza.entity.BeerLotteryGiftEntity;

import java.util.List;

public class BeerTabEntity {
    private String name;
    private boolean selected;
    private int lotteryBgRes;
    private int tabBgRes;
    private int tableid;
    private List<BeerLotteryGiftEntity> giftEntities;
    private int keyTotal;
    private String keyName;

    /**
     * Only the label, table id, selection and backgrounds are set here; the gift list stays null,
     * the key count 0 and the key name null until their setters run.
     */
    public BeerTabEntity(String name, int tableid, boolean selected, int lotteryBgRes, int tabBgRes) {
        this.name = name;
        this.selected = selected;
        this.lotteryBgRes = lotteryBgRes;
        this.tabBgRes = tabBgRes;
        this.tableid = tableid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Written by the tab adapter whenever a tab view is drawn as selected or unselected.
     */
    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public int getLotteryBgRes() {
        return lotteryBgRes;
    }

    public void setLotteryBgRes(int lotteryBgRes) {
        this.lotteryBgRes = lotteryBgRes;
    }

    public int getTabBgRes() {
        return tabBgRes;
    }

    public void setTabBgRes(int tabBgRes) {
        this.tabBgRes = tabBgRes;
    }

    /**
     * Sent as the table id with each batch draw request.
     */
    public int getTableid() {
        return tableid;
    }

    public void setTableid(int tableid) {
        this.tableid = tableid;
    }

    public List<BeerLotteryGiftEntity> getGiftEntities() {
        return giftEntities;
    }

    public void setGiftEntities(List<BeerLotteryGiftEntity> giftEntities) {
        this.giftEntities = giftEntities;
    }

    /**
     * Shown in the batch dialog's hint and used, capped at 20, as the upper input limit.
     */
    public int getKeyTotal() {
        return keyTotal;
    }

    public void setKeyTotal(int keyTotal) {
        this.keyTotal = keyTotal;
    }

    /**
     * Compared with the propName of each key in a draw reply to find this tab's updated key count.
     */
    public String getKeyName() {
        return keyName;
    }

    public void setKeyName(String keyName) {
        this.keyName = keyName;
    }
}
