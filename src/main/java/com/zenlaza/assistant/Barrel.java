/*
 * Holds one barrel status record parsed from a JSON reply and carries it between Android
 * components as a Parcelable. fromJson fills it from the server keys. writeToParcel,
 * readFromParcel and the Parcel constructor all use one fixed field order, so any new field must
 * be added at the same position in all three. CREATOR rebuilds instances through the Parcel
 * constructor.
 */
package com.zenlaza.assistant;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 聚义厅实体类
 */

public class Barrel implements Parcelable {
    /**
     * Filled from the _id key.
     */
    private String id;
    private String uid;
    private String uname;
    private String date;            //日期
    private long ctime;           //开始时间
    private long etime;     //结束时间
    private long expireTime;        //到期时间
    /**
     * Filled from the lowercase servertime key.
     */
    private long serverTime;

    private String caskId;
    private String caskName;        //聚义厅等级
    private int totalNumber;        //总
    private int currentNumber;      //当前点亮数量
    private int caskLevel;          //Lv 等级
    private String status;          //Open 状态


    /**
     * Returns null only for a null input. Keys are read in order, and the first one that is
     * missing or of the wrong type stops the rest, so a partly filled Barrel is returned instead
     * of null. For example, a reply without etime keeps id through ctime and leaves etime onward
     * at their defaults, null for strings and 0 for numbers.
     */
    public static Barrel fromJson(JSONObject json) {
        if (json == null) {
            return null;
        }

        Barrel barrel = null;
        try {
            barrel = new Barrel();
            barrel.setId(json.getString("_id"));
            barrel.setUid(json.getString("uid"));
            barrel.setUname(json.getString("uname"));
            barrel.setDate(json.getString("date"));
            barrel.setCtime(json.getLong("ctime"));
            barrel.setEtime(json.getLong("etime"));
            barrel.setExpireTime(json.getLong("expireTime"));
            barrel.setServerTime(json.getLong("servertime"));
            barrel.setCaskId(json.getString("caskId"));
            barrel.setCaskName(json.getString("caskName"));
            barrel.setTotalNumber(json.getInt("totalNumber"));
            barrel.setCurrentNumber(json.getInt("currentNumber"));
            barrel.setCaskLevel(json.getInt("caskLevel"));
            barrel.setStatus(json.getString("status"));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return barrel;
    }


    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public long getCtime() {
        return ctime;
    }

    public void setCtime(long ctime) {
        this.ctime = ctime;
    }

    public long getEtime() {
        return etime;
    }

    public void setEtime(long etime) {
        this.etime = etime;
    }

    public long getExpireTime() {
        return expireTime;
    }

    public void setExpireTime(long expireTime) {
        this.expireTime = expireTime;
    }

    public long getServerTime() {
        return serverTime;
    }

    public void setServerTime(long serverTime) {
        this.serverTime = serverTime;
    }

    public String getCaskId() {
        return caskId;
    }

    public void setCaskId(String caskId) {
        this.caskId = caskId;
    }

    public String getCaskName() {
        return caskName;
    }

    public void setCaskName(String caskName) {
        this.caskName = caskName;
    }

    public int getTotalNumber() {
        return totalNumber;
    }

    public void setTotalNumber(int totalNumber) {
        this.totalNumber = totalNumber;
    }

    public int getCurrentNumber() {
        return currentNumber;
    }

    public void setCurrentNumber(int currentNumber) {
        this.currentNumber = currentNumber;
    }

    public int getCaskLevel() {
        return caskLevel;
    }

    public void setCaskLevel(int caskLevel) {
        this.caskLevel = caskLevel;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcel values carry no keys, so this order is the whole contract with both readers below.
     * Reordering any one of them misassigns every field that follows.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.uid);
        dest.writeString(this.uname);
        dest.writeString(this.date);
        dest.writeLong(this.ctime);
        dest.writeLong(this.etime);
        dest.writeLong(this.expireTime);
        dest.writeLong(this.serverTime);
        dest.writeString(this.caskId);
        dest.writeString(this.caskName);
        dest.writeInt(this.totalNumber);
        dest.writeInt(this.currentNumber);
        dest.writeInt(this.caskLevel);
        dest.writeString(this.status);
    }

    /**
     * Refills an existing instance in the same order that writeToParcel uses. Keep it in step with
     * the protected constructor, which repeats these reads.
     */
    public void readFromParcel(Parcel source) {
        this.id = source.readString();
        this.uid = source.readString();
        this.uname = source.readString();
        this.date = source.readString();
        this.ctime = source.readLong();
        this.etime = source.readLong();
        this.expireTime = source.readLong();
        this.serverTime = source.readLong();
        this.caskId = source.readString();
        this.caskName = source.readString();
        this.totalNumber = source.readInt();
        this.currentNumber = source.readInt();
        this.caskLevel = source.readInt();
        this.status = source.readString();
    }

    /**
     * The no-argument constructor used by fromJson, which leaves every field at its default until
     * a setter runs.
     */
    public Barrel() {
    }

    /**
     * Used by CREATOR to unmarshal a Barrel, and must match the field order of writeToParcel
     * exactly.
     */
    protected Barrel(Parcel in) {
        this.id = in.readString();
        this.uid = in.readString();
        this.uname = in.readString();
        this.date = in.readString();
        this.ctime = in.readLong();
        this.etime = in.readLong();
        this.expireTime = in.readLong();
        this.serverTime = in.readLong();
        this.caskId = in.readString();
        this.caskName = in.readString();
        this.totalNumber = in.readInt();
        this.currentNumber = in.readInt();
        this.caskLevel = in.readInt();
        this.status = in.readString();
    }

    /**
     * Required by the Parcelable contract to rebuild instances. newArray only allocates an array
     * of nulls with the requested size.
     */
    public static final Parcelable.Creator<Barrel> CREATOR = new Parcelable.Creator<Barrel>() {
        @Override
        public Barrel createFromParcel(Parcel source) {
            return new Barrel(source);
        }

        @Override
        public Barrel[] newArray(int size) {
            return new Barrel[size];
        }
    };
}
