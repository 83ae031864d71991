/*
 * Holds one danmaku message: its text, the player time it belongs to, an integer type, and a
 * public ChatContent field that none of these methods read or write.
 */
package com.zenlaza.danmaku;

import com.zenlaza.player.live.ChatContent;

public class DanmakuText {
    private long playerTime;
    private String content;
    private int type;
    public ChatContent mChatContent;

    public DanmakuText(String content, long playerTime) {
        this.content = content;
        this.playerTime = playerTime;
        // The two-argument constructor defaults type to 0, and the three-argument one takes it
        // from the caller.
        this.type = 0;
    }

    public DanmakuText(String content, long playerTime, int type) {
        this.content = content;
        this.playerTime = playerTime;
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getPlayerTime() {
        return playerTime;
    }

    public void setPlayerTime(long playerTime) {
        this.playerTime = playerTime;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getType() {
        return this.type;
    }
}
