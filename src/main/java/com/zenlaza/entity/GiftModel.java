package com.zenlaza.entity;

/**
 * One gift shown in the left-hand gift bar of a live room. Gifts with the same gift and sender
 * arriving within a few seconds of each other are merged by adding up giftCuont; time is when the
 * gift arrived (ms).
 */
public class GiftModel {
    private String giftId;
    private String giftName;
    private int giftCuont;
    private String giftPic;
    private String sendUserId;
    private String sendUserName;
    private String sendUserPic;
    private String giftUrl;
    private int vipLevel;
    private int firstRechargeFrame;
    private long time;

    /**
     * Builds a gift stamped with the current time.
     */
    public static GiftModel create(String giftId, String giftName, int giftCuont, String giftPic,
                                   String sendUserId, String sendUserName, String sendUserPic,
                                   String giftUrl, int vipLevel, int firstRechargeFrame) {
        GiftModel model = new GiftModel();
        model.giftId = giftId;
        model.giftName = giftName;
        model.giftCuont = giftCuont;
        model.giftPic = giftPic;
        model.sendUserId = sendUserId;
        model.sendUserName = sendUserName;
        model.sendUserPic = sendUserPic;
        model.giftUrl = giftUrl;
        model.vipLevel = vipLevel;
        model.firstRechargeFrame = firstRechargeFrame;
        model.time = System.currentTimeMillis();
        return model;
    }

    public String getGiftId() {
        return giftId;
    }

    public String getGiftName() {
        return giftName;
    }

    public int getGiftCuont() {
        return giftCuont;
    }

    public void setGiftCuont(int giftCuont) {
        this.giftCuont = giftCuont;
    }

    public String getGiftPic() {
        return giftPic;
    }

    public String getSendUserId() {
        return sendUserId;
    }

    public String getSendUserName() {
        return sendUserName;
    }

    public String getSendUserPic() {
        return sendUserPic;
    }

    public String getGiftUrl() {
        return giftUrl;
    }

    public int getVipLevel() {
        return vipLevel;
    }

    public int getFirstRechargeFrame() {
        return firstRechargeFrame;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
