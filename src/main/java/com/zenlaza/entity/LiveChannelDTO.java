/*
 * Plain holder for a live channel's state: ids and names, notice, timestamps, stream code,
 * operator, program type and subtype, dialect, screen mode, cover and match data. It has no logic
 * beyond getters and setters. Two flags are duplicated as independent fields with separate
 * accessors: isClose and close, and isVipChannel and vipChannel. Setting one of a pair never
 * changes the other, so readers and writers must agree on which accessor pair they use.
 */
package com.zenlaza.entity;

public class LiveChannelDTO {
    private String _id;	//频道ID
    private String cname;	//频道名称
    private String notice;	//公告
    private String fengyuncid;	//房间ID
    /**
     * All time fields here are longs left at 0 until set; nothing checks their order or range.
     */
    private long ctime;	//创建时间
    private long lastUpdateTime;	//最后一次更新时间
    private String streamCode;	// 流码
    private long lastPlayTime;	// 最新一次播出的时间

    private String uname;	//昵称

    private boolean systemChannel;	//是否是系统频道
    private String operatorUid;	//操作人ID
    private String operatorName;	//操作人的昵称
    /**
     * Read and written only through isIsClose/setIsClose, and kept separate from the close field
     * below.
     */
    private boolean isClose;	//系统频道是否关闭

    private String moyuntype;	//频道关联的节目类型ID
    private String matchtype;	//频道的子分类
    private long typeTime;	//切换类型的时间
    private String dialect;	//方言

    private String screenMode; //横竖屏状态

    private String coverUrl; //主播封面url
    /**
     * Read and written only through isIsVipChannel/setIsVipChannel, and kept separate from
     * vipChannel below.
     */
    private boolean isVipChannel; //是否为vip频道

    private String matchSchedule;// 赛程

    private String matchId;// 赛程id

    /**
     * Reached only through isClose()/setClose(), which never touch the isClose field.
     */
    private boolean close;// 是否关闭
    private boolean vipChannel;// 是否是专属

    public String get_id() {
        return _id;
    }

    public void set_id(String _id) {
        this._id = _id;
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

    public long getCtime() {
        return ctime;
    }

    public void setCtime(long ctime) {
        this.ctime = ctime;
    }

    public long getLastUpdateTime() {
        return lastUpdateTime;
    }

    public void setLastUpdateTime(long lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }

    public String getStreamCode() {
        return streamCode;
    }

    public void setStreamCode(String streamCode) {
        this.streamCode = streamCode;
    }

    public long getLastPlayTime() {
        return lastPlayTime;
    }

    public void setLastPlayTime(long lastPlayTime) {
        this.lastPlayTime = lastPlayTime;
    }

    public String getUname() {
        return uname;
    }

    public void setUname(String uname) {
        this.uname = uname;
    }

    public boolean isSystemChannel() {
        return systemChannel;
    }

    public void setSystemChannel(boolean systemChannel) {
        this.systemChannel = systemChannel;
    }

    public String getOperatorUid() {
        return operatorUid;
    }

    public void setOperatorUid(String operatorUid) {
        this.operatorUid = operatorUid;
    }

    public String getOperatorName() {
        return operatorName;
    }

    public void setOperatorName(String operatorName) {
        this.operatorName = operatorName;
    }

    /**
     * Returns the isClose field, not close, despite the similar name of isClose().
     */
    public boolean isIsClose() {
        return isClose;
    }

    public void setIsClose(boolean isClose) {
        this.isClose = isClose;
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

    public long getTypeTime() {
        return typeTime;
    }

    public void setTypeTime(long typeTime) {
        this.typeTime = typeTime;
    }

    public String getDialect() {
        return dialect;
    }

    public void setDialect(String dialect) {
        this.dialect = dialect;
    }

    public String getScreenMode() {
        return screenMode;
    }

    public void setScreenMode(String screenMode) {
        this.screenMode = screenMode;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public boolean isIsVipChannel() {
        return isVipChannel;
    }

    /**
     * The parameter is named vipChannel but is written to the isVipChannel field. The vipChannel
     * field stays unchanged.
     */
    public void setIsVipChannel(boolean vipChannel) {
        isVipChannel = vipChannel;
    }

    public String getMatchSchedule() {
        return matchSchedule;
    }

    public void setMatchSchedule(String matchSchedule) {
        this.matchSchedule = matchSchedule;
    }

    public String getMatchId() {
        return matchId;
    }

    public void setMatchId(String matchId) {
        this.matchId = matchId;
    }

    /**
     * Returns the close field. A value set through setIsClose is not reflected here.
     */
    public boolean isClose() {
        return close;
    }

    public void setClose(boolean close) {
        this.close = close;
    }

    /**
     * Returns the vipChannel field. A value set through setIsVipChannel is not reflected here.
     */
    public boolean isVipChannel() {
        return vipChannel;
    }

    public void setVipChannel(boolean vipChannel) {
        this.vipChannel = vipChannel;
    }

    /**
     * Leaves all strings null, all longs 0 and all booleans false until the setters run.
     */
    public LiveChannelDTO() {
    }
}
