/*
 * Holds the server's answer to a WeChat login: a result code plus the account's ids, name and
 * avatar address, wrapped in DataDTO beside the inherited BaseEntity fields.
 */
package com.zenlaza.entity;

/**
 * Reply to a WeChat login; ret 907 and 216 ask for a phone binding.
 */
public class WXLoginEntity extends BaseEntity {
    private DataDTO data;

    public DataDTO getData() {
        return data;
    }

    public void setData(DataDTO data) {
        this.data = data;
    }

    public static class DataDTO {
        /**
         * An int, so a reply without ret reads as 0 rather than as one of the phone-binding codes.
         */
        private int ret;
        private String uid;
        /**
         * Kept beside uid as a second string id; nothing here relates the two.
         */
        private String yid;
        private String uname;
        private String figureurl;

        public int getRet() {
            return ret;
        }

        public void setRet(int ret) {
            this.ret = ret;
        }

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public String getYid() {
            return yid;
        }

        public void setYid(String yid) {
            this.yid = yid;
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
    }
}
