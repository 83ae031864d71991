/*
 * Registers a connectivity broadcast receiver on the application context and turns each broadcast
 * into one of three listener callbacks, chosen by whether the Wi-Fi and mobile networks report
 * CONNECTED. The shared instance holds the filter, the context set by startWatch and the single
 * listener that the receiver reads. stopWatch uses the context saved by startWatch, so it must
 * come after it. The static helpers read the current state directly and do not need the receiver.
 */
package com.base.manager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.blankj.utilcode.util.LogUtils;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

/**
 * 网络监听类， 监听网络状态变化
 */
public class NetWatchManager {

    private static final String TAG = NetWatchManager.class.getSimpleName();

    /**
     * Created eagerly, but the constructor is public, so other instances each keep their own
     * listener and receiver.
     */
    private static NetWatchManager instance = new NetWatchManager();
    private IntentFilter mNetIntentFilter;
    private Context mContext;
    private NetChangeListener mNetChangeListener;

    public NetWatchManager() {

        mNetIntentFilter = new IntentFilter();
        mNetIntentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
    }

    public static NetWatchManager getInstance() {
        return instance;
    }

    /**
     * Only one listener is kept, and a new one replaces the old. Null is allowed because every
     * callback site checks for it.
     */
    public void setNetChangeListener(NetChangeListener netChangeListener) {
        this.mNetChangeListener = netChangeListener;
    }

    public void startWatch(Context context) {
        // The application context is stored so the registration does not hold the caller's
        // context. Registration failures are swallowed silently.
        mContext = context.getApplicationContext();
        try {
            mContext.registerReceiver(mReceiver, mNetIntentFilter);
        } catch (Exception e) {

        }
    }

    public void stopWatch() {

        try {
            // Before any startWatch, mContext is null, and unregistering twice also throws. Both
            // exceptions are caught here.
            mContext.unregisterReceiver(mReceiver);
        } catch (Exception e) {

        }
    }

    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
            LogUtils.d(TAG+" "+"mReceiver.");
            ConnectivityManager connecMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo wifiInfo = connecMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            NetworkInfo xgInfo = connecMgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);

            // UNKNOWN stands in when getNetworkInfo returns null, so a missing network counts as
            // not connected.
            NetworkInfo.State xgState = NetworkInfo.State.UNKNOWN;
            NetworkInfo.State wifiState = NetworkInfo.State.UNKNOWN;
            if (wifiInfo != null) {
                wifiState = wifiInfo.getState();
            }

            if (xgInfo != null) {
                xgState = xgInfo.getState();
            }

            // Wi-Fi off and mobile on gives onWifiTo4G, and Wi-Fi on and mobile off gives
            // on4GToWifi. When both are off it gives onNetDisconnected, and when both are
            // connected no callback fires. The state is read from each broadcast, not compared
            // with the last one, so a repeated broadcast repeats the callback.
            if (NetworkInfo.State.CONNECTED != wifiState && NetworkInfo.State.CONNECTED == xgState) {
                if (mNetChangeListener != null) {
                    mNetChangeListener.onWifiTo4G();
                }

            } else if (NetworkInfo.State.CONNECTED == wifiState && NetworkInfo.State.CONNECTED != xgState) {
                if (mNetChangeListener != null) {
                    mNetChangeListener.on4GToWifi();
                }

            } else if (NetworkInfo.State.CONNECTED != wifiState && NetworkInfo.State.CONNECTED != xgState) {
                if (mNetChangeListener != null) {
                    mNetChangeListener.onNetDisconnected();
                }
            }
        }
    };

    /**
     * True if either Wi-Fi or mobile is CONNECTED. Other network types are not checked.
     */
    public static boolean hasNet(Context context) {
        ConnectivityManager connecMgr = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo wifiInfo = connecMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        NetworkInfo xgInfo = connecMgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);

        NetworkInfo.State xgState = NetworkInfo.State.UNKNOWN;
        NetworkInfo.State wifiState = NetworkInfo.State.UNKNOWN;
        if (wifiInfo != null) {
            wifiState = wifiInfo.getState();
        }

        if (xgInfo != null) {
            xgState = xgInfo.getState();
        }

        if (NetworkInfo.State.CONNECTED == wifiState || NetworkInfo.State.CONNECTED == xgState) {
            return true;
        }
        return false;
    }

    /**
     * Only checks the mobile network, so the result can be true while Wi-Fi is also connected.
     */
    public static boolean is4GConnected(Context context){
        ConnectivityManager connecMgr = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo xgInfo = connecMgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);

        NetworkInfo.State xgState = NetworkInfo.State.UNKNOWN;
        if (xgInfo != null) {
            xgState = xgInfo.getState();
        }

        if (NetworkInfo.State.CONNECTED == xgState) {
            return true;
        }
        return false;
    }

    public interface NetChangeListener {
        void onWifiTo4G();

        void on4GToWifi();

        void onNetDisconnected();
    }

}
