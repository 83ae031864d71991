/*
 * Holds the display data for one gift animation: sender, gift name, count, receiver, image URLs,
 * an animation style value and an optional list of GiftConfig entries. An entry is built from a
 * DanmakuDataEntity, from only an image URL and style, or from explicit strings, and is then read
 * back through its getters.
 */
package com.zenlaza.gift;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.zenlaza.entity.DanmakuDataEntity;
import com.zenlaza.entity.GiftConfig;

import java.util.List;

public class GiftAnimEntry {
    /**
     * The string fields start as empty strings, so an entry that is default-built or built from a
     * null item returns "" from these getters. avatarUrl and configs have no such default.
     */
    private String _id = "";
    private String uname = "";
    private String gname = "";
    private String gnum = "";
    private String runame = "";
    private String gUrl = "";
    private String avatarUrl;

    private int giftAnimationType;//礼物动画样式区分
    private List<GiftConfig> configs;//自定义的礼物配置

    public GiftAnimEntry() {
    }

    public GiftAnimEntry(DanmakuDataEntity item) {
        // A null item leaves every field at its default: empty strings, a null avatarUrl, style 0
        // and null configs.
        if (item != null) {
            this._id = item.getAid_mobile();
            this.uname = item.getUname();
            this.avatarUrl = item.getUpic();
            this.gname = item.getGname();
            // A count of zero or less is shown as one. For example, 5 becomes "x5", and 0 or -2
            // become "x1".
            this.gnum = "x" + (item.getNumber() > 0 ? item.getNumber() : 1);
            this.runame = item.getRuname();
            this.gUrl = item.getGifurl();
            this.giftAnimationType = item.getGiftAnimationType();
            String configString = item.getConfig();
            // fastjson parses the config text as a JSON array of GiftConfig. Null or empty text
            // gives null configs, not an empty list.
            if (!TextUtils.isEmpty(configString)) {
                this.configs = JSON.parseArray(configString,GiftConfig.class);
            } else {
                this.configs = null;
            }
        }

    }

    public GiftAnimEntry(String giftImageUrl, int animType) {
        this.gUrl = giftImageUrl;
        this.giftAnimationType = animType;
    }

    /**
     * giftNum is stored as given, with no "x" prefix added. avatarUrl and configs stay null.
     */
    public GiftAnimEntry(String laiwuId, String nickName, String giftName, String giftNum, String anchorName, String giftImg, int giftAnimationType) {
        this._id = laiwuId;
        this.uname = nickName;
        this.gname = giftName;
        this.gnum = giftNum;
        this.runame = anchorName;
        this.gUrl = giftImg;
        this.giftAnimationType = giftAnimationType;
    }

    public String get_id() {
        return _id;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    public String getUname() {
        return uname;
    }

    public void setUname(String uname) {
        this.uname = uname;
    }

    public String getGname() {
        return gname;
    }

    public void setGname(String gname) {
        this.gname = gname;
    }

    public String getGnum() {
        return gnum;
    }

    public void setGnum(String gnum) {
        this.gnum = gnum;
    }

    public String getRuname() {
        return runame;
    }

    public void setRuname(String runame) {
        this.runame = runame;
    }

    public String getgUrl() {
        return gUrl;
    }

    public void setgUrl(String gUrl) {
        this.gUrl = gUrl;
    }

    public int getGiftAnimationType() {
        return giftAnimationType;
    }

    public void setGiftAnimationType(int giftAnimationType) {
        this.giftAnimationType = giftAnimationType;
    }

    public List<GiftConfig> getConfigs() {
        return configs;
    }

    public void setConfigs(List<GiftConfig> configs) {
        this.configs = configs;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }
}
