/*
 * Listens for full data changes on a RecyclerView adapter and switches the given LoadingLayout to
 * its empty view when a BaseQuickAdapter holds no items, or to its content view otherwise.
 * Adapters of any other type are observed but never change the layout.
 */
package com.zenlaza.scheduleplayer.utlis;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenlaza.ui.LoadingLayout;

/**
 * 监听adapter的数据变化
 */

public class OnAdapterNotDataListener {

    public OnAdapterNotDataListener(Activity mContext,RecyclerView.Adapter baseAdapter, RecyclerView recyclerView,
                                    LoadingLayout mLoadingLayout) {

        // With a null activity no observer is registered, so the layout is never switched.
        if (mContext==null){
            return;
        }

        baseAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                // Only onChanged is overridden, so item-range notifications such as inserts or
                // removals leave the layout as it is.
                super.onChanged();
                if (baseAdapter == null) {
                    return;
                }
                if (baseAdapter instanceof BaseQuickAdapter) {
                    if (((BaseQuickAdapter) baseAdapter).getData().size()<=0){
                        mLoadingLayout.showEmpty();
                    }else {
                        mLoadingLayout.showContent();
                    }
                }
            }
        });
    }

}
