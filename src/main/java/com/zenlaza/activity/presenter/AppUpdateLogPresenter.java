/*
 * Loads a paged list of update-log entries for the "android" platform and pushes them to the view,
 * either replacing the list (refresh) or appending to it (loadMore). Both methods share the page
 * counter: refresh resets it to 1, and each response with code 0 advances it, so loadMore asks for
 * the page after the last one received. Every callback first checks that the view is still
 * attached, and completion or error ends the view's refresh and load-more indicators.
 */
package com.zenlaza.activity.presenter;

import com.zenlaza.entity.AppUpdateLogEntity;
import com.zenlaza.http.RetrofitHttpManager;
import com.zenlaza.mvp.BasePresenter;

import io.reactivex.observers.DisposableObserver;

public class AppUpdateLogPresenter extends BasePresenter<AppUpdateLogContract.View> implements AppUpdateLogContract.Presenter {

    /**
     * Next page to request. For example, refresh fetches page 1 and leaves this at 2, so the
     * following loadMore asks for page 2 and leaves it at 3.
     */
    private int page = 1;

    public AppUpdateLogPresenter(AppUpdateLogContract.View view) {
        super(view);
    }

    @Override
    public void refresh() {
        if (!isViewAttached()) {
            return;
        }
        // Resetting before the request makes refresh ask for page 1 however far earlier loadMore
        // calls had advanced.
        page = 1;
        RetrofitHttpManager.getInstance().toSubscribe(RetrofitHttpManager.getInstance().httpInterface.getAppUpdateLog("android", page), new DisposableObserver<AppUpdateLogEntity>() {
            @Override
            public void onNext(AppUpdateLogEntity entity) {
                if (!isViewAttached()) {
                    return;
                }
                // Code 0 advances the page and replaces the list, passing null when data is
                // missing; any other code leaves the page as it is and shows the content error
                // state.
                if (entity.getCode() == 0) {
                    page++;
                    if (entity != null && entity.getData() != null) {
                        getView().refreshList(entity.getData().getList());
                    } else {
                        getView().refreshList(null);
                    }
                } else {
                    getView().showContentError();
                }
            }

            @Override
            public void onError(Throwable e) {
                if (!isViewAttached()) {
                    return;
                }
                // The indicators are ended here as well because RxJava does not call onComplete
                // after onError.
                getView().showContentError();
                getView().finishRefreshAndLoadMore();
            }

            @Override
            public void onComplete() {
                if (!isViewAttached()) {
                    return;
                }
                getView().finishRefreshAndLoadMore();
            }
        });
    }

    @Override
    public void loadMore() {
        if (!isViewAttached()) {
            return;
        }
        RetrofitHttpManager.getInstance().toSubscribe(RetrofitHttpManager.getInstance().httpInterface.getAppUpdateLog("android",page), new DisposableObserver<AppUpdateLogEntity>() {
            @Override
            public void onNext(AppUpdateLogEntity entity) {
                if (!isViewAttached()) {
                    return;
                }
                // Unlike refresh, a non-zero code shows no error, and onComplete only ends the
                // indicator; the page does not advance, so the next loadMore asks for the same
                // page again.
                if (entity.getCode() == 0) {
                    page++;
                    if (entity != null && entity.getData() != null) {
                        getView().loadMoreList(entity.getData().getList());
                    } else {
                        getView().loadMoreList(null);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                if (!isViewAttached()) {
                    return;
                }
                getView().showContentError();
                getView().finishRefreshAndLoadMore();
            }

            @Override
            public void onComplete() {
                if (!isViewAttached()) {
                    return;
                }
                getView().finishRefreshAndLoadMore();
            }
        });
    }
}
