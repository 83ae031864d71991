/*
 * Tab page for the one-tab home layout. refreshData is overridden to start two independent
 * requests using inherited views and adapters. The banner request fills and shows the carousel or
 * hides it. The channel request fills the page with one "全部直播" section listing every channel for
 * "all".
 */
package com.zenlaza.fragment.home;

import android.os.Bundle;
import android.view.View;

import com.zenlaza.adapter.HomePageAdapter;
import com.zenlaza.entity.ChannelInfoEntity;
import com.zenlaza.entity.ProgramClassify;
import com.zenlaza.entity.RecommendListEntity;
import com.zenlaza.entity.ZYTVBannerItem;
import com.zenlaza.entity.ZYTVDataManager;
import com.zenlaza.interfaces.OnJustFanCall;

import java.util.ArrayList;
import java.util.List;

/**
 * 综合模块
 */
public class ZYTVFragmentMcTab extends ZYTVFragmentTab {

    /**
     * Stores the category under "classify" in the arguments. The return type is the base class, so
     * HomeFragment can keep it as mRecommendFragment.
     */
    public static ZYTVFragmentTab newInstance(ProgramClassify classify) {
        ZYTVFragmentMcTab fragment = new ZYTVFragmentMcTab();
        Bundle bundle = new Bundle();
        bundle.putSerializable("classify", classify);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void refreshData() {
        //轮播图
        ZYTVDataManager.instance().getBannerData(new OnJustFanCall<List<ZYTVBannerItem>>() {
            @Override
            public void failed(int errorCode, String errorMsg) {
                // Both banner callbacks stop early when include_banner is null, so no banner view
                // is touched.
                if (include_banner == null) {
                    return;
                }
                include_banner.setVisibility(View.GONE);
            }

            @Override
            public void done(List<ZYTVBannerItem> mBannerItems) {
                if (include_banner == null) {
                    return;
                }
                try {
                    // A non-empty list shows the banner, stores the list in the fragment's field
                    // (the parameter shadows it, hence the qualified this), turns on auto-loop and
                    // feeds the adapter. An empty or null list hides the banner.
                    if (mBannerItems != null && !mBannerItems.isEmpty()) {
                        include_banner.setVisibility(View.VISIBLE);
                        ZYTVFragmentMcTab.this.mBannerItems = mBannerItems;
                        if (mBannerItems.size() > 0) {
                            hHomeBanner.isAutoLoop(true);
                            homeBannerAdapter.updateData(ZYTVFragmentMcTab.this.mBannerItems);
                        }
                    } else {
                        include_banner.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        //频道列表
        ZYTVDataManager.instance().getHomeTpeData("all", new OnJustFanCall<List<ChannelInfoEntity>>() {
            @Override
            public void failed(int errorCode, String errorMsg) {
                // A failed load ends the pull-to-refresh as unsuccessful and shows the server
                // message in the error state.
                try {
                    mRefreshLayout.finishRefresh(false);
                    mLoadingLayout.showError(errorMsg);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void done(List<ChannelInfoEntity> result) {
                try {
                    // All channels are wrapped in a single section of type ITEM_CHANNEL_LIST,
                    // which becomes the adapter's whole list. An empty or null result shows the
                    // empty state instead.
                    if (result != null && result.size() > 0) {
                        mLoadingLayout.showContent();
                        List list = new ArrayList<>();
                        RecommendListEntity recommendListEntity = new RecommendListEntity("全部直播");
                        recommendListEntity.setItemType(HomePageAdapter.ITEM_CHANNEL_LIST);
                        recommendListEntity.setDataList(result);
                        list.add(recommendListEntity);
                        mHomePageAdapter.setList(list);
                    } else {
                        mLoadingLayout.showEmpty();
                    }
                    // The refresh is finished as successful whether content or the empty state was
                    // shown.
                    mRefreshLayout.finishRefresh(true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
