/*
 * Holds the fields of one share-click tracking record as ten String properties, each exposed
 * through a plain getter and setter with no validation or conversion. Nothing here fills in
 * defaults, so every field stays null until a caller sets it, and a consumer must expect null for
 * any field it did not set. The class implements Serializable so a populated record can be passed
 * or stored as a whole.
 */
package com.zenlaza.report.entity;

import java.io.Serializable;

/**
 * 分享埋点实体类
 */
public class ZhuaFanReportShareClickEntity implements Serializable {
    /**
     * The class never reads or combines these values; what each one means and how it is formatted
     * is decided by the code that sets them.
     */
    private String moyuntype;
    private String target;
    private String bannerId;
    private String loginChannel;
    private String bannerIndex;
    /**
     * The underscores in user_putForward and font_color also appear in their accessor names, so
     * any tool that derives property names from getters and setters sees them with the underscore.
     */
    private String user_putForward;
    private String userlevel;
    private String viplevel;
    private String font_color;
    private String gameId;

    public String getMoyuntype() {
        return moyuntype;
    }

    public void setMoyuntype(String moyuntype) {
        this.moyuntype = moyuntype;
    }

    public String getTarget() {
        return target;
    }

    public void setTarget(String target) {
        this.target = target;
    }

    public String getLoginChannel() {
        return loginChannel;
    }

    public void setLoginChannel(String loginChannel) {
        this.loginChannel = loginChannel;
    }

    public String getBannerIndex() {
        return bannerIndex;
    }

    public void setBannerIndex(String bannerIndex) {
        this.bannerIndex = bannerIndex;
    }

    public String getBannerId() {
        return bannerId;
    }

    public void setBannerId(String bannerId) {
        this.bannerId = bannerId;
    }

    public String getUser_putForward() {
        return user_putForward;
    }

    public void setUser_putForward(String user_putForward) {
        this.user_putForward = user_putForward;
    }

    public String getUserlevel() {
        return userlevel;
    }

    public void setUserlevel(String userlevel) {
        this.userlevel = userlevel;
    }

    public String getViplevel() {
        return viplevel;
    }

    public void setViplevel(String viplevel) {
        this.viplevel = viplevel;
    }

    public String getFont_color() {
        return font_color;
    }

    public void setFont_color(String font_color) {
        this.font_color = font_color;
    }

    public String getGameId() {
        return gameId;
    }

    public void setGameId(String gameId) {
        this.gameId = gameId;
    }
}
