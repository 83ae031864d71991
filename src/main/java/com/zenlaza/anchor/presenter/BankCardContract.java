/*
 * Pairs the bank card screen callbacks with the operations the presenter offers, plus the two
 * result codes passed to OnBankCardResult.
 */
package com.zenlaza.anchor.presenter;

public class BankCardContract {

    /**
     * The add screen treats this code as success and closes on it.
     */
    public static final int RES_CODE_SUCCESS = 0;

    /**
     * Sent for every failure, together with a message to show.
     */
    public static final int RES_CODE_FAIL = -1;

    public interface View {

        /**
         * Both arguments are null when no card is bound or one was just deleted.
         */
        public void GetBankCardSuccess(String id, String bankCardNo);

        public void OnBankCardResult(int code, String message);

    }

    interface Presenter {

        /**
         * 获取银行卡信息
         */
        void getBankCardInfo(String uid);

        /**
         * 添加银行卡
         */
        void addBankCard(String uid,
                         String name,
                         String cardNo,
                         String idCardNo,
                         String phone);

        void updateBankCard(String uid,
                            String bankCardId,
                            String name,
                            String cardNo,
                            String idCardNo,
                            String phone);

        void deleteBankCard(String uid,
                            String bankCardId,
                            String idNo);

    }
}
