/*
 * Renders one chat-list row for ordinary messages and several event notices as a single styled
 * line in the row's text view. convert first reads the VIP level and nickname color. It then hands
 * the row's shadow layout to ChatUtils.getStartDrawableList and builds all the text inside the
 * returned callback: leading icons first, then colored text and images in a layout chosen by the
 * item's chat type. Only plain "chat" rows get a clickable nickname, which reports the click to
 * the listener set through setInterface and to the analytics tracker. getItemViewType and
 * getLayoutId tie this provider to its row type and layout in the multi-type adapter.
 */
package com.zenlaza.adapter.chatAdapter;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zenlaza.R;
import com.zenlaza.player.live.ChatContent;
import com.zenlaza.utils.BarrageUtil;
import com.zenlaza.utils.StringUtil;
import com.lihang.ShadowLayout;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.List;

/**
 * 普通消息和点赞
 */
public class CommonItemProvider extends BaseItemProvider<ChatContent> {

    /**
     * Listener for nickname clicks on "chat" rows; it stays null until setInterface is called, and
     * the click handler checks for null before using it.
     */
    private ChatRecyclerViewAdapter.ChatListAdapterInterface mInterface;

    /**
     * Stores the click listener and returns this provider so registration can be chained; with
     * null, a nickname click is only recorded for analytics.
     */
    public CommonItemProvider setInterface(ChatRecyclerViewAdapter.ChatListAdapterInterface anInterface) {
        mInterface = anInterface;
        return this;
    }

    @Override
    public void convert(BaseViewHolder helper, ChatContent item) {
        // The VIP level picks the message text color in the rice-ball and entry branches: above
        // zero gives white, zero or below gives color_e2e2e2.
        int viplevel = item.getViplevel();
        ShadowLayout shadowLayout = helper.getView(R.id.sl_root);
        TextView chatText = helper.getView(R.id.chat_user_message);
        // Computed once, outside the callback, so every branch colors the nickname the same way.
        int nickNameColor = ChatUtils.getNickNameColor(item);
        try {
            String nickName = item.getNickName();
            String chatMsg = item.getChat();
            // The flag argument is true only when the chat type is "chat"; the listener receives
            // the leading icons and builds the whole line.
            ChatUtils.getStartDrawableList(getContext(), item, shadowLayout, StringUtil.isEquals(item.getChatType(), "chat"), new ChatUtils.DrawableListListener() {

                @Override
                public void getDrawableList(List<Drawable> drawableList) {
                    //文字前面的图标
                    SpanUtils spanUtils = SpanUtils.with(chatText);
                    // A null list adds no leading icons; each icon is followed by a 2dp space so
                    // icons don't touch each other or the name.
                    if (drawableList != null) {
                        for (final Drawable drawable : drawableList) {
                            spanUtils.appendImage(drawable, SpanUtils.ALIGN_CENTER)
                                    .appendSpace(SizeUtils.dp2px(2));
                        }
                    }

                    // Branches compare the chat type with StringUtil.isEquals and the first match
                    // wins; any type not listed falls to the final "nickname：message" form.
                    if (StringUtil.isEquals(item.getChatType(), "sendRiceBall")) {
                        // Rice-ball messages end with these two fixed icons placed directly after
                        // the message text.
                        Drawable levelDrawable = getContext().getResources().getDrawable(R.drawable.icon_tag_chat_rice_up);
                        Drawable riceDrawable = getContext().getResources().getDrawable(R.drawable.icon_tag_chat_rice_ball_up);
                        // Example: viplevel 0 shows the message in color_e2e2e2 and viplevel 2
                        // shows it in white; the nickname keeps nickNameColor either way.
                        spanUtils.append(nickName + " ").setForegroundColor(nickNameColor)
                                .append(chatMsg).setForegroundColor(ColorUtils.getColor(viplevel > 0 ? R.color.white : R.color.color_e2e2e2))
                                .appendImage(levelDrawable, SpanUtils.ALIGN_CENTER)
                                .appendImage(riceDrawable, SpanUtils.ALIGN_CENTER)
                                .create();
                    } else if (StringUtil.isEquals(item.getChatType(), "robTreasureBox")) {
                        Drawable levelDrawable = getContext().getResources().getDrawable(R.drawable.icon_tag_chat_redpacket);
                        // The treasure-box line mixes white fixed phrases with the winner's
                        // nickname in nickNameColor and the anchor name in color_ffde77, ending
                        // with the red-packet icon.
                        spanUtils.append("恭喜 ").setForegroundColor(ColorUtils.getColor(R.color.white))
                                .append(nickName).setForegroundColor(nickNameColor)
                                .append(" 抢到土豪老板 ").setForegroundColor(ColorUtils.getColor(R.color.white))
                                .append(item.getAnchor_name()).setForegroundColor(ColorUtils.getColor(R.color.color_ffde77))
                                .append(" 撒的红包").setForegroundColor(ColorUtils.getColor(R.color.white))
                                .appendImage(levelDrawable, SpanUtils.ALIGN_CENTER)
                                .create();
                    } else if (StringUtil.isEquals(item.getChatType(), "enter")) {
                        // Entry notices put a space, not a colon, between the name and the
                        // message.
                        spanUtils.append(nickName + " ").setForegroundColor(nickNameColor)
                                .append(chatMsg).setForegroundColor(ColorUtils.getColor(viplevel > 0 ? R.color.white : R.color.color_e2e2e2))
                                .create();
                    } else if (StringUtil.isEquals(item.getChatType(), "reward")) {
                        Drawable levelDrawable = getContext().getResources().getDrawable(R.drawable.icon_tag_chat_redpacket);
                        // The reward line places the system note after the name and shows the chat
                        // field as an amount, prefixed with ¥ and colored color_ff2e2e.
                        spanUtils.append("恭喜 ").setForegroundColor(ColorUtils.getColor(R.color.white))
                                .append(nickName).setForegroundColor(nickNameColor)
                                .append(item.getSystem_note()).setForegroundColor(ColorUtils.getColor(R.color.white))
                                .appendImage(levelDrawable, SpanUtils.ALIGN_CENTER)
                                .append("¥" + item.getChat()).setForegroundColor(ColorUtils.getColor(R.color.color_ff2e2e))
                                .create();
                    } else if (StringUtil.isEquals(item.getChatType(), "egg_note")) {
                        Drawable imageDrawable = getContext().getResources().getDrawable(R.drawable.icon_mili);
                        // Egg levels 5 to 8 each get their own phrase, and any other level, such
                        // as 3 or 9, uses the default text. Every case ends with the coin icon and
                        // "x" + money + coin name in color_ff6400.
                        switch (item.getLevel()) {
                            case 5:
                                spanUtils.append(nickName).setForegroundColor(nickNameColor)
                                        .append(" 小目标达成，").setForegroundColor(ColorUtils.getColor(R.color.white))
                                        .append("砸到了").setForegroundColor(ColorUtils.getColor(R.color.white))
                                        .append(item.getLevel() + "级蛋，").setForegroundColor(ColorUtils.getColor(R.color.color_ff6400))
                                        .append("价值" + StringUtil.getCoinName()).setForegroundColor(ColorUtils.getColor(R.color.white))
                                        .appendImage(imageDrawable, SpanUtils.ALIGN_CENTER)
                                        .append("x" + item.getMoney() + StringUtil.getCoinName()).setForegroundColor(ColorUtils.getColor(R.color.color_ff6400))
                                        .create();
                                break;
                            case 6:
                                spanUtils.append(nickName).setForegroundColor(nickNameColor)
                                        .append(" 6666666666，").setForegroundColor(ColorUtils.getColor(R.color.white))
                                        .append("砸到了").setForegroundColor(ColorUtils.getColor(R.color.white))
                                        .append(item.getLevel() + "级蛋，").setForegroundColor(ColorUtils.getColor(R.color.color_ff6400))
                                        .append("价值" + StringUtil.getCoinName()).setForegroundColor(ColorUtils.getColor(R.color.white))
                                        .appendImage(imageDrawable, SpanUtils.ALIGN_CENTER)
                                        .append("x" + item.getMoney() + StringUtil.getCoinName()).setForegroundColor(ColorUtils.getColor(R.color.color_ff6400))
                                        .create();
                                break;
                            case 7:
                                spanUtils.append(nickName).setForegroundColor(nickNameColor)
                                        .append(" 轻轻松松，").setForegroundColor(ColorUtils.getColor(R.color.white))
                                        .append("砸到了").setForegroundColor(ColorUtils.getColor(R.color.white))
                                        .append(item.getLevel() + "级蛋，").setForegroundColor(ColorUtils.getColor(R.color.color_ff6400))
                                        .append("价值" + StringUtil.getCoinName()).setForegroundColor(ColorUtils.getColor(R.color.white))
                                        .appendImage(imageDrawable, SpanUtils.ALIGN_CENTER)
                                        .append("x" + item.getMoney() + StringUtil.getCoinName()).setForegroundColor(ColorUtils.getColor(R.color.color_ff6400))
                                        .create();
                                break;
                            // Unlike levels 5 to 7, level 8 has no separate fixed piece before the
                            // level and places its extra phrase after it.
                            case 8:
                                spanUtils.append(nickName).setForegroundColor(nickNameColor)
                                        .append(" 砸到了").setForegroundColor(ColorUtils.getColor(R.color.white))
                                        .append(item.getLevel() + "级蛋，").setForegroundColor(ColorUtils.getColor(R.color.color_ff6400))
                                        .append("so easy！价值" + StringUtil.getCoinName()).setForegroundColor(ColorUtils.getColor(R.color.white))
                                        .appendImage(imageDrawable, SpanUtils.ALIGN_CENTER)
                                        .append("x" + item.getMoney() + StringUtil.getCoinName()).setForegroundColor(ColorUtils.getColor(R.color.color_ff6400))
                                        .create();
                                break;
                            default:
                                spanUtils.append(nickName).setForegroundColor(nickNameColor)
                                        .append(" 使用了洪荒之力，").setForegroundColor(ColorUtils.getColor(R.color.white))
                                        .append("砸到了").setForegroundColor(ColorUtils.getColor(R.color.white))
                                        .append(item.getLevel() + "级蛋，").setForegroundColor(ColorUtils.getColor(R.color.color_ff6400))
                                        .append("价值" + StringUtil.getCoinName()).setForegroundColor(ColorUtils.getColor(R.color.white))
                                        .appendImage(imageDrawable, SpanUtils.ALIGN_CENTER)
                                        .append("x" + item.getMoney() + StringUtil.getCoinName()).setForegroundColor(ColorUtils.getColor(R.color.color_ff6400))
                                        .create();
                                break;
                        }
                    } else if (StringUtil.isEquals(item.getChatType(), "favorite")) {
                        // Favorite notices join the name and the message with no separator, so any
                        // spacing has to come from the message text.
                        spanUtils.append(nickName).setForegroundColor(nickNameColor)
                                .append(chatMsg).setForegroundColor(ColorUtils.getColor(R.color.white))
                                .create();
                    } else if (StringUtil.isEquals(item.getChatType(), "chat")) {
                        // Color 0 means no custom color, so the message is white. A nonzero value,
                        // such as 3, is mapped by BarrageUtil to a color string, which
                        // Color.parseColor turns into the text color.
                        int color = item.getColor();
                        int textColorDefault;
                        if (color == 0) {
                            textColorDefault = ColorUtils.getColor(R.color.white);
                        } else {
                            textColorDefault = Color.parseColor(BarrageUtil.instance().getBarrageColor(color));
                        }

                        // Clickable span for the nickname: it removes the default link underline
                        // and recolors the text so the name matches nickNameColor.
                        ClickableSpan userClick = new ClickableSpan() {
                            @Override
                            public void updateDrawState(TextPaint ds) {
                                // super applies the link color and underline first; both are
                                // overridden right after.
                                super.updateDrawState(ds);
                                if (ds != null) {
                                    ds.setUnderlineText(false);
                                    ds.setColor(nickNameColor);
                                }
                            }

                            @Override
                            public void onClick(View widget) {
                                // Passes the message text together with the item. The analytics
                                // click is recorded whether or not a listener is set.
                                if (null != mInterface) {
                                    mInterface.OnUserNameClick(chatMsg, item);
                                }
                                SensorsDataAutoTrackHelper.trackViewOnClick(widget);
                            }
                        };

                        // In both branches the name plus "：" carries the click span and
                        // nickNameColor, and the message uses textColorDefault.
                        if (viplevel > 0) {
                            spanUtils.append(nickName + "：")
                                    .setClickSpan(userClick).setForegroundColor(nickNameColor)
                                    .append(chatMsg).setForegroundColor(textColorDefault)
                                    .create();
                        } else {
                            spanUtils.append(nickName + "：")
                                    .setClickSpan(userClick).setForegroundColor(nickNameColor)
                                    .append(chatMsg).setForegroundColor(textColorDefault)
                                    .create();
                        }
                    } else {
                        // Fallback for unmatched chat types: the name and full-width colon in
                        // nickNameColor, the message in white, and no click span.
                        spanUtils.append(nickName + "：").setForegroundColor(nickNameColor)
                                .append(chatMsg).setForegroundColor(ColorUtils.getColor(R.color.white))
                                .create();
                    }
                }
            });
        } catch (Exception e) {
            // Prints and swallows the exception so that one item failing does not stop the list
            // from binding.
            e.printStackTrace();
        }
    }

    /**
     * The multi-type adapter sends items with view type 8 to this provider, so the value must
     * differ from every other registered provider's.
     */
    @Override
    public int getItemViewType() {
        return 8;
    }

    /**
     * The same layout is used by the gift and system-note providers shown here; the gift provider
     * also reads sl_root and chat_user_message from it.
     */
    @Override
    public int getLayoutId() {
        return R.layout.view_chat_district_listview_common;
    }

}
