package com.zenlaza.stubserver.routes;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.zenlaza.stubserver.StubCall;
import com.zenlaza.stubserver.StubState;
import com.zenlaza.stubserver.StubRoutes;
import com.zenlaza.stubserver.StubServer;

import okhttp3.mockwebserver.MockResponse;

/**
 * Stand-in for the app's servers for outside callers (test code): H5 pages the JS bridges are
 * opened with, push registration (GeTui client ids), the double-egg box event and the
 * mid-autumn festival (medal for a festive barrage, moon gifts) (seed: seed/outside.json).
 * The caller is the user of the request's session cookies (LoginRoutes.currentUser).
 */
public class OutsideRoutes implements StubRoutes {

    @Override
    public void register(StubServer server) {
        // H5 pages by name: /h5/{name} answers the seeded "h5Pages".{name} as text/html.
        server.route("GET", "/h5/*", call -> {
            String name = call.path().substring("/h5/".length());
            JsonElement page = call.state().object("h5Pages").get(name);
            if (page == null) return new MockResponse().setResponseCode(404);
            return new MockResponse().setHeader("Content-Type", "text/html; charset=utf-8")
                    .setBody(page.getAsString());
        });

        // Push registration: one client id per user, the latest one wins.
        server.route("GET", "/sports-user/user/gtreport", call -> {
            String uid = call.query("uid");
            String clientId = call.query("clientId");
            if (uid == null || uid.isEmpty() || clientId == null || clientId.isEmpty()) {
                return call.fail(1, "uid and clientId are required");
            }
            JsonObject client = new JsonObject();
            client.addProperty("uid", uid);
            client.addProperty("clientId", clientId);
            client.addProperty("from", call.query("from"));
            StubState state = call.state();
            synchronized (state) {
                state.list("pushClients").remove(state.find("pushClients", "uid", uid));
                state.add("pushClients", client);
            }
            return call.ok(null);
        });

        server.route("GET", "/sports-activity/double-egg/activity-config", this::doubleEggConfig);
        server.route("GET", "/sports-activity/double-egg/open", this::doubleEggOpen);
        server.route("GET", "/sports-activity/mid/gainMedal", this::gainMedal);
        server.route("GET", "/sports-activity/mid/giveMoonGift", this::giveMoonGift);
    }

    /** The seeded event with isOpen for the caller (an opened box stays open for that user). */
    private MockResponse doubleEggConfig(StubCall call) {
        JsonObject event = call.state().object("doubleEgg").deepCopy();
        JsonObject user = LoginRoutes.currentUser(call);
        event.addProperty("isOpen", user != null && opened(call.state(), event.get("id").getAsInt(), uid(user)));
        return call.ok(event);
    }

    /** Opens the box once per user while the event runs; the prize is the next seeded amount. */
    private MockResponse doubleEggOpen(StubCall call) {
        JsonObject user = LoginRoutes.currentUser(call);
        if (user == null) return call.fail(401, "请先登录");
        StubState state = call.state();
        synchronized (state) {
            JsonObject event = state.object("doubleEgg");
            String id = call.query("activityId");
            if (id == null || !id.equals(event.get("id").getAsString()) || event.get("isStop").getAsBoolean()) {
                return call.fail(1, "活动不存在或已结束");
            }
            if (opened(state, event.get("id").getAsInt(), uid(user))) {
                return call.fail(2, "已经开过了");
            }
            JsonArray prizes = event.getAsJsonArray("prizes");
            JsonArray opens = state.list("doubleEggOpens");
            String prize = prizes.get(opens.size() % prizes.size()).getAsString();
            JsonObject open = new JsonObject();
            open.addProperty("activityId", event.get("id").getAsInt());
            open.addProperty("uid", uid(user));
            open.addProperty("prize", prize);
            state.add("doubleEggOpens", open);
            return call.ok(prize);
        }
    }

    /** A barrage holding one of the festival keywords earns the medal once; it stays on the user. */
    private MockResponse gainMedal(StubCall call) {
        JsonObject user = LoginRoutes.currentUser(call);
        if (user == null) return call.fail(401, "请先登录");
        JsonObject festival = call.state().object("midAutumn");
        String barrage = call.query("barrage");
        JsonObject data = new JsonObject();
        synchronized (call.state()) {
            if (!user.has("festivalMedal") && barrage != null) {
                for (JsonElement k : festival.getAsJsonArray("keywords")) {
                    if (barrage.contains(k.getAsString())) {
                        user.addProperty("festivalMedal", festival.get("medalUrl").getAsString());
                        break;
                    }
                }
            }
            data.addProperty("hasMedal", user.has("festivalMedal"));
            if (user.has("festivalMedal")) data.add("url", user.get("festivalMedal"));
        }
        return call.ok(data);
    }

    /** Counts the moon gifts a user gave; every "moonsPerPrize" moons unlock the prize image. */
    private MockResponse giveMoonGift(StubCall call) {
        JsonObject user = LoginRoutes.currentUser(call);
        if (user == null) return call.fail(401, "请先登录");
        JsonObject festival = call.state().object("midAutumn");
        int num = 1;
        try {
            num = Math.max(1, Integer.parseInt(call.query("num")));
        } catch (NumberFormatException ignored) {
            // one gift when no count is given
        }
        JsonObject data = new JsonObject();
        synchronized (call.state()) {
            int total = (user.has("moonGifts") ? user.get("moonGifts").getAsInt() : 0) + num;
            user.addProperty("moonGifts", total);
            data.addProperty("giftId", call.query("giftId"));
            data.addProperty("num", total);
            if (total >= festival.get("moonsPerPrize").getAsInt()) {
                data.add("url", festival.get("prizeUrl"));
            }
        }
        return call.ok(data);
    }

    private static boolean opened(StubState state, int activityId, String uid) {
        for (JsonElement e : state.list("doubleEggOpens")) {
            JsonObject o = e.getAsJsonObject();
            if (o.get("activityId").getAsInt() == activityId && o.get("uid").getAsString().equals(uid)) return true;
        }
        return false;
    }

    private static String uid(JsonObject user) {
        return user.get("uid").getAsString();
    }
}
