/*
 * Holds the reply to a gift send: the gift record id, the balance afterwards and a sendCard flag.
 */
package com.zenlaza.entity;

/**
 * Reply to sending a gift.
 */
public class SendGiftEntity extends BaseEntity {
    private DataDTO data;

    public DataDTO getData() {
        return data;
    }

    public void setData(DataDTO data) {
        this.data = data;
    }

    /**
     * id of the gift record
     */
    public static class DataDTO {
        /**
         * Boxed Long, so id and money are null when absent; unboxing either into a long then
         * throws NullPointerException.
         */
        private Long id;
        // the user's balance after sending
        private Long money;
        /**
         * A primitive, so it reads false when the value is absent.
         */
        private boolean sendCard;

        public Long getId() {
            return id;
        }

        public void setId(Long id) {
            this.id = id;
        }

        public Long getMoney() {
            return money;
        }

        public void setMoney(Long money) {
            this.money = money;
        }

        public boolean getSendCard() {
            return sendCard;
        }

        public void setSendCard(boolean sendCard) {
            this.sendCard = sendCard;
        }
    }
}
