package com.zenlaza.stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * Stand-in for the app's servers (test code): one request as a route handler sees it, with
 * helpers to read its parameters and to answer in the app's envelopes.
 */
public final class StubCall {

    public final StubServer server;
    public final RecordedRequest request;
    public final HttpUrl url;
    private byte[] body;

    StubCall(StubServer server, RecordedRequest request) {
        this.server = server;
        this.request = request;
        this.url = request.getRequestUrl();
    }

    public StubState state() {
        return server.state();
    }

    public String path() {
        return url.encodedPath();
    }

    public String query(String name) {
        return url.queryParameter(name);
    }

    public String header(String name) {
        return request.getHeader(name);
    }

    public synchronized byte[] body() {
        if (body == null) body = request.getBody().readByteArray();
        return body;
    }

    public String bodyText() {
        return new String(body(), StandardCharsets.UTF_8);
    }

    /** The JSON request body, or an empty object. */
    public JsonObject json() {
        String text = bodyText();
        if (text.trim().isEmpty()) return new JsonObject();
        JsonElement e = JsonParser.parseString(text);
        return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    /** A form (x-www-form-urlencoded) field, else a query parameter. */
    public String param(String name) {
        String contentType = header("Content-Type");
        if (contentType != null && contentType.startsWith("application/x-www-form-urlencoded")) {
            String v = form().get(name);
            if (v != null) return v;
        }
        return query(name);
    }

    public Map<String, String> form() {
        Map<String, String> map = new LinkedHashMap<>();
        for (String pair : bodyText().split("&")) {
            if (pair.isEmpty()) continue;
            int i = pair.indexOf('=');
            try {
                String k = URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), "UTF-8");
                String v = i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), "UTF-8");
                map.put(k, v);
            } catch (java.io.UnsupportedEncodingException e) {
                throw new IllegalStateException(e);
            }
        }
        return map;
    }

    /** The multipart parts that carry a file name, in the order sent (empty when none). */
    public java.util.List<byte[]> uploadedFiles() {
        java.util.List<byte[]> files = new java.util.ArrayList<>();
        String contentType = header("Content-Type");
        if (contentType == null || !contentType.contains("boundary=")) return files;
        String boundary = "--" + contentType.substring(contentType.indexOf("boundary=") + 9).replace("\"", "");
        String raw = new String(body(), StandardCharsets.ISO_8859_1);
        for (String part : raw.split(java.util.regex.Pattern.quote(boundary))) {
            int headerEnd = part.indexOf("\r\n\r\n");
            if (headerEnd < 0 || !part.substring(0, headerEnd).contains("filename=")) continue;
            String content = part.substring(headerEnd + 4);
            if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
            files.add(content.getBytes(StandardCharsets.ISO_8859_1));
        }
        return files;
    }

    /** {"code":0,"msg":"success","data":data}. */
    public okhttp3.mockwebserver.MockResponse ok(Object data) {
        return StubResponse.ok(data);
    }

    public okhttp3.mockwebserver.MockResponse fail(int code, String msg) {
        return StubResponse.fail(code, msg);
    }
}
