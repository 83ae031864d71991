package com.zenlaza.entity;

/**
 * One community banner. type says what redirectUrl holds: "1" a channel id, "2" a web page, "3" a
 * post id.
 */
public class CommunityBanner {
    private String imageUrl;
    private String type;
    private String redirectUrl;

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getRedirectUrl() {
        return redirectUrl;
    }

    public void setRedirectUrl(String redirectUrl) {
        this.redirectUrl = redirectUrl;
    }
}
