/*
 * Drives the red-packet sending screen: it loads the configuration, checks whether a password is
 * set, submits a tip and sends the packet. The config and password lookups report only code 0
 * replies and ignore failures. Tip and send wrap their request in showLoading and hideLoading and
 * toast error messages. Sending first encrypts the password through RsaUtils and builds the
 * request body only inside the encryption callback, so nothing is sent until encryption succeeds.
 */
package com.zenlaza.dialog.mvp;

import android.text.TextUtils;

import com.blankj.utilcode.util.ToastUtils;
import com.zenlaza.dialog.mvp.model.RedPacketConfig;
import com.zenlaza.dialog.mvp.model.RedPacketExistsPassword;
import com.zenlaza.dialog.mvp.model.RedPacketSend;
import com.zenlaza.dialog.mvp.model.RedPacketTip;
import com.zenlaza.http.RetrofitHttpManager;
import com.zenlaza.interfaces.OnJustFanCall;
import com.zenlaza.mvp.BasePresenter;
import com.zenlaza.utils.RequestUtils;
import com.zenlaza.utils.encrypt.RsaUtils;

import io.reactivex.observers.DisposableObserver;

import java.util.HashMap;
import java.util.Map;

public class HongbaoPresenter extends BasePresenter<HongbaoContract.View> implements HongbaoContract.Presenter {
    public HongbaoPresenter(HongbaoContract.View view) {
        super(view);
    }

    @Override
    public void getRedPacketConfig(int type) {
        RetrofitHttpManager.getInstance().toSubscribe(RetrofitHttpManager.getInstance().httpInterface
                .redPacketConfig(), new DisposableObserver<RedPacketConfig>() {
            @Override
            public void onError(Throwable throwable) {

            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onNext(RedPacketConfig redPacketConfig) {
                if (!isViewAttached()) {
                    return;
                }
                // Non-zero codes and request errors leave the view untouched.
                if (redPacketConfig.getCode() == 0) {
                    getView().setRedPacketConfig(redPacketConfig);
                }
            }
        });
    }

    @Override
    public void existsPassword() {
        RetrofitHttpManager.getInstance().toSubscribe(RetrofitHttpManager.getInstance().httpInterface
                .redPacketExistsPassword(), new DisposableObserver<RedPacketExistsPassword>() {
            @Override
            public void onError(Throwable throwable) {

            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onNext(RedPacketExistsPassword redPacketExistsPassword) {
                if (!isViewAttached()) {
                    return;
                }
                if (redPacketExistsPassword.getCode() == 0) {
                    getView().existsPassword(redPacketExistsPassword.getData());
                }
            }
        });
    }

    @Override
    public void redPacketTip(String tipNum) {
        // showLoading runs without an attachment check, so an attached view is required here.
        // hideLoading runs from onComplete and from onError.
        getView().showLoading();
        RetrofitHttpManager.getInstance().toSubscribe(RetrofitHttpManager.getInstance().httpInterface
                .redPacketTip(tipNum), new DisposableObserver<RedPacketTip>() {
            @Override
            public void onError(Throwable throwable) {
                if (!isViewAttached()) {
                    return;
                }
                getView().hideLoading();
                // The error text is shown as a toast only when it is non-empty.
                if (!TextUtils.isEmpty(throwable.getMessage())) {
                    ToastUtils.showShort(throwable.getMessage());
                }
            }

            @Override
            public void onComplete() {
                if (!isViewAttached()) {
                    return;
                }
                getView().hideLoading();
            }

            @Override
            public void onNext(RedPacketTip redPacketTip) {
                if (!isViewAttached()) {
                    return;
                }
                // With a non-zero code the view gets no result, only hideLoading from onComplete.
                if (redPacketTip.getCode() == 0) {
                    getView().redPacketTip(redPacketTip);
                }
            }
        });
    }

    @Override
    public void redPacketSend(int type, int num, String money, int timeId, int limitParameterId, int source, String description, String password) {
        // The loading indicator appears before encryption starts. Encryption failure, request
        // error and completion each hide it, unless the view has detached.
        getView().showLoading();
        Map<String, String> passwordInfoMap = new HashMap<>();
        passwordInfoMap.put("password", password);
        // The plain password goes in as a one-entry map. RsaUtils either returns the encrypted
        // value under the same "password" key in done or reports through failed.
        RsaUtils.getInstance().encryptRSA(passwordInfoMap, new OnJustFanCall<Map<String, String>>() {
            @Override
            public void done(Map<String, String> rsaPasswordStr) {
                // If the view detached during encryption, the send request is never made.
                if (!isViewAttached()) {
                    return;
                }
                Map<String, Object> requestDataMap = new HashMap<>();
                requestDataMap.put("type", type);
                requestDataMap.put("num", num);
                requestDataMap.put("money", money);
                requestDataMap.put("timeId", timeId);
                requestDataMap.put("limitParameterId", limitParameterId);
                requestDataMap.put("source", source);
                // description is left out of the body when null; the other six fields are always
                // included.
                if (description != null) {
                    requestDataMap.put("description", description);
                }
                // Only the encrypted string from done goes into the body, never the plain password
                // argument.
                requestDataMap.put("password", rsaPasswordStr.get("password"));
                RetrofitHttpManager.getInstance().toSubscribe(RetrofitHttpManager.getInstance().httpInterface
                        .redPacketSend(RequestUtils.getRequestBody(requestDataMap)), new DisposableObserver<RedPacketSend>() {

                    @Override
                    public void onError(Throwable throwable) {
                        if (!isViewAttached()) {
                            return;
                        }
                        getView().hideLoading();
                        if (!TextUtils.isEmpty(throwable.getMessage())) {
                            ToastUtils.showShort(throwable.getMessage());
                        }
                    }

                    @Override
                    public void onComplete() {
                        if (!isViewAttached()) {
                            return;
                        }
                        getView().hideLoading();
                    }

                    @Override
                    public void onNext(RedPacketSend redPacketSend) {
                        if (!isViewAttached()) {
                            return;
                        }
                        // Code 0 reports success, 202 goes to passwordErr and 203 to
                        // moneyNoEnoughErr. Any other code shows the server message as a toast
                        // when it is non-empty.
                        if (redPacketSend.getCode() == 0) {
                            getView().setRedPacketSuccess();
                        } else if (redPacketSend.getCode() == 202) {
                            getView().passwordErr();
                        } else if (redPacketSend.getCode() == 203) {
                            getView().moneyNoEnoughErr();
                        } else if(!TextUtils.isEmpty(redPacketSend.getMsg())){
                            ToastUtils.showShort(redPacketSend.getMsg());
                        }
                    }
                });
            }

            @Override
            public void failed(int code, String message) {
                if (!isViewAttached()) {
                    return;
                }
                getView().hideLoading();
                // Encryption failure skips the request entirely and shows the message as a long
                // toast.
                ToastUtils.showLong(message);
            }
        });
    }
}
