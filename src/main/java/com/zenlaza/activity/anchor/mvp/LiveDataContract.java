/*
 * Declares the data-center screen's paging calls, each limited by begin and end time strings, and
 * the view callbacks for a first page, later pages, four summary totals, and refresh or error
 * states.
 */
package com.zenlaza.activity.anchor.mvp;

import com.zenlaza.entity.LiveDataDTO;

import java.util.List;

/**
 * 数据中心
 */
public class LiveDataContract {

    public interface Presenter {
        void refresh(String beginTime,String endTime);

        void loadMore(String beginTime,String endTime);
    }

    public interface View {
        void refreshList(List<LiveDataDTO> data);

        void loadMoreList(List<LiveDataDTO> data);

        void finishRefreshAndLoadMore();

        void showContentError();

        void showLiveData(int liveTime, int audience,
                          int favorite, int popularity);
    }

}
