/*
 * Holds a user's profile (id, name, avatar URL, three levels, favorite and anchor flags) and
 * carries it across Android Parcels. Instances come from the no-arg constructor and setters, from
 * a DynamicInfo via fromDynamic, or from a Parcel via CREATOR; writeToParcel, readFromParcel and
 * the Parcel constructor must keep one field order.
 */
package com.zenlaza.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.zenlaza.utils.StringUtil;

public class UserInfoDTO implements Parcelable {
    private String uid;
    private String uname;
    private String figureUrl;
    private int userLevel;
    private int anchorLevel;
    private int vipLevel;
    private boolean favorite;
    private boolean anchor;

    /**
     * Copies uid, name, user and VIP levels, avatar URL and favorite flag from a DynamicInfo, but
     * returns null when StringUtil.isEmpty judges the uid empty, so callers must check the result;
     * a null dynamic throws NullPointerException at the uid read.
     */
    public static UserInfoDTO fromDynamic(DynamicInfo dynamic) {
        UserInfoDTO userInfo = new UserInfoDTO();
        if (StringUtil.isEmpty(dynamic.getUid())) {
            return null;
        }
        userInfo.setUid(dynamic.getUid());
        userInfo.setUname(dynamic.getUname());
        userInfo.setUserLevel(dynamic.getUserLevel());
        userInfo.setVipLevel(dynamic.getVipLevel());
        userInfo.setFigureUrl(dynamic.getFigureUrl());
        userInfo.setFavorite(dynamic.getFavorite());
        return userInfo;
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

    public String getFigureUrl() {
        return figureUrl;
    }

    public void setFigureUrl(String figureUrl) {
        this.figureUrl = figureUrl;
    }

    /**
     * Stored levels below 1 are reported as 1, e.g. 0 or -3 both read as 1, yet writeToParcel
     * sends the raw field, so a Parcel round trip keeps the unclamped value.
     */
    public int getUserLevel() {
        if (userLevel < 1){
            return 1;
        }

        return userLevel;
    }

    public void setUserLevel(int userLevel) {
        this.userLevel = userLevel;
    }

    public int getAnchorLevel() {
        return anchorLevel;
    }

    public void setAnchorLevel(int anchorLevel) {
        this.anchorLevel = anchorLevel;
    }

    public int getVipLevel() {
        return vipLevel;
    }

    public void setVipLevel(int vipLevel) {
        this.vipLevel = vipLevel;
    }

    public boolean getAnchor() {
        return anchor;
    }

    public void setAnchor(boolean anchor) {
        this.anchor = anchor;
    }

    public boolean isFavorite() {
        return favorite;
    }

    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.uid);
        dest.writeString(this.uname);
        dest.writeString(this.figureUrl);
        dest.writeInt(this.userLevel);
        dest.writeInt(this.anchorLevel);
        dest.writeInt(this.vipLevel);
        dest.writeByte(this.favorite ? (byte) 1 : (byte) 0);
        dest.writeByte(this.anchor ? (byte) 1 : (byte) 0);
    }

    /**
     * Refills an existing instance in writeToParcel's order; any nonzero byte reads as true.
     */
    public void readFromParcel(Parcel source) {
        this.uid = source.readString();
        this.uname = source.readString();
        this.figureUrl = source.readString();
        this.userLevel = source.readInt();
        this.anchorLevel = source.readInt();
        this.vipLevel = source.readInt();
        this.favorite = source.readByte() != 0;
        this.anchor = source.readByte() != 0;
    }

    public UserInfoDTO() {
    }

    /**
     * Used by CREATOR, reading the same sequence as readFromParcel.
     */
    protected UserInfoDTO(Parcel in) {
        this.uid = in.readString();
        this.uname = in.readString();
        this.figureUrl = in.readString();
        this.userLevel = in.readInt();
        this.anchorLevel = in.readInt();
        this.vipLevel = in.readInt();
        this.favorite = in.readByte() != 0;
        this.anchor = in.readByte() != 0;
    }

    public static final Parcelable.Creator<UserInfoDTO> CREATOR = new Parcelable.Creator<UserInfoDTO>() {
        @Override
        public UserInfoDTO createFromParcel(Parcel source) {
            return new UserInfoDTO(source);
        }

        @Override
        public UserInfoDTO[] newArray(int size) {
            return new UserInfoDTO[size];
        }
    };
}
