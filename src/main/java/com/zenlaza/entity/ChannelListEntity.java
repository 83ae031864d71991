package com.zenlaza.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * A titled grid of channels inside a multi-type list (the "mine" follows section); its item type 8
 * makes the follows adapter bind it as a nested channel grid.
 */
public class ChannelListEntity implements MultiItemEntity {
    public static final int ITEM_TYPE = 8;

    private String title;
    private List<ChannelInfoEntity> channels;

    public ChannelListEntity(String title, List<ChannelInfoEntity> channels) {
        this.title = title;
        this.channels = channels;
    }

    public String getTitle() {
        return title;
    }

    public List<ChannelInfoEntity> getChannels() {
        return channels;
    }

    @Override
    public int getItemType() {
        return ITEM_TYPE;
    }
}
