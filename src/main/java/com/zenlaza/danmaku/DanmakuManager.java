/*
 * Receives live-room messages over a WebSocket and turns them into scrolling danmaku items, in-app
 * broadcasts and EventBus events. onMessage parses the JSON frame. noticeInterface then builds
 * DanmakuChat items, which the displayer measures, plus ChatContent broadcasts for each message
 * type, and queues the items through addPreparingDanmakus. A background thread wakes every 456 ms.
 * It moves queued items into free vertical lanes with AddDanmaku, and it drops items that have
 * scrolled past the left edge, recycling their bitmaps. goShowingDanmaku advances positions by
 * speed times elapsed time, and both lists are guarded by synchronizing on the list objects
 * themselves. setCurrentChannelId must come before StartShow, and EndShow nulls the lists and ends
 * the thread, which a Java Thread cannot restart.
 */
package com.zenlaza.danmaku;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;

import com.alibaba.fastjson.JSON;
import com.base.utils.LogUtil;
import com.base.utils.TimeUtil;
import com.blankj.utilcode.util.LogUtils;
import com.zenlaza.R;
import com.zenlaza.broadcast.message.EventMessage;
import com.zenlaza.danmaku.model.ZYTVMsgRedPacket;
import com.zenlaza.entity.DanmakuDataEntity;
import com.zenlaza.entity.EnterRoomEntity;
import com.zenlaza.http.RetrofitHttpManager;
import com.zenlaza.noble.model.UserLevelUpgradeModel;
import com.zenlaza.player.live.ChatContent;
import com.zenlaza.rewards.ZYTVRewards;
import com.zenlaza.runway.RunwayData;
import com.zenlaza.utils.AccountUtil;
import com.zenlaza.utils.AnimForbidUtil;
import com.zenlaza.utils.GlobalConfig;
import com.zenlaza.utils.SensorsUtils;
import com.zenlaza.utils.StringUtil;
import com.zenlaza.utils.TDFMUtils;
import com.zenlaza.utils.UIUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.text.DecimalFormat;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedList;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import retrofit2.Response;

/**
 * Implements IReceiveMessage so that getWebSocketManager can pass this instance as the callback
 * target for connection events and incoming frames.
 */
public class DanmakuManager implements IReceiveMessage {

    /**
     * Show times in milliseconds; the constructor divides the screen height by each of them to get
     * a speed in pixels per millisecond, so a larger time gives a slower item.
     */
    public static final double DANMAKU_SPEED_HIGH_SHOW_TIME = 10000;
    public static final double DANMAKU_SPEED_MEDIUM_SHOW_TIME = 12000;
    public static final double DANMAKU_SPEED_SLOW_SHOW_TIME = 15000;
    public static final int ACTION_DANMAKU_MSG_NEW_CHAT = 10;
    /**
     * Base speeds in pixels per millisecond, fixed in the constructor; GetSpeed picks one by
     * textSpeedLevel and then scales it by text length.
     */
    private float danmaku_high_speed;
    private float danmaku_medium_speed;
    private float danmaku_slow_speed;
    /**
     * View size in pixels; Width is the x at which new items start and the right edge that
     * AddDanmaku uses to decide which lanes are still occupied.
     */
    private int Width = 0;
    private int Height = 0;

    /**
     * Sleep in milliseconds between two update passes of the background thread.
     */
    public static final int TIME_UPDATE_SHOWING_DANMAKUS = 456;
    private boolean isChangeChannel = false;
    /**
     * Vertical band, in pixels, inside which AddDanmaku may place items; always Height multiplied
     * by the start and end fractions.
     */
    private int StartYLine = 0;
    private int EndYLine = 0;
    /**
     * Sizes in sp; GetTextSize converts the chosen one to pixels with the system display metrics.
     */
    public static final int DANMAKU_SMALL_TEXT_SP = 13;//小
    public static final int DANMAKU_BIG_TEXT_SP = 18;//大
    public static final int TIME_DANMAKU_MAX_TOLERATE = 90;
    /**
     * IsBigText picks 18 sp over 13 sp; when IsNickname is false, plain chat items get an empty
     * nickname.
     */
    private boolean IsBigText = true, IsNickname = true;

    /**
     * 0 selects the slow base speed, 2 the high one, and any other value the medium one (see
     * GetSpeed).
     */
    private int textSpeedLevel = 1;
    /**
     * While false, the update pass does not try to place queued items, and setShowMode(false) also
     * empties both lists.
     */
    private boolean isShowMode = true;
    /**
     * Both fractions are multiplied by Height in setSize and setDanmakuDisplayRegion to give
     * StartYLine and EndYLine.
     */
    private float start = 0, end = 1;//弹幕显示区域的范围0.0-1.0
    /**
     * Number of on-screen items with a non-empty danmakuLink. AddDanmaku raises it and takes it
     * back if placement fails; the update pass lowers it when such an item scrolls off, and clear
     * lowers it per item.
     */
    private int clickAbleDanmakuNum = 0;

    /**
     * Items waiting for a lane, kept sorted ascending by playerTime; the list object is also the
     * lock for every access to it.
     */
    private LinkedList<DanmakuChat> DanmakuPreparingList;
    /**
     * Items currently on screen; the list object is the lock for moves, removals and lane search,
     * and getShowingDanmaku hands it out directly.
     */
    private LinkedList<DanmakuChat> DanmakuShowingList;
    /**
     * When true, the thread keeps sleeping in its loop but skips updateShowingDanmakus.
     */
    private boolean ispause;
    private DanmakuDisplayer mdisplayer;
    private String channelId;
    public String uid;
    private boolean isAnchorLive = false;


    /**
     * Loop runs while isalive is true. EndShow clears the flag and interrupts the sleep, and the
     * loop then re-checks the flag and exits.
     */
    Thread updateDanmakuThread = new Thread() {
        @Override
        public void run() {
            while (isalive) {
                try {
                    if (!ispause) {
                        updateShowingDanmakus();
                    }
                    Thread.sleep(TIME_UPDATE_SHOWING_DANMAKUS);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    };

    /**
     * Set to true in StartShow and to false in EndShow; it is the loop condition of
     * updateDanmakuThread.
     */
    private boolean isalive;


    /**
     * Created lazily by getWebSocketManager, and destroyed and nulled by onDestroy; the next
     * access builds a new one.
     */
    private WebSocketManager webSocketManager;

    /**
     * Sorts the packed lane values in AddDanmaku in ascending order.
     */
    private ComparatorInt mComparatorInt;

    private class ComparatorInt implements Comparator<Integer> {
        @Override
        public int compare(Integer object1, Integer object2) {
            return object1-object2;
        }
    }


    /**
     * Starts with the band covering the full height h (0 to h), which matches the default
     * fractions 0 and 1. Speeds come from the screen height held by GlobalConfig, not from h.
     */
    public DanmakuManager(int w, int h, DanmakuDisplayer displayer) {
        try {
            isShowMode = true;
            DanmakuPreparingList = new LinkedList<>();
            DanmakuShowingList = new LinkedList<>();
            ispause = false;
            this.Width = w;
            this.Height = h;
            StartYLine = 0;
            EndYLine = h;
            this.mdisplayer = displayer;
            double height = GlobalConfig.instance().getScreenHeight();
            // Example: a screen height of 1920 gives slow 0.128, medium 0.16 and high 0.192 pixels
            // per millisecond.
            danmaku_slow_speed = (float) (height / DANMAKU_SPEED_SLOW_SHOW_TIME);
            danmaku_medium_speed = (float) (height / DANMAKU_SPEED_MEDIUM_SHOW_TIME);
            danmaku_high_speed = (float) (height / DANMAKU_SPEED_HIGH_SHOW_TIME);
            mComparatorInt=new ComparatorInt();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Re-derives the band from the stored fractions. Example: h = 1000, start 0.1 and end 0.5 give
     * StartYLine 100 and EndYLine 500.
     */
    public void setSize(int w, int h) {
        this.Width = w;
        this.Height = h;
        StartYLine = (int) (h * start);
        EndYLine = (int) (h * end);
    }

    public int getTextSpeedLevel() {
        return textSpeedLevel;
    }

    public void setTextSpeedLevel(int speedLevel) {
        this.textSpeedLevel = speedLevel;
    }

    /**
     * Rejects fractions outside 0 to 1, or with end before start, after logging, and leaves the
     * previous region in place. The band uses the current Height, and a later setSize recomputes
     * it from these fractions.
     */
    public void setDanmakuDisplayRegion(float start, float end) {
        if (start > 1 || start < 0 || end > 1 || end < 0 || end < start) {
            LogUtil.trace("Illegal DanmakuDisplayRegion Setting");
            return;
        }
        this.start = start;
        this.end = end;
        StartYLine = (int) (Height * start);
        EndYLine = (int) (Height * end);
    }

    /**
     * Returns the live list rather than a copy; a caller iterating it should hold its monitor, as
     * every method here does.
     */
    public LinkedList<DanmakuChat> getShowingDanmaku() {
        return DanmakuShowingList;
    }

    /**
     * timespan is in milliseconds and speed in pixels per millisecond. Example: speed 0.2 over 16
     * ms moves an item 3.2 pixels to the left.
     */
    public void goShowingDanmaku(long timespan) {
        synchronized (DanmakuShowingList) {
            for (DanmakuChat danmaku : DanmakuShowingList)
                danmaku.x -= ((double) timespan * danmaku.speed);
        }
    }

    /**
     * Ignores null or empty input, and also ignores input once EndShow has nulled the queue.
     * Collections.sort is stable, so items with equal playerTime keep their arrival order.
     */
    public void addPreparingDanmakus(LinkedList<DanmakuChat> danmakus) {
        if (danmakus == null || danmakus.isEmpty()||DanmakuPreparingList==null)
            return;

        synchronized (DanmakuPreparingList) {
            DanmakuPreparingList.addAll(danmakus);
            Collections.sort(DanmakuPreparingList, new Comparator<DanmakuChat>() {
                @Override
                public int compare(DanmakuChat o1, DanmakuChat o2) {
                    return (int) (o1.playerTime - o2.playerTime);
                }
            });
        }
    }

    /**
     * Runs on the background thread in two phases. The first phase takes the queue lock and tries
     * AddDanmaku on each queued item while show mode is on. The second phase takes the showing
     * lock and evicts items that have fully left the screen.
     */
    private void updateShowingDanmakus() {
        LinkedList<DanmakuChat> deldanmakus = new LinkedList<>();
        synchronized (DanmakuPreparingList) {
            for (DanmakuChat danmaku : DanmakuPreparingList) {
                if (isShowMode)
                    if (AddDanmaku(danmaku)
                            || danmaku.ShowPriority != DanmakuChat.SHOW_PRIORITY_TYPE_ESSENTIAL)
                        deldanmakus.add(danmaku);
                deldanmakus.add(danmaku);
            }
            // Removal happens after the loop because removing from a LinkedList inside its
            // for-each would throw ConcurrentModificationException.
            DanmakuPreparingList.removeAll(deldanmakus);
        }
        // The same scratch list is reused to collect the evicted on-screen items.
        deldanmakus.clear();
        int sumDelMemory = 0;
        synchronized (DanmakuShowingList) {
            for (DanmakuChat chat : DanmakuShowingList) {
                if (chat != null) {
                    // Only items that already have a drawing cache are evicted, once their right
                    // edge is past x = 0. Example: x = -120 and width 100 give -20, so the item
                    // goes.
                    if (chat.drawingCache != null && chat.width + chat.x < 0) {
                        deldanmakus.add(chat);
                        if (StringUtil.isNotEmpty(chat.danmakuLink)) {
                            clickAbleDanmakuNum--;
                            LogUtils.d("------clickAbleDanmakuNum----->" + clickAbleDanmakuNum);
                        }
                        // The total counts pixels (height times width) and not bytes; it is handed
                        // to the displayer's cache manager as a single amount.
                        sumDelMemory += chat.drawingCache.getHeight()
                                * chat.drawingCache.getWidth();
                        // The bitmap is recycled while the lock is held, and the item is removed
                        // from the list before the lock is released, so the list never keeps a
                        // recycled cache.
                        chat.drawingCache.recycle();
                    }
                }
            }
            // mdisplayer is null after EndShow, so the memory report is skipped then.
            if (mdisplayer != null) {
                mdisplayer.mDanmakuDrawingCacheManager.DelMemory(sumDelMemory);
            }
            DanmakuShowingList.removeAll(deldanmakus);
        }
    }

    public int getClickAbleDanmakuNum() {
        return clickAbleDanmakuNum;
    }

    /**
     * uid and channelId must already be set, because the first connect uses them.
     * updateDanmakuThread can be started only once, so a second call throws
     * IllegalThreadStateException.
     */
    public void StartShow() {
        isalive = true;
        updateDanmakuThread.start();
        getWebSocketManager().initChannelAndConnect(uid, channelId);
    }

    /**
     * Stops the thread first: the flag is cleared, interrupt wakes it from sleep, and join waits
     * for it to finish. join is skipped when called from that thread itself, since a thread
     * joining itself would wait forever.
     */
    public void EndShow() {
        isalive = false;
        if (updateDanmakuThread != null) {
            updateDanmakuThread.interrupt();
            if (Thread.currentThread() != updateDanmakuThread) {
                try {
                    updateDanmakuThread.join();
                } catch (InterruptedException e) {
                    // Restores the caller's interrupt flag, which catching InterruptedException
                    // clears.
                    Thread.currentThread().interrupt();
                }
            }
        }
        // Tears down the socket, then recycles every on-screen bitmap and drops both lists and the
        // displayer, so nothing is drawn or updated afterwards.
        onDestroy();
        if (DanmakuShowingList != null) {
            synchronized (DanmakuShowingList) {
                for (DanmakuChat chat : DanmakuShowingList) {
                    if (chat.drawingCache != null)
                        chat.drawingCache.recycle();
                }
                DanmakuShowingList.clear();
                DanmakuShowingList = null;
            }
        }
        if (DanmakuPreparingList != null) {
            DanmakuPreparingList.clear();
            DanmakuPreparingList = null;
        }
        if (mdisplayer != null) {
            mdisplayer.clear();
            mdisplayer = null;
        }
    }

    //增加弹幕到显示列表中
    private boolean AddDanmaku(DanmakuChat danmaku) {
        // The clickable counter is raised before a lane is known; the rejection branch below takes
        // it back, so a failed placement leaves the count unchanged.
        if (StringUtil.isNotEmpty(danmaku.danmakuLink)) {
            clickAbleDanmakuNum++;
            LogUtils.d("------clickAbleDanmakuNum----->" + clickAbleDanmakuNum);
        }
        LogUtils.d("-------->" + danmaku.playerTime);
        // Lane search: only items whose right edge is still beyond Width (not yet fully entered)
        // block a lane. Lanes therefore reopen as soon as the previous item has fully slid in.
        synchronized (DanmakuShowingList) {
            LinkedList<Integer> locked = new LinkedList<>();
            for (DanmakuChat danmakuChat : DanmakuShowingList)
                if (danmakuChat.width + danmakuChat.x > Width) {
                    int firstPoint = (int) danmakuChat.y;
                    int endPoint = (int) (firstPoint + danmakuChat.height);
                    // Packs top y into the high 16 bits and bottom y into the low 16 bits, so
                    // coordinates must stay below 65536. Example: y 40 and height 40 pack to (40
                    // << 16) | 80.
                    locked.add((firstPoint << 16) | endPoint);
                }
            // StartYLine goes in with its high bits zero, so it acts as an entry whose bottom is
            // the top of the band and the scan can place an item right at the band top.
            locked.add(StartYLine);
            // Sorting the packed values orders the entries mainly by their top y.
            Collections.sort(locked, mComparatorInt);

            int freestart = 0;
            int freeend = 0;
            for (int i = 0; i < locked.size(); i++) {
                if (i == 0) {
                    int point = locked.get(0);
                    freestart = point;
                    freeend = point;
                } else {
                    int start_pointer = freestart & 0xFFFF;
                    int end_pointer = locked.get(i);
                    // The gap is the top of the current entry minus the bottom of the previous
                    // one. When it fits the new item's height, the scan stops and keeps the
                    // previous entry; otherwise it moves on to the current entry.
                    int free = (end_pointer >> 16) - start_pointer;
                    if (free >= danmaku.height) {
                        break;
                    }
                    int tmp_start = locked.get(i);
                    freestart = tmp_start;
                    freeend = tmp_start;
                }
            }
            // The new item goes directly below the kept entry. Example: StartYLine 0 and blocking
            // items at 0–40 and 40–80 give sorted values 0, 40 and 2621520; no gap fits, so y
            // becomes 80.
            freestart = freeend & 0xFFFF;
            // Placement fails when the item would cross the bottom of the band; the caller then
            // treats the item as not placed.
            if ((freestart + danmaku.height) > (EndYLine)) {
                if (StringUtil.isNotEmpty(danmaku.danmakuLink)) {
                    clickAbleDanmakuNum--;
                }
                return false;
            }
            danmaku.y = freestart;
            // New items start at the right edge and move left through goShowingDanmaku.
            danmaku.x = Width;
            DanmakuShowingList.add(danmaku);
        }
        return true;

    }

    /**
     * Reports room entry over HTTP each time the socket manager signals a successful connection.
     */
    @Override
    public void onConnectSuccess() {
        uploadEnterRoomMessage();
    }

    @Override
    public void onClose() {

    }

    @Override
    public void onConnectFailed() {

    }

    /**
     * Fields missing from the frame stay null. Android's org.json returns the text "null" for a
     * JSON null value, hence the checks against "null" below. On malformed JSON every field keeps
     * its default and the plain-chat path is taken.
     */
    @Override
    public void onMessage(String message) {
        //接收消息
        String type = null, content = null, uid = null, uname = null, cid = null, roomId = null, data = null, ip = null;
        boolean isPersonMsg = false, isManager = false, isOperator = false;
        try {
            JSONObject jsonObject = new JSONObject(message);
            type = jsonObject.optString("type", null);
            isPersonMsg = jsonObject.optBoolean("isPersonMsg", false);
            content = jsonObject.optString("content", null);
            uid = jsonObject.optString("uid", null);
            uname = jsonObject.optString("uname", null);
            cid = jsonObject.optString("cid", null);
            roomId = jsonObject.optString("roomId", null);
            data = jsonObject.optString("data", null);
            ip = jsonObject.optString("ip", null);
            isManager = jsonObject.optBoolean("isManager", false);
            isOperator = jsonObject.optBoolean("isOperator", false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Directed messages are dropped unless a user is logged in and the frame's uid equals that
        // user's id.
        if (isPersonMsg) {
            //定向消息
            if (!AccountUtil.instance().isUserLogin()) {
                return;
            }
            if (!TextUtils.equals(AccountUtil.instance().getU_id(), uid)) {
                return;
            }
        }
        // A typed frame carries its payload as JSON text in content and goes to noticeInterface as
        // msgdata. An untyped one becomes a plain chat item, so at most one of the two arguments
        // is non-null.
        String infoMsg = null;
        if (!TextUtils.isEmpty(type) && !TextUtils.equals(type, "null")) {
            if (!TextUtils.isEmpty(content)) {
                infoMsg = content;
            }
        }
        DanmakuChat chatdata = null;
        if (TextUtils.isEmpty(type) || TextUtils.equals(type, "null")) {
            chatdata = new DanmakuChat();
            chatdata.setChatText(content);
            chatdata.setData(data);
            chatdata.setNickName(uname);
            chatdata.setRoomId(roomId);
            chatdata.setChannelId(cid);
            chatdata.setUserId(uid);
            chatdata.setIp(ip);
            chatdata.setManager(isManager);
            chatdata.setOperator(isOperator);
            chatdata.setChatType("chat");
        }

        noticeInterface(chatdata, infoMsg);
    }

    /**
     * Collects every item built for one frame into danmakuarr and queues them together at the end.
     * A failure while parsing msgdata is caught, so an item added earlier is still queued.
     */
    private void noticeInterface(DanmakuChat chatdata, String msgdata) {

        LogUtils.dTag("noticeInterfaceTAG", "msg:" + msgdata);

        int DisplayTextSize = GetTextSize();
        LinkedList<DanmakuChat> danmakuarr = new LinkedList<>();
        String danmakuLink = "";

        if (chatdata != null) {
            chatdata.parseJsonData();
            String text = chatdata.chatText;

            // ORing with 0xFFFFFFFF sets every bit, which makes the colour opaque white whatever
            // value it had before.
            chatdata.textColor |= 0xFFFFFFFF;
            // An empty nickname keeps the string concatenation in GetSpeed from adding the text
            // "null" when nickName is null.
            if (!IsNickname || chatdata.nickName == null)
                chatdata.nickName = "";
            chatdata.sex = 0;
            chatdata.textSize = DisplayTextSize;
            chatdata.speed = GetSpeed(chatdata.nickName + text);
            chatdata.ShowPriority = DanmakuChat.SHOW_PRIORITY_TYPE_NON_ESSENTIAL;

            // Measuring happens before queueing; AddDanmaku reads height, and the eviction pass
            // reads width.
            if (mdisplayer != null) {
                mdisplayer.measure(chatdata);
            }
            // Only items with text are shown and echoed to the chat list.
            if (!TextUtils.isEmpty(chatdata.chatText)) {
                danmakuarr.add(chatdata);
                ChatContent chatContent = ChatContent.fromDanmakuChat(chatdata);
                sendChatContentBroadcast(chatContent);
            }
        }

        if (!TextUtils.isEmpty(msgdata)) {
            try {
                // The payload is parsed with fastjson and dispatched on msgtype. Each branch
                // produces some mix of an app broadcast, an EventBus post and an on-screen item,
                // and an unknown msgtype produces nothing.
                DanmakuDataEntity danmakuDataEntity = JSON.parseObject(msgdata, DanmakuDataEntity.class);
                // The ban either targets this user's uid, where a freeze logs the user out and
                // anything else sends a forbidden broadcast, or it targets this device's ip, which
                // sends the same broadcast. A notice item is shown in every bancomment case.
                if (StringUtil.isEquals(danmakuDataEntity.getMsgtype(), "bancomment")) {
                    if ("chatuid".equals(danmakuDataEntity.getForbidType()) && StringUtil.isEquals(AccountUtil.instance().getU_id(), danmakuDataEntity.getUid())) {
                        if (danmakuDataEntity.isFreeze()) {//封号
                            AccountUtil.instance().logout();
                        } else {
                            //踢人
                            Intent intent = new Intent();
                            intent.setAction("action_danmaku_msg");
                            intent.putExtra("reason", "tag_danmaku_msg_forbiden");
                            sendAppBroadcast(intent);
                        }
                    }else if("chatip".equals(danmakuDataEntity.getForbidType()) && StringUtil.isEquals(AccountUtil.instance().getIp(), danmakuDataEntity.getIp())){
                        //踢人
                        Intent intent = new Intent();
                        intent.setAction("action_danmaku_msg");
                        intent.putExtra("reason", "tag_danmaku_msg_forbiden");
                        sendAppBroadcast(intent);
                    }
                    DanmakuChat danmakuChat = new DanmakuChat();
                    String topText = danmakuDataEntity.getUname() + "被禁言了！";
                    // ORs in 0xFFFF0000, setting alpha and red to full; starting from zero, this
                    // gives opaque red.
                    danmakuChat.textColor |= 0xFFFF << 16;
                    danmakuChat.chatText = "已被管理员禁言";
                    danmakuChat.setChatType("bancomment");
                    danmakuChat.nickName = danmakuDataEntity.getUname();
                    danmakuChat.sex = 0;
                    danmakuChat.textSize = DisplayTextSize;
                    danmakuChat.setUserId(danmakuDataEntity.getUid());
                    danmakuChat.speed = GetSpeed(danmakuChat.nickName + topText);
                    danmakuChat.ShowPriority = DanmakuChat.SHOW_PRIORITY_TYPE_NON_ESSENTIAL;
                    if (mdisplayer != null) {
                        mdisplayer.measure(danmakuChat);
                    }
                    danmakuarr.add(danmakuChat);
                    sendChatContentBroadcast(ChatContent.fromDanmakuChat(danmakuChat));
                } else if (StringUtil.isEquals(danmakuDataEntity.getMsgtype(), "remove_ban")) {
                    if("chatip".equals(danmakuDataEntity.getForbidType()) && StringUtil.isEquals(AccountUtil.instance().getIp(), danmakuDataEntity.getIp())){
                        Intent intent = new Intent();
                        intent.setAction("action_danmaku_msg");
                        intent.putExtra("reason", "tag_danmaku_msg_remove_forbiden");
                        sendAppBroadcast(intent);
                    } else if ("chatuid".equals(danmakuDataEntity.getForbidType()) && StringUtil.isEquals(AccountUtil.instance().getU_id(), danmakuDataEntity.getUid())) {
                        Intent intent = new Intent();
                        intent.setAction("action_danmaku_msg");
                        intent.putExtra("reason", "tag_danmaku_msg_remove_forbiden");
                        sendAppBroadcast(intent);
                    }
                } else if (StringUtil.isEquals(danmakuDataEntity.getMsgtype(), "sendgift")) {
                    Intent intent = new Intent();
                    intent.setAction("action_danmaku_msg");
                    intent.putExtra("reason", "reason_gift_msg");
                    // This overload compiles only because DanmakuDataEntity is Serializable or
                    // Parcelable, so the whole entity travels with the intent.
                    intent.putExtra("danmakuDataEntity", danmakuDataEntity);
                    sendAppBroadcast(intent);
                } else if (StringUtil.isEquals(danmakuDataEntity.getMsgtype(), "enterroom")) {
                    // Returning early skips addPreparingDanmakus, which does no harm: for typed
                    // frames chatdata is null and danmakuarr is still empty here.
                    if (AnimForbidUtil.instance().issIsForbidEnterRoomChecked()) {
                        return;
                    }

                    Intent intent = new Intent();
                    intent.setAction("action_danmaku_msg");
                    intent.putExtra("reason", "reason_enterroom");
                    intent.putExtra("danmakuDataEntity", danmakuDataEntity);
                    sendAppBroadcast(intent);
                } else if (StringUtil.isEquals(danmakuDataEntity.getMsgtype(), "visitorEnterRoom")) {
                    // The enter-room filter applies only to viewers; while anchoring, visitor
                    // entries are always broadcast.
                    if (isAnchorLive == false) {
                        if (AnimForbidUtil.instance().issIsForbidEnterRoomChecked()) {
                            return;
                        }
                    }
                    // An empty entity text falls back to a fixed default line.
                    ChatContent chatContent = new ChatContent(danmakuDataEntity.getUname(), TextUtils.isEmpty(danmakuDataEntity.getText()) ? "进入直播间" : danmakuDataEntity.getText(), "", false, "");
                    chatContent.setChatType("visitor_enter");
                    sendChatContentBroadcast(chatContent);
                } else if (StringUtil.isEquals(danmakuDataEntity.getMsgtype(), "eggbarrage")) {
                    int userlevel = danmakuDataEntity.getLevel();
                    String uname = danmakuDataEntity.getUname();
                    // The cast drops any fraction of the money value, rounding toward zero.
                    int money = (int) danmakuDataEntity.getMoney();
                    int level = danmakuDataEntity.getUlevel();
                    int viplevel = danmakuDataEntity.getViplevel();
                    ChatContent chatContent = new ChatContent("", "", "", false, "");
                    chatContent.setChatType("egg_note");
                    chatContent.setNickName(uname);
                    chatContent.setLevel(userlevel);
                    chatContent.setMoney(money);
                    chatContent.setUserlevel(level);
                    chatContent.setViplevel(viplevel);
                    chatContent.firstRechargeFrame = danmakuDataEntity.getFirstRechargeFrame();
                    chatContent.firstRechargeMedal = danmakuDataEntity.getFirstRechargeMedal();
                    sendChatContentBroadcast(chatContent);
                } else if (StringUtil.isEquals(danmakuDataEntity.getMsgtype(), "runwayV2")) {
                    Intent intent = new Intent();
                    intent.setAction("action_danmaku_msg");
                    intent.putExtra("reason", "reason_new_runway");
                    Bundle bundle = new Bundle();
                    RunwayData runwayData = RunwayData.fromJson(danmakuDataEntity);
                    // The runway broadcast is sent only when RunwayData.fromJson returns an
                    // object.
                    if (runwayData != null) {
                        Log.i("runwayV2","发广播了");
                        bundle.putSerializable("runwayData", runwayData);
                        intent.putExtras(bundle);
                        sendAppBroadcast(intent);
                    }
                }else if(StringUtil.isEquals(danmakuDataEntity.getMsgtype(), "luckyGiftMoney")){
                    ChatContent chatContent = new ChatContent(danmakuDataEntity.getUname(), "", "", false, "");
                    chatContent.setSayTime(System.currentTimeMillis());
                    chatContent.setChatType("lucky_money");
                    chatContent.setAnchor_name(danmakuDataEntity.getCname());
                    chatContent.setLucky_money((long) danmakuDataEntity.getMoney());
                    chatContent.setLucky_rate(danmakuDataEntity.getRate());
                    chatContent.setGiftUrl(danmakuDataEntity.getGifurl());
                    chatContent.setGiftPic(danmakuDataEntity.getGpic());
                    chatContent.setGiftId(danmakuDataEntity.getGiftId());
                    chatContent.setGiftName(danmakuDataEntity.getGiftName());
                    // A gift count of zero or below, and likewise a combo count, is shown as 1.
                    chatContent.setGiftNum(danmakuDataEntity.getNumber() <= 0? 1 : danmakuDataEntity.getNumber());
                    chatContent.setUid(danmakuDataEntity.getUid());
                    chatContent.setViplevel(danmakuDataEntity.getViplevel());
                    chatContent.setUserlevel(danmakuDataEntity.getUlevel());
                    chatContent.setCombo_num(danmakuDataEntity.getComboNum() <= 0? 1L : danmakuDataEntity.getComboNum());
                    chatContent.setGiftName(danmakuDataEntity.getGiftName());
                    chatContent.firstRechargeMedal = danmakuDataEntity.getFirstRechargeMedal();
                    chatContent.firstRechargeFrame = danmakuDataEntity.getFirstRechargeFrame();
                    sendChatContentBroadcast(chatContent);
                }else if (StringUtil.isEquals(danmakuDataEntity.getMsgtype(), "starfreegiftmsgtype")) {
                    Intent intent = new Intent();
                    intent.setAction("action_danmaku_msg");
                    intent.putExtra("reason", "star_freegift");
                    int number = danmakuDataEntity.getNumber();
                    String fycid = danmakuDataEntity.getFycid();
                    // The free-gift broadcast is sent only for a positive number.
                    if (number>0){
                        intent.putExtra("number",number);
                        intent.putExtra("cid",fycid);
                        sendAppBroadcast(intent);
                    }

                }else if (StringUtil.isEquals(danmakuDataEntity.getMsgtype(), "award")){
                    // Its own try keeps the award parsing separate; no broadcast is sent when
                    // fromJson returns null.
                    try {
                        ZYTVRewards rewards = ZYTVRewards.fromJson(danmakuDataEntity);
                        SensorsUtils.getInstance().receiveAwardMsg(channelId,uid,rewards);
                        if (rewards!=null){
                            Intent intent = new Intent();
                            intent.setAction("action_danmaku_msg");
                            intent.putExtra("reason","reason_receive_award");
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("rewards",rewards);
                            intent.putExtras(bundle);
                            sendAppBroadcast(intent);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }else if (StringUtil.isEquals(danmakuDataEntity.getMsgtype(), "red")){
                    try {
                        // The red-packet broadcast is sent only when ZYTVMsgRedPacket.fromJson
                        // returns an object.
                        ZYTVMsgRedPacket packet = ZYTVMsgRedPacket.fromJson(danmakuDataEntity);
                        if (packet!=null){
                            Intent intent = new Intent();
                            intent.setAction("action_danmaku_msg");
                            intent.putExtra("reason","reason_red_packet");
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("redPacket",packet);
                            intent.putExtras(bundle);
                            sendAppBroadcast(intent);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }else if (StringUtil.isEquals(danmakuDataEntity.getMsgtype(), "getaward")
                        ||StringUtil.isEquals(danmakuDataEntity.getMsgtype(),"getRed")){
                    // The msgtype chooses the system note, and the money is shown through
                    // getRewardRMB. Example: 1234 becomes "12.34".
                    String note = StringUtil.isEquals(danmakuDataEntity.getMsgtype(), "getaward")
                            ? "收到主播的答谢红包" : "抢到主播的红包";
                    ChatContent chatContent = new ChatContent(danmakuDataEntity.getUname(),
                            getRewardRMB(danmakuDataEntity.getMoney()),
                            TimeUtil.buildTimeLine(System.currentTimeMillis()), false, danmakuDataEntity.getUpic());
                    chatContent.setSayTime(System.currentTimeMillis());
                    chatContent.setUserlevel(danmakuDataEntity.getUlevel());
                    chatContent.setViplevel(danmakuDataEntity.getViplevel());
                    chatContent.firstRechargeFrame = danmakuDataEntity.getFirstRechargeFrame();
                    chatContent.firstRechargeMedal = danmakuDataEntity.getFirstRechargeMedal();
                    chatContent.setChatType("reward");
                    chatContent.setSystem_note(note);
                    sendChatContentBroadcast(chatContent);
                }
                else if (StringUtil.isEquals(danmakuDataEntity.getMsgtype(), "barrage")) {
                    LogUtils.d("----barrage----> " + msgdata);
                    String content = danmakuDataEntity.getContent();
                    String barrageType = danmakuDataEntity.getBarrageType();
                    int level = danmakuDataEntity.getUlevel();
                    int vipLevel = danmakuDataEntity.getViplevel();
                    String sendGiftUname = danmakuDataEntity.getSendGiftUname();
                    ChatContent chatContent = new ChatContent(danmakuDataEntity.getUname(), "", "", false, "");
                    chatContent.firstRechargeMedal = danmakuDataEntity.getFirstRechargeMedal();
                    chatContent.firstRechargeFrame = danmakuDataEntity.getFirstRechargeFrame();
                    // A null barrageType makes the string switch throw NullPointerException; the
                    // outer catch swallows it, so nothing is broadcast for that frame.
                    switch (barrageType) {
                        case "sendRiceBall":
                            chatContent.setViplevel(vipLevel);
                            chatContent.setUserlevel(level);
                            chatContent.setChat("赠送饭团，主播人气");
                            chatContent.setChatType("sendRiceBall");
                            break;
                        case "robTreasureBox":
                            chatContent.setViplevel(vipLevel);
                            chatContent.setUserlevel(level);
                            chatContent.setAnchor_name(sendGiftUname);
                            chatContent.setChat("抢到宝箱");
                            chatContent.setChatType("robTreasureBox");
                            break;
                        case "favorite":
                            chatContent.setViplevel(vipLevel);
                            chatContent.setUserlevel(level);
                            chatContent.setChat("关注了主播");
                            chatContent.setChatType("favorite");
                            break;
                        case "operation":
                        case "share":
                        // The position of default in the switch does not matter; warnMessage still
                        // matches its own label below, and operation, share and any unknown type
                        // all become a system note.
                        default:
                            chatContent.setChatType("system_note");
                            chatContent.setSystem_note(content);
                            break;
                        case "warnMessage":
                            chatContent.setChatType("system_note");
                            chatContent.setSystem_note(content);
                            // A warning is also sent as its own broadcast, in addition to the
                            // chat-list entry.
                            setWarnMessageBroadcast(content);
                            break;
                    }
                    sendChatContentBroadcast(chatContent);
                }
                else if (StringUtil.isEquals(danmakuDataEntity.getMsgtype(), "sendhorn")) {
                    String content = danmakuDataEntity.getContent();
                    String nickName = danmakuDataEntity.getUname();
                    boolean isGlobal = danmakuDataEntity.isIsglobal();
                    String link = danmakuDataEntity.getLink();
                    // A link sent as the text "null" is ignored, so danmakuLink stays empty and
                    // the item is not counted as clickable.
                    if (!StringUtil.isEquals(link, "null")) {
                        danmakuLink = link;
                    }
                    DanmakuChat danmakuChat = new DanmakuChat();

                    danmakuChat.danmakuLink = danmakuLink;
                    danmakuChat.textColor |= 0xFFFFFFFF;
                    danmakuChat.chatText = content;
                    danmakuChat.nickName = nickName;
                    danmakuChat.sex = 0;
                    danmakuChat.textSize = DisplayTextSize;
                    danmakuChat.setChatType("sendhorn");
                    // Horn items render with a head image, and the drawable is chosen by whether
                    // the horn is global or limited to the room.
                    danmakuChat.danmakuChatType = DanmakuChat.DANMAKU_CHAT_TYPE_HEAD_IMG;
                    if (isGlobal) {
                        danmakuChat.danmakuChatImg = R.drawable.danmaku_trumpet_icon_all;
                    } else {
                        danmakuChat.danmakuChatImg = R.drawable.danmaku_trumpet_icon_room;
                    }
                    danmakuChat.firstRechargeFrame = danmakuDataEntity.getFirstRechargeFrame();
                    danmakuChat.firstRechargeMedal = danmakuDataEntity.getFirstRechargeMedal();
                    danmakuChat.speed = GetSpeed(danmakuChat.nickName + danmakuChat.chatText);
                    danmakuChat.ShowPriority = DanmakuChat.SHOW_PRIORITY_TYPE_NON_ESSENTIAL;

                    if (mdisplayer != null) {
                        mdisplayer.measure(danmakuChat);
                    }
                    danmakuarr.add(danmakuChat);
                    ChatContent chatContent = new ChatContent();
                    chatContent.setChatType("sendhorn");
                    chatContent.setTrumpetGlobal(isGlobal);
                    chatContent.setChatLink(danmakuLink);
                    chatContent.setSystem_note(content);
                    sendChatContentBroadcast(chatContent);

                }else if (StringUtil.isEquals(danmakuDataEntity.getMsgtype(), "Cask_Open")) {
                    LogUtils.d("----cask---->open");
                    Intent intent = new Intent();
                    intent.setAction("action_danmaku_msg");
                    intent.putExtra("reason", "reason_cask_start");
                    intent.putExtra("cask_id", danmakuDataEntity.getCaskId());
                    intent.putExtra("total_num", danmakuDataEntity.getTotalNumber());
                    intent.putExtra("current_num", danmakuDataEntity.getCurrentNumber());
                    intent.putExtra("etime", danmakuDataEntity.getEtime());
                    intent.putExtra("servertime", danmakuDataEntity.getServertime());
                    intent.putExtra("status", danmakuDataEntity.getStatus());
                    sendAppBroadcast(intent);
                }else if (StringUtil.isEquals(danmakuDataEntity.getMsgtype(), "Cask_Failed")) {
                    LogUtils.d("----cask---->failed");
                    Intent intent = new Intent();
                    intent.setAction("action_danmaku_msg");
                    intent.putExtra("reason", "resaon_cask_failed");
                    intent.putExtra("cask_id", danmakuDataEntity.getCaskId());
                    intent.putExtra("total_num", danmakuDataEntity.getTotalNumber());
                    intent.putExtra("current_num", danmakuDataEntity.getCurrentNumber());
                    intent.putExtra("etime", danmakuDataEntity.getEtime());
                    intent.putExtra("servertime", danmakuDataEntity.getServertime());
                    intent.putExtra("status", danmakuDataEntity.getStatus());
                    sendAppBroadcast(intent);
                }else if (StringUtil.isEquals(danmakuDataEntity.getMsgtype(), "Cask_Update")) {
                    LogUtils.d("----cask---->update");
                    Intent intent = new Intent();
                    intent.setAction("action_danmaku_msg");
                    intent.putExtra("reason", "reason_cask_update");
                    intent.putExtra("cask_id", danmakuDataEntity.getCaskId());
                    intent.putExtra("total_num", danmakuDataEntity.getTotalNumber());
                    intent.putExtra("current_num", danmakuDataEntity.getCurrentNumber());
                    intent.putExtra("etime", danmakuDataEntity.getEtime());
                    intent.putExtra("servertime", danmakuDataEntity.getServertime());
                    intent.putExtra("status", danmakuDataEntity.getStatus());
                    sendAppBroadcast(intent);
                }else if (StringUtil.isEquals(danmakuDataEntity.getMsgtype(), "Cask_Finish")) {
                    LogUtils.d("----cask---->finish");
                    String cask_id = danmakuDataEntity.getCaskId();
                    String anchorName = danmakuDataEntity.getUname();
                    Intent intent = new Intent();
                    intent.setAction("action_danmaku_msg");
                    intent.putExtra("reason", "reason_cask_finish");
                    intent.putExtra("cask_id", cask_id);
                    intent.putExtra("total_num", danmakuDataEntity.getTotalNumber());
                    intent.putExtra("current_num", danmakuDataEntity.getCurrentNumber());
                    intent.putExtra("etime", danmakuDataEntity.getEtime());
                    intent.putExtra("servertime", danmakuDataEntity.getServertime());
                    intent.putExtra("status", danmakuDataEntity.getStatus());
                    sendAppBroadcast(intent);
                    DanmakuChat danmakuChat = new DanmakuChat();
                    String topText = "";
                    // The cask id picks one of three texts; any other id leaves topText empty, and
                    // the item is still queued and broadcast.
                    if (StringUtil.isEquals("tong", cask_id)) {
                        topText = "主播" + anchorName + "今天的青铜酒桶装填任务成功,得到任务奖励!";
                    } else if (StringUtil.isEquals("jin", cask_id)) {
                        topText = "主播" + anchorName + "今天的黄金酒桶装填任务成功,得到任务奖励!";
                    } else if (StringUtil.isEquals("yin", cask_id)) {
                        topText = "主播" + anchorName + "今天的白银酒桶装填任务成功,得到任务奖励!";
                    }
                    danmakuChat.textColor |= 0xFFFF << 16;
                    danmakuChat.chatText = topText;
                    danmakuChat.setChatType("system_note");
                    // The nickname comes from a string resource in the application context.
                    danmakuChat.nickName = GlobalConfig.instance().getApplicationContext().getString(R.string.system_notice);
                    danmakuChat.sex = 0;
                    danmakuChat.textSize = DisplayTextSize;
                    danmakuChat.speed = GetSpeed(danmakuChat.nickName + topText);
                    danmakuChat.ShowPriority = DanmakuChat.SHOW_PRIORITY_TYPE_NON_ESSENTIAL;
                    danmakuChat.firstRechargeMedal = danmakuDataEntity.getFirstRechargeMedal();
                    danmakuChat.firstRechargeFrame = danmakuDataEntity.getFirstRechargeFrame();
                    if (mdisplayer != null) {
                        mdisplayer.measure(danmakuChat);
                    }
                    danmakuarr.add(danmakuChat);
                    sendChatContentBroadcast(ChatContent.fromDanmakuChat(danmakuChat));
                }else if (StringUtil.isEquals(danmakuDataEntity.getMsgtype(), "Cask_GetKey")) {
                    LogUtils.d("----cask---->getkey");
                    String key_name = danmakuDataEntity.getKeyName();
                    int keyNum = danmakuDataEntity.getKeyNum();
                    Intent intent = new Intent();
                    intent.setAction("action_danmaku_msg");
                    intent.putExtra("reason", "reason_cask_getkey");
                    intent.putExtra("keyName", key_name);
                    intent.putExtra("keyUrl", danmakuDataEntity.getKeyUrl());
                    intent.putExtra("keyNum",keyNum);
                    sendAppBroadcast(intent);


                    DanmakuChat danmakuChat = new DanmakuChat();
                    // Example: key name K and keyNum 3 give a text that ends in "Kx3!".
                    String topText = "恭喜您!获得"+key_name+"x"+keyNum+"!";
                    danmakuChat.textColor |= 0xFFFF << 16;
                    danmakuChat.chatText = topText;
                    danmakuChat.nickName = GlobalConfig.instance().getApplicationContext().getString(R.string.system_notice);
                    danmakuChat.setChatType("system_note");
                    danmakuChat.sex = 0;
                    danmakuChat.textSize = DisplayTextSize;
                    danmakuChat.speed = GetSpeed(danmakuChat.nickName + topText);
                    danmakuChat.ShowPriority = DanmakuChat.SHOW_PRIORITY_TYPE_NON_ESSENTIAL;
                    danmakuChat.firstRechargeFrame = danmakuDataEntity.getFirstRechargeFrame();
                    danmakuChat.firstRechargeMedal = danmakuDataEntity.getFirstRechargeMedal();
                    if (mdisplayer != null) {
                        mdisplayer.measure(danmakuChat);
                    }
                    danmakuarr.add(danmakuChat);
                    sendChatContentBroadcast(ChatContent.fromDanmakuChat(danmakuChat));
                }
                else if (StringUtil.isEquals(danmakuDataEntity.getMsgtype(), "playendsuggest")) {
                    LogUtils.d("----playendsuggest---->");
                    Intent intent = new Intent();
                    intent.setAction("action_danmaku_msg");
                    intent.putExtra("reason", "reason_anchor_play_end");
                    sendAppBroadcast(intent);
                } else if (StringUtil.isEquals(danmakuDataEntity.getMsgtype(), "closechannel")) {
                    Intent intent = new Intent();
                    intent.setAction("action_danmaku_msg");
                    intent.putExtra("reason", "reason_channel_closed");
                    // The close reason and until-time are passed on unchanged for the receiver to
                    // present.
                    intent.putExtra("closeReason", danmakuDataEntity.getCloseReason());
                    intent.putExtra("closeUntil", danmakuDataEntity.getCloseUntil());
                    sendAppBroadcast(intent);
                }else if (StringUtil.isEquals(danmakuDataEntity.getMsgtype(), "egggame")){
                    LogUtils.d("----egg_game_danmu---->");
                    Intent intent = new Intent();
                    intent.setAction("action_danmaku_msg");
                    intent.putExtra("reason", "star_egg_game");
                    String now = danmakuDataEntity.getNow();
                    String cid = danmakuDataEntity.getCid();
                    intent.putExtra("now",now);
                    intent.putExtra("cid",cid);
                    sendAppBroadcast(intent);
                }
                else if (StringUtil.isEquals(danmakuDataEntity.getMsgtype(), "channelOperatorForbid")) {
                    Intent intent = new Intent();
                    intent.setAction("action_danmaku_msg");
                    intent.putExtra("reason", "channelOperatorForbid");
                    sendAppBroadcast(intent);
                } else if(StringUtil.isEquals(danmakuDataEntity.getMsgtype(), "openVip")) {
                    //openVip 打开贵族内容
                    EventBus.getDefault().post(new EventMessage(EventMessage.MessageType.OPEN_VIP, danmakuDataEntity));
                }else if (StringUtil.isEquals(danmakuDataEntity.getMsgtype(), "doubleEgg")) {//双倍彩蛋
                    EventBus.getDefault().post(new EventMessage(EventMessage.MessageType.DOUBLE_EGG));
                } else if (StringUtil.isEquals(danmakuDataEntity.getMsgtype(), "upgradeLevel")) {//升级提示
                    UserLevelUpgradeModel.DataBean dataBean = new UserLevelUpgradeModel.DataBean();
                    dataBean.setAward(danmakuDataEntity.getAwardId());
                    dataBean.setLevel(danmakuDataEntity.getLevel());
                    // Only the award id and level are copied into the event payload.
                    EventBus.getDefault().post(new EventMessage(EventMessage.MessageType.UPGRADE_LEVEL, dataBean));
                } else if (StringUtil.isEquals(danmakuDataEntity.getMsgtype(), "channelRefresh")) {//刷新频道
                    EventBus.getDefault().post(new EventMessage(EventMessage.MessageType.CHANNEL_REFRESH));
                } else if (StringUtil.isEquals(danmakuDataEntity.getMsgtype(), "speakLevelLimitSet")) {//发言等级限定
                    EventBus.getDefault().post(new EventMessage(EventMessage.MessageType.UPDATE_SPEAK_LEVEL));
                } else if(StringUtil.isEquals(danmakuDataEntity.getMsgtype(),"anchor_collect_task_finish_num")){
                    EventBus.getDefault().post(new EventMessage(EventMessage.MessageType.ANCHOR_COLLECT_TASK_NUM,danmakuDataEntity));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Runs for every frame that reaches this point, even an empty one; addPreparingDanmakus
        // returns at once for an empty list.
        addPreparingDanmakus(danmakuarr);
    }

    /**
     * 警告信息广播
     */
    private void setWarnMessageBroadcast(String content) {
        Intent intent1 = new Intent();
        intent1.setAction("action_danmaku_msg");
        intent1.putExtra("reason", "resaon_warn_message");
        intent1.putExtra("content", content);
        sendAppBroadcast(intent1);
    }

    /**
     * 更新弹幕消息广播
     */
    private void sendChatContentBroadcast(ChatContent chatContent) {
        // A null ChatContent is ignored; otherwise it travels as a Serializable extra under the
        // key chat_content.
        if (chatContent == null) {
            return;
        }
        Intent intent = new Intent();
        intent.setAction("action_chat_content");
        intent.putExtra("reason", "update_chat_content");
        Bundle bundle = new Bundle();
        bundle.putSerializable("chat_content", chatContent);
        intent.putExtras(bundle);
        sendAppBroadcast(intent);
    }

    /**
     * setPackage limits delivery to receivers inside this app. Nothing is sent when no application
     * context is available.
     */
    private void sendAppBroadcast(Intent intent) {
        Context context = GlobalConfig.instance().getApplicationContext();
        if(context != null){
            intent.setPackage(context.getPackageName());
            context.sendBroadcast(intent);
        }
    }

    /**
     * Returns true on every path, so callers cannot read success from it. Nothing is sent without
     * a channel or for an empty message, and a message over 25 characters only shows a toast.
     */
    public boolean sendDanmaku(String message, int color, int frame ,int type) {

        if (!TextUtils.isEmpty(channelId)) {
            if (StringUtil.isEmpty(message))
                return true;

            // length() counts UTF-16 units, so a character outside the basic plane counts as two.
            if (message.length() > 25) {
                UIUtils.showToast(GlobalConfig.instance().getApplicationContext(), String.format(GlobalConfig.instance().getApplicationContext().getString(R.string.damaku_too_long), 25));
                return true;
            }

            boolean firstRecharge = AccountUtil.instance().isFirstRecharge();
            long firstRechargeExpireTime = AccountUtil.instance().getFirstRechargeExpireTime();

            // Any JSONException from put is swallowed, and whatever was added before the failure
            // is still sent.
            JSONObject data = new JSONObject();
            try {

                data.put("userAgent", "Ieg_Live_Android");
                data.put("versionCode", GlobalConfig.instance().getClientVersion());
                data.put("content", message);
                data.put("uid", AccountUtil.instance().getU_id());
                data.put("uname", AccountUtil.instance().getUname());
                // cid carries the uid field set through setCurrentChannelId, and roomId carries
                // channelId.
                data.put("cid", uid);
                data.put("roomId", channelId);//频道号
                data.put("color", String.valueOf(color));//颜色
                data.put("ulevel", String.valueOf(AccountUtil.instance().getUserLevel()));//普通用户级别
                data.put("viplevel", String.valueOf(AccountUtil.instance().getNobleLevel()));//贵族级别
                data.put("frame", String.valueOf(frame));//聊天框Id
                data.put("type",type);

                // Both flags are 1 when isFirstRecharge is false and the expire time is positive,
                // and -1 otherwise.
                data.put("firstRechargeFrame",!firstRecharge && firstRechargeExpireTime>0?1:-1);
                data.put("firstRechargeMedal",!firstRecharge && firstRechargeExpireTime>0?1:-1);

                if(!TextUtils.isEmpty(AccountUtil.instance().getSignInMedal())){
                    data.put("signMedal",AccountUtil.instance().getSignInMedal());
                    data.put("activityMedal",AccountUtil.instance().getSignInMedal());
                }

                data.put("black_box_v2", TDFMUtils.getInstance().getBlackBox());

            } catch (Exception e) {
            }

            // Sends over the current socket manager, creating one if onDestroy had cleared it.
            getWebSocketManager().sendMessage(data.toString());

            return true;
        }
        return true;
    }

    /**
     * Converts with the system display metrics. Example: density 3 and font scale 1 turn 18 sp
     * into 54 pixels.
     */
    private int GetTextSize() {
        if (IsBigText)
            return getPixels(TypedValue.COMPLEX_UNIT_SP, DANMAKU_BIG_TEXT_SP);
        else
            return getPixels(TypedValue.COMPLEX_UNIT_SP, DANMAKU_SMALL_TEXT_SP);
    }

    /**
     * Longer text scrolls faster, growing with the logarithm of its measured width divided by 30.
     * Example: medium 0.16 and text 300 pixels wide give 0.16 × (0.7 + log10 12) ≈ 0.285 pixels
     * per millisecond. Empty text gives a factor of about 1.0.
     */
    private float GetSpeed(String danmaku) {
        float speed = danmaku_medium_speed;
        switch (textSpeedLevel) {
            case 0:
                speed = danmaku_slow_speed;
                break;
            case 2:
                speed = danmaku_high_speed;
                break;
        }

        int textSize = GetTextSize();
        // Measures with a fresh Paint at the current text size and the default typeface.
        Paint paint = new Paint();
        paint.setTextSize(textSize);

        float width = (paint.measureText(danmaku) / 30);

        return (float) (speed * (0.7 + Math.log10(2 + width)));
    }

    /**
     * Turning show mode off also empties both lists at once; turning it on again only lets new
     * items be placed.
     */
    public void setShowMode(boolean showMode) {
        this.isShowMode = showMode;
        if (!showMode)
            clear();
    }

    /**
     * Resources.getSystem uses the system display metrics and not the app's configuration; the
     * cast truncates any fraction of a pixel.
     */
    private int getPixels(int unit, float size) {
        Resources r = Resources.getSystem();
        float px = TypedValue.applyDimension(unit, size, r.getDisplayMetrics());
        return (int) px;
    }


    /**
     * Logged-in users enter with their id, and everyone else uses the anonymous call; responses
     * and errors are ignored in both paths.
     */
    private void uploadEnterRoomMessage() {
        if (AccountUtil.instance().isUserLogin()) {
            RetrofitHttpManager.getInstance().httpInterface
                    .enterBarrageRoom(AccountUtil.instance().getU_id(), channelId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<EnterRoomEntity>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(EnterRoomEntity s) {

                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        } else {
            RetrofitHttpManager.getInstance().toSubscribe(RetrofitHttpManager.getInstance().httpInterface
                    .enterBarrageRoom(channelId), new DisposableObserver<Response<ResponseBody>>() {

                @Override
                public void onNext(Response<ResponseBody> responseBodyResponse) {

                }

                @Override
                public void onError(Throwable e) {

                }

                @Override
                public void onComplete() {

                }
            });
        }
    }

    /**
     * 获取可领取的奖励数据的rmb值, 以元为单位
     *
     * @param money 单位为分,需要转换单位
     */
    private String getRewardRMB(double money) {
        // Input is in cents and the output in yuan with two decimals. Example: 5 becomes "0.05",
        // while exactly zero returns "0".
        if (money != 0) {
            return new DecimalFormat("#0.00").format(money / 100);
        }
        return "0";
    }

    public void clear() {
        // Lowers the clickable count for each linked item, recycles each cache, and reports the
        // freed pixels before emptying both lists. The two locks are taken one after the other,
        // never nested.
        synchronized (DanmakuShowingList) {
            int sumDelMemory = 0;
            for (DanmakuChat chat : DanmakuShowingList) {
                if (chat == null)
                    continue;
                if (StringUtil.isNotEmpty(chat.danmakuLink)) {
                    clickAbleDanmakuNum--;
                }
                if (chat.drawingCache != null) {
                    sumDelMemory += chat.drawingCache.getHeight()
                            * chat.drawingCache.getWidth();
                    chat.drawingCache.recycle();
                }
            }
            if (mdisplayer != null) {
                mdisplayer.mDanmakuDrawingCacheManager.DelMemory(sumDelMemory);
            }
            DanmakuShowingList.clear();
        }
        synchronized (DanmakuPreparingList) {
            DanmakuPreparingList.clear();
        }
    }

    /**
     * 清空弹幕并暂停更新弹幕
     */
    public void clearAndPause() {
        // The thread keeps running but skips every pass until Resume clears the flag.
        clear();
        ispause = true;
    }

    /**
     * 恢复
     */
    public void Resume() {
        ispause = false;
    }

    /**
     * 设置弹幕使用的当前频道ID
     *
     * @param id
     */
    public void setCurrentChannelId(String id, String uid) {
        // Only stores the values; StartShow and closeAndReconnect use them when connecting.
        this.channelId = id;
        this.uid = uid;
    }

    /**
     * 用新的channelId重新连接弹幕
     */
    public void changeChannel(String id, String uid, boolean isAnchorLive) {
        // Stores the new channel and role, then reconnects the existing socket at once.
        this.isAnchorLive = isAnchorLive;
        this.channelId = id;
        this.uid = uid;
        isChangeChannel = true;
        closeAndReconnect();
    }

    /**
     * After this, getWebSocketManager builds a fresh manager on its next call.
     */
    public void onDestroy() {
        LogUtils.d("destroy danmaku");
        if (webSocketManager != null) {
            webSocketManager.onDestroy();
            webSocketManager = null;
        }

    }

    /**
     * Lazily creates the manager with this instance as its callback.
     */
    private WebSocketManager getWebSocketManager() {
        if (webSocketManager == null) {
            webSocketManager = new WebSocketManager(this);
        }
        return webSocketManager;
    }

    public void closeAndReconnect() {
        // Both calls return the same manager, since the first one creates it if needed; the old
        // connection is closed before the new one opens.
        getWebSocketManager().close();
        getWebSocketManager().initChannelAndConnect(uid, channelId);
    }

}
