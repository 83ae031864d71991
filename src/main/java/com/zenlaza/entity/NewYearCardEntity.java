/*
 * Models a card-draw response as a result code, a message and one NewYearCard payload. The payload
 * carries asset URLs, a card type, three status flags and a delay value. Both classes are
 * Serializable, and their accessors only store and return values, with no validation.
 */
package com.zenlaza.entity;

import java.io.Serializable;

/**
 * ChineseNewYear系统卡包
 */
public class NewYearCardEntity implements Serializable {
    private int code;
    private NewYearCard data;
    private String msg;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public NewYearCard getData() {
        return data;
    }

    public void setData(NewYearCard data) {
        this.data = data;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Static nested and Serializable, so the payload can be serialized alone or inside its outer
     * response; its string fields stay null and its flags false until set.
     */
    public static class NewYearCard implements Serializable {
        private String baseUrl;
        private String cardUrl;
        private String giftSvgaUrl;
        private String cardType;
        private boolean collectAll;//是否已集齐卡片
        private boolean dayLimit;//每日是否已经超过抽卡限制
        private boolean get;//每日是否已经领取成功
        /**
         * Held as a plain int with no unit or range enforced here; it reads 0 when never set.
         */
        private int delayTime;

        public int getDelayTime() {
            return delayTime;
        }

        public void setDelayTime(int delayTime) {
            this.delayTime = delayTime;
        }

        public String getCardType() {
            return cardType;
        }

        public void setCardType(String cardType) {
            this.cardType = cardType;
        }

        public boolean isCollectAll() {
            return collectAll;
        }

        public void setCollectAll(boolean collectAll) {
            this.collectAll = collectAll;
        }

        public boolean isDayLimit() {
            return dayLimit;
        }

        public void setDayLimit(boolean dayLimit) {
            this.dayLimit = dayLimit;
        }

        public boolean isGet() {
            return get;
        }

        /**
         * The isGet and setGet pair forms a boolean JavaBeans property named get, so renaming
         * either method changes that property name for any mapping based on bean conventions.
         */
        public void setGet(boolean isGet) {
            this.get = isGet;
        }

        public String getBaseUrl() {
            return baseUrl;
        }

        public void setBaseUrl(String baseUrl) {
            this.baseUrl = baseUrl;
        }

        public String getCardUrl() {
            return cardUrl;
        }

        public void setCardUrl(String cardUrl) {
            this.cardUrl = cardUrl;
        }

        public String getGiftSvgaUrl() {
            return giftSvgaUrl;
        }

        public void setGiftSvgaUrl(String giftSvgaUrl) {
            this.giftSvgaUrl = giftSvgaUrl;
        }
    }
}
