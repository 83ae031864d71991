package com.zenlaza.noble.model;

import com.google.gson.annotations.SerializedName;
import com.zenlaza.entity.BaseEntity;

import java.util.List;

/**
 * The price of each noble rank for one user: first purchase or renewal.
 */
public class UserNoblePriceModel extends BaseEntity {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private int level;
        private long price;
        // true when the user already holds the rank and would renew it
        @SerializedName("continue")
        private boolean continueX;
        private boolean canBuy;
        // expiry of the held rank in milliseconds; 0 when none
        private long expireTime;

        public int getLevel() {
            return level;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public long getPrice() {
            return price;
        }

        public void setPrice(long price) {
            this.price = price;
        }

        public boolean isContinueX() {
            return continueX;
        }

        public void setContinueX(boolean continueX) {
            this.continueX = continueX;
        }

        public boolean isCanBuy() {
            return canBuy;
        }

        public void setCanBuy(boolean canBuy) {
            this.canBuy = canBuy;
        }

        public long getExpireTime() {
            return expireTime;
        }

        public void setExpireTime(long expireTime) {
            this.expireTime = expireTime;
        }
    }
}
