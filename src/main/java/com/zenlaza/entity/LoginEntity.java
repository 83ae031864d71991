/*
 * Holds a login result as a BaseEntity subclass whose data field is a DataDTO. The DataDTO carries
 * the user's name, avatar URL, country, phone and two boolean flags. DataDTO is a plain bean with
 * no logic, and each of its fields is reached only through its getter and setter. Fields left
 * unset keep their defaults, null for strings and false for booleans, so callers must handle a
 * missing name, phone or country.
 */
package com.zenlaza.entity;

public class LoginEntity extends BaseEntity {

    private DataDTO data;

    public DataDTO getData() {
        return data;
    }

    public void setData(DataDTO data) {
        this.data = data;
    }

    /**
     * Declared static, so instances can be created without an enclosing LoginEntity; country and
     * phone have accessors like the rest but are declared in a different order from them.
     */
    public static class DataDTO {

        private String uname;
        private String country;
        private String figureurl;
        private String y_id;
        private boolean showBindPage;
        private String phone;
        private String u;
        private boolean regist;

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

        public String getU() {
            return u;
        }

        public void setU(String u) {
            this.u = u;
        }

        public String getY_id() {
            return y_id;
        }

        public void setY_id(String y_id) {
            this.y_id = y_id;
        }

        public boolean isShowBindPage() {
            return showBindPage;
        }

        public void setShowBindPage(boolean showBindPage) {
            this.showBindPage = showBindPage;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getCountry() {
            return country;
        }

        public void setCountry(String country) {
            this.country = country;
        }

        public boolean isRegist() {
            return regist;
        }

        public void setRegist(boolean regist) {
            this.regist = regist;
        }
    }
}
