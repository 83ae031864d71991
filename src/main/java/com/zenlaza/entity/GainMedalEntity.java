/*
 * Holds the medal claim reply: one GainMedal inside the envelope, with a flag and a url.
 */
package com.zenlaza.entity;

/**
 * Result of claiming the festival medal.
 */
public class GainMedalEntity extends BaseEntity {
    private GainMedal data;

    public GainMedal getData() {
        return data;
    }

    public void setData(GainMedal data) {
        this.data = data;
    }

    public static class GainMedal {
        /**
         * Defaults to false when unset, and url stays null, so check hasMedal before loading the
         * url.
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
