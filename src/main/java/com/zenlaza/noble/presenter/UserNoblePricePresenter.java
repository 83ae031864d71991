/*
 * Loads a user's noble price list directly and submits noble purchases through
 * RetrofitHttpManager.toSubscribe. A logged-out user gets no request; the view is handed a null
 * list instead of the fail callback. Purchase replies map to success when the code is 0, to the
 * server message on other codes, and to a fixed failure message on a null reply or an error.
 */
package com.zenlaza.noble.presenter;

import android.text.TextUtils;

import com.zenlaza.http.RetrofitHttpManager;
import com.zenlaza.mvp.BasePresenter;
import com.zenlaza.noble.model.BuyNobleModel;
import com.zenlaza.noble.model.UserNoblePriceModel;
import com.zenlaza.utils.AccountUtil;
import com.zenlaza.utils.RequestUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class UserNoblePricePresenter extends BasePresenter<UserNoblePriceContract.View> implements UserNoblePriceContract.Presenter {
    public UserNoblePricePresenter(UserNoblePriceContract.View view){
        super(view);
    }

    @Override
    public void getUserNoblePriceList(String uid) {

        // The view must accept null in showUserNoblePriceList, because this branch passes null
        // when no user is logged in.
        if (!AccountUtil.instance().isUserLogin()){
            if (isViewAttached()){
                getView().showUserNoblePriceList(null);
            }
            return;
        }

        RetrofitHttpManager.getInstance().httpInterface
                .getUserNoblePriceList(uid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<UserNoblePriceModel>() {
                    @Override
                    public void accept(UserNoblePriceModel userNoblePriceModel) throws Exception {
                        // A missing body or data list shows the fail state, while an empty list is
                        // passed through as a success.
                        if (userNoblePriceModel == null || userNoblePriceModel.getData() == null){
                            if (isViewAttached()){
                                getView().showUserNoblePriceListFail();
                            }
                            return;
                        }

                        if (isViewAttached()){
                            getView().showUserNoblePriceList(userNoblePriceModel.getData());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (isViewAttached()){
                            getView().showUserNoblePriceListFail();
                        }
                    }
                });
    }

    @Override
    public void buyNoble(boolean isContinueX, int level, String uid, String cid, String fengyun_cid) {
        // continue, level and uid are always sent, but cid and fengyuncid are added only when
        // non-empty, so an empty value leaves its key out of the body.
        Map<String, Object> paramMaps = new HashMap<>();
        paramMaps.put("continue", isContinueX);
        paramMaps.put("level", level);
        paramMaps.put("uid", uid);
        if (!TextUtils.isEmpty(cid)) {
            paramMaps.put("cid", cid);
        }
        if (!TextUtils.isEmpty(fengyun_cid)) {
            paramMaps.put("fengyuncid", fengyun_cid);
        }

        // Scheduling and subscription are left to toSubscribe here, unlike the Consumer-based
        // request above, which sets the io and main-thread schedulers itself.
        RetrofitHttpManager.getInstance().toSubscribe(
                RetrofitHttpManager.getInstance().httpInterface.buyNoble(RequestUtils.getRequestBody(paramMaps)),
                new DisposableObserver<BuyNobleModel>() {
            @Override
            public void onNext(BuyNobleModel buyNobleModel) {
                if (buyNobleModel == null) {
                    if (isViewAttached()) {
                        getView().showBuyFail("支付失败");
                    }
                    return;
                }

                // Code 0 is the only success, and any other code shows the message from the reply.
                if (buyNobleModel.getCode() == 0) {
                    if (isViewAttached()) {
                        getView().showBuySuccess();
                    }
                }else {
                    if (isViewAttached()) {
                        getView().showBuyFail(buyNobleModel.getMsg());
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                // Any request error shows the same fixed failure message as a null reply.
                if (isViewAttached()) {
                    getView().showBuyFail("支付失败");
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
