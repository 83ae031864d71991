/*
 * Shows two pages in a ViewPager, each page's view supplied by one of two tab proxy objects built
 * from the host activity. Tapping a tab header moves the pager to page 0 or 1 with animation. Each
 * page change then restyles both header titles, changing their text colours and left icons. The
 * inner adapter reads the proxies' content views, so onCreateView creates the proxies before
 * attaching the adapter. Lifecycle and click callbacks are also forwarded to the analytics
 * autotrack helpers.
 */
package com.zenlaza.fragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.zenlaza.R;
import com.zenlaza.activity.ZYTVBodyBuildingTabProxyOne;
import com.zenlaza.activity.ZYTVBodyBuildingTabProxyTwo;
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public class BodyBuildTypeDetailFragment extends Fragment {

    private ViewPager bodybuilding_tab_pager;
    private View bodybuilding_tab_content_one;
    private View bodybuilding_tab_content_two;
    private BodyBuildingPagerAdapter bodyBuildingPagerAdapter;
    private TextView bodybuilding_tab_title_one;
    private TextView bodybuilding_tab_title_two;

    /**
     * Created in onCreateView from getActivity(); the adapter calls their getContentView() for
     * each page, so both must exist before setAdapter runs.
     */
    private ZYTVBodyBuildingTabProxyOne proxyOne;
    private ZYTVBodyBuildingTabProxyTwo proxyTwo;

    /**
     * Sets no arguments, so the fragment carries nothing in its Bundle and rebuilds everything in
     * onCreateView.
     */
    public static BodyBuildTypeDetailFragment getInstance() {
        BodyBuildTypeDetailFragment sf = new BodyBuildTypeDetailFragment();
        return sf;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        View view = inflater.inflate(R.layout.layout_body_building_activity, container, false);
        proxyOne = new ZYTVBodyBuildingTabProxyOne(getActivity());
        proxyTwo = new ZYTVBodyBuildingTabProxyTwo(getActivity());
        bodybuilding_tab_pager = view.findViewById(R.id.bodybuilding_tab_pager);
        bodybuilding_tab_content_one = view.findViewById(R.id.bodybuilding_tab_content_one);
        bodybuilding_tab_content_two = view.findViewById(R.id.bodybuilding_tab_content_two);
        // Both header containers share one listener, which tells them apart by view id.
        bodybuilding_tab_content_one.setOnClickListener(tabClickListener);
        bodybuilding_tab_content_two.setOnClickListener(tabClickListener);
        bodybuilding_tab_title_one = view.findViewById(R.id.bodybuilding_tab_title_one);
        bodybuilding_tab_title_two = view.findViewById(R.id.bodybuilding_tab_title_two);
        bodybuilding_tab_pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Position 0 makes title one white with the star-selected icon and title two grey
                // with the anchor-unselected icon; position 1 swaps colours and icon states. Any
                // other position leaves the headers untouched, and with getCount at 2 only 0 and 1
                // occur.
                if (position == 0) {
                    Drawable one_drawable = getResources().getDrawable(R.drawable.body_building_anchor_tab_unselected);
                    // setCompoundDrawables draws nothing for a drawable without bounds, so each
                    // icon is sized to its minimum width and height first.
                    one_drawable.setBounds(0, 0, one_drawable.getMinimumWidth(), one_drawable.getMinimumHeight());
                    Drawable two_drawable = getResources().getDrawable(R.drawable.body_building_star_tab_selected);
                    two_drawable.setBounds(0, 0, two_drawable.getMinimumWidth(), two_drawable.getMinimumHeight());
                    // Colours are ARGB: 0xFFFFFFFF is opaque white and 0xFF7A8193 an opaque grey.
                    bodybuilding_tab_title_one.setTextColor(0xFFFFFFFF);
                    bodybuilding_tab_title_one.setCompoundDrawables(two_drawable, null, null, null);
                    bodybuilding_tab_title_two.setTextColor(0xFF7A8193);
                    bodybuilding_tab_title_two.setCompoundDrawables(one_drawable, null, null, null);
                } else if (position == 1) {
                    Drawable one_drawable = getResources().getDrawable(R.drawable.body_building_anchor_tab_selected);
                    one_drawable.setBounds(0, 0, one_drawable.getMinimumWidth(), one_drawable.getMinimumHeight());
                    Drawable two_drawable = getResources().getDrawable(R.drawable.body_building_star_tab_unselected);
                    two_drawable.setBounds(0, 0, two_drawable.getMinimumWidth(), two_drawable.getMinimumHeight());
                    bodybuilding_tab_title_one.setTextColor(0xFF7A8193);
                    bodybuilding_tab_title_one.setCompoundDrawables(two_drawable, null, null, null);
                    bodybuilding_tab_title_two.setTextColor(0xFFFFFFFF);
                    bodybuilding_tab_title_two.setCompoundDrawables(one_drawable, null, null, null);
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Attached only after the proxies exist, because setAdapter makes the pager request pages
        // from them.
        bodyBuildingPagerAdapter = new BodyBuildingPagerAdapter();
        bodybuilding_tab_pager.setAdapter(bodyBuildingPagerAdapter);
        bodyBuildingPagerAdapter.notifyDataSetChanged();
        return view;
    }

    private final View.OnClickListener tabClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            int i = view.getId();
            // Passing true animates the scroll. The resulting onPageSelected restyles the titles,
            // so this handler does not restyle them itself. Tapping the tab that is already
            // current changes nothing.
            if (i == R.id.bodybuilding_tab_content_one) {
                bodybuilding_tab_pager.setCurrentItem(0, true);

            } else if (i == R.id.bodybuilding_tab_content_two) {
                bodybuilding_tab_pager.setCurrentItem(1, true);

            }
            // Reports the click to analytics after the page switch, for either tab id.
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }
    };

    /**
     * Each lifecycle override calls super first and then reports the event to the autotrack
     * helper.
     */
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
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }
    /**
     * Fixed two-page adapter. instantiateItem adds the proxy's content view to the pager and
     * returns that same view as the page key, so isViewFromObject can match by identity.
     */
    private class BodyBuildingPagerAdapter extends PagerAdapter {


        @Nullable
        @Override
        public Object instantiateItem(@NonNull View container, int position) {
            View childView;
            switch (position) {
                case 0:
                    childView = proxyOne.getContentView();
                    break;
                case 1:
                    childView = proxyTwo.getContentView();
                    break;
                // Only positions below getCount are requested, so this fallback to proxyOne is
                // reached only if the count grows without new cases.
                default:
                    childView = proxyOne.getContentView();
                    break;
            }
            ((ViewPager) container).addView(childView);
            return childView;
        }

        @Override
        public int getCount() {
            return 2;
        }

        @Override
        public void destroyItem(@NonNull View container, int position, @NonNull Object object) {
            View childView;
            // Finds the view by position with the same mapping as instantiateItem rather than
            // using object, so the two switches must stay in step.
            switch (position) {
                case 0:
                    childView = proxyOne.getContentView();
                    break;
                case 1:
                    childView = proxyTwo.getContentView();
                    break;
                default:
                    childView = proxyOne.getContentView();
                    break;
            }
            // Skips removal when the proxy returns no view.
            if (childView != null)
                ((ViewPager) container).removeView(childView);
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // Works because instantiateItem returns the page view itself as its key object.
            return view == object;
        }
    }
}
