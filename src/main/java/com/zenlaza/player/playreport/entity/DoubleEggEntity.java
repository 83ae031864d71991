/*
 * Carries the double egg activity state as a plain bean: one DataBean with the activity id, three
 * on/off flags, two timing values and several URL and key strings. countDown and time are boxed
 * Integers, so either stays null when its field is missing, while the other fields fall back to 0,
 * false or null.
 */
package com.zenlaza.player.playreport.entity;

import com.zenlaza.entity.BaseEntity;

/**
 * State of the double egg (red packet rain) activity; parsed with fastjson.
 */
public class DoubleEggEntity extends BaseEntity {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private int id;
        /**
         * The accessors isIsStop/setIsStop keep the bean property name isStop; shortening the
         * getter to isStop() would make a bean-based parser see a property named stop instead. The
         * same holds for isOpen and isRain.
         */
        private boolean isStop;
        private boolean isOpen;
        private boolean isRain;
        // seconds until the drop starts
        private Integer countDown;
        // longest countDown, in seconds, that is waited for with a timer
        private Integer time;
        /**
         * URLs are kept as received; nothing here checks their format.
         */
        private String packetRainCartoonUrl;
        private String openPacketUrl;
        private String unGainPacketUrl;
        private String keyType;
        private String keyFrame;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public boolean isIsStop() {
            return isStop;
        }

        public void setIsStop(boolean isStop) {
            this.isStop = isStop;
        }

        public boolean isIsOpen() {
            return isOpen;
        }

        public void setIsOpen(boolean isOpen) {
            this.isOpen = isOpen;
        }

        public boolean isIsRain() {
            return isRain;
        }

        public void setIsRain(boolean isRain) {
            this.isRain = isRain;
        }

        /**
         * Returns the boxed value, so unboxing it while it is null throws NullPointerException;
         * the same goes for getTime.
         */
        public Integer getCountDown() {
            return countDown;
        }

        public void setCountDown(Integer countDown) {
            this.countDown = countDown;
        }

        public Integer getTime() {
            return time;
        }

        public void setTime(Integer time) {
            this.time = time;
        }

        public String getPacketRainCartoonUrl() {
            return packetRainCartoonUrl;
        }

        public void setPacketRainCartoonUrl(String packetRainCartoonUrl) {
            this.packetRainCartoonUrl = packetRainCartoonUrl;
        }

        public String getOpenPacketUrl() {
            return openPacketUrl;
        }

        public void setOpenPacketUrl(String openPacketUrl) {
            this.openPacketUrl = openPacketUrl;
        }

        public String getUnGainPacketUrl() {
            return unGainPacketUrl;
        }

        public void setUnGainPacketUrl(String unGainPacketUrl) {
            this.unGainPacketUrl = unGainPacketUrl;
        }

        public String getKeyType() {
            return keyType;
        }

        public void setKeyType(String keyType) {
            this.keyType = keyType;
        }

        public String getKeyFrame() {
            return keyFrame;
        }

        public void setKeyFrame(String keyFrame) {
            this.keyFrame = keyFrame;
        }
    }
}
