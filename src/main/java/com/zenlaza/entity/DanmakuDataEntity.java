/*
 * Holds the data of one danmaku message as a flat set of mutable fields that can be passed between
 * Android components as a Parcelable. The fields sit side by side, including user, gift, mute,
 * timing, runway and display values. On any instance, the fields a caller never sets keep their
 * Java defaults: null, 0 or false. The one exception is giftAnimationType, which starts at 1.
 * Values arrive through setters or from a Parcel. writeToParcel fixes one field order, and the
 * Parcel constructor used by CREATOR and readFromParcel both read that same order back. Only
 * getGpic computes its result rather than returning a field as stored.
 */
package com.zenlaza.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Fields are filled one at a time through setters, and nothing checks them, so a reader must
 * expect any String to be null and any number to be zero. The class has no synchronization, so an
 * instance shared across threads needs outside coordination.
 */
public class DanmakuDataEntity implements Parcelable {

    private String msgtype;
    private String cid;
    private String uid;
    private String uname;
    private String upic;
    private String fycid;

    private String giftId;
    private String giftType;
    private String gifurl;//礼物图片
    /**
     * The value 1 applies only to objects made with the no-arg constructor. The Parcel constructor
     * and readFromParcel overwrite it with whatever int was written, so a 0 set before writing
     * comes back as 0, not 1.
     */
    private int giftAnimationType = 1;//礼物动画类型

    private String aid_mobile;
    /**
     * This may stay null. getGpic then answers with giftPicture, so code that only reads getGpic
     * still gets a picture when just giftPicture was filled.
     */
    private String gpic;
    private String gname;
    private String runame;

    private String forbidType; //禁言类型
    private String ip;
    /**
     * This crosses a Parcel as a single byte, 1 for true and 0 for false. Its accessors are
     * isFreeze and setFreeze, not getters named after the field.
     */
    private boolean isFreeze; //是否冻结

    private int number; //礼物数量
    /**
     * This is a long, unlike the int count beside it. writeToParcel uses writeLong and both
     * readers use readLong, so a change of type must be made in all three places at once.
     */
    private long price; //礼物价钱
    private int level; //接收礼物者等级
    private int ulevel;  //送礼物  礼物等级
    private int viplevel;  //vip等级
    private String config;

    private String animation;//礼物动画后缀
    private String svgaAnimation;//svga动画

    private String signMedal;//签名勋章
    private int firstRechargeFrame;//首充之框
    private int firstRechargeMedal;//首充之徽

    /**
     * This is a double and is carried with writeDouble and readDouble, which take eight bytes in
     * the Parcel. Using any other width in one place would shift every field read after it.
     */
    private double money;
    private String content;
    private String barrageType;
    private String sendGiftUname;

    /**
     * The accessors keep the field name as it stands: isIsglobal and setIsglobal.
     */
    private boolean isglobal;
    private String link;
    private String status;
    private String uid1;
    private String uname1;
    private String image1;
    private String uid2;
    private String uname2;
    private String image2;

    private String myuid;
    private int ret;

    private String keyUrl;//自定义key 礼物图片
    private String keyName;//自定义key 标题
    private int keyNum;//自定义key 数量
    private String caskId;
    private int totalNumber;//总个数
    private int currentNumber;//当前礼包剩余个数
    private long etime;//结束时间戳
    private long servertime;

    /**
     * This is a long number, while closeReason next to it is free text. Both are written and read
     * right after servertime.
     */
    private long closeUntil; //禁言过期时间
    private String closeReason; //禁言原因

    /**
     * This time is kept as a String, unlike etime, servertime and the other long timestamps, so no
     * arithmetic can be done on it without parsing it first.
     */
    private String now;//time

    private int rate;
    private int comboNum;//礼物连击数量

    private String cname;
    /**
     * This also serves as the fallback for getGpic when gpic is null. Its own getter always
     * returns it unchanged.
     */
    private String giftPicture;
    private String giftName;
    private String screenMode; //横竖屏标识
    private String figureurl;//房间礼物头像
    private String gameLink;

    private int displayLevel;

    private String from;//来源

    private String runwayConfigType;
    private String runwayId;
    private int runwayWeight;
    private String text;
    private String awardId;
    private String title;
    private String figurl;

    private long expireTime;
    private long endTimeMillis;
    private long startTimeMillis;
    private int redpacketId;

    /**
     * The accessors are isContinue and setContinue. In a Parcel the value travels as a byte, like
     * the other booleans.
     */
    private boolean isContinue;
    private String background ;
    private String openvipBarrageBackground;
    private String vipName;
    private String avatarFrame;
    private boolean noticeAllChannel;
    private String award;
    private int num;
    private int taskId;


    /**
     * Leaves every field at its default except giftAnimationType, which is 1. Callers then fill
     * the object through setters, or refill it later with readFromParcel.
     */
    public DanmakuDataEntity() {
    }

    public long getCloseUntil() {
        return closeUntil;
    }

    public void setCloseUntil(long closeUntil) {
        this.closeUntil = closeUntil;
    }

    public String getCloseReason() {
        return closeReason;
    }

    public void setCloseReason(String closeReason) {
        this.closeReason = closeReason;
    }

    public String getNow() {
        return now;
    }

    public void setNow(String now) {
        this.now = now;
    }

    public String getKeyName() {
        return keyName;
    }

    public void setKeyName(String keyName) {
        this.keyName = keyName;
    }

    public int getKeyNum() {
        return keyNum;
    }

    public void setKeyNum(int keyNum) {
        this.keyNum = keyNum;
    }

    public String getCaskId() {
        return caskId;
    }

    public void setCaskId(String caskId) {
        this.caskId = caskId;
    }

    public String getKeyUrl() {
        return keyUrl;
    }

    public void setKeyUrl(String keyUrl) {
        this.keyUrl = keyUrl;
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

    public long getEtime() {
        return etime;
    }

    public void setEtime(long etime) {
        this.etime = etime;
    }

    public long getServertime() {
        return servertime;
    }

    public void setServertime(long servertime) {
        this.servertime = servertime;
    }

    /**
     * Returns the flag exactly as set or as read from a Parcel. The method name doubles the "is"
     * because it follows the field name isglobal.
     */
    public boolean isIsglobal() {
        return isglobal;
    }

    public void setIsglobal(boolean isglobal) {
        this.isglobal = isglobal;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getUid1() {
        return uid1;
    }

    public void setUid1(String uid1) {
        this.uid1 = uid1;
    }

    public String getUname1() {
        return uname1;
    }

    public void setUname1(String uname1) {
        this.uname1 = uname1;
    }

    public String getImage1() {
        return image1;
    }

    public void setImage1(String image1) {
        this.image1 = image1;
    }

    public String getUid2() {
        return uid2;
    }

    public void setUid2(String uid2) {
        this.uid2 = uid2;
    }

    public String getUname2() {
        return uname2;
    }

    public void setUname2(String uname2) {
        this.uname2 = uname2;
    }

    public String getImage2() {
        return image2;
    }

    public void setImage2(String image2) {
        this.image2 = image2;
    }

    public String getMyuid() {
        return myuid;
    }

    public void setMyuid(String myuid) {
        this.myuid = myuid;
    }

    public int getRet() {
        return ret;
    }

    public void setRet(int ret) {
        this.ret = ret;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getBarrageType() {
        return barrageType;
    }

    public void setBarrageType(String barrageType) {
        this.barrageType = barrageType;
    }

    public String getSendGiftUname() {
        return sendGiftUname;
    }

    public void setSendGiftUname(String sendGiftUname) {
        this.sendGiftUname = sendGiftUname;
    }

    public double getMoney() {
        return money;
    }

    public void setMoney(double money) {
        this.money = money;
    }

    public String getFycid() {
        return fycid;
    }

    public void setFycid(String fycid) {
        this.fycid = fycid;
    }

    public String getSignMedal() {
        return signMedal;
    }

    public void setSignMedal(String signMedal) {
        this.signMedal = signMedal;
    }

    public int getFirstRechargeFrame() {
        return firstRechargeFrame;
    }

    public void setFirstRechargeFrame(int firstRechargeFrame) {
        this.firstRechargeFrame = firstRechargeFrame;
    }

    public int getFirstRechargeMedal() {
        return firstRechargeMedal;
    }

    public void setFirstRechargeMedal(int firstRechargeMedal) {
        this.firstRechargeMedal = firstRechargeMedal;
    }

    public String getSvgaAnimation() {
        return svgaAnimation;
    }

    public void setSvgaAnimation(String svgaAnimation) {
        this.svgaAnimation = svgaAnimation;
    }

    public String getAnimation() {
        return animation;
    }

    public void setAnimation(String animation) {
        this.animation = animation;
    }

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public String getGifurl() {
        return gifurl;
    }

    public void setGifurl(String gifurl) {
        this.gifurl = gifurl;
    }

    public int getGiftAnimationType() {
        return giftAnimationType;
    }

    /**
     * Overrides the starting value of 1. No range is enforced, so any int is stored and passed on
     * through a Parcel unchanged.
     */
    public void setGiftAnimationType(int giftAnimationType) {
        this.giftAnimationType = giftAnimationType;
    }

    public String getAid_mobile() {
        return aid_mobile;
    }

    public void setAid_mobile(String aid_mobile) {
        this.aid_mobile = aid_mobile;
    }

    /**
     * The result is gpic when gpic is not null, and giftPicture otherwise. For example, with gpic
     * null and giftPicture "b", the result is "b". With gpic "a", the result is "a" whatever
     * giftPicture holds. A non-null gpic always wins, even an empty one.
     */
    public String getGpic() {
        return gpic == null ? giftPicture : gpic;
    }

    /**
     * Setting null here does not clear the picture as callers see it, because getGpic then falls
     * back to giftPicture.
     */
    public void setGpic(String gpic) {
        this.gpic = gpic;
    }

    public String getGname() {
        return gname;
    }

    public void setGname(String gname) {
        this.gname = gname;
    }

    public String getRuname() {
        return runame;
    }

    public void setRuname(String runame) {
        this.runame = runame;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public long getPrice() {
        return price;
    }

    public void setPrice(long price) {
        this.price = price;
    }

    public int getUlevel() {
        return ulevel;
    }

    public void setUlevel(int ulevel) {
        this.ulevel = ulevel;
    }

    public int getViplevel() {
        return viplevel;
    }

    public void setViplevel(int viplevel) {
        this.viplevel = viplevel;
    }

    public String getConfig() {
        return config;
    }

    public void setConfig(String config) {
        this.config = config;
    }

    public String getGiftId() {
        return giftId;
    }

    public void setGiftId(String giftId) {
        this.giftId = giftId;
    }

    public String getUpic() {
        return upic;
    }

    public void setUpic(String upic) {
        this.upic = upic;
    }

    public String getUname() {
        return uname;
    }

    public void setUname(String uname) {
        this.uname = uname;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getForbidType() {
        return forbidType;
    }

    public void setForbidType(String forbidType) {
        this.forbidType = forbidType;
    }

    /**
     * Reads the isFreeze field. The name drops the field's "is" prefix, so the setter below is
     * setFreeze.
     */
    public boolean isFreeze() {
        return isFreeze;
    }

    /**
     * The parameter is named freeze, so the assignment needs no this prefix. It still writes the
     * isFreeze field.
     */
    public void setFreeze(boolean freeze) {
        isFreeze = freeze;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public int getRate() {
        return rate;
    }

    public void setRate(int rate) {
        this.rate = rate;
    }

    public int getComboNum() {
        return comboNum;
    }

    public void setComboNum(int comboNum) {
        this.comboNum = comboNum;
    }

    public String getCname() {
        return cname;
    }

    public void setCname(String cname) {
        this.cname = cname;
    }

    /**
     * Returns giftPicture alone and never looks at gpic, unlike getGpic.
     */
    public String getGiftPicture() {
        return giftPicture;
    }

    public void setGiftPicture(String giftPicture) {
        this.giftPicture = giftPicture;
    }

    public String getGiftName() {
        return giftName;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    public String getScreenMode() {
        return screenMode;
    }

    public void setScreenMode(String screenMode) {
        this.screenMode = screenMode;
    }

    public String getFigureurl() {
        return figureurl;
    }

    public void setFigureurl(String figureurl) {
        this.figureurl = figureurl;
    }

    public String getGameLink() {
        return gameLink;
    }

    public void setGameLink(String gameLink) {
        this.gameLink = gameLink;
    }

    public int getDisplayLevel() {
        return displayLevel;
    }

    public void setDisplayLevel(int displayLevel) {
        this.displayLevel = displayLevel;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public int getTaskId() {
        return taskId;
    }

    public void setTaskId(int taskId) {
        this.taskId = taskId;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getRunwayConfigType() {
        return runwayConfigType;
    }

    public void setRunwayConfigType(String runwayConfigType) {
        this.runwayConfigType = runwayConfigType;
    }

    public String getRunwayId() {
        return runwayId;
    }

    public void setRunwayId(String runwayId) {
        this.runwayId = runwayId;
    }

    public int getRunwayWeight() {
        return runwayWeight;
    }

    public void setRunwayWeight(int runwayWeight) {
        this.runwayWeight = runwayWeight;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getAwardId() {
        return awardId;
    }

    public void setAwardId(String awardId) {
        this.awardId = awardId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getFigurl() {
        return figurl;
    }

    public void setFigurl(String figurl) {
        this.figurl = figurl;
    }

    public long getExpireTime() {
        return expireTime;
    }

    public void setExpireTime(long expireTime) {
        this.expireTime = expireTime;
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

    public int getRedpacketId() {
        return redpacketId;
    }

    public void setRedpacketId(int redpacketId) {
        this.redpacketId = redpacketId;
    }

    public String getMsgtype() {
        return msgtype;
    }

    public void setMsgtype(String msgtype) {
        this.msgtype = msgtype;
    }

    /**
     * Reads the isContinue field. Like isFreeze, the setter drops the "is" prefix.
     */
    public boolean isContinue() {
        return isContinue;
    }

    /**
     * The parameter name aContinue avoids the keyword continue and still assigns the isContinue
     * field.
     */
    public void setContinue(boolean aContinue) {
        isContinue = aContinue;
    }

    public String getBackground() {
        return background;
    }

    public void setBackground(String background) {
        this.background = background;
    }

    public String getOpenvipBarrageBackground() {
        return openvipBarrageBackground;
    }

    public void setOpenvipBarrageBackground(String openvipBarrageBackground) {
        this.openvipBarrageBackground = openvipBarrageBackground;
    }

    public String getVipName() {
        return vipName;
    }

    public void setVipName(String vipName) {
        this.vipName = vipName;
    }

    public String getAvatarFrame() {
        return avatarFrame;
    }

    public void setAvatarFrame(String avatarFrame) {
        this.avatarFrame = avatarFrame;
    }

    public boolean isNoticeAllChannel() {
        return noticeAllChannel;
    }

    public void setNoticeAllChannel(boolean noticeAllChannel) {
        this.noticeAllChannel = noticeAllChannel;
    }

    public String getAward() {
        return award;
    }

    public void setAward(String award) {
        this.award = award;
    }

    public String getGiftType() {
        return giftType;
    }

    public void setGiftType(String giftType) {
        this.giftType = giftType;
    }

    @Override
    public int describeContents() {
        // Returning 0 declares that the flattened data holds no special objects such as file
        // descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The first value written is the first one read back. Strings may be null, and writeString
        // and readString carry null through as null.
        dest.writeString(this.msgtype);
        dest.writeString(this.cid);
        dest.writeString(this.uid);
        dest.writeString(this.uname);
        dest.writeString(this.upic);
        dest.writeString(this.fycid);
        dest.writeString(this.giftId);
        dest.writeString(this.giftType);
        dest.writeString(this.gifurl);
        // An int sits between Strings here. Reading it with readString would take the wrong bytes
        // and misalign every field after it.
        dest.writeInt(this.giftAnimationType);
        dest.writeString(this.aid_mobile);
        dest.writeString(this.gpic);
        dest.writeString(this.gname);
        dest.writeString(this.runame);
        dest.writeString(this.forbidType);
        dest.writeString(this.ip);
        // A boolean is stored as a byte, 1 for true and 0 for false. Parcel has no matching
        // readBoolean call paired with this write, so both readers test the byte against 0.
        dest.writeByte(this.isFreeze ? (byte) 1 : (byte) 0);
        dest.writeInt(this.number);
        // A long takes more room than an int, so both readers must use readLong at this same
        // position.
        dest.writeLong(this.price);
        dest.writeInt(this.level);
        dest.writeInt(this.ulevel);
        dest.writeInt(this.viplevel);
        dest.writeString(this.config);
        dest.writeString(this.animation);
        dest.writeString(this.svgaAnimation);
        dest.writeString(this.signMedal);
        dest.writeInt(this.firstRechargeFrame);
        dest.writeInt(this.firstRechargeMedal);
        // A double is written here. Both readers use readDouble at the matching position, right
        // after firstRechargeMedal.
        dest.writeDouble(this.money);
        dest.writeString(this.content);
        dest.writeString(this.barrageType);
        dest.writeString(this.sendGiftUname);
        dest.writeByte(this.isglobal ? (byte) 1 : (byte) 0);
        dest.writeString(this.link);
        dest.writeString(this.status);
        dest.writeString(this.uid1);
        dest.writeString(this.uname1);
        dest.writeString(this.image1);
        dest.writeString(this.uid2);
        dest.writeString(this.uname2);
        dest.writeString(this.image2);
        dest.writeString(this.myuid);
        dest.writeInt(this.ret);
        dest.writeString(this.keyUrl);
        dest.writeString(this.keyName);
        dest.writeInt(this.keyNum);
        dest.writeString(this.caskId);
        dest.writeInt(this.totalNumber);
        dest.writeInt(this.currentNumber);
        dest.writeLong(this.etime);
        dest.writeLong(this.servertime);
        // The closeUntil and closeReason pair comes after etime and servertime. Both readers
        // follow the same sequence.
        dest.writeLong(this.closeUntil);
        dest.writeString(this.closeReason);
        dest.writeString(this.now);
        dest.writeInt(this.rate);
        dest.writeInt(this.comboNum);
        dest.writeString(this.cname);
        dest.writeString(this.giftPicture);
        dest.writeString(this.giftName);
        dest.writeString(this.screenMode);
        dest.writeString(this.figureurl);
        dest.writeString(this.gameLink);
        dest.writeInt(this.displayLevel);
        dest.writeString(this.from);
        dest.writeString(this.runwayConfigType);
        dest.writeString(this.runwayId);
        dest.writeInt(this.runwayWeight);
        dest.writeString(this.text);
        dest.writeString(this.awardId);
        dest.writeString(this.title);
        dest.writeString(this.figurl);
        dest.writeLong(this.expireTime);
        dest.writeLong(this.endTimeMillis);
        dest.writeLong(this.startTimeMillis);
        dest.writeInt(this.redpacketId);
        dest.writeByte(this.isContinue ? (byte) 1 : (byte) 0);
        dest.writeString(this.background);
        dest.writeString(this.openvipBarrageBackground);
        dest.writeString(this.vipName);
        dest.writeString(this.avatarFrame);
        // The last boolean written becomes noticeAllChannel again in both readers, through the
        // test byte != 0.
        dest.writeByte(this.noticeAllChannel ? (byte) 1 : (byte) 0);
        dest.writeString(this.award);
        dest.writeInt(this.num);
        // taskId is the last value written. A new field is easiest to add by appending it here and
        // at the end of both readers, which keeps every earlier position unchanged.
        dest.writeInt(this.taskId);
    }

    /**
     * Refills an existing instance from a Parcel instead of creating a new one. It assumes the
     * Parcel is positioned at data produced by writeToParcel. It reads the same sequence as the
     * Parcel constructor and overwrites every field, including giftAnimationType, so no value set
     * earlier on this object survives the call.
     */
    public void readFromParcel(Parcel source) {
        // Each read must match the write at the same position in writeToParcel, in both type and
        // order.
        this.msgtype = source.readString();
        this.cid = source.readString();
        this.uid = source.readString();
        this.uname = source.readString();
        this.upic = source.readString();
        this.fycid = source.readString();
        this.giftId = source.readString();
        this.giftType = source.readString();
        this.gifurl = source.readString();
        this.giftAnimationType = source.readInt();
        this.aid_mobile = source.readString();
        this.gpic = source.readString();
        this.gname = source.readString();
        this.runame = source.readString();
        this.forbidType = source.readString();
        this.ip = source.readString();
        // Any nonzero byte reads as true, so the 1 written for true comes back as true and 0 comes
        // back as false.
        this.isFreeze = source.readByte() != 0;
        this.number = source.readInt();
        this.price = source.readLong();
        this.level = source.readInt();
        this.ulevel = source.readInt();
        this.viplevel = source.readInt();
        this.config = source.readString();
        this.animation = source.readString();
        this.svgaAnimation = source.readString();
        this.signMedal = source.readString();
        this.firstRechargeFrame = source.readInt();
        this.firstRechargeMedal = source.readInt();
        // readDouble pairs with the writeDouble for money. A mismatch here would corrupt content
        // and every field read after it.
        this.money = source.readDouble();
        this.content = source.readString();
        this.barrageType = source.readString();
        this.sendGiftUname = source.readString();
        this.isglobal = source.readByte() != 0;
        this.link = source.readString();
        this.status = source.readString();
        this.uid1 = source.readString();
        this.uname1 = source.readString();
        this.image1 = source.readString();
        this.uid2 = source.readString();
        this.uname2 = source.readString();
        this.image2 = source.readString();
        this.myuid = source.readString();
        this.ret = source.readInt();
        this.keyUrl = source.readString();
        this.keyName = source.readString();
        this.keyNum = source.readInt();
        this.caskId = source.readString();
        this.totalNumber = source.readInt();
        this.currentNumber = source.readInt();
        this.etime = source.readLong();
        this.servertime = source.readLong();
        // These three longs match the writes of etime, servertime and closeUntil in the same
        // order.
        this.closeUntil = source.readLong();
        this.closeReason = source.readString();
        this.now = source.readString();
        this.rate = source.readInt();
        this.comboNum = source.readInt();
        this.cname = source.readString();
        this.giftPicture = source.readString();
        this.giftName = source.readString();
        this.screenMode = source.readString();
        this.figureurl = source.readString();
        this.gameLink = source.readString();
        this.displayLevel = source.readInt();
        this.from = source.readString();
        this.runwayConfigType = source.readString();
        this.runwayId = source.readString();
        this.runwayWeight = source.readInt();
        this.text = source.readString();
        this.awardId = source.readString();
        this.title = source.readString();
        this.figurl = source.readString();
        this.expireTime = source.readLong();
        this.endTimeMillis = source.readLong();
        this.startTimeMillis = source.readLong();
        this.redpacketId = source.readInt();
        this.isContinue = source.readByte() != 0;
        this.background = source.readString();
        this.openvipBarrageBackground = source.readString();
        this.vipName = source.readString();
        this.avatarFrame = source.readString();
        // noticeAllChannel comes back through the same byte test used for the other booleans.
        this.noticeAllChannel = source.readByte() != 0;
        this.award = source.readString();
        this.num = source.readInt();
        // The last read pairs with the last write. After it the Parcel position sits just past
        // this object's data.
        this.taskId = source.readInt();
    }

    /**
     * Builds a new instance straight from a Parcel for CREATOR. It repeats the read sequence of
     * readFromParcel field for field, so any change to the write order has to be made in both of
     * these lists as well as in writeToParcel. Because every field is assigned here, the default
     * of 1 for giftAnimationType is replaced by the stored value.
     */
    protected DanmakuDataEntity(Parcel in) {
        this.msgtype = in.readString();
        this.cid = in.readString();
        this.uid = in.readString();
        this.uname = in.readString();
        this.upic = in.readString();
        this.fycid = in.readString();
        this.giftId = in.readString();
        this.giftType = in.readString();
        this.gifurl = in.readString();
        this.giftAnimationType = in.readInt();
        this.aid_mobile = in.readString();
        this.gpic = in.readString();
        this.gname = in.readString();
        this.runame = in.readString();
        this.forbidType = in.readString();
        this.ip = in.readString();
        this.isFreeze = in.readByte() != 0;
        this.number = in.readInt();
        this.price = in.readLong();
        this.level = in.readInt();
        this.ulevel = in.readInt();
        this.viplevel = in.readInt();
        this.config = in.readString();
        this.animation = in.readString();
        this.svgaAnimation = in.readString();
        this.signMedal = in.readString();
        this.firstRechargeFrame = in.readInt();
        this.firstRechargeMedal = in.readInt();
        this.money = in.readDouble();
        this.content = in.readString();
        this.barrageType = in.readString();
        this.sendGiftUname = in.readString();
        this.isglobal = in.readByte() != 0;
        this.link = in.readString();
        this.status = in.readString();
        this.uid1 = in.readString();
        this.uname1 = in.readString();
        this.image1 = in.readString();
        this.uid2 = in.readString();
        this.uname2 = in.readString();
        this.image2 = in.readString();
        this.myuid = in.readString();
        this.ret = in.readInt();
        this.keyUrl = in.readString();
        this.keyName = in.readString();
        this.keyNum = in.readInt();
        this.caskId = in.readString();
        this.totalNumber = in.readInt();
        this.currentNumber = in.readInt();
        this.etime = in.readLong();
        this.servertime = in.readLong();
        this.closeUntil = in.readLong();
        this.closeReason = in.readString();
        this.now = in.readString();
        this.rate = in.readInt();
        this.comboNum = in.readInt();
        this.cname = in.readString();
        this.giftPicture = in.readString();
        this.giftName = in.readString();
        this.screenMode = in.readString();
        this.figureurl = in.readString();
        this.gameLink = in.readString();
        this.displayLevel = in.readInt();
        this.from = in.readString();
        this.runwayConfigType = in.readString();
        this.runwayId = in.readString();
        this.runwayWeight = in.readInt();
        this.text = in.readString();
        this.awardId = in.readString();
        this.title = in.readString();
        this.figurl = in.readString();
        this.expireTime = in.readLong();
        this.endTimeMillis = in.readLong();
        this.startTimeMillis = in.readLong();
        this.redpacketId = in.readInt();
        this.isContinue = in.readByte() != 0;
        this.background = in.readString();
        this.openvipBarrageBackground = in.readString();
        this.vipName = in.readString();
        this.avatarFrame = in.readString();
        this.noticeAllChannel = in.readByte() != 0;
        this.award = in.readString();
        this.num = in.readInt();
        this.taskId = in.readInt();
    }

    /**
     * Android finds this object through the public static final field named CREATOR when it
     * rebuilds instances from a Parcel, so the name and modifiers must stay as they are.
     */
    public static final Creator<DanmakuDataEntity> CREATOR = new Creator<DanmakuDataEntity>() {
        @Override
        public DanmakuDataEntity createFromParcel(Parcel source) {
            // Delegates to the Parcel constructor, so the result has every field restored in the
            // order writeToParcel used.
            return new DanmakuDataEntity(source);
        }

        @Override
        public DanmakuDataEntity[] newArray(int size) {
            // Returns an array of the given size with every slot null. Android fills the slots
            // afterwards when it unparcels arrays of this type.
            return new DanmakuDataEntity[size];
        }
    };
}
