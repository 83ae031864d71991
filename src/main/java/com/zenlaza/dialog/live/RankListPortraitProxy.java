/*
 * Wraps a vertical list of ZYRankModel rows and its LoadingLayout into one inflated view that the
 * caller gets from getContentView and places itself. The constructor builds the list and shows the
 * initial data, and setData can replace it later; both treat null or an empty list as the empty
 * state.
 */
package com.zenlaza.dialog.live;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SizeUtils;
import com.zenlaza.R;
import com.zenlaza.adapter.RankListAdapter;
import com.zenlaza.entity.ZYRankModel;
import com.zenlaza.ui.LoadingLayout;
import com.m7.imkfsdk.view.SpaceItemDecoration;

import java.util.List;

public class RankListPortraitProxy {

    private Context mContext;
    private View mContentView;
    private LoadingLayout loading_layout;
    private RecyclerView rank_list_view;
    private List<ZYRankModel> data;
    private RankListAdapter adapter;
    public RankListPortraitProxy(Context context, List<ZYRankModel> data) {
        this.data = data;
        this.mContext = context;
        // Inflated with no parent and not attached, so the view has no container until the caller
        // adds it.
        mContentView = LayoutInflater.from(context).inflate(R.layout.common_loading_recyclerview, null, false);
        initContentView(mContentView);
    }

    private void initContentView(View contentView){
        loading_layout = contentView.findViewById(R.id.loading_layout);
        rank_list_view = contentView.findViewById(R.id.recyclerview);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(mContext);
        rank_list_view.setLayoutManager(mLayoutManager);
        // Adds spacing between rows, with 2dp converted to pixels for the current screen density.
        rank_list_view.addItemDecoration(new SpaceItemDecoration(0, SizeUtils.dp2px(2)));
        adapter = new RankListAdapter();
        rank_list_view.setAdapter(adapter);
        // A list with at least one item shows content; null or empty shows the empty view, and the
        // adapter is then left without items.
        if (data!=null && data.size()>=1) {
            loading_layout.showContent();
            adapter.setList(data);
        } else {
            loading_layout.showEmpty();
        }
    }

    /**
     * On null or empty input only the layout switches to empty, so the adapter keeps whatever rows
     * it had before.
     */
    public void setData(List<ZYRankModel> data){
        this.data = data;
        if(data!=null && data.size()>=1){
            loading_layout.showContent();
            adapter.setList(data);
        }else{
            loading_layout.showEmpty();
        }
    }

    public View getContentView() {
        return mContentView;
    }



}
