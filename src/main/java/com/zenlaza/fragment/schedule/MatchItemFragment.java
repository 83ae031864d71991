/*
 * Hosts a tabbed ViewPager of match lists for one sport, chosen by the argument label, and
 * forwards filter reads and writes to whichever tab is showing. initFragment builds one child list
 * fragment per tab label, keyed by that label in mFragmentList. The page listener keeps
 * currentPage in step with the pager. getLeaguesData, getCountryData and toFilter find the current
 * child through tabString.get(currentPage) and cast it to the football or basketball type, using
 * the same sport check that chose which type to create.
 */
package com.zenlaza.fragment.schedule;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import com.zenlaza.R;
import com.zenlaza.adapter.HomeTabAdapter;
import com.zenlaza.entity.MatchCountryFilterEntity;
import com.zenlaza.entity.MatchLeaguesFilterEntity;
import com.flyco.tablayout.SlidingTabLayout;
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 赛事列表（体育赛事）
 */
public class MatchItemFragment extends Fragment {
    /**
     * 体育类型
     * 足球  篮球
     */
    public static final String KEY_NAME = "matchItemType";
    // 基本参数
    int currentPage = 0;
    /**
     * The sport label from the arguments: "足球" builds football children and "篮球" basketball
     * children, and any other value leaves mFragmentList empty.
     */
    String matchItemType;
    HomeTabAdapter mViewPagerAdapter;
    SlidingTabLayout tabLayout;
    ViewPager vpViewPager;
    private final String[] mTitles = {
            "全部", "热门", "进行中", "赛程", "赛果", "关注"
    };
    /**
     * Children keyed by tab label; tabString gives their order, so a page index maps to a child
     * through its label.
     */
    private Map<String, Fragment> mFragmentList = new HashMap<>();
    /**
     * Labels in pager order, each also passed to its child as that child's match state.
     */
    private ArrayList<String> tabString = new ArrayList<>();

    /**
     * 生成一个Fragment实例
     **/
    public static MatchItemFragment newInstance(String keyNameString) {
        MatchItemFragment fragment = new MatchItemFragment();
        Bundle args = new Bundle();
        args.putString(KEY_NAME, keyNameString);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read in onCreate so that initFragment knows which child type to build.
        matchItemType = getArguments().getString(KEY_NAME);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_match_item, container, false);
        initView(view);
        // Must run after initView, since it uses the pager and tab layout bound there.
        initFragment();

        return view;
    }

    void initView(View view) {
        tabLayout = view.findViewById(R.id.tabView);
        vpViewPager = view.findViewById(R.id.vp_fragment);
    }

    /**
     * Builds four tabs, and each child receives its own label as its match state. The lists are
     * cleared first so that a recreated view does not add duplicate tabs, and the pages of the
     * old view that the child fragment manager still holds are removed, so that only the pages
     * built here stay alive.
     */
    private void initFragment() {
        tabString.clear();
        tabString.add("全部");
        tabString.add("进行中");
        tabString.add("赛程");
        tabString.add("赛果");
        mFragmentList.clear();
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        for (Fragment fragment : getChildFragmentManager().getFragments()) {
            transaction.remove(fragment);
        }
        // Committed synchronously so that the removal is finished before the new adapter starts
        // adding pages to the same child manager.
        transaction.commitNowAllowingStateLoss();
        for (int i = 0; i < tabString.size(); i++) {
            if ("足球".equals(matchItemType)) {//足球
                // The tab label becomes the child's match state; "赛程", for example, gives it
                // status 3 and a date strip starting today.
                MatchItemFootballFragment matchItemListFragment = MatchItemFootballFragment.newInstance(tabString.get(i));
                mFragmentList.put(tabString.get(i), matchItemListFragment);
            } else if ("篮球".equals(matchItemType)) {//篮球
                MatchItemBasketbalFragment matchItemListFragment = MatchItemBasketbalFragment.newInstance(tabString.get(i));
                mFragmentList.put(tabString.get(i), matchItemListFragment);
            }
        }
        // The adapter works on the same child fragment manager that the removal above cleared.
        mViewPagerAdapter = new HomeTabAdapter(getChildFragmentManager(), mFragmentList, tabString);
        vpViewPager.setAdapter(mViewPagerAdapter);
        tabLayout.setViewPager(vpViewPager);

        vpViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int positionI, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {//页面选择响应函数
                // Only a page selection updates currentPage; it starts at 0, the "全部" tab, until
                // the user switches.
                currentPage = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {//滑动状态改变

            }
        });
    }

    public MatchLeaguesFilterEntity getLeaguesData() {
        MatchLeaguesFilterEntity leaguesFilterEntity = null;
        // With the third page selected, for example, currentPage is 2 and the lookup uses "赛程";
        // for an unrecognised sport no children exist and the result stays null.
        Fragment fragment = mFragmentList.get(tabString.get(currentPage));
        if (fragment != null) {
            if ("足球".equals(matchItemType)) {
                // The cast holds because initFragment built the children with the same sport
                // check.
                MatchItemFootballFragment footballFragment = (MatchItemFootballFragment) fragment;
                leaguesFilterEntity = footballFragment.getLeaguesData();
            } else if ("篮球".equals(matchItemType)) {
                MatchItemBasketbalFragment basketbalFragment = (MatchItemBasketbalFragment) fragment;
                leaguesFilterEntity = basketbalFragment.getLeaguesData();
            }

        }
        return leaguesFilterEntity;
    }

    public MatchCountryFilterEntity getCountryData() {
        MatchCountryFilterEntity filterEntity = null;
        Fragment fragment = mFragmentList.get(tabString.get(currentPage));
        if (fragment != null) {
            if ("足球".equals(matchItemType)) {
                MatchItemFootballFragment footballFragment = (MatchItemFootballFragment) fragment;
                filterEntity = footballFragment.getCountryData();
            } else if ("篮球".equals(matchItemType)) {
                MatchItemBasketbalFragment basketbalFragment = (MatchItemBasketbalFragment) fragment;
                filterEntity = basketbalFragment.getCountryData();
            }
        }
        return filterEntity;
    }

    public void toFilter(int[] leagueIds, int[] countryIds) {
        // The new ids go only to the visible tab, and the other tabs keep their own filter ids.
        Fragment fragment = mFragmentList.get(tabString.get(currentPage));

        if ("足球".equals(matchItemType)) {
            MatchItemFootballFragment footballFragment = (MatchItemFootballFragment) fragment;
            footballFragment.toFilter(leagueIds, countryIds);
        } else if ("篮球".equals(matchItemType)) {
            MatchItemBasketbalFragment basketbalFragment = (MatchItemBasketbalFragment) fragment;
            basketbalFragment.toFilter(leagueIds, countryIds);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    public void onPause() {
        super.onPause();
        FragmentTrackHelper.trackFragmentPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        FragmentTrackHelper.trackFragmentResume(this);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }
}
