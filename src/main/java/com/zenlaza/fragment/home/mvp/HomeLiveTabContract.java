/*
 * Defines the two sides of the home live tab: the presenter starts three loads (home sections,
 * banners, suggested dynamics), and the view receives each result, or a failure code and message.
 */
package com.zenlaza.fragment.home.mvp;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.zenlaza.entity.ZYTVBannerItem;

import java.util.List;

public class HomeLiveTabContract {

    public interface View {
        void showHomeData(List<MultiItemEntity> dataList);

        void showHomeDateFail(int code, String message);

        void showBannerData(List<ZYTVBannerItem> datas);

        void showBannerDataFail(int code, String message);

        void showDynamicList(List<MultiItemEntity> dataList);

        void finishLoadMore();
    }

    public interface Presenter {

        void getHomeData();

        void getBannerData();

        void getDynamicSuggest();
    }
}
