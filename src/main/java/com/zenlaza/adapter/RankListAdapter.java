/*
 * Binds a ranking list that mixes player rows with a text tip row, and the constructor maps each
 * kind to its own layout. For player rows, the holder's binding position decides the look. The
 * first three positions get a medal image and a gradient background. Every later position shows a
 * one-based number on a white background. Level, name, avatar and a movement icon come from the
 * row's ZYRankModel.
 */
package com.zenlaza.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ColorUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zenlaza.R;
import com.zenlaza.entity.TitleEntity;
import com.zenlaza.entity.ZYRankModel;
import com.zenlaza.utils.AccountUtil;
import com.zenlaza.utils.ImageLoaderUtil;
import com.lihang.ShadowLayout;

import java.util.ArrayList;

/**
 * Items must report ZYRankModel.ITEM_TYPE_NORMAL or TitleEntity.ITEM_TYPE_TITLE as their type,
 * because the base adapter picks the layout registered for that type.
 */
public class RankListAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    public RankListAdapter() {
        // Starts with an empty mutable list, so rows are supplied later through the base adapter's
        // data methods.
        super(new ArrayList<>());
        addItemType(ZYRankModel.ITEM_TYPE_NORMAL, R.layout.item_rank_list);
        addItemType(TitleEntity.ITEM_TYPE_TITLE, R.layout.item_rank_list_bottom_tip);
    }

    @Override
    protected void convert(final BaseViewHolder helper, MultiItemEntity item) {
        // The type check runs before the class check, and the instanceof guards the cast, so a
        // title-typed item of another class leaves the tip text as it was.
        if (item.getItemType() == TitleEntity.ITEM_TYPE_TITLE) {
            if (item instanceof TitleEntity) {
                helper.setText(R.id.tv_tip, ((TitleEntity) item).getTitle());
            }
        } else if (item instanceof ZYRankModel) {
            ZYRankModel allRankingModel = (ZYRankModel) item;
            ImageView mIvAvatar = helper.getView(R.id.iv_avatar);
            ImageView mIvRank = helper.getView(R.id.iv_rank);
            TextView mTvRank = helper.getView(R.id.tv_rank);
            ShadowLayout mSlRoot = helper.getView(R.id.sl_root);
            // The shown rank is the row's place in the list, not a field of the model: position 0
            // gets the first medal, and position 3 falls to the default branch and shows the text
            // 4.
            int position = helper.getBindingAdapterPosition();
            switch (position) {
                case 0:
                    // Each branch sets both the medal image and the number text visibility,
                    // because a recycled holder keeps whatever the previous binding left.
                    mIvRank.setVisibility(View.VISIBLE);
                    mTvRank.setVisibility(View.GONE);
                    mIvRank.setImageResource(R.drawable.icon_egg_game_rank_1);
                    mSlRoot.setLayoutBackground(ColorUtils.getColor(R.color.transparent_bg));
                    mSlRoot.setGradientColor(Color.parseColor("#FFFFFAEC"), Color.parseColor("#00FFFAEC"));
                    break;

                case 1:
                    mIvRank.setVisibility(View.VISIBLE);
                    mTvRank.setVisibility(View.GONE);
                    mIvRank.setImageResource(R.drawable.icon_egg_game_rank_2);
                    mSlRoot.setLayoutBackground(ColorUtils.getColor(R.color.transparent_bg));
                    mSlRoot.setGradientColor(Color.parseColor("#FFF2FAFC"), Color.parseColor("#00F2FAFC"));
                    break;
                case 2:
                    mIvRank.setVisibility(View.VISIBLE);
                    mTvRank.setVisibility(View.GONE);
                    mIvRank.setImageResource(R.drawable.icon_egg_game_rank_3);
                    mSlRoot.setLayoutBackground(ColorUtils.getColor(R.color.transparent_bg));
                    mSlRoot.setGradientColor(Color.parseColor("#FFFFF4F3"), Color.parseColor("#00FFF4F3"));
                    break;
                default:
                    mIvRank.setVisibility(View.GONE);
                    mTvRank.setVisibility(View.VISIBLE);
                    mTvRank.setText(String.valueOf(position + 1));
                    // The white background replaces the transparent one that a holder reused from
                    // a top-three row may still carry.
                    mSlRoot.setLayoutBackground(ColorUtils.getColor(R.color.white));
                    break;
            }

            TextView tvNameLevel = helper.getView(R.id.tv_name_level);
            tvNameLevel.setText("Lv" + allRankingModel.getLevel());
            // The level text is set first, then the typeface helper is given the level name along
            // with the same view.
            AccountUtil.instance().setUserLevelRecTypeface(allRankingModel.getLevelName(), tvNameLevel);

            helper.setText(R.id.tv_name, allRankingModel.getUname());

            ImageLoaderUtil.loadCircleImg(mIvAvatar, allRankingModel.getUpic(), R.drawable.avatar_default);
            // Status 0 shows the flat icon and 1 shows the up icon; any other value, negatives
            // included, falls through to the down icon.
            if (allRankingModel.getStatus() == 0) {
                helper.setImageResource(R.id.iv_rank_status, R.drawable.icon_rank_flat);
            } else if (allRankingModel.getStatus() == 1) {
                helper.setImageResource(R.id.iv_rank_status, R.drawable.icon_rank_up);
            } else {
                helper.setImageResource(R.id.iv_rank_status, R.drawable.icon_rank_down);
            }

        }

    }

}
