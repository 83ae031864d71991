/*
 * Binds one lineup player per row: the shirt number as text, the avatar loaded through
 * ImageLoaderUtil with a default-avatar placeholder, and the name. The type given to the
 * constructor is stored in a field.
 */
package com.zenlaza.scheduleplayer.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zenlaza.R;
import com.zenlaza.entity.BfFootballBattleArrayEntity;
import com.zenlaza.ui.CircleImageView;
import com.zenlaza.utils.ImageLoaderUtil;

/**
 * 阵容球员适配器
 */
public class FootballBattleArrayItemAdapter extends BaseQuickAdapter<BfFootballBattleArrayEntity.DataDTO.AwayTeamDTO.StartingLineupListDTO, BaseViewHolder> {
    private int type = 0;
    public FootballBattleArrayItemAdapter(int layoutResId, int type) {
        super(layoutResId);
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, BfFootballBattleArrayEntity.DataDTO.AwayTeamDTO.StartingLineupListDTO item) {
        TextView tv_id = helper.getView(R.id.tv_id);
        CircleImageView iv_user_avatar = helper.getView(R.id.iv_user_avatar);
        TextView tv_name = helper.getView(R.id.tv_name);
        // Concatenating with "" turns the int into text; passing the bare int to setText would
        // make Android treat it as a string resource id.
        tv_id.setText(item.getShirtNumber()+"");
        ImageLoaderUtil.loadCacheImg(iv_user_avatar,item.getLogo(),R.drawable.ic_bf_default_avatar);
        tv_name.setText(item.getName());
    }
}
