/*
 * Describes an anchor (id, name, avatar URL, live and favorite flags, category) that can be sent
 * through an Android Parcel. Identity rests on uid alone: equals and hashCode ignore every other
 * field, so an entity whose name or live state changed still matches the same anchor in sets, maps
 * and list lookups.
 */
package com.zenlaza.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

public class ZYAnchorEntity implements Parcelable {
    private String uid;
    private String uname;
    private String figurl;
    private boolean live;
    private boolean favorite;
    private String category;

    public ZYAnchorEntity() {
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

    public String getFigurl() {
        return figurl;
    }

    public void setFigurl(String figurl) {
        this.figurl = figurl;
    }

    public boolean getLive() {
        return live;
    }

    public void setLive(boolean live) {
        this.live = live;
    }

    public boolean getFavorite() {
        return favorite;
    }

    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }

    /**
     * Returns a fixed fallback label when category is null or empty, so callers get a displayable
     * value; writeToParcel still sends the raw field, which may be null.
     */
    public String getCategory() {
        if (TextUtils.isEmpty(category)) {
            return "未知分类";
        }
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + ((uid == null) ? 0 : uid.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        ZYAnchorEntity other = (ZYAnchorEntity) obj;
        if (uid == null) {
            if (other.uid != null)
                return false;
        } else if (!uid.equals(other.uid))
            return false;
        return true;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.uid);
        dest.writeString(this.uname);
        dest.writeString(this.figurl);
        dest.writeByte(this.live ? (byte) 1 : (byte) 0);
        dest.writeByte(this.favorite ? (byte) 1 : (byte) 0);
        dest.writeString(this.category);
    }

    /**
     * Refills this instance in writeToParcel's order; any nonzero byte reads as true.
     */
    public void readFromParcel(Parcel source) {
        this.uid = source.readString();
        this.uname = source.readString();
        this.figurl = source.readString();
        this.live = source.readByte() != 0;
        this.favorite = source.readByte() != 0;
        this.category = source.readString();
    }

    /**
     * Used by CREATOR, reading the same sequence as readFromParcel.
     */
    protected ZYAnchorEntity(Parcel in) {
        this.uid = in.readString();
        this.uname = in.readString();
        this.figurl = in.readString();
        this.live = in.readByte() != 0;
        this.favorite = in.readByte() != 0;
        this.category = in.readString();
    }

    public static final Parcelable.Creator<ZYAnchorEntity> CREATOR = new Parcelable.Creator<ZYAnchorEntity>() {
        @Override
        public ZYAnchorEntity createFromParcel(Parcel source) {
            return new ZYAnchorEntity(source);
        }

        @Override
        public ZYAnchorEntity[] newArray(int size) {
            return new ZYAnchorEntity[size];
        }
    };
}
