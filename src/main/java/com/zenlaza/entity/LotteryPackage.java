/*
 * Holds one lottery pack shown in the user's card wallet, with item, price and timing fields plus
 * display strings derived from them. getOverDueTimeString and getStatusString compute their text
 * on first use and store it in a field, then return the stored text on later calls.
 * getGiftOverDueTimeString and getRemark compute their text fresh on every call. Because of this
 * caching, changing overdueTime, usedTime or status after the first display call leaves the cached
 * strings unchanged. The matching string setter has to replace or clear them.
 */
package com.zenlaza.entity;

import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 我的卡包中，抽奖包的实体
 */

public class LotteryPackage {

    private String giftType; //背包类型
    private String propid;//道具ID
    private String propName;//道具名称
    private String pictureUrl;//道具图片
    private int total;//数量
    private long overdueTime;//过期时间
    private int priceDiscount;//折扣
    private String tips;//提示文字
    private String desc;//描述内容
    private String type;//抽奖包类型
    private int price;//抽奖包原价
    /**
     * Starts at -1, which getStatusString turns into the unknown label without caching anything.
     */
    private int status = -1;
    private long usedTime; //该档抽奖包使用时间
    /**
     * Both cached strings start empty so TextUtils.isEmpty reads them as not yet computed; setting
     * either to "" or null forces a recompute on the next get.
     */
    private String overDueTimeString = "";
    private String statusString = "";
    private String remark;


    public String getGiftType() {
        return giftType;
    }

    public void setGiftType(String giftType) {
        this.giftType = giftType;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getPropid() {
        return propid;
    }

    public void setPropid(String propid) {
        this.propid = propid;
    }

    public String getPropName() {
        return propName;
    }

    public void setPropName(String propName) {
        this.propName = propName;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    public void setPictureUrl(String pictureUrl) {
        this.pictureUrl = pictureUrl;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }


    public long getOverdueTime() {
        return overdueTime;
    }

    public void setOverdueTime(long overdueTime) {
        this.overdueTime = overdueTime;
    }

    public int getPriceDiscount() {
        return priceDiscount;
    }

    public void setPriceDiscount(int priceDiscount) {
        this.priceDiscount = priceDiscount;
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    /**
     * The int field is boxed on return and unboxed on set, so setPrice(null) throws
     * NullPointerException.
     */
    public Integer getPrice() {
        return price;
    }

    public void setPrice(Integer price) {
        this.price = price;
    }

    public String getOverDueTimeString() {
        if (!TextUtils.isEmpty(overDueTimeString))
            return overDueTimeString;
        // A new SimpleDateFormat is built per call with the device's default locale and time zone.
        // When overdueTime is 0 the used time is formatted instead, and when both are 0 the epoch
        // start is shown.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");
        // The formatted value is stored through the setter, so later calls return it without
        // formatting again.
        setOverDueTimeString(simpleDateFormat.format(new Date(overdueTime == 0 ? usedTime : overdueTime)));
        return overDueTimeString;
    }

    public String getGiftOverDueTimeString() {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy.MM.dd");
        // Same fallback from overdueTime to usedTime, but with a day-only pattern and a fixed
        // suffix, and the result is not cached.
        return simpleDateFormat.format(new Date(overdueTime == 0 ? usedTime : overdueTime)) + "到期";
    }

    public void setOverDueTimeString(String overDueTimeString) {
        this.overDueTimeString = overDueTimeString;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public long getUsedTime() {
        return usedTime;
    }

    public void setUsedTime(long usedTime) {
        this.usedTime = usedTime;
    }

    public String getStatusString() {
        if (!TextUtils.isEmpty(statusString))
            return statusString;

        // A status of -1 returns the unknown label on every call without storing it. A status of 1
        // caches the used label, and any other value, such as 0 or 2, caches the expired label.
        if (status == -1)
            return "未知";
        else if (status == 1)
            setStatusString("已使用");
        else
            setStatusString("已过期");

        return statusString;
    }

    public void setStatusString(String statusString) {
        this.statusString = statusString;
    }

    public String getRemark() {
        // Null or empty remarks give a placeholder text, so this getter never returns null or an
        // empty string.
        if (TextUtils.isEmpty(remark))
            return "暂无道具信息";
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
