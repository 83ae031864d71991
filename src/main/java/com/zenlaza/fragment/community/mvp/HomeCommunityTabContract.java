/*
 * Defines the contract for the tag-filtered feed list. The presenter fetches pages of dynamics,
 * follows authors, toggles likes and loads banners. The view shows full or appended lists, error
 * states, banners and the end of refresh or load-more.
 */
package com.zenlaza.fragment.community.mvp;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenlaza.entity.CommunityBanner;
import com.zenlaza.entity.DynamicInfo;

import java.util.List;

/**
 * 首页-动态列表
 */
public class HomeCommunityTabContract {

	public interface View {

		void refreshDynamicList(List<DynamicInfo> list);

		void addDynamicList(List<DynamicInfo> list);

		void showContentError();

		void finishRefreshAndLoadMore();

		void showLoading();

		void hideLoading();

		void showBanner(List<CommunityBanner> list);
	}

	public interface Presenter {
		void refresh(String tags);

		void loadMore(String tags, Integer uid);

		void follow(DynamicInfo dynamicInfo);

		void like(BaseQuickAdapter<?, ?> baseQuickAdapter, DynamicInfo this_dynamic, int position);

		void getBannerData(final String tags);
	}
}
