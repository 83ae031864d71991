package com.zenlaza.entity;

/**
 * One play address of a channel with its resolution name.
 */
public class VideoResolutionInfo {
    private String name;
    private String url;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
