package com.zenlaza.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * A titled block of a multi-type home or follows list that holds a whole list of items (channels
 * or anchors) shown as one nested grid or strip. T is the list type, so raw uses still read a List.
 */
public class RecommendListEntity<T extends List> implements MultiItemEntity {
    private String title;
    private T dataList;
    private int itemType;

    public RecommendListEntity(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public T getDataList() {
        return dataList;
    }

    public void setDataList(T dataList) {
        this.dataList = dataList;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
