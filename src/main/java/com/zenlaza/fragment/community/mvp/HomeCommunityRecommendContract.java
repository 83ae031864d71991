/*
 * Pairs the recommend screen's view and presenter: showLiveRoom takes the channel list plus the
 * same url and id that scheduleLiveRoom receives.
 */
package com.zenlaza.fragment.community.mvp;

import com.zenlaza.entity.ChannelInfoEntity;

import java.util.ArrayList;

/**
 * 首页-推荐
 */
public class HomeCommunityRecommendContract {

	public interface View {
		void showLiveRoom(ArrayList<ChannelInfoEntity> recommendList, String url, int dynamicId);

		void showLoading();

		void hideLoading();
	}

	public interface Presenter {
		void scheduleLiveRoom(String url, int dynamicId);
	}
}
