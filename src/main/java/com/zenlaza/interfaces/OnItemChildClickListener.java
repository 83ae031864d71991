/*
 * Callback for a click on a child view within a RecyclerView item, given adapter, holder and
 * position.
 */
package com.zenlaza.interfaces;

import android.view.View;

import com.zenlaza.adapter.base.BaseRecyclerAdapter;
import com.zenlaza.adapter.base.BaseViewHolder;

public interface OnItemChildClickListener {
    void onItemChildClick(BaseRecyclerAdapter adapter, BaseViewHolder holder, View view, int position);
}
