/*
 * Holds the response to a salary query: the code/msg envelope plus a data object with two amounts
 * kept as longs.
 */
package com.zenlaza.entity;

/**
 * Anchor's withdrawable salary, in cents, split into live salary and gift salary.
 */
public class AnchorWagesSumEntity extends BaseEntity {
    /**
     * Stays null unless set, so check it before reading either amount.
     */
    private DataDTO data;

    public DataDTO getData() {
        return data;
    }

    public void setData(DataDTO data) {
        this.data = data;
    }

    public static class DataDTO {
        /**
         * An amount of 12345 stands for 123.45 once divided by 100; being a long, it has room far
         * beyond what an int holds.
         */
        private long liveSalaryAvailableAmount;
        private long giftSalaryAvailableAmount;

        public long getLiveSalaryAvailableAmount() {
            return liveSalaryAvailableAmount;
        }

        public void setLiveSalaryAvailableAmount(long liveSalaryAvailableAmount) {
            this.liveSalaryAvailableAmount = liveSalaryAvailableAmount;
        }

        public long getGiftSalaryAvailableAmount() {
            return giftSalaryAvailableAmount;
        }

        public void setGiftSalaryAvailableAmount(long giftSalaryAvailableAmount) {
            this.giftSalaryAvailableAmount = giftSalaryAvailableAmount;
        }
    }
}
