/*
 * Pairs a view and presenter for a paged DynamicInfo list that can be refreshed, extended and have
 * one entry deleted by id, with the view handling loading, error and refresh-end states.
 */
package com.zenlaza.activity.community.mvp;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenlaza.entity.DynamicInfo;

import java.util.List;

public class DynamicDraftsContract {

    public interface View {

        void showLoading();

        void hideLoading();

        void showContentError();

        void refreshDynamicList(List<DynamicInfo> data);

        void addDynamicList(List<DynamicInfo> data);

        void finishRefreshAndLoadMore();

    }

    public interface Presenter {

        void refresh(String uid);

        void loadMore(String uid);

        void deleteDynamic(BaseQuickAdapter adapter, int position, int id);

    }

}
