/*
 * Shows a tabbed set of ranking lists, one CommonTopRankFragment per category entry. The
 * categories come from the launching intent as a parcelable list, or, when that extra is absent,
 * from a search-recommend request through RetrofitHttpManager. Either way, initFragment builds the
 * tab titles and the pages together and then selects the page index given as currentPage. The
 * spinner is hidden once the data is known or the request ends.
 */
package com.zenlaza.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.zenlaza.R;
import com.zenlaza.adapter.SimpleViewPagerAdapter;
import com.zenlaza.entity.SearchTypeListEntity;
import com.zenlaza.fragment.CommonTopRankFragment;
import com.zenlaza.http.RetrofitHttpManager;
import com.flyco.tablayout.SlidingTabLayout;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import io.reactivex.observers.DisposableObserver;

import java.util.ArrayList;
import java.util.List;

public class GiftRankDetailActivity extends ZYTVBaseActivity {

    private ImageView title_bar_iv_left;
    private SlidingTabLayout tabView;
    private ViewPager viewPager;
    private ProgressBar loading_view;
    /**
     * Index of the page to show. It starts from the intent extra, which defaults to 0, and then
     * follows page selection through the listener in initView.
     */
    private int currentPage = 0;
    /**
     * Null means the caller passed no list, so the data must be fetched; an empty list means there
     * is nothing to show.
     */
    private List<SearchTypeListEntity.DataDTO> dataDTOList;

    @Override
    protected boolean[] transparentBar() {
        return trsBarDarkFont(true, true);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_gift_rank_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        currentPage = getIntent().getIntExtra("currentPage", 0);
        dataDTOList = getIntent().getParcelableArrayListExtra("dataDTOList");
        initView();
        getRankListData();
    }

    private void initView() {
        title_bar_iv_left = findViewById(R.id.title_bar_iv_left);
        tabView = findViewById(R.id.tabView);
        viewPager = findViewById(R.id.viewPager);
        loading_view = findViewById(R.id.loading_view);
        title_bar_iv_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                currentPage = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void getRankListData() {
        // A list passed in skips the network entirely; an empty one leaves the pager without an
        // adapter and with no tabs.
        if (dataDTOList != null) {
            loading_view.setVisibility(View.GONE);
            if (!dataDTOList.isEmpty()) {
                initFragment(dataDTOList);
            }
        } else {
            loading_view.setVisibility(View.VISIBLE);
            RetrofitHttpManager.getInstance().toSubscribe(RetrofitHttpManager.getInstance().httpInterface.getSearchRecommend(), new DisposableObserver<SearchTypeListEntity>() {
                @Override
                public void onNext(SearchTypeListEntity result) {
                    loading_view.setVisibility(View.GONE);
                    // Pages are built only for a success code of 0 with at least one entry; any
                    // other reply just hides the spinner and leaves the screen empty.
                    if (result.getCode() == 0 && result.getData() != null && !result.getData().isEmpty()) {
                        initFragment(result.getData());
                    }
                }

                @Override
                public void onError(Throwable e) {
                    loading_view.setVisibility(View.GONE);
                }

                @Override
                public void onComplete() {
                    loading_view.setVisibility(View.GONE);
                }
            });
        }
    }

    private void initFragment(List<SearchTypeListEntity.DataDTO> dataDTOList) {
        String[] typeNames = new String[dataDTOList.size()];
        List<Fragment> fragments = new ArrayList<>();
        // Titles and fragments are filled in the same loop, so tab i always labels page i.
        for (int i = 0; i < dataDTOList.size(); i++) {
            typeNames[i] = dataDTOList.get(i).getDescription();
            fragments.add(CommonTopRankFragment.newInstance(dataDTOList.get(i)));
        }

        SimpleViewPagerAdapter viewPagerAdapter = new SimpleViewPagerAdapter(getSupportFragmentManager(), fragments, typeNames);
        viewPager.setAdapter(viewPagerAdapter);
        // The requested page is selected before the tabs are attached: with three categories and
        // currentPage 2, the third tab opens first. ViewPager clamps an index past the end to the
        // last page.
        viewPager.setCurrentItem(currentPage);
        tabView.setViewPager(viewPager, typeNames);
        // The limit equals the category count, so every ranking page is kept alive after its first
        // load instead of being rebuilt on swipe.
        viewPager.setOffscreenPageLimit(dataDTOList.size());
    }
}
