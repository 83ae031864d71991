/*
 * Binds String items to a points-table row for a home or away team. convert finds the row's
 * TextViews by id through BaseViewHolder.
 */
package com.zenlaza.scheduleplayer.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zenlaza.R;

/**
 * 主队（客队）积分排名适配器
 */
public class FootballAnalysisRankingAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public FootballAnalysisRankingAdapter(int layoutResId) {
        super(layoutResId);
    }

    /**
     * Each lookup uses findView, which yields null instead of throwing when the layout lacks that
     * id, so a row layout missing some of these views still binds without error.
     */
    @Override
    protected void convert(BaseViewHolder helper, String item) {
        //排名-主队
        TextView tv_home_standings = helper.findView(R.id.tv_home_standings);
        //主队名称
        TextView tv_home_team_name = helper.findView(R.id.tv_home_team_name);
        //排名-场次
        TextView tv_home_games_number = helper.findView(R.id.tv_home_games_number);
        //排名-胜负平
        TextView tv_home_win_lose_draw = helper.findView(R.id.tv_home_win_lose_draw);
        //排名-得失
        TextView tv_home_gain_and_loss = helper.findView(R.id.tv_home_gain_and_loss);
        //排名-得分
        TextView tv_home_score = helper.findView(R.id.tv_home_score);

    }
}
