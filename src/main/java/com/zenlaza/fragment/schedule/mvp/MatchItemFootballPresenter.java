/*
 * Fetches football matches page by page with optional league and country filters and hands each
 * outcome to the attached view. One page counter is shared across calls. A refresh resets it to 1,
 * a successful response moves it forward, and errors leave it in place. Every path that reaches
 * the view first checks that the view is still attached.
 */
package com.zenlaza.fragment.schedule.mvp;

import com.blankj.utilcode.util.StringUtils;
import com.zenlaza.R;
import com.zenlaza.entity.MatchItemFootballEntity;
import com.zenlaza.entity.MatchListParams;
import com.zenlaza.http.RetrofitHttpManager;
import com.zenlaza.mvp.BasePresenter;

import io.reactivex.observers.DisposableObserver;

public class MatchItemFootballPresenter extends BasePresenter<MatchItemFootballContract.View> implements MatchItemFootballContract.Presenter {

    /**
     * Page number sent with the next request; it starts at 1 and is reset to 1 by every refresh.
     */
    private int page = 1;
    private int pageSize = 10;

    public MatchItemFootballPresenter(MatchItemFootballContract.View view) {
        super(view);
    }

    @Override
    public void messageList(boolean isRefresh, String qryDate, int matchStatus, int[] leagueIds, int[] countryIds) {
        // No request is made while the view is detached, so page is not touched either.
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
        // Empty or null id arrays are not set on the params, leaving that filter unset.
        if (leagueIds != null && leagueIds.length > 0) {
            listParams.setLeagueIds(leagueIds);
        }
        if (countryIds != null && countryIds.length > 0) {
            listParams.setCountryIds(countryIds);
        }
        RetrofitHttpManager.getInstance().toSubscribe(RetrofitHttpManager.getInstance()
                .httpInterface.getFootball(listParams), new DisposableObserver<MatchItemFootballEntity>() {
            @Override
            public void onNext(MatchItemFootballEntity entity) {
                if (!isViewAttached()) {
                    return;
                }
                if (entity.getCode() == 0) {
                    // All three levels must be non-null before rows are passed on; on a refresh
                    // with no list, the empty state is shown instead.
                    if (entity.getData() != null && entity.getData().getPageInfo() != null&& entity.getData().getPageInfo().getList() != null) {
                        getView().refreshMessageList(isRefresh, entity.getData().getPageInfo().getList());
                        // The comparison uses the page that was just fetched, because page++ runs
                        // only after it.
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

                    // League and country navigation is pushed only on a refresh, together with the
                    // first page of data.
                    if(entity.getData()!= null && isRefresh) {
                        getView().leagues(entity.getData().getLeaguesNas());
                        getView().country(entity.getData().getCountryNavs());
                    }

                    // For example, a refresh sets page to 1, the response succeeds, and page
                    // becomes 2 for the next call.
                    page ++;
                } else {
                    // An error code from the server leaves page where it was, so the next call
                    // retries that same page.
                    getView().showError(entity.getCode(), entity.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                if (!isViewAttached()) {
                    return;
                }
                // The -1 code marks a transport or parsing failure rather than a server code;
                // refreshFinish is called here because onComplete does not follow an error.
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
