package com.zenlaza.interfaces;

import android.view.View;

import com.zenlaza.adapter.base.BaseRecyclerAdapter;
import com.zenlaza.adapter.base.BaseViewHolder;

/**
 * RecyclerView Item长按事件
 *
 */
public interface OnItemLongClickListener {


    /**
     * The item in the adapter is long clicked.
     */
    boolean onItemLongClick(BaseRecyclerAdapter adapter, BaseViewHolder holder, View view, int position);
}
