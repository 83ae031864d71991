/*
 * Pages messages into a list view, 20 per request, and submits an address to the activity
 * endpoint. messageList keeps one page counter across calls: a refresh resets it to 1 and each
 * successful response advances it, so later non-refresh calls fetch the pages that follow.
 * Callbacks do nothing once the view is detached.
 */
package com.zenlaza.activity.news.mvp;

import com.blankj.utilcode.util.StringUtils;
import com.zenlaza.R;
import com.zenlaza.entity.BaseStringEntity;
import com.zenlaza.entity.MessageListEntity;
import com.zenlaza.http.RetrofitHttpManager;
import com.zenlaza.mvp.BasePresenter;

import io.reactivex.observers.DisposableObserver;

public class NewsListPresenter extends BasePresenter<NewsListContract.View> implements NewsListContract.Presenter {
    /**
     * Next page to fetch. After a successful refresh it is 2, and each successful append moves it
     * on by one.
     */
    private int page = 1;
    private int pageSize = 20;

    public NewsListPresenter(NewsListContract.View view) {
        super(view);
    }

    @Override
    public void messageList(final boolean isRefresh, int type, int corporationId) {
        // Without an attached view no request is made and the counter stays as it is.
        if (!isViewAttached()) return;
        if (isRefresh) {
            page = 1;
        }
        RetrofitHttpManager.getInstance().toSubscribe(RetrofitHttpManager.getInstance().httpInterface.messageList(page, pageSize, type, corporationId), new DisposableObserver<MessageListEntity>() {
            @Override
            public void onNext(MessageListEntity entity) {
                if (!isViewAttached()) return;
                if (entity.getCode() == 0) {
                    page++;
                    if (isRefresh) {
                        // On refresh, a missing or empty record list shows the empty state instead
                        // of replacing the list.
                        if (entity.getData() != null && entity.getData().getRecords() != null && !entity.getData().getRecords().isEmpty()) {
                            getView().refreshMessageList(entity.getData().getRecords());
                        } else {
                            getView().showEmpty();
                        }
                    } else if (entity.getData() != null && entity.getData().getRecords() != null) {
                        getView().addMessageList(entity.getData().getRecords());
                    }
                } else {
                    getView().showError(entity.getCode(), entity.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                if (!isViewAttached()) return;
                // Transport failures report code -1 with a generic loading-failed text and still
                // end the refresh indicator.
                getView().showError(-1, StringUtils.getString(R.string.data_loading_failed));
                getView().refreshFinish();
            }

            @Override
            public void onComplete() {
                if (!isViewAttached()) return;
                getView().refreshFinish();
            }
        });
    }

    @Override
    public void getNewsInfo(String adr) {
        if (!isViewAttached()) return;

        getView().showLoading();
        RetrofitHttpManager.getInstance().toSubscribe(RetrofitHttpManager.getInstance().httpInterface.ActivityAddr(adr), new DisposableObserver<BaseStringEntity>() {
            @Override
            public void onNext(BaseStringEntity entity) {
                if (!isViewAttached()) return;
                // The server's code and message reach the view whatever the code is, so the view
                // decides what counts as success.
                getView().showActivityResult(entity.getCode(), entity.getMsg());
            }

            @Override
            public void onError(Throwable e) {
                if (!isViewAttached()) return;
                getView().hideLoading();
                getView().showActivityResult(-1, StringUtils.getString(R.string.data_loading_failed));
            }

            @Override
            public void onComplete() {
                getView().hideLoading();
            }
        });
    }

}
