/*
 * Adapter for String items shown in the layout passed to the constructor; convert writes nothing
 * into the row.
 */
package com.zenlaza.scheduleplayer.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

/**
 * 球队上下半场技术时间统计
 */
public class FootballTechnicalTimeAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public FootballTechnicalTimeAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
    }
}
