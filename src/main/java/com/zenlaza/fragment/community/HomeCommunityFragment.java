/*
 * Hosts the community home screen: a sliding tab strip bound to a ViewPager of
 * HomeCommunityTabFragment pages, plus avatar, news and publish buttons. When loadData runs while
 * visible, three default tabs are built and bound first. More tabs are then appended from the data
 * manager's cached list or, if that is empty, from an asynchronous config fetch. mCategory and
 * mFragmentList are the shared state: the adapter is given both, and onClick indexes mCategory by
 * the pager's current position.
 */
package com.zenlaza.fragment.community;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.zenlaza.R;
import com.zenlaza.activity.ZYTVPhoneLoginActivity;
import com.zenlaza.activity.community.CommunityUserInfoActivity;
import com.zenlaza.activity.news.NewsActivity;
import com.zenlaza.adapter.HomeTabAdapter;
import com.zenlaza.entity.CommunityTab;
import com.zenlaza.entity.ZYTVDataManager;
import com.zenlaza.flutter.ui.FlutterAppActivity;
import com.zenlaza.fragment.ZYTVBaseLazyFragment;
import com.zenlaza.interfaces.OnJustFanCall;
import com.zenlaza.ui.CircleImageView;
import com.zenlaza.utils.AccountUtil;
import com.zenlaza.utils.BasicToolUtil;
import com.zenlaza.utils.ImageLoaderUtil;
import com.zenlaza.utils.SensorsUtils;
import com.flyco.tablayout.SlidingTabLayout;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeCommunityFragment extends ZYTVBaseLazyFragment implements View.OnClickListener {

    private SlidingTabLayout mTabView;
    private ViewPager mVpFragment;
    private HomeTabAdapter mViewPagerAdapter;
    /**
     * Pages are keyed by tab name, so a second tab with the same name replaces the earlier
     * fragment under that key.
     */
    private Map<String, Fragment> mFragmentList = new HashMap<>();
    /**
     * Tabs are kept in display order, and the pager position indexes this list directly when
     * publishing.
     */
    private ArrayList<CommunityTab> mCategory = new ArrayList<>();
    private CircleImageView civ_head;
    private FrameLayout fl_news;
    private View view_news;

    public static HomeCommunityFragment newInstance() {
        return new HomeCommunityFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = getActivity().getLayoutInflater().inflate(R.layout.fragment_home_community_layout, null);
        initView(view);
        return view;
    }

    /**
     * Uses the list the data manager already holds and requests the tab config only when that list
     * is null or empty; both the success and failure callbacks feed initFragments.
     */
    private void getCategoryList() {
        List<CommunityTab> list = ZYTVDataManager.instance().getCommunityTabList();
        if (list != null && !list.isEmpty()) {
            initFragments(list);
        } else {
            ZYTVDataManager.instance().getCommunityConfigTab(new OnJustFanCall<List<CommunityTab>>() {
                @Override
                public void done(List<CommunityTab> list) {
                    initFragments(list);
                }

                @Override
                public void failed(int error, String errorMsg) {
                    // A null list makes the loop in initFragments throw; the catch prints the
                    // exception, so only the default tabs remain.
                    initFragments(null);
                }
            });
        }
    }

    private void initFragments(List<CommunityTab> list) {
        try {
            for (CommunityTab model : list) {
                // Tabs already present by CommunityTab's equals are skipped, so repeats are not
                // added twice.
                if (!mCategory.contains(model)) {
                    addTabPage(model);
                }
            }
            // After handlerNormalData the list holds at least three tabs, so the adapter is
            // refreshed to show the appended pages.
            if (mCategory.size() > 1) {
                mViewPagerAdapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Registers the page under its tab name, appends the tab to mCategory and adds its title to
     * the strip, keeping all three in the same order.
     */
    private void addTabPage(CommunityTab model) {
        try {
            HomeCommunityTabFragment fragment = HomeCommunityTabFragment.newInstance(model);
            mFragmentList.put(model.getTabName(), fragment);
            mCategory.add(model);
            mTabView.addNewTab(model.getTabName());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Clears any earlier tabs and pages and rebuilds the adapter with three default tabs, all at
     * weight 0, so each loadData call starts over from these defaults.
     */
    private void handlerNormalData() {
        mCategory.clear();
        mFragmentList.clear();
        CommunityTab communityTab01 = new CommunityTab();
        communityTab01.setTabName("关注");
        communityTab01.setWeight(0);
        mCategory.add(communityTab01);
        CommunityTab communityTab02 = new CommunityTab();
        communityTab02.setTabName("热门");
        communityTab02.setWeight(0);
        mCategory.add(communityTab02);
        CommunityTab communityTab03 = new CommunityTab();
        communityTab03.setTabName("全部");
        communityTab03.setWeight(0);
        mCategory.add(communityTab03);
        HomeCommunityTabFragment fragment01 = HomeCommunityTabFragment.newInstance(communityTab01);
        mFragmentList.put(communityTab01.getTabName(), fragment01);
        HomeCommunityTabFragment fragment02 = HomeCommunityTabFragment.newInstance(communityTab02);
        mFragmentList.put(communityTab02.getTabName(), fragment02);
        HomeCommunityTabFragment fragment03 = HomeCommunityTabFragment.newInstance(communityTab03);
        mFragmentList.put(communityTab03.getTabName(), fragment03);
        mViewPagerAdapter = new HomeTabAdapter(getChildFragmentManager(), mFragmentList, mCategory);
        mVpFragment.setAdapter(mViewPagerAdapter);
        mTabView.setViewPager(mVpFragment);
        // Index 1 makes the second default tab the page shown first.
        mTabView.setCurrentTab(1);
    }

    private void initView(View view) {
        mTabView = view.findViewById(R.id.tabView);
        civ_head = view.findViewById(R.id.civ_head);
        fl_news = view.findViewById(R.id.fl_news);
        view_news = view.findViewById(R.id.view_news);
        mVpFragment = view.findViewById(R.id.vp_fragment);
        ImageView iv_publish = view.findViewById(R.id.iv_publish);
        civ_head.setOnClickListener(this);
        fl_news.setOnClickListener(this);
        iv_publish.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // A click within the fast-click window is only tracked and does nothing else.
        if (BasicToolUtil.isFastClick()) {
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }
        switch (view.getId()) {
        case R.id.civ_head:
            if (!AccountUtil.instance().isUserLogin()) {
                ZYTVPhoneLoginActivity.launch(getContext());
            } else {
                CommunityUserInfoActivity.launch(mContext, true);
            }
            break;
        case R.id.fl_news:
            startActivity(new Intent(getActivity(), NewsActivity.class));
            break;
        case R.id.iv_publish:
            if (!AccountUtil.instance().isUserLogin()) {
                ZYTVPhoneLoginActivity.launch(getContext());
            } else {
                Uri.Builder builder = Uri.parse("/community/dynamic/publish").buildUpon();
                // The pager index maps to mCategory because the adapter was given that same list.
                int position = mVpFragment.getCurrentItem();
                String tabName = mCategory.get(position).getTabName();
                // Only a non-empty tab name other than the three default names is passed on; for
                // example, a tab named abc opens /community/dynamic/publish?matchType=abc, while
                // the default tabs open the bare path.
                if (!TextUtils.isEmpty(tabName) &&
                        !TextUtils.equals(tabName, "关注") &&
                        !TextUtils.equals(tabName, "热门") &&
                        !TextUtils.equals(tabName, "全部")) {
                    builder.appendQueryParameter("matchType", tabName);
                }
                FlutterAppActivity.start(mContext, builder.toString());
                SensorsUtils.getInstance().communityIssue("首页社区");
            }
            break;
        }
        // Every click that passes the fast-click check reaches this call, matching the tracking
        // call in the early return.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public void showMessageNotice(boolean isShow) {
        // Returns quietly when called before the view has been created.
        if (view_news == null) return;
        if (isShow) {
            view_news.setVisibility(View.VISIBLE);
        } else {
            view_news.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (civ_head != null) {
            if (AccountUtil.instance().isUserLogin()) {
                ImageLoaderUtil.loadCacheImg(civ_head, AccountUtil.instance().getFigurl(), R.drawable.avatar_default);
            } else {
                civ_head.setImageResource(R.drawable.avatar_default);
            }
        }
    }

    @Override
    protected void loadData() {
        // Nothing is built while the fragment is not visible.
        if (!isVisible) {
            return;
        }
        // The defaults must be bound first because initFragments adds to the tab strip and
        // notifies the adapter created here.
        handlerNormalData();
        getCategoryList();
    }

}
