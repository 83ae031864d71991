/*
 * Carries one feed post's author, text, counters, media lists and local display state. It can
 * travel between Android components as a Parcelable and sit in a multi-type list as a
 * MultiItemEntity. The Parcel constructor, writeToParcel and readFromParcel all walk the same 27
 * fields in the same order, which is not the declaration order, so a change to one must be made to
 * all three. Each counter comes as a raw int getter paired with a String getter that delegates to
 * NumberUtil.numFormat.
 */
package com.zenlaza.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.zenlaza.utils.NumberUtil;

import java.util.List;

public class DynamicInfo implements Parcelable, MultiItemEntity {

    private String uname;

    private int browseCount;//浏览量

    private int likeCount;
    private String title;

    private String content;

    private int commentCount; //评论数
    private int shareCount; //分享数

    private String uid;

    private String matchType;

    private List<String> urls;
    private List<String> topics;

    private int userLevel;

    private String figureUrl; //用户头像url
    private boolean anchor; //是否是主播

    private int id;

    private boolean favorite;

    private boolean live;

    private boolean like;

    private long publishTime;

    private String area;

    private int status; //动态审核状态

    private int vipLevel;//vip等级

    /**
     * expand, noThanHeight and lineEnd are local display state, yet all three are written to the
     * parcel, so a copy passed to another component keeps its expanded state and line count.
     */
    private boolean expand;//是否已展开更多

    private boolean noThanHeight;//是否满足展开/收起高度

    private int lineEnd;//文字有多少行

    private boolean read;

    /**
     * Starts true, unlike every other boolean here, so a freshly built instance counts as reviewed
     * until setReview(false) is called; the parcel carries the current value, so the receiving
     * copy keeps it.
     */
    private boolean review = true;

    /**
     * Leaves every field at its default except review, which its initializer sets to true.
     */
    public DynamicInfo() {

    }

    public int getLineEnd() {
        return lineEnd;
    }

    public void setLineEnd(int lineEnd) {
        this.lineEnd = lineEnd;
    }

    public boolean isNoThanHeight() {
        return noThanHeight;
    }

    public void setNoThanHeight(boolean noThanHeight) {
        this.noThanHeight = noThanHeight;
    }

    public boolean isExpand() {
        return expand;
    }

    public void setExpand(boolean expand) {
        this.expand = expand;
    }

    public boolean isRead() {
        return read;
    }

    public void setRead(boolean read) {
        this.read = read;
    }

    public String getUname() {
        return uname;
    }

    public void setUname(String uname) {
        this.uname = uname;
    }

    public int getBrowseCount() {
        return browseCount;
    }

    /**
     * The String form of browseCount comes from NumberUtil.numFormat; the like, comment and share
     * counters follow the same pattern, and the int getters stay available for arithmetic.
     */
    public String getBrowseCountString() {
        return NumberUtil.numFormat(browseCount);
    }

    public void setBrowseCount(int browseCount) {
        this.browseCount = browseCount;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public String getLikeCountString() {
        return NumberUtil.numFormat(likeCount);
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public String getCommentCountString() {
        return NumberUtil.numFormat(commentCount);
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public int getShareCount() {
        return shareCount;
    }

    public String getShareCountString() {
        return NumberUtil.numFormat(shareCount);
    }

    public void setShareCount(int shareCount) {
        this.shareCount = shareCount;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public List<String> getUrls() {
        return urls;
    }

    public void setUrls(List<String> urls) {
        this.urls = urls;
    }

    /**
     * Clamps the stored level to at least 1 on read: a stored 0 or -3 returns 1, while 5 returns
     * 5. The field keeps the raw value and writeToParcel writes that raw value, so the clamp is
     * applied again on the receiving side.
     */
    public int getUserLevel() {
        return userLevel < 1 ? 1 : userLevel;
    }

    public void setUserLevel(int userLevel) {
        this.userLevel = userLevel;
    }

    public String getFigureUrl() {
        return figureUrl;
    }

    public void setFigureUrl(String figureUrl) {
        this.figureUrl = figureUrl;
    }

    /**
     * anchor, favorite and live use a get prefix for their boolean getters, while like, read,
     * expand, noThanHeight and review use is.
     */
    public boolean getAnchor() {
        return anchor;
    }

    public void setAnchor(boolean anchor) {
        this.anchor = anchor;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public boolean getFavorite() {
        return favorite;
    }

    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }

    public boolean getLive() {
        return live;
    }

    public void setLive(boolean live) {
        this.live = live;
    }

    public List<String> getTopics() {
        return topics;
    }

    public void setTopics(List<String> topics) {
        this.topics = topics;
    }

    public long getPublishTime() {
        return publishTime;
    }

    public void setPublishTime(long publishTime) {
        this.publishTime = publishTime;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public boolean isLike() {
        return like;
    }

    public void setLike(boolean like) {
        this.like = like;
    }

    public int getVipLevel() {
        return vipLevel;
    }

    public void setVipLevel(int vipLevel) {
        this.vipLevel = vipLevel;
    }

    public String getMatchType() {
        return matchType;
    }

    public void setMatchType(String matchType) {
        this.matchType = matchType;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public boolean isReview() {
        return review;
    }

    public void setReview(boolean review) {
        this.review = review;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; a Parcel carries no field
     * names, so any mismatch shifts every later value into the wrong field. Booleans come back
     * from single bytes, where any non-zero byte means true.
     */
    protected DynamicInfo(Parcel in) {
        uname = in.readString();
        browseCount = in.readInt();
        likeCount = in.readInt();
        title = in.readString();
        content = in.readString();
        commentCount = in.readInt();
        shareCount = in.readInt();
        uid = in.readString();
        matchType = in.readString();
        // createStringArrayList returns null when writeStringList was given null, so urls and
        // topics come back as null rather than as empty lists.
        urls = in.createStringArrayList();
        topics = in.createStringArrayList();
        // userLevel and vipLevel sit next to each other in the parcel even though vipLevel is
        // declared much later in the class.
        userLevel = in.readInt();
        vipLevel = in.readInt();
        figureUrl = in.readString();
        anchor = in.readByte() != 0;
        id = in.readInt();
        favorite = in.readByte() != 0;
        live = in.readByte() != 0;
        like = in.readByte() != 0;
        publishTime = in.readLong();
        area = in.readString();
        status = in.readInt();
        expand = in.readByte() != 0;
        noThanHeight = in.readByte() != 0;
        lineEnd = in.readInt();
        read = in.readByte() != 0;
        review = in.readByte() != 0;
    }

    /**
     * Writes every field, each boolean as one byte (1 for true, 0 for false); this order is the
     * wire format that both the Parcel constructor and readFromParcel depend on.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {

        dest.writeString(uname);
        dest.writeInt(browseCount);
        dest.writeInt(likeCount);
        dest.writeString(title);
        dest.writeString(content);
        dest.writeInt(commentCount);
        dest.writeInt(shareCount);
        dest.writeString(uid);
        dest.writeString(matchType);
        dest.writeStringList(urls);
        dest.writeStringList(topics);
        dest.writeInt(userLevel);
        dest.writeInt(vipLevel);
        dest.writeString(figureUrl);
        dest.writeByte((byte) (anchor ? 1 : 0));
        dest.writeInt(id);
        dest.writeByte((byte) (favorite ? 1 : 0));
        dest.writeByte((byte) (live ? 1 : 0));
        dest.writeByte((byte) (like ? 1 : 0));
        dest.writeLong(publishTime);
        dest.writeString(area);
        dest.writeInt(status);
        dest.writeByte((byte) (expand ? 1 : 0));
        dest.writeByte((byte) (noThanHeight ? 1 : 0));
        dest.writeInt(lineEnd);
        dest.writeByte((byte) (read ? 1 : 0));
        dest.writeByte((byte) (review ? 1 : 0));
    }

    /**
     * Repeats the Parcel constructor's reads onto an existing instance and overwrites every field,
     * so its order must stay identical to writeToParcel's.
     */
    public void readFromParcel(Parcel in) {
        uname = in.readString();
        browseCount = in.readInt();
        likeCount = in.readInt();
        title = in.readString();
        content = in.readString();
        commentCount = in.readInt();
        shareCount = in.readInt();
        uid = in.readString();
        matchType = in.readString();
        urls = in.createStringArrayList();
        topics = in.createStringArrayList();
        userLevel = in.readInt();
        vipLevel = in.readInt();
        figureUrl = in.readString();
        anchor = in.readByte() != 0;
        id = in.readInt();
        favorite = in.readByte() != 0;
        live = in.readByte() != 0;
        like = in.readByte() != 0;
        publishTime = in.readLong();
        area = in.readString();
        status = in.readInt();
        expand = in.readByte() != 0;
        noThanHeight = in.readByte() != 0;
        lineEnd = in.readInt();
        read = in.readByte() != 0;
        review = in.readByte() != 0;
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Required by the Parcelable contract: createFromParcel delegates to the protected Parcel
     * constructor, and newArray returns an array of nulls of the given size.
     */
    public static final Creator<DynamicInfo> CREATOR = new Creator<DynamicInfo>() {
        @Override
        public DynamicInfo createFromParcel(Parcel in) {
            return new DynamicInfo(in);
        }

        @Override
        public DynamicInfo[] newArray(int size) {
            return new DynamicInfo[size];
        }
    };

    /**
     * Public so list code can match on it; getItemType returns it for every instance, whatever the
     * content.
     */
    public static final int ITEM_DYNAMIC_SUGGEST = 15;

    @Override
    public int getItemType() {
        return ITEM_DYNAMIC_SUGGEST;
    }
}
