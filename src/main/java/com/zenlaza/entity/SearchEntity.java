/*
 * Holds one page of search results with anchors and channels as two separate ZYChannel lists and a
 * total count; unlike most replies here it does not extend BaseEntity.
 */
package com.zenlaza.entity;

import java.util.List;

/**
 * Search result: matching anchors and channels with the total count.
 */
public class SearchEntity {
    private int total;
    /**
     * Has a setter but no getter, so the page number can be written but not read back through this
     * class.
     */
    private int page;
    private List<ZYChannel> anchors;
    private List<ZYChannel> channels;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public List<ZYChannel> getAnchors() {
        return anchors;
    }

    public void setAnchors(List<ZYChannel> anchors) {
        this.anchors = anchors;
    }

    public List<ZYChannel> getChannels() {
        return channels;
    }

    public void setChannels(List<ZYChannel> channels) {
        this.channels = channels;
    }
}
