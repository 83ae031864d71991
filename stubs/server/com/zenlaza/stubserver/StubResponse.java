package com.zenlaza.stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import okhttp3.mockwebserver.MockResponse;

/**
 * Stand-in for the app's servers (test code): the JSON envelopes the app's entities read.
 * New endpoints answer {"code":0,"msg":...,"data":...}; old ones {"ret":0,"desc":...}.
 */
public final class StubResponse {

    public static final Gson GSON = new GsonBuilder().serializeNulls().create();

    private StubResponse() {
    }

    public static MockResponse json(int status, JsonElement body) {
        return new MockResponse().setResponseCode(status)
                .setHeader("Content-Type", "application/json; charset=utf-8")
                .setBody(GSON.toJson(body));
    }

    public static MockResponse json(JsonElement body) {
        return json(200, body);
    }

    public static MockResponse ok(Object data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", 0);
        o.addProperty("msg", "success");
        o.add("data", data instanceof JsonElement ? (JsonElement) data : GSON.toJsonTree(data));
        return json(o);
    }

    public static MockResponse fail(int code, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        return json(o);
    }

    /** The old envelope: {"ret":ret,"desc":desc} plus the given fields. */
    public static MockResponse old(int ret, String desc, JsonObject extra) {
        JsonObject o = extra == null ? new JsonObject() : extra.deepCopy();
        o.addProperty("ret", ret);
        o.addProperty("desc", desc);
        return json(o);
    }
}
