package com.zenlaza;

import android.content.Context;
import android.webkit.CookieManager;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The session cookie store shared by OkHttp (RetrofitHttpManager's header interceptor), HttpUtil
 * calls and the WebViews (synCookies). Insertion order is kept, so the header is stable.
 */
public class ZYTVCookie {

    private static final Map<String, String> cookies = new LinkedHashMap<>();

    /** The whole cookie header, "name=value; name2=value2". */
    public static synchronized String getCookie() {
        return join(false);
    }

    /** One cookie value, or null. */
    public static synchronized String getCookie(String name) {
        return cookies.get(name);
    }

    /** The cookie header with URL-encoded values, safe for HTTP headers and h5 URLs. */
    public static synchronized String getCookieEncode() {
        return join(true);
    }

    public static synchronized void AddCookie(String name, String value) {
        if (name == null || name.isEmpty()) return;
        cookies.put(name, value == null ? "" : value);
    }

    public static synchronized void removeCookie(String name) {
        cookies.remove(name);
    }

    public static synchronized void clearCookie() {
        cookies.clear();
    }

    /** Writes the cookies into the WebView CookieManager for the cookie domain and for the url. */
    public static void synCookies(Context context, String url) {
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        Map<String, String> copy;
        synchronized (ZYTVCookie.class) {
            copy = new LinkedHashMap<>(cookies);
        }
        String domain = ZYConstants.COOKIE_DOMAIN;
        for (Map.Entry<String, String> e : copy.entrySet()) {
            String value = e.getKey() + "=" + encode(e.getValue());
            if (domain != null && !domain.isEmpty()) {
                cookieManager.setCookie(domain, value + "; domain=" + domain + "; path=/");
            }
            if (url != null && !url.isEmpty()) {
                cookieManager.setCookie(url, value + "; path=/");
            }
        }
        cookieManager.flush();
    }

    private static String join(boolean encode) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : cookies.entrySet()) {
            if (sb.length() > 0) sb.append("; ");
            sb.append(e.getKey()).append('=').append(encode ? encode(e.getValue()) : e.getValue());
        }
        return sb.toString();
    }

    private static String encode(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return value;
        }
    }
}
