package com.zenlaza.interfaces;

import android.view.View;

import com.zenlaza.adapter.base.BaseRecyclerAdapter;
import com.zenlaza.adapter.base.BaseViewHolder;

/**
 * RecyclerView Item的单击事件
 *
 */
public interface OnItemClickListener {

    /**
     * The item in the adapter is clicked.
     */
    void onItemClick(BaseRecyclerAdapter adapter, BaseViewHolder holder, View view, int position);

}
