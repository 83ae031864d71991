/*
 * Serializable gift model for the gift panel, built from the server's gift list DTO by
 * fromDataDTO. It carries price, discount, artwork, colour, label, VIP and send-permission data.
 * It also implements SelectableEntity through a mutable isSelected flag, so a list can mark gifts
 * as chosen. The type field holds a type string such as the GIFT_TYPE constants and defaults to
 * normal, both at construction and when the DTO gives no type.
 */
package com.zenlaza.gift;

import com.zenlaza.entity.GiftListEntity;
import com.zenlaza.interfaces.SelectableEntity;

import java.io.Serializable;

/**
 * 礼物
 */
public class ZYTVGift implements Serializable, SelectableEntity {
    /** 礼物id */
    private String giftId;
    /** 礼物名称 */
    private String giftName;
    /** 礼物价格 */
    private String giftPrice;
    /** 礼物描述 */
    private String giftDescription;
    /** 礼物图片 */
    private String giftIMG;
    /** 礼物svga地址 */
    private String giftSvga;
    /** 礼物标签 */
    private String labelPicture;

    /** 礼物前景色 */
    private String foreColor;
    /** 礼物背景色 */
    private String backColor;
    /** 礼物自定义标签 */
    private String customTag;
    /** 礼物折扣后价格 */
    private String giftPriceDiscount;
    /** 是否折扣 */
    private boolean isDisCount = false;
    /** 是否返现 */
    private boolean isBackRmb = false;
    /** 礼物类型 */
    private String type = GIFT_TYPE_NORMAL;
    /** VIP解锁等级 */
    private int vipLevel;
    /** 是否可发送 */
    private boolean isCanSend;
    /** 累计充值 */
    private int totalRecharge;
    /**
     * 礼物冷却时间
     */
    private int coolingTime;

    public String getForeColor() {
        return foreColor;
    }

    public void setForeColor(String foreColor) {
        this.foreColor = foreColor;
    }

    public String getBackColor() {
        return backColor;
    }

    public void setBackColor(String backColor) {
        this.backColor = backColor;
    }

    public String getCustomTag() {
        return customTag;
    }

    public void setCustomTag(String customTag) {
        this.customTag = customTag;
    }

    /**
     * Copies DTO fields one by one; any exception, including the NullPointerException from a null
     * dataDTO, yields null rather than a half-filled gift. Price and discounted price become
     * strings through String.valueOf, and coolingTime is not copied, so it stays 0.
     */
    public static ZYTVGift fromDataDTO(GiftListEntity.DataDTO dataDTO){
        try {
            ZYTVGift zytvGift = new ZYTVGift();
            zytvGift.setGiftId(dataDTO.getId());
            zytvGift.setGiftName(dataDTO.getName());
            zytvGift.setGiftPrice(String.valueOf(dataDTO.getPrice()));
            zytvGift.setGiftDescription(dataDTO.getGiftDesc());
            zytvGift.setGiftIMG(dataDTO.getPicture());
            zytvGift.setGiftSvga(dataDTO.getGif());
            zytvGift.setForeColor(dataDTO.getForeColor());
            zytvGift.setBackColor(dataDTO.getBackColor());
            zytvGift.setCustomTag(dataDTO.getCustomTag());
            zytvGift.setDisCount(dataDTO.isDiscountFlag());
            zytvGift.setLabelPicture(dataDTO.getLabelPicture());
            zytvGift.setGiftPriceDiscount(String.valueOf(dataDTO.getPriceDiscount()));
            zytvGift.setBackRmb(dataDTO.isBackRmbFlag());
            // A missing type falls back to GIFT_TYPE_NORMAL, so type is never null after this
            // factory.
            zytvGift.setType(dataDTO.getType() == null ? GIFT_TYPE_NORMAL : dataDTO.getType());
            zytvGift.setVipLevel(dataDTO.getVipLevel());
            zytvGift.setCanSend(dataDTO.isCanSend());
            zytvGift.setTotalRecharge(dataDTO.getTotalRecharge());
            return zytvGift;
        }catch (Exception e){
            return null;
        }
    }

    /**
     * Private, so within this class only fromDataDTO sets labelPicture, and other code can only
     * read it.
     */
    private void setLabelPicture(String labelPicture) {
        this.labelPicture = labelPicture;
    }

    public String getLabelPicture() {
        return labelPicture;
    }

    /**
     * Public, so code can read and write it directly as well as through the SelectableEntity
     * methods below; it starts false and fromDataDTO leaves it that way.
     */
    public boolean isSelected = false;

    @Override
    public boolean isItemSelected() {
        return isSelected;
    }

    @Override
    public void setItemSelect(boolean s) {
        isSelected = s;
    }

    /**
     * Flips the flag, so two calls restore the original state.
     */
    @Override
    public void toggleItemSelect() {
        isSelected = !isSelected;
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

    public String getGiftPrice() {
        return giftPrice;
    }

    public void setGiftPrice(String giftPrice) {
        this.giftPrice = giftPrice;
    }

    public String getGiftDescription() {
        return giftDescription;
    }

    public void setGiftDescription(String giftDescription) {
        this.giftDescription = giftDescription;
    }

    public String getGiftIMG() {
        return giftIMG;
    }

    public void setGiftIMG(String giftIMG) {
        this.giftIMG = giftIMG;
    }

    public String getGiftSvga() {
        return giftSvga;
    }

    public void setGiftSvga(String giftSvga) {
        this.giftSvga = giftSvga;
    }

    /** 普通礼物 */
    public static final String GIFT_TYPE_NORMAL = "normal";

    /** 幸运礼物 */
    public static final String GIFT_TYPE_LUCKY = "lucky";

    /** 榜单礼物 */
    public static final String GIFT_TYPE_TOP = "top";

    /** 道具 */
    public static final String GIFT_TYPE_PROP = "prop";

    /** 金币礼物 */
    public static final String GIFT_TYPE_POINT = "point";

    /** vip礼物 */
    public static final String GIFT_TYPE_VIP = "vip";

    /** repay礼物 */
    public static final String GIFT_TYPE_REPAY = "repay";

    /** popularity人气礼物 */
    public static final String GIFT_TYPE_POPUL = "popularity";

    /**
     * Never filled by fromDataDTO, so it stays 0 unless a caller sets it.
     */
    public int getCoolingTime() {
        return coolingTime;
    }

    public void setCoolingTime(int coolingTime) {
        this.coolingTime = coolingTime;
    }

    public String getGiftPriceDiscount() {
        return giftPriceDiscount;
    }

    public void setGiftPriceDiscount(String giftPriceDiscount) {
        this.giftPriceDiscount = giftPriceDiscount;
    }

    /**
     * Set from the DTO's discount flag, while giftPriceDiscount holds the discounted price string
     * alongside it.
     */
    public boolean isDisCount() {
        return isDisCount;
    }

    public void setDisCount(boolean disCount) {
        isDisCount = disCount;
    }

    public boolean isBackRmb() {
        return isBackRmb;
    }

    public void setBackRmb(boolean backRmb) {
        isBackRmb = backRmb;
    }

    /**
     * Returns normal for gifts built by fromDataDTO without a type, and otherwise the raw server
     * string, which need not match a GIFT_TYPE constant.
     */
    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getVipLevel() {
        return vipLevel;
    }

    public void setVipLevel(int vipLevel) {
        this.vipLevel = vipLevel;
    }

    /**
     * Copied from the DTO in fromDataDTO; gifts built any other way report false until it is set.
     */
    public boolean isCanSend() {
        return isCanSend;
    }

    public void setCanSend(boolean canSend) {
        isCanSend = canSend;
    }

    public int getTotalRecharge() {
        return totalRecharge;
    }

    public void setTotalRecharge(int totalRecharge) {
        this.totalRecharge = totalRecharge;
    }
}
