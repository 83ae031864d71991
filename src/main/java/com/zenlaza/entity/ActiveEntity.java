/*
 * Describes one activity entry: title, icons and link, popup image, index and room entrance
 * visibility, progress counters and sharing and full-screen options. Implements Serializable and
 * maps its id to the JSON key "_id" through fastjson annotations on both id accessors. Equality
 * and hashing rest on the title alone, so a set or map of these entries keeps only one entry per
 * title. A new instance starts with an empty title and enabled set to true; the other flags start
 * false.
 */
package com.zenlaza.entity;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class ActiveEntity implements Serializable {
    private String _id;
    /**
     * Starts as an empty string rather than null, so a freshly built entry has a non-null title
     * for equals and hashCode.
     */
    private String title = "";
    private String icon;
    private String iconText;
    private String url;
    private String livepic;
    private String shareDesc;       // 分享描述
    private String event;
    private String ackey;

    private boolean havePopWindow;
    private String androidPopWindowImgUrl; //弹窗图片

    private boolean indexEntranceShow;
    private boolean roomEntranceShow;
    /**
     * Starts true, so an entry counts as enabled unless setEnable(false) is called.
     */
    private boolean enable = true;
    private boolean close;
    private boolean over;           // 活动已结束
    private int icon_rs;
    private String mobileIcon;
    /**
     * Raw counters stored as given; the class computes no ratio or percentage from currentProgress
     * and totalProgress.
     */
    private int currentProgress;    // 当前进度
    private int totalProgress;      // 总进度
    private int progress_rs;
    private boolean fullScreen;     // 是否全屏
    private boolean share;          // 是否可分享


    /**
     * Both this getter and setId carry the same JSONField name, so fastjson reads and writes the
     * id under the key "_id" rather than the "id" the method names would give.
     */
    @JSONField(name = "_id")
    public String getId() {
        return _id;
    }

    @JSONField(name = "_id")
    public void setId(String id) {
        this._id = id;
    }

    public boolean isHavePopWindow() {
        return havePopWindow;
    }

    public void setHavePopWindow(boolean havePopWindow) {
        this.havePopWindow = havePopWindow;
    }

    public String getAndroidPopWindowImgUrl() {
        return androidPopWindowImgUrl;
    }

    public void setAndroidPopWindowImgUrl(String androidPopWindowImgUrl) {
        this.androidPopWindowImgUrl = androidPopWindowImgUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getIcon() {
        return icon;
    }

    public void setIconText(String iconText) {
        this.iconText = iconText;
    }

    public String getIconText() {
        return iconText;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public boolean isIndexEntranceShow() {
        return indexEntranceShow;
    }

    public void setIndexEntranceShow(boolean indexEntranceShow) {
        this.indexEntranceShow = indexEntranceShow;
    }

    public boolean isRoomEntranceShow() {
        return roomEntranceShow;
    }

    public void setRoomEntranceShow(boolean roomEntranceShow) {
        this.roomEntranceShow = roomEntranceShow;
    }

    public String getLivepic() {
        return livepic;
    }

    public void setLivepic(String livepic) {
        this.livepic = livepic;
    }

    public boolean isClose() {
        return close;
    }

    public void setClose(boolean close) {
        this.close = close;
    }

    public boolean isOver() {
        return over;
    }

    public void setOver(boolean over) {
        this.over = over;
    }

    public boolean isShare() {
        return share;
    }

    public void setShare(boolean share) {
        this.share = share;
    }

    public String getShareDesc() {
        return shareDesc;
    }

    public void setShareDesc(String shareDesc) {
        this.shareDesc = shareDesc;
    }

    public int getIcon_rs() {
        return icon_rs;
    }

    public void setIcon_rs(int icon_rs) {
        this.icon_rs = icon_rs;
    }

    public int getCurrentProgress() {
        return currentProgress;
    }

    public void setCurrentProgress(int currentProgress) {
        this.currentProgress = currentProgress;
    }

    public int getTotalProgress() {
        return totalProgress;
    }

    public void setTotalProgress(int totalProgress) {
        this.totalProgress = totalProgress;
    }

    public int getProgress_rs() {
        return progress_rs;
    }

    public void setProgress_rs(int progress_rs) {
        this.progress_rs = progress_rs;
    }

    public boolean isEnable() {
        return enable;
    }

    /**
     * Two entries are equal when their titles match as strings, whatever their ids, URLs or flags.
     * Any object that is not an ActiveEntity, including null, is unequal. Example: two entries
     * titled "A" with different _id values compare equal.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ActiveEntity)) {
            return false;
        }

        ActiveEntity anotherActive = (ActiveEntity) obj;
        return getTitle().equals(anotherActive.getTitle());
    }

    /**
     * Hashes the title only, matching equals, and gives 0 when the title is null, so equal entries
     * always share a hash code.
     */
    @Override
    public int hashCode() {
        return title == null ? 0 : title.hashCode();
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public boolean isFullScreen() {
        return fullScreen;
    }

    public void setFullScreen(boolean fullScreen) {
        this.fullScreen = fullScreen;
    }

    public String getEvent() {
        return event;
    }

    public void setEvent(String event) {
        this.event = event;
    }

    public String getAckey() {
        return ackey;
    }

    public void setAckey(String ackey) {
        this.ackey = ackey;
    }

    public String getMobileIcon() {
        return mobileIcon;
    }

    public void setMobileIcon(String mobileIcon) {
        this.mobileIcon = mobileIcon;
    }
}
