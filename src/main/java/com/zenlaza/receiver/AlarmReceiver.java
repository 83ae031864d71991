/*
 * Handles the reminder alarm broadcast that RemindManager schedules, and turns it into a
 * notification. It reads the programId and originalTitle extras, then builds an expandable
 * notification whose tap opens ZYTVMainActivity carrying the same programId. Request code 1 and
 * notification id 1 are fixed, so a later reminder updates the same PendingIntent and replaces any
 * notification still showing.
 */
package com.zenlaza.receiver;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.NotificationCompat;

import com.blankj.utilcode.util.LogUtils;
import com.zenlaza.R;
import com.zenlaza.activity.ZYTVMainActivity;
import com.zenlaza.utils.StringUtil;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

public class AlarmReceiver extends BroadcastReceiver {

    /**
     * Fetched again in every onReceive, so it only holds the manager from the latest broadcast.
     */
    private NotificationManager manager;

    @Override
    public void onReceive(Context context, Intent intent) {
        PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);

        manager = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);
        String cid = intent.getStringExtra("programId");
        LogUtils.d("-----NOTIFICATION---->AlarmReceiver  cid = "+cid);
        // If programId is missing or empty, no notification is posted.
        if(StringUtil.isNotEmpty(cid)) {

            Intent mainIntent = new Intent(context, ZYTVMainActivity.class);
            mainIntent.putExtra("programId", cid);
            // The helper calls before and after getActivity receive exactly the arguments used to
            // create the PendingIntent.
            PushAutoTrackHelper.hookIntentGetActivity(context, 1, mainIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            // FLAG_UPDATE_CURRENT with the fixed request code 1 reuses one PendingIntent and
            // overwrites its extras with the newest programId.
            PendingIntent pendingIntent = PendingIntent.getActivity(context, 1, mainIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            PushAutoTrackHelper.hookPendingIntentGetActivity(pendingIntent,context, 1, mainIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context);
            // A missing originalTitle is concatenated as the text "null".
            String contentText = "您预约的节目" + intent.getStringExtra("originalTitle") + "开播了！";
            NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();

            // The big-text style shows the full message when expanded, and its title repeats the
            // collapsed title.
            bigTextStyle.bigText(contentText);
            bigTextStyle.setBigContentTitle(StringUtil.getAppName() + "开播提醒");
            mBuilder.setStyle(bigTextStyle);
            // Tapping the notification both opens the activity and dismisses the notification.
            mBuilder.setAutoCancel(true);
            mBuilder.setContentIntent(pendingIntent); //要打开PendingIntent 指定该类对象

            // Uses the system default sound, vibration and lights.
            mBuilder.setDefaults(NotificationCompat.DEFAULT_ALL);

            mBuilder.setContentTitle(StringUtil.getAppName() + "开播提醒").setSmallIcon(R.drawable.ic_launcher); //设置推送标题
            mBuilder.setContentText(contentText); //推送内容
            Notification notification= mBuilder.build();

            // Fixed id 1, so a new reminder replaces an unread earlier one instead of stacking.
            manager.notify(1, notification);
            PushAutoTrackHelper.onNotify(manager,1, notification);
        }
    }

}
