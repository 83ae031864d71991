/*
 * Describes one game entry as a plain bean with no envelope: six fields, each read and written
 * through its own getter and setter.
 */
package com.zenlaza.entity;

/**
 * One game in the game list; mobileHalfScreen opens it in a half-screen window.
 */
public class GameEntity {
    private String name;
    private String desc;
    private String pic;
    /**
     * Raw link string; no format is checked here.
     */
    private String gameLink;
    private String from;
    /**
     * Defaults to false when unset, so half-screen opening is opt-in.
     */
    private boolean mobileHalfScreen;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getGameLink() {
        return gameLink;
    }

    public void setGameLink(String gameLink) {
        this.gameLink = gameLink;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public boolean isMobileHalfScreen() {
        return mobileHalfScreen;
    }

    public void setMobileHalfScreen(boolean mobileHalfScreen) {
        this.mobileHalfScreen = mobileHalfScreen;
    }
}
