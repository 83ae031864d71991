/*
 * Holds the reward amount returned when a red packet is opened, under data.
 */
package com.zenlaza.entity;

/**
 * Reply to opening a reward red packet.
 */
public class OpenRewardsEntity extends BaseEntity {
    private DataDTO data;

    public DataDTO getData() {
        return data;
    }

    public void setData(DataDTO data) {
        this.data = data;
    }

    /**
     * amount in hundredths
     */
    public static class DataDTO {
        /**
         * Read in hundredths, 150 stands for 1.50 whole units; as a double it reads 0.0 until set.
         */
        private double awardMoney;

        public double getAwardMoney() {
            return awardMoney;
        }

        public void setAwardMoney(double awardMoney) {
            this.awardMoney = awardMoney;
        }
    }
}
