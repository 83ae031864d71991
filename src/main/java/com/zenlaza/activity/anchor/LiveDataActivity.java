/*
 * Shows an anchor's live data in three swipeable tabs. initView wires the back button to finish.
 * It builds one LiveDataFragment per period index 0 to 2, pairs the fragments with the tab titles
 * in a SimpleViewPagerAdapter, and binds the SlidingTabLayout to the pager. The activity keeps no
 * state of its own after setup.
 */
package com.zenlaza.activity.anchor;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.zenlaza.R;
import com.zenlaza.activity.ZYTVBaseActivity;
import com.zenlaza.adapter.SimpleViewPagerAdapter;
import com.zenlaza.fragment.LiveDataFragment;
import com.flyco.tablayout.SlidingTabLayout;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 主播直播数据
 */
public class LiveDataActivity extends ZYTVBaseActivity {

    public static void launch(Context context) {
        context.startActivity(new Intent(context, LiveDataActivity.class));
    }

    @Override
    protected boolean[] transparentBar() {
        return trsBarDarkFont(true, false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_live_data;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    private void initView() {
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        SlidingTabLayout tab_layout = findViewById(R.id.tab_layout);
        ViewPager viewpager = findViewById(R.id.viewpager);
        List<Fragment> fragmentList = new ArrayList<>();
        // Titles are matched to fragments by index: 0 is yesterday, 1 the last 7 days and 2 the
        // last 30 days. The loop bound of 3 must stay equal to this array's length.
        String[] tabTitle = {"昨日", "最近7日", "最近30日"};
        for (int i = 0; i < 3; i++) {
            fragmentList.add(LiveDataFragment.newInstance(i));
        }
        SimpleViewPagerAdapter simpleViewPagerAdapter = new SimpleViewPagerAdapter(
                getSupportFragmentManager(), fragmentList, tabTitle);
        viewpager.setAdapter(simpleViewPagerAdapter);
        // Must follow setAdapter, because the tab layout builds its tabs from the pager's adapter
        // and titles.
        tab_layout.setViewPager(viewpager);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
