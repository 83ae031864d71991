/*
 * Shows search results in three tabs, all, anchors and channels, each a SearchResultFragment
 * created with one of the type constants. liveSearch sends a non-empty key to all three children
 * and returns the pager to the first tab. The "all" child can move the pager to another tab
 * through a title callback that carries a page index. Setup and search both catch any exception
 * and only print it.
 */
package com.zenlaza.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.zenlaza.R;
import com.zenlaza.adapter.SimpleViewPagerAdapter;
import com.zenlaza.interfaces.OnJustFanCall;
import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * SearchPageFragment
 */
public class SearchPageFragment extends ZYTVBaseFragment {

    /**
     * Type strings passed to SearchResultFragment.newInstance. initView adds the tabs in the order
     * all, anchor, channel, so pages 0, 1 and 2 map to these three types.
     */
    public static final String SEARCH_TYPE_ALL = "all";         //搜索类型：综合
    public static final String SEARCH_TYPE_ANCHOR = "uname";    //搜索类型：主播
    public static final String SEARCH_TYPE_CHANNEL = "cname";   //搜索类型：直播间

    private SlidingTabLayout mTabLayout;
    private ViewPager mViewPager;
    private SearchResultFragment allFragment;
    private SearchResultFragment anchorFragment;
    private SearchResultFragment channelFragment;

    /**
     * 创建search page fragment
     */
    public static SearchPageFragment newInstance() {
        return new SearchPageFragment();
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_search_pager, null);
        initView(view);
        return view;
    }

    private void initView(View view) {
        try {
            mTabLayout = view.findViewById(R.id.tab_layout);
            mViewPager = view.findViewById(R.id.view_pager);
            String[] titles = new String[]{"全部", "主播", "直播间"};
            List<Fragment> list = new ArrayList<>();
            list.add(allFragment = SearchResultFragment.newInstance(SEARCH_TYPE_ALL));
            list.add(anchorFragment = SearchResultFragment.newInstance(SEARCH_TYPE_ANCHOR));
            list.add(channelFragment = SearchResultFragment.newInstance(SEARCH_TYPE_CHANNEL));
            // The children go through getChildFragmentManager, so their lifecycle follows this
            // fragment.
            mViewPager.setAdapter(new SimpleViewPagerAdapter(getChildFragmentManager(), list, titles));
            mTabLayout.setViewPager(mViewPager, titles);
            // With three pages, a limit of 3 keeps every child alive, so the tabs that are not
            // visible still receive liveSearch and hold results.
            mViewPager.setOffscreenPageLimit(3);
            // The index from the "all" tab goes straight to setCurrentItem; for example, 2
            // switches to the channel tab.
            allFragment.setTitleCall(new OnJustFanCall<Integer>() {
                @Override
                public void done(Integer s) {
                    mViewPager.setCurrentItem(s);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 发起搜索
     *
     * @param searchKey
     */
    public void liveSearch(String searchKey) {
        try {
            // An empty or null key is ignored. A null allFragment means initView has not yet run,
            // so an early call does nothing instead of reaching unset fields.
            if (!TextUtils.isEmpty(searchKey) && allFragment != null) {
                // The pager returns to the "all" tab before the same key is sent to every child.
                mViewPager.setCurrentItem(0);
                allFragment.liveSearch(searchKey);
                anchorFragment.liveSearch(searchKey);
                channelFragment.liveSearch(searchKey);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }
}
