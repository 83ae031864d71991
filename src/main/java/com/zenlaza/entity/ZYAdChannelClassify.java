/*
 * Pairs a channel type with an ad image URL, built directly or parsed from a JSONObject by
 * fromJson.
 */
package com.zenlaza.entity;

import org.json.JSONObject;

public class ZYAdChannelClassify {

    private String type = "";
    private String adImageUrl = "";

    public ZYAdChannelClassify() {

    }

    public ZYAdChannelClassify(String type, String adImageUrl) {
        this.type = type;
        this.adImageUrl = adImageUrl;
    }

    /**
     * Reads the "type" and "picture" keys; JSONObject.getString throws when a key is missing, and
     * any exception, including one from a null jb, makes this return null rather than a
     * half-filled object.
     */
    public static ZYAdChannelClassify fromJson(JSONObject jb) {
        ZYAdChannelClassify classify = new ZYAdChannelClassify();
        try {
            classify.setType(jb.getString("type"));
            classify.setAdImageUrl(jb.getString("picture"));
        } catch (Exception e) {
            return null;
        }
        return classify;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getAdImageUrl() {
        return adImageUrl;
    }

    public void setAdImageUrl(String adImageUrl) {
        this.adImageUrl = adImageUrl;
    }
}
