/*
 * One row of a multi-type list: a title alone, a title with an icon resource and key, or a title
 * with a list of ZYChannel items, depending on the constructor used. Fields a constructor does not
 * set keep their defaults, null or 0.
 */
package com.zenlaza.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

public class RecommendEntity implements Serializable, MultiItemEntity {

    /**
     * Starts at 2 for every instance, whichever constructor built it, until setItemType changes
     * it.
     */
    private int itemType = 2;

    public RecommendEntity(String title) {
        this.title = title;
    }

    public RecommendEntity(String title, int icon_rs, String key) {
        this.title = title;
        this.icon_rs = icon_rs;
        this.key = key;
    }

    public RecommendEntity(String title, List<ZYChannel> channels) {
        this.title = title;
        this.channels = channels;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public int getIcon_rs() {
        return icon_rs;
    }

    public void setIcon_rs(int icon_rs) {
        this.icon_rs = icon_rs;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }



    @Override
    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    private String title;

    private int icon_rs;
    private String key;

    private List<ZYChannel> channels;

    public List<ZYChannel> getChannels() {
        return channels;
    }

    public void setChannels(List<ZYChannel> channels) {
        this.channels = channels;
    }
}
