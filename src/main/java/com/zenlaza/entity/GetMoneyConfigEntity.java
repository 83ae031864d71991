/*
 * Wraps the withdraw limit reply: one DataDTO with min and max as ints.
 */
package com.zenlaza.entity;

/**
 * Withdraw limits; values of 0 or less mean the defaults apply.
 */
public class GetMoneyConfigEntity extends BaseEntity {
    private DataDTO data;

    public DataDTO getData() {
        return data;
    }

    public void setData(DataDTO data) {
        this.data = data;
    }

    public static class DataDTO {
        /**
         * Both default to 0, which is in the use-defaults range. Nothing here checks that min is
         * at most max.
         */
        private int min;
        private int max;

        public int getMin() {
            return min;
        }

        public void setMin(int min) {
            this.min = min;
        }

        public int getMax() {
            return max;
        }

        public void setMax(int max) {
            this.max = max;
        }
    }
}
