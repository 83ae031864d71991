/*
 * Renders system notices as a single styled line in the row's text view, choosing one of four
 * layouts by chat type. Unlike the other two providers, it builds the text directly, with no icon
 * lookup or callback. Most of the text uses a system color parsed from ChatUtils.nickNameColor.
 */
package com.zenlaza.adapter.chatAdapter;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zenlaza.R;
import com.zenlaza.player.live.ChatContent;
import com.zenlaza.utils.StringUtil;

/**
 * 系统消息
 */
public class SystemNoteItemProvider extends BaseItemProvider<ChatContent> {

    @Override
    public void convert(BaseViewHolder helper, ChatContent item) {
        TextView chatText = helper.getView(R.id.chat_user_message);
        String nickName = item.getNickName();
        // Parsed on every bind. Color.parseColor throws IllegalArgumentException if the string is
        // not a valid color.
        final int sysColor = Color.parseColor(ChatUtils.nickNameColor);
        // Ban notice: the system icon, then the label, the nickname and a fixed phrase, all in the
        // system color.
        if (StringUtil.isEquals(item.getChatType(), "bancomment")) {
            Drawable imageDrawable = getContext().getResources().getDrawable(R.drawable.icon_chat_system_note);
            SpanUtils.with(chatText)
                    .appendImage(imageDrawable, SpanUtils.ALIGN_CENTER)
                    .append(" 系统消息：").setForegroundColor(sysColor)
                    .append(nickName).setForegroundColor(sysColor)
                    .append(" 已被管理员禁言").setForegroundColor(sysColor)
                    .create();
        } else if (StringUtil.isEquals(item.getChatType(), "visitor_enter")) {
            // Visitor entry: the nickname in the system color and the message in white, with no
            // icon.
            SpanUtils.with(chatText)
                    .append(nickName + " ").setForegroundColor(sysColor)
                    .append((item.getChat())).setForegroundColor(ColorUtils.getColor(R.color.white))
                    .create();
        } else if (StringUtil.isEquals(item.getChatType(), "sendhorn")) {
            // Horn notices are entirely white and have no icon.
            SpanUtils.with(chatText)
                    .append("公告：" + item.getSystem_note()).setForegroundColor(ColorUtils.getColor(R.color.white))
                    .create();
        } else {
            // Any other chat type shows the system icon and then the system note text in the
            // system color.
            Drawable imageDrawable = getContext().getResources().getDrawable(R.drawable.icon_chat_system_note);
            SpanUtils.with(chatText)
                    .appendImage(imageDrawable, SpanUtils.ALIGN_CENTER)
                    .append(" " + item.getSystem_note()).setForegroundColor(sysColor)
                    .create();
        }

    }

    /**
     * The multi-type adapter routes items with view type 5 to this provider.
     */
    @Override
    public int getItemViewType() {
        return 5;
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_chat_district_listview_common;
    }
}
