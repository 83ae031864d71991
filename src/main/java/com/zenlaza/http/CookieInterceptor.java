package com.zenlaza.http;

import android.text.TextUtils;

import com.zenlaza.ZYTVCookie;

import java.io.IOException;

import okhttp3.Cookie;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Sends the session cookies of ZYTVCookie with every Retrofit request (unless the call set its
 * own Cookie header) and keeps the cookies the server sets.
 */
public class CookieInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String cookie = ZYTVCookie.getCookieEncode();
        if (!TextUtils.isEmpty(cookie) && request.header("Cookie") == null) {
            request = request.newBuilder().header("Cookie", cookie).build();
        }
        Response response = chain.proceed(request);
        for (String header : response.headers("Set-Cookie")) {
            Cookie c = Cookie.parse(request.url(), header);
            if (c != null) {
                ZYTVCookie.AddCookie(c.name(), c.value());
            }
        }
        return response;
    }
}
