/*
 * Hosts a two-tab analysis pager for a football match and passes the match id, match type and both
 * team ids from its arguments to each child page. initView builds the tab titles and a fragment
 * map keyed by title, hands both to HomeTabAdapter on the child fragment manager, and links the
 * pager to the sliding tab strip. Each page selection asks the auto-height pager to resize for the
 * chosen page. The remaining lifecycle overrides only forward events to analytics tracking.
 */
package com.zenlaza.scheduleplayer.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.zenlaza.R;
import com.zenlaza.adapter.HomeTabAdapter;
import com.zenlaza.scheduleplayer.ui.AutoHeightViewPager;
import com.flyco.tablayout.SlidingTabLayout;
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class FootballAnalyzeFragment extends Fragment {


    /**
     * Argument keys written by newInstance and read back in onCreate.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private static final String ARG_PARAM3 = "param3";
    private static final String ARG_PARAM4 = "param4";

    private int matchId;
    private int matchType;
    private int homeTeamId;
    private int awayTeamId;
    private AutoHeightViewPager mVpFragment;
    private SlidingTabLayout mTabView;
    private HomeTabAdapter mViewPagerAdapter;
    /**
     * Pages keyed by tab title, while tabString holds the titles in display order, so each title
     * must be unique and appear in both.
     */
    private Map<String, Fragment> mFragmentList = new HashMap<>();
    private ArrayList<String> tabString = new ArrayList<>();

    public FootballAnalyzeFragment() {
        // Required empty public constructor
    }


    /**
     * All four ids go through the Bundle so they are restored with the fragment.
     */
    public static FootballAnalyzeFragment newInstance(int matchId, int matchType, int homeTeamId, int awayTeamId) {
        FootballAnalyzeFragment fragment = new FootballAnalyzeFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_PARAM1, matchId);
        args.putInt(ARG_PARAM2, matchType);
        args.putInt(ARG_PARAM3, homeTeamId);
        args.putInt(ARG_PARAM4, awayTeamId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments every id stays 0, and the child pages receive zeros.
        if (getArguments() != null) {
            matchId = getArguments().getInt(ARG_PARAM1);
            matchType = getArguments().getInt(ARG_PARAM2);
            homeTeamId = getArguments().getInt(ARG_PARAM3);
            awayTeamId = getArguments().getInt(ARG_PARAM4);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_football_analyze, container, false);
        initView(view);
        return view;
    }

    public void initView(View view) {
        mTabView = view.findViewById(R.id.tabView);
        mVpFragment = view.findViewById(R.id.vp_fragment);

        // These fields outlive the view, so without clearing, a recreated view would append
        // duplicate titles to the list.
        tabString.clear();
        mFragmentList.clear();

        // Each child page receives the pager instance along with the ids.
        FootballFundamentalItemFragment footballFundamentalItemFragment = FootballFundamentalItemFragment.newInstance(mVpFragment, matchId, matchType, homeTeamId, awayTeamId);
        tabString.add("基本面");
        mFragmentList.put("基本面", footballFundamentalItemFragment);

        FootballTechnicalItemFragment footballTechnicalItemFragment = FootballTechnicalItemFragment.newInstance(mVpFragment, matchId, matchType, homeTeamId, awayTeamId);
        tabString.add("技术面");
        mFragmentList.put("技术面", footballTechnicalItemFragment);


        // The child fragment manager ties the pages to this fragment's lifecycle rather than to
        // the activity's.
        mViewPagerAdapter = new HomeTabAdapter(getChildFragmentManager(), mFragmentList, tabString);
        mVpFragment.setAdapter(mViewPagerAdapter);
        mVpFragment.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Called on every selection with the new index, for example 1 when the second tab
                // is chosen.
                mVpFragment.resetHeight(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // A limit of 2 covers both of the two pages, so neither page is destroyed while the other
        // is shown.
        mVpFragment.setOffscreenPageLimit(2);
        mVpFragment.setCurrentItem(0);
        // Linked after the adapter is set so the tab strip has pages to mirror; setCurrentItem(0)
        // starts on the first tab.
        mTabView.setViewPager(mVpFragment);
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
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }
}
