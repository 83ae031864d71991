/*
 * Loads pages of received comments or likes into a view, and fetches one dynamic when an item is
 * opened. The constructor's type fixes which endpoint is used. Refresh and loadMore share one page
 * counter, so loadMore continues from wherever the last successful request left it. Responses are
 * ignored once the view is detached, and list requests end the view's refresh and load-more
 * indicators when they complete or fail.
 */
package com.zenlaza.activity.news.mvp;

import com.blankj.utilcode.util.ToastUtils;
import com.zenlaza.entity.DynamicInfoEntity;
import com.zenlaza.entity.ReceiveListEntity;
import com.zenlaza.http.RetrofitHttpManager;
import com.zenlaza.mvp.BasePresenter;

import io.reactivex.Observable;
import io.reactivex.observers.DisposableObserver;

public class NewsCommunityPresenter extends BasePresenter<NewsCommunityContract.View> implements NewsCommunityContract.Presenter {
    /**
     * Next page number to request. Refresh resets it to 1, and it advances only on a response with
     * code 0, so after one successful refresh loadMore asks for page 2.
     */
    private int page = 1;
    /**
     * Fixed at construction: 0 selects the comment endpoint and any other value selects the like
     * endpoint.
     */
    private int type;

    public NewsCommunityPresenter(NewsCommunityContract.View view, int type) {
        super(view);
        this.type = type;
    }

    @Override
    public void refresh(int type) {
        page = 1;
        Observable<ReceiveListEntity> observable;
        // The field chooses the endpoint. The method's type argument is sent only as the last
        // request parameter, with null in the first slot and 15 items per page.
        if (this.type == 0) {
            observable = RetrofitHttpManager.getInstance().httpInterface.receiveComment(null, page, 15, type);
        } else {
            observable = RetrofitHttpManager.getInstance().httpInterface.receiveLike(null, page, 15, type);
        }
        RetrofitHttpManager.getInstance().toSubscribe(observable, new DisposableObserver<ReceiveListEntity>() {
            @Override
            public void onNext(ReceiveListEntity entity) {
                if (!isViewAttached()) return;
                if (entity.getCode() == 0) {
                    // The counter advances before the list is delivered, so the next loadMore
                    // fetches the page after this one.
                    page++;
                    if (entity != null && entity.getData() != null) {
                        getView().refreshDynamicList(entity.getData());
                    }else {
                        getView().refreshDynamicList(null);
                    }
                } else {
                    getView().showContentError();
                }
            }

            @Override
            public void onError(Throwable e) {
                if (!isViewAttached()) return;
                getView().showContentError();
                getView().finishRefreshAndLoadMore();
            }

            @Override
            public void onComplete() {
                if (!isViewAttached()) return;
                getView().finishRefreshAndLoadMore();
            }
        });
    }

    @Override
    public void loadMore(int type) {
        Observable<ReceiveListEntity> observable;
        if (this.type == 0) {
            // Unlike refresh, the method's type argument goes in the first parameter and 0 in the
            // last, and the current page counter is sent unchanged.
            observable = RetrofitHttpManager.getInstance().httpInterface.receiveComment(type, page, 15, 0);
        } else {
            observable = RetrofitHttpManager.getInstance().httpInterface.receiveLike(type, page, 15, 0);
        }
        RetrofitHttpManager.getInstance().toSubscribe(observable, new DisposableObserver<ReceiveListEntity>() {
            @Override
            public void onNext(ReceiveListEntity entity) {
                if (!isViewAttached()) return;
                // A nonzero code leaves the counter and the list unchanged and, unlike refresh,
                // shows no error.
                if (entity.getCode() == 0) {
                    page++;
                    if (entity != null && entity.getData() != null) {
                        getView().addDynamicList(entity.getData());
                    }else {
                        getView().addDynamicList(null);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                if (!isViewAttached()) return;
                getView().showContentError();
                getView().finishRefreshAndLoadMore();
            }

            @Override
            public void onComplete() {
                if (!isViewAttached()) return;
                getView().finishRefreshAndLoadMore();
            }
        });
    }

    @Override
    public void getDynamic(int dynamicId, int position) {
        RetrofitHttpManager.getInstance().toSubscribe(RetrofitHttpManager.getInstance().httpInterface.getDynamicInfo(dynamicId), new DisposableObserver<DynamicInfoEntity>() {
            @Override
            public void onNext(DynamicInfoEntity entity) {
                if (!isViewAttached()) return;
                // On success the tapped position is returned with the data. A nonzero code shows
                // the server's message as a toast, and a failure shows a fixed error toast.
                if (entity.getCode() == 0) {
                    getView().toDynamicInfo(position, entity.getData());
                } else {
                    ToastUtils.showShort(entity.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                if (!isViewAttached()) return;
                ToastUtils.showShort("接口错误，请稍后重试！");
            }

            @Override
            public void onComplete() {
                if (!isViewAttached()) return;
            }
        });
    }
}
