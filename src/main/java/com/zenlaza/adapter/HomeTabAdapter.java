/*
 * Backs a fragment ViewPager whose pages come from a list of tab objects and whose fragments come
 * from a map the caller fills. Each entry in titles is a ProgramClassify, a CommunityTab or a
 * String. The same type check picks both the tab text and the map key used to fetch that page's
 * fragment. Page ids are the fragment's hash code, and every page reports POSITION_NONE, so
 * notifyDataSetChanged rebuilds all pages and finds fragments again by those ids.
 */
package com.zenlaza.adapter;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.zenlaza.entity.CommunityTab;
import com.zenlaza.entity.ProgramClassify;

import java.util.List;
import java.util.Map;

/**
 * @desc 功能描述：主界面的FragmentPagerAdapter的适配器
 */
    public class HomeTabAdapter<T> extends FragmentPagerAdapter {

        /**
         * The order and size of this list set the pages. It is kept as passed in, so changes to it
         * need notifyDataSetChanged.
         */
        private List<T> titles;
        private Map<String, Fragment> mFragments;

        public HomeTabAdapter(FragmentManager fm, Map<String, Fragment> mFragments,
                              List<T> titles) {
            super(fm);
            this.titles = titles;
            this.mFragments = mFragments;
        }

        @Override
        public int getCount() {
            return titles.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            T data = titles.get(position);
            if (data instanceof ProgramClassify) {
                return ((ProgramClassify) data).getTitle();
            } else if (data instanceof CommunityTab) {
                return ((CommunityTab) data).getTabName();
            } else {
                // Any other element type is cast to String, and the cast throws ClassCastException
                // if the element is not a String.
                return (String) data;
            }
        }

        @Override
        public Fragment getItem(int position) {
            T data = titles.get(position);
            // The tab text comes from getTitle, but the fragment is looked up by getName, so the
            // map must be keyed by name for ProgramClassify tabs.
            if (data instanceof ProgramClassify) {
                return mFragments.get(((ProgramClassify) data).getName());
            } else if (data instanceof CommunityTab) {
                return mFragments.get(((CommunityTab) data).getTabName());
            } else {
                return mFragments.get((String) data);
            }
        }

        /**
         * 以对应Fragment的hashCode作为每页的id
         * @param position
         * @return
         */
        @Override
        public long getItemId(int position) {
            // FragmentPagerAdapter builds each fragment's tag from this id, so an id tied to the
            // fragment rather than to the position still finds it after tabs move. Every key must
            // be in the map: a missing one returns null, and hashCode on null throws
            // NullPointerException.
            T data = titles.get(position);
            if (data instanceof ProgramClassify) {
                return mFragments.get(((ProgramClassify) data).getName()).hashCode();
            } else if (data instanceof CommunityTab) {
                return mFragments.get(((CommunityTab) data).getTabName()).hashCode();
            } else {
                return mFragments.get((String) data).hashCode();
            }
        }

        @Override
        public int getItemPosition(Object object) {
            // Returned for every page, so any data change makes the pager drop all pages and ask
            // for them again.
            return POSITION_NONE;
        }

        /**
         * Left empty, so the base class never detaches a fragment when its page leaves the
         * offscreen range.
         */
        @Override
        public void destroyItem(ViewGroup container,int position ,Object object){

        }
    }
