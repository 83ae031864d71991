/*
 * Declares the callbacks that a screen of received comments or likes must provide, and its
 * presenter's requests: refresh, load another page, and fetch one dynamic's details for a tapped
 * position.
 */
package com.zenlaza.activity.news.mvp;

import com.zenlaza.entity.DynamicInfo;
import com.zenlaza.entity.NewsReceiveDTO;

import java.util.List;

public class NewsCommunityContract {
    public interface View {
        void addDynamicList(List<NewsReceiveDTO> list);

        void refreshDynamicList(List<NewsReceiveDTO> list);

        void toDynamicInfo(int position, DynamicInfo data);

        void finishRefreshAndLoadMore();

        void showContentError();

        void showLoading();

        void hideLoading();
    }

    public interface Presenter {
        void refresh(int type);

        void loadMore(int type);

        void getDynamic(int dynamicId, int position);
    }
}
