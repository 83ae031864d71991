/*
 * Renders one row of a starting lineup per FootballBattleListEntity, using five fixed player slots
 * in the row layout. The constructor fills five parallel id lists, so index i of each list names
 * the views of slot i. convert walks slots 0 to 4 and calls setItemData with the player at that
 * index, or with null past the end of the list, which hides that slot. Players after the fifth are
 * not drawn.
 */
package com.zenlaza.scheduleplayer.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zenlaza.R;
import com.zenlaza.entity.BfFootballBattleArrayEntity;
import com.zenlaza.scheduleplayer.entity.FootballBattleListEntity;
import com.zenlaza.utils.ImageLoaderUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 首发阵容适配器，每行最多显示五名球员
 */
public class FootballBattleArrayAdapter extends BaseQuickAdapter<FootballBattleListEntity, BaseViewHolder> {

    /**
     * The five lists are parallel: entry i of each holds a view id for slot i, and setItemData
     * indexes all of them with the same slot number.
     */
    List<Integer> rl_item = new ArrayList<Integer>();//每个背景item的id
    List<Integer> tv_goalkeeper = new ArrayList<Integer>();//守门员号
    List<Integer> iv_goalkeeper_avatar = new ArrayList<Integer>();//守门员头像
    List<Integer> tv_card = new ArrayList<Integer>();//XX次类型
    List<Integer> tv_name = new ArrayList<Integer>();//守门员名字

    public FootballBattleArrayAdapter(int layoutResId) {
        super(layoutResId);

        // The lists start empty from their initializers, so the adds below leave each with exactly
        // five ids in slot order.
        rl_item.clear();
        tv_goalkeeper.clear();
        iv_goalkeeper_avatar.clear();
        tv_card.clear();
        tv_name.clear();

        rl_item.add(R.id.rl_item1);
        rl_item.add(R.id.rl_item2);
        rl_item.add(R.id.rl_item3);
        rl_item.add(R.id.rl_item4);
        rl_item.add(R.id.rl_item5);

        tv_goalkeeper.add(R.id.tv_goalkeeper1);
        tv_goalkeeper.add(R.id.tv_goalkeeper2);
        tv_goalkeeper.add(R.id.tv_goalkeeper3);
        tv_goalkeeper.add(R.id.tv_goalkeeper4);
        tv_goalkeeper.add(R.id.tv_goalkeeper5);

        iv_goalkeeper_avatar.add(R.id.iv_goalkeeper_avatar1);
        iv_goalkeeper_avatar.add(R.id.iv_goalkeeper_avatar2);
        iv_goalkeeper_avatar.add(R.id.iv_goalkeeper_avatar3);
        iv_goalkeeper_avatar.add(R.id.iv_goalkeeper_avatar4);
        iv_goalkeeper_avatar.add(R.id.iv_goalkeeper_avatar5);

        // These are ImageView ids despite the list name, and setItemData reads them as ImageView.
        tv_card.add(R.id.iv_card1);
        tv_card.add(R.id.iv_card2);
        tv_card.add(R.id.iv_card3);
        tv_card.add(R.id.iv_card4);
        tv_card.add(R.id.iv_card5);

        tv_name.add(R.id.tv_name1);
        tv_name.add(R.id.tv_name2);
        tv_name.add(R.id.tv_name3);
        tv_name.add(R.id.tv_name4);
        tv_name.add(R.id.tv_name5);
    }

    /**
     * Fills the slot, which must be 0 to 4 or List.get throws; a null value hides the whole slot.
     * The layout must hold all 25 ids, because getView throws when one is missing.
     */
    public void setItemData(BaseViewHolder helper, BfFootballBattleArrayEntity.DataDTO.AwayTeamDTO.StartingLineupListDTO value, int slot) {
        RelativeLayout rl_item_ = helper.getView(rl_item.get(slot));
        TextView tv_goalkeeper_ = helper.getView(tv_goalkeeper.get(slot));
        ImageView iv_goalkeeper_avatar_ = helper.getView(iv_goalkeeper_avatar.get(slot));
        ImageView tv_card_ = helper.getView(tv_card.get(slot));
        TextView tv_name_ = helper.getView(tv_name.get(slot));

        if (value != null) {
            rl_item_.setVisibility(View.VISIBLE);

            //守门员号
            if (value.getShirtNumber() >= 0) {
                // Reached for shirt numbers 0 and up; a negative number such as -1 takes the else
                // branch and hides this view.
                tv_goalkeeper_.setVisibility(View.VISIBLE);
                tv_goalkeeper_.setText(String.valueOf(value.getShirtNumber()));
            } else {
                tv_goalkeeper_.setVisibility(View.GONE);
            }
            //守门员头像
            if (!StringUtils.isEmpty(value.getLogo())) {
                // An empty logo skips loading and shows the default avatar instead.
                ImageLoaderUtil.loadCacheImg(iv_goalkeeper_avatar_, value.getLogo(), R.drawable.ic_bf_default_avatar);
            } else {
                iv_goalkeeper_avatar_.setImageResource(R.drawable.ic_bf_default_avatar);
            }
            //XX次的类型
            tv_card_.setVisibility(View.GONE);
            //守门员名字
            if (!StringUtils.isEmpty(value.getName())) {
                tv_name_.setText(value.getName());
            } else {
                // A null or empty name writes an empty string, so a recycled row does not keep the
                // previous player's name.
                tv_name_.setText("");
            }
        } else {
            // Hiding the RelativeLayout hides the number, avatar, card and name of the slot
            // together.
            rl_item_.setVisibility(View.GONE);
        }

    }


    @Override
    protected void convert(BaseViewHolder helper, FootballBattleListEntity item) {
        // The entity's lineup list must be non-null, since size() is called on it in the loop.
        List<BfFootballBattleArrayEntity.DataDTO.AwayTeamDTO.StartingLineupListDTO> value = item.getStartingLineupList();
        //如果不满足五个就给上空
        for (int i = 0; i < 5; i++) {
            // Example: 3 players fill slots 0, 1 and 2 and hide slots 3 and 4; 7 players fill all
            // five slots and the last two are not shown.
            if (i < value.size()) {
                setItemData(helper, value.get(i), i);
            } else {
                setItemData(helper, null, i);
            }
        }

    }
}
