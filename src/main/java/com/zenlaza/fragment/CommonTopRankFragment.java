/*
 * Hosts one leaderboard either as two tabs in a ViewPager or as a single page. With at least two
 * sub-configs it builds two CommonRankFragment pages, for positions 0 and 1 in full mode, and
 * labels the tab headers with their descriptions. Otherwise it builds one page at position 0 and
 * hides the header. Tab clicks and page swipes both call onTabWitch, so the header selection
 * follows the visible page.
 */
package com.zenlaza.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.zenlaza.R;
import com.zenlaza.entity.SearchTypeListEntity;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

public class CommonTopRankFragment extends ZYTVBaseLazyFragment {

    // 排行榜类型和数据
    private SearchTypeListEntity.DataDTO mProgramClassify;

    /**
     * Same key as in CommonRankFragment, used here for both the arguments and the saved state.
     */
    public static final String KEY_NAME = "rankType";

    private TextView tv_day_rank,tv_week_rank;

    private LinearLayout ll_day_rank,ll_week_rank,ll_rank_title;

    /**
     * The ViewPager that holds the CommonRankFragment pages; its adapter is set only in
     * initFragment.
     */
    private ViewPager listview;

    /**
     * The classify is put in the arguments so it survives the system recreating the fragment.
     */
    public static CommonTopRankFragment newInstance(SearchTypeListEntity.DataDTO programClassify) {
        CommonTopRankFragment fragment = new CommonTopRankFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable(KEY_NAME, programClassify);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments take precedence over saved state; a failure is logged and leaves the classify
        // null, which makes loadData do nothing.
        try {
            Bundle bundle = getArguments();
            if (bundle != null) {
                mProgramClassify = bundle.getParcelable(KEY_NAME);
            } else if (savedInstanceState != null) {
                mProgramClassify = savedInstanceState.getParcelable(KEY_NAME);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        try {
            // 保存类型和数据
            outState.putParcelable(KEY_NAME, mProgramClassify);
            super.onSaveInstanceState(outState);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_gift_rank_detail, container, false);
        initView(rootView);
        // The views exist before loadData, so initFragment can fill the tab labels and the pager
        // directly.
        loadData();
        return rootView;
    }

    private void initView(View view) {
        tv_day_rank = view.findViewById(R.id.tv_day_rank);
        ll_day_rank = view.findViewById(R.id.ll_day_rank);
        tv_week_rank = view.findViewById(R.id.tv_week_rank);
        ll_week_rank = view.findViewById(R.id.ll_week_rank);
        ll_rank_title = view.findViewById(R.id.ll_rank_title);
        listview = view.findViewById(R.id.listview);
        // The first tab starts selected, matching the pager's default first page.
        onTabWitch(0);
        //日榜
        ll_day_rank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onTabWitch(0);
                // The selection is set before paging; onPageSelected then applies the same
                // selection again.
                listview.setCurrentItem(0);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        //周榜
        ll_week_rank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onTabWitch(1);
                listview.setCurrentItem(1);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

    }

    /**
     * @param index 0:日 1:周
     */
    public void onTabWitch(int index) {
        // Any index other than 0 selects the second tab. Selected state is set on both the
        // containers and their labels so their selectors change together.
        if (index == 0) {
            ll_day_rank.setSelected(true);
            ll_week_rank.setSelected(false);
            tv_day_rank.setSelected(true);
            tv_week_rank.setSelected(false);
        } else {
            ll_day_rank.setSelected(false);
            ll_week_rank.setSelected(true);
            tv_day_rank.setSelected(false);
            tv_week_rank.setSelected(true);
        }
    }

    @Override
    protected void loadData() {
        // Pages are built only once the lazy base reports the fragment visible and the classify is
        // present.
        if (!isVisible)// 还没到该页面
            return;
        if (mProgramClassify != null) {
            initFragment();
        }
    }


    private void initFragment() {
        List<Fragment> fragmentList = new ArrayList<>();
        // Fewer than two sub-configs gives a single page. Only the first two sub-configs become
        // tabs, even when more exist.
        if (mProgramClassify.getSubConfigList() == null || mProgramClassify.getSubConfigList().isEmpty() || mProgramClassify.getSubConfigList().size() < 2 ){
            // fromType 0 puts each page in full mode, so its request parameters come from the
            // sub-config at its position.
            fragmentList.add(CommonRankFragment.newInstance(mProgramClassify,0,0));
            ll_rank_title.setVisibility(View.GONE);
        }else {
            for (int i = 0;i < 2;i++){
                fragmentList.add(CommonRankFragment.newInstance(mProgramClassify,i,0));
            }
            tv_day_rank.setText(mProgramClassify.getSubConfigList().get(0).getDescription());
            tv_week_rank.setText(mProgramClassify.getSubConfigList().get(1).getDescription());
            ll_rank_title.setVisibility(View.VISIBLE);
        }

        // The child fragment manager ties the pages to this fragment's lifecycle rather than the
        // activity's.
        ViewPageAdapter viewPageAdapter = new ViewPageAdapter(getChildFragmentManager(), fragmentList);
        listview.setAdapter(viewPageAdapter);
        listview.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the header selection in step with pages changed by swiping.
                onTabWitch(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Serves the prebuilt fragments by index instead of creating them on demand.
     */
    public class ViewPageAdapter extends FragmentPagerAdapter {

        private List<Fragment> fragments;

        public ViewPageAdapter(FragmentManager fm, List<Fragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }

        @Override
        public Fragment getItem(int i) {
            return fragments.get(i);
        }

        @Override
        public int getCount() {
            // A null list reports zero pages.
            if (fragments != null)
                return fragments.size();
            else
                return 0;
        }

    }


}
