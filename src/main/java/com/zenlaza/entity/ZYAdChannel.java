package com.zenlaza.entity;

import android.text.TextUtils;

import org.json.JSONObject;

/**
 * A channel of the body building list, with the anchor's introduction (info) and the channel
 * description.
 */
public class ZYAdChannel {
    private String uid;
    private String uname;
    private String imageUrl;
    private int online;
    private String info;
    private String desc;
    private boolean playing;

    /**
     * Reads one list entry with the same keys as ZYChannel ("_id", "id" or "uid" for the anchor,
     * mobileStatus for live). Returns null for a null entry or one without an anchor id.
     */
    public static ZYAdChannel fromJson(JSONObject json) {
        if (json == null) {
            return null;
        }
        String uid = json.optString("_id", json.optString("id", json.optString("uid")));
        if (TextUtils.isEmpty(uid) || "null".equals(uid)) {
            return null;
        }
        ZYAdChannel channel = new ZYAdChannel();
        channel.uid = uid;
        channel.uname = json.optString("uname");
        channel.imageUrl = json.optString("imageUrl");
        channel.online = json.optInt("online");
        channel.info = json.optString("info");
        channel.desc = json.optString("desc");
        channel.playing = json.optBoolean("mobileStatus");
        return channel;
    }

    public String getUid() {
        return uid;
    }

    public String getUname() {
        return uname;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public int getOnline() {
        return online;
    }

    public String getInfo() {
        return info;
    }

    public String getDesc() {
        return desc;
    }

    public boolean isPlaying() {
        return playing;
    }
}
