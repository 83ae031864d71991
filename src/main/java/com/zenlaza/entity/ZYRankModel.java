/*
 * Holds one entry of a ranking list: the user's id, name and picture, their vote count as text,
 * rank, status, level, and the ranking period it belongs to. fromData builds an entry from a
 * RankListEntity.DataDTO. Parcelable lets the object pass between Android components, and
 * MultiItemEntity lets the adapter library read its view type. writeToParcel, the Parcel
 * constructor and readFromParcel handle the same twelve fields in the same order, and that order
 * must stay identical across all three.
 */
package com.zenlaza.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class ZYRankModel implements MultiItemEntity, Parcelable {

    public static final int ITEM_TYPE_NORMAL = 0;
    /**
     * Returned by getItemType, which the multi-item adapter uses to pick a layout; it defaults to
     * ITEM_TYPE_NORMAL.
     */
    private int itemType = ITEM_TYPE_NORMAL;
    /**
     * _id and time have no accessors here and fromData never sets them, so they stay null and 0
     * unless a parcel fills them.
     */
    private String _id;
    private String uid;
    private String uname;
    private String upic;
    private String levelName;
    private String value;
    private long time;
    private int rank;
    private int status;
    private String rankDateType;
    private int level;

    public ZYRankModel() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them. Adding a field means adding
     * it at the same place in all three parcel methods, or every later field is read shifted.
     */
    protected ZYRankModel(Parcel in) {
        _id = in.readString();
        uid = in.readString();
        uname = in.readString();
        upic = in.readString();
        levelName = in.readString();
        value = in.readString();
        time = in.readLong();
        rank = in.readInt();
        status = in.readInt();
        rankDateType = in.readString();
        level = in.readInt();
        itemType = in.readInt();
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

    public String getUpic() {
        return upic;
    }

    public void setUpic(String upic) {
        this.upic = upic;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public int getRank() {
        return rank;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getRankDateType() {
        return rankDateType;
    }

    public void setRankDateType(String rankDateType) {
        this.rankDateType = rankDateType;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }


    /**
     * Returns null for a null entity. The caller supplies rankDateType, since the DTO does not
     * carry it.
     */
    public static ZYRankModel fromData(RankListEntity.DataDTO entity, String rankDateType) {
        if (entity == null) {
            return null;
        }
        ZYRankModel model = new ZYRankModel();
        model.setUid(entity.getUid());
        model.setUname(entity.getNickname());
        model.setUpic(entity.getPicUrl());
        // The vote count is stored as text through String.valueOf, so sorting by value would be by
        // string rather than by number.
        model.setValue(String.valueOf(entity.getVoteNum()));
        model.setRank(entity.getVoteRank());
        model.setStatus(entity.getStatus());
        model.setLevel(entity.getLevel());
        model.setLevelName(entity.getLevelName());
        model.setRankDateType(rankDateType);
        return model;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public String getLevelName() {
        return levelName;
    }

    public void setLevelName(String levelName) {
        this.levelName = levelName;
    }

    /**
     * Android rebuilds instances from a parcel through this field, using the Parcel constructor.
     */
    public static final Creator<ZYRankModel> CREATOR = new Creator<ZYRankModel>() {
        @Override
        public ZYRankModel createFromParcel(Parcel in) {
            return new ZYRankModel(in);
        }

        @Override
        public ZYRankModel[] newArray(int size) {
            return new ZYRankModel[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 means the parcel holds no special objects such as file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // This write order is the contract the Parcel constructor and readFromParcel rely on;
        // itemType goes last.
        parcel.writeString(this._id);
        parcel.writeString(this.uid);
        parcel.writeString(this.uname);
        parcel.writeString(this.upic);
        parcel.writeString(this.levelName);
        parcel.writeString(this.value);
        parcel.writeLong(this.time);
        parcel.writeInt(this.rank);
        parcel.writeInt(this.status);
        parcel.writeString(this.rankDateType);
        parcel.writeInt(this.level);
        parcel.writeInt(this.itemType);
    }

    /**
     * Overwrites this object's fields in place, in the same order as the constructor, for reuse of
     * an existing instance.
     */
    public void readFromParcel(Parcel in) {
        _id = in.readString();
        uid = in.readString();
        uname = in.readString();
        upic = in.readString();
        levelName = in.readString();
        value = in.readString();
        time = in.readLong();
        rank = in.readInt();
        status = in.readInt();
        rankDateType = in.readString();
        level = in.readInt();
        itemType = in.readInt();
    }
}
