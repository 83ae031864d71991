/*
 * Declares the pair of interfaces that link the topic list screen with DynamicTopicPresenter. View
 * receives list, loading, error and background-image updates. Presenter accepts refresh, paging,
 * follow, like and background requests, most of them keyed by a topic code.
 */
package com.zenlaza.activity.community.mvp;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenlaza.entity.DynamicInfo;

import java.util.List;

/**
 *   : 话题动态
 */
public class DynamicTopicContract {

    public interface View {

        void finishRefreshAndLoadMore();

        void showLoading();

        void hideLoading();

        void refreshDynamicList(List<DynamicInfo> dataList);

        void addDynamicList(List<DynamicInfo> dataList);

        void showContentError();

        void showLabelBackground(String url);

    }

    public interface Presenter {

        void refresh(String topicCode);

        void loadMore(String topicCode, Integer listType);

        void follow(DynamicInfo dynamicInfo);

        void like(BaseQuickAdapter<?, ?> adapter, DynamicInfo item, int position);

        void labelBackground(String topicCode);
    }
}
