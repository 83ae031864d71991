/*
 * Runs the password-reset flow. getPicCode downloads an image captcha, decodes it into a bitmap
 * for the view, and keeps the y_id taken from that response's Set-Cookie headers. sendVerifyCode
 * adds that y_id as a cookie before asking AccountUtil to send a phone code, and removes the
 * cookie if sending fails. resetPassword submits the new password and parses the raw body with
 * Gson. The y_id field is the state shared between these calls, so getPicCode has to return before
 * sendVerifyCode for the cookie to carry a value.
 */
package com.zenlaza.activity.presenter;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.zenlaza.ZYTVCookie;
import com.zenlaza.activity.model.ResetPasswordModel;
import com.zenlaza.entity.CommonEntity;
import com.zenlaza.http.RetrofitHttpManager;
import com.zenlaza.interfaces.OnJustFanCall;
import com.zenlaza.mvp.BasePresenter;
import com.zenlaza.utils.AccountUtil;
import com.zenlaza.utils.CookieManager;
import com.zenlaza.utils.StringUtil;
import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import okhttp3.ResponseBody;

import retrofit2.Response;

public class ResetPasswordPresenter extends BasePresenter<ResetPasswordContract.View>
        implements ResetPasswordContract.Presenter {

    /**
     * Captcha session id from the latest getPicCode response: an empty string when that response
     * had no matching cookie, and null until a getPicCode response has arrived.
     */
    private String y_id;

    public ResetPasswordPresenter(ResetPasswordContract.View view) {
        super(view);
    }

    @Override
    public void sendVerifyCode(final String token, String phone, String imgCode) {
        // The cookie is added before the code request and removed only in the failure callback, so
        // after a success it stays set.
        ZYTVCookie.AddCookie("y_id", y_id);
        AccountUtil.instance().getPhoneTdCode(token, phone, imgCode, new OnJustFanCall<CommonEntity>() {

            @Override
            public void done(CommonEntity data) {
                if (isViewAttached()) {
                    // The view gets back the token it passed in with a fixed message saying the
                    // code was sent; nothing from the response data is used.
                    getView().showSendCodeSuccess(token,"验证码发送成功");
                }
            }

            @Override
            public void failed(int code, String error) {
                if (isViewAttached()) {
                    getView().showSendCodeFail(error);
                }
                ZYTVCookie.removeCookie("y_id");
            }
        });
    }


    @Override
    public void resetPassword(String account, String password, String password2,
                              String newPassword, String token) {
        RetrofitHttpManager.getInstance().httpInterface.resetPassword(account, password, password2,
                newPassword, token).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Response<ResponseBody>>() {
                    @Override
                    public void accept(Response<ResponseBody> response) throws Exception {
                        // ret 0 means success; any other ret passes the server's desc to the view
                        // as the failure message. A null parse result or a read or parse exception
                        // returns without telling the view.
                        if (response != null && response.body() != null) {
                            try {
                                String result = response.body().string();
                                ResetPasswordModel model = new Gson().fromJson(result, ResetPasswordModel.class);
                                if (model == null) {
                                    return;
                                }
                                if (model.getRet() == 0) {
                                    if (isViewAttached()) {
                                        getView().showResetPasswordSuccess("密码重置成功");
                                    }
                                } else {
                                    if (isViewAttached()) {
                                        getView().showResetPasswordFail(model.getDesc());
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            if (isViewAttached()) {
                                getView().showResetPasswordFail("密码重置失败");
                            }
                        }
                    }
                }, throwable -> {
                    if (isViewAttached()) {
                        getView().showResetPasswordFail("密码重置失败");
                    }
                });
    }

    @Override
    public void getPicCode() {
        RetrofitHttpManager.getInstance().httpInterface.getPicCode()
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<ResponseBody>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Response<ResponseBody> response) {
                        // y_id is replaced on every response, even one without a body, so each
                        // captcha download brings a new, possibly empty, session id.
                        y_id = getY_id(response);
                        if (response != null && response.body() != null) {
                            try {
                                byte[] bytes = response.body().bytes();
                                // BitmapFactory returns null for bytes it cannot decode, and that
                                // null bitmap is still passed to the view.
                                Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                                if (isViewAttached()) {
                                    getView().showPicCode(bitmap);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    // Takes the y_id from the last matching Set-Cookie header
    private String getY_id(Response<ResponseBody> response) {
        // This empty default is returned for a null response or when no Set-Cookie header starts
        // with y_id.
        String yid = "";
        if (response != null) {
            for (String str : response.headers().values("Set-Cookie")) {
                if (!StringUtil.isEmpty(str) && str.startsWith("y_id")) {
                    yid = CookieManager.getYidFromCookie(str);
                }
            }
        }
        return yid;
    }

}
