/*
 * Holds a user's current noble rank as a plain bean that a parser fills and callers read. The
 * outer object wraps one DataBean with the rank number, its name and three further strings (bedge,
 * userCenterBedge, avatarFrame), and nothing here checks or derives any value.
 */
package com.zenlaza.noble.model;

import com.zenlaza.entity.BaseEntity;

/**
 * Current noble rank of a user; data is null for users without one.
 */
public class NobleLevelModel extends BaseEntity {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * An int, so it reads 0 when the field is absent rather than null.
         */
        private int vipLevel;
        private String name;
        /**
         * The accessor names getBedge/setBedge fix the bean property name as bedge, so renaming
         * them changes which key a property-based parser binds.
         */
        private String bedge;
        private String userCenterBedge;
        private String avatarFrame;

        public int getVipLevel() {
            return vipLevel;
        }

        public void setVipLevel(int vipLevel) {
            this.vipLevel = vipLevel;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getBedge() {
            return bedge;
        }

        public void setBedge(String bedge) {
            this.bedge = bedge;
        }

        public String getUserCenterBedge() {
            return userCenterBedge;
        }

        public void setUserCenterBedge(String userCenterBedge) {
            this.userCenterBedge = userCenterBedge;
        }

        public String getAvatarFrame() {
            return avatarFrame;
        }

        public void setAvatarFrame(String avatarFrame) {
            this.avatarFrame = avatarFrame;
        }
    }
}
