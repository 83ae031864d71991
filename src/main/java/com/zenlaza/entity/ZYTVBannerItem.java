/*
 * Plain holder for one home banner read from the server: its id, name, picture address, target
 * address, kind of target and an event string, each null until set.
 */
package com.zenlaza.entity;

/**
 * A home banner: type says what a tap opens (mpage, play, csl, ...), redirectUrl where.
 */
public class ZYTVBannerItem {
    private String _id;
    private String bannerName;
    private String imageUrl;
    private String redirectUrl;
    /**
     * Kept as a free string, not an enum, so an unknown kind from the server is still stored and
     * the caller decides how to handle it.
     */
    private String type;
    private String event;

    public String get_id() {
        return _id;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    public String getBannerName() {
        return bannerName;
    }

    public void setBannerName(String bannerName) {
        this.bannerName = bannerName;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getRedirectUrl() {
        return redirectUrl;
    }

    public void setRedirectUrl(String redirectUrl) {
        this.redirectUrl = redirectUrl;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getEvent() {
        return event;
    }

    public void setEvent(String event) {
        this.event = event;
    }
}
