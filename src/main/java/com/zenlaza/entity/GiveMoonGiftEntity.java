/*
 * Holds the lottery reply. One GiveMoonGift inside the envelope carries the won gift's id, a count
 * and a url, each set and read through accessors.
 */
package com.zenlaza.entity;

/**
 * Result of the festival lottery: the gift won, its count and its animation url.
 */
public class GiveMoonGiftEntity extends BaseEntity {
    private GiveMoonGift data;

    public GiveMoonGift getData() {
        return data;
    }

    public void setData(GiveMoonGift data) {
        this.data = data;
    }

    public static class GiveMoonGift {
        private String giftId;
        /**
         * The count defaults to 0, so an unset count cannot be told apart from an explicit 0,
         * while giftId and url stay null.
         */
        private int num;
        private String url;

        public String getGiftId() {
            return giftId;
        }

        public void setGiftId(String giftId) {
            this.giftId = giftId;
        }

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
