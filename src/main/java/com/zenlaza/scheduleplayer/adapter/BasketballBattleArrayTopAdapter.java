/*
 * Binds one row of a basketball head-to-head comparison: home and away logos, names and scores
 * around a center label, plus two progress bars sized from the pair of scores. Logos load through
 * ImageLoaderUtil, which is also given a default square avatar drawable.
 */
package com.zenlaza.scheduleplayer.adapter;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zenlaza.R;
import com.zenlaza.entity.BfBasketballBattleArrayTopEntity;
import com.zenlaza.utils.ImageLoaderUtil;

public class BasketballBattleArrayTopAdapter extends BaseQuickAdapter<BfBasketballBattleArrayTopEntity,
        BaseViewHolder> {

    public BasketballBattleArrayTopAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, BfBasketballBattleArrayTopEntity item) {
        ImageView ivHomeAvatar = helper.getView(R.id.iv_home_avatar);
        ImageView ivAwayAvatar = helper.getView(R.id.iv_away_avatar);
        TextView tvCenterText = helper.getView(R.id.tv_center_text);
        TextView tvHomeName = helper.getView(R.id.tv_home_name);
        TextView tvHomeScore = helper.getView(R.id.tv_home_score);
        TextView tvAwayScore = helper.getView(R.id.tv_away_score);
        TextView tvAwayName = helper.getView(R.id.tv_away_name);
        ProgressBar pbLeft = helper.getView(R.id.pb_left);
        ProgressBar pbRight = helper.getView(R.id.pb_right);

        ImageLoaderUtil.loadCacheImg(ivHomeAvatar, item.getHome().getLogo(), R.drawable.ic_bf_defailt_avatar_square);
        ImageLoaderUtil.loadCacheImg(ivAwayAvatar, item.getAway().getLogo(), R.drawable.ic_bf_defailt_avatar_square);
        tvCenterText.setText(item.getCenterText());
        tvHomeName.setText(item.getHome().getNameShort());
        tvAwayName.setText(item.getAway().getNameShort());
        tvHomeScore.setText(String.valueOf(item.getHome().getScore()));
        tvAwayScore.setText(String.valueOf(item.getAway().getScore()));
        // Both bars take the sum of the two scores as their max, so each shows its side's share.
        // For example, home 60 and away 40 give a max of 100, the left bar at 60 and the right bar
        // at 40. With both scores at 0, the max and the progress are both 0.
        int total = item.getHome().getScore() + item.getAway().getScore();
              pbLeft.setMax(total);
        pbLeft.setProgress(item.getHome().getScore());
        pbRight.setMax(total);
        pbRight.setProgress(item.getAway().getScore());
    }

}
