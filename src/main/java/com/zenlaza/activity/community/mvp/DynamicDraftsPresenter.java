/*
 * Pages through the dynamics of the account held by AccountUtil and deletes single entries.
 * refresh resets the page cursor to 1 and loadMore reuses it; both advance it only after a reply
 * with code 0. Deletion keeps the row object from before the request and removes that object once
 * the server confirms, so rows that shift meanwhile are not removed by mistake. Callbacks return
 * early once the view has detached.
 */
package com.zenlaza.activity.community.mvp;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenlaza.entity.BaseBooleanEntity;
import com.zenlaza.entity.DynamicListEntity;
import com.zenlaza.http.RetrofitHttpManager;
import com.zenlaza.mvp.BasePresenter;
import com.zenlaza.utils.AccountUtil;

import io.reactivex.observers.DisposableObserver;

public class DynamicDraftsPresenter extends BasePresenter<DynamicDraftsContract.View> implements DynamicDraftsContract.Presenter {

    /**
     * Next page to fetch; reset by refresh and advanced by each reply with code 0.
     */
    private int page = 1;

    public DynamicDraftsPresenter(DynamicDraftsContract.View baseView) {
        super(baseView);
    }

    @Override
    public void refresh(String uid) {
        page = 1;
        // The query is built from the literal "1" and the account id from AccountUtil, not from
        // the uid argument.
        RetrofitHttpManager.getInstance().toSubscribe(
                RetrofitHttpManager.getInstance().httpInterface.userDynamicList(page, "1", AccountUtil.instance().getU_id()),
                new DisposableObserver<DynamicListEntity>() {
                    @Override
                    public void onNext(DynamicListEntity entity) {
                        if (!isViewAttached()) return;
                        // Code 0 moves page from 1 to 2 and replaces the list; any other code
                        // shows the error state and keeps page at 1.
                        if (entity.getCode() == 0) {
                            page++;
                            getView().refreshDynamicList(entity != null && entity.getData() != null ? entity.getData().getRecords() : null);
                        } else {
                            getView().showContentError();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (!isViewAttached()) return;
                        // RxJava skips onComplete after onError, so the indicators are ended here.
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
    public void loadMore(String uid) {
        RetrofitHttpManager.getInstance().toSubscribe(
                RetrofitHttpManager.getInstance().httpInterface.userDynamicList(page, "1", AccountUtil.instance().getU_id()),
                new DisposableObserver<DynamicListEntity>() {
                    @Override
                    public void onNext(DynamicListEntity entity) {
                        if (!isViewAttached()) return;
                        // A load more with a non-zero code leaves page as it was, so the next call
                        // retries the same page.
                        if (entity.getCode() == 0) {
                            page++;
                            getView().addDynamicList(entity != null && entity.getData() != null ? entity.getData().getRecords() : null);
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
    public void deleteDynamic(BaseQuickAdapter adapter, int position, int id) {
        if (!isViewAttached()) return;
        // position must be a valid index into the adapter data now, since List.get throws
        // otherwise before any request is sent; the object is kept rather than the index.
        final Object item = adapter.getData().get(position);
        RetrofitHttpManager.getInstance().toSubscribe(
                RetrofitHttpManager.getInstance().httpInterface.deleteDynamicInfo(id),
                new DisposableObserver<BaseBooleanEntity>() {
                    @Override
                    public void onNext(BaseBooleanEntity entity) {
                        if (!isViewAttached()) return;
                        if (entity.getCode() == 0 && entity.getData()) {
                            // indexOf finds the kept object wherever it has moved; -1, when it is
                            // no longer in the list, removes nothing.
                            int index = adapter.getData().indexOf(item);
                            if (index >= 0) adapter.removeAt(index);
                        } else {
                            ToastUtils.showShort(entity.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (!isViewAttached()) return;
                        ToastUtils.showShort("接口请求失败！");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

}
