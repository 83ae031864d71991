/*
 * Loads noble tiers for purchase by chaining two requests, the tier config and then the user's
 * price list, and merges the prices into the config entries before handing the list to the view.
 * It also submits a purchase from a parameter map turned into a request body, and reports success
 * when the reply code is 0. Requests run on the io scheduler and results arrive on the Android
 * main thread, and every view call is guarded by isViewAttached.
 */
package com.zenlaza.noble.presenter;

import android.text.TextUtils;

import com.zenlaza.http.RetrofitHttpManager;
import com.zenlaza.mvp.BasePresenter;
import com.zenlaza.noble.model.BuyNobleModel;
import com.zenlaza.noble.model.NobleConfigModel;
import com.zenlaza.noble.model.UserNoblePriceModel;
import com.zenlaza.utils.RequestUtils;

import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

/**
 * 购买贵族
 */
public class BuyNoblePresenter extends BasePresenter<BuyNobleContract.View> implements BuyNobleContract.Presenter {

    /**
     * Config from the first request, kept so that onNext can merge prices into it; each
     * getNobleList call replaces it.
     */
    private NobleConfigModel mNobleConfigModel;

    public BuyNoblePresenter(BuyNobleContract.View view) {
        super(view);
    }

    @Override
    public void getNobleList(final String uid) {

        // The price request is made only after the config arrives, and if either request errors,
        // onError shows the fail state.
        RetrofitHttpManager.getInstance().httpInterface
                .getNobleConfig()
                .flatMap(new Function<NobleConfigModel, ObservableSource<UserNoblePriceModel>>() {
                    @Override
                    public ObservableSource<UserNoblePriceModel> apply(NobleConfigModel nobleConfigModel) throws Exception {
                        mNobleConfigModel = nobleConfigModel;
                        return RetrofitHttpManager.getInstance().httpInterface.getUserNoblePriceList(uid);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<UserNoblePriceModel>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(UserNoblePriceModel userNoblePriceModel) {

                        // Prices are matched to config entries by position, so the config list
                        // must be at least as long as the price list or the index loop would run
                        // past its end. A shorter config or any null piece shows the fail state.
                        if (userNoblePriceModel == null || userNoblePriceModel.getData() == null
                                || mNobleConfigModel == null || mNobleConfigModel.getData() == null
                                || mNobleConfigModel.getData().size() < userNoblePriceModel.getData().size()) {
                            if (isViewAttached()) {
                                getView().showNobleFail();
                            }
                            return;
                        }

                        //设置续费金额
                        for (int i = 0; i < userNoblePriceModel.getData().size(); i++) {
                            // Entry i of the price list updates entry i of the config. With 6
                            // config entries and 4 prices, entries 0 to 3 get the current price,
                            // renewal flag and can-buy flag, and entries 4 and 5 keep their config
                            // values.
                            mNobleConfigModel.getData().get(i).setCurrentPrice(userNoblePriceModel.getData().get(i).getPrice());
                            mNobleConfigModel.getData().get(i).setRenewalFee(userNoblePriceModel.getData().get(i).isContinueX());
                            mNobleConfigModel.getData().get(i).setCanBuy(userNoblePriceModel.getData().get(i).isCanBuy());
                        }

                        if (isViewAttached()) {
                            getView().showNobleSuccess(mNobleConfigModel.getData());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        if (isViewAttached()) {
                            getView().showNobleFail();
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void buyNoble(boolean isContinueX, int level, String uid, String cid) {
        Map<String, Object> paramsMap = new HashMap<>();
        // The purchase body always carries continue, level and uid, and cid is added only when it
        // is non-empty.
        paramsMap.put("continue", isContinueX);
        paramsMap.put("level", level);
        paramsMap.put("uid", uid);
        if (!TextUtils.isEmpty(cid)){
            paramsMap.put("cid", cid);
        }

        RetrofitHttpManager.getInstance().httpInterface
                .buyNoble(RequestUtils.getRequestBody(paramsMap))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BuyNobleModel>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BuyNobleModel buyNobleModel) {
                        // A null reply and a thrown error both show the same fixed failure
                        // message, while a non-null reply with a nonzero code shows the server's
                        // message instead.
                        if (buyNobleModel == null) {
                            if (isViewAttached()) {
                                getView().showBuyFail("支付失败");
                            }
                            return;
                        }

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
