/*
 * Declares the forbid-list screen's contract: refresh and paged loading, removal of one user's
 * entry by id with the row position passed back on success, and list, error and loading callbacks.
 */
package com.zenlaza.activity.anchor.mvp;

import com.zenlaza.entity.UserForbidDTO;

import java.util.List;

/**
 * 直播间禁言管理
 */
public class RoomForbidContract {

    public interface Presenter {
        void refresh();

        void loadMore();

        void deleteForbid(String userId, int position);
    }

    public interface View {
        void refreshList(List<UserForbidDTO> data);

        void loadMoreList(List<UserForbidDTO> data);

        void deleteSuccess(int position);

        void finishRefreshAndLoadMore();

        void showContentError();

        void showLoading();

        void hideLoading();
    }

}
