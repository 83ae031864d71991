/*
 * Contract for a paged list of app version logs: the presenter refreshes or loads more, and the
 * view receives entries and shows loading, error and finished states.
 */
package com.zenlaza.activity.presenter;

import com.zenlaza.entity.AppVersionLog;

import java.util.List;

public class AppUpdateLogContract {
    public interface Presenter{
        void refresh();
        void loadMore();
    }
    public interface View{
        void refreshList(List<AppVersionLog> logList);

        void loadMoreList(List<AppVersionLog> logList);

        void showLoading();

        void hideLoading();

        void showContentError();

        void finishRefreshAndLoadMore();
    }
}
