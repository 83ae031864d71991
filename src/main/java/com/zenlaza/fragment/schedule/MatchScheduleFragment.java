/*
 * Hosts two match tabs, football and basketball, each a MatchItemFragment, in a ViewPager driven
 * by a sliding tab strip. tabString keeps the tab titles in page order and mFragmentList maps each
 * title to its page, so a page index resolves to a fragment through its title. A page-change
 * listener keeps currentPage on the selected page. The filter button passes the current page's
 * league and country data to MatchFilterActivity, and onActivityResult hands the chosen ids back
 * to that page's toFilter.
 */
package com.zenlaza.fragment.schedule;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import com.zenlaza.R;
import com.zenlaza.activity.MatchFilterActivity;
import com.zenlaza.adapter.HomeTabAdapter;
import com.zenlaza.entity.MatchCountryFilterEntity;
import com.zenlaza.entity.MatchLeaguesFilterEntity;
import com.zenlaza.fragment.ZYTVBaseFragment;
import com.zenlaza.ui.NoScrollViewPager;
import com.flyco.tablayout.SlidingImgTabLayout;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * @Description: 赛程主类
 */
public class MatchScheduleFragment extends ZYTVBaseFragment {

    String TAG = "MatchScheduleFragmentTAG";
    private SlidingImgTabLayout mTabView;
    private NoScrollViewPager mVpFragment;
    /**
     * Keyed by tab title; lookups go position to tabString title to fragment, so both collections
     * must hold the same titles.
     */
    private Map<String, Fragment> mFragmentList = new HashMap<>();
    private HomeTabAdapter mViewPagerAdapter;
    /**
     * The index in this list equals the ViewPager position of the tab.
     */
    private ArrayList<String> tabString = new ArrayList<>();
    /**
     * Request code for the filter screen, checked again in onActivityResult.
     */
    static final int TO_FILTER = 11121;

    public static MatchScheduleFragment newInstance(String param1, String param2) {
        MatchScheduleFragment fragment = new MatchScheduleFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_match_schedule, container, false);
        initView(rootView);

        return rootView;
    }


    private void initView(View rootView) {
        ImageView tvMatchFilter = rootView.findViewById(R.id.tv_match_filter);
        ImageView tvMatchSearch = rootView.findViewById(R.id.tv_match_search);
        tvMatchFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The cast holds because initView only puts MatchItemFragment pages in the map.
                // Example: with currentPage 1 the title is "篮球" and the basketball page is used.
                MatchItemFragment currentFragment = ((MatchItemFragment) mFragmentList.get(tabString.get(currentPage)));
                MatchLeaguesFilterEntity matchFilterEntity = currentFragment.getLeaguesData();
                MatchCountryFilterEntity matchCountryEntity = currentFragment.getCountryData();
                Intent intent = new Intent(requireActivity(), MatchFilterActivity.class);
                // Each extra is added only when its data exists, so the filter screen sees a
                // missing key rather than a null value.
                if (matchFilterEntity != null) {
                    intent.putExtra("leagues", matchFilterEntity);
                }
                if (matchCountryEntity != null) {
                    intent.putExtra("country", matchCountryEntity);
                }
                // Started from this fragment, so the result is delivered to this fragment's
                // onActivityResult.
                startActivityForResult(intent, TO_FILTER);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        tvMatchSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The search button only reports the click to analytics.
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

        mTabView = rootView.findViewById(R.id.tabView);
        mVpFragment = rootView.findViewById(R.id.vp_fragment);
        // Cleared first, so running initView again on a recreated view does not duplicate tabs. The
        // pages of the old view that the child fragment manager still holds are removed, so that
        // only the pages built here stay alive.
        tabString.clear();
        mFragmentList.clear();
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        for (Fragment fragment : getChildFragmentManager().getFragments()) {
            transaction.remove(fragment);
        }
        transaction.commitNowAllowingStateLoss();
        // Each title is added to the list and then stored in the map under the same key, keeping
        // both in step; the add order sets the tab order.
        tabString.add("足球");
        mFragmentList.put("足球", MatchItemFragment.newInstance("足球"));
        tabString.add("篮球");
        mFragmentList.put("篮球", MatchItemFragment.newInstance("篮球"));
        // The adapter uses the child fragment manager, so the pages are children of this fragment
        // and are the ones cleared above when the view is built again.
        mViewPagerAdapter = new HomeTabAdapter(getChildFragmentManager(), mFragmentList, tabString);
        mVpFragment.setAdapter(mViewPagerAdapter);
        mTabView.setViewPager(mVpFragment);
        mVpFragment.setNoScroll(true);
        mVpFragment.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Kept in step with the selected tab so the filter click and its result both
                // address the visible page.
                currentPage = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });


    }

    /**
     * Starts at the first tab, matching the ViewPager's initial position.
     */
    int currentPage = 0;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Runs only for the filter request with RESULT_OK and non-null data; a cancelled filter
        // screen leaves the page unchanged. The ids go to the page that is current when the result
        // arrives.
        if (requestCode == TO_FILTER && resultCode == Activity.RESULT_OK && data != null) {
            ((MatchItemFragment) mFragmentList.get(tabString.get(currentPage)))
                    .toFilter(data.getIntArrayExtra("leagueIds"), data.getIntArrayExtra("countryIds"));
        }
    }


}
