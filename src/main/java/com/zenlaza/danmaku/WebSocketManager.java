/*
 * Keeps one STOMP-over-WebSocket session and forwards each received payload to an IReceiveMessage
 * listener. The caller picks a mode with initChannelAndConnect (room mode, type 1) or
 * initAndConnect (global mode, type 0); each builds a signed URL and calls connect. connect opens
 * the socket with client headers and, on success, subscribes through topic according to type. The
 * isConnect and isConnecting flags and the connectNum counter are shared by the callbacks,
 * reconnect and the network-change handlers. onDestroy drops the listener, unregisters from
 * NetWatchManager and closes the session.
 */
package com.zenlaza.danmaku;

import android.net.Uri;
import android.text.TextUtils;

import cn.zhxu.okhttps.OkHttps;
import cn.zhxu.stomp.Stomp;

import com.base.manager.NetWatchManager;
import com.blankj.utilcode.util.LogUtils;
import com.zenlaza.ZYConstants;
import com.zenlaza.utils.AccountUtil;
import com.zenlaza.utils.GlobalConfig;
import com.zenlaza.utils.SensorsUtils;

import java.util.HashMap;

public final class WebSocketManager implements NetWatchManager.NetChangeListener {

    /**
     * Delay of 5000 milliseconds that reconnect waits before each retry.
     */
    private static final int MILLIS = 5 * 1000;
    /**
     * Upper bound for connectNum in reconnect; because the check is <=, counts 0 through 5 pass,
     * so up to six retries start before it stops.
     */
    private static final int MAX_NUM = 5;
    private Stomp stomp;
    private String url;
    private static final String TAG = WebSocketManager.class.getSimpleName();

    /**
     * isConnect is set only by the connected callback and is cleared by the disconnect, exception
     * and close paths; isConnecting stops connect from starting a second attempt while one is
     * pending.
     */
    private boolean isConnect = false;
    private boolean isConnecting = false;
    private int connectNum = 0;
    private IReceiveMessage receiveMessage;

    public WebSocketManager(IReceiveMessage receiveMessage) {
        // Registers as the network-change listener so switching between Wi-Fi and mobile data
        // triggers reconnect; onDestroy removes it.
        NetWatchManager.getInstance().setNetChangeListener(this);
        this.receiveMessage = receiveMessage;
    }

    /**
     * Selects which destinations topic subscribes and close unsubscribes: 1 for room mode, 0 for
     * global mode.
     */
    private int type;
    private String u_id;
    private String roomId;

    public void initChannelAndConnect(String cid, String rid) {
        // type is set before the empty-room check, so an empty rid still switches the mode to 1
        // without connecting.
        this.type = 1;
        if (TextUtils.isEmpty(rid)) return;
        this.roomId = rid;
        u_id = AccountUtil.instance().getU_id();
        String y_id = AccountUtil.instance().getY_id();
        // If either id is missing, u_id becomes the literal "null". Both the URL and the signature
        // then use it, and it later suppresses the per-user subscription.
        if (TextUtils.isEmpty(u_id) || TextUtils.isEmpty(y_id)) {
            this.u_id = "null";
            // sign is the MD5 of u_id, cid and rid concatenated; for example, u_id "null", cid "5"
            // and rid "88" sign the string "null588".
            url = ZYConstants.ZHANGYU_DANMUKU_HOST + "/sports-websocket/im/conn/websocket?uid=" + u_id + "&cid=" + cid + "&roomId=" + rid + "&sign=" + GlobalConfig.stringToMD5(u_id + cid + rid);
        } else {
            // Same URL with y_id added; y_id is not part of the signed string.
            url = ZYConstants.ZHANGYU_DANMUKU_HOST + "/sports-websocket/im/conn/websocket?uid=" + u_id + "&cid=" + cid + "&roomId=" + rid + "&y_id=" + y_id + "&sign=" + GlobalConfig.stringToMD5(u_id + cid + rid);
        }
        connect();
    }

    public void initAndConnect() {
        this.type = 0;
        u_id = AccountUtil.instance().getU_id();
        String y_id = AccountUtil.instance().getY_id();
        // Unlike room mode, a missing y_id leaves a real u_id in place; only an empty u_id becomes
        // "null".
        if (TextUtils.isEmpty(u_id)) u_id = "null";
        // The time is both sent as a parameter and signed, so sign is the MD5 of u_id followed by
        // the milliseconds; for example, "null" and 1000 sign "null1000".
        long time = System.currentTimeMillis();
        Uri.Builder builder = Uri.parse(ZYConstants.ZHANGYU_DANMUKU_HOST + "/sports-websocket/im/conn/websocket").buildUpon();
        // y_id is appended only when present and stays out of the signature.
        if (!TextUtils.isEmpty(y_id))
            builder.appendQueryParameter("y_id", y_id);
        builder.appendQueryParameter("uid", u_id)
                .appendQueryParameter("time", String.valueOf(time))
                .appendQueryParameter("type", "app")
                .appendQueryParameter("sign", GlobalConfig.stringToMD5(u_id + time));
        url = builder.toString();
        connect();
    }

    private void connect() {
        // The URL stays empty until an init method builds one, which room mode skips when rid is
        // empty.
        if (TextUtils.isEmpty(url)) {
            LogUtils.i(TAG, "web socket url is empty");
            return;
        }
        LogUtils.i(TAG, url);
        if (isConnect()) {
            LogUtils.i(TAG, "web socket connected");
            return;
        }
        // Returning while a session is live or an attempt is pending keeps a second call from
        // opening another socket.
        if (isConnecting) return;
        isConnecting = true;
        HashMap<String, String> headerMap = new HashMap<>();
        headerMap.put("clientName", "android");
        headerMap.put("registerChannel", GlobalConfig.instance().getChannelName());
        headerMap.put("clientVersion", GlobalConfig.instance().getClientVersion());
        headerMap.put("clientVersionCode", String.valueOf(GlobalConfig.instance().getVersionCode()));
        headerMap.put("deviceNo", GlobalConfig.instance().getDeviceID());
        headerMap.put("anonymousId", SensorsUtils.getInstance().getAnonymousId());

        // heatbeat(10, 10) sets the library's heartbeat exchange; the callbacks below run as the
        // library reports each event.
        Stomp.over(OkHttps.webSocket(url).addHeader(headerMap)
                .heatbeat(10, 10)) //心跳包
                .setOnConnected(client -> {
                    LogUtils.i(TAG, "connect success.");
                    isConnecting = false;
                    isConnect = true;
                    // stomp is assigned only here, so isConnect() turns true only after a
                    // successful handshake; resetting connectNum gives later failures the full
                    // retry budget.
                    stomp = client;
                    connectNum = 0;
                    topic(client);
                    // Reading the listener into a local means an onDestroy that nulls the field
                    // between the check and the call cannot cause a null call.
                    IReceiveMessage listener = receiveMessage;
                    if (listener != null)
                        listener.onConnectSuccess();
                })
                .setOnDisconnected(code -> {
                    isConnecting = false;
                    LogUtils.i(TAG, "web socket setOnDisconnected");
                    isConnect = false;
                    IReceiveMessage listener = receiveMessage;
                    if (listener != null)
                        listener.onClose();
                })
                .setOnError(e -> {
                    // Errors clear isConnecting and report failure, but they do not clear
                    // isConnect or retry; only the exception path below calls reconnect.
                    isConnecting = false;
                    LogUtils.i(TAG, "web socket setOnError " + (e == null ? "" : e.toString()));
                    IReceiveMessage listener = receiveMessage;
                    if (listener != null)
                        listener.onConnectFailed();
                })
                .setOnException(e -> {
                    isConnecting = false;
                    LogUtils.i(TAG, "web socket setOnException " + (e == null ? "" : e.toString()));
                    isConnect = false;
                    IReceiveMessage listener = receiveMessage;
                    if (listener != null)
                        listener.onConnectFailed();
                    // reconnect sleeps for MILLIS on the thread that runs this callback before
                    // connecting again.
                    reconnect();
                })
                .connect();
    }

    //Stomp协议连接失败重连机制
    public void reconnect() {
        // isConnect() also needs stomp to be non-null, so a closed session counts as disconnected
        // and is retried.
        if (isConnect()) {
            LogUtils.i(TAG, "web socket connected  reconnect");
            return;
        }
        if (connectNum <= MAX_NUM) {
            try {
                Thread.sleep(MILLIS);
                connect();
                // The counter goes up once per retry started; a later successful connection resets
                // it to 0.
                connectNum++;
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        } else
            LogUtils.i(TAG, "reconnect over 5,please check url or network");

    }

    public boolean isConnect() {
        return stomp != null && isConnect;
    }

    public boolean isConnecting() {
        return isConnecting;
    }

    public void setConnecting(boolean connecting) {
        isConnecting = connecting;
    }

    public boolean sendMessage(String data) {
        if (isConnect()) {
            // Data always goes to the fixed /im/send2user destination; the return value tells the
            // caller whether a live session took it.
            stomp.sendTo("/im/send2user", data);
            return true;
        } else
            return false;
    }

    public void close() {
        LogUtils.dTag(TAG, "close");
        // The flag is cleared first, so isConnect() reports false even if disconnect throws.
        isConnect = false;
        if (stomp != null) {
            // Unsubscribes the destinations of the mode chosen at init; the per-user one is
            // skipped when u_id is "null", as in topic.
            if (type == 1) {
                if (!TextUtils.equals(u_id, "null"))
                    stomp.unsubscribe("/user/" + u_id + "/msg");
                stomp.unsubscribe("/topic/" + roomId);
                stomp.unsubscribe("/topic/sys");
            } else {
                if (!TextUtils.equals(u_id, "null"))
                    stomp.unsubscribe("/user/" + u_id + "/app/msg");
                stomp.unsubscribe("/topic/app/global");
            }
            try {
                stomp.disconnect();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Dropping the client keeps isConnect() false until a new connection succeeds.
            stomp = null;
        }
    }

    /**
     * Room mode listens to the room, a system channel and, for a known user, a private
     * destination; global mode listens to one app channel plus the user's app destination. Each
     * handler passes only the payload string on to the listener.
     */
    private void topic(Stomp stomp) {
        if (type == 1) {
            stomp.topic("/" + roomId, msg -> {
                LogUtils.i(TAG, "room    " + msg.toString());
                IReceiveMessage listener = this.receiveMessage;
                if (listener != null)
                    listener.onMessage(msg.getPayload());
            });
            stomp.topic("/sys", msg -> {
                LogUtils.i(TAG, "sys    " + msg.toString());
                IReceiveMessage listener = this.receiveMessage;
                if (listener != null)
                    listener.onMessage(msg.getPayload());
            });
            if (!TextUtils.equals(u_id, "null")) {
                stomp.subscribe("/user/" + u_id + "/msg", null, msg -> {
                    LogUtils.i(TAG, "subscribeuser    " + msg.toString());
                    IReceiveMessage listener = this.receiveMessage;
                    if (listener != null)
                        listener.onMessage(msg.getPayload());
                });
            }
        } else {
            stomp.topic("/app/global", msg -> {
                LogUtils.i(TAG, "/app/global    " + msg.toString());
                IReceiveMessage listener = this.receiveMessage;
                if (listener != null)
                    listener.onMessage(msg.getPayload());
            });
            if (!TextUtils.equals(u_id, "null")) {
                stomp.subscribe("/user/" + u_id + "/app/msg", null, msg -> {
                    LogUtils.i(TAG, "subscribeuser    " + msg.toString());
                    IReceiveMessage listener = this.receiveMessage;
                    if (listener != null)
                        listener.onMessage(msg.getPayload());
                });
            }
        }
    }


    @Override
    public void onWifiTo4G() {
        LogUtils.dTag(TAG, "onWifiTo4G");
        // Resetting connectNum gives a network switch a fresh set of retries even after earlier
        // retries ran out.
        connectNum = 0;
        reconnect();
    }

    @Override
    public void on4GToWifi() {
        LogUtils.dTag(TAG, "on4GToWifi");
        connectNum = 0;
        reconnect();
    }

    @Override
    public void onNetDisconnected() {
        // Only logged; recovery waits for a later network-type change or an exception-triggered
        // retry.
        LogUtils.dTag(TAG, "onNetDisconnected");
    }

    public void onDestroy() {
        LogUtils.dTag(TAG, "onDestroy");
        // The listener is cleared before close, so callbacks that fire during shutdown find it
        // null and are not forwarded.
        receiveMessage = null;
        NetWatchManager.getInstance().setNetChangeListener(null);
        close();
    }
}
