/*
 * Holds the fields of one VIP-opening message as plain private values, each read and written only
 * through its own getter and setter, with no validation, defaults or derived values. Strings stay
 * null, booleans false and viplevel zero until set, and nothing in the class ties one field to
 * another.
 */
package com.zenlaza.entity;

public class DanmuOpenVIPEntity {

    private String msgtype;
    /**
     * uid and cid are kept as strings here, while EyeLogDTO keeps cid as an int, so code comparing
     * the two must convert one side.
     */
    private String uid;
    private String cid;
    private String cname;
    private String uname;
    private String figureurl;
    /**
     * Read through isIsContinue and written through setIsContinue with a parameter named
     * aContinue, so the accessor names carry a doubled "Is" rather than matching the field name.
     */
    private boolean isContinue;
    //等级
    private int viplevel;
    //是否需要公屏播放
    private boolean noticeAllChannel;
    private String animation;
    private String openvipBarrageBackground;

    //背景图
    private String background;
    //VIP 名字
    private String vipName;
    //头像框
    private String avatarFrame;

    public String getMsgtype() {
        return msgtype;
    }

    public void setMsgtype(String msgtype) {
        this.msgtype = msgtype;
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

    public String getCname() {
        return cname;
    }

    public void setCname(String cname) {
        this.cname = cname;
    }

    public String getUname() {
        return uname;
    }

    public void setUname(String uname) {
        this.uname = uname;
    }

    public String getFigureurl() {
        return figureurl;
    }

    public void setFigureurl(String figureurl) {
        this.figureurl = figureurl;
    }

    public boolean isIsContinue() {
        return isContinue;
    }

    public void setIsContinue(boolean aContinue) {
        isContinue = aContinue;
    }

    /**
     * Returns the stored level as is; unlike DynamicInfo.getUserLevel, no lower bound is applied
     * here, so an unset level reads as 0.
     */
    public int getViplevel() {
        return viplevel;
    }

    public void setViplevel(int viplevel) {
        this.viplevel = viplevel;
    }

    public String getAnimation() {
        return animation;
    }

    public void setAnimation(String animation) {
        this.animation = animation;
    }

    public String getBackground() {
        return background;
    }

    public void setBackground(String background) {
        this.background = background;
    }

    public String getOpenvipBarrageBackground() {
        return openvipBarrageBackground;
    }

    public void setOpenvipBarrageBackground(String openvipBarrageBackground) {
        this.openvipBarrageBackground = openvipBarrageBackground;
    }

    public String getVipName() {
        return vipName;
    }

    public void setVipName(String vipName) {
        this.vipName = vipName;
    }

    public String getAvatarFrame() {
        return avatarFrame;
    }

    public void setAvatarFrame(String avatarFrame) {
        this.avatarFrame = avatarFrame;
    }
    /**
     * Defaults to false, so a message whose setter is never called is treated as not needing
     * public-screen playback.
     */
    public boolean isNoticeAllChannel() {
        return noticeAllChannel;
    }

    public void setNoticeAllChannel(boolean noticeAllChannel) {
        this.noticeAllChannel = noticeAllChannel;
    }
}
