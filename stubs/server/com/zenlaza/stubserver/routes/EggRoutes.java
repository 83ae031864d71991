package com.zenlaza.stubserver.routes;

import static com.zenlaza.stubserver.routes.LiveRoutes.num;
import static com.zenlaza.stubserver.routes.LoginRoutes.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.zenlaza.stubserver.ChatHub;
import com.zenlaza.stubserver.StubCall;
import com.zenlaza.stubserver.StubResponse;
import com.zenlaza.stubserver.StubRoutes;
import com.zenlaza.stubserver.StubServer;
import com.zenlaza.stubserver.StubState;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.mockwebserver.MockResponse;

/**
 * Stand-in for the egg-smashing game of a live room (test code; seed: seed/egg.json). An anchor
 * starts a round in the room ("eggRounds" {cid, startedAt, endsAt}: it runs "eggRule".gameSeconds,
 * then the room rests restSeconds before the next one); the seeded rounds run from the stand-in's
 * start for their "openSeconds". While a round runs, a viewer smashes the egg level by level
 * ("eggConfig" {level, cost, award, rate}: a hit for level N costs its cost off the coin "balance"
 * and succeeds with its rate in percent; the hits' luck is a fixed sequence, so runs repeat), and
 * collects the award of the level held ("eggGains"); a failed hit loses what was held. The
 * player's level per room is kept in "eggPlayers" {cid, uid, level, hits}. Codes the app reads:
 * 14015 no round running, 14016 the level sent is not the player's, 5019 coins short, 14010 a
 * round running and 14011 resting (anchor side).
 */
public class EggRoutes implements StubRoutes {

    private static final int SUCCESS = 0;
    private static final int FAILED = 10005;

    @Override
    public void register(StubServer server) {
        seededRounds(server.state());
        server.route("GET", "/sports-activity/egg/config", call -> call.ok(call.state().list("eggConfig")));
        server.route("GET", "/sports-activity/egg/check", this::check);
        server.route("POST", "/sports-activity/egg/hit", this::hit);
        server.route("POST", "/sports-activity/egg/get", this::collect);
        server.route("GET", "/sports-activity/egg/rank", this::rank);
        server.route("GET", "/sports-activity/egg/status", call -> anchorRound(call, false));
        server.route("GET", "/sports-activity/egg/start", call -> anchorRound(call, true));
    }

    /** Seeded rounds ("openSeconds") run from now. */
    private static void seededRounds(StubState state) {
        long now = System.currentTimeMillis();
        synchronized (state) {
            for (JsonElement e : state.list("eggRounds")) {
                JsonObject round = e.getAsJsonObject();
                if (!round.has("openSeconds")) continue;
                round.addProperty("startedAt", now);
                round.addProperty("endsAt", now + num(round, "openSeconds") * 1000);
                round.remove("openSeconds");
            }
        }
    }

    /** The room's latest round, or null. */
    private static JsonObject lastRound(StubState state, String cid) {
        JsonObject last = null;
        for (JsonElement e : state.list("eggRounds")) {
            JsonObject round = e.getAsJsonObject();
            if (cid.equals(str(round, "cid")) && (last == null || num(round, "startedAt") >= num(last, "startedAt"))) last = round;
        }
        return last;
    }

    /** Seconds left of the room's running round; 0 when none runs. */
    private static long secondsLeft(StubState state, String cid) {
        JsonObject round = lastRound(state, cid);
        long left = round == null ? 0 : num(round, "endsAt") - System.currentTimeMillis();
        return left > 0 ? (left + 999) / 1000 : 0;
    }

    private static JsonObject player(StubState state, String cid, String uid) {
        for (JsonElement e : state.list("eggPlayers")) {
            JsonObject p = e.getAsJsonObject();
            if (cid.equals(str(p, "cid")) && uid.equals(str(p, "uid"))) return p;
        }
        JsonObject p = new JsonObject();
        p.addProperty("cid", cid);
        p.addProperty("uid", uid);
        p.addProperty("level", 0);
        p.addProperty("hits", 0);
        state.add("eggPlayers", p);
        return p;
    }

    private static JsonObject config(StubState state, long level) {
        return state.find("eggConfig", "level", String.valueOf(level));
    }

    private static MockResponse answer(int code, String msg, JsonObject data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        o.add("data", data);
        return StubResponse.json(o);
    }

    /** The room's round and the caller's level there (a level held after a round ended is still to collect). */
    private MockResponse check(StubCall call) {
        String cid = call.query("cid");
        if (LiveRoutes.room(call.state(), cid) == null) return call.fail(1, "节目不存在");
        JsonObject user = WalletRoutes.user(call);
        JsonObject data = new JsonObject();
        synchronized (call.state()) {
            long left = secondsLeft(call.state(), cid);
            data.addProperty("gameTime", left);
            data.addProperty("level", user == null ? 0 : num(player(call.state(), cid, str(user, "uid")), "level"));
            return left > 0 ? call.ok(data) : answer(14015, "砸蛋游戏未开启", data);
        }
    }

    /** One hit at the level the app holds: the next level's cost off the balance, then its luck. */
    private MockResponse hit(StubCall call) {
        JsonObject user = WalletRoutes.user(call);
        if (user == null) return LoginRoutes.notLoggedIn(call);
        String cid = call.query("cid");
        if (LiveRoutes.room(call.state(), cid) == null) return call.fail(1, "节目不存在");
        StubState state = call.state();
        JsonObject data = new JsonObject();
        synchronized (state) {
            JsonObject p = player(state, cid, str(user, "uid"));
            long level = num(p, "level");
            data.addProperty("level", level);
            long left = secondsLeft(state, cid);
            if (left <= 0) return answer(14015, "砸蛋游戏未开启", data);
            if (!String.valueOf(level).equals(call.query("level"))) return answer(14016, "砸蛋状态已变化", data);
            JsonObject next = config(state, level + 1);
            if (next == null) return answer(1, "已砸到最高等级，请领取米粒", data);
            long balance = num(user, "balance");
            if (balance < num(next, "cost")) return answer(5019, "余额不足", data);
            user.addProperty("balance", balance - num(next, "cost"));
            long hits = num(p, "hits") + 1;
            p.addProperty("hits", hits);
            boolean lucky = hits * 37 % 100 < num(next, "rate");
            p.addProperty("level", lucky ? level + 1 : 0);
            data.addProperty("ret", lucky ? SUCCESS : FAILED);
            data.addProperty("level", lucky ? level + 1 : level);
            data.addProperty("gameTime", left);
            data.addProperty("award", lucky ? num(next, "award") : 0);
            data.addProperty("left", num(user, "balance"));
        }
        return call.ok(data);
    }

    /** Collects the award of the level held onto the balance; the player starts over. */
    private MockResponse collect(StubCall call) {
        JsonObject user = WalletRoutes.user(call);
        if (user == null) return LoginRoutes.notLoggedIn(call);
        String cid = call.query("cid");
        if (LiveRoutes.room(call.state(), cid) == null) return call.fail(1, "节目不存在");
        StubState state = call.state();
        JsonObject data = new JsonObject();
        synchronized (state) {
            JsonObject p = player(state, cid, str(user, "uid"));
            JsonObject held = config(state, num(p, "level"));
            if (held == null) {
                data.addProperty("level", 0);
                return secondsLeft(state, cid) > 0 ? answer(1, "暂无可领取的米粒", data) : answer(14015, "砸蛋游戏未开启", data);
            }
            long award = num(held, "award");
            user.addProperty("balance", num(user, "balance") + award);
            p.addProperty("level", 0);
            JsonObject round = lastRound(state, cid);
            JsonObject gain = new JsonObject();
            gain.addProperty("cid", cid);
            gain.addProperty("uid", str(user, "uid"));
            gain.addProperty("uname", str(user, "uname"));
            gain.addProperty("figurl", str(user, "figurl"));
            gain.addProperty("round", round == null ? 0 : num(round, "startedAt"));
            gain.addProperty("award", award);
            state.add("eggGains", gain);
            data.addProperty("level", 0);
            data.addProperty("award", award);
            data.addProperty("left", num(user, "balance"));
        }
        return call.ok(data);
    }

    /**
     * The room's winners (cid is the room id, or its anchor's uid from the anchor's screens):
     * rankType 1 this round, 2 all rounds; most coins first.
     */
    private MockResponse rank(StubCall call) {
        StubState state = call.state();
        String cid = call.query("cid");
        JsonObject anchorRoom = state.find("anchorRooms", "uid", cid);
        if (anchorRoom != null) cid = str(anchorRoom.getAsJsonObject("channel"), "_id");
        if (LiveRoutes.room(state, cid) == null) return call.fail(1, "节目不存在");
        JsonObject data = new JsonObject();
        synchronized (state) {
            JsonObject round = lastRound(state, cid);
            boolean thisRound = !"2".equals(call.query("rankType"));
            Map<String, JsonObject> byUser = new LinkedHashMap<>();
            for (JsonElement e : state.list("eggGains")) {
                JsonObject g = e.getAsJsonObject();
                if (!cid.equals(str(g, "cid"))) continue;
                if (thisRound && (round == null || num(g, "round") != num(round, "startedAt"))) continue;
                JsonObject row = byUser.get(str(g, "uid"));
                if (row == null) {
                    row = new JsonObject();
                    row.addProperty("uid", str(g, "uid"));
                    row.addProperty("uname", str(g, "uname"));
                    row.addProperty("upic", str(g, "figurl"));
                    row.addProperty("level", num(state.find("users", "uid", str(g, "uid")), "level"));
                    row.addProperty("total", 0);
                    byUser.put(str(g, "uid"), row);
                }
                row.addProperty("total", num(row, "total") + num(g, "award"));
            }
            List<JsonObject> rows = new ArrayList<>(byUser.values());
            rows.sort((a, b) -> Long.compare(num(b, "total"), num(a, "total")));
            JsonArray list = new JsonArray();
            for (int i = 0; i < rows.size(); i++) {
                JsonObject row = rows.get(i);
                row.addProperty("value", String.valueOf(num(row, "total")));
                row.remove("total");
                row.addProperty("rank", i + 1);
                list.add(row);
            }
            data.add("rank", list);
            data.addProperty("gameTime", secondsLeft(state, cid));
            data.addProperty("expire", round == null ? 0 : num(round, "endsAt") / 1000);   // seconds: the app reads an int
        }
        return call.ok(data);
    }

    /**
     * The caller's own room (an anchor): its round running (14010, gameTime), resting (14011,
     * restTime) or ready (0). start opens a round when ready and tells the room ("egggame").
     */
    private MockResponse anchorRound(StubCall call, boolean start) {
        JsonObject anchorRoom = AnchorRoutes.room(call);
        if (anchorRoom == null) return call.fail(1, "不是主播");
        String cid = str(anchorRoom.getAsJsonObject("channel"), "_id");
        StubState state = call.state();
        JsonObject rule = state.object("eggRule");
        long now = System.currentTimeMillis();
        JsonObject data = new JsonObject();
        data.addProperty("type", start ? "start" : "status");
        synchronized (state) {
            JsonObject round = lastRound(state, cid);
            long left = round == null ? 0 : num(round, "endsAt") - now;
            long rest = round == null ? 0 : num(round, "endsAt") + num(rule, "restSeconds") * 1000 - now;
            if (left > 0) {
                data.addProperty("gameTime", (left + 999) / 1000);
                return answer(14010, "砸蛋进行中", data);
            }
            if (rest > 0) {
                data.addProperty("restTime", (rest + 999) / 1000);
                return answer(14011, "砸蛋间隔中", data);
            }
            if (!start) return call.ok(data);
            round = new JsonObject();
            round.addProperty("cid", cid);
            round.addProperty("startedAt", now);
            round.addProperty("endsAt", now + num(rule, "gameSeconds") * 1000);
            state.add("eggRounds", round);
            data.addProperty("gameTime", num(rule, "gameSeconds"));
        }
        JsonObject notice = new JsonObject();
        notice.addProperty("msgtype", "egggame");
        notice.addProperty("cid", cid);
        notice.addProperty("now", String.valueOf(now));
        call.server.chat().broadcast("/topic/" + cid, ChatHub.notice(notice));
        return call.ok(data);
    }
}
