package com.zenlaza.utils;

import com.alibaba.fastjson.JSON;

import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Builds JSON request bodies for the @Body endpoints.
 */
public class RequestUtils {

    private static final MediaType JSON_TYPE = MediaType.parse("application/json; charset=utf-8");

    /** The map as one JSON object; null values are left out. */
    public static RequestBody getRequestBody(Map<String, ?> params) {
        return RequestBody.create(JSON_TYPE, params == null ? "{}" : JSON.toJSONString(params));
    }

    /** Same as {@link #getRequestBody} for maps that hold only strings. */
    public static RequestBody getRequestBodyString(Map<String, String> params) {
        return getRequestBody(params);
    }
}
