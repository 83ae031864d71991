package com.zenlaza.anchor.module;

import com.zenlaza.entity.BaseEntity;

/**
 * Reply of the anchor bank card calls (find, bind, update, delete). code/msg are the API envelope;
 * data carries the card operation's own status ("0000" = success) and the bound card, if any.
 */
public class BankCardInfoModel extends BaseEntity {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String code;
        private String message;
        // null when the user has no card bound yet
        private BankCardBean bankCard;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public BankCardBean getBankCard() {
            return bankCard;
        }

        public void setBankCard(BankCardBean bankCard) {
            this.bankCard = bankCard;
        }

        public static class BankCardBean {
            private String id;
            private String bankCardNo;
            private String phone;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getBankCardNo() {
                return bankCardNo;
            }

            public void setBankCardNo(String bankCardNo) {
                this.bankCardNo = bankCardNo;
            }

            public String getPhone() {
                return phone;
            }

            public void setPhone(String phone) {
                this.phone = phone;
            }
        }
    }
}
