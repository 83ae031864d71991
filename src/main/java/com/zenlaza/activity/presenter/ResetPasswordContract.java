/*
 * Contract for the password-reset screen: the presenter loads an image captcha, sends a
 * verification code and submits the reset. The view shows the captcha bitmap and the success or
 * failure of each step.
 */
package com.zenlaza.activity.presenter;

import android.graphics.Bitmap;

public class ResetPasswordContract {

    public interface Presenter {

        void sendVerifyCode(String token, String phone, String imgCode);

        void resetPassword(String account, String password, String password2,
                           String newPassword, String token);

        void getPicCode();

    }

    public interface View {

        void showPicCode(Bitmap bitmap);

        void showResetPasswordSuccess(String msg);

        void showResetPasswordFail(String msg);

        void showSendCodeSuccess(String token,String data);

        void showSendCodeFail(String msg);

    }

}
