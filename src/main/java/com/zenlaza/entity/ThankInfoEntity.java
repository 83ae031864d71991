/*
 * Wraps the number of gifts waiting for a thank-you in data.rebackNumber.
 */
package com.zenlaza.entity;

/**
 * Count of gifts still to be thanked.
 */
public class ThankInfoEntity extends BaseEntity {
    private DataDTO data;

    public DataDTO getData() {
        return data;
    }

    public void setData(DataDTO data) {
        this.data = data;
    }

    public static class DataDTO {
        /**
         * A primitive int, so it reads 0 when the value is absent.
         */
        private int rebackNumber;

        public int getRebackNumber() {
            return rebackNumber;
        }

        public void setRebackNumber(int rebackNumber) {
            this.rebackNumber = rebackNumber;
        }
    }
}
