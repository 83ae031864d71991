/*
 * Holds the list of noble ranks the server offers, one DataBean per rank, each with its level,
 * names, pictures, two price figures, bonus amounts, a customer-service flag and a list of
 * privilege descriptions. Three DataBean fields are meant to be set later from per-user price
 * data, so one object mixes shared configuration with per-user state. DataBean and its nested
 * privilege class are Serializable, unlike the outer list holder, so a single rank can be put in a
 * Bundle.
 */
package com.zenlaza.noble.model;

import com.zenlaza.entity.BaseEntity;

import java.io.Serializable;
import java.util.List;

/**
 * Configuration of every noble rank with its privileges.
 */
public class NobleConfigModel extends BaseEntity {
    /**
     * Kept in the order the server sends; nothing here sorts it by level. Null when the reply has
     * none.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Serializable needs every field's type to serialize too, so a new field of a type that is not
     * Serializable would make writing a rank into a Bundle fail.
     */
    public static class DataBean implements Serializable {
        private int level;
        private String name;
        private String pic;
        private String namePic;
        // SVGA animation shown for the rank
        private String dynamicPic;
        // 1 when the rank can be opened
        private int valid;
        /**
         * Both prices are long, so amounts above the int limit of 2147483647 still fit.
         */
        private long firstPrivilegePrice;
        private long continuePrivilegePrice;
        /**
         * Both bonus amounts are int and stay 0 when the reply leaves them out.
         */
        private int firstTimeGiveMoney;
        private int monthGiveMoney;
        private boolean existsVIPCustomerService;
        /**
         * Returned as stored, not copied; null when the rank lists no privileges.
         */
        private List<VipConfigDescBean> vipConfigDesc;
        // the user's own price, filled in from UserNoblePriceModel
        private long currentPrice;
        // whether the user's purchase is a renewal, filled in from UserNoblePriceModel
        private boolean renewalFee;
        // filled in from UserNoblePriceModel
        private boolean canBuy;

        public int getLevel() {
            return level;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public String getNamePic() {
            return namePic;
        }

        public void setNamePic(String namePic) {
            this.namePic = namePic;
        }

        public String getDynamicPic() {
            return dynamicPic;
        }

        public void setDynamicPic(String dynamicPic) {
            this.dynamicPic = dynamicPic;
        }

        /**
         * Returns the raw int; since only 1 marks a rank that can be opened, a check should
         * compare with 1 rather than test for nonzero.
         */
        public int getValid() {
            return valid;
        }

        public void setValid(int valid) {
            this.valid = valid;
        }

        public long getFirstPrivilegePrice() {
            return firstPrivilegePrice;
        }

        public void setFirstPrivilegePrice(long firstPrivilegePrice) {
            this.firstPrivilegePrice = firstPrivilegePrice;
        }

        public long getContinuePrivilegePrice() {
            return continuePrivilegePrice;
        }

        public void setContinuePrivilegePrice(long continuePrivilegePrice) {
            this.continuePrivilegePrice = continuePrivilegePrice;
        }

        public int getFirstTimeGiveMoney() {
            return firstTimeGiveMoney;
        }

        public void setFirstTimeGiveMoney(int firstTimeGiveMoney) {
            this.firstTimeGiveMoney = firstTimeGiveMoney;
        }

        public int getMonthGiveMoney() {
            return monthGiveMoney;
        }

        public void setMonthGiveMoney(int monthGiveMoney) {
            this.monthGiveMoney = monthGiveMoney;
        }

        public boolean isExistsVIPCustomerService() {
            return existsVIPCustomerService;
        }

        public void setExistsVIPCustomerService(boolean existsVIPCustomerService) {
            this.existsVIPCustomerService = existsVIPCustomerService;
        }

        public List<VipConfigDescBean> getVipConfigDesc() {
            return vipConfigDesc;
        }

        public void setVipConfigDesc(List<VipConfigDescBean> vipConfigDesc) {
            this.vipConfigDesc = vipConfigDesc;
        }

        public long getCurrentPrice() {
            return currentPrice;
        }

        /**
         * The setters of the three per-user fields let the caller merge the user's price into the
         * shared rank object; until then they hold 0 and false.
         */
        public void setCurrentPrice(long currentPrice) {
            this.currentPrice = currentPrice;
        }

        public boolean isRenewalFee() {
            return renewalFee;
        }

        public void setRenewalFee(boolean renewalFee) {
            this.renewalFee = renewalFee;
        }

        public boolean isCanBuy() {
            return canBuy;
        }

        public void setCanBuy(boolean canBuy) {
            this.canBuy = canBuy;
        }

        /**
         * One privilege of a rank: a name, a picture address and its description as a list of
         * strings.
         */
        public static class VipConfigDescBean implements Serializable {
            private String name;
            private String pic;
            private List<String> desc;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getPic() {
                return pic;
            }

            public void setPic(String pic) {
                this.pic = pic;
            }

            public List<String> getDesc() {
                return desc;
            }

            public void setDesc(List<String> desc) {
                this.desc = desc;
            }
        }
    }
}
