/*
 * Parses one gift-rank type from JSON, where "gid" is the only mandatory key. formJson returns
 * null if the JSON is null or "gid" cannot be read. Every other field falls back to "" when
 * absent.
 */
package com.zenlaza.entity;

import org.json.JSONException;
import org.json.JSONObject;

public class GiftRankType {

    private String gid;
    private String appTitle;
    private String appTitleShort;
    private String displayNum;
    private String anchorTitle;
    private String fanstitle;
    private String orderType;

    /**
     * Unlike the optional fields, a missing or null "gid" makes getString throw JSONException. The
     * exception's stack trace is printed and null is returned, so callers must null-check the
     * result.
     */
    public static GiftRankType formJson(JSONObject json) {

        if (json == null) {
            return null;
        }

        // 构造对象
        GiftRankType type = new GiftRankType();

        try {
            // getString coerces non-string values, e.g. a numeric gid of 5 is stored as "5".
            type.setGid(json.getString("gid"));
        } catch (JSONException j) {
            j.printStackTrace();
            return null;
        }
        
        type.setAppTitle(json.optString("appTitle"));
        type.setAppTitleShort(json.optString("appTitleShort"));
        type.setDisplayNum(json.optString("displayNum"));
        type.setAnchorTitle(json.optString("anchorTitle"));
        // The key is the lowercase "fanstitle", which differs from the "fansTitle" key read by
        // GiftRank.fromJson.
        type.setFanstitle(json.optString("fanstitle"));
        type.setOrderType(json.optString("orderType"));

        return type;
    }

    public String getGid() {
        return gid;
    }

    public void setGid(String gid) {
        this.gid = gid;
    }

    public String getAppTitle() {
        return appTitle;
    }

    public void setAppTitle(String appTitle) {
        this.appTitle = appTitle;
    }

    public String getAppTitleShort() {
        return appTitleShort;
    }

    public void setAppTitleShort(String appTitleShort) {
        this.appTitleShort = appTitleShort;
    }

    public String getDisplayNum() {
        return displayNum;
    }

    public void setDisplayNum(String displayNum) {
        this.displayNum = displayNum;
    }

    public String getAnchorTitle() {
        return anchorTitle;
    }

    public void setAnchorTitle(String anchorTitle) {
        this.anchorTitle = anchorTitle;
    }

    public String getFanstitle() {
        return fanstitle;
    }

    public void setFanstitle(String fanstitle) {
        this.fanstitle = fanstitle;
    }

    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

}
