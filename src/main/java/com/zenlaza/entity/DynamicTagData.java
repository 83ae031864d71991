package com.zenlaza.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * One tag under a post: item type 1 is a topic, 2 the match type.
 */
public class DynamicTagData implements MultiItemEntity {
    private int itemType;
    private String text;

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
