package com.zenlaza.dialog.mvp.model;

import com.zenlaza.entity.BaseEntity;

/**
 * Tax notice for a red packet amount: when tip is true the user confirms the tax first.
 */
public class RedPacketTip extends BaseEntity {
    private DataDTO data;

    public DataDTO getData() {
        return data;
    }

    public void setData(DataDTO data) {
        this.data = data;
    }

    public static class DataDTO {
        private boolean tip;
        // tax deducted from the amount
        private String tax;
        // amount actually sent after tax
        private String money;

        public boolean isTip() {
            return tip;
        }

        public void setTip(boolean tip) {
            this.tip = tip;
        }

        public String getTax() {
            return tax;
        }

        public void setTax(String tax) {
            this.tax = tax;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }
    }
}
