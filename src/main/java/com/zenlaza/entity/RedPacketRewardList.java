/*
 * Holds the list of winners of a red packet, each with a name and an amount kept as text rather
 * than a number.
 */
package com.zenlaza.entity;

import java.util.List;

/**
 * The users who opened a red packet and their amounts.
 */
public class RedPacketRewardList extends BaseEntity {
    private List<DataDTO> data;

    public List<DataDTO> getData() {
        return data;
    }

    public void setData(List<DataDTO> data) {
        this.data = data;
    }

    public static class DataDTO {
        private String name;
        /**
         * A string, so this class does no arithmetic or number parsing on the amount.
         */
        private String money;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }
    }
}
