/*
 * Shows a scrolling chat for one match and sends the user's messages to it. When the view is
 * created, initChat reads the id from the arguments, opens a WebSocket channel for it, seeds two
 * system notes and asks the presenter for recent barrage. Socket messages, recent barrage results
 * and ban notices all enter the list through addChatItem, which queues them on
 * LiveMessageRecyclerHelper; the adapter draws from the helper's list. Outgoing text goes from
 * showEditDialog through the dialog callback to sendDanmaku2, then out as JSON over the same
 * lazily built WebSocketManager, which onDestroy closes.
 */
package com.zenlaza.scheduleplayer.fragment;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dq.livemessage.LiveMessageRecyclerHelper;
import com.zenlaza.R;
import com.zenlaza.adapter.chatAdapter.ChatRecyclerViewAdapter;
import com.zenlaza.danmaku.DanmakuChat;
import com.zenlaza.danmaku.IReceiveMessage;
import com.zenlaza.danmaku.WebSocketManager;
import com.zenlaza.dialog.live.LiveEditDanmakuDialog;
import com.zenlaza.entity.ActiveEntity;
import com.zenlaza.entity.AnchorTaskCardDTO;
import com.zenlaza.entity.ChatListEntity;
import com.zenlaza.entity.DanmakuDataEntity;
import com.zenlaza.entity.LiveChannelInfo;
import com.zenlaza.entity.RankListEntity;
import com.zenlaza.entity.RoomSystemNoticeEntity;
import com.zenlaza.entity.StreamDTO;
import com.zenlaza.player.live.ChatContent;
import com.zenlaza.scheduleplayer.mvp.AinmationPlayerPresenter;
import com.zenlaza.scheduleplayer.mvp.AnimationLivePlayerContract;
import com.zenlaza.ui.item_decoration.GridSpacingItemDecoration;
import com.zenlaza.utils.AccountUtil;
import com.zenlaza.utils.GlobalConfig;
import com.zenlaza.utils.StringUtil;
import com.zenlaza.utils.TDFMUtils;
import com.zenlaza.utils.UIUtils;
import com.lihang.ShadowLayout;
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Acts as the presenter's view, but of the view callbacks here only showRecentlyBarrage does
 * anything. The rest accept the data and ignore it.
 */
public class MatchChatFragment extends Fragment implements AnimationLivePlayerContract.View {

    /**
     * Argument keys for newInstance. The value stored under param1 becomes matchChatId, which
     * serves as both channel id and room id.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private ShadowLayout portrait_player_danmaku_btn;

    private BaseQuickAdapter<String, BaseViewHolder> defaultBarrageAdapter;


    private LinearLayoutManager linearLayoutManager;
    private ChatRecyclerViewAdapter chatRecyclerViewAdapter;
    private RecyclerView chat_content_list;
    private RecyclerView recyclerview_quick_msg;
    private LiveMessageRecyclerHelper liveMessageRecyclerHelper;
    /**
     * Chat id from the arguments. If it is null or empty, sendDanmaku2 drops every message before
     * building JSON.
     */
    private String matchChatId;
    private String mParam2;
    private Activity activity;

    String TAG="MatchChatFragmentTAG";

    /**
     * Assigned in initChat, so it stays null until the view has been created.
     */
    public AinmationPlayerPresenter livePlayerPresenter;

    public static MatchChatFragment newInstance(String param1, String param2) {
        MatchChatFragment fragment = new MatchChatFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments bundle, both fields stay null and the socket is opened with a null id.
        if (getArguments() != null) {
            matchChatId = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View inflate = inflater.inflate(R.layout.fragment_match_chat, container, false);
        // initChat reads matchChatId, so it depends on onCreate having already run.
        initChat(inflate);
        return inflate;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing the field means any later getWebSocketManager call builds a new manager instead
        // of reusing the destroyed one.
        if (webSocketManager != null) {
            webSocketManager.onDestroy();
            webSocketManager = null;
        }
    }

    public void initChat(View inflate) {
        // requireActivity throws if the fragment is not attached. The stored activity is later
        // used for runOnUiThread in setChatScrollToButtom.
        activity = requireActivity();
        uid = AccountUtil.instance().getU_id();
        chat_content_list = inflate.findViewById(R.id.chat_content_list);


        initEditField(inflate);


        // Connects before the list and adapter exist, so a message that arrives early reaches
        // addChatItem while liveMessageRecyclerHelper may still be null.
        getWebSocketManager().initChannelAndConnect(matchChatId, matchChatId);
        livePlayerPresenter = new AinmationPlayerPresenter(this);

        // One column with 4dp spacing, so every chat row is separated by the same gap.
        chat_content_list.addItemDecoration(new GridSpacingItemDecoration(1, SizeUtils.dp2px(4), false));
        linearLayoutManager = new LinearLayoutManager(activity);
        chat_content_list.setLayoutManager(linearLayoutManager);

        liveMessageRecyclerHelper = new LiveMessageRecyclerHelper(activity);

        ChatContent chatContentRoomTips = new ChatContent();
        chatContentRoomTips.setSystem_note("系统提示：" + AccountUtil.instance().getLiveRoomTips());
        chatContentRoomTips.setChatType("system_note");
        // Added straight into the backing list at index 0, skipping the async spannable parsing
        // that addChatItem uses, so the room tips are always the first row.
        liveMessageRecyclerHelper.getList().add(0, chatContentRoomTips);

        ChatContent chatContentWelcome = new ChatContent();
        chatContentWelcome.setChatType("system_note");
        chatContentWelcome.setSystem_note("系统提示：" + getString(R.string.welcome_into_room));
        // Index 1 puts the welcome note right after the room tips and ahead of anything queued
        // later.
        liveMessageRecyclerHelper.getList().add(1, chatContentWelcome);

        // The adapter is given the helper's own list, not a copy built here, so rows the helper
        // adds show up in the adapter.
        chatRecyclerViewAdapter = new ChatRecyclerViewAdapter(true, liveMessageRecyclerHelper.getList());

        chatRecyclerViewAdapter.setInterface(new ChatRecyclerViewAdapter.ChatListAdapterInterface() {
            @Override
            public void OnUserNameClick(String userName, ChatContent content) {
            }
        });
        chat_content_list.setAdapter(chatRecyclerViewAdapter);
        // Attached after setAdapter so the helper's scrollToBottom acts on a list that already has
        // its adapter.
        liveMessageRecyclerHelper.setRecyclerView(chat_content_list);

        if (livePlayerPresenter != null) {
            // Results come back through showRecentlyBarrage, after the helper and adapter are
            // ready to take them.
            livePlayerPresenter.recentlyBarrage(matchChatId);
        }
    }

    private void initEditField(View inflate) {
        portrait_player_danmaku_btn = inflate.findViewById(R.id.portrait_player_danmaku_btn);
        portrait_player_danmaku_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showEditDialog();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        portrait_player_danmaku_btn.setLayoutBackground(ColorUtils.getColor(R.color.white_10_alpha));
    }


    /**
     * Checks run in order: a guest gets the login dialog, and a logged-in user without send
     * permission gets the bind-phone dialog. Only someone who passes both sees the editor, whose
     * send callback goes to sendDanmaku2.
     */
    public void showEditDialog() {
        if (!AccountUtil.instance().isUserLogin()) {
            UIUtils.showLoginDialog((FragmentActivity) activity);
        } else if (!AccountUtil.instance().isUserCanSendDanmaku()) {
            UIUtils.showBindPhoneDialog((FragmentActivity) activity);
        } else {
            LiveEditDanmakuDialog.newInstance(null, null)
                    .setLiveEditDanmakuDialogListener(new LiveEditDanmakuDialog.LiveEditDanmakuDialogListener() {
                        @Override
                        public void sendDanmaku(String danmakuText, int textColor, int danmakuSize, int type){
                            sendDanmaku2(danmakuText, textColor, danmakuSize, type);

                        }
                    })
                    .setShowBottom(true).setDimAmout(0.0f).show(getChildFragmentManager());
        }
    }


    /**
     * Returns true on every path, including rejected ones, so the return value does not tell the
     * caller whether anything was sent. Rejections are silent for an empty id or text, and a toast
     * for long text.
     */
    public boolean sendDanmaku2(String msg, int textColor, int danmakuSize, int type) {
        //判断房间是否正确
        if (TextUtils.isEmpty(matchChatId)) {
            return true;
        }
        if (StringUtil.isEmpty(msg)) {
            return true;
        }

        // The limit is on UTF-16 length: 25 characters pass and 26 are refused. The same 25 is
        // passed into the localized message on the next lines.
        if (msg.length() > 25) {
            String string = GlobalConfig.instance().getApplicationContext().getString(R.string.damaku_too_long);
            string = String.format(string, 25);
            UIUtils.showToast(GlobalConfig.instance().getApplicationContext(), string);
            return true;
        }

        boolean isFirstRecharge = AccountUtil.instance().isFirstRecharge();
        long mFirstRechargeExpireTime = AccountUtil.instance().getFirstRechargeExpireTime();
        JSONObject json = new JSONObject();
        try {
            json.put("userAgent", "Ieg_Live_Android");
            json.put("versionCode", GlobalConfig.instance().getClientVersion());
            json.put("content", msg);
            json.put("uid", AccountUtil.instance().getU_id());
            json.put("uname", AccountUtil.instance().getUname());
            json.put("cid", matchChatId);
            json.put("roomId", matchChatId);

            // Color, user level, noble level and frame go out as strings, while type and the
            // first-recharge flags go out as numbers.
            json.put("color", String.valueOf(textColor));
            json.put("ulevel", String.valueOf(AccountUtil.instance().getUserLevel()));
            json.put("viplevel", String.valueOf(AccountUtil.instance().getNobleLevel()));
            json.put("frame", String.valueOf(danmakuSize));

            json.put("type", type);
            // -1 when the user still has first-recharge status or the expiry time is zero or less,
            // otherwise 1. For example, isFirstRecharge false with an expiry of 5000 gives 1, and
            // an expiry of 0 gives -1.
            json.put("firstRechargeFrame", isFirstRecharge || mFirstRechargeExpireTime <= 0 ? -1 : 1);
            json.put("firstRechargeMedal", isFirstRecharge || mFirstRechargeExpireTime <= 0 ? -1 : 1);
            // The sign-in medal is sent under two keys, and only when it is non-empty, so without
            // it neither key appears.
            if (!TextUtils.isEmpty(AccountUtil.instance().getSignInMedal())) {
                json.put("signMedal", AccountUtil.instance().getSignInMedal());
                json.put("activityMedal", AccountUtil.instance().getSignInMedal());
            }
            // The device-fingerprint blackbox goes with every message.
            String blackBoxData = TDFMUtils.getInstance().getBlackBox();
            json.put("black_box_v2", blackBoxData);
        } catch (Exception e) {

        }
        // Goes through the lazily built manager, so a call after onDestroy would create and use a
        // new, unconnected manager.
        getWebSocketManager().sendMessage(json.toString());
        return true;
    }


    @Override
    public void showAnchorTaskCard(List<AnchorTaskCardDTO> anchorTaskCardDTOList) {


    }

    @Override
    public void showChannelInfo(int code, LiveChannelInfo liveChannelInfo, String message) {

    }

    @Override
    public void showQuickBarrage(ArrayList<String> quickBarrageDatas) {
    }

    @Override
    public void showLevelLimit(int levelNum) {

    }

    @Override
    public void showAcitveData(List<ActiveEntity> activeListData) {

    }

    @Override
    public void showVideoRoute(StreamDTO streamDTO) {

    }

    @Override
    public void showRankList(List<RankListEntity.DataDTO> rankListData) {

    }

    @Override
    public void showRoomSystemNotice(List<RoomSystemNoticeEntity> roomSystemNoticeEntityList) {
    }

    @Override
    public void updateOnlineNum(String onlineNum) {

    }

    @Override
    public void showRecentlyBarrage(List<ChatListEntity.DataDTO> dataDTOList) {
        // Each entry is turned into a ChatContent and appended in the order it was received,
        // through the same queue as live messages.
        if (dataDTOList != null && !dataDTOList.isEmpty()) {
            for (int i = 0; i < dataDTOList.size(); i++) {
                addChatItem(ChatContent.fromChatData(dataDTOList.get(i)));
            }
        }
    }

    String uid;

    private WebSocketManager webSocketManager;

    /**
     * Synchronized so that calls from the UI thread and from socket callbacks can't create two
     * managers. iReceiveMessage is set up when the fragment is constructed, so it is ready
     * whenever this first runs.
     */
    private synchronized WebSocketManager getWebSocketManager() {
        if (webSocketManager == null) {
            webSocketManager = new WebSocketManager(iReceiveMessage);
        }
        return webSocketManager;
    }


    /**
     * Receives the socket callbacks: the connection events are only logged, and onMessage sorts
     * each message into a chat line or a typed notice.
     */
    IReceiveMessage iReceiveMessage = new IReceiveMessage() {
        @Override
        public void onConnectSuccess() {
            LogUtils.iTag(TAG, "webSocket:onConnectSuccess");
            IReceiveMessage.super.onConnectSuccess();
        }

        @Override
        public void onConnectFailed() {
            LogUtils.iTag(TAG, "webSocket:onConnectFailed");
            IReceiveMessage.super.onConnectFailed();
        }

        @Override
        public void onClose() {
            LogUtils.iTag(TAG, "webSocket:onClose()");
            IReceiveMessage.super.onClose();
        }

        //聊天信息接受
        @Override
        public void onMessage(String msgtxt) {
            LogUtils.iTag(TAG, "webSocket:onMessage()：" + msgtxt);
            IReceiveMessage.super.onMessage(msgtxt);
            DanmakuChat temChat = null;
            String msg = null;

            boolean isPersonalChat = false;
            String uid = null;
            String uname = null;
            String cid = null;
            String roomId = null;
            String data = null;
            String ip = null;
            boolean isManager = false;
            boolean isOperator = false;
            String type = null;
            // If parsing fails, every local keeps its default, so type is null. The message is
            // then treated as plain chat with null text, and noticeInterface adds no row for it.
            try {
                JSONObject obj = new JSONObject(msgtxt);
                type = obj.optString("type", null);

                isPersonalChat = obj.optBoolean("isPersonMsg", false);
                msg = obj.optString("content", null);//显示信息
                uid = obj.optString("uid", null);

                uname = obj.optString("uname", null);
                cid = obj.optString("cid", null);
                roomId = obj.optString("roomId", null);
                data = obj.optString("data", null);
                ip = obj.optString("ip", null);
                isManager = obj.optBoolean("isManager", false);//是否管理员
                isOperator = obj.optBoolean("isOperator", false);//是否主播运营
            } catch (Exception e) {
                e.printStackTrace();
            }
            //只接收发送给自己的个人信息
            if (isPersonalChat) {
                if (!AccountUtil.instance().isUserLogin()) {
                    return;
                } else {
                    if (!TextUtils.equals(AccountUtil.instance().getU_id(), uid)) {
                        return;
                    }
                }
            }
            String noticeType = null;
            //带类型的消息：内容作为通知交给 noticeInterface 处理
            if (!TextUtils.isEmpty(type) && !TextUtils.equals(type, "null") && !TextUtils.isEmpty(msg)) {
                noticeType = msg;
                msg = null;
            }
            //聊天信息
            if (TextUtils.isEmpty(type) || TextUtils.equals(type, "null")) {
                temChat = new DanmakuChat();
                temChat.setChatText(msg);
                temChat.setData(data);
                temChat.setNickName(uname);
                temChat.setRoomId(roomId);
                temChat.setChannelId(cid);
                temChat.setUserId(uid);
                temChat.setIp(ip);
                temChat.setManager(isManager);
                temChat.setOperator(isOperator);
                temChat.setChatType("chat");
            }
            noticeInterface(temChat, noticeType);
        }


        // Nothing in this class changes these flags, so the text size is always 18sp and nicknames
        // are always kept, null ones becoming empty.
        private boolean IsBigText = true;
        private boolean IsNickname = true;
        public static final int DANMAKU_BIG_TEXT_SP = 18;
        public static final int DANMAKU_SMALL_TEXT_SP = 13;

        // For example, at a system scaledDensity of 3, 18sp becomes 54 pixels after the int cast.
        private int GetTextSize() {
            return IsBigText ? getPixels(TypedValue.COMPLEX_UNIT_SP, DANMAKU_BIG_TEXT_SP) : getPixels(TypedValue.COMPLEX_UNIT_SP, DANMAKU_SMALL_TEXT_SP);
        }

        private int getPixels(int unit, float value) {
            // Uses the system display metrics rather than this fragment's context, so the result
            // follows the device's global font scale.
            return (int) TypedValue.applyDimension(unit, value, Resources.getSystem().getDisplayMetrics());
        }


        private void noticeInterface(DanmakuChat temChat, String msg) {
            LogUtils.iTag(TAG, "temChat:" + GsonUtils.toJson(temChat));
            LogUtils.iTag(TAG, "msg:" + msg);
            //弹幕字体大小
            int textSize = GetTextSize();
            String text = null;
            if (temChat != null) {
                // Runs before chatText is read, because parseJsonData may fill fields from the raw
                // data string set in onMessage.
                temChat.parseJsonData();
                //聊天信息
                text = temChat.chatText;
                // ORing with 0xFFFFFFFF sets every bit, so the color ends up 0xFFFFFFFF whatever
                // value was parsed.
                temChat.textColor |= 0xFFFFFFFF;
                if (IsNickname) {
                    if (temChat.nickName == null) {
                        temChat.nickName = "";
                    }
                } else {
                    temChat.nickName = "";
                }
                temChat.sex = 0;
                temChat.textSize = textSize;
                // Messages whose text is empty after parsing, including ones that failed to parse,
                // are dropped here.
                if (!TextUtils.isEmpty(temChat.chatText)) {
                    addChatItem(ChatContent.fromDanmakuChat(temChat));
                }
            }
            if (!TextUtils.isEmpty(msg)) {
                try {
                    // The notice string is parsed with fastjson. Malformed JSON throws, and the
                    // catch below swallows it.
                    DanmakuDataEntity danmakuDataEntity = JSON.parseObject(msg, DanmakuDataEntity.class);
                    //bancomment：禁言
                    if (StringUtil.isEquals(danmakuDataEntity.getMsgtype(), "bancomment")) {
                        //禁用弹幕 chatuid ：按用户id/封号禁言（聊天禁言）
                        if ("chatuid".equals(danmakuDataEntity.getForbidType()) && StringUtil.isEquals(AccountUtil.instance().getU_id(), danmakuDataEntity.getUid())) {
                            if (danmakuDataEntity.isFreeze()) {//isFreeze：true封号、false禁言
                                AccountUtil.instance().logout();
                            } else {
                                Intent intent = new Intent();
                                intent.setAction("action_danmaku_msg");
                                intent.putExtra("reason", "tag_danmaku_msg_forbiden");
                                GlobalConfig.instance().getApplicationContext().sendBroadcast(intent);
                            }
                        } else if ("chatip".equals(danmakuDataEntity.getForbidType()) && StringUtil.isEquals(AccountUtil.instance().getIp(), danmakuDataEntity.getIp())) {
                            Intent intent = new Intent();
                            intent.setAction("action_danmaku_msg");
                            intent.putExtra("reason", "tag_danmaku_msg_forbiden");
                            GlobalConfig.instance().getApplicationContext().sendBroadcast(intent);
                        }
                        // Added for every bancomment notice, whether or not it targets this user,
                        // so everyone in the room sees who was muted. ORing in 0xFFFF0000 adds
                        // red's bits to the chat's starting color.
                        DanmakuChat danmakuChat = new DanmakuChat();
                        String username = danmakuDataEntity.getUname();
                        danmakuChat.textColor |= 0xFFFF0000;
                        danmakuChat.chatText = "已被管理员禁言";
                        danmakuChat.setChatType("bancomment");
                        danmakuChat.nickName = danmakuDataEntity.getUname();
                        danmakuChat.sex = 0;
                        danmakuChat.textSize = textSize;
                        addChatItem(ChatContent.fromDanmakuChat(danmakuChat));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    };

    /**
     * This passes matchChatId for both arguments, as initChat does.
     */
    public void closeAndReconnect() {
        // Closes the current socket and reconnects with the same id for both channel and room,
        // reusing the existing manager and its callback.
        getWebSocketManager().close();
        getWebSocketManager().initChannelAndConnect(matchChatId, matchChatId);
    }

    /**
     * A null item is ignored. This method must run after initChat, because it uses
     * liveMessageRecyclerHelper and, through scrolling, the stored activity.
     */
    public void addChatItem(ChatContent chatContent) {
        if (chatContent == null) return;
        // The drop rule applies only while the pending queue is larger than the cache limit. For
        // example, with a limit of 100 and 101 queued, enter and visitor_enter items are dropped,
        // and every other type is still queued.
        if (liveMessageRecyclerHelper.getWillInsertList().size()
                > liveMessageRecyclerHelper.getMaxCacheCount()) {
            //丢弃消息
            if (StringUtil.isEquals(chatContent.getChatType(), "visitor_enter")
                    || StringUtil.isEquals(chatContent.getChatType(), "enter")) {
                Log.e("dq", "缓冲区满了，丢弃掉");
                return;
            } else {
                liveMessageRecyclerHelper.prepareAsyncParseSpannable(chatContent);
                setChatScrollToButtom();
                return;
            }
        }

        liveMessageRecyclerHelper.prepareAsyncParseSpannable(chatContent);
        setChatScrollToButtom();
    }

    public void setChatScrollToButtom() {
        // Socket callbacks may arrive off the main thread, so scrolling is posted to the UI
        // thread. The null check covers a helper that isn't set up yet when the Runnable runs.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (liveMessageRecyclerHelper != null) {
                    liveMessageRecyclerHelper.scrollToBottom();
                }
            }
        });

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Each of these lifecycle overrides calls super first and then reports the event to the
        // Sensors Data auto-track helper, which keeps page-view tracking in step with fragment
        // visibility.
        super.onHiddenChanged(hidden);
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    public void onPause() {
        super.onPause();
        FragmentTrackHelper.trackFragmentPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        FragmentTrackHelper.trackFragmentResume(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Forwards the legacy visibility hint to the same tracker, so fragments in older pagers
        // still report when they are shown.
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }
}
