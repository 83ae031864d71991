/*
 * Holds the first-recharge privilege reply. A single DataDTO inside the envelope carries three
 * strings and an expiry, each set and read through plain accessors.
 */
package com.zenlaza.entity;

/**
 * The user's first-recharge privilege: badge, chat background colour, app icon and expiry time.
 */
public class FirstRechargePrivilegeEntity extends BaseEntity {
    private DataDTO data;

    public DataDTO getData() {
        return data;
    }

    public void setData(DataDTO data) {
        this.data = data;
    }

    public static class DataDTO {
        private String bedge;
        private String bgColorMobile;
        private String appPic;
        /**
         * Expiry as a long timestamp, 0 when unset. Nothing here compares it with the current
         * time, so readers must test it themselves.
         */
        private long expireTime;

        public String getBedge() {
            return bedge;
        }

        public void setBedge(String bedge) {
            this.bedge = bedge;
        }

        public String getBgColorMobile() {
            return bgColorMobile;
        }

        public void setBgColorMobile(String bgColorMobile) {
            this.bgColorMobile = bgColorMobile;
        }

        public String getAppPic() {
            return appPic;
        }

        public void setAppPic(String appPic) {
            this.appPic = appPic;
        }

        public long getExpireTime() {
            return expireTime;
        }

        public void setExpireTime(long expireTime) {
            this.expireTime = expireTime;
        }
    }
}
