/*
 * Holds one live channel's data (streamer identity, favorite values, play status, ban details and
 * an optional StreamDTO) and can be passed between Android components as a Parcelable.
 * getCurrentPlayerUrl reads the stream's live type to decide how the raw play URL becomes the URL
 * handed to a player. For the "hls" type it also puts referer headers on the P2pEngine instance
 * before asking the engine to rewrite the URL. Parcel data is written and read as one fixed
 * sequence of fields, and writeToParcel, readFromParcel and the Parcel constructor all follow that
 * sequence. Any field that is added, removed or reordered must change in all three together.
 */
package com.zenlaza.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.zenlaza.ZYConstants;
import com.zenlaza.utils.StringUtil;
import com.p2pengine.sdk.P2pEngine;

import java.util.HashMap;
import java.util.Map;

public class LiveChannelInfo implements Parcelable {
    private String _id;
    private String uname;
    private String figurl;
    private String cname;
    private String notice;
    private String fengyuncid;
    /**
     * An int kept apart from the boolean isFavorite; the two are never synced and each is
     * parcelled on its own, the int with writeInt and the flag as a byte.
     */
    private int favorite;
    private String moyuntype; //直播类型
    private String matchtype;
    private String screenMode;
    private boolean isFavorite;

    private boolean closelight; //是否半封

    private String fansGroupName; //粉丝后援会

    private int playStatusCode;
    private String playStatusCodeDesc;

    private int onlinescore;

    private String closeReason; //封停原因

    private String closeRemark;

    private long closeUntil; //封停等待时间

    /**
     * May be null; getCurrentPlayerUrl then returns null and isAnimated returns false.
     */
    private StreamDTO stream;

    private int anchorLevel;

    public String get_id() {
        return _id;
    }

    public void set_id(String id) {
        this._id = id;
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

    public String getCname() {
        return cname;
    }

    public void setCname(String cname) {
        this.cname = cname;
    }

    public String getNotice() {
        return notice;
    }

    public void setNotice(String notice) {
        this.notice = notice;
    }

    public String getFengyuncid() {
        return fengyuncid;
    }

    public void setFengyuncid(String fengyuncid) {
        this.fengyuncid = fengyuncid;
    }

    public int getFavorite() {
        return favorite;
    }

    public void setFavorite(int favorite) {
        this.favorite = favorite;
    }

    public String getMoyuntype() {
        return moyuntype;
    }

    public void setMoyuntype(String moyuntype) {
        this.moyuntype = moyuntype;
    }

    public String getMatchtype() {
        return matchtype;
    }

    public void setMatchtype(String matchtype) {
        this.matchtype = matchtype;
    }

    public String getScreenMode() {
        return screenMode;
    }

    public void setScreenMode(String screenMode) {
        this.screenMode = screenMode;
    }

    /**
     * Reads the boolean isFavorite field, not the int favorite field.
     */
    public boolean isIsFavorite() {
        return isFavorite;
    }

    public void setIsFavorite(boolean favorite) {
        isFavorite = favorite;
    }

    public int getPlayStatusCode() {
        return playStatusCode;
    }

    public void setPlayStatusCode(int playStatusCode) {
        this.playStatusCode = playStatusCode;
    }

    public String getPlayStatusCodeDesc() {
        return playStatusCodeDesc;
    }

    public void setPlayStatusCodeDesc(String playStatusCodeDesc) {
        this.playStatusCodeDesc = playStatusCodeDesc;
    }

    public boolean isCloselight() {
        return closelight;
    }

    public void setCloselight(boolean closelight) {
        this.closelight = closelight;
    }

    public int getOnlinescore() {
        return onlinescore;
    }

    public void setOnlinescore(int onlinescore) {
        this.onlinescore = onlinescore;
    }

    public String getFansGroupName() {
        return fansGroupName;
    }

    public void setFansGroupName(String fansGroupName) {
        this.fansGroupName = fansGroupName;
    }

    public String getCloseReason() {
        return closeReason;
    }

    public void setCloseReason(String closeReason) {
        this.closeReason = closeReason;
    }

    public String getCloseRemark() {
        return closeRemark;
    }

    public void setCloseRemark(String closeRemark) {
        this.closeRemark = closeRemark;
    }

    public long getCloseUntil() {
        return closeUntil;
    }

    public void setCloseUntil(long closeUntil) {
        this.closeUntil = closeUntil;
    }

    public StreamDTO getStream() {
        return stream;
    }


    /**
     * Returns null when no stream is set. A live type of "animation" goes through the audio-only
     * URL helper, and "hls" goes through getRealPlayUrl and then P2pEngine. Any other type,
     * including a null one, only goes through getRealPlayUrl, because TextUtils.equals returns
     * false for null rather than throwing.
     */
    public String getCurrentPlayerUrl() {
        if (getStream() == null)
            return null;

        String playUrl;
        if (TextUtils.equals(getStream().getLiveType(), "animation")) {
            playUrl = StringUtil.getRealPlayUrlOnlyAudio(getStream().getPlayUrl());

        } else if (TextUtils.equals(getStream().getLiveType(), "hls")) {
            // getInstance is called on every hls lookup, so the headers are set on the engine
            // again each time this branch runs, always before parseStreamUrl.
            P2pEngine engine = P2pEngine.getInstance();
            //携带referer
            Map<String, String> httpHeaders = new HashMap<>();
            // The same host value is stored under a lower-case key and a capitalised key; HashMap
            // keys are case-sensitive, so the map holds two entries.
            httpHeaders.put("referer", ZYConstants.ZHANGYU_HOST);
            httpHeaders.put("Referer", ZYConstants.ZHANGYU_HOST);
            engine.setHttpHeadersForHls(httpHeaders);
            // The same map is given for DASH as for HLS, so both carry identical referer entries.
            engine.setHttpHeadersForDash(httpHeaders);
            // The raw URL is first resolved by StringUtil.getRealPlayUrl, exactly as in the
            // default branch, and only the resolved URL reaches parseStreamUrl.
            playUrl = engine.parseStreamUrl(StringUtil.getRealPlayUrl(getStream().getPlayUrl()));
        } else {
            playUrl = StringUtil.getRealPlayUrl(getStream().getPlayUrl());
        }

        return playUrl;
    }

    public void setStream(StreamDTO stream) {
        this.stream = stream;
    }

    /**
     * True only when a stream exists and its live type equals "animation", the same test that
     * selects the audio-only branch in getCurrentPlayerUrl.
     */
    public boolean isAnimated() {
        return getStream() != null && getStream().getLiveType() != null && TextUtils.equals(this.getStream().getLiveType(), "animation");
    }

    public void setAnchorLevel(int anchorLevel) {
        this.anchorLevel = anchorLevel;
    }

    public int getAnchorLevel() {
        return anchorLevel;
    }

    @Override
    public int describeContents() {
        // Returns 0 because the parcel carries no file descriptors or other special objects.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this._id);
        dest.writeString(this.uname);
        dest.writeString(this.figurl);
        dest.writeString(this.cname);
        dest.writeString(this.notice);
        dest.writeString(this.fengyuncid);
        dest.writeInt(this.favorite);
        dest.writeString(this.moyuntype);
        dest.writeString(this.matchtype);
        dest.writeString(this.screenMode);
        // Booleans are written as one byte, 1 or 0; the readers treat any nonzero byte as true.
        dest.writeByte(this.isFavorite ? (byte) 1 : (byte) 0);
        dest.writeInt(this.playStatusCode);
        dest.writeString(this.playStatusCodeDesc);
        dest.writeByte(this.closelight ? (byte) 1 : (byte) 0);
        dest.writeInt(this.onlinescore);
        dest.writeString(this.fansGroupName);
        dest.writeString(this.closeReason);
        dest.writeString(this.closeRemark);
        dest.writeLong(this.closeUntil);
        // A null stream is written as a null marker by writeParcelable, and readParcelable then
        // gives back null.
        dest.writeParcelable(this.stream, flags);
        dest.writeInt(this.anchorLevel);
    }

    /**
     * Refills an existing instance with the same reads, in the same order, as the Parcel
     * constructor; it must stay in step with writeToParcel.
     */
    public void readFromParcel(Parcel source) {
        this._id = source.readString();
        this.uname = source.readString();
        this.figurl = source.readString();
        this.cname = source.readString();
        this.notice = source.readString();
        this.fengyuncid = source.readString();
        this.favorite = source.readInt();
        this.moyuntype = source.readString();
        this.matchtype = source.readString();
        this.screenMode = source.readString();
        this.isFavorite = source.readByte() != 0;
        this.playStatusCode = source.readInt();
        this.playStatusCodeDesc = source.readString();
        this.closelight = source.readByte() != 0;
        this.onlinescore = source.readInt();
        this.fansGroupName = source.readString();
        this.closeReason = source.readString();
        this.closeRemark = source.readString();
        this.closeUntil = source.readLong();
        // StreamDTO's class loader is used so the nested Parcelable can be instantiated when this
        // object is read.
        this.stream = source.readParcelable(StreamDTO.class.getClassLoader());
        this.anchorLevel = source.readInt();
    }

    /**
     * Leaves every field at its Java default: null strings and stream, zero numbers, false flags.
     */
    public LiveChannelInfo() {
    }

    /**
     * Used by CREATOR; reads fields in exactly the order writeToParcel writes them.
     */
    protected LiveChannelInfo(Parcel in) {
        this._id = in.readString();
        this.uname = in.readString();
        this.figurl = in.readString();
        this.cname = in.readString();
        this.notice = in.readString();
        this.fengyuncid = in.readString();
        this.favorite = in.readInt();
        this.moyuntype = in.readString();
        this.matchtype = in.readString();
        this.screenMode = in.readString();
        this.isFavorite = in.readByte() != 0;
        this.playStatusCode = in.readInt();
        this.playStatusCodeDesc = in.readString();
        this.closelight = in.readByte() != 0;
        this.onlinescore = in.readInt();
        this.fansGroupName = in.readString();
        this.closeReason = in.readString();
        this.closeRemark = in.readString();
        this.closeUntil = in.readLong();
        this.stream = in.readParcelable(StreamDTO.class.getClassLoader());
        this.anchorLevel = in.readInt();
    }

    /**
     * Android locates this public static field by the name CREATOR to rebuild instances; newArray
     * returns an array whose slots are all null.
     */
    public static final Creator<LiveChannelInfo> CREATOR = new Creator<LiveChannelInfo>() {
        @Override
        public LiveChannelInfo createFromParcel(Parcel source) {
            return new LiveChannelInfo(source);
        }

        @Override
        public LiveChannelInfo[] newArray(int size) {
            return new LiveChannelInfo[size];
        }
    };
}
