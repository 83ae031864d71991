/*
 * Pairs a view and presenter for a paged user list: the presenter refreshes or extends it and
 * toggles following, while the view renders rows and loading or error states.
 */
package com.zenlaza.activity.community.mvp;

import com.zenlaza.entity.UserInfoDTO;

import java.util.List;

public class CommunityFollowFansContract {

    public interface View {

        void showLoading();

        void hideLoading();

        void showContentError();

        void refreshDynamicList(List<UserInfoDTO> data);

        void addDynamicList(List<UserInfoDTO> data);

        void finishRefreshAndLoadMore();

    }

    public interface Presenter {

        void refresh(String uid);
        void loadMore(String uid);

        void follow(UserInfoDTO item);

    }

}
