/*
 * Reacts to connectivity broadcasts by looking at the currently active network. On Wi-Fi it sends
 * an app-wide "action_refresh_data" broadcast and interrupts the account auto-login thread. On
 * mobile data it checks the radio type and shows a slow-network toast only for GPRS or EDGE. With
 * no active network it shows a disconnected toast. Any exception thrown during this work is caught
 * and ignored.
 */
package com.zenlaza.receiver;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.blankj.utilcode.util.PermissionUtils;
import com.zenlaza.utils.AccountUtil;
import com.zenlaza.utils.UIUtils;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

public class ConnectionChangeReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
        // Any failure is swallowed here, including a null autoLoginThread or a missing system
        // service, so the broadcast ends without any message.
        try {

            ConnectivityManager mConnectivityManager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo mNetworkInfo = mConnectivityManager
                    .getActiveNetworkInfo();
            // A null active network means there is no connection, which leads to the disconnect
            // toast below.
            if (mNetworkInfo != null) {

                int type = mNetworkInfo.getType();
                switch (type) {
                    case ConnectivityManager.TYPE_WIFI:
                        // Receivers registered for this action get the reason
                        // "reason_refresh_all", which asks them to refresh everything.
                        Intent mIntent = new Intent();
                        mIntent.setAction("action_refresh_data");
                        mIntent.putExtra("reason","reason_refresh_all");
                        context.sendBroadcast(mIntent);

                        AccountUtil.instance().autoLoginThread.interrupt();
                        break;

                    // Every mobile subtype shares one branch, which looks at the radio generation.
                    case ConnectivityManager.TYPE_MOBILE: // mobile
                    case ConnectivityManager.TYPE_MOBILE_MMS:
                    case ConnectivityManager.TYPE_MOBILE_SUPL:
                    case ConnectivityManager.TYPE_MOBILE_DUN:
                    case ConnectivityManager.TYPE_MOBILE_HIPRI:
                        TelephonyManager mTelephonyManager = (TelephonyManager) context
                                .getSystemService(Context.TELEPHONY_SERVICE);

                        boolean hasPermission = PermissionUtils.isGranted(Manifest.permission.READ_PHONE_STATE);

                        int networkType;
                        // From Android 11, getNetworkType needs READ_PHONE_STATE. Without that
                        // permission the type is treated as unknown, which falls to the silent
                        // default case.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && !hasPermission){
                            networkType = TelephonyManager.NETWORK_TYPE_UNKNOWN;

                        }else{
                            networkType = mTelephonyManager.getNetworkType();
                        }

                        // Only GPRS and EDGE trigger the slow-network toast. Every other radio
                        // type stays silent.
                        switch (networkType) {
                            case TelephonyManager.NETWORK_TYPE_GPRS: // GPRS网络
                            case TelephonyManager.NETWORK_TYPE_EDGE: // EDGE网络
                                UIUtils.showToast(context,"您正在使用的网络速度较慢，建议在wifi下进行使用");

                                break;
                            default:

                                break;
                        }
                        break;
                    default:
                        break;
                }
            }else {

                UIUtils.showToast(context,"网络已断开");
            }
        } catch (Exception e) {
        }
    }

}
