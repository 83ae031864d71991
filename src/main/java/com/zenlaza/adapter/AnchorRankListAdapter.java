/*
 * Binds one row of the anchor popularity rank: the name, the popularity value with "人气" appended,
 * a circular avatar, and a rank slot that shows either a medal image or the rank text. The medal
 * is picked by exact string comparison of the rank, so only "1", "2" and "3" get one.
 */
package com.zenlaza.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zenlaza.R;
import com.zenlaza.entity.AnchorRankListDTO;
import com.zenlaza.utils.ImageLoaderUtil;

/**
 * Rows of the anchor popularity rank: places 1-3 get a medal image, the others their number, as
 * in the bottom row of AnchorRankListProxy.
 */
public class AnchorRankListAdapter extends BaseQuickAdapter<AnchorRankListDTO, BaseViewHolder> {

    public AnchorRankListAdapter() {
        super(R.layout.item_anchor_rank_row);
    }

    @Override
    protected void convert(BaseViewHolder helper, AnchorRankListDTO item) {
        helper.setText(R.id.tv_name, item.getName());
        helper.setText(R.id.tv_popularity, item.getPopularityVal() + "人气");
        ImageLoaderUtil.loadCircleImg((ImageView) helper.getView(R.id.iv_user_avatar), item.getPic(), R.drawable.avatar_default);
        ImageView rankIV = helper.getView(R.id.iv_rank);
        // 0 stands for no medal. Android resource ids are never 0, so the same value also drives
        // the two visibility lines below.
        int medal = 0;
        if ("1".equals(item.getRank())) {
            medal = R.drawable.icon_egg_game_rank_1;
        } else if ("2".equals(item.getRank())) {
            medal = R.drawable.icon_egg_game_rank_2;
        } else if ("3".equals(item.getRank())) {
            medal = R.drawable.icon_egg_game_rank_3;
        }
        // Both views are set on every bind because rows are recycled. A row that showed medal 2
        // can be rebound to rank "7", which must hide the image and show the text "7" again.
        rankIV.setVisibility(medal != 0 ? View.VISIBLE : View.GONE);
        helper.setGone(R.id.tv_rank, medal != 0);
        if (medal != 0) {
            rankIV.setImageResource(medal);
        } else {
            helper.setText(R.id.tv_rank, item.getRank());
        }
    }
}
