/*
 * Binds String items to a match row whose layout id is given at construction. convert,
 * BaseQuickAdapter's per-row callback, looks up the match name, time, team name and record
 * TextViews by id.
 */
package com.zenlaza.scheduleplayer.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zenlaza.R;

/**
 * 比赛详情
 */
public class FootballAnalysisFutureAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public FootballAnalysisFutureAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // findView returns null, where getView would throw, when the row layout lacks that id, so
        // a layout without some of these views still binds.
        TextView tv_match_name= helper.findView(R.id.tv_match_name);
        TextView tv_match_time= helper.findView(R.id.tv_match_time);
        TextView tv_home_team_name= helper.findView(R.id.tv_home_team_name);
        TextView tv_away_team_name= helper.findView(R.id.tv_away_team_name);

        TextView tv_games_number= helper.findView(R.id.tv_games_number);
        TextView tv_win_lose_draw= helper.findView(R.id.tv_win_lose_draw);
        TextView tv_gain_and_loss = helper.findView(R.id.tv_gain_and_loss);

    }
}
