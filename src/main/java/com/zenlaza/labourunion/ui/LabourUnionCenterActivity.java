/*
 * Shows two pages, one per title, in a ViewPager controlled by a custom scrollable tab strip, with
 * a back button that closes the screen. onCreate binds views and listeners before it builds the
 * title and fragment lists that both adapters read. Tab clicks and page swipes both write
 * currentPage. That value keeps the strip and the pager in step, decides which tab is drawn
 * highlighted, and is restored on resume.
 */
package com.zenlaza.labourunion.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.zenlaza.R;
import com.zenlaza.activity.ZYTVBaseActivity;
import com.zenlaza.ui.ScrollableTabView;
import com.zenlaza.ui.TabViewAdapter;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

public class LabourUnionCenterActivity extends ZYTVBaseActivity implements View.OnClickListener {

    private ImageView title_bar_iv_left;
    private ScrollableTabView tabView;
    private ViewPager viewPager;
    private List<String> titles;
    private List<Fragment> fragments;
    /**
     * This index is shared by both listeners, getView and onResume, and it starts on the first
     * page.
     */
    private int currentPage = 0;

    public static void launch(Context context) {
        context.startActivity(new Intent(context, LabourUnionCenterActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initFragments();
    }

    /**
     * Titles and fragments must stay in the same order, because a tab index is used directly as a
     * page index. Each fragment receives its tab title through getInstance.
     */
    private void initFragments() {
        // Drops any earlier list so that a repeated call rebuilds everything from scratch.
        if (fragments != null) {
            fragments.clear();
            fragments = null;
        }
        titles = new ArrayList<>();
        titles.add(getString(R.string.labour_union_mine));
        titles.add(getString(R.string.labour_union_manger));
        fragments = new ArrayList<>();
        fragments.add(LabourUnionCenterFragment.getInstance(titles.get(0)));
        fragments.add(LabourUnionCenterFragment.getInstance(titles.get(1)));
        ScrollableTabViewAdapter myTabViewAdapter = new ScrollableTabViewAdapter();
        tabView.setAdapter(myTabViewAdapter);
        ViewPageAdapter myFragmentPagerAdapter = new ViewPageAdapter(getSupportFragmentManager());
        viewPager.setAdapter(myFragmentPagerAdapter);
        // Uses the stored page rather than 0, so a rebuilt pager returns to the last selected tab.
        viewPager.setCurrentItem(currentPage);
    }

    private class ViewPageAdapter extends FragmentPagerAdapter {

        public ViewPageAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // FragmentPagerAdapter calls this only when the FragmentManager does not already hold
            // a fragment for the position. After the manager restores fragments, these list
            // entries may go unused.
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            // Reports no pages before the list is built.
            if (fragments != null)
                return fragments.size();
            return 0;
        }
    }

    private void initView() {
        title_bar_iv_left = findViewById(R.id.title_bar_iv_left);
        tabView = findViewById(R.id.tabView);
        viewPager = findViewById(R.id.viewPager);
        title_bar_iv_left.setOnClickListener(this);
        tabView.setOnScrollableTabItemClickListener(new ScrollableTabView.OnScrollableTabItemClickListener() {
            @Override
            public void OnItemClicked(View v, int index) {
                // When the index differs from the current page, the pager also fires
                // onPageSelected, which reselects the same tab.
                viewPager.setCurrentItem(index);
                currentPage = index;
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Swipes move the strip's highlight so that it follows the pager.
                tabView.selectTab(position);
                currentPage = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-applies the remembered page once the fragments exist.
        if (null != fragments) {
            viewPager.setCurrentItem(currentPage);
        }
    }

    public class ScrollableTabViewAdapter implements TabViewAdapter {

        @Override
        public int getCount() {
            if (titles == null) {
                return 0;
            } else {
                return titles.size();
            }
        }

        @Override
        public View getView(int position) {
            // Inflated without a parent. The TextView is stored as the tag so that
            // setTextSelectedStatus can reach it, which means that method only works on views made
            // here.
            View view = LayoutInflater.from(LabourUnionCenterActivity.this).inflate(R.layout.item_labour_union_tab, null);
            TextView textView = view.findViewById(R.id.textView);
            view.setTag(textView);
            textView.setText(titles.get(position));
            // The size is in scaled pixels, the default unit for this TextView setter.
            textView.setTextSize(16);
            setTextSelectedStatus(view, position == currentPage);
            return view;
        }

        @Override
        public void setTextSelectedStatus(View view, boolean isSelected) {
            // A selected tab gets the accent color and the pressed drawable, and other tabs get
            // the neutral color and the normal drawable, both placed in the bottom compound slot.
            TextView tx = (TextView) view.getTag();
            if (isSelected) {
                tx.setTextColor(getResources().getColor(R.color.color_5544e3));
                tx.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, R.drawable.shape_tounament_tab_pressed);
            } else {
                tx.setTextColor(getResources().getColor(R.color.color_3b3b50));
                tx.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, R.drawable.shape_tounament_tab_normal);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_bar_iv_left:
                finish();
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_labour_union_center;
    }
}
