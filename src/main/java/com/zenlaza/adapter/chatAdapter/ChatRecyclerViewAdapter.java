/*
 * Shows a list of ChatContent messages through three item providers. Each row's provider is chosen
 * from the message's chat type string. The owner supplies a user-name click callback, which is
 * passed on to the common-message provider, and can also listen for rows attaching to the window.
 */
package com.zenlaza.adapter.chatAdapter;

import com.chad.library.adapter.base.BaseProviderMultiAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zenlaza.player.live.ChatContent;
import com.zenlaza.utils.StringUtil;

import java.util.List;

public class ChatRecyclerViewAdapter extends BaseProviderMultiAdapter<ChatContent> {

    /**
     * These are the keys that getItemType returns, and each provider is looked up by one of them,
     * so every registered provider must report the matching item type.
     */
    public final static int VIEW_TYPE_GIFT = 1;
    public final static int VIEW_TYPE_SYSTEM_NOTE = 5;
    public final static int VIEW_TYPE_COMMON = 8;

    private ChatListAdapterInterface mInterface;

    //适配器
    public ChatRecyclerViewAdapter(boolean ischeckout, List<ChatContent> chatContentList) {
        super(chatContentList);
        addItemProvider(new CommonItemProvider());
        addItemProvider(new GiftItemProvider());
        addItemProvider(new SystemNoteItemProvider());
    }

    public void setInterface(ChatListAdapterInterface mInterface) {
        this.mInterface = mInterface;
        // The cast expects the provider registered under VIEW_TYPE_COMMON to be a
        // CommonItemProvider; any other provider there would throw ClassCastException.
        CommonItemProvider chatProvider = (CommonItemProvider) getItemProvider(VIEW_TYPE_COMMON);
        chatProvider.setInterface(mInterface);
    }

    @Override
    protected int getItemType(List<? extends ChatContent> data, int position) {
        // For example, "lucky_money" maps to 1 and "sendhorn" maps to 5, and any chat type not
        // listed here falls through to 8.
        if (StringUtil.isEquals(data.get(position).getChatType(), "gift") || StringUtil.isEquals(data.get(position).getChatType(), "lucky_money")) {
            return VIEW_TYPE_GIFT;
        } else if (StringUtil.isEquals(data.get(position).getChatType(), "system_note") ||
                StringUtil.isEquals(data.get(position).getChatType(), "bancomment") ||
                StringUtil.isEquals(data.get(position).getChatType(), "visitor_enter") ||
                StringUtil.isEquals(data.get(position).getChatType(), "sendhorn")) {
            return VIEW_TYPE_SYSTEM_NOTE;
        }
        return VIEW_TYPE_COMMON;
    }

    public interface ChatListAdapterInterface {
        void OnUserNameClick(String uid, ChatContent chatContent);
    }

    @Override
    public void onViewAttachedToWindow(BaseViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        if (onItemViewAttachedListener != null) {
            // The position is read when the view attaches, and it can be RecyclerView.NO_POSITION
            // (-1) if the holder is no longer bound to an item.
            onItemViewAttachedListener.onItemViewAttached(holder.getBindingAdapterPosition());
        }
    }

    private OnItemViewAttachedListener onItemViewAttachedListener;

    public void setOnItemViewAttachedListener(OnItemViewAttachedListener onItemViewAttachedListener) {
        this.onItemViewAttachedListener = onItemViewAttachedListener;
    }

    public interface OnItemViewAttachedListener {
        void onItemViewAttached(int position);
    }
}
