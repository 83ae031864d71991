package com.zenlaza.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;

/**
 * Section title row of a multi-type list. Without setItemType it is a plain title row (type 99);
 * lists give it other types for titles with their own actions, and may attach the title's data
 * (e.g. the anchor ranking it opens) or a key (e.g. the category tab it switches to).
 */
public class TitleEntity implements MultiItemEntity {
    public static final int ITEM_TYPE_TITLE = 99;

    private String title;
    private String rightText;
    private String key;
    private int itemType = ITEM_TYPE_TITLE;
    private ArrayList<ZYAnchorEntity> titleData;

    public TitleEntity(String title) {
        this.title = title;
    }

    public TitleEntity(String title, int itemType, String rightText) {
        this.title = title;
        this.itemType = itemType;
        this.rightText = rightText;
    }

    public String getTitle() {
        return title;
    }

    public String getRightText() {
        return rightText;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public ArrayList<ZYAnchorEntity> getTitleData() {
        return titleData;
    }

    public void setTitleData(ArrayList<ZYAnchorEntity> titleData) {
        this.titleData = titleData;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
