/*
 * Extracts the value of the y_id entry from a semicolon-separated cookie string, returning an
 * empty string when no entry starts with y_id.
 */
package com.zenlaza.utils;

import com.blankj.utilcode.util.LogUtils;

public class CookieManager {

    public static String getYidFromCookie(String cookie) {
        String yid = "";
        String cookies[] = cookie.split(";");
        LogUtils.d("-------->" + cookie);
        for (int i = 0; i < cookies.length; i++) {
            if (cookies[i].trim().startsWith("y_id")) {
                // The -1 limit keeps an empty value, so "y_id=" yields "".
                yid = cookies[i].trim().split("=", -1)[1];
                break;
            }
        }
        return yid;
    }

}
