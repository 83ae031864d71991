/*
 * Contract for checking whether a payment password exists, carrying the pending fee through to the
 * view's answer.
 */
package com.zenlaza.activity.presenter;

public class PayContract {

    public interface Presenter {

        void existsPassword(int currentPayFee);

    }

    public interface View {

        void existsPassword(boolean has, int currentPayFee);

    }

}
