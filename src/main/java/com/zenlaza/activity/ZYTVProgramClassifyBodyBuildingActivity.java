/*
 * Builds a two-page fitness screen whose pages come from two tab proxy objects, with two header
 * tabs that switch pages and reflect the current one. Tapping a header moves the ViewPager to that
 * page with animation. The page-change listener then recolors both titles and swaps their icons,
 * so the current tab is white with its selected icon. The inner adapter serves each proxy's
 * content view. The headers' starting look comes from the layout, because onPageSelected runs only
 * when the page changes.
 */
package com.zenlaza.activity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.zenlaza.R;
import com.zenlaza.utils.TitleBarUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public class ZYTVProgramClassifyBodyBuildingActivity extends ZYTVBaseActivity {

    private ZYTVBodyBuildingTabProxyOne proxyOne;
    private ZYTVBodyBuildingTabProxyTwo proxyTwo;

    private ViewPager bodybuilding_tab_pager;
    private View bodybuilding_tab_content_one;
    private View bodybuilding_tab_content_two;

    private TextView bodybuilding_tab_title_one;
    private TextView bodybuilding_tab_title_two;
    private BodyBuildingPagerAdapter bodyBuildingPagerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new TitleBarUtils(this).setTitle("健身").setDefaultLeftImageListener();

        // Both proxies are created before the adapter is set, because instantiateItem reads their
        // content views.
        proxyOne = new ZYTVBodyBuildingTabProxyOne(this);
        proxyTwo = new ZYTVBodyBuildingTabProxyTwo(this);

        bodybuilding_tab_pager = findViewById(R.id.bodybuilding_tab_pager);
        bodybuilding_tab_content_one = findViewById(R.id.bodybuilding_tab_content_one);
        bodybuilding_tab_content_two = findViewById(R.id.bodybuilding_tab_content_two);
        bodybuilding_tab_content_one.setOnClickListener(tabClickListener);
        bodybuilding_tab_content_two.setOnClickListener(tabClickListener);
        bodybuilding_tab_title_one = findViewById(R.id.bodybuilding_tab_title_one);
        bodybuilding_tab_title_two = findViewById(R.id.bodybuilding_tab_title_two);

        // Only onPageSelected acts; the two scroll callbacks are left empty.
        bodybuilding_tab_pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Page 0 pairs with tab one: tab one gets the selected star icon and white text,
                // and tab two the unselected anchor icon and grey 0xff7a8193. Page 1 inverts this,
                // and any other position changes nothing.
                if (position == 0) {
                    Drawable anchorTabIcon = getResources().getDrawable(R.drawable.body_building_anchor_tab_unselected);
                    // setCompoundDrawables draws with the drawable's own bounds, so they are set
                    // to its minimum size first; left unset, the icon would have no size to draw
                    // at.
                    anchorTabIcon.setBounds(0, 0, anchorTabIcon.getMinimumWidth(), anchorTabIcon.getMinimumHeight());

                    Drawable starTabIcon = getResources().getDrawable(R.drawable.body_building_star_tab_selected);
                    starTabIcon.setBounds(0, 0, starTabIcon.getMinimumWidth(), starTabIcon.getMinimumHeight());

                    bodybuilding_tab_title_one.setTextColor(0xffffffff);
                    bodybuilding_tab_title_one.setCompoundDrawables(starTabIcon, null, null, null);

                    bodybuilding_tab_title_two.setTextColor(0xff7a8193);
                    bodybuilding_tab_title_two.setCompoundDrawables(anchorTabIcon, null, null, null);
                } else if (position == 1) {
                    Drawable anchorTabIcon = getResources().getDrawable(R.drawable.body_building_anchor_tab_selected);
                    anchorTabIcon.setBounds(0, 0, anchorTabIcon.getMinimumWidth(), anchorTabIcon.getMinimumHeight());

                    Drawable starTabIcon = getResources().getDrawable(R.drawable.body_building_star_tab_unselected);
                    starTabIcon.setBounds(0, 0, starTabIcon.getMinimumWidth(), starTabIcon.getMinimumHeight());

                    bodybuilding_tab_title_one.setTextColor(0xff7a8193);
                    bodybuilding_tab_title_one.setCompoundDrawables(starTabIcon, null, null, null);

                    bodybuilding_tab_title_two.setTextColor(0xffffffff);
                    bodybuilding_tab_title_two.setCompoundDrawables(anchorTabIcon, null, null, null);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Assigns the field and sets the adapter in one step.
        bodybuilding_tab_pager.setAdapter(bodyBuildingPagerAdapter = new BodyBuildingPagerAdapter());
        bodyBuildingPagerAdapter.notifyDataSetChanged();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_body_building_activity;
    }

    /**
     * Maps each header container to its page index; the true flag animates the move, which then
     * reaches onPageSelected.
     */
    private final View.OnClickListener tabClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.bodybuilding_tab_content_one:
                    bodybuilding_tab_pager.setCurrentItem(0, true);
                    break;
                case R.id.bodybuilding_tab_content_two:
                    bodybuilding_tab_pager.setCurrentItem(1, true);
                    break;
                default:
                    break;
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    };

    /**
     * Serves a fixed two pages, one per proxy, and returns the view itself as the page key so
     * isViewFromObject can compare by identity.
     */
    private class BodyBuildingPagerAdapter extends PagerAdapter {

        @Override
        public Object instantiateItem(View container, int position) {
            // Position 1 uses proxyTwo; position 0 and any unexpected position use proxyOne. With
            // getCount at 2, only 0 and 1 occur.
            View view;
            switch (position) {
                case 0:
                    view = proxyOne.getContentView();
                    break;
                case 1:
                    view = proxyTwo.getContentView();
                    break;
                default:
                    view = proxyOne.getContentView();
                    break;
            }
            ((ViewPager) container).addView(view);

            return view;
        }

        @Override
        public void destroyItem(View container, int position, Object object) {
            View view;
            switch (position) {
                case 0:
                    view = proxyOne.getContentView();
                    break;
                case 1:
                    view = proxyTwo.getContentView();
                    break;
                default:
                    view = proxyOne.getContentView();
                    break;
            }
            if (view != null) {
                ((ViewPager) container).removeView(view);
            }
        }

        @Override
        public int getCount() {
            return 2;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Identity check against the view that instantiateItem returned as the key.
            return view == object;
        }

    }
}
