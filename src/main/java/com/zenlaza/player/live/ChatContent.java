/*
 * Serializable model for one live-room chat or danmaku line, used by the player's chat display.
 * fromDanmakuChat converts a real-time danmaku message: it stamps the current time as both the
 * time line and the say time and builds system_note as the nickname, a full-width colon and the
 * text. fromChatData converts a server history record into an ordinary chat entry, parsing numeric
 * string fields and falling back to defaults when parsing fails. Everything else is plain getters
 * and setters, except that the nickname and chat text are normalised on the way in.
 */
package com.zenlaza.player.live;

import android.text.TextUtils;

import com.base.utils.TimeUtil;
import com.zenlaza.danmaku.DanmakuChat;
import com.zenlaza.entity.ChatListEntity;

import java.io.Serializable;

public class ChatContent implements Serializable {

    /**
     * Fixed so that serialized instances stay readable after compatible field changes; changing it
     * makes previously serialized objects fail to deserialize.
     */
    private static final long serialVersionUID = 9103658319690261655L;
    /**
     * Values for chatType. Each instance starts as CHAT_TYPE_NORMAL, fromChatData sets
     * CHAT_TYPE_CHAT, and fromDanmakuChat copies whatever type the danmaku carries.
     */
    public static final String CHAT_TYPE_NORMAL = "normal";
    public static final String CHAT_TYPE_CHAT = "chat";
    public static final String CHAT_TYPE_ENTER = "enter";
    public static final String CHAT_TYPE_VISITOR_ENTER = "visitor_enter";
    public static final String CHAT_TYPE_FAVORITE = "favorite";
    public static final String CHAT_TYPE_SENDHORN = "sendhorn";
    public static final String CHAT_TYPE_GIFT = "gift";
    public static final String CHAT_TYPE_REWARD = "reward";
    public static final String CHAT_TYPE_LUCKY_GIFT_MONEY = "lucky_money";
    public static final String CHAT_TYPE_EGG_COMPETATION_NOTE = "egg_competation_note";
    public static final String CHAT_TYPE_EGG_NOTE = "egg_note";
    public static final String CHAT_TYPE_BANCOMMENT = "bancomment";
    public static final String CHAT_TYPE_SYSTEM_NOTE = "system_note";
    public static final String CHAT_TYPE_SEND_RICEBALL = "sendRiceBall";// 发放玉如意
    public static final String CHAT_TYPE_ROB_TREASURE_BOX = "robTreasureBox";//抢夺宝箱


    /* 默认是空字符串 */
    private String avatarUrl = "";
    /**
     * Several string fields start as empty strings rather than null, so their getters return
     * non-null unless a setter or constructor stores null.
     */
    private String giftUrl = "";
    private String nickName;
    private String chat;
    /**
     * Set only through its setter; the factories fill sayTime instead, with the current epoch
     * milliseconds in fromDanmakuChat.
     */
    private long publishTime;
    private String timeLine;
    private long sayTime;
    private boolean isMyChat;
    private int giftNum;
    private String giftName = "";
    private boolean isTrumpetGlobal = false;// 默认为false
    private String chatType = CHAT_TYPE_NORMAL;
    private String chatLink = "";
    private String anchor_name = "";
    private long lucky_rate = 0;
    private long lucky_money = 0;
    private String uid = "";
    private long combo_num = 0;
    private int color = 0;
    /**
     * A plain constructor gives frame -1, userlevel 1, viplevel 0 and color 0. When parsing fails,
     * fromChatData falls back to -1, 0, 0 and 0, so userlevel differs between the two paths.
     */
    private int frame = -1;
    private int userlevel = 1;
    private int viplevel = 0;
    private String ip;
    private String system_note;
    private int level;
    private int money;
    private boolean isManager;
    private boolean isOperator;
    private String giftPic;
    private String giftId;
    /**
     * Public and written directly by both factories; -1 is both the default and the parse fallback
     * in fromChatData.
     */
    public int firstRechargeFrame = -1;
    public int firstRechargeMedal = -1;
    public String signMedal;

    public ChatContent() {
        super();
    }

    /**
     * A blank or null nickname becomes the guest label, and any other is trimmed, so "  abc " is
     * stored as "abc". avatarUrl is stored as given, so a null replaces the empty default.
     */
    public ChatContent(String nickName, String chat, String timeLine, boolean isMyChat, String avatarUrl) {
        super();
        if (TextUtils.isEmpty(nickName))
            this.nickName = "游客";
        else
            this.nickName = nickName.trim();
        this.chat = chat;
        this.timeLine = timeLine;
        this.isMyChat = isMyChat;
        this.avatarUrl = avatarUrl;

    }

    //转换弹幕聊天数据
    public static ChatContent fromDanmakuChat(DanmakuChat danmakuChat) {
        if (null == danmakuChat) {
            return null;
        }
        // timeLine and sayTime come from separate currentTimeMillis calls, so they can differ by a
        // few milliseconds.
        ChatContent chatContent = new ChatContent(danmakuChat.nickName, danmakuChat.chatText, TimeUtil.buildTimeLine(System.currentTimeMillis()), false, danmakuChat.getAvatarUrl());
        chatContent.setUid(danmakuChat.getUserId());
        chatContent.setIp(danmakuChat.getIp());
        chatContent.setSayTime(System.currentTimeMillis());
        chatContent.setColor(danmakuChat.newColor);
        chatContent.setFrame(danmakuChat.frame);
        chatContent.setUserlevel(danmakuChat.userLevel);
        chatContent.setViplevel(danmakuChat.vipLevel);
        chatContent.setChatType(danmakuChat.getChatType());
        // Built from the raw danmaku nickname, not the trimmed or guest-substituted one, so a null
        // name prints as "null".
        chatContent.setSystem_note(danmakuChat.nickName + "：" + danmakuChat.getChatText());
        chatContent.setManager(danmakuChat.isManager());
        chatContent.setOperator(danmakuChat.isOperator());
        chatContent.firstRechargeMedal = danmakuChat.firstRechargeMedal;
        chatContent.firstRechargeFrame = danmakuChat.firstRechargeFrame;
        chatContent.signMedal = danmakuChat.getSignMedal();
        return chatContent;
    }

    public static ChatContent fromChatData(ChatListEntity.DataDTO dataDTO) {
        if (null == dataDTO) {
            return null;
        }
        // Starts from the no-argument constructor, so fields the record does not carry keep their
        // defaults, such as the empty avatarUrl and a null timeLine.
        ChatContent chatContent = new ChatContent();
        chatContent.setUid(dataDTO.getUid());
        chatContent.setNickName(dataDTO.getUname());
        chatContent.setChat(dataDTO.getContent());
        try {
            // Integer.valueOf throws on null or non-numeric text, and the catch replaces it with a
            // fallback; for example "12" gives 12, while "" or null gives 0.
            chatContent.setColor(Integer.valueOf(dataDTO.getColor()));
        } catch (Exception e) {
            chatContent.setColor(0);
        }
        try {
            chatContent.setFrame(Integer.valueOf(dataDTO.getFrame()));
        } catch (Exception e) {
            chatContent.setFrame(-1);
        }
        try {
            chatContent.setViplevel(Integer.valueOf(dataDTO.getVipLevel()));
        } catch (Exception e) {
            chatContent.setViplevel(0);
        }
        try {
            chatContent.setUserlevel(Integer.valueOf(dataDTO.getUlevel()));
        } catch (Exception e) {
            chatContent.setUserlevel(0);
        }
        // History records are always typed as ordinary chat, whatever type the server sent.
        chatContent.setChatType(ChatContent.CHAT_TYPE_CHAT);
        chatContent.setManager(dataDTO.getIsManager());
        chatContent.setOperator(dataDTO.getIsOperator());
        try {
            // Same parse-or-fallback pattern as the fields above; a missing or non-numeric medal
            // value becomes -1.
            chatContent.firstRechargeMedal = Integer.valueOf(dataDTO.getFirstRechargeMedal());
        } catch (Exception e) {
            chatContent.firstRechargeMedal = -1;
        }
        try {
            chatContent.firstRechargeFrame = Integer.valueOf(dataDTO.getFirstRechargeFrame());
        } catch (Exception e) {
            chatContent.firstRechargeFrame = -1;
        }
        chatContent.signMedal = dataDTO.getSignMedal();
        chatContent.setIp(dataDTO.getIp());
        return chatContent;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int newColor) {
        this.color = newColor;
    }

    public int getFrame() {
        return frame;
    }

    public void setFrame(int frame) {
        this.frame = frame;
    }

    public int getUserlevel() {
        return userlevel;
    }

    public void setUserlevel(int userlevel) {
        this.userlevel = userlevel;
    }

    public int getViplevel() {
        return viplevel;
    }

    public void setViplevel(int viplevel) {
        this.viplevel = viplevel;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        // Null becomes the guest label as in the constructor, but an empty name stays empty.
        this.nickName = nickName == null ? "游客" : nickName.trim();
    }

    /**
     * The getter and setter both map null to "", so callers can use the text without null checks;
     * only the field itself, read directly in toString, can still be null.
     */
    public String getChat() {
        return chat == null ? "" : chat;
    }

    public void setChat(String chat) {
        this.chat = chat == null ? "" : chat;
    }

    public long getPublishTime() {
        return publishTime;
    }

    public void setPublishTime(long publishTime) {
        this.publishTime = publishTime;
    }

    public String getTimeLine() {
        return timeLine;
    }

    public void setTimeLine(String timeLine) {
        this.timeLine = timeLine;
    }

    /**
     * 用户的发言时间
     */
    public long getSayTime() {
        return sayTime;
    }

    public void setSayTime(long sayTime) {
        this.sayTime = sayTime;
    }

    public boolean isMyChat() {
        return isMyChat;
    }

    public void setMyChat(boolean isMyChat) {
        this.isMyChat = isMyChat;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public String getGiftUrl() {
        return giftUrl;
    }

    public void setGiftUrl(String giftUrl) {
        this.giftUrl = giftUrl;
    }

    public int getGiftNum() {
        return giftNum;
    }

    public void setGiftNum(int giftNum) {
        this.giftNum = giftNum;
    }

    public String getChatType() {
        return chatType;
    }

    /**
     * Stored as given, with no check that the value is one of the CHAT_TYPE constants; null is
     * accepted.
     */
    public void setChatType(String chatType) {
        this.chatType = chatType;
    }

    public boolean isTrumpetGlobal() {
        return isTrumpetGlobal;
    }

    public void setTrumpetGlobal(boolean trumpetGlobal) {
        isTrumpetGlobal = trumpetGlobal;
    }

    public String getChatLink() {
        return chatLink;
    }

    public void setChatLink(String chatLink) {
        this.chatLink = chatLink;
    }

    public String getAnchor_name() {
        return anchor_name;
    }

    public void setAnchor_name(String anchor_name) {
        this.anchor_name = anchor_name;
    }

    public long getLucky_money() {
        return lucky_money;
    }

    public void setLucky_money(long lucky_money) {
        this.lucky_money = lucky_money;
    }

    public long getLucky_rate() {
        return lucky_rate;
    }

    public void setLucky_rate(long lucky_rate) {
        this.lucky_rate = lucky_rate;
    }

    public String getUid() {
        return uid;
    }

    /**
     * Defaults to an empty string, but both factories store whatever the source returns, including
     * null.
     */
    public void setUid(String uid) {
        this.uid = uid;
    }

    public long getCombo_num() {
        return combo_num;
    }

    public void setCombo_num(long combo_num) {
        this.combo_num = combo_num;
    }

    public String getGiftName() {
        return giftName;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getMoney() {
        return money;
    }

    public void setMoney(int money) {
        this.money = money;
    }

    @Override
    public String toString() {
        // Prints only a subset of fields: color, frame, levels, ip, the manager and operator
        // flags, medals and gift id or picture are left out. chat is printed from the field
        // without quotes, so an unset value shows as null.
        return "ChatContent{" +
                "nickName='" + nickName + '\'' +
                ", chat=" + chat +
                ", publishTime=" + publishTime +
                ", timeLine='" + timeLine + '\'' +
                ", sayTime=" + sayTime +
                ", isMyChat=" + isMyChat +
                ", avatarUrl='" + avatarUrl + '\'' +
                ", giftUrl='" + giftUrl + '\'' +
                ", giftNum='" + giftNum + '\'' +
                ", giftName='" + giftName + '\'' +
                ", isTrumpetGlobal=" + isTrumpetGlobal +
                ", chatType='" + chatType + '\'' +
                ", chatLink='" + chatLink + '\'' +
                ", anchor_name='" + anchor_name + '\'' +
                ", lucky_rate=" + lucky_rate +
                ", lucky_money=" + lucky_money +
                ", uid='" + uid + '\'' +
                ", combo_num=" + combo_num +
                '}';
    }

    public String getSystem_note() {
        return system_note;
    }

    public void setSystem_note(String system_note) {
        this.system_note = system_note;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public boolean isManager() {
        return isManager;
    }

    public void setManager(boolean manager) {
        isManager = manager;
    }

    public boolean isOperator() {
        return isOperator;
    }

    public void setOperator(boolean operator) {
        isOperator = operator;
    }

    public String getGiftPic() {
        return giftPic;
    }

    public void setGiftPic(String giftPic) {
        this.giftPic = giftPic;
    }

    public String getGiftId() {
        return giftId;
    }

    public void setGiftId(String giftId) {
        this.giftId = giftId;
    }
}
