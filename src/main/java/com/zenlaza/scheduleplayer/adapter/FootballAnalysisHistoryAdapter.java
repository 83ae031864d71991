/*
 * Adapter for String items shown in the layout passed to the constructor; convert writes nothing
 * into the row, so each row shows the layout's own content.
 */
package com.zenlaza.scheduleplayer.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

/**
 * 比赛详情
 */
public class FootballAnalysisHistoryAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public FootballAnalysisHistoryAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {

    }
}
