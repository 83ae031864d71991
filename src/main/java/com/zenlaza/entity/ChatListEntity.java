/*
 * Response wrapper carrying a list of chat messages. Each DataDTO holds the sender id and name,
 * the message text, two role flags, and display strings for colour, frames, medals, levels and IP.
 * There is no logic beyond getters and setters.
 */
package com.zenlaza.entity;

import java.util.List;

public class ChatListEntity extends BaseEntity {
    private List<DataDTO> data;

    public List<DataDTO> getData() {
        return data;
    }

    public void setData(List<DataDTO> data) {
        this.data = data;
    }

    /**
     * All fields stay null or false until set; nothing here validates or parses them.
     */
    public static class DataDTO {
        private String uid;
        private String uname;
        private String content;
        private boolean isManager;
        private boolean isOperator;
        private String color;
        private String frame;
        private String firstRechargeFrame;
        private String firstRechargeMedal;
        private String signMedal;
        /**
         * Both ulevel and vipLevel are kept as strings. Any numeric comparison must parse them
         * first and must handle a null value.
         */
        private String ulevel;
        private String ip;
        private String vipLevel;

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public String getUname() {
            return uname;
        }

        public void setUname(String uname) {
            this.uname = uname;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        /**
         * Boolean getters use a get prefix instead of is, giving getIsManager and getIsOperator.
         * By JavaBeans naming, these expose properties named isManager and isOperator.
         */
        public boolean getIsManager() {
            return isManager;
        }

        public void setIsManager(boolean isManager) {
            this.isManager = isManager;
        }

        public boolean getIsOperator() {
            return isOperator;
        }

        public void setIsOperator(boolean isOperator) {
            this.isOperator = isOperator;
        }

        public String getColor() {
            return color;
        }

        public void setColor(String color) {
            this.color = color;
        }

        public String getVipLevel() {
            return vipLevel;
        }

        public void setVipLevel(String vipLevel) {
            this.vipLevel = vipLevel;
        }

        public String getFrame() {
            return frame;
        }

        public void setFrame(String frame) {
            this.frame = frame;
        }

        public String getFirstRechargeFrame() {
            return firstRechargeFrame;
        }

        public void setFirstRechargeFrame(String firstRechargeFrame) {
            this.firstRechargeFrame = firstRechargeFrame;
        }

        public String getFirstRechargeMedal() {
            return firstRechargeMedal;
        }

        public void setFirstRechargeMedal(String firstRechargeMedal) {
            this.firstRechargeMedal = firstRechargeMedal;
        }

        public String getSignMedal() {
            return signMedal;
        }

        public void setSignMedal(String signMedal) {
            this.signMedal = signMedal;
        }

        public String getUlevel() {
            return ulevel;
        }

        public void setUlevel(String ulevel) {
            this.ulevel = ulevel;
        }

        public String getIp() {
            return ip;
        }

        public void setIp(String ip) {
            this.ip = ip;
        }
    }
}
