/*
 * Classifies the active connection and reads a 0 to 3 signal level for it: getNetworkType yields a
 * Type, and getNetworkSignalStrengh takes that Type to choose between the Wi-Fi reading and the
 * cellular reading.
 */
package com.zenlaza.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.SignalStrength;
import android.telephony.TelephonyManager;

/**
 * Network kind and signal level for the broadcaster's status bar.
 */
public class NetworkUtil {

    public enum Type {
        NONE, WIFI, MOBILE_E, MOBILE_3G, MOBILE_4G, MOBILE_5G
    }

    @SuppressWarnings("deprecation")
    public static Type getNetworkType(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager and a missing active network both end as NONE.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return Type.NONE;
        }
        // Any connected type other than TYPE_MOBILE is reported as WIFI, and it then gets the
        // Wi-Fi signal path.
        if (info.getType() != ConnectivityManager.TYPE_MOBILE) {
            return Type.WIFI;
        }
        return mobileType(info.getSubtype());
    }

    /**
     * Only the listed 2G-era subtypes give MOBILE_E. Any subtype not listed, including unknown
     * ones, falls to MOBILE_3G.
     */
    static Type mobileType(int subtype) {
        switch (subtype) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
            case TelephonyManager.NETWORK_TYPE_GSM:
                return Type.MOBILE_E;
            case TelephonyManager.NETWORK_TYPE_LTE:
            case TelephonyManager.NETWORK_TYPE_IWLAN:
            case 19: // LTE_CA, hidden constant
                return Type.MOBILE_4G;
            case TelephonyManager.NETWORK_TYPE_NR:
                return Type.MOBILE_5G;
            default: // UMTS, EVDO, HSPA family, TD-SCDMA and unknown
                return Type.MOBILE_3G;
        }
    }

    /**
     * Signal level 0 (none or unknown) to 3 (best) for the given network kind.
     */
    public static int getNetworkSignalStrengh(Context context, Type type) {
        if (type == null || type == Type.NONE) {
            return 0;
        }
        if (type == Type.WIFI) {
            WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            WifiInfo info = wifi == null ? null : wifi.getConnectionInfo();
            if (info == null) {
                return 0;
            }
            // With 4 levels, calculateSignalLevel returns 0 to 3, the same range as the cellular
            // branch.
            return WifiManager.calculateSignalLevel(info.getRssi(), 4);
        }
        // TelephonyManager.getSignalStrength exists only from Android P. Earlier devices always
        // get 0 for mobile.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            SignalStrength strength = tm == null ? null : tm.getSignalStrength();
            // A null reading falls through to 0. Otherwise levels 3 and 4 both show as 3.
            if (strength != null) {
                // getLevel: 0 none, 1 poor, 2 moderate, 3 good, 4 great.
                return Math.min(3, strength.getLevel());
            }
        }
        return 0;
    }
}
