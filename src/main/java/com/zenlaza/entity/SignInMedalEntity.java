/*
 * Holds whether the user has a sign-in medal, together with a url for it.
 */
package com.zenlaza.entity;

/**
 * The user's sign-in medal; parsed with fastjson.
 */
public class SignInMedalEntity extends BaseEntity {
    private SignInMedal data;

    public SignInMedal getData() {
        return data;
    }

    public void setData(SignInMedal data) {
        this.data = data;
    }

    public static class SignInMedal {
        /**
         * Read through isHasMedal; nothing here requires url to be set when hasMedal is true or
         * empty when it is false.
         */
        private boolean hasMedal;
        private String url;

        public boolean isHasMedal() {
            return hasMedal;
        }

        public void setHasMedal(boolean hasMedal) {
            this.hasMedal = hasMedal;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
