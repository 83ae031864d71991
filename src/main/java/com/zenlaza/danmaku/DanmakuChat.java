/*
 * Holds one danmaku: its text, the sender's data, style levels, and the layout state the displayer
 * fills in. DanmakuDisplayer.measure sets nameWidth, width and height, DanmakuDrawingCacheManager
 * stores a rendered bitmap in drawingCache, and x and y say where that bitmap is drawn on the
 * frame canvas. The level fields start at defaults and are filled from the JSON string in data by
 * parseJsonData, which must be called after setData, since setData alone changes no level.
 */
package com.zenlaza.danmaku;

import android.graphics.Bitmap;

import org.json.JSONObject;

/**
 * <des> 弹幕实体类
 */
public class DanmakuChat {
    public String chatText;       // 文本内容
    public int textSize = 12;      // 字体大小
    public int textColor;         // 文本颜色
    public String nickName;      // 用户名称
    /**
     * -1 until measured; measure then sets the nickname's own text width, or 0 when there is no
     * nickname.
     */
    public float nameWidth = -1;     //昵称的宽度
    /**
     * -1 until measured; BuildDrawingCache casts these to int to size the bitmap, so a danmaku has
     * to be measured before it is cached.
     */
    public float width = -1,height = -1;         // 该项的宽高
    public float x = 0,y = 0;            // 绘制时的起点坐标
    /**
     * Set once by BuildDrawingCache; while it is null, drawDanmaku tries to build it before
     * drawing.
     */
    public Bitmap drawingCache = null;
    /**
     * measure only compares this with DANMAKU_CHAT_TYPE_NORMAL, and any other value widens the
     * item to leave room for an icon.
     */
    public String danmakuChatType = DANMAKU_CHAT_TYPE_NORMAL;
    public static String DANMAKU_CHAT_TYPE_NORMAL = "danmaku_chat_type_normal";
    public static String DANMAKU_CHAT_TYPE_HEAD_IMG = "danmaku_chat_type_trumpet";
    public int danmakuChatImg = 0;
    public String danmakuLink = "";
    public int userLevel = 1;
    public int vipLevel = -1;//VIP标签等级
    public int frame = -1;//VIP头像框等级
    /**
     * 0 or less gives white text in the displayer's paint; a positive value is looked up through
     * BarrageUtil as a barrage color.
     */
    public int newColor = 0;//收费弹幕处理颜色
    /**
     * Chooses the rendering branch in drawDanmakuCache: normal and chat draw text with an optional
     * VIP badge, while sendhorn and every other value draw the notice icon before the text.
     */
    private String chatType = "normal";//弹幕类型
    /**
     * 首充标签的弹幕对应的头像框对应的等级
     */
    public int firstRechargeFrame = -1;
    /**
     * 首充标签的勋章
     */
    public int firstRechargeMedal = -1;

    public int sex = 0;

    public long playerTime = 0;

    public float speed = 1; // 滚动速度是按照 1 为基准来计算的

    public static int SHOW_PRIORITY_TYPE_NON_ESSENTIAL = 0;
    public static int SHOW_PRIORITY_TYPE_ESSENTIAL = 1;

    public int ShowPriority = SHOW_PRIORITY_TYPE_NON_ESSENTIAL;

    /**
     * 测量弹幕的宽高
     */
    public void measure(DanmakuDisplayer danmakuDisplayer){
        // Delegates to the displayer, which computes nameWidth, width and height from the text and
        // the current textSize.
        danmakuDisplayer.measure(this);
    }

    public String getChatText() {
        return chatText;
    }

    public void setChatText(String chatText) {
        this.chatText = chatText;
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public long getPlayerTime() {
        return playerTime;
    }

    public void setPlayerTime(long playerTime) {
        this.playerTime = playerTime;
    }
    private String roomId;            //房间id
    private String channelId;         //频道号
    private String userId;            //用户id
    private String avatarUrl;         //头像
    private String ip;                //ip
    private int gender;               //性别
    private String data;              //vip/用户等级等数据  json格式
    private boolean isManager;        //是否为管理
    private boolean isOperator;       //是否为房主


    /**
     * 返回房间id
     *@return  房间id
     */
    public String getRoomId() {
        return roomId;
    }
    /**
     * 设置房间id
     *@param roomId  房间id
     */
    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    /**
     * 返回频道号
     *@return  频道号
     */
    public String getChannelId() {
        return channelId;
    }
    /**
     * 设置频道号
     *@param channelId  频道号
     */

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }
    /**
     * 返回用户id
     *@return  用户id
     */

    public String getUserId() {
        return userId;
    }

    /**
     * 设置用户id
     *@param userId  用户id
     */
    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * 返回头像地址
     *@return  头像地址
     */
    public String getAvatarUrl() {
        return avatarUrl;
    }

    /**
     * 设置头像地址
     *@param avatarUrl  头像地址
     */
    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    /**
     * 返回ip
     *@return  ip
     */
    public String getIp() {
        return ip;
    }

    /**
     * 设置ip
     *@param  ip  ip
     */

    public void setIp(String ip) {
        this.ip = ip;
    }

    /**
     * 返回性别
     *@return  性别
     */

    public int getGender() {
        return gender;
    }

    /**
     * 设置性别
     *@param gender 性别
     */
    public void setGender(int gender) {
        this.gender = gender;
    }

    /**
     * 返回内容
     *@return  内容
     */
    public String getData() {
        return data;
    }
    /**
     * 设置内容
     @param data 内容
     */
    public void setData(String data) {
        this.data = data;
    }

    /**
     * 是否为管理
     *@return  是/否  true/false
     */

    public boolean isManager() {
        return isManager;
    }

    /**
     * 设置是否为管理
     *@param manager true/false
     */
    public void setManager(boolean manager) {
        isManager = manager;
    }

    /**
     * 是否为房主
     *@return  是/否  true/false
     */
    public boolean isOperator() {
        return isOperator;
    }

    /**
     * 设置是否为房主
     *@param operator  true/false
     */

    public void setOperator(boolean operator) {
        isOperator = operator;
    }

    /**
     * 解析 json 数据
     */
    public void parseJsonData(){
        // Each level is read with optInt, so a missing key keeps the same default the field starts
        // with; for example {"viplevel":3} gives vipLevel 3, userLevel 1 and frame -1.
        try{
            // A null or malformed data string throws here, and the catch handles any Exception.
            JSONObject jsonObject  = new JSONObject(data);
            newColor = jsonObject.optInt("color", 0);
            frame = jsonObject.optInt("frame",-1);
            userLevel = jsonObject.optInt("ulevel", 1);
            vipLevel =jsonObject.optInt("viplevel", -1);
            firstRechargeFrame = jsonObject.optInt("firstRechargeFrame", -1);
            firstRechargeMedal = jsonObject.optInt("firstRechargeMedal", -1);
            // Falls back to an empty string when the key is absent.
            signMedal = jsonObject.optString("signMedal", "");


        }catch (Exception e){
            // Restores the same defaults used above for missing keys.
            newColor =0;
            frame = -1;
            userLevel = 1;
            vipLevel = -1;
            firstRechargeFrame = -1;
            firstRechargeMedal = -1;
        }
    }

    /**
     * Null until parseJsonData or setSignMedal sets it.
     */
    private String signMedal;

    public String getSignMedal() {
        return signMedal;
    }

    public void setSignMedal(String signMedal) {
        this.signMedal = signMedal;
    }

    public String getChatType() {
        return chatType;
    }

    public void setChatType(String chatType) {
        this.chatType = chatType;
    }
}
