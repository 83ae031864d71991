/*
 * Describes one gift animation file to fetch: its id, the platform it is meant for and the address
 * to download from, held in a plain object filled through setters.
 */
package com.zenlaza.gift;

/**
 * One downloadable gift animation file.
 */
public class GiftAnimDownload {
    private String id;
    private String platform;
    private String url;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
