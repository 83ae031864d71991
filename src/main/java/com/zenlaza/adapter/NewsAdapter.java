/*
 * A multi-type message list: news rows show an icon, title, time, optional preview text and an
 * unread count badge, while space rows are only a spacer layout. The constructor maps each item
 * type to its layout, and convert() sends news rows to handlerNews().
 */
package com.zenlaza.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zenlaza.R;
import com.zenlaza.entity.MessageStatistics;
import com.zenlaza.utils.ImageLoaderUtil;

public class NewsAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    public static final int ITEM_NEWS = 1;
    public static final int ITEM_SPACE = 2;

    public NewsAdapter() {
        addItemType(ITEM_NEWS, R.layout.item_news);
        addItemType(ITEM_SPACE, R.layout.item_news_space);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, MultiItemEntity item) {
        // ITEM_SPACE rows get no binding; their layout is used as inflated.
        switch (item.getItemType()) {
            case ITEM_NEWS:
                handlerNews(helper, item);
                break;
        }
    }

    private void handlerNews(@NonNull BaseViewHolder helper, MultiItemEntity item) {
        // Any item whose type is ITEM_NEWS must be a MessageStatistics, otherwise this cast throws
        // ClassCastException.
        MessageStatistics messageStatistics = (MessageStatistics) item;
        ImageView ivMessageCover = helper.getView(R.id.iv_message_cover);
        TextView tvMessageNum = helper.getView(R.id.tv_message_num);
        TextView tvTitle = helper.getView(R.id.tv_title);
        TextView tvTime = helper.getView(R.id.tv_time);
        TextView tvContent = helper.getView(R.id.tv_content);

        // Shows the default image while the icon loads, or if the icon can't be loaded.
        ImageLoaderUtil.loadCacheImg(ivMessageCover, messageStatistics.getIcon(), R.drawable.default_bg_zhangyu);
        if (!TextUtils.isEmpty(messageStatistics.getName())) {
            tvTitle.setText(messageStatistics.getName());
        }
        if (!TextUtils.isEmpty(messageStatistics.getDateValue())) {
            tvTime.setText(messageStatistics.getDateValue());
        }
        if (!TextUtils.isEmpty(messageStatistics.getContent())) {
            tvContent.setText(messageStatistics.getContent());
            tvContent.setVisibility(View.VISIBLE);
        } else {
            tvContent.setVisibility(View.GONE);
        }
        // The badge shows only for counts of 1 or more. A count of 3 shows "3", and 0 or a
        // negative count hides it.
        if (messageStatistics.getNum() >= 1) {
            tvMessageNum.setText(String.valueOf(messageStatistics.getNum()));
            tvMessageNum.setVisibility(View.VISIBLE);
        } else {
            tvMessageNum.setVisibility(View.GONE);
        }

    }
}
