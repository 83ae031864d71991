package com.zenlaza.stubserver.routes;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.zenlaza.stubserver.StubCall;
import com.zenlaza.stubserver.StubResponse;
import com.zenlaza.stubserver.StubRoutes;
import com.zenlaza.stubserver.StubServer;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.mockwebserver.MockResponse;
import okio.Buffer;

/**
 * Stand-in for the app's start-up, upload and anchor endpoints (test code): the domain config
 * GlobalConfig downloads (pointing every host back at this server), the live switch the splash
 * screen checks, image upload and the uploaded and seeded ("pictures") files, the anchor application and a room's
 * contribution rank (seed: seed/core.json).
 */
public class CoreRoutes implements StubRoutes {

    private final Map<String, byte[]> files = new ConcurrentHashMap<>();
    private final AtomicInteger fileIds = new AtomicInteger();

    @Override
    public void register(StubServer server) {
        server.route("GET", "/sports-config/app/domain", this::domainConfig);
        server.route("GET", "/sports-home/fire/checkLiveStatus",
                call -> call.ok(call.state().object("liveStatus")));
        // One URL per file part, in the order sent.
        server.route("POST", "/live-upload/multiuploadimage", call -> {
            JsonArray urls = store(call);
            if (urls.size() == 0) return StubResponse.old(1, "no file", null);
            JsonObject extra = new JsonObject();
            extra.add("urls", urls);
            return StubResponse.old(0, "success", extra);
        });
        server.route("POST", "/sports-user/image/upload", call -> {
            JsonArray urls = store(call);
            if (urls.size() == 0) return call.fail(1, "no file");
            return call.ok(urls);
        });
        // Removing the live cover (anchor centre): the user info's coverUrl becomes empty.
        server.route("POST", "/sports-user/cover-url/del", call -> {
            JsonObject user = LoginRoutes.currentUser(call);
            if (user == null) return LoginRoutes.notLoggedIn(call);
            synchronized (call.state()) {
                user.remove("coverUrl");
            }
            return call.ok(null);
        });
        // Uploaded files, and the seeded "pictures" (a PNG of one colour; StubServer makes their
        // "/files/..." paths in the seed whole addresses).
        server.route("GET", "/files/*", call -> {
            String name = call.path().substring("/files/".length());
            byte[] bytes = files.get(name);
            JsonObject picture = call.state().find("pictures", "name", name);
            if (bytes == null && picture != null) {
                return new MockResponse().setHeader("Content-Type", "image/png").setBody(new Buffer().write(draw(picture.get("color").getAsString())));
            }
            if (bytes == null) return new MockResponse().setResponseCode(404);
            return new MockResponse().setHeader("Content-Type", "image/jpeg").setBody(new Buffer().write(bytes));
        });
        // The application waits for review: the applicant's applyStatus becomes "2" (user info).
        server.route("POST", "/sports-user/user/apply-anchor", call -> {
            JsonObject user = LoginRoutes.currentUser(call);
            if (user == null) return LoginRoutes.notLoggedIn(call);
            JsonObject application = call.json();
            if (!application.has("realName") || application.get("realName").getAsString().isEmpty()) {
                return call.fail(1, "realName is required");
            }
            synchronized (call.state()) {
                call.state().add("anchorApplications", application);
                user.addProperty("applyStatus", "2");
            }
            return call.ok(null);
        });
        server.route("GET", "/sports-activity/rank/common/current/list", call -> {
            JsonArray rows = new JsonArray();
            String room = call.query("uniqId");
            String timeType = call.query("timeType");
            int top = call.query("top") == null ? Integer.MAX_VALUE : Integer.parseInt(call.query("top"));
            List<JsonObject> ranked = new ArrayList<>();
            for (JsonElement e : call.state().copyOf("roomRanks")) {
                JsonObject o = e.getAsJsonObject();
                if (o.get("roomUid").getAsString().equals(room) && o.get("timeType").getAsString().equals(timeType)) {
                    ranked.add(o);
                }
            }
            // the most given first
            ranked.sort((a, b) -> Long.compare(b.get("voteNum").getAsLong(), a.get("voteNum").getAsLong()));
            for (JsonObject o : ranked) if (rows.size() < top) rows.add(o);
            return call.ok(rows);
        });
    }

    private MockResponse domainConfig(StubCall call) {
        String base = call.server.baseUrl();
        String origin = base.substring(0, base.length() - 1);
        JsonObject domain = new JsonObject();
        domain.addProperty("api", origin);
        domain.addProperty("im", call.server.wsUrl());
        domain.addProperty("web", origin);
        domain.addProperty("m_station", origin);
        domain.addProperty("original_primary", origin);
        domain.addProperty("sdreport", origin);
        domain.addProperty("domain", "localhost");
        JsonObject config = new JsonObject();
        config.addProperty("version", 1);
        config.addProperty("version_desc", "stub");
        config.add("domain", domain);
        return StubResponse.json(config);
    }

    private static byte[] draw(String color) throws java.io.IOException {
        java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(160, 160, java.awt.image.BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D g = img.createGraphics();
        g.setColor(java.awt.Color.decode(color));
        g.fillRect(0, 0, 160, 160);
        g.dispose();
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        javax.imageio.ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    private JsonArray store(StubCall call) {
        JsonArray urls = new JsonArray();
        for (byte[] bytes : call.uploadedFiles()) {
            String name = fileIds.incrementAndGet() + ".jpg";
            files.put(name, bytes);
            urls.add(call.server.baseUrl() + "files/" + name);
        }
        return urls;
    }
}
