/*
 * Shows a post's tags as two kinds of chips. Each DynamicTagData's item type picks the layout,
 * either a topic or a match-type label, and convert writes its text into that layout's text view.
 */
package com.zenlaza.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zenlaza.R;
import com.zenlaza.entity.DynamicTagData;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;

public class DynamicTopicAdapter extends BaseMultiItemQuickAdapter<DynamicTagData, BaseViewHolder> {
    public static final int TOPIC_ITEM=1; //话题
    public static final int MATCH_TYPE_ITEM=2;  //赛事标签

    public DynamicTopicAdapter( java.util.List<DynamicTagData> list) {
        super(list);
        addItemType(TOPIC_ITEM, R.layout.item_dynamic_topic);
        addItemType(MATCH_TYPE_ITEM, R.layout.item_dynamic_match_type);
    }

    @Override
    protected void convert(@NonNull @NotNull BaseViewHolder helper, DynamicTagData item) {
        // Any type other than TOPIC_ITEM is written into the match-type layout's view.
        if(item.getItemType()==TOPIC_ITEM){
            helper.setText(R.id.tv_tag,item.getText());
        }else {
            helper.setText(R.id.tv_matchType,item.getText());
        }
    }
}
