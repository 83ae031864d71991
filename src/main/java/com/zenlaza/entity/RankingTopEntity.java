/*
 * Groups three ZYAnchorEntity values, filled as first, second and third by the constructor, into
 * one row of a multi-type list; the constructor stores each argument as given, null included.
 */
package com.zenlaza.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

public class RankingTopEntity implements Serializable,MultiItemEntity {

    /**
     * Every instance reports 4 from getItemType until setItemType replaces it, since the
     * constructor does not touch this field.
     */
    private int itemType = 4;
    public RankingTopEntity(ZYAnchorEntity firstChannel, ZYAnchorEntity secondChannel, ZYAnchorEntity thirdChannel) {
        this.firstChannel = firstChannel;
        this.secondChannel = secondChannel;
        this.thirdChannel = thirdChannel;
    }

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public ZYAnchorEntity getThirdChannel() {
        return thirdChannel;
    }

    public void setThirdChannel(ZYAnchorEntity thirdChannel) {
        this.thirdChannel = thirdChannel;
    }

    public ZYAnchorEntity getSecondChannel() {
        return secondChannel;
    }

    public void setSecondChannel(ZYAnchorEntity secondChannel) {
        this.secondChannel = secondChannel;
    }

    public ZYAnchorEntity getFirstChannel() {
        return firstChannel;
    }

    public void setFirstChannel(ZYAnchorEntity firstChannel) {
        this.firstChannel = firstChannel;
    }

    private ZYAnchorEntity firstChannel;//第一个channel
    private ZYAnchorEntity secondChannel;//第二个channel
    private ZYAnchorEntity thirdChannel;//第三个channel

}
