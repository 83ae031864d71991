/*
 * Supplies a fixed fragment list to a ViewPager, with page titles held as ViewPagerTitle objects
 * in a list parallel to the fragments. Titles come from a caller list or varargs strings, or
 * default to each fragment's simple class name. Pages are never destroyed, and each page is
 * identified by its fragment's identity hash.
 */
package com.zenlaza.adapter;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.PagerAdapter;

import com.zenlaza.interfaces.ViewPagerTitle;

import java.util.ArrayList;
import java.util.List;

public class SimpleViewPagerAdapter<T extends ViewPagerTitle> extends FragmentPagerAdapter {
    private List<Fragment> fragments;
    private List<T> titles = new ArrayList<>();

    public SimpleViewPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
        // One title per fragment from its class's simple name, so two fragments of the same class
        // share a title.
        for (int i = 0; i < fragments.size(); i++) {
            final String title = fragments.get(i).getClass().getSimpleName();
            titles.add((T) new ViewPagerTitle() {
                @Override
                public String getTitle() {
                    return title;
                }
            });
        }
    }


    public SimpleViewPagerAdapter(FragmentManager fm, List<Fragment> fragments, List<T> titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }


    public SimpleViewPagerAdapter(FragmentManager fm, List<Fragment> fragments, String... titlesList) {
        super(fm);
        this.fragments = fragments;
        // Titles come only from the varargs. If fewer titles are given than there are fragments,
        // getPageTitle throws for the later positions.
        for (int i = 0; i < titlesList.length; i++) {
            final String title = titlesList[i];
            titles.add((T) new ViewPagerTitle() {
                @Override
                public String getTitle() {
                    return title;
                }
            });
        }
    }


    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position).getTitle();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    /**
     * super is not called, so pages that leave the offscreen window stay attached to the
     * FragmentManager instead of being detached.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        //不销毁
    }


    @Override
    public int getItemPosition(Object object) {
        // Together with getItemId, a data refresh re-instantiates every page. FragmentPagerAdapter
        // builds fragment tags from the item id, so a different fragment at the same position gets
        // its own tag.
        return PagerAdapter.POSITION_NONE;
    }


    @Override
    public long getItemId(int position) {
        // Fragment hashCode is identity-based, so the id follows the fragment object rather than
        // its position.
        return fragments.get(position).hashCode();
    }
}
