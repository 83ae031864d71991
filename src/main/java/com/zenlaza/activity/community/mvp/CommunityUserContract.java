/*
 * Pairs a view and presenter for one user's page: a paged list of dynamics, follow state, count
 * info and deleting a dynamic by id.
 */
package com.zenlaza.activity.community.mvp;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenlaza.entity.CommunityUserInfoEntity;
import com.zenlaza.entity.DynamicInfo;
import com.zenlaza.entity.UserInfoDTO;

import java.util.List;

public class CommunityUserContract {

    public interface View {

        void showLoading();

        void hideLoading();

        void showContentError();

        void refreshDynamicList(List<DynamicInfo> data);

        void addDynamicList(List<DynamicInfo> data);

        void finishRefreshAndLoadMore();

        void setFollow(boolean isFolow);

        void showCountInfo(CommunityUserInfoEntity.DataDTO data);

    }

    public interface Presenter {

        void refresh(String uid, String userId);
        void loadMore(String uid, String userId);

        /**
         * The uid to follow is passed apart from the item, whose isFavorite flag decides add or
         * cancel.
         */
        void follow(UserInfoDTO item, String followedUid);

        void deleteDynamic(BaseQuickAdapter adapter, int position, int id);

        void getCommunityUserInfo(String uid);

    }

}
