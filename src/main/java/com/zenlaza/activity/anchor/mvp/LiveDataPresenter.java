/*
 * Pages through live-data records between two times, 20 per request, and reports summary totals
 * and list pages to the view. refresh and loadMore share the page counter: refresh resets it to 1
 * and each code-0 response advances it, so a loadMore fetches the next page only after a
 * successful refresh. Every callback checks isViewAttached first.
 */
package com.zenlaza.activity.anchor.mvp;

import com.zenlaza.entity.AnchorLiveDataEntity;
import com.zenlaza.http.RetrofitHttpManager;
import com.zenlaza.mvp.BasePresenter;

import io.reactivex.observers.DisposableObserver;

/**
 * 直播数据 presenter
 */
public class LiveDataPresenter extends BasePresenter<LiveDataContract.View> implements LiveDataContract.Presenter {

    /**
     * One-based index of the next page to request. A refresh asks for page 1 and leaves this at 2;
     * one loadMore then asks for page 2 and leaves it at 3.
     */
    private int page = 1;

    public LiveDataPresenter(LiveDataContract.View view) {
        super(view);
    }

    @Override
    public void refresh(String beginTime,String endTime) {
        if (!isViewAttached()) {
            return;
        }
        // Reset before the request is built so the call is made for page 1, whatever earlier loads
        // advanced it to.
        page = 1;
        RetrofitHttpManager.getInstance().toSubscribe(RetrofitHttpManager.getInstance().httpInterface.anchorLiveData(
                beginTime,endTime,page,20), new DisposableObserver<AnchorLiveDataEntity>() {
            @Override
            public void onNext(AnchorLiveDataEntity entity) {
                if (!isViewAttached()) {
                    return;
                }
                if (entity.getCode() == 0) {
                    // Advanced only on code 0, so a failed refresh leaves it at 1 and the next
                    // loadMore requests the first page again.
                    page++;
                    if (entity.getData() != null) {
                        // Only refresh pushes the four totals; loadMore leaves the figures already
                        // shown.
                        getView().showLiveData(entity.getData().getLiveTime(),
                                entity.getData().getAudience(),
                                entity.getData().getFavorite(),
                                entity.getData().getPopularity());
                    }
                    if (entity != null && entity.getData() != null) {
                        getView().refreshList(entity.getData().getList());
                    } else {
                        getView().refreshList(null);
                    }
                } else {
                    getView().showContentError();
                }
            }

            @Override public void onError(Throwable e) {
                if (!isViewAttached()) {
                    return;
                }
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

    @Override
    public void loadMore(String beginTime,String endTime) {
        if (!isViewAttached()) {
            return;
        }
        RetrofitHttpManager.getInstance().toSubscribe(RetrofitHttpManager.getInstance().httpInterface.anchorLiveData(
                beginTime,endTime,page,20), new DisposableObserver<AnchorLiveDataEntity>() {
            @Override
            public void onNext(AnchorLiveDataEntity entity) {
                if (!isViewAttached()) {
                    return;
                }
                if (entity.getCode() == 0) {
                    // A nonzero code here leaves page unchanged and shows nothing, though
                    // onComplete still stops the indicator.
                    page++;
                    if (entity != null && entity.getData() != null) {
                        getView().loadMoreList(entity.getData().getList());
                    } else {
                        getView().loadMoreList(null);
                    }
                }
            }

            @Override public void onError(Throwable e) {
                if (!isViewAttached()) {
                    return;
                }
                // A network failure while loading more shows the same content error as a failed
                // refresh.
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
