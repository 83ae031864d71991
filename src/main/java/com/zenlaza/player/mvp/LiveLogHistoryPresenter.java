/*
 * Loads eye log entries and drives the list view with the result. eyeLogPerson checks the view is
 * attached, then sends a request through the shared RetrofitHttpManager. Its observer maps a zero
 * code to refreshList, and any other code or a transport error to showContentError. Every outcome
 * that reaches an attached view ends with finishRefreshAndLoadMore.
 */
package com.zenlaza.player.mvp;

import com.zenlaza.entity.EyeLogEntity;
import com.zenlaza.http.RetrofitHttpManager;
import com.zenlaza.mvp.BasePresenter;

import io.reactivex.observers.DisposableObserver;

public class LiveLogHistoryPresenter extends BasePresenter<LiveLogHistoryContract.View> implements LiveLogHistoryContract.Presenter {


    public LiveLogHistoryPresenter(LiveLogHistoryContract.View view) {
        super(view);
    }

    @Override
    public void eyeLogPerson() {

        if (!isViewAttached()) {
            return;
        }

        // The arguments 30 and 1 are fixed literals, so every call sends the same request and the
        // presenter keeps no paging state.
        RetrofitHttpManager.getInstance().toSubscribe(
                RetrofitHttpManager.getInstance().httpInterface.eyeLogPerson(
                        30, 1),
                new DisposableObserver<EyeLogEntity>() {
                    @Override
                    public void onNext(EyeLogEntity entity) {

                        if (!isViewAttached()) {
                            return;
                        }

                        if (entity.getCode() == 0) {
                            if (entity != null && entity.getData() != null) {
                                getView().refreshList(entity.getData());
                            } else {
                                // With code 0 but no data the view receives null, giving it one
                                // case for an empty result.
                                getView().refreshList(null);
                            }
                        } else {
                            getView().showContentError();
                        }
                        // Runs after both the success and the error-code branch, so the refresh or
                        // load-more state is ended either way.
                        getView().finishRefreshAndLoadMore();
                    }

                    @Override
                    public void onComplete() {
                        
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (!isViewAttached()) {
                            return;
                        }
                        // A transport failure is shown the same way as a non-zero response code,
                        // then the refresh is ended as in onNext.
                        getView().showContentError();
                        getView().finishRefreshAndLoadMore();
                    }
                });
    }


}
