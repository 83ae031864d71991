/*
 * Requests football matches by date and status alone, reusing the football endpoint, and keeps a
 * page counter that a refresh resets to 1. Each load ends with refreshFinish from either
 * onComplete or onError.
 */
package com.zenlaza.fragment.schedule.mvp;

import com.blankj.utilcode.util.StringUtils;
import com.zenlaza.R;
import com.zenlaza.entity.MatchItemFootballEntity;
import com.zenlaza.entity.MatchListParams;
import com.zenlaza.http.RetrofitHttpManager;
import com.zenlaza.mvp.BasePresenter;

import io.reactivex.observers.DisposableObserver;

public class MatchItemListPresenter extends BasePresenter<MatchItemListContract.View> implements MatchItemListContract.Presenter {

    private int page = 1;
    private int pageSize = 10;

    public MatchItemListPresenter(MatchItemListContract.View view) {
        super(view);
    }

    @Override
    public void messageList(boolean isRefresh, String qryDate,int matchStatus) {
        // Without an attached view, neither the request nor the page reset happens.
        if (!isViewAttached()) {
            return;
        }
        if (isRefresh) {
            page = 1;
        }

        MatchListParams params = new MatchListParams();
        params.setQryDate(qryDate);
        params.setMatchStatus(matchStatus);
        params.setPageNum(page);
        params.setPageSize(pageSize);

        RetrofitHttpManager.getInstance().toSubscribe(RetrofitHttpManager.getInstance()
                .httpInterface.getFootball(params), new DisposableObserver<MatchItemFootballEntity>() {
            @Override
            public void onNext(MatchItemFootballEntity money) {
                if (!isViewAttached()) {
                    return;
                }
                if (money.getCode() == 0) {
                    // The counter moves on as soon as the code is 0, before the data is checked,
                    // so a refresh that returns no list still counts as page 1 fetched.
                    page++;
                    if (isRefresh) {
                        // If the data, page info or list is null on a refresh, the empty state is
                        // shown.
                        if (money.getData() != null &&  money.getData().getPageInfo() != null
                                && money.getData().getPageInfo().getList() != null) {
                            getView().refreshMessageList(money.getData().getPageInfo().getList());
                        } else {
                            getView().showEmpty();
                        }
                    }
                } else {
                    getView().showError(money.getCode(), money.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                if (!isViewAttached()) {
                    return;
                }
                // Uses code -1 and the localized loading-failed text, then ends the refresh, since
                // no onComplete follows an error.
                getView().showError(-1, StringUtils.getString(R.string.data_loading_failed));
                getView().refreshFinish();
            }

            @Override
            public void onComplete() {
                if (!isViewAttached()) {
                    return;
                }
                getView().refreshFinish();
            }
        });
    }
}
