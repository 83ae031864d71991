/*
 * Contract pairing a request for the message-notice flag with the view callback that shows it.
 */
package com.zenlaza.activity.presenter;

public class MainContract {

    public interface Presenter {

        void getMessageNotice();

    }

    public interface View {

        void showMessageNotice(boolean has);

    }

}
