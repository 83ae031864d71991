package com.zenlaza.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * Stand-in for the app's servers (test code): the in-memory data the stub endpoints read and
 * change. It is one JSON object of named entries (users, anchors, rooms, gifts, ...), seeded from
 * every seed file on the class path (see StubServer). Handlers run on server threads: use the
 * methods here, or synchronize on this object for compound updates.
 */
public final class StubState {

    private final JsonObject root = new JsonObject();

    /** Merges a seed object: arrays are appended, other entries replace. */
    public synchronized void merge(JsonObject seed) {
        for (Map.Entry<String, JsonElement> e : seed.entrySet()) {
            JsonElement old = root.get(e.getKey());
            if (old != null && old.isJsonArray() && e.getValue().isJsonArray()) {
                old.getAsJsonArray().addAll(e.getValue().getAsJsonArray().deepCopy());
            } else {
                root.add(e.getKey(), e.getValue().deepCopy());
            }
        }
    }

    void mergeResource(InputStream in) throws IOException {
        try (InputStreamReader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            merge(JsonParser.parseReader(reader).getAsJsonObject());
        }
    }

    public synchronized JsonElement get(String name) {
        return root.get(name);
    }

    public synchronized JsonObject object(String name) {
        JsonElement e = root.get(name);
        if (e == null || !e.isJsonObject()) {
            e = new JsonObject();
            root.add(name, e);
        }
        return e.getAsJsonObject();
    }

    /** A copy of the named list, to read while the server may change it. */
    public synchronized JsonArray copyOf(String name) {
        return list(name).deepCopy();
    }

    /** The named list, created empty when absent. */
    public synchronized JsonArray list(String name) {
        JsonElement e = root.get(name);
        if (e == null || !e.isJsonArray()) {
            e = new JsonArray();
            root.add(name, e);
        }
        return e.getAsJsonArray();
    }

    public synchronized void put(String name, JsonElement value) {
        root.add(name, value);
    }

    public synchronized void add(String list, JsonElement item) {
        list(list).add(item);
    }

    /** The first object of the list whose field equals value (compared as strings), or null. */
    public synchronized JsonObject find(String list, String field, String value) {
        for (JsonElement e : list(list)) {
            if (!e.isJsonObject()) continue;
            JsonElement f = e.getAsJsonObject().get(field);
            if (f != null && !f.isJsonNull() && f.getAsString().equals(value)) return e.getAsJsonObject();
        }
        return null;
    }

    /** Puts base before every field value (a string) that starts with path. */
    public synchronized void whole(String path, String base) {
        whole(root, path, base);
    }

    private static void whole(JsonElement e, String path, String base) {
        if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> f : e.getAsJsonObject().entrySet()) {
                JsonElement v = f.getValue();
                if (v.isJsonPrimitive() && v.getAsString().startsWith(path)) f.setValue(new JsonPrimitive(base + v.getAsString()));
                else whole(v, path, base);
            }
        } else if (e.isJsonArray()) {
            for (JsonElement v : e.getAsJsonArray()) whole(v, path, base);
        }
    }

    /** A copy of everything, for assertions. */
    public synchronized JsonObject snapshot() {
        return root.deepCopy();
    }
}
