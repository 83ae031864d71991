package com.zenlaza.entity;

/**
 * Whether the user already took part in a red packet, and what was won.
 */
public class RedPacketCheck extends BaseEntity {
    private DataDTO data;

    public DataDTO getData() {
        return data;
    }

    public void setData(DataDTO data) {
        this.data = data;
    }

    public static class DataDTO {
        private boolean isJoin;
        // amount won, as text
        private String money;

        public boolean getIsJoin() {
            return isJoin;
        }

        public void setIsJoin(boolean isJoin) {
            this.isJoin = isJoin;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }
    }
}
