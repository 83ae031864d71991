/*
 * Handles scheduleLiveRoom by asking the view given to the constructor, reached through
 * BasePresenter's getView, to show its loading indicator.
 */
package com.zenlaza.fragment.community.mvp;

import com.zenlaza.mvp.BasePresenter;

public class HomeCommunityRecommendPresenter extends BasePresenter<HomeCommunityRecommendContract.View> implements HomeCommunityRecommendContract.Presenter {
	public HomeCommunityRecommendPresenter(HomeCommunityRecommendContract.View view) {
		super(view);
	}

	@Override
	public void scheduleLiveRoom(String url, int dynamicId) {
		getView().showLoading();
	}
}
