/*
 * Asks the server whether a red-packet payment password has been set and passes the answer to the
 * view together with the fee the caller supplied, unchanged. The fee is captured by the callback,
 * so each call reports the fee it was given.
 */
package com.zenlaza.activity.presenter;

import com.blankj.utilcode.util.ToastUtils;
import com.zenlaza.dialog.mvp.model.RedPacketExistsPassword;
import com.zenlaza.http.RetrofitHttpManager;
import com.zenlaza.mvp.BasePresenter;

import io.reactivex.observers.DisposableObserver;

public class PayPresenter extends BasePresenter<PayContract.View> implements PayContract.Presenter {

    public PayPresenter(PayContract.View view) {
        super(view);
    }

    @Override
    public void existsPassword(int currentPayFee) {
        RetrofitHttpManager.getInstance().toSubscribe(RetrofitHttpManager.getInstance().httpInterface.redPacketExistsPassword(), new DisposableObserver<RedPacketExistsPassword>() {
            @Override
            public void onNext(RedPacketExistsPassword redPacketExistsPassword) {
                if (!isViewAttached()) {
                    return;
                }
                // A non-zero code produces no callback at all, while a request error shows a short
                // toast asking the user to retry later.
                if (redPacketExistsPassword.getCode() == 0) {
                    getView().existsPassword(redPacketExistsPassword.getData(), currentPayFee);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (!isViewAttached()) {
                    return;
                }
                ToastUtils.showShort("接口请求失败，请稍后重试");
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
