/*
 * Hosts a two-page ViewPager. Page 0 shows the current package from MyPackageProxy and page 1
 * shows expired items from ExpiredPropsProxy. Each proxy owns its content view, which the adapter
 * adds to and removes from the pager. Both proxies reload their data on every onResume. The start
 * page comes from the "index" extra, and Back on page 1 returns to page 0 instead of closing.
 */
package com.zenlaza.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.zenlaza.R;

public class ZYTVMyPackageActivity extends ZYTVBaseActivity {
    private PackagePagerAdapter adapter;
    private MyPackageProxy myPackageProxy;
    private ExpiredPropsProxy expiredPropsProxy;
    private ViewPager my_package_pager;

    /**
     * Updated by the page listener and read by onBackPressed.
     */
    private int currentPage = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.layout_my_package_activity;
    }

    public static void launch(Context context) {
        // Passes no "index" extra, so the pager opens on page 0.
        context.startActivity(new Intent(context, ZYTVMyPackageActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Defaults to 0 when the extra is absent; ViewPager clamps an out-of-range value to page 0
        // or 1.
        int index = getIntent().getIntExtra("index",0);

        my_package_pager = findViewById(R.id.my_package_pager);
        adapter = new PackagePagerAdapter();
        myPackageProxy = new MyPackageProxy(this);
        expiredPropsProxy = new ExpiredPropsProxy(this);

        // Both proxies must exist before this call, because the adapter asks them for their views
        // when the pager lays out its pages.
        my_package_pager.setAdapter(adapter);
        my_package_pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                currentPage = i;
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        // onPageSelected fires for this move and keeps currentPage in step with the requested
        // start page.
        my_package_pager.setCurrentItem(index, true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs after onCreate on first start and again on every return to the page, so both lists
        // are refreshed each time.
        if (myPackageProxy != null) {
            myPackageProxy.updatePackageData();
        }

        if (expiredPropsProxy != null) {
            expiredPropsProxy.updateHistoryPropsData();
        }
    }
    @Override
    public void onBackPressed() {
        if (currentPage == 1) {
            changePage(0);
        } else {
            super.onBackPressed();
        }
    }
    public void changePage(int page) {
        my_package_pager.setCurrentItem(page);
    }

    /**
     * Positions map to fixed proxy views that are reused for the page's whole life, so destroyItem
     * removes the same instance instantiateItem added.
     */
    private class PackagePagerAdapter extends PagerAdapter {

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public int getCount() {
            // Fixed at two pages, so the default branches below are never reached.
            return 2;
        }

        @Override
        public Object instantiateItem(View container, int position) {
            View view = null;
            switch (position) {
                case 0:
                    view = myPackageProxy.getContentView();
                    break;
                case 1:
                    view = expiredPropsProxy.getContentView();
                    break;
                default:
                    view = myPackageProxy.getContentView();
                    break;
            }
            ((ViewPager) container).addView(view);
            return view;
        }

        @Override
        public void destroyItem(View container, int position, Object object) {
            View view = null;
            switch (position) {
                case 0:
                    view = myPackageProxy.getContentView();
                    break;
                case 1:
                    view = expiredPropsProxy.getContentView();
                    break;
                default:
                    view = myPackageProxy.getContentView();
                    break;
            }

            // Skips removal when a proxy has no content view.
            if(view != null) {
                ((ViewPager) container).removeView(view);
            }
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the package proxy's resources when the activity is destroyed.
        if (myPackageProxy != null) {
            myPackageProxy.release();
        }
    }
}
