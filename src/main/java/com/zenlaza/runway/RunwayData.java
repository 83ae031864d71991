/*
 * Holds one runway item built from a danmaku entity, carrying its ids, runway style id, weight and
 * config type, text, and display fields. fromJson copies the entity's values in, and getWeight
 * exposes runwayWeight to code working with the abstractRunwayData type.
 */
package com.zenlaza.runway;

import com.zenlaza.entity.DanmakuDataEntity;

import java.io.Serializable;

public class RunwayData extends abstractRunwayData  implements Serializable {
    /**
     * Part of the serialized form, so changing it makes earlier serialized instances fail to
     * deserialize.
     */
    private static final long serialVersionUID=2L;

    /**
     * These fields start as empty strings, while screenMode, figureurl, gameFrom and gameLink
     * start as null until set.
     */
    private String uid="";
    private String giftId="";
    private String runwayId="";
    private int runwayWeight=0;
    private String screenMode;
    private String figureurl;
    private String runwayConfigType="";
    private String text="";
    /**
     * Not filled by fromJson; only setHalfScreen changes it.
     */
    private boolean isHalfScreen;
    private String cid="";//房间id

    private String gameFrom;

    private String gameLink;

    private int displayLevel=0;
    /**
     * Expects a non-null entity and overwrites every field except isHalfScreen, which stays false.
     * Whatever the entity returns, null included, replaces the empty-string defaults, and the
     * entity's from value lands in gameFrom.
     */
    public static RunwayData fromJson(DanmakuDataEntity danmakuObject){
        RunwayData data=new RunwayData();
        data.setUid(danmakuObject.getUid());
        data.setGiftId(danmakuObject.getGiftId());
        data.setCid(danmakuObject.getCid());
        data.setScreenMode(danmakuObject.getScreenMode());
        data.setFigureurl(danmakuObject.getFigureurl());
        data.setGameLink(danmakuObject.getGameLink());
        data.setDisplayLevel(danmakuObject.getDisplayLevel());
        data.setGameFrom(danmakuObject.getFrom());

        data.setRunwayConfigType(danmakuObject.getRunwayConfigType());
        data.setRunwayId(danmakuObject.getRunwayId());
        data.setRunwayWeight(danmakuObject.getRunwayWeight());

        data.setText(danmakuObject.getText());
        return data;
    }

    public String getGameFrom() {
        return gameFrom;
    }

    public void setGameFrom(String gameFrom) {
        this.gameFrom = gameFrom;
    }


    public boolean isHalfScreen() {
        return isHalfScreen;
    }

    public void setHalfScreen(boolean halfScreen) {
        isHalfScreen = halfScreen;
    }

    public String getGameLink() {
        return gameLink;
    }

    public void setGameLink(String gameLink) {
        this.gameLink = gameLink;
    }



    public int getDisplayLevel() {
        return displayLevel;
    }

    public void setDisplayLevel(int displayLevel) {
        this.displayLevel = displayLevel;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public String getGiftId() {
        return giftId;
    }

    public void setGiftId(String giftId) {
        this.giftId = giftId;
    }

    public String getRunwayId() {
        return runwayId;
    }

    public void setRunwayId(String runwayId) {
        this.runwayId = runwayId;
    }

    public int getRunwayWeight() {
        return runwayWeight;
    }

    public void setRunwayWeight(int runwayWeight) {
        this.runwayWeight = runwayWeight;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    /**
     * Implements the abstract weight with runwayWeight, which is 0 unless set.
     */
    @Override
    public int getWeight() {
        return runwayWeight;
    }


    /**
     * No source object is attached, so this always returns null.
     */
    @Override
    public Object getScource() {
        return null;
    }

    public void setRunwayConfigType(String runwayConfigType) {
        this.runwayConfigType = runwayConfigType;
    }

    public String getRunwayConfigType() {
        return runwayConfigType;
    }

    public String getScreenMode() {
        return screenMode;
    }

    public void setScreenMode(String screenMode) {
        this.screenMode = screenMode;
    }

    public String getFigureurl() {
        return figureurl;
    }

    public void setFigureurl(String figureurl) {
        this.figureurl = figureurl;
    }
}
