/*
 * Renders a list of users with an avatar, name, VIP badge, level icon and a follow button whose
 * wording depends on the list type. A full bind fills every view. A partial refresh with the
 * payload "follow" restyles only the follow button and leaves the avatar and badges as they are.
 */
package com.zenlaza.adapter;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ColorUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zenlaza.R;
import com.zenlaza.entity.UserInfoDTO;
import com.zenlaza.ui.AnimationImageView;
import com.zenlaza.utils.BarrageUtil;
import com.zenlaza.utils.ImageLoaderUtil;

import java.util.List;

public class UserListAdapter extends BaseQuickAdapter<UserInfoDTO, BaseViewHolder> {

    /**
     * Chooses the follow-button wording: 0 gives "已关注" / "+关注", and 1 gives "互相关注" / "回关". Any
     * other value leaves the button as the layout or a previous bind left it.
     */
    private int type;

    public UserListAdapter(int layoutResId, int type) {
        super(layoutResId);
        this.type = type;
    }

    /**
     * Handles partial refreshes. Only the first payload is examined, and only its string form
     * "follow" changes anything; any other payload leaves the row untouched.
     */
    @Override
    protected void convert(BaseViewHolder holder, UserInfoDTO item, List<?> payloads) {
        if (payloads == null || payloads.isEmpty()) {
            // An empty or null payload list is passed on to the superclass unchanged.
            super.convert(holder, item, payloads);
        } else {
            Object object = payloads.get(0);
            if ("follow".equals(object.toString())) {
                LinearLayout llFollow = holder.getView(R.id.ll_follow);
                TextView tvFollow = holder.getView(R.id.tv_follow);
                if (type == 0) {
                    if (item.isFavorite()) {
                        llFollow.setBackgroundResource(R.drawable.shape_bg_f2f2f2_radius_2);
                        tvFollow.setText("已关注");
                        tvFollow.setTextColor(ColorUtils.getColor(R.color.color_333333));
                    } else {
                        llFollow.setBackgroundResource(R.drawable.shape_bg_523de0_8577e9_radius_2);
                        tvFollow.setText("+关注");
                        tvFollow.setTextColor(ColorUtils.getColor(R.color.white));
                    }
                } else if (type == 1) {
                    if (item.isFavorite()) {
                        llFollow.setBackgroundResource(R.drawable.shape_bg_f2f2f2_radius_2);
                        tvFollow.setText("互相关注");
                        tvFollow.setTextColor(ColorUtils.getColor(R.color.color_333333));
                    } else {
                        llFollow.setBackgroundResource(R.drawable.shape_bg_523de0_8577e9_radius_2);
                        tvFollow.setText("回关");
                        tvFollow.setTextColor(ColorUtils.getColor(R.color.white));
                    }
                }
            }
        }
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, UserInfoDTO userInfoDTO) {
        AnimationImageView aivImg = baseViewHolder.getView(R.id.aiv_anchor_cover);
        ImageView mAvatarIv = aivImg.getImageView();
        // Loads the avatar as a circle with a 1.0 border in colour 0xFFFAFAFA, and uses the
        // default avatar drawable as the placeholder.
        ImageLoaderUtil.loadBorderCircleImg(mAvatarIv, userInfoDTO.getFigureUrl(), R.drawable.avatar_default, 1.0F, 0xFFFAFAFA);
        baseViewHolder.setText(R.id.tv_uname, userInfoDTO.getUname());
        ImageView mVipLevelIv = baseViewHolder.getView(R.id.iv_vip_level);
        // Badge configs are indexed from zero, so a vipLevel of 3 reads the entry at index 2. The
        // badge is shown only when that entry exists and its image URL is non-empty; otherwise it
        // is hidden, so a reused row drops a stale badge.
        if (BarrageUtil.instance().getBarrageConfig(userInfoDTO.getVipLevel() - 1) != null && !TextUtils.isEmpty(BarrageUtil.instance().getBarrageConfig(userInfoDTO.getVipLevel() - 1).getBedge())) {
            mVipLevelIv.setVisibility(View.VISIBLE);
            ImageLoaderUtil.loadCacheImg(mVipLevelIv, BarrageUtil.instance().getBarrageConfig(userInfoDTO.getVipLevel() - 1).getBedge(), R.drawable.im_default_noble_icon);
        } else {
            mVipLevelIv.setVisibility(View.GONE);
        }
        // The level icon is found by resource name, so a userLevel of 5 looks up
        // "icon_tag_user_level_5". A level with no matching drawable gets whatever
        // getDrawableByResName returns for a missing name.
        Drawable levelDrawable = ImageLoaderUtil.getDrawableByResName(getContext(), "icon_tag_user_level_" + userInfoDTO.getUserLevel());
        ImageView iv_user_level = baseViewHolder.getView(R.id.iv_user_level);
        iv_user_level.setImageDrawable(levelDrawable);
        LinearLayout llFollow = baseViewHolder.getView(R.id.ll_follow);
        TextView tvFollow = baseViewHolder.getView(R.id.tv_follow);
        // This duplicates the styling in the payload branch of the other convert, so a wording or
        // colour change must be made in both places or partial refreshes will disagree with full
        // binds.
        if (type == 0) {
            if (userInfoDTO.isFavorite()) {
                llFollow.setBackgroundResource(R.drawable.shape_bg_f2f2f2_radius_2);
                tvFollow.setText("已关注");
                tvFollow.setTextColor(ColorUtils.getColor(R.color.color_333333));
            } else {
                llFollow.setBackgroundResource(R.drawable.shape_bg_523de0_8577e9_radius_2);
                tvFollow.setText("+关注");
                tvFollow.setTextColor(ColorUtils.getColor(R.color.white));
            }
        } else if (type == 1) {
            if (userInfoDTO.isFavorite()) {
                llFollow.setBackgroundResource(R.drawable.shape_bg_f2f2f2_radius_2);
                tvFollow.setText("互相关注");
                tvFollow.setTextColor(ColorUtils.getColor(R.color.color_333333));
            } else {
                llFollow.setBackgroundResource(R.drawable.shape_bg_523de0_8577e9_radius_2);
                tvFollow.setText("回关");
                tvFollow.setTextColor(ColorUtils.getColor(R.color.white));
            }
        }
    }
}
