package com.zenlaza.http;

import com.zenlaza.ZYConstants;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Routes HttpInterface methods annotated with {@code @Headers("baseUrl:NAME")} to the host named
 * by NAME: the header is removed and the scheme, host and port are replaced, the path and query
 * are kept. The host is read from ZYConstants on every request, so a host change applies at once.
 */
public class BaseUrlInterceptor implements Interceptor {

    public static final String HEADER = "baseUrl";
    /** The gateway (withdraw, gifts, assets, payment) requests. */
    public static final String TEST_API = "TEST_API";

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String name = request.header(HEADER);
        if (name == null) {
            return chain.proceed(request);
        }
        Request.Builder builder = request.newBuilder().removeHeader(HEADER);
        HttpUrl host = TEST_API.equals(name) ? HttpUrl.parse(ZYConstants.ZHANGYU_GATEWAY_HOST) : null;
        if (host != null) {
            builder.url(request.url().newBuilder()
                    .scheme(host.scheme())
                    .host(host.host())
                    .port(host.port())
                    .build());
        }
        return chain.proceed(builder.build());
    }
}
