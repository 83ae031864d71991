/*
 * Binds rows of a search ranking list. All five item types share one row layout, and convert picks
 * a handler by type. Handlers for types 1 to 4 first run handlerCommonData, which sets the
 * rank-number image, avatar, crown, name and channel text. Each handler then shows, hides and
 * fills the follow button, trend arrow, reward text and extra lines for its list. Type 5 repeats
 * the common steps itself, placing its crown by adapter position and filling the extra lines from
 * the item's desc and count. Items that are not TopRankListDataItem are left unbound, and most
 * handlers print and swallow exceptions.
 */
package com.zenlaza.adapter;

import android.content.res.Resources;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.blankj.utilcode.util.ColorUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zenlaza.R;
import com.zenlaza.entity.TopRankListDataItem;
import com.zenlaza.ui.AnimationImageView;
import com.zenlaza.utils.ImageLoaderUtil;
import com.zenlaza.utils.StringUtil;
import com.lihang.ShadowLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索 榜单数据 adapter
 */
public class SearchRankingAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity,BaseViewHolder> {

    /**
     * Ten rank-number drawables indexed by the row's binding position, so position 0 shows number
     * 1 and position 9 shows number 10; only positions 0 through 9 have an entry.
     */
    List<Integer> anchorsRankingNumber;
    public SearchRankingAdapter(List<MultiItemEntity> data) {
        super(data);
        // All five types inflate the same layout and differ only in which views their handler
        // shows, hides and fills, so a recycled row keeps whatever a view had from its previous
        // type unless the new handler sets it.
        addItemType(1, R.layout.layout_search_ranking_item);
        addItemType(2, R.layout.layout_search_ranking_item);
        addItemType(3, R.layout.layout_search_ranking_item);
        addItemType(4, R.layout.layout_search_ranking_item);
        addItemType(5, R.layout.layout_search_ranking_item);

        anchorsRankingNumber=new ArrayList<>();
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
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        // Type 1 is a follow list, 2 adds a gift count, 3 a trend arrow, 4 a coin reward, and 5 a
        // rank list with its own description and count; any other type binds nothing.
        switch (item.getItemType()){
            case 1:
                handlerMingXingListData(helper, item);
                break;
            case 2:
                handlerRenqiListData(helper, item);
                break;
            case 3:
                handlerFuhaoListData(helper, item);
                break;
            case 4:
                handlerYouxiListData(helper, item);
                break;
            case 5:
                handlerRankListData(helper, item);
                break;
        }
    }

    /**
     * Coin-reward rows hide the follow button, arrow, description and extra line, and show the
     * reward line with a grey prefix and an orange amount.
     */
    private void handlerYouxiListData(BaseViewHolder helper, MultiItemEntity item) {
        if (item instanceof TopRankListDataItem) {
            TopRankListDataItem userListData = (TopRankListDataItem) item;

            //解析公共数据
            handlerCommonData(helper, userListData);

            helper.setGone(R.id.sl_item_user_focus, true);
            //设置是否显示箭头
            helper.setGone(R.id.list_item_user_arrow, true);
            //是否展示真实奖励
            helper.setGone(R.id.list_item_user_zy_rewards, false);

            helper.setGone(R.id.list_item_user_desc, true);
            helper.setGone(R.id.list_item_user_name_extra, true);
            try {
                String pre = "获得" + StringUtil.getCoinName();
                String result = "" + userListData.getNum();
                // Amounts of 10000 and up are shown in 万 using the plain double text: 25000
                // becomes 2.5万, 10000 becomes 1.0万, and 9999 stays 9999.
                if (userListData.getNum() >= 10000) {
                    double number = userListData.getNum() / 10000.0;
                    result = number + "万";
                }
                String beforeAddCoin = pre + result;
                SpannableStringBuilder ssb = new SpannableStringBuilder(beforeAddCoin);
                // End of the amount span; the prefix span covers [0, pre.length()) and the amount
                // span covers the rest, so the two never overlap.
                int addCoin = beforeAddCoin.length();

                ForegroundColorSpan wordColor = new ForegroundColorSpan(Color.parseColor("#9090A2"));//前缀
                ForegroundColorSpan wordColor1 = new ForegroundColorSpan(Color.parseColor("#FF9100"));//金币

                ssb.setSpan(wordColor, 0, pre.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//前缀
                ssb.setSpan(wordColor1, pre.length(), addCoin, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//金币
                helper.setText(R.id.list_item_user_zy_rewards, ssb);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Ranks 1, 2 and 3 get a crown and a still avatar. Other ranks make the crown INVISIBLE, which
     * keeps its space, and for the two listed anchor top types play the avatar animation only when
     * channelStatus is 0. The description and the extra line both receive the channel type, and
     * the caller decides which one is visible.
     */
    private void handlerCommonData(BaseViewHolder helper, TopRankListDataItem userListData) {

        try {
            if (helper.getBindingAdapterPosition() == 0) {

            } else if (helper.getBindingAdapterPosition() == 1) {

            } else if (helper.getBindingAdapterPosition() == 2) {

            }
            // The number image follows the row's binding position, not getRank(). A position past
            // the tenth entry throws here, and the catch below then skips the rest of this common
            // binding.
            helper.setImageResource(R.id.ranking_user_number,anchorsRankingNumber.get(helper.getBindingAdapterPosition()));

            AnimationImageView rankingIcon = helper.getView(R.id.ranking_user_icon);
            ImageLoaderUtil.loadCircleImg(rankingIcon.getImageView(), userListData.getUpic(), R.drawable.avatar_default);
            if (userListData.getRank() == 1) {
                rankingIcon.setEnablePlay(false);
                helper.setImageResource(R.id.iv_crown, R.drawable.ranking_top_first_icon);
                helper.getView(R.id.iv_crown).setVisibility(View.VISIBLE);
            }  else if (userListData.getRank() == 2) {
                rankingIcon.setEnablePlay(false);
                helper.setImageResource(R.id.iv_crown, R.drawable.ranking_top_second_icon);
                helper.getView(R.id.iv_crown).setVisibility(View.VISIBLE);
            }  else if (userListData.getRank() == 3) {
                rankingIcon.setEnablePlay(false);
                helper.setImageResource(R.id.iv_crown, R.drawable.ranking_top_third_icon);
                helper.getView(R.id.iv_crown).setVisibility(View.VISIBLE);
            } else {
                //其他名次隐藏
                helper.getView(R.id.iv_crown).setVisibility(View.INVISIBLE);
                 if (StringUtil.isEquals(userListData.getTopType(), "buzzanchor")
                        || StringUtil.isEquals(userListData.getTopType(), "newanchor")) {
                    rankingIcon.setEnablePlay(userListData.getChannelStatus() == 0);//channelStatus 为 0 时播放动画
                }

            }


            helper.setText(R.id.list_item_user_name, userListData.getUname());
            helper.setText(R.id.list_item_user_desc, userListData.getChannelType());
            helper.setText(R.id.list_item_user_name_extra, userListData.getChannelType());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Gift-count rows show the follow button styled by isFollow and hide the arrow and
     * description. The extra line gets a three-colour text: prefix, amount and gift name.
     */
    private void handlerRenqiListData(BaseViewHolder holder, MultiItemEntity item) {

        // Only Resources.NotFoundException is caught in this handler, so any other runtime
        // exception propagates out of convert.
        try {
        if (item instanceof TopRankListDataItem) {
            TopRankListDataItem userListData = (TopRankListDataItem) item;
            //解析公共数据
            handlerCommonData(holder, userListData);

            //展示关注按钮
            holder.setGone(R.id.sl_item_user_focus, false);
            //是否 已关注
            boolean isFocused=userListData.isFollow();
            // Selected state, label and colours switch together. A followed user shows 已关注 in
            // purple on white; an unfollowed user shows 关注 in white on purple.
            holder.getView(R.id.list_item_user_focus).setSelected(isFocused);
            holder.setText(R.id.list_item_user_focus,isFocused?"已关注":"关注");
            holder.setTextColor(R.id.list_item_user_focus,isFocused? Color.parseColor("#FF523DE0"):Color.parseColor("#FFFFFFFF"));
            ShadowLayout shadowLayout=holder.getView(R.id.sl_item_user_focus);
            shadowLayout.setLayoutBackground(isFocused? Color.parseColor("#FFFFFFFF"):Color.parseColor("#FF523DE0"));

            //设置是否显示箭头
            holder.setGone(R.id.list_item_user_arrow, true);
            holder.setGone(R.id.list_item_user_desc, true);
            holder.setGone(R.id.list_item_user_name_extra, false);

            String amount = "";
            // Counts below 10000 get 枚, as in 8000枚; from 10000 up they are divided into 万, so
            // 15000 becomes 1.5万枚.
            if (userListData.getNum() < 10000) {
                amount = amount + userListData.getNum() + "枚";
            } else {
                double number = userListData.getNum() / 10000.0;
                amount = amount + number + "万枚";
            }
            String itemSubFreeGift=getContext().getString(R.string.free_gift_name);
            String beforeAddGift="获得"+amount+itemSubFreeGift;

            SpannableStringBuilder desc = new SpannableStringBuilder(beforeAddGift);
            ForegroundColorSpan descColor = new ForegroundColorSpan(Color.parseColor("#999999"));
            ForegroundColorSpan descColor1 = new ForegroundColorSpan(getContext().getResources().getColor(R.color.justfun_main_font_color));
            ForegroundColorSpan descColor2 = new ForegroundColorSpan(Color.parseColor("#999999"));

            // The first span assumes the literal prefix 获得 is two characters. The amount then
            // spans [2, 2 + amount.length()) and the gift name runs to the end; for 1.5万枚 the
            // amount span is [2, 7).
            desc.setSpan(descColor, 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//获得
            desc.setSpan(descColor1, 2, 2 + amount.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//礼物数量
            desc.setSpan(descColor2, 2 + amount.length(), beforeAddGift.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//礼物名称
            holder.setText(R.id.list_item_user_name_extra, desc);
        }
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }

    }

    /**
     * Trend rows hide the follow button, description and extra line, and show the arrow with an
     * image chosen from getStatus().
     */
    private void handlerFuhaoListData(BaseViewHolder helper, MultiItemEntity item) {

        try {
            if (item instanceof TopRankListDataItem) {
                TopRankListDataItem userListData = (TopRankListDataItem) item;

                //解析公共数据
                handlerCommonData(helper, userListData);

                //默认不展示
                helper.setGone(R.id.sl_item_user_focus, true);

                //设置是否显示箭头
                helper.setGone(R.id.list_item_user_arrow, false);
                helper.setGone(R.id.list_item_user_desc, true);
                helper.setGone(R.id.list_item_user_name_extra, true);

                // Status -1 is down, 0 is flat and 1 is up; any other value leaves the arrow image
                // this view already had.
                switch (userListData.getStatus()) {
                    case -1:
                        helper.setImageResource(R.id.list_item_user_arrow, R.drawable.icon_rank_down);
                        break;
                    case 0:
                        helper.setImageResource(R.id.list_item_user_arrow, R.drawable.icon_rank_flat);
                        break;
                    case 1:
                        helper.setImageResource(R.id.list_item_user_arrow, R.drawable.icon_rank_up);
                        break;
                    default:
                        break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Follow-list rows get the same follow-button styling as gift-count rows, but take their
     * colours from colour resources; arrow, description and extra line visibility are not set
     * here.
     */
    private void handlerMingXingListData(BaseViewHolder holder, MultiItemEntity item) {

        try {
            if (item instanceof TopRankListDataItem) {
                TopRankListDataItem userListData = (TopRankListDataItem) item;
                //解析公共数据
                handlerCommonData(holder, userListData);

                //展示关注按钮
                holder.setGone(R.id.sl_item_user_focus, false);
                //是否 已关注
                boolean isFocused = userListData.isFollow();
                holder.getView(R.id.list_item_user_focus).setSelected(isFocused);
                holder.setText(R.id.list_item_user_focus, isFocused ? "已关注" : "关注");
                holder.setTextColor(R.id.list_item_user_focus, isFocused ? ColorUtils.getColor(R.color.color_523DE0) : ColorUtils.getColor(R.color.white));
                ShadowLayout shadowLayout = holder.getView(R.id.sl_item_user_focus);
                shadowLayout.setLayoutBackground(isFocused ? ColorUtils.getColor(R.color.white) : ColorUtils.getColor(R.color.color_523DE0));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Rank-list rows skip handlerCommonData and repeat its number and avatar steps. They put the
     * item's desc on the extra line and its count on the description line.
     */
    private void handlerRankListData(BaseViewHolder helper, MultiItemEntity item) {
        try {
            if (item instanceof TopRankListDataItem) {
                TopRankListDataItem userListData = (TopRankListDataItem) item;

                if (helper.getBindingAdapterPosition() == 0) {

                } else if (helper.getBindingAdapterPosition() == 1) {

                } else if (helper.getBindingAdapterPosition() == 2) {

                }
                // Indexed by binding position, with the same 0 to 9 range as in handlerCommonData.
                helper.setImageResource(R.id.ranking_user_number,anchorsRankingNumber.get(helper.getBindingAdapterPosition()));

                AnimationImageView rankingIcon = helper.getView(R.id.ranking_user_icon);
                ImageLoaderUtil.loadCircleImg(rankingIcon.getImageView(), userListData.getUpic(), R.drawable.avatar_default);
                // The crown compares the one-based adapter position with 1, 2 and 3, so the first
                // three rows get crowns. The number image above uses the binding position.
                int position=helper.getAdapterPosition() + 1;
                // Rows past the third show no crown and do not change the avatar animation flag.
                if (position == 1) {
                    rankingIcon.setEnablePlay(false);
                    helper.setImageResource(R.id.iv_crown, R.drawable.ranking_top_first_icon);
                    helper.getView(R.id.iv_crown).setVisibility(View.VISIBLE);
                }  else if (position == 2) {
                    rankingIcon.setEnablePlay(false);
                    helper.setImageResource(R.id.iv_crown, R.drawable.ranking_top_second_icon);
                    helper.getView(R.id.iv_crown).setVisibility(View.VISIBLE);
                }  else if (position == 3) {
                    rankingIcon.setEnablePlay(false);
                    helper.setImageResource(R.id.iv_crown, R.drawable.ranking_top_third_icon);
                    helper.getView(R.id.iv_crown).setVisibility(View.VISIBLE);
                } else {
                    //其他名次隐藏
                    helper.getView(R.id.iv_crown).setVisibility(View.INVISIBLE);
                }


                helper.setText(R.id.list_item_user_name, userListData.getUname());
                // A null or empty desc hides the extra line.
                if (TextUtils.isEmpty(userListData.getDesc())) {
                    helper.setGone(R.id.list_item_user_name_extra, true);
                } else {
                    helper.setGone(R.id.list_item_user_name_extra, false);
                    helper.setText(R.id.list_item_user_name_extra, userListData.getDesc());
                }
                // A positive count shows as, for example, 3个; zero or a negative count hides the
                // description line.
                if (userListData.getNum() > 0) {
                    helper.setGone(R.id.list_item_user_desc, false);
                    helper.setText(R.id.list_item_user_desc, userListData.getNum() + "个");
                } else {
                    helper.setGone(R.id.list_item_user_desc, true);
                }
                // This list always hides the follow button.
                helper.setGone(R.id.sl_item_user_focus, true);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
