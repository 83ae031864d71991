// Stand-in for FlycoTabLayout's SlidingTabLayout (not served by the registry): a horizontally
// scrolling row of text tabs bound to a ViewPager. Clicking a tab shows its page; paging selects the
// tab, draws an underline under it and scrolls it into view. Written for this app.
package com.flyco.tablayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SlidingTabLayout extends HorizontalScrollView {

    private final LinearLayout mTabsContainer;
    private final List<CharSequence> mTitles = new ArrayList<>();
    private boolean mOwnTitles;
    private ViewPager mViewPager;
    private int mCurrentTab;
    private OnTabSelectListener mListener;
    private final Paint mIndicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final ViewPager.OnPageChangeListener mPageListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            selectTab(position);
        }
    };

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setHorizontalScrollBarEnabled(false);
        setFillViewport(true);
        setWillNotDraw(false);
        mTabsContainer = new LinearLayout(context);
        addView(mTabsContainer, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    protected int dp(float v) {
        return (int) (v * getResources().getDisplayMetrics().density + 0.5f);
    }

    /** Titles come from the adapter's page titles. */
    public void setViewPager(ViewPager viewPager) {
        // This stub accepts any pager: when the pager has no adapter, it simply builds no tabs.
        // FlycoTabLayout throws IllegalStateException when the pager or its adapter is null.
        mOwnTitles = false;
        bind(viewPager);
    }

    public void setViewPager(ViewPager viewPager, String[] titles) {
        // Titles are taken here without checks, so an empty array or a count that differs from the
        // adapter's page count is accepted. FlycoTabLayout throws IllegalStateException in those
        // cases.
        mTitles.clear();
        mTitles.addAll(Arrays.asList(titles));
        mOwnTitles = true;
        bind(viewPager);
    }

    /** Gives the pager an adapter over fragments (page i = fragments.get(i)) and binds to it. */
    public void setViewPager(ViewPager viewPager, String[] titles, FragmentActivity activity, ArrayList<Fragment> fragments) {
        viewPager.setAdapter(new FragmentPagerAdapter(activity.getSupportFragmentManager(),
                FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        });
        setViewPager(viewPager, titles);
    }

    private void bind(ViewPager viewPager) {
        if (mViewPager != null) mViewPager.removeOnPageChangeListener(mPageListener);
        mViewPager = viewPager;
        viewPager.addOnPageChangeListener(mPageListener);
        mCurrentTab = viewPager.getCurrentItem();
        notifyDataSetChanged();
    }

    /**
     * Appends a tab with this title (the pager's adapter must get the matching page). Tabs titled
     * by the pager's adapter take the new page's title from the adapter, which already holds it.
     */
    public void addNewTab(String title) {
        if (mOwnTitles) mTitles.add(title);
        notifyDataSetChanged();
    }

    private List<CharSequence> pagerTitles() {
        List<CharSequence> titles = new ArrayList<>();
        PagerAdapter adapter = mViewPager != null ? mViewPager.getAdapter() : null;
        if (adapter != null) {
            for (int i = 0; i < adapter.getCount(); i++) titles.add(adapter.getPageTitle(i));
        }
        return titles;
    }

    /** Rebuilds the tabs from the titles (own ones, or else the pager adapter's). */
    public void notifyDataSetChanged() {
        List<CharSequence> titles = mOwnTitles ? mTitles : pagerTitles();
        mTabsContainer.removeAllViews();
        for (int i = 0; i < titles.size(); i++) {
            final int position = i;
            View tab = createTabView(position, titles.get(i));
            tab.setOnClickListener(v -> {
                if (position == mCurrentTab) {
                    if (mListener != null) mListener.onTabReselect(position);
                } else {
                    setCurrentTab(position);
                    if (mListener != null) mListener.onTabSelect(position);
                }
            });
            mTabsContainer.addView(tab, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.MATCH_PARENT));
        }
        if (mCurrentTab >= titles.size()) mCurrentTab = Math.max(0, titles.size() - 1);
        updateTabStyles();
    }

    /** A tab for one title; subclasses may return other views. */
    protected View createTabView(int position, CharSequence title) {
        TextView tv = new TextView(getContext());
        tv.setText(title);
        tv.setGravity(Gravity.CENTER);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        tv.setPadding(dp(10), 0, dp(10), 0);
        return tv;
    }

    /** Marks the tab at position as selected or not; the default styles a TextView. */
    protected void styleTab(View tab, int position, boolean selected) {
        if (tab instanceof TextView) {
            ((TextView) tab).setTypeface(selected ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        }
        tab.setAlpha(selected ? 1f : 0.6f);
    }

    private void updateTabStyles() {
        for (int i = 0; i < mTabsContainer.getChildCount(); i++) {
            styleTab(mTabsContainer.getChildAt(i), i, i == mCurrentTab);
        }
        invalidate();
    }

    private void selectTab(int position) {
        mCurrentTab = position;
        updateTabStyles();
        View tab = mTabsContainer.getChildAt(position);
        if (tab != null) {
            post(() -> smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0));
        }
    }

    public void setCurrentTab(int position) {
        // A position past the pager's page count only restyles the tabs here and leaves the page
        // as it is. FlycoTabLayout passes every position straight to setCurrentItem.
        if (mViewPager != null && mViewPager.getAdapter() != null && position < mViewPager.getAdapter().getCount()) {
            mViewPager.setCurrentItem(position);
        }
        selectTab(position);
    }

    public int getCurrentTab() {
        return mCurrentTab;
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        mListener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        View tab = mTabsContainer.getChildAt(mCurrentTab);
        if (tab == null) return;
        int width = dp(16);
        int left = mTabsContainer.getLeft() + tab.getLeft() + (tab.getWidth() - width) / 2;
        int bottom = getHeight() - dp(2);
        mIndicatorPaint.setColor(tab instanceof TextView ? ((TextView) tab).getCurrentTextColor() : 0xFFFFFFFF);
        canvas.drawRoundRect(left, bottom - dp(3), left + width, bottom, dp(2), dp(2), mIndicatorPaint);
    }
}
