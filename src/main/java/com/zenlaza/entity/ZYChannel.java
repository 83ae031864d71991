/*
 * Builds a serializable live-channel record and serves it as one row type in a multi-type list
 * adapter. Instances come from one of three static factories: a parsed JSON object, a
 * ChannelInfoEntity, or a ZYAnchorEntity. Each factory returns null when the record has no usable
 * id. fromJson fills nearly every field and then calls parsePlayUrl. parsePlayUrl decrypts one of
 * the encoded play-info strings into a list of resolution entries whose URLs are rewritten for
 * playback. If that list is still null, getVideoResolutionInfos parses it lazily.
 */
package com.zenlaza.entity;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.zenlaza.ZYConstants;
import com.zenlaza.gift.ZYTVGift;
import com.zenlaza.utils.BasicToolUtil;
import com.zenlaza.utils.StringUtil;
import com.zenlaza.utils.encrypt.DecryptUtils;
import com.p2pengine.sdk.P2pEngine;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements Serializable so channels can be passed whole between screens, and MultiItemEntity so
 * the adapter picks a layout from getItemType.
 */
public class ZYChannel implements Serializable, MultiItemEntity {

    /**
     * Row kinds returned by getItemType. The values are not contiguous, so compare them by
     * constant and not by order.
     */
    public static final int ITEM_NORMAL_CHANNEL = 1;
    public static final int ITEM_RECOMMEND = 2;
    public static final int ITEM_HOT_ANCHOR = 3;
    public static final int ITEM_RANKING_TOP_ANCHOR = 4;
    public static final int ITEM_RANKING_ANCHOR = 5;
    public static final int ITEM_CHANNEL_LIST = 8;
    public static final int ITEM_NORMAL_ANCHOR = 7;

    /**
     * No factory changes the row kind, so every built channel starts as a normal channel row until
     * a caller sets another kind.
     */
    private int itemType = ITEM_NORMAL_CHANNEL;
    /**
     * JSON field names read by fromJson. Three of them name the anchor id and are tried in turn,
     * and they are never written back out.
     */
    private static String KEY_ANCHOR_NOTICE = "notice";
    private static String KEY_ID = "fengyuncid";
    private static String KEY_CNAME = "cname";
    private static String KEY_UNAME = "uname";
    private static String KEY_ONLINE = "online";
    private static String KEY_IMAGEURL = "imageUrl";
    private static String KEY_UID = "id";
    private static String KEY_UID_ = "_id";
    private static String KEY_UID_OLD = "uid";
    private static String KEY_MOBILESTATUS = "mobileStatus";
    private static String KEY_FIGURL = "figurl";
    private static String KEY_ISNOTICE = "isnotice";
    private static String KEY_LAST_PLAY_TIME = "lastPlayTime";
    private static String KEY_FAVORITE = "favorite";
    private static String KEY_MOYUN_TYPE = "moyuntype";    //后台主播分类
    private static String KEY_TYPE = "matchtype";    //后台频道分类
    private static String KEY_SRCEEN_MODE = "screenMode";    //频道横竖屏模式
    private static String KEY_DIALECT = "dialect";    //频道语言
    private static String KEY_CLOSE_UNTIL = "closeUntil";    //频道关闭到什么时间
    private static String KEY_CLOSE_REASON = "closeReason"; //频道关闭自定义原因
    private static String KEY_IS_CLOSED = "isClose";        //频道是否关闭
    private static String KEY_COVERURL = "coverUrl";        //关闭频道，对应的背景图
    private static String KEY_HAVE_RED_PACKET = "haveRedPacket";
    private static String KEY_RED_PACKET_URL = "redPacketUrl";
    private static String KEY_VIP = "vip";                //是否需要vip权限
    private static String KEY_HLS_PLAY_INFO = "hlsPlayInfo";         //hls播放地址
    private static String KEY_HTTPS_PLAY_INFO = "httpsPlayInfo";     //https播放地址
    private static String KEY_VIP_PLAY_INFO = "vipPlayInfo";         //VIP播放地址
    private static String KEY_IS_VIP_CHANNEL = "isVipChannel";         //VIP源
    private static String KEY_VIP_CHANNEL_PRICE = "vipChannelPrice";         //VIP频道解锁价格
    private static String KEY_IS_ZHANGYU_CHANNEL = "isZhangYuChannel";         //是否ZhangYu频道
    private static String KEY_IS_PLAY_STATUS_CODE = "playStatusCode";         //播放状态码
    private static String KEY_IS_PLAY_STATUS_CODE_DESC = "playStatusCodeDesc";         //播放状态码文案
    private static String KEY_FORCEGIFTINFO = "forceGiftInfo";         //扩展字段
    private static String KEY_ONLINESCORE = "onlinescore";         //热度分数
    private static String KEY_CLOSE_LIGHT = "closelight";
    private static String KEY_CHANNEL_STATUS = "channelStatus";         //直播状态
    private static String KEY_MOBILE_STATUS = "mobile_status";
    private static String KEY_ANIMATED_LIVE_URL = "animatedLiveUrl";
    private static String KEY_LIVE_TYPE = "liveType";
    private static String KEY_LIKE = "like";         //直播间关注状态
    private static String KEY_IS_FAVORITE = "isFavorite";         //直播间收藏状态

    /**
     * Filled only by fromJson, when the play status code is 910 and the nested gift JSON parses;
     * otherwise it stays null.
     */
    private ZYTVGift forceGiftInfo;// 播放状态码为910时下发的礼物
    private String anchor;//主播名称
    private String cid;//渠道号
    private String cname;//节目名称
    private int online;//在线人数
    /**
     * Display form of the online count. Only fromJson fills it, so channels from the other
     * factories leave it null.
     */
    private String onlineIn10Thousands;//万为单位
    private String thumbURL;//节目图片
    private String uid;//主播id
    private boolean isPlaying;//是否正在直播
    private String figurl;//主播头像
    private String anchorNotice;//主播公告
    private boolean isNotice;//是否预约
    private long lastPlayTime = 0;//最后直播时间(预约/热门主播)
    private int favorite = 0;//收藏人气值
    private int anchoreLevel;//主播等级
    private String moyuntype = "未知分类";     //主播频道分类
    private String type = "未知分类";     //频道分类
    private String orientation = "land";    //频道横竖屏模式
    private String dialect = "普通话";      //频道语言
    private String closeReason = "";         //关闭频道自定义提示语
    private String coverUrl = "";            //频道对应的自定义图片(或视图)
    private long closeUntil = 0;             //频道关闭到什么时间
    private boolean isClosed = false;        //频道是否关闭
    private boolean haveRedPacket;
    private String redPacketUrl;
    private boolean vip;
    private String httpsPlayInfo;
    private String vipPlayInfo;
    private String hlsPlayInfo;             // 播放地址
    private boolean isVipChannel;             //VIP频道
    private long vipChannelPrice;             //VIP频道解锁价格
    /**
     * -1 marks the flag as not sent. fromJson uses the same value as its fallback.
     */
    private int isZhangYuChannel = -1;             //是否ZhangYu频道  -1 未定义
    private int playStatusCode;        //播放状态码
    private String playStatusCodeDesc ;        //播放状态码文案
    private int onlinescore;      //热度得分
    private boolean isFavorite;      //收藏
    private boolean closelight;
    private int channelStatus;   //直播状态
    private boolean like;
    private String liveType;   //直播类型
    private String animatedLiveUrl;   //动效参数
    /**
     * Decoded play addresses. Null until parsePlayUrl succeeds or a caller sets the list.
     */
    private List<VideoResolutionInfo> videoResolutionInfos;    // 播放地址列表

    /**
     * 频道信息转普通频道
     */
    public static ZYChannel fromChannelInfoEntity(ChannelInfoEntity entity) {
        // The id is checked after construction, so an empty id makes the factory return null and
        // the new object is dropped. Fields not copied keep their defaults, and the entity's image
        // URL goes into coverUrl rather than thumbURL.
        ZYChannel channel = new ZYChannel();
        if (StringUtil.isEmpty(entity.getId())) return null;
        channel.setUid(entity.getId());
        channel.setCid(entity.getFengyuncid());
        channel.setAnchor(entity.getUname());
        channel.setCname(entity.getCname());
        channel.setFigurl(entity.getFigurl());
        channel.setCoverUrl(entity.getImageUrl());
        channel.setOnlinescore(entity.getOnlinescore());
        channel.setPlaying(entity.getMobileStatus());
        return channel;
    }

    /**
     * Returns null when the anchor has no uid. Only identity, live state, avatar and category are
     * copied, and the category is stored as the anchor category (moyuntype).
     */
    public static ZYChannel fromAnchor(ZYAnchorEntity entity) {
        ZYChannel channel = new ZYChannel();
        if (StringUtil.isEmpty(entity.getUid())) return null;
        channel.setUid(entity.getUid());
        channel.setAnchor(entity.getUname());
        channel.setPlaying(entity.getLive());
        channel.setFigurl(entity.getFigurl());
        channel.setMoyunType(entity.getCategory());
        return channel;
    }

    /**
     * Returns null for a null object, an unusable uid, or a forbidden cid. Otherwise it copies
     * every known field, using the fallback given per key when the field is missing, and decodes
     * play addresses last.
     */
    public static ZYChannel fromJson(JSONObject json) {
        if (json == null) {
            return null;
        }
        ZYChannel channel = new ZYChannel();
        // 解析uid
        try {
            // Nested fallbacks give a key order of "_id", then "id", then "uid". For
            // {"id":"42","uid":"7"}, "_id" is absent, so the result is "42".
            channel.setUid(json.optString(KEY_UID_, json.optString(KEY_UID, json.optString(KEY_UID_OLD))));
            String uid = channel.getUid();
            // Besides an empty id, the literal text "null" counts as missing, so a JSON null in
            // the id field does not yield a channel.
            if (TextUtils.isEmpty(uid) || "null".equals(uid)) {
                return null;
            }
        } catch (Exception e) {
            return null;
        }
        // 解析cid
        String cid = json.optString(KEY_ID, "");
        channel.setCid(cid);
        // Channels whose cid is in the data manager's forbidden set are dropped entirely, so
        // callers must handle a null result.
        if (ZYTVDataManager.instance().getForbidCids().contains(cid)) {
            return null;
        }
        // 解析公告，默认显示主播公告
        channel.setAnchorNotice(json.optString(KEY_ANCHOR_NOTICE, "暂无主播公告"));
        channel.setOrientation(json.optString(KEY_SRCEEN_MODE, "land"));
        channel.setCname(json.optString(KEY_CNAME));
        channel.setAnchor(json.optString(KEY_UNAME));
        channel.setOnline(json.optInt(KEY_ONLINE, 0));
        // Derived from getOnline rather than the raw value, so a negative count is converted as 0.
        channel.setOnlineIn10Thousands(BasicToolUtil.transfer(channel.getOnline()));
        channel.setThumbURL(json.optString(KEY_IMAGEURL));
        channel.setPlaying(json.optBoolean(KEY_MOBILESTATUS));
        channel.setFigurl(json.optString(KEY_FIGURL));
        channel.setNotice(json.optBoolean(KEY_ISNOTICE, false));
        channel.setLastPlayTime(json.optLong(KEY_LAST_PLAY_TIME, 0));
        // This overload stores the integer popularity count. The boolean setFavorite further down
        // writes a different field, the saved-by-user flag.
        channel.setFavorite(json.optInt(KEY_FAVORITE, 0));
        channel.setMoyunType(json.optString(KEY_MOYUN_TYPE, "未知分类"));
        channel.setType(json.optString(KEY_TYPE, "未知分类"));
        channel.setDialect(json.optString(KEY_DIALECT, "普通话"));
        channel.setCloseReason(json.optString(KEY_CLOSE_REASON, ""));
        channel.setCloseUntil(json.optLong(KEY_CLOSE_UNTIL, 0));
        channel.setIsClosed(json.optBoolean(KEY_IS_CLOSED, false));
        channel.setCoverUrl(json.optString(KEY_COVERURL, ""));
        channel.setRedPacketUrl(json.optString(KEY_RED_PACKET_URL, ""));
        channel.setHaveRedPacket(json.optBoolean(KEY_HAVE_RED_PACKET, false));
        channel.setVip(json.optBoolean(KEY_VIP, false));
        channel.setHttpsPlayInfo(json.optString(KEY_HTTPS_PLAY_INFO, ""));
        channel.setVipPlayInfo(json.optString(KEY_VIP_PLAY_INFO, ""));
        channel.setHlsPlayInfo(json.optString(KEY_HLS_PLAY_INFO, ""));
        channel.setVipChannel(json.optBoolean(KEY_IS_VIP_CHANNEL, false));
        channel.setVipChannelPrice(json.optLong(KEY_VIP_CHANNEL_PRICE, 0));
        channel.setIsZhangYuChannel(json.optInt(KEY_IS_ZHANGYU_CHANNEL, -1));
        // -1 when the field is missing. Only 910 triggers extra parsing below.
        channel.setPlayStatusCode(json.optInt(KEY_IS_PLAY_STATUS_CODE, -1));
        if (channel.getPlayStatusCode() == 910) {//自动开启动效的礼物
            // The gift arrives as a JSON string inside the object, not as a nested object, so it
            // is parsed a second time.
            String forceGiftInfo = json.optString(KEY_FORCEGIFTINFO, "");
            if (!TextUtils.isEmpty(forceGiftInfo)) {
                try {
                    JSONObject jsonObject = new JSONObject(forceGiftInfo);
                    ZYTVGift item = new ZYTVGift();
                    item.setGiftId(jsonObject.optString("giftId"));
                    item.setGiftName(jsonObject.optString("giftName"));
                    item.setGiftIMG(jsonObject.optString("giftUrl"));
                    item.setDisCount(jsonObject.optBoolean("discountFlag"));
                    item.setType(jsonObject.optString("giftType"));
                    channel.setForceGiftInfo(item);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }
        channel.setPlayStatusCodeDesc(json.optString(KEY_IS_PLAY_STATUS_CODE_DESC, ""));
        channel.setOnlinescore(json.optInt(KEY_ONLINESCORE, 0));
        channel.setCloselight(json.optBoolean(KEY_CLOSE_LIGHT, false));
        // -1 stands for a status that was not sent, which keeps it apart from a real 0.
        channel.setChannelStatus(json.optInt(KEY_CHANNEL_STATUS, -1));
        channel.setLike(json.optBoolean(KEY_LIKE, false));
        // Boolean overload: sets the saved flag, leaving the popularity count set above untouched.
        channel.setFavorite(json.optBoolean(KEY_IS_FAVORITE, false));
        // Null fallbacks keep both fields null when absent, which parsePlayUrl and isAnimated test
        // for emptiness.
        channel.setLiveType(json.optString(KEY_LIVE_TYPE, null));
        channel.setAnimatedLiveUrl(json.optString(KEY_ANIMATED_LIVE_URL, null));
        // Must run after liveType and the three play-info fields are set, because it chooses its
        // branch from them.
        channel.parsePlayUrl();
        return channel;
    }

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public String getCname() {
        return cname;
    }

    public void setCname(String cname) {
        // After this setter runs, cname is never empty: null or empty input is replaced by a
        // default programme title.
        this.cname = StringUtil.isNotEmpty(cname) ? cname : "热播节目";
    }

    public String getAnchor() {
        return anchor;
    }

    public void setAnchor(String anchor) {
        // Same rule as setCname: an empty anchor name is replaced by a default label.
        this.anchor = StringUtil.isNotEmpty(anchor) ? anchor : "热门主播";
    }

    public int getOnline() {
        // Negative counts read as 0. The raw field is still printed unclamped by toString.
        return online < 0 ? 0 : online;
    }

    public void setOnline(int online) {
        this.online = online;
    }

    public void setOnlineIn10Thousands(String onlineIn10Thousands) {
        this.onlineIn10Thousands = onlineIn10Thousands;
    }

    /**
     * 以万为单位获取人气值
     */
    public String getOnlineIn10Thousands() {
        return onlineIn10Thousands;
    }

    public String getThumbURL() {
        return thumbURL;
    }

    public void setThumbURL(String thumbURL) {
        this.thumbURL = thumbURL;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public boolean isPlaying() {
        return isPlaying;
    }

    public void setPlaying(boolean isPlaying) {
        this.isPlaying = isPlaying;
    }

    public String getFigurl() {
        return figurl;
    }

    public void setFigurl(String figurl) {
        this.figurl = figurl;
    }

    public String getAnchorNotice() {
        return anchorNotice;
    }

    public void setAnchorNotice(String anchorNotice) {
        this.anchorNotice = anchorNotice;
    }

    public boolean isNotice() {
        return isNotice;
    }

    public void setNotice(boolean notice) {
        isNotice = notice;
    }

    public long getLastPlayTime() {
        return lastPlayTime;
    }

    public void setLastPlayTime(long lastPlayTime) {
        this.lastPlayTime = lastPlayTime;
    }

    public int getFavorite() {
        // Clamps a negative popularity count to 0 on read; the stored value is unchanged.
        return favorite < 0 ? 0 : favorite;
    }

    public void setFavorite(int favorite) {
        this.favorite = favorite;
    }

    public String getMoyunType() {
        return moyuntype;
    }

    public void setMoyunType(String moyunType) {
        this.moyuntype = moyunType;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getOrientation() {
        return orientation;
    }

    public void setOrientation(String orientation) {
        this.orientation = orientation;
    }

    public String getDialect() {
        return dialect;
    }

    public void setDialect(String dialect) {
        this.dialect = dialect;
    }

    public long getCloseUntil() {
        return closeUntil;
    }

    public void setCloseUntil(long closeUntil) {
        this.closeUntil = closeUntil;
    }


    /**
     * 频道关闭自定义提示语
     */
    public String getCloseReason() {
        return closeReason;
    }

    public void setCloseReason(String closeReason) {
        this.closeReason = closeReason;
    }

    /**
     * 频道是否关闭
     */
    public boolean isClosed() {
        return isClosed;
    }


    public void setIsClosed(boolean isClosed) {
        this.isClosed = isClosed;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public boolean isVip() {
        return vip;
    }

    public void setVip(boolean vip) {
        this.vip = vip;
    }


    public String getHttpsPlayInfo() {//https播放地址
        return httpsPlayInfo;
    }

    public void setHttpsPlayInfo(String httpsPlayInfo) {
        this.httpsPlayInfo = httpsPlayInfo;
    }


    public String getVipPlayInfo() {//获取VIP播放信息
        return vipPlayInfo;
    }

    public void setVipPlayInfo(String vipPlayInfo) {
        this.vipPlayInfo = vipPlayInfo;
    }

    /**
     * 是否需要解锁频道
     */
    public boolean isVipChannel() {
        return isVipChannel;
    }

    public void setVipChannel(boolean vipChannel) {
        isVipChannel = vipChannel;
    }

    /**
     * 获取频道解锁价格
     */
    public long getVipChannelPrice() {
        return vipChannelPrice;
    }

    public void setVipChannelPrice(long vipChannelPrice) {
        this.vipChannelPrice = vipChannelPrice;
    }

    /**
     * 是否是ZhangYu频道
     */
    public int getIsZhangYuChannel() {
        return isZhangYuChannel;
    }

    public void setIsZhangYuChannel(int isZhangYuChannel) {
        this.isZhangYuChannel = isZhangYuChannel;
    }

    /**
     * 获取播放状态码
     */
    public int getPlayStatusCode() {
        return playStatusCode;
    }

    public void setPlayStatusCode(int playStatusCode) {
        this.playStatusCode = playStatusCode;
    }

    public int getOnlinescore() {
        // Same clamping as getOnline: a heat score of -5 is returned as 0.
        return onlinescore < 0 ? 0 : onlinescore;
    }

    public void setOnlinescore(int onlinescore) {
        this.onlinescore = onlinescore;
    }

    @Override
    public String toString() {
        // Prints only a subset of the fields, and online is printed raw, not clamped.
        return "ZYChannel [cid=" + cid + ", cname=" + cname + ", anchor=" + anchor + ", online=" + online +
                ", thumbURL=" + thumbURL + ", uid=" + uid + ", isPlaying=" + isPlaying + ", figurl=" + figurl +
                ", anchorNotice=" + anchorNotice + ", isNotice=" + isNotice + ", lastPlayTime=" + lastPlayTime +
                ", dialect=" + dialect +
                ", " +
                " isZhangYuChannel" + isZhangYuChannel +
                "]";
    }

    @Override
    public int hashCode() {
        // Hashes only the uid, matching equals, so two channels with the same uid land in the same
        // hash bucket. A null uid hashes as 31.
        final int prime = 31;
        int result = 1;
        result = prime * result + (uid == null ? 0 : uid.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        // Checked before the class test, so a ChannelInfoEntity whose id equals this uid counts as
        // equal. This lets a list of channels be searched with such an entity.
        if (obj instanceof ChannelInfoEntity) {
            ChannelInfoEntity other = (ChannelInfoEntity) obj;
            if (uid == null) {
                if (other.getId() != null)
                    return false;
            } else if (!uid.equals(other.getId()))
                return false;

            return true;
        }
        // For other types, exact class equality is required, so a subclass instance never equals a
        // ZYChannel.
        if (getClass() != obj.getClass())
            return false;
        ZYChannel other = (ZYChannel) obj;
        if (uid == null) {
            if (other.uid != null)
                return false;
        } else if (!uid.equals(other.uid))
            return false;
        return true;
    }

    public boolean isCloselight() {
        return closelight;
    }

    public void setCloselight(boolean closelight) {
        this.closelight = closelight;
    }

    public int getAnchoreLevel() {
        return anchoreLevel;
    }

    public void setAnchoreLevel(int anchoreLevel) {
        this.anchoreLevel = anchoreLevel;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public int getChannelStatus() {
        return channelStatus;
    }

    public void setChannelStatus(int channelStatus) {
        this.channelStatus = channelStatus;
    }

    public boolean isLike() {
        return like;
    }

    public void setLike(boolean like) {
        this.like = like;
    }

    public String getRedPacketUrl() {
        return redPacketUrl;
    }

    public void setRedPacketUrl(String redPacketUrl) {
        this.redPacketUrl = redPacketUrl;
    }

    public boolean isHaveRedPacket() {
        return haveRedPacket;
    }

    public void setHaveRedPacket(boolean haveRedPacket) {
        this.haveRedPacket = haveRedPacket;
    }

    public boolean isFavorite() {
        return isFavorite;
    }

    public void setFavorite(boolean favorite) {
        isFavorite = favorite;
    }

    public String getPlayStatusCodeDesc() {
        return playStatusCodeDesc;
    }

    public void setPlayStatusCodeDesc(String playStatusCodeDesc) {
        this.playStatusCodeDesc = playStatusCodeDesc;
    }

    public String getHlsPlayInfo() {
        return hlsPlayInfo;
    }

    public void setHlsPlayInfo(String hlsPlayInfo) {
        this.hlsPlayInfo = hlsPlayInfo;
    }


    /**
     * Picks one source in this order: animation, then HLS, then HTTPS. For example, a channel with
     * liveType "animation" and both play-info strings set decodes only the HTTPS string, with its
     * URLs made audio-only. If no branch applies, the list stays null.
     */
    private void parsePlayUrl() {
        if (!TextUtils.isEmpty(getLiveType()) && TextUtils.equals(getLiveType(), "animation")) {
            //仅音频
            String videoInfo = DecryptUtils.getInstance().decryptVipPlayInfo(getHttpsPlayInfo());
            List<VideoResolutionInfo> resolutionInfos = JSON.parseArray(videoInfo, VideoResolutionInfo.class);
            // A null parse result skips the rewrite and is stored as null, so
            // getVideoResolutionInfos will parse again on its next call.
            if (resolutionInfos != null) {
                for (VideoResolutionInfo resolutionInfo : resolutionInfos) {
                    resolutionInfo.setUrl(StringUtil.getRealPlayUrlOnlyAudio(resolutionInfo.getUrl()));
                }
            }
            this.setVideoResolutionInfos(resolutionInfos);
        } else if (!TextUtils.isEmpty(getHlsPlayInfo())) {
            // The P2P engine is a process-wide singleton, so the headers set below apply to every
            // HLS and DASH stream it handles afterward, not just this channel.
            P2pEngine engine = P2pEngine.getInstance();
            Map<String, String> headerMap = new HashMap<>();
            // The header is stored under both spellings. Headers are a plain map here, so each key
            // is sent as written.
            headerMap.put("referer",ZYConstants.ZHANGYU_HOST);
            headerMap.put("Referer",ZYConstants.ZHANGYU_HOST);
            engine.setHttpHeadersForHls(headerMap);
            engine.setHttpHeadersForDash(headerMap);

            //解析优先级 animation > hls > https
            String hlsPlayInfo = DecryptUtils.getInstance().decryptVipPlayInfo(getHlsPlayInfo());
            List<VideoResolutionInfo> resolutionInfos = JSON.parseArray(hlsPlayInfo, VideoResolutionInfo.class);
            for (VideoResolutionInfo info : resolutionInfos) {
                //使用替换后的地址
                info.setUrl(engine.parseStreamUrl(StringUtil.getRealPlayUrl(info.getUrl())));
            }
            this.setVideoResolutionInfos(resolutionInfos);
        } else if (!TextUtils.isEmpty(getHttpsPlayInfo())) {
            // Reached only when the HLS info is empty. The URLs get the real-URL rewrite but are
            // not routed through the P2P engine.
            String videoInfo = DecryptUtils.getInstance().decryptVipPlayInfo(getHttpsPlayInfo());
            List<VideoResolutionInfo> resolutionInfos = JSON.parseArray(videoInfo, VideoResolutionInfo.class);
            for (VideoResolutionInfo resolutionInfo : resolutionInfos) {
                resolutionInfo.setUrl(StringUtil.getRealPlayUrl(resolutionInfo.getUrl()));
            }
            this.setVideoResolutionInfos(resolutionInfos);
        }
    }

    public ZYTVGift getForceGiftInfo() {
        return forceGiftInfo;
    }

    public void setForceGiftInfo(ZYTVGift forceGiftInfo) {
        this.forceGiftInfo = forceGiftInfo;
    }

    public String getLiveType() {
        return liveType;
    }

    public void setLiveType(String liveType) {
        this.liveType = liveType;
    }

    public String getAnimatedLiveUrl() {
        return animatedLiveUrl;
    }

    public void setAnimatedLiveUrl(String animatedLiveUrl) {
        this.animatedLiveUrl = animatedLiveUrl;
    }

    public List<VideoResolutionInfo> getVideoResolutionInfos() {
        // Lazy fill: while the list is null, every call re-runs parsePlayUrl. For a channel with
        // no play info, that means repeated no-op parses.
        if (videoResolutionInfos == null) {
            parsePlayUrl();
        }
        return videoResolutionInfos;
    }

    public void setVideoResolutionInfos(List<VideoResolutionInfo> videoResolutionInfos) {
        // Replaces the decoded list directly. A null here makes the next get call parse again.
        this.videoResolutionInfos = videoResolutionInfos;
    }

    public boolean isAnimated() {
        // Stricter than parsePlayUrl's animation branch: it also requires a non-empty animated
        // URL. So a channel can have audio-only addresses yet report false here.
        return !TextUtils.isEmpty(getLiveType()) && TextUtils.equals(getLiveType(), "animation") && !TextUtils.isEmpty(getAnimatedLiveUrl());
    }
}
