/*
 * End-of-video screen that shows a blurred cover and pages the ZYChannel list from the "data"
 * extra in groups of four. initData builds the fragment list that the inner adapter reads, and the
 * page listener keeps PageIndicatorView on the selected page. With fewer than four items, the
 * pager, indicator and tips are hidden. The back button opens the main activity and closes this
 * one.
 */
package com.zenlaza.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.zenlaza.R;
import com.zenlaza.entity.ZYChannel;
import com.zenlaza.fragment.VideoEndPageFragment;
import com.zenlaza.ui.PageIndicatorView;
import com.zenlaza.utils.ImageLoaderUtil;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

public class ZYTVVideoEndActivity extends ZYTVBaseActivity implements View.OnClickListener {

    private ViewPager viewPager;

    private PageIndicatorView page_indicator;

    private TextView tips;

    private List<Fragment> fragments;
    private ArrayList<ZYChannel> data;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_end;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Null when the extra is absent; initData treats null like a short list.
        data = (ArrayList<ZYChannel>) getIntent().getSerializableExtra("data");
        String coverUrl = getIntent().getStringExtra("coverUrl");
        findViewById(R.id.btn_back_main).setOnClickListener(this);
        ImageView iv_bg = findViewById(R.id.iv_bg);
        // The cover URL is shown blurred, with R.drawable.vague_bg passed as the drawable
        // argument.
        ImageLoaderUtil.displayBlurImage(coverUrl,iv_bg,R.drawable.vague_bg);
        viewPager = findViewById(R.id.viewPager);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }
            @Override
            public void onPageSelected(int position) {
                // The indicator is assigned after this listener, but it is only read when the page
                // changes, which happens after onCreate.
                page_indicator.setCurrentPage(position);
            }
            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        page_indicator = findViewById(R.id.page_indicator);
        page_indicator.setUnSelectedDotFill(true);
        tips = findViewById(R.id.tips);
        initData();
    }

    private void initData() {
        // Only whole pages of four are built. Example: 10 items give removeIndex 2, the loop stops
        // at i = 8, and two pages are made while the last 2 items are dropped. Each pass advances
        // i by four, so the bound is always a multiple of 4.
        if (data != null && data.size() >= 4) {
            // 每页4个，不足一页的余数部分丢弃
            int removeIndex = data.size() % 4;
            fragments = new ArrayList<>();
            for (int i = 0; i < data.size() - removeIndex; ) {
                List<ZYChannel> channels = new ArrayList<>();
                channels.add(data.get(i++));
                channels.add(data.get(i++));
                channels.add(data.get(i++));
                channels.add(data.get(i++));
                VideoEndPageFragment fragment = VideoEndPageFragment.getInstance(channels);
                fragments.add(fragment);
            }
            ViewPageAdapter adapter = new ViewPageAdapter(getSupportFragmentManager());
            viewPager.setAdapter(adapter);
            // A single page hides the indicator. With several pages it gets the total and starts
            // at page 0 to match the pager.
            if (fragments.size() == 1) {
                page_indicator.setVisibility(View.INVISIBLE);
            } else {
                page_indicator.setTotalPage(fragments.size());
                page_indicator.setCurrentPage(0);
            }

        } else {
            // INVISIBLE keeps the layout space, so the page keeps its size with no channels.
            viewPager.setVisibility(View.INVISIBLE);
            page_indicator.setVisibility(View.INVISIBLE);
            tips.setVisibility(View.INVISIBLE);

        }
    }


    @Override
    public void onClick(View v) {
        // Opens the main activity and finishes this one.
        if (v.getId() == R.id.btn_back_main) {
            startActivity(new Intent(this, ZYTVMainActivity.class));
            finish();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Serves the outer fragments list, which initData fills before the adapter is attached.
     */
    public class ViewPageAdapter extends FragmentPagerAdapter {

        public ViewPageAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            // Returns 0 when initData never built a list, so an adapter with no pages stays valid.
            if (fragments != null) {
                return fragments.size();
            }
            return 0;
        }
    }


}
