/*
 * Shows a dialog with up to two swipeable anchor ranking pages, loaded from the server for a given
 * uid and category. newInstance stores both values in the arguments. convertView reads them back,
 * binds the tab strip and the pager, and then starts one request. A response with code 0 builds
 * one page for each non-null ranking and attaches the pages to the pager and the tabs. The
 * observer is kept in a field so onDestroyView can dispose it, and a response that arrives after
 * the view is gone is then not delivered.
 */
package com.zenlaza.dialog.live;

import android.os.Bundle;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.zenlaza.R;
import com.zenlaza.adapter.SimplePagerAdapter;
import com.zenlaza.dialog.dialogFragment.BaseDialog;
import com.zenlaza.dialog.dialogFragment.ViewHolder;
import com.zenlaza.entity.AnchorRankDTO;
import com.zenlaza.entity.AnchorRankEntity;
import com.zenlaza.http.RetrofitHttpManager;
import com.flyco.tablayout.SlidingTabLayout;
import com.gyf.immersionbar.ImmersionBar;

import io.reactivex.observers.DisposableObserver;

import java.util.ArrayList;
import java.util.List;

public class LiveAnchorRankListDialog extends BaseDialog {
    private String uid;
    private String category;
    private SlidingTabLayout tabLayout;
    ViewPager rank_view_page;
    private AnchorRankListProxy dayFragment, weekFragment;
    private DisposableObserver<AnchorRankEntity> rankObserver;

    /**
     * Factory that passes uid and category through the arguments bundle; convertView reads both
     * keys back from getArguments(), so create the dialog through this method.
     */
    public static LiveAnchorRankListDialog newInstance(String uid, String category) {
        LiveAnchorRankListDialog dialog = new LiveAnchorRankListDialog();
        Bundle bundle = new Bundle();
        bundle.putString("uid", uid);
        bundle.putString("category", category);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public void convertView(ViewHolder holder, final BaseDialog dialog) {
        ImmersionBar.with(LiveAnchorRankListDialog.this).init();
        uid = getArguments().getString("uid");
        category = getArguments().getString("category");
        initView(holder);
        // initView must run before initData, because showData writes to the pager and tab fields
        // that initView assigns.
        initData();
    }

    private void initView(ViewHolder holder) {
        try {
            tabLayout = holder.getView(R.id.tab_layout);
            rank_view_page = holder.getView(R.id.rank_view_page);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }

    private void initData() {
        // The observer is stored in rankObserver so onDestroyView can dispose it. Only code 0
        // reaches showData, so a non-zero code or an error leaves the pager empty.
        RetrofitHttpManager.getInstance().toSubscribe(RetrofitHttpManager.getInstance().httpInterface.liveAnchorRank(uid, category), rankObserver = new DisposableObserver<AnchorRankEntity>() {
            @Override
            public void onNext(AnchorRankEntity bean) {
                if (bean.getCode() == 0) {
                    showData(bean.getData());
                }
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {
            }
        });
    }

    private void showData(AnchorRankEntity.DataDTO bean) {
        if (bean == null) return;

        // Page order follows these two calls: the getAllRank list becomes the first tab and the
        // getCategoryRank list the second. A null ranking is skipped, so the pager holds zero, one
        // or two pages, each titled with its ranking's name.
        AnchorRankDTO dayRank = bean.getAllRank();
        AnchorRankDTO weekRank = bean.getCategoryRank();
        List<View> mPageViews = new ArrayList<>();
        List<String> titles = new ArrayList<>();
        if (dayRank != null) {
            dayFragment = new AnchorRankListProxy(getContext(), dayRank);
            mPageViews.add(dayFragment.getContentView());
            titles.add(dayRank.getRankName());
        }
        if (weekRank != null) {
            weekFragment = new AnchorRankListProxy(getContext(), weekRank);
            mPageViews.add(weekFragment.getContentView());
            titles.add(weekRank.getRankName());
        }
        // Views and titles are added in pairs, so index i of each list describes the same page.
        SimplePagerAdapter pagerAdapter = new SimplePagerAdapter(mPageViews, titles);
        rank_view_page.setAdapter(pagerAdapter);
        // The tab layout builds its tabs from the pager's adapter, so it is bound only after
        // setAdapter.
        tabLayout.setViewPager(rank_view_page);
    }

    @Override
    public void onDestroyView() {
        if (rankObserver != null) {
            rankObserver.dispose();
        }
        super.onDestroyView();
    }

    @Override
    public int setUpLayoutId() {
        return R.layout.pop_portrait_ranking_list;
    }
}
