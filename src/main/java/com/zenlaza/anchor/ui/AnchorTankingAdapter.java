/*
 * Binds an anchor ranking list with two row kinds: a top row holding up to three anchors, and
 * ordinary rows holding one anchor each with a numbered badge. Both kinds read a RankingTopEntity,
 * and ordinary rows use only its first anchor. Each anchor slot shows a name, an optional
 * category, an avatar and a follow button. The button's selected state, label, text color and
 * background all follow the anchor's favorite flag. Badge drawables are looked up by binding
 * position in a ten-entry list built by the constructor, and any exception during binding is
 * printed instead of thrown.
 */
package com.zenlaza.anchor.ui;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zenlaza.R;
import com.zenlaza.entity.RankingTopEntity;
import com.zenlaza.entity.ZYAnchorEntity;
import com.zenlaza.ui.AnimationImageView;
import com.zenlaza.utils.ImageLoaderUtil;
import com.lihang.ShadowLayout;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class AnchorTankingAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    /**
     * Type id of the row holding the first three anchors.
     */
    public static final int ITEM_RANKING_TOP_ANCHOR = 4;
    /**
     * Type id of the one-anchor ranking row.
     */
    public static final int ITEM_RANKING_ANCHOR = 5;
    /**
     * Ten badge drawables in ranking order: index 0 holds badge 1 and index 9 holds badge 10. Only
     * the constructor fills this list.
     */
    List<Integer> anchorsRankingNumber;

    public AnchorTankingAdapter(List<MultiItemEntity> data) {
        super(data);
        addItemType(ITEM_RANKING_TOP_ANCHOR, R.layout.layout_anchors_ranking_top_item);
        addItemType(ITEM_RANKING_ANCHOR, R.layout.layout_anchors_ranking_item);
        anchorsRankingNumber =  new ArrayList<>();
        anchorsRankingNumber.add(R.drawable.ic_anchors_ranking_number_1);
        anchorsRankingNumber.add(R.drawable.ic_anchors_ranking_number_2);
        anchorsRankingNumber.add(R.drawable.ic_anchors_ranking_number_3);
        anchorsRankingNumber.add(R.drawable.ic_anchors_ranking_number_4);
        anchorsRankingNumber.add(R.drawable.ic_anchors_ranking_number_5);
        anchorsRankingNumber.add(R.drawable.ic_anchors_ranking_number_6);
        anchorsRankingNumber.add(R.drawable.ic_anchors_ranking_number_7);
        anchorsRankingNumber.add(R.drawable.ic_anchors_ranking_number_8);
        anchorsRankingNumber.add(R.drawable.ic_anchors_ranking_number_9);
        anchorsRankingNumber.add(R.drawable.ic_anchors_ranking_number_10);
    }

    @Override
    protected void convert(BaseViewHolder holder, MultiItemEntity item) {
        // Item types other than 4 and 5 are left unbound.
        switch (item.getItemType()) {
            case ITEM_RANKING_TOP_ANCHOR:
                handlerRankingTop(holder, item);
                break;
            case ITEM_RANKING_ANCHOR:
                handlerRanking(holder, item);
                break;
        }
    }

    /**
     * Binds one ordinary row from the entity's first anchor; the second and third anchors are not
     * read here.
     */
    private void handlerRanking(BaseViewHolder holder, MultiItemEntity item) {
        try {
            if (item instanceof RankingTopEntity) {
                ZYAnchorEntity firstChannel = ((RankingTopEntity) item).getFirstChannel();
                holder.setText(R.id.ranking_user_name, firstChannel.getUname());
                if (TextUtils.isEmpty(firstChannel.getCategory())) {
                    holder.setGone(R.id.ranking_user_match_type, true);
                } else {
                    holder.setGone(R.id.ranking_user_match_type, false);
                    holder.setText(R.id.ranking_user_match_type, firstChannel.getCategory());
                }

                LinearLayout rlTopLayout = holder.getView(R.id.ll_top_item);

                // The ll_top_item block shows only on the row at binding position 1. It must be
                // hidden explicitly on every other row, because holders are recycled across
                // positions.
                if (holder.getBindingAdapterPosition() == 1) {
                    rlTopLayout.setVisibility(View.VISIBLE);
                } else {
                    rlTopLayout.setVisibility(View.GONE);
                }
                int rankingNumber = holder.getAdapterPosition() + 3;
                DecimalFormat df = new DecimalFormat("00");
                df.format(rankingNumber);
                // Binding position 1 maps to index 0. Rows above position 10 have no badge, so the
                // badge view is hidden on them and the rest of the row is still bound.
                int numberIndex = holder.getBindingAdapterPosition() - 1;
                boolean hasBadge = numberIndex < anchorsRankingNumber.size();
                // For example, binding position 10 gives index 9, the last badge. Position 11
                // gives index 10, which equals the list size of 10, so the badge is hidden.
                holder.setVisible(R.id.ranking_user_number, hasBadge);
                if (hasBadge) {
                    holder.setImageResource(R.id.ranking_user_number, anchorsRankingNumber.get(numberIndex));
                }
                // A followed anchor gets the selected state and the followed label. The same two
                // color values swap places between the button background and its text, depending
                // on this flag.
                boolean favorite = firstChannel.getFavorite();
                holder.getView(R.id.ranking_user_follow_status).setSelected(favorite);
                holder.setText(R.id.ranking_user_follow_status, favorite ? "已关注" : "关注");
                ShadowLayout shadowLayout = holder.getView(R.id.sl_item_user_focus);
                shadowLayout.setLayoutBackground(favorite ? Color.parseColor("#FFFFFFFF") : Color.parseColor("#FF523DE0"));
                holder.setTextColor(R.id.ranking_user_follow_status, favorite ? Color.parseColor("#FF523DE0") : Color.parseColor("#FFFFFFFF"));

                AnimationImageView userIcon = holder.getView(R.id.ranking_user_icon);
                ImageLoaderUtil.loadCircleImg(userIcon.getImageView(), firstChannel.getFigurl(), R.drawable.avatar_default);
                // The avatar animation plays only while the anchor is live.
                userIcon.setEnablePlay(firstChannel.getLive());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Binds the top row. Each of the three slots is shown when its anchor is non-null and hidden
     * otherwise, so an entity with fewer than three anchors leaves the unused slots gone.
     */
    private void handlerRankingTop(BaseViewHolder holder, MultiItemEntity item) {
        try {
            if (item instanceof RankingTopEntity) {
                RankingTopEntity entity = (RankingTopEntity) item;
                ZYAnchorEntity firstChannel = entity.getFirstChannel();
                // Visibility is set in both branches, because a recycled holder may have hidden
                // this slot for an earlier entity.
                if (firstChannel != null) {
                    holder.getView(R.id.ranking_top_first_user).setVisibility(View.VISIBLE);
                    holder.setText(R.id.ranking_top_first_user_name, firstChannel.getUname());
                    if (TextUtils.isEmpty(firstChannel.getCategory())) {
                        holder.setGone(R.id.ranking_top_first_user_match_type, true);
                    } else {
                        holder.setGone(R.id.ranking_top_first_user_match_type, false);
                        holder.setText(R.id.ranking_top_first_user_match_type, firstChannel.getCategory());
                    }
                    // Uses the same favorite styling as ordinary rows. Here the avatar is a plain
                    // ImageView, with no live animation.
                    boolean favorite = firstChannel.getFavorite();
                    holder.getView(R.id.ranking_top_first_user_follow_status).setSelected(favorite);
                    holder.setText(R.id.ranking_top_first_user_follow_status, favorite ? "已关注" : "关注");
                    holder.setTextColor(R.id.ranking_top_first_user_follow_status, favorite ? Color.parseColor("#FF523DE0") : Color.parseColor("#FFFFFFFF"));
                    ShadowLayout shadowLayout = holder.getView(R.id.sl_ranking_top_first_user_follow_status);
                    shadowLayout.setLayoutBackground(favorite ? Color.parseColor("#FFFFFFFF") : Color.parseColor("#FF523DE0"));
                    ImageView userIcon = holder.getView(R.id.ranking_top_first_user_icon);
                    ImageLoaderUtil.loadCircleImg(userIcon, firstChannel.getFigurl(), R.drawable.avatar_default);
                } else {
                    holder.getView(R.id.ranking_top_first_user).setVisibility(View.GONE);
                }
                // The second slot repeats the first slot's steps with its own view ids.
                ZYAnchorEntity secondChannel = entity.getSecondChannel();
                if (secondChannel != null) {
                    holder.getView(R.id.ranking_top_second_user).setVisibility(View.VISIBLE);
                    holder.setText(R.id.ranking_top_second_user_name, secondChannel.getUname());
                    if (TextUtils.isEmpty(secondChannel.getCategory())) {
                        holder.setGone(R.id.ranking_top_second_user_match_type, true);
                    } else {
                        holder.setGone(R.id.ranking_top_second_user_match_type, false);
                        holder.setText(R.id.ranking_top_second_user_match_type, secondChannel.getCategory());
                    }

                    boolean favorite = secondChannel.getFavorite();
                    holder.getView(R.id.ranking_top_second_user_follow_status).setSelected(favorite);
                    holder.setText(R.id.ranking_top_second_user_follow_status, favorite ? "已关注" : "关注");

                    holder.setTextColor(R.id.ranking_top_second_user_follow_status, favorite ? Color.parseColor("#FF523DE0") : Color.parseColor("#FFFFFFFF"));
                    ShadowLayout shadowLayout = holder.getView(R.id.sl_ranking_top_second_user_follow_status);
                    shadowLayout.setLayoutBackground(favorite ? Color.parseColor("#FFFFFFFF") : Color.parseColor("#FF523DE0"));

                    ImageView userIcon = holder.getView(R.id.ranking_top_second_user_icon);
                    ImageLoaderUtil.loadCircleImg(userIcon, secondChannel.getFigurl(), R.drawable.avatar_default);
                } else {
                    holder.getView(R.id.ranking_top_second_user).setVisibility(View.GONE);
                }

                // The third slot repeats the same steps with its own view ids.
                ZYAnchorEntity thirdChannel = entity.getThirdChannel();
                if (thirdChannel != null) {
                    holder.getView(R.id.ranking_top_third_user).setVisibility(View.VISIBLE);
                    holder.setText(R.id.ranking_top_third_user_name, thirdChannel.getUname());
                    if (TextUtils.isEmpty(thirdChannel.getCategory())) {
                        holder.setGone(R.id.ranking_top_third_user_match_type, true);
                    } else {
                        holder.setGone(R.id.ranking_top_third_user_match_type, false);
                        holder.setText(R.id.ranking_top_third_user_match_type, thirdChannel.getCategory());
                    }

                    boolean favorite = thirdChannel.getFavorite();
                    holder.getView(R.id.ranking_top_third_user_follow_status).setSelected(favorite);
                    holder.setText(R.id.ranking_top_third_user_follow_status, favorite ? "已关注" : "关注");
                    holder.setTextColor(R.id.ranking_top_third_user_follow_status, favorite ? Color.parseColor("#FF523DE0") : Color.parseColor("#FFFFFFFF"));

                    ShadowLayout shadowLayout = holder.getView(R.id.sl_ranking_top_third_user_follow_status);
                    shadowLayout.setLayoutBackground(favorite ? Color.parseColor("#FFFFFFFF") : Color.parseColor("#FF523DE0"));

                    ImageView userIcon = holder.getView(R.id.ranking_top_third_user_icon);
                    ImageLoaderUtil.loadCircleImg(userIcon, thirdChannel.getFigurl(), R.drawable.avatar_default);
                } else {
                    holder.getView(R.id.ranking_top_third_user).setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
