/*
 * Carries the profile shown for one user in a live room: ids, name, avatar address, area, two
 * levels and two role codes. The outer class only wraps one DataDTO next to what it inherits from
 * BaseEntity. Every field is filled through the setters or by the JSON parser and read back
 * unchanged.
 */
package com.zenlaza.entity;

/**
 * A user's card in a live room.
 */
public class UserCardEntity extends BaseEntity {
    /**
     * Null until set, so a reply without a data object leaves callers with null to check before
     * reading any profile field.
     */
    private DataDTO data;

    public DataDTO getData() {
        return data;
    }

    public void setData(DataDTO data) {
        this.data = data;
    }

    public static class DataDTO {
        private String uid;
        private String uname;
        private String figureurl;
        private String area;
        /**
         * Both levels are int, so a level missing from the reply reads as 0, the same as a real
         * level 0.
         */
        private int level;
        private int vipLevel;
        // the user's role in the room: ro owner, fy platform, am room manager
        private String auth;
        // the viewer's role in the room
        private String operatorAuth;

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

        public String getFigureurl() {
            return figureurl;
        }

        public void setFigureurl(String figureurl) {
            this.figureurl = figureurl;
        }

        public String getArea() {
            return area;
        }

        public void setArea(String area) {
            this.area = area;
        }

        public int getLevel() {
            return level;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public int getVipLevel() {
            return vipLevel;
        }

        public void setVipLevel(int vipLevel) {
            this.vipLevel = vipLevel;
        }

        public String getAuth() {
            return auth;
        }

        public void setAuth(String auth) {
            this.auth = auth;
        }

        public String getOperatorAuth() {
            return operatorAuth;
        }

        public void setOperatorAuth(String operatorAuth) {
            this.operatorAuth = operatorAuth;
        }
    }
}
