/*
 * Renders one row for gift events, building the text only after two lookups finish.
 * ChatUtils.getStartDrawableList supplies the leading icons, then, inside that callback,
 * ChatUtils.getGiftDrawable supplies the gift image. The inner callback chooses a lucky-money
 * layout or a plain gift layout, and each layout falls back to the gift name as text when no image
 * arrives. For other chat types nothing is appended after the icons and create is never called.
 */
package com.zenlaza.adapter.chatAdapter;

import android.graphics.drawable.Drawable;
import android.widget.TextView;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zenlaza.R;
import com.zenlaza.player.live.ChatContent;
import com.zenlaza.utils.StringUtil;
import com.lihang.ShadowLayout;

import java.util.List;

/**
 * 礼物动态
 */
public class GiftItemProvider extends BaseItemProvider<ChatContent> {

    @Override
    public void convert(BaseViewHolder helper, ChatContent item) {
        // Both views come from the common row layout shared with the other providers.
        ShadowLayout shadowLayout = helper.getView(R.id.sl_root);
        TextView chatText = helper.getView(R.id.chat_user_message);
        int nickNameColor = ChatUtils.getNickNameColor(item);
        // Read once so both nested callbacks use the same nickname and color.
        String nickName = item.getNickName();

        try {
            // Passes false as the flag, whereas the common provider passes true for plain chat
            // rows.
            ChatUtils.getStartDrawableList(getContext(), item, shadowLayout, false, new ChatUtils.DrawableListListener() {
                @Override
                public void getDrawableList(List<Drawable> drawableList) {
                    // The builder is bound to chatText and carried into the gift callback, so the
                    // icons added here come before the gift text on the same line.
                    SpanUtils spanUtils = SpanUtils.with(chatText);
                    //等级图片
                    if (drawableList != null) {
                        // Each leading icon is followed by a 2dp space; a null list adds none.
                        for (int j = 0; j < drawableList.size(); j++) {
                            spanUtils.appendImage(drawableList.get(j), SpanUtils.ALIGN_CENTER).appendSpace(SizeUtils.dp2px(2));
                        }
                    }

                    //礼物图片
                    ChatUtils.getGiftDrawable(getContext(), item.getGiftPic(), new ChatUtils.DrawableListener() {
                        @Override
                        public void getDrawable(Drawable sdvDrawable) {
                            if (StringUtil.isEquals(item.getChatType(), "lucky_money")) {
                                // Example: a lucky_money of 200 becomes "200" plus the coin name,
                                // shown after the coin icon as "x200" followed by that name.
                                String coinName = item.getLucky_money() + StringUtil.getCoinName();
                                int giftNum = item.getGiftNum();
                                // With an image, the gift appears as a picture followed by "x" and
                                // the count, and the nickname uses nickNameColor.
                                if (sdvDrawable != null) {
                                    Drawable levelDrawable = getContext().getResources().getDrawable(R.drawable.icon_mili);
                                    spanUtils.append("恭喜 ").setForegroundColor(ColorUtils.getColor(R.color.white))
                                            .append(nickName).setForegroundColor(nickNameColor)
                                            .append(" 送给主播").setForegroundColor(ColorUtils.getColor(R.color.white))
                                            .appendImage(sdvDrawable, SpanUtils.ALIGN_CENTER)
                                            .append("x" + giftNum + "，").setForegroundColor(ColorUtils.getColor(R.color.color_ff6400))
                                            .append("幸运获得" + item.getLucky_rate() + "倍" + StringUtil.getCoinName()).setForegroundColor(ColorUtils.getColor(R.color.white))
                                            .appendImage(levelDrawable, SpanUtils.ALIGN_CENTER)
                                            .append("x" + coinName).setForegroundColor(ColorUtils.getColor(R.color.color_ff6400))
                                            .create();
                                } else {
                                    // Without an image, the gift name is written before the count,
                                    // and the nickname is colored color_ffde77 instead of
                                    // nickNameColor.
                                    Drawable levelDrawable = getContext().getResources().getDrawable(R.drawable.icon_mili);
                                    spanUtils.append("恭喜 ").setForegroundColor(ColorUtils.getColor(R.color.white))
                                            .append(nickName).setForegroundColor(ColorUtils.getColor(R.color.color_ffde77))
                                            .append(" 送给主播").setForegroundColor(ColorUtils.getColor(R.color.white))
                                            .append(item.getGiftName() + "x" + giftNum + "，").setForegroundColor(ColorUtils.getColor(R.color.color_ff6400))
                                            .append("幸运获得" + item.getLucky_rate() + "倍" + StringUtil.getCoinName()).setForegroundColor(ColorUtils.getColor(R.color.white))
                                            .appendImage(levelDrawable, SpanUtils.ALIGN_CENTER)
                                            .append("x" + coinName).setForegroundColor(ColorUtils.getColor(R.color.color_ff6400))
                                            .create();
                                }
                            } else if (StringUtil.isEquals(item.getChatType(), "gift")) {
                                // Plain gift line: the name, a fixed phrase, then either the gift
                                // image with "x" + count or the gift name with "x" + count, the
                                // count part in color_ff6400.
                                if (sdvDrawable != null) {
                                    spanUtils.append(nickName).setForegroundColor(nickNameColor)
                                            .append(" 赠送主播 ").setForegroundColor(ColorUtils.getColor(R.color.white))
                                            .appendImage(sdvDrawable, SpanUtils.ALIGN_CENTER)
                                            .append("x" + item.getGiftNum()).setForegroundColor(ColorUtils.getColor(R.color.color_ff6400))
                                            .create();
                                } else {
                                    spanUtils.append(nickName).setForegroundColor(nickNameColor)
                                            .append(" 赠送主播 ").setForegroundColor(ColorUtils.getColor(R.color.white))
                                            .append(item.getGiftName() + "x" + item.getGiftNum()).setForegroundColor(ColorUtils.getColor(R.color.color_ff6400))
                                            .create();
                                }
                            }
                        }
                    });
                }
            });
        } catch (Exception e) {
            // Exceptions raised during the lookups are printed and swallowed so the list keeps
            // binding.
            e.printStackTrace();
        }
    }

    /**
     * The multi-type adapter routes items with view type 1 to this provider.
     */
    @Override
    public int getItemViewType() {
        return 1;
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_chat_district_listview_common;
    }

}
