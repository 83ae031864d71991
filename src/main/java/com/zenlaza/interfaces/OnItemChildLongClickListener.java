package com.zenlaza.interfaces;

import android.view.View;

import com.zenlaza.adapter.base.BaseRecyclerAdapter;
import com.zenlaza.adapter.base.BaseViewHolder;

/**
 * RecyclerView Item子View LongClickListener
 *
 */
public interface OnItemChildLongClickListener {

    /**
     * The child view in the item is long clicked.
     */
    boolean onItemChildLongClick(BaseRecyclerAdapter adapter, BaseViewHolder holder, View view, int position);
}
