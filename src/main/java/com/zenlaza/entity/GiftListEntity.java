/*
 * Holds the channel gift list. The envelope's data is a list of DataDTO gifts, each a plain bean
 * of display fields, prices, flags and sending limits, read and written through accessors. No
 * field is derived from another here: for example, priceDiscount is stored beside price rather
 * than computed from it, and discountFlag is a separate boolean.
 */
package com.zenlaza.entity;

import java.util.List;

/**
 * The channel's gift list.
 */
public class GiftListEntity extends BaseEntity {
    /**
     * Null until set rather than empty, so callers iterating the gifts need to check it first.
     */
    private List<DataDTO> data;

    public List<DataDTO> getData() {
        return data;
    }

    public void setData(List<DataDTO> data) {
        this.data = data;
    }

    /**
     * One gift; prices are in coins; type is null for a normal gift.
     */
    public static class DataDTO {
        private String id;
        private String name;
        /**
         * Prices are longs, so amounts past 2147483647 do not wrap as an int would.
         */
        private long price;
        /**
         * Stored as given and never checked against price, so a discount above the list price is
         * not rejected here.
         */
        private long priceDiscount;
        private String giftDesc;
        private String picture;
        private String gif;
        /**
         * Colours are kept as raw strings and are not parsed or checked here.
         */
        private String foreColor;
        private String backColor;
        private String customTag;
        private String labelPicture;
        private boolean discountFlag;
        private boolean backRmbFlag;
        /**
         * Because a normal gift has null here, compare against null before calling string methods
         * on it, to avoid a NullPointerException.
         */
        private String type;
        /**
         * Unset values are 0, false and 0 for vipLevel, canSend and totalRecharge, so a gift built
         * without calling setCanSend reports isCanSend() as false.
         */
        private int vipLevel;
        private boolean canSend;
        /**
         * Held as an int while prices are longs, so a total above 2147483647 would not fit.
         */
        private int totalRecharge;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public long getPrice() {
            return price;
        }

        public void setPrice(long price) {
            this.price = price;
        }

        public long getPriceDiscount() {
            return priceDiscount;
        }

        public void setPriceDiscount(long priceDiscount) {
            this.priceDiscount = priceDiscount;
        }

        public String getGiftDesc() {
            return giftDesc;
        }

        public void setGiftDesc(String giftDesc) {
            this.giftDesc = giftDesc;
        }

        public String getPicture() {
            return picture;
        }

        public void setPicture(String picture) {
            this.picture = picture;
        }

        public String getGif() {
            return gif;
        }

        public void setGif(String gif) {
            this.gif = gif;
        }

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

        public String getLabelPicture() {
            return labelPicture;
        }

        public void setLabelPicture(String labelPicture) {
            this.labelPicture = labelPicture;
        }

        public boolean isDiscountFlag() {
            return discountFlag;
        }

        public void setDiscountFlag(boolean discountFlag) {
            this.discountFlag = discountFlag;
        }

        public boolean isBackRmbFlag() {
            return backRmbFlag;
        }

        public void setBackRmbFlag(boolean backRmbFlag) {
            this.backRmbFlag = backRmbFlag;
        }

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

        public boolean isCanSend() {
            return canSend;
        }

        public void setCanSend(boolean canSend) {
            this.canSend = canSend;
        }

        public int getTotalRecharge() {
            return totalRecharge;
        }

        public void setTotalRecharge(int totalRecharge) {
            this.totalRecharge = totalRecharge;
        }
    }
}
