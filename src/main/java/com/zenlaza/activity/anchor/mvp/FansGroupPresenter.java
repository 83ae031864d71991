/*
 * Loads fans-group info with one request that takes no arguments and hands its data object to the
 * view. Each observer callback returns early when the view is detached, so late responses are
 * ignored.
 */
package com.zenlaza.activity.anchor.mvp;

import com.zenlaza.entity.UserFansGroupInfoEntity;
import com.zenlaza.http.RetrofitHttpManager;
import com.zenlaza.mvp.BasePresenter;

import io.reactivex.observers.DisposableObserver;

/**
 * 粉丝团 presenter
 */
public class FansGroupPresenter extends BasePresenter<FansGroupContract.View> implements FansGroupContract.Presenter {

    public FansGroupPresenter(FansGroupContract.View view) {
        super(view);
    }

    @Override
    public void refresh() {
        if (!isViewAttached()) {
            return;
        }
        RetrofitHttpManager.getInstance().toSubscribe(RetrofitHttpManager.getInstance().httpInterface.userFansGroupInfo(), new DisposableObserver<UserFansGroupInfoEntity>() {
            @Override
            public void onNext(UserFansGroupInfoEntity entity) {
                if (!isViewAttached()) {
                    return;
                }
                // Code 0 with no data still reaches the view as showFansGroupData(null), so the
                // view must handle an empty state; any other code shows a content error.
                if (entity.getCode() == 0) {
                    if (entity != null && entity.getData() != null) {
                        getView().showFansGroupData(entity.getData());
                    } else {
                        getView().showFansGroupData(null);
                    }
                } else {
                    getView().showContentError();
                }
            }

            @Override public void onError(Throwable e) {
                if (!isViewAttached()) {
                    return;
                }
                // onError and onComplete exclude each other, so both paths end the refresh
                // indicator.
                getView().showContentError();
                getView().finishRefreshAndLoadMore();
            }

            @Override public void onComplete() {
                if (!isViewAttached()) {
                    return;
                }
                getView().finishRefreshAndLoadMore();
            }
        });
    }
}
