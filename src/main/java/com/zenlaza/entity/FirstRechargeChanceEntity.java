/*
 * Wraps a nested DataDTO holding two picture strings and an isJoin flag as the data payload on top
 * of BaseEntity.
 */
package com.zenlaza.entity;

public class FirstRechargeChanceEntity extends BaseEntity {

    private DataDTO data;

    public DataDTO getData() {
        return data;
    }

    public void setData(DataDTO data) {
        this.data = data;
    }

    public static class DataDTO {

        private String appPic;
        private boolean isJoin;
        private String pic;

        public String getAppPic() {
            return appPic;
        }

        public void setAppPic(String appPic) {
            this.appPic = appPic;
        }

        /**
         * Uses a get prefix for the boolean, so the accessor pair is getIsJoin and setIsJoin;
         * isJoin stays false until set.
         */
        public boolean getIsJoin() {
            return isJoin;
        }

        public void setIsJoin(boolean isJoin) {
            this.isJoin = isJoin;
        }

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }
    }
}
