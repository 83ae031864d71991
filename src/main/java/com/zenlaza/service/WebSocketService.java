/*
 * Runs a service that puts itself in the foreground on every start command and asks to be
 * restarted after being killed. Bound clients get the service instance through the binder and send
 * text through sendMsg, which forwards only while webSocketManager is set. Incoming socket text
 * arrives in onMessage, is parsed as JSON, and its "type" decides which EventBus event is posted.
 * onDestroy releases the manager and clears the field so that later sends are skipped.
 */
package com.zenlaza.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;
import android.text.TextUtils;

import com.blankj.utilcode.util.LogUtils;
import com.zenlaza.broadcast.message.EventMessage;
import com.zenlaza.danmaku.IReceiveMessage;
import com.zenlaza.danmaku.WebSocketManager;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * .创建通知栏图标
 * .startForeground
 * .startService
 * .stopForeground
 * .stopSelf
 */
public class WebSocketService extends Service implements IReceiveMessage {

    /**
     * Shared with GrayInnerService, so both post their foreground notification under the same id.
     */
    private static final int GRAY_SERVICE_ID = 1001;

    private static final String TAG = WebSocketService.class.getSimpleName();

    /**
     * Returns the outer instance, so a client bound in the same process can call sendMsg on it
     * directly.
     */
    public class JWebSocketClientBinder extends Binder {
        public WebSocketService getService() {
            return WebSocketService.this;
        }
    }

    private JWebSocketClientBinder mBinder = new JWebSocketClientBinder();
    private WebSocketManager webSocketManager;

    @Override
    public IBinder onBind(Intent intent) {
        LogUtils.i(TAG, "WebSocketService onBind");
        return mBinder;
    }


    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        PushAutoTrackHelper.onServiceStartCommand(this, intent, flags, startId);

        initSocketClient();

        // Below API 18 an empty Notification is enough for startForeground.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
            startForeground(GRAY_SERVICE_ID, new Notification());
        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            // GrayInnerService posts a notification under the same id, then removes it and stops
            // itself.
            startService(new Intent(this, GrayInnerService.class));
            startForeground(GRAY_SERVICE_ID, new Notification());
        } else {
            // From API 26 the foreground notification needs a channel, so the channel is created
            // first. If the manager is null, startForeground is never called on this path.
            String CHANNEL_ONE_ID = "channel";
            String CHANNEL_ONE_NAME = "WebSocket通知";
            NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_ONE_ID,
                    CHANNEL_ONE_NAME, NotificationManager.IMPORTANCE_HIGH);
            NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            if (manager != null) {
                manager.createNotificationChannel(notificationChannel);
                Notification notification = new Notification.Builder(getApplicationContext(), CHANNEL_ONE_ID).build();
                startForeground(GRAY_SERVICE_ID, notification);
            }
        }

        // START_STICKY asks the system to recreate the service after it is killed, calling
        // onStartCommand again, possibly with a null intent.
        return START_STICKY;
    }

    private void initSocketClient() {
    }


    /**
     * Without a manager the message is dropped with no error.
     */
    public void sendMsg(String msg) {
        if (null != webSocketManager) {
            webSocketManager.sendMessage(msg);
        }
    }

    @Override
    public boolean onUnbind(Intent intent) {
        LogUtils.e(TAG, "Service onUnbind");
        return super.onUnbind(intent);
    }


    @Override
    public void onDestroy() {
        if (null != webSocketManager) {
            webSocketManager.onDestroy();
            webSocketManager = null;
        }
        super.onDestroy();
    }

    @Override
    public void onConnectSuccess() {

    }

    @Override
    public void onConnectFailed() {

    }

    @Override
    public void onClose() {

    }

    @Override
    public void onMessage(String message) {
        // If parsing fails, type stays null, no branch matches and no event is posted.
        String type = null;
        try {
            JSONObject jsonObject = new JSONObject(message);
            type = jsonObject.optString("type", null);
            jsonObject.optString("uid", null);
            jsonObject.optString("data", null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // TextUtils.equals accepts null, so a missing "type" falls through both checks without
        // throwing.
        if (TextUtils.equals(type, "msg_notice")) {
            EventBus.getDefault().post(new EventMessage(EventMessage.MessageType.MSG_NOTICE, true));
        } else if (TextUtils.equals(type, "upgrade")) {
            EventBus.getDefault().post(new EventMessage(EventMessage.MessageType.UPGRADE));
        }
    }


    /**
     * Starts in the foreground with the outer service's id, then at once removes that notification
     * and stops itself.
     */
    public static class GrayInnerService extends Service {
        @Override
        public int onStartCommand(Intent intent, int flags, int startId) {
            PushAutoTrackHelper.onServiceStartCommand(this, intent, flags, startId);

            startForeground(GRAY_SERVICE_ID, new Notification());
            // Passing true also removes the notification that was just posted.
            stopForeground(true);
            stopSelf();
            return super.onStartCommand(intent, flags, startId);
        }

        @Override
        public IBinder onBind(Intent intent) {
            return null;
        }
    }

}
