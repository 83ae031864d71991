/*
 * Shows day and week contribution rankings for a uid on two pages of a ViewPager tied to a
 * SlidingTabLayout. convertView builds the two RankListPortraitProxy pages first, then requests
 * both lists from ZYNetDataManager. The result is stored in fields and pushed into the pages
 * through refreshData.
 */
package com.zenlaza.dialog.live;

import android.os.Bundle;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.zenlaza.R;
import com.zenlaza.ZYNetDataManager;
import com.zenlaza.adapter.SimplePagerAdapter;
import com.zenlaza.dialog.dialogFragment.BaseDialog;
import com.zenlaza.dialog.dialogFragment.ViewHolder;
import com.zenlaza.entity.ZYRankModel;
import com.flyco.tablayout.SlidingTabLayout;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 日、周贡献榜
 */
public class LiveRoomRankListDialog extends BaseDialog {
    private String uid;
    ViewPager rank_view_page;
    private RankListPortraitProxy dayFragment, weekFragment;
    /**
     * Null until the network result arrives.
     */
    private List<ZYRankModel> dayList, weekList;

    public static LiveRoomRankListDialog newInstance(String uid){
        LiveRoomRankListDialog fragment = new LiveRoomRankListDialog();
        Bundle bundle = new Bundle();
        bundle.putString("uid", uid);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int setUpLayoutId() {
        return R.layout.pop_portrait_ranking_list;
    }

    @Override
    public void convertView(ViewHolder holder, BaseDialog dialog) {
        ImmersionBar.with(this).init();
        uid = getArguments().getString("uid");
        initView(holder);
        // Runs after initView, so the pager and proxies exist by the time refreshData reaches its
        // null checks.
        initData();
    }

    private void initView(ViewHolder holder) {
        // Any failure while building is printed, and the dialog keeps whatever views were set up.
        try {
            SlidingTabLayout tab_layout = holder.getView(R.id.tab_layout);
            // Title order matches the order of viewList: index 0 is the day page, index 1 the week
            // page.
            String[] mTitles = new String[]{
                    "日贡献榜",
                    "周贡献榜",
            };
            rank_view_page = holder.getView(R.id.rank_view_page);
            // dayList and weekList are still null here; the real data reaches the proxies later
            // through setData.
            dayFragment = new RankListPortraitProxy(getContext(), dayList);
            weekFragment = new RankListPortraitProxy(getContext(), weekList);
            List<View> viewList = new ArrayList<>();
            viewList.add(dayFragment.getContentView());
            viewList.add(weekFragment.getContentView());
            rank_view_page.setAdapter(new SimplePagerAdapter(viewList));
            tab_layout.setViewPager(rank_view_page, mTitles);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initData() {
        ZYNetDataManager.getInstance().getRankList(uid, new ZYNetDataManager.GetRankListListenter() {
            @Override
            public void onResult(List<ZYRankModel> dayList, List<ZYRankModel> weekList) {
                showRankList(dayList, weekList);
            }
        });
    }

    private void showRankList(List<ZYRankModel> dayList, List<ZYRankModel> weekList) {
        // The callback parameters shadow the fields, hence the qualified assignment.
        LiveRoomRankListDialog.this.dayList = dayList;
        LiveRoomRankListDialog.this.weekList = weekList;
        refreshData();
    }

    /**
     * 刷新数据
     */
    private void refreshData() {
        try {
            if (null != rank_view_page) {
                // Each refresh starts on the day page.
                rank_view_page.setCurrentItem(0);
                if (null != dayFragment) {
                    dayFragment.setData(dayList);
                }
                if (null != weekFragment) {
                    weekFragment.setData(weekList);
                    // With a day list of size 1 or more the day page stays shown. A null or empty
                    // day list switches to the week page, but only when weekFragment exists.
                    if(dayList != null && dayList.size() >= 1){

                    }else{
                        rank_view_page.setCurrentItem(1);
                    }
                }
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }
}
