/*
 * Loads the basketball match list one page at a time from the HTTP service and pushes each result
 * into the attached view. messageList builds the request parameters from the filters and the page
 * counter. The observer then passes the rows, the filter navigation data and any error code to the
 * view, and advances the counter after a successful response. The page counter is the only state
 * kept between calls, so a refresh resets it and later calls continue from the last success.
 */
package com.zenlaza.fragment.schedule.mvp;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.zenlaza.R;
import com.zenlaza.entity.MatchItemBasketbalEntity;
import com.zenlaza.entity.MatchListParams;
import com.zenlaza.http.RetrofitHttpManager;
import com.zenlaza.mvp.BasePresenter;

import io.reactivex.observers.DisposableObserver;

public class MatchItemBasketbalPresenter extends BasePresenter<MatchItemBasketbalContract.View> implements MatchItemBasketbalContract.Presenter {

    /**
     * Next page number to request, starting at 1; it is advanced only when a response carries code
     * 0, so a failed load requests the same page again on the next call.
     */
    private int page = 1;
    private int pageSize = 10;

    public MatchItemBasketbalPresenter(MatchItemBasketbalContract.View view) {
        super(view);
    }

    @Override
    public void messageList(boolean isRefresh, String qryDate,int matchStatus, int[] leagueIds, int[] countryIds) {
        // With no view attached, nothing is requested and the page counter stays as it was.
        if (!isViewAttached()) {
            return;
        }
        if (isRefresh) {
            page = 1;
        }
        MatchListParams listParams = new MatchListParams();
        listParams.setQryDate(qryDate);
        listParams.setMatchStatus(matchStatus);
        listParams.setPageNum(page);
        listParams.setPageSize(pageSize);
        // A null or empty id array leaves the league filter unset on the request params; the
        // country filter below follows the same rule.
        if (leagueIds != null && leagueIds.length > 0) {
            listParams.setLeagueIds(leagueIds);
        }
        if (countryIds != null && countryIds.length > 0) {
            listParams.setCountryIds(countryIds);
        }
        RetrofitHttpManager.getInstance().toSubscribe(RetrofitHttpManager.getInstance()
                .httpInterface.getBasketbal(listParams), new DisposableObserver<MatchItemBasketbalEntity>() {
            @Override
            public void onNext(MatchItemBasketbalEntity entity) {
                // A response that arrives after the view has detached is dropped without advancing
                // page.
                if (!isViewAttached()) {
                    return;
                }
                LogUtils.iTag("列表数据","篮球"+ GsonUtils.toJson(entity));
                if (entity.getCode() == 0) {
                    if (entity.getData() != null && entity.getData().getPageInfo() != null&& entity.getData().getPageInfo().getList() != null) {
                        getView().refreshMessageList(isRefresh, entity.getData().getPageInfo().getList());
                        // page still holds the number just fetched, because it is only incremented
                        // further down.
                        if (page * pageSize < entity.getData().getPageInfo().getTotal()) {
                            getView().hasMore(false);
                        } else {
                            getView().hasMore(true);
                        }
                    } else {
                        if (isRefresh) {
                            getView().showEmpty();
                        }
                    }

                    // Filter navigation data is sent only on refresh loads, so loading later pages
                    // does not resend it.
                    if(entity.getData()!= null && isRefresh) {
                        getView().leagues(entity.getData().getLeaguesNas());
                        getView().country(entity.getData().getCountryNavs());
                    }

                    page ++;
                } else {
                    // A non-zero code is shown as an error and leaves page unchanged;
                    // refreshFinish is left to onComplete.
                    getView().showError(entity.getCode(), entity.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                if (!isViewAttached()) {
                    return;
                }
                // Failures report code -1 with the localized loading-failed text; an Rx stream
                // that errors never reaches onComplete, so refreshFinish is called here instead.
                getView().showError(-1, StringUtils.getString(R.string.data_loading_failed));
                getView().refreshFinish(isRefresh);
            }

            @Override
            public void onComplete() {
                if (!isViewAttached()) {
                    return;
                }
                getView().refreshFinish(isRefresh);
            }
        });

    }
}
