/*
 * Response wrapper whose data is a list of PlayTimeBox records, each describing one box: its name,
 * level, status, countdown, images and background colour, plus the experience, gift name, gift
 * count and unlock level attached to it. PlayTimeBox holds only fields with getters and setters;
 * none of its methods derives one value from another.
 */
package com.zenlaza.entity;

import java.util.List;

public class PlayTimeBoxEntity extends BaseEntity {

    private List<PlayTimeBox> data;


    public List<PlayTimeBox> getData() {
        return data;
    }

    public void setData(List<PlayTimeBox> data) {
        this.data = data;
    }


    /**
     * Declared as an inner, non-static class, so a PlayTimeBox built in code needs an enclosing
     * PlayTimeBoxEntity, as in entity.new PlayTimeBox().
     */
    public class PlayTimeBox {

        private String boxName;
        private String boxUrl;
        private int boxLevel;
        private String boxDesc;
        /**
         * The colour is kept as a string; turning it into a colour value is left to whoever reads
         * it.
         */
        private String backGroundColor;
        private String boxGIF;
        private String backgroundUrl;
        private String iconUrl;
        private String nextLevelBoxUrl;
        /**
         * Stored beside boxCountDownString; setting either one leaves the other unchanged, so the
         * two can drift apart unless both are set.
         */
        private int boxCountDown;
        private int boxStatus;
        private String boxCountDownString;
        //经验
        private int expCount;
        //礼物名称
        private String giftName;
        //礼物数量
        private int giftCount;
        //解锁等级
        private int unlockLevel;
        //权重
        private Object weight;


        public String getBackGroundColor() {
            return backGroundColor;
        }

        public void setBackGroundColor(String backGroundColor) {
            this.backGroundColor = backGroundColor;
        }

        public int getExpCount() {
            return expCount;
        }

        public void setExpCount(int expCount) {
            this.expCount = expCount;
        }

        public int getGiftCount() {
            return giftCount;
        }

        public void setGiftCount(int giftCount) {
            this.giftCount = giftCount;
        }

        public String getGiftName() {
            return giftName;
        }

        public void setGiftName(String giftName) {
            this.giftName = giftName;
        }

        public int getUnlockLevel() {
            return unlockLevel;
        }

        public void setUnlockLevel(int unlockLevel) {
            this.unlockLevel = unlockLevel;
        }

        public Object getWeight() {
            return weight;
        }

        public void setWeight(Object weight) {
            this.weight = weight;
        }

        public int getBoxCountDown() {
            return boxCountDown;
        }

        public void setBoxCountDown(int boxCountDown) {
            this.boxCountDown = boxCountDown;
        }

        public String getBoxDesc() {
            return boxDesc;
        }

        public void setBoxDesc(String boxDesc) {
            this.boxDesc = boxDesc;
        }

        public String getBoxGIF() {
            return boxGIF;
        }

        public void setBoxGIF(String boxGIF) {
            this.boxGIF = boxGIF;
        }

        public String getBoxName() {
            return boxName;
        }

        public void setBoxName(String boxName) {
            this.boxName = boxName;
        }

        public int getBoxStatus() {
            return boxStatus;
        }

        public void setBoxStatus(int boxStatus) {
            this.boxStatus = boxStatus;
        }

        public String getBoxUrl() {
            return boxUrl;
        }

        public void setBoxUrl(String boxUrl) {
            this.boxUrl = boxUrl;
        }

        public String getBackgroundUrl() {
            return backgroundUrl;
        }

        public void setBackgroundUrl(String backgroundUrl) {
            this.backgroundUrl = backgroundUrl;
        }

        public String getIconUrl() {
            return iconUrl;
        }

        public void setIconUrl(String iconUrl) {
            this.iconUrl = iconUrl;
        }

        public String getNextLevelBoxUrl() {
            return nextLevelBoxUrl;
        }

        public void setNextLevelBoxUrl(String nextLevelBoxUrl) {
            this.nextLevelBoxUrl = nextLevelBoxUrl;
        }

        public void setBoxCountDownString(String boxCountDownString) {
            this.boxCountDownString = boxCountDownString;
        }

        public String getBoxCountDownString() {
            return boxCountDownString;
        }

        public int getBoxLevel() {
            return boxLevel;
        }

        public void setBoxLevel(int boxLevel) {
            this.boxLevel = boxLevel;
        }
    }
}
