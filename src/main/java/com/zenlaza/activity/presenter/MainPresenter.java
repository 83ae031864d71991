/*
 * Asks the server whether the logged-in user has a message notice and tells the view to show or
 * hide the indicator. No request is made when no view is attached or no user is logged in. Errors
 * are ignored, so the view keeps whatever state it already shows.
 */
package com.zenlaza.activity.presenter;

import com.zenlaza.entity.BaseBooleanEntity;
import com.zenlaza.http.RetrofitHttpManager;
import com.zenlaza.mvp.BasePresenter;
import com.zenlaza.utils.AccountUtil;

import io.reactivex.observers.DisposableObserver;

public class MainPresenter extends BasePresenter<MainContract.View> implements MainContract.Presenter {

    public MainPresenter(MainContract.View view) {
        super(view);
    }
    @Override
    public void getMessageNotice() {
        if (!isViewAttached()) {
            return;
        }
        if (!AccountUtil.instance().isUserLogin()) {
            return;
        }
        RetrofitHttpManager.getInstance().toSubscribe(RetrofitHttpManager.getInstance().httpInterface.messageNotice(), new DisposableObserver<BaseBooleanEntity>() {

            @Override
            public void onNext(BaseBooleanEntity entity) {
                if (!isViewAttached()) {
                    return;
                }
                // A null entity and false data both count as no notice.
                if (entity != null && entity.getData()) {
                    getView().showMessageNotice(true);
                } else {
                    getView().showMessageNotice(false);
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

}
