/*
 * Pages through the forbid list for the id from AccountUtil.instance().getU_id(), 20 entries per
 * request, removes single entries, and reports results to the view. refresh and loadMore share a
 * zero-based page counter that refresh resets and each code-0 list response advances. Removal uses
 * a response type that reports status through getRet and messages through getDesc, not getCode and
 * getMsg. Every callback returns early when the view is detached.
 */
package com.zenlaza.activity.anchor.mvp;

import com.blankj.utilcode.util.ToastUtils;
import com.zenlaza.entity.BaseOldEntity;
import com.zenlaza.entity.UserForbidEntity;
import com.zenlaza.http.RetrofitHttpManager;
import com.zenlaza.mvp.BasePresenter;
import com.zenlaza.utils.AccountUtil;

import io.reactivex.observers.DisposableObserver;

/**
 * 直播间禁言列表
 */
public class RoomForbidPresenter extends BasePresenter<RoomForbidContract.View>
        implements RoomForbidContract.Presenter {

    /**
     * Zero-based, unlike the one-based counter in LiveDataPresenter. A refresh requests page 0 and
     * leaves this at 1, so the first loadMore asks for page 1.
     */
    private int page = 0;

    public RoomForbidPresenter(RoomForbidContract.View view) {
        super(view);
    }

    @Override
    public void refresh() {
        if (!isViewAttached()) {
            return;
        }
        // Reset before the request is built because page is read when the call is made, and a
        // later loadMore depends on the advance made in onNext.
        page = 0;
        // The account id is read fresh on every request, as page is, so the values sent are those
        // current at the moment of the call.
        RetrofitHttpManager.getInstance().toSubscribe(
                RetrofitHttpManager.getInstance()
                        .httpInterface.userForbidList(
                        AccountUtil.instance().getU_id()
                        , page, 20)
                , new DisposableObserver<UserForbidEntity>() {
                    @Override
                    public void onNext(UserForbidEntity entity) {
                        if (!isViewAttached()) {
                            return;
                        }
                        if (entity.getCode() == 0) {
                            // Advanced only when the code is 0; a nonzero code shows a content
                            // error and leaves page at 0.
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
                        // onError and onComplete exclude each other, so the indicator is stopped
                        // in both.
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
        // Sends the current page without resetting it. If no refresh has succeeded, that is page
        // 0, the same page refresh loads.
        RetrofitHttpManager.getInstance().toSubscribe(
                RetrofitHttpManager.getInstance()
                        .httpInterface
                        .userForbidList(
                        AccountUtil.instance().getU_id()
                        , page, 20)
                , new DisposableObserver<UserForbidEntity>() {
                    @Override
                    public void onNext(UserForbidEntity entity) {
                        if (!isViewAttached()) {
                            return;
                        }
                        if (entity.getCode() == 0) {
                            // A nonzero code leaves page where it was and passes nothing to the
                            // view, though onComplete still stops the indicator.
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

    @Override
    public void deleteForbid(String userId, int position) {
        if (!isViewAttached()) {
            return;
        }
        // Only userId is sent; the observer keeps position and returns it to the view so the view
        // can remove that row.
        RetrofitHttpManager.getInstance().toSubscribe(
                RetrofitHttpManager.getInstance().httpInterface.deleteForbid(
                        userId)
                , new DisposableObserver<BaseOldEntity>() {
                    @Override
                    public void onNext(BaseOldEntity entity) {
                        if (!isViewAttached()) {
                            return;
                        }
                        // Success is a ret of 0; any other value toasts the server's description
                        // text instead of notifying the view.
                        if (entity.getRet() == 0) {
                            getView().deleteSuccess(position);
                        } else {
                            ToastUtils.showShort(entity.getDesc());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (!isViewAttached()) {
                            return;
                        }
                        // A network failure shows a fixed toast and leaves the list untouched.
                        ToastUtils.showShort("接口请求失败，请稍后重试！");
                    }

                    @Override
                    public void onComplete() {
                        if (!isViewAttached()) {
                        }
                    }
                });
    }

}
