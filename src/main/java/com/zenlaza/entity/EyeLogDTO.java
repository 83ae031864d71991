/*
 * Holds one viewing-log entry and reports item type 1 to a multi-type list. Most fields are plain
 * values; getCoverUrl is the only derived read, and it falls back to coverImg when no coverUrl is
 * set.
 */
package com.zenlaza.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class EyeLogDTO implements MultiItemEntity {

    private String coverImg;
    private int cid;
    private String name;
    private String cname;
    private String coverUrl;
    /**
     * Typed as Object, so whatever value was assigned comes back unconverted and callers must
     * check its type before using it.
     */
    private Object figureurl;
    private String category;
    private boolean isLive;
    /**
     * A String lookDate and an int date are stored independently; nothing here keeps them in sync.
     */
    private String lookDate;
    private int date;
    private String popularity;

    public String getCoverImg() {
        return coverImg;
    }

    public void setCoverImg(String coverImg) {
        this.coverImg = coverImg;
    }

    public int getCid() {
        return cid;
    }

    public void setCid(int cid) {
        this.cid = cid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCname() {
        return cname;
    }

    public void setCname(String cname) {
        this.cname = cname;
    }

    /**
     * Prefers coverUrl and falls back to coverImg only when coverUrl is null: with coverUrl null
     * and coverImg set, coverImg is returned. If both are null, null is returned.
     */
    public String getCoverUrl() {
        return coverUrl == null ? coverImg : coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public Object getFigureurl() {
        return figureurl;
    }

    public void setFigureurl(Object figureurl) {
        this.figureurl = figureurl;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    /**
     * The getter is named isIsLive while the setter is setIsLive, so the two names do not mirror
     * each other.
     */
    public boolean isIsLive() {
        return isLive;
    }

    public void setIsLive(boolean isLive) {
        this.isLive = isLive;
    }

    public String getLookDate() {
        return lookDate;
    }

    public void setLookDate(String lookDate) {
        this.lookDate = lookDate;
    }

    public int getDate() {
        return date;
    }

    public void setDate(int date) {
        this.date = date;
    }

    public String getPopularity() {
        return popularity;
    }

    public void setPopularity(String popularity) {
        this.popularity = popularity;

    }

    /**
     * Always 1, which differs from the 2 returned by EyeLogEntity.DataDTO, so a multi-type adapter
     * holding both kinds can tell single entries from date groups.
     */
    @Override
    public int getItemType() {
        return 1;
    }
}
