/*
 * Hosts a two-tab pager on the follow screen, where each tab is a fresh HomeAttentionTabFragment.
 * tabString gives the tab order and titles, and mFragmentList maps each title to its page.
 * HomeTabAdapter joins the two on the child fragment manager, and the SlidingTabLayout is bound to
 * the pager once the adapter is set.
 */
package com.zenlaza.fragment.attention;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.zenlaza.R;
import com.zenlaza.adapter.HomeTabAdapter;
import com.zenlaza.fragment.ZYTVBaseFragment;
import com.zenlaza.ui.NoScrollViewPager;
import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class HomeAttentionFragment extends ZYTVBaseFragment {

    private SlidingTabLayout        mTabView;
    private NoScrollViewPager       mVpFragment;
    private Map<String, Fragment>   mFragmentList = new HashMap<>();
    private ArrayList<String>       tabString     = new ArrayList<>();
    private HomeTabAdapter<Fragment> mViewPagerAdapter;

    public static HomeAttentionFragment newInstance() {
        HomeAttentionFragment fragment = new HomeAttentionFragment();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates with a null parent through the activity's inflater, so the root's XML layout
        // params are not resolved against the container.
        View view = getActivity().getLayoutInflater().inflate(R.layout.fragment_home_attention_layout, null);
        initView(view);
        return view;
    }

    private void initView(View view) {
        mTabView = view.findViewById(R.id.tabView);
        mVpFragment = view.findViewById(R.id.vp_fragment);
        // Both collections are fields that outlive the view, so they are cleared before rebuilding
        // to avoid duplicate tabs when onCreateView runs again.
        tabString.clear();
        mFragmentList.clear();
        HomeAttentionTabFragment anchorFragment = HomeAttentionTabFragment.newInstance();
        String anchorTab = "主播";
        tabString.add(anchorTab);
        // Pages are keyed by title, so titles must be unique; a repeated title would replace the
        // earlier page while still adding a second tab.
        mFragmentList.put(anchorTab, anchorFragment);

        HomeAttentionTabFragment communityFragment = HomeAttentionTabFragment.newInstance();
        String communityTab = "社区";
        tabString.add(communityTab);
        mFragmentList.put(communityTab, communityFragment);

        // The child fragment manager makes the tab pages belong to this fragment rather than to
        // the activity.
        HomeTabAdapter<Fragment> adapter = new HomeTabAdapter(getChildFragmentManager(), mFragmentList, tabString);
        mViewPagerAdapter = adapter;
        mVpFragment.setAdapter(adapter);
        // Must follow setAdapter, because the tab strip is built from the pager's adapter;
        // setNoScroll(false) keeps swiping between tabs enabled.
        mTabView.setViewPager(mVpFragment);
        mVpFragment.setNoScroll(false);
    }
}
