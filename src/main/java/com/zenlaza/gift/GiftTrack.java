/*
 * Parses one JSON runway message into a serializable GiftTrack value object that the rest of the
 * app reads through plain getters and setters. fromJson fills fields in three stages: display
 * fields keyed on "type", then runway-specific fields keyed on "runwayType", then common timing,
 * scope and target-room fields. Several fields are reused across runway kinds, so their meaning
 * depends on runwayType; for example, rate holds a level for egg competition messages. A
 * JSONException, such as a required key being absent, makes fromJson return null instead of a
 * partial object.
 */
package com.zenlaza.gift;

import com.zenlaza.utils.StringUtil;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 礼物轨道
 */
public class GiftTrack implements Serializable{
    /**
     * Fields given "" or 0 here keep those values when fromJson never sets them, while the object
     * fields from avatar downward start as null.
     */
    private String track_type="";
    private String start_time="";
    /**
     * Whole seconds derived in fromJson from lastTime minus currentTime.
     */
    private int last_time=0;
    private String content="";
    private String styleContent="";
    private String to_cid="";
    /**
     * This default matches the fallback fromJson passes to optString, so a message without
     * screenMode and a freshly built object agree.
     */
    private String targetRoomScreenMode = "land";
    private String img_head="";
    private int head_img_num = 0;
    private String user_name="";
    private String receive_name="";

    private boolean is_global;
    /**
     * 头像
     */
    private String avatar;

    private int rate;

    /**
     * 赠送者uid
     */
    private String uid;

    /**
     * 赠送者昵称
     */
    private String uname;

    /**
     * 接收者uid
     */
    private String receiveUid;

    /**
     * 接收者昵称
     */
    private String receiveName;

    /**
     * 礼物id
     */
    private String giftId;

    /**
     * 礼物名称
     */
    private String giftName;

    /**
     * 通道类型
     */
    private String runwayType;

    /**
     * 礼物url
     */
    private String giftPicture;

    /**
     * 礼物数量
     */
    private Long giftNumber;

    private String rewardName;

    /**
     * Returns null rather than throwing when the message is malformed, so callers must check.
     * Every key read with getString, getInt, getLong or getBoolean instead of an opt method is
     * required for its branch, because a missing key throws JSONException.
     */
    public static GiftTrack fromJson(JSONObject jsonObject){
        GiftTrack giftTrack = new GiftTrack();
        try {
            String trackType = jsonObject.getString("type");
            giftTrack.setTrack_type(trackType);
            // This branch is independent of the runwayType branches below, and both may run for
            // one message; an egg competition branch runs later and overwrites any img_head set
            // here.
            if (StringUtil.isEquals("sendgift",trackType)){
                giftTrack.setImg_head(jsonObject.getString("giftPicture"));
                giftTrack.setHead_img_num(jsonObject.getInt("giftNumber"));
                giftTrack.setUser_name(jsonObject.getString("uname"));
                giftTrack.setReceive_name(jsonObject.getString("receiveName"));
            } else{
                // content and styleContent are taken only as a pair; if either key is absent, both
                // keep their "" defaults and no exception is raised.
                if(jsonObject.has("content") && jsonObject.has("styleContent")) {
                    giftTrack.setContent(jsonObject.getString("content"));
                    giftTrack.setStyleContent(jsonObject.getString("styleContent"));
                }
            }
            // runwayType is required for every message, including sendgift ones; without it
            // fromJson returns null.
            String runwayType = jsonObject.getString("runwayType");
            giftTrack.setRunwayType(runwayType);
            if (StringUtil.isEquals("sendGift", runwayType)) {
                giftTrack.setUid(jsonObject.getString("uid"));
                giftTrack.setUname(jsonObject.getString("uname"));
                giftTrack.setReceiveName(jsonObject.getString("receiveName"));
                giftTrack.setGiftId(jsonObject.getString("giftId"));
                giftTrack.setGiftName(jsonObject.getString("giftName"));
                giftTrack.setGiftPicture(jsonObject.getString("giftPicture"));
                giftTrack.setGiftNumber(jsonObject.getLong("giftNumber"));
            } else if (StringUtil.isEquals("lottery", runwayType)){
                giftTrack.setAvatar(jsonObject.getString("avatar"));
                giftTrack.setUid(jsonObject.getString("uid"));
                giftTrack.setUname(jsonObject.getString("uname"));
                giftTrack.setRewardName(jsonObject.getString("rewardName"));
            } else if (StringUtil.isEquals("luckyGift", runwayType)){
                giftTrack.setAvatar(jsonObject.getString("avatar"));
                giftTrack.setUid(jsonObject.getString("uid"));
                giftTrack.setUname(jsonObject.getString("uname"));
                giftTrack.setReceiveUid(jsonObject.getString("receiveUid"));
                giftTrack.setReceiveName(jsonObject.getString("receiveName"));
                giftTrack.setGiftName(jsonObject.getString("giftName"));
                giftTrack.setRate(jsonObject.getInt("rate"));
            } else if (StringUtil.isEquals("eggCompetitionWin", runwayType)){
                giftTrack.setUname(jsonObject.getString("uname1"));
                giftTrack.setImg_head(jsonObject.getString("image1"));
                giftTrack.setReceiveName(jsonObject.getString("uname2"));
                giftTrack.setGiftNumber(jsonObject.getLong("money"));
            } else if (StringUtil.isEquals("eggCompetitionHighLevel", runwayType)){
                giftTrack.setRate(jsonObject.getInt("level"));
                giftTrack.setUname(jsonObject.getString("uname1"));
                giftTrack.setImg_head(jsonObject.getString("image1"));
            }
            // Every runway kind reaches this point, including unrecognised ones that set no
            // runway-specific fields.
            giftTrack.setIs_global(jsonObject.getBoolean("isGlobal"));
            Date date=new Date(jsonObject.getLong("currentTime"));
            // currentTime is read as epoch milliseconds and shown as hours and minutes in the
            // device's default time zone.
            SimpleDateFormat sdf=new SimpleDateFormat("HH:mm");
            giftTrack.setStart_time(sdf.format(date));
            // Example: a currentTime of 10000 and a lastTime of 15999 give 5999 / 1000 = 5
            // seconds, because long division truncates; a lastTime earlier than currentTime gives
            // a negative value.
            giftTrack.setLast_time((int) ((jsonObject.getLong("lastTime")-jsonObject.getLong("currentTime"))/1000));
            // cid and screenMode are optional; when the keys are absent, the fields get "" and
            // "land".
            giftTrack.setTo_cid(jsonObject.optString("cid", ""));
            giftTrack.setTargetRoomScreenMode(jsonObject.optString("screenMode", "land"));
            return giftTrack;
        } catch (JSONException e) {
            return null;
        }
    }

    /**
     * Holds giftPicture for sendgift tracks or image1 for egg competition runways, and the runway
     * value wins when both apply.
     */
    public String getImg_head() {
        return img_head;
    }

    public void setImg_head(String img_head) {
        this.img_head = img_head;
    }

    public String getTrack_type() {
        return track_type;
    }

    public void setTrack_type(String track_type) {
        this.track_type = track_type;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    /**
     * Seconds between currentTime and lastTime, truncated toward zero.
     */
    public int getLast_time() {
        return last_time;
    }

    public void setLast_time(int last_time) {
        this.last_time = last_time;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public boolean is_global() {
        return is_global;
    }

    public void setIs_global(boolean is_global) {
        this.is_global = is_global;
    }

    public String getTo_cid() {
        return to_cid;
    }

    public void setTo_cid(String to_cid) {
        this.to_cid = to_cid;
    }

    public int getHead_img_num() {
        return head_img_num;
    }

    public void setHead_img_num(int head_img_num) {
        this.head_img_num = head_img_num;
    }

    public String getStyleContent() {
        return styleContent;
    }

    public void setStyleContent(String styleContent) {
        this.styleContent = styleContent;
    }

    public String getReceive_name() {
        return receive_name;
    }

    public void setReceive_name(String receive_name) {
        this.receive_name = receive_name;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getTargetRoomScreenMode() {
        return targetRoomScreenMode;
    }

    public void setTargetRoomScreenMode(String targetRoomScreenMode) {
        this.targetRoomScreenMode = targetRoomScreenMode;
    }

    /**
     * Holds the lucky gift rate or, for eggCompetitionHighLevel, the level; it is 0 when neither
     * runway set it.
     */
    public int getRate() {
        return rate;
    }

    public void setRate(int rate) {
        this.rate = rate;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getUname() {
        return uname;
    }

    public void setUname(String uname) {
        this.uname = uname;
    }

    public String getReceiveUid() {
        return receiveUid;
    }

    public void setReceiveUid(String receiveUid) {
        this.receiveUid = receiveUid;
    }

    public String getReceiveName() {
        return receiveName;
    }

    public void setReceiveName(String receiveName) {
        this.receiveName = receiveName;
    }

    public String getGiftId() {
        return giftId;
    }

    public void setGiftId(String giftId) {
        this.giftId = giftId;
    }

    public String getGiftName() {
        return giftName;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    public String getRunwayType() {
        return runwayType;
    }

    public void setRunwayType(String runwayType) {
        this.runwayType = runwayType;
    }

    public String getGiftPicture() {
        return giftPicture;
    }

    public void setGiftPicture(String giftPicture) {
        this.giftPicture = giftPicture;
    }

    /**
     * Null unless the runway was sendGift or eggCompetitionWin, so unboxing it without a null
     * check can throw NullPointerException.
     */
    public Long getGiftNumber() {
        return giftNumber;
    }

    public void setGiftNumber(Long giftNumber) {
        this.giftNumber = giftNumber;
    }

    public String getRewardName() {
        return rewardName;
    }

    public void setRewardName(String rewardName) {
        this.rewardName = rewardName;
    }
}
