/*
 * Loads the noble tier config in one request and passes its data list to the view, or shows the
 * fail state on a missing body, missing data or an error. The request runs on the io scheduler and
 * the result is delivered on the Android main thread.
 */
package com.zenlaza.noble.presenter;

import com.zenlaza.http.RetrofitHttpManager;
import com.zenlaza.mvp.BasePresenter;
import com.zenlaza.noble.model.NobleConfigModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class NobleConfigPresenter extends BasePresenter<NobleConfigContract.View> implements NobleConfigContract.Presenter {

    public NobleConfigPresenter(NobleConfigContract.View view) {
        super(view);
    }

    @Override
    public void getNobleList() {
        RetrofitHttpManager.getInstance().httpInterface
                            .getNobleConfig()
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Consumer<NobleConfigModel>() {
                                @Override
                                public void accept(NobleConfigModel nobleConfigModel) throws Exception {
                                    // Only null checks apply here, so an empty data list still
                                    // goes to showNobleSuccess.
                                    if (nobleConfigModel == null || nobleConfigModel.getData() == null) {
                                        if (isViewAttached()) {
                                            getView().showNobleFail();
                                        }
                                        return;
                                    }

                                    if (isViewAttached()) {
                                        getView().showNobleSuccess(nobleConfigModel.getData());
                                    }
                                }
                            }, new Consumer<Throwable>() {
                                @Override
                                public void accept(Throwable throwable) throws Exception {
                                    // Supplying this error handler keeps RxJava from treating the
                                    // error as unhandled, and turns any request error into the
                                    // same fail state as missing data.
                                    if (isViewAttached()) {
                                        getView().showNobleFail();
                                    }
                                }
                            });
    }
}
