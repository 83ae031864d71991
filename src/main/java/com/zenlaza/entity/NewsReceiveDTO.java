/*
 * Carries one received comment or like notice between Android components as a Parcelable. It holds
 * ids, text, picture strings, a nested DynamicInfo, the parent comment, a timestamp, a type and
 * the sender. writeToParcel, readFromParcel and the Parcel constructor each handle the same
 * fourteen fields in the same order. That shared order is the only thing tying the written data to
 * the fields, so any added, removed or reordered field must change in all three places together.
 * CREATOR is how the platform rebuilds instances from a parcel.
 */
package com.zenlaza.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class NewsReceiveDTO implements Parcelable {
    private int commentId;   //评论id
    private int likeId;      //点赞id
    private String commentText; //评论内容
    private int dynamicsId; //	帖子id
    private DynamicInfo dynamicsInfoVO; // 作品信息
    private String headImg;
    /**
     * Boxed Long, so it can be null; for that reason it is parceled with writeValue and readValue
     * rather than writeLong.
     */
    private Long parentCommentId; // 父评论id
    private String parentCommentText; // 父评论内容
    private String parentCommentPic;
    private long time;
    private int type;
    private int uid; //用户id
    private String uname; // 用户名
    private String commentPic;

    public int getCommentId() {
        return commentId;
    }

    public void setCommentId(int commentId) {
        this.commentId = commentId;
    }

    public String getCommentText() {
        return commentText;
    }

    public void setCommentText(String commentText) {
        this.commentText = commentText;
    }

    public DynamicInfo getDynamicsInfoVO() {
        return dynamicsInfoVO;
    }

    public void setDynamicsInfoVO(DynamicInfo dynamicsInfoVO) {
        this.dynamicsInfoVO = dynamicsInfoVO;
    }


    public String getHeadImg() {
        return headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public Long getParentCommentId() {
        return parentCommentId;
    }

    public void setParentCommentId(Long parentCommentId) {
        this.parentCommentId = parentCommentId;
    }

    public String getParentCommentText() {
        return parentCommentText;
    }

    public void setParentCommentText(String parentCommentText) {
        this.parentCommentText = parentCommentText;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public String getUname() {
        return uname;
    }

    public void setUname(String uname) {
        this.uname = uname;
    }

    public int getDynamicsId() {
        return dynamicsId;
    }

    public void setDynamicsId(int dynamicsId) {
        this.dynamicsId = dynamicsId;
    }

    public int getLikeId() {
        return likeId;
    }

    public void setLikeId(int likeId) {
        this.likeId = likeId;
    }

    public String getCommentPic() {
        return commentPic;
    }

    public void setCommentPic(String commentPic) {
        this.commentPic = commentPic;
    }

    public String getParentCommentPic() {
        return parentCommentPic;
    }

    public void setParentCommentPic(String parentCommentPic) {
        this.parentCommentPic = parentCommentPic;
    }

    @Override
    public int describeContents() {
        // Returning 0 tells the platform that the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.commentId);
        dest.writeInt(this.likeId);
        dest.writeString(this.commentText);
        dest.writeInt(this.dynamicsId);
        // writeParcelable records the object's class name before its contents and accepts null;
        // the read side resolves that class through DynamicInfo's class loader.
        dest.writeParcelable(this.dynamicsInfoVO, flags);
        dest.writeString(this.headImg);
        // writeValue stores a type tag with the value, so null survives the round trip; readValue
        // returns it as an Object, hence the Long cast on read.
        dest.writeValue(this.parentCommentId);
        dest.writeString(this.parentCommentText);
        dest.writeString(this.parentCommentPic);
        dest.writeLong(this.time);
        dest.writeInt(this.type);
        dest.writeInt(this.uid);
        dest.writeString(this.uname);
        dest.writeString(this.commentPic);
    }

    /**
     * Not part of Parcelable; it refills an existing instance using the same read order as the
     * constructor, so both must change whenever writeToParcel changes.
     */
    public void readFromParcel(Parcel source) {
        this.commentId = source.readInt();
        this.likeId = source.readInt();
        this.commentText = source.readString();
        this.dynamicsId = source.readInt();
        this.dynamicsInfoVO = source.readParcelable(DynamicInfo.class.getClassLoader());
        this.headImg = source.readString();
        this.parentCommentId = (Long) source.readValue(Long.class.getClassLoader());
        this.parentCommentText = source.readString();
        this.parentCommentPic = source.readString();
        this.time = source.readLong();
        this.type = source.readInt();
        this.uid = source.readInt();
        this.uname = source.readString();
        this.commentPic = source.readString();
    }

    /**
     * Lets code build an instance field by field; ints read 0 and references read null until set.
     */
    public NewsReceiveDTO() {
    }

    /**
     * Reached through CREATOR. If writeToParcel wrote a field that is not read here in the same
     * position, every later read would take the wrong value.
     */
    protected NewsReceiveDTO(Parcel in) {
        this.commentId = in.readInt();
        this.likeId = in.readInt();
        this.commentText = in.readString();
        this.dynamicsId = in.readInt();
        this.dynamicsInfoVO = in.readParcelable(DynamicInfo.class.getClassLoader());
        this.headImg = in.readString();
        this.parentCommentId = (Long) in.readValue(Long.class.getClassLoader());
        this.parentCommentText = in.readString();
        this.parentCommentPic = in.readString();
        this.time = in.readLong();
        this.type = in.readInt();
        this.uid = in.readInt();
        this.uname = in.readString();
        this.commentPic = in.readString();
    }

    /**
     * The platform finds this public static field by the name CREATOR when unparceling; newArray
     * supplies typed arrays of this class.
     */
    public static final Parcelable.Creator<NewsReceiveDTO> CREATOR = new Parcelable.Creator<NewsReceiveDTO>() {
        @Override
        public NewsReceiveDTO createFromParcel(Parcel source) {
            return new NewsReceiveDTO(source);
        }

        @Override
        public NewsReceiveDTO[] newArray(int size) {
            return new NewsReceiveDTO[size];
        }
    };
}
