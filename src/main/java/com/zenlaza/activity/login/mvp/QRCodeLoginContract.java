/*
 * Declares the view callbacks and presenter actions that the QR-code login screen and its
 * presenter share.
 */
package com.zenlaza.activity.login.mvp;

/**
 * @功能描述：扫码登录
 */

public class QRCodeLoginContract {

    public interface View {
        void loginSuccess();

        void showLoginFail();
    }

    public interface Presenter {
        void QRCodeLogin(String codeId);

        void sendMessageQRCodeLogin(String socketId, String id);
    }

}
