/*
 * Describes a room's climb-to-top gift: whether it can be sent now or after countDown seconds, its
 * name, pictures and text, its price and added popularity, and how long that price holds.
 */
package com.zenlaza.entity;

/**
 * The "climb to top" gift of a room and whether it can be sent now.
 */
public class TopRankGiftEntity extends BaseEntity {
    private DataDTO data;

    public DataDTO getData() {
        return data;
    }

    public void setData(DataDTO data) {
        this.data = data;
    }

    /**
     * Plain holder with getter and setter pairs; primitives default to false or 0 and strings to
     * null when absent.
     */
    public static class DataDTO {
        /**
         * canSend and countDown are stored apart, and this class does not derive one from the
         * other.
         */
        private boolean canSend;
        // seconds until it can be sent
        private int countDown;
        private String name;
        private String picture;
        /**
         * picture and gif are two separate image fields, and either can be null when absent.
         */
        private String gif;
        private String text;
        /**
         * A long, like score, so large values fit; it holds whole numbers only.
         */
        private long price;
        // popularity added
        private long score;
        // seconds the price stays valid
        private int validTime;

        public boolean isCanSend() {
            return canSend;
        }

        public void setCanSend(boolean canSend) {
            this.canSend = canSend;
        }

        public int getCountDown() {
            return countDown;
        }

        public void setCountDown(int countDown) {
            this.countDown = countDown;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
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

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public long getPrice() {
            return price;
        }

        public void setPrice(long price) {
            this.price = price;
        }

        public long getScore() {
            return score;
        }

        public void setScore(long score) {
            this.score = score;
        }

        public int getValidTime() {
            return validTime;
        }

        public void setValidTime(int validTime) {
            this.validTime = validTime;
        }
    }
}
