/*
 * Holds one red-packet message taken from a danmaku data entity: sender uid, name and avatar link,
 * packet id and title, message type, a cid, and start and end times in milliseconds. fromJson
 * copies each field through the setters. The class is Serializable, so instances can be written
 * with Java serialization.
 */
package com.zenlaza.danmaku.model;

import com.zenlaza.entity.DanmakuDataEntity;

import java.io.Serializable;

public class ZYTVMsgRedPacket implements Serializable {

    /**
     * Starts as an empty string, so getUid stays non-null unless setUid is given null. The other
     * String fields start null.
     */
    private String uid = "";
    /**
     * Both times are plain millisecond counts copied unchanged from the entity. Nothing here
     * checks that start comes before end.
     */
    private long endTimeMillis;//结束时间
    private long startTimeMillis;//开始时间
    private String uname;//名称
    private int redpacketId;//红包id
    private String title;//红包标题
    private String msgtype;//消息类型
    private String figurl;//头像

    private String cid;

    /**
     * Despite its name, this reads no JSON; it copies from an already parsed entity. Any exception
     * from the getters is swallowed and null is returned, so callers must check for null. For
     * example, a null danmakuDataEntity throws a NullPointerException, which produces a null
     * result.
     */
    public static ZYTVMsgRedPacket fromJson(DanmakuDataEntity danmakuDataEntity) {

        ZYTVMsgRedPacket data = new ZYTVMsgRedPacket();
        try {

            data.setCid(danmakuDataEntity.getCid());
            data.setUid(danmakuDataEntity.getUid());
            data.setEndTimeMillis(danmakuDataEntity.getEndTimeMillis());
            data.setStartTimeMillis(danmakuDataEntity.getStartTimeMillis());
            data.setUname(danmakuDataEntity.getUname());
            data.setRedpacketId(danmakuDataEntity.getRedpacketId());
            data.setTitle(danmakuDataEntity.getTitle());
            data.setMsgtype(danmakuDataEntity.getMsgtype());
            data.setFigurl(danmakuDataEntity.getFigurl());

            return data;
        } catch (Exception ignored) {
        }
        return null;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public long getEndTimeMillis() {
        return endTimeMillis;
    }

    public void setEndTimeMillis(long endTimeMillis) {
        this.endTimeMillis = endTimeMillis;
    }

    public long getStartTimeMillis() {
        return startTimeMillis;
    }

    public void setStartTimeMillis(long startTimeMillis) {
        this.startTimeMillis = startTimeMillis;
    }

    public String getUname() {
        return uname;
    }

    public void setUname(String uname) {
        this.uname = uname;
    }

    public int getRedpacketId() {
        return redpacketId;
    }

    public void setRedpacketId(int redpacketId) {
        this.redpacketId = redpacketId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMsgtype() {
        return msgtype;
    }

    public void setMsgtype(String msgtype) {
        this.msgtype = msgtype;
    }

    public String getFigurl() {
        return figurl;
    }

    public void setFigurl(String figurl) {
        this.figurl = figurl;
    }

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }
}
