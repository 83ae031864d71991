/*
 * Pages a fixed list of prebuilt views in a ViewPager. Each view is added to the container when
 * the pager asks for it and removed when destroyed, and titles come from a parallel list by
 * position.
 */
package com.zenlaza.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.Arrays;
import java.util.List;

public class SimplePagerAdapter extends PagerAdapter {
    private List<View> views;
    private List<String> titles;


    public SimplePagerAdapter(List<View> views, String... titlesList) {
        this.views = views;
        this.titles = Arrays.asList(titlesList);
    }

    public SimplePagerAdapter(List<View> views, List<String> titles) {
        this.views = views;
        this.titles = titles;
    }

    @Override
    public int getCount() {
        // A null view list gives an empty pager. The title list needs at least as many entries as
        // there are views, because getPageTitle indexes it by the same position.
        return views == null ? 0 : views.size();
    }

    @Override
    public boolean isViewFromObject( View view,  Object object) {
        return view == object;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

    /**
     * The view itself is returned as the page key, so isViewFromObject reduces to an identity
     * check.
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View v = views.get(position);
        container.addView(v);
        return v;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }


    @Override
    public int getItemPosition(Object object) {
        // Every page is reported as gone, so notifyDataSetChanged makes the pager destroy and
        // re-add each shown page.
        return PagerAdapter.POSITION_NONE;
    }
}
