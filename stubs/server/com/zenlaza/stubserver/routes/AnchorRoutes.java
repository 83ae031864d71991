/*
 * Answers anchor-side requests from a shared JSON state. register first rewrites each seeded
 * room's relative "daysAgo" and "closeDays" into absolute dates, then maps each path to a handler.
 * Most handlers start from room(call), which finds the caller's user and then its "anchorRooms"
 * entry, and they fail with code 1 when there is no entry. Channel edits go through changeChannel,
 * which copies each non-null field onto the room's channel and its "liveRooms" entry, and copies
 * the title and cover only onto its "rooms" card, so viewer-facing routes read the same values.
 * Red-packet sends check the pay password, take the amount from the user's "rmb" (kept in
 * hundredths) under the state's lock, and append a packet to "roomRedPackets".
 */
package com.zenlaza.stubserver.routes;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.zenlaza.stubserver.StubCall;
import com.zenlaza.stubserver.StubResponse;
import com.zenlaza.stubserver.StubRoutes;
import com.zenlaza.stubserver.StubServer;
import com.zenlaza.stubserver.StubState;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

import okhttp3.mockwebserver.MockResponse;

/**
 * Stand-in for the anchor's own endpoints (test code): room close status, first-broadcast flag,
 * the live setting (channel and RTMP push address), the go-live form's title and project saves,
 * the anchor centre's profile, live statistics, fan group, room managers and bans, the danmu
 * level choices, the gift-thanks counter and the live project picker (sports, leagues, matches)
 * (seed: seed/anchor.json; state "anchorRooms", one entry per anchor uid). The caller is the user
 * of the session cookies (LoginRoutes.currentUser); a caller without a room entry is no anchor.
 */
public class AnchorRoutes implements StubRoutes {

    @Override
    public void register(StubServer server) {
        datesFromNow(server.state());
        server.route("GET", "/sports-live/live-channel/closestatus", call -> {
            JsonObject room = room(call);
            if (room == null) return call.fail(1, "不是主播");
            return call.ok(room.get("closeStatus"));
        });
        server.route("GET", "/sports-live/live-channel/first/living", call -> {
            JsonObject room = room(call);
            if (room == null) return call.fail(1, "不是主播");
            return call.ok(!room.get("hasLived").getAsBoolean());
        });
        // getChannel and getStreamCode: the channel plus the push domain the stream code is appended to
        server.route("GET", "/sports-user/live-setting/live", call -> {
            JsonObject room = room(call);
            if (room == null) return call.fail(1, "不是主播");
            JsonObject data = new JsonObject();
            data.add("channel", room.get("channel"));
            data.addProperty("pushDomain", "rtmp://" + call.url.host() + ":" + call.url.port() + "/live/");
            return call.ok(data);
        });
        // the project picker: each sport (home categories), its leagues and their matches
        server.route("GET", "/sports-live/matchtype/select", call -> {
            JsonArray projects = new JsonArray();
            for (JsonElement c : call.state().copyOf("categories")) {
                String sport = LoginRoutes.str(c.getAsJsonObject(), "id");
                JsonArray leagues = new JsonArray();
                for (JsonElement l : call.state().copyOf("sportsLeagues")) {
                    JsonObject league = l.getAsJsonObject();
                    if (!sport.equals(LoginRoutes.str(league, "sport"))) continue;
                    JsonArray matches = new JsonArray();
                    for (JsonElement m : call.state().copyOf(sport + "Matches")) {
                        JsonObject match = m.getAsJsonObject();
                        if (!LoginRoutes.str(match, "leagueId").equals(LoginRoutes.str(league, "leagueId"))) continue;
                        matches.add(project(LoginRoutes.str(match, "matchId"), LoginRoutes.str(match, "homeTeam") + " vs " + LoginRoutes.str(match, "awayTeam"), null));
                    }
                    leagues.add(project(LoginRoutes.str(league, "leagueId"), LoginRoutes.str(league, "leagueName"), matches));
                }
                projects.add(project(sport, LoginRoutes.str(c.getAsJsonObject(), "name"), leagues));
            }
            return call.ok(projects);
        });
        server.route("PUT", "/sports-user/live-setting/channel", call -> {
            JsonObject room = room(call);
            if (room == null) return call.fail(1, "不是主播");
            JsonObject changes = call.json();
            if (changes.has("cname") && changes.get("cname").getAsString().trim().isEmpty()) {
                return call.fail(1, "标题不能为空");
            }
            JsonObject channel = room.getAsJsonObject("channel");
            synchronized (call.state()) {
                for (Map.Entry<String, JsonElement> e : changes.entrySet()) {
                    changeChannel(call, room, e.getKey(), e.getValue().getAsString());
                }
            }
            return call.ok(channel);
        });
        // The go-live form saves the title and notice (cid = the anchor's uid; old ret/desc envelope),
        // then the project, orientation and cover; viewers see them on the room.
        server.route("POST", "/live-channel/channel/v2/updatechannel", call -> {
            JsonObject room = room(call);
            if (room == null || !LoginRoutes.str(room, "uid").equals(call.query("cid"))) {
                return StubResponse.old(1, "不是主播", null);
            }
            String cname = call.query("cname");
            if (cname != null && cname.trim().isEmpty()) return StubResponse.old(1, "标题不能为空", null);
            changeChannel(call, room, "cname", cname);
            changeChannel(call, room, "notice", call.query("notice"));
            return StubResponse.old(0, "success", null);
        });
        server.route("POST", "/live-channel/channel/chooseTypeInfos", call -> {
            JsonObject room = room(call);
            if (room == null || !LoginRoutes.str(room, "uid").equals(call.query("cid"))) {
                return StubResponse.old(1, "不是主播", null);
            }
            changeChannel(call, room, "moyuntype", call.query("type"));
            changeChannel(call, room, "matchtype", call.query("match"));
            changeChannel(call, room, "screenMode", call.query("screenMode"));
            changeChannel(call, room, "coverUrl", call.query("coverUrl"));
            return StubResponse.old(0, "success", null);
        });
        server.route("GET", "/sports-user/anchor-center/get-person-info", call -> {
            JsonObject room = room(call);
            if (room == null) return call.fail(1, "不是主播");
            JsonObject user = LoginRoutes.currentUser(call);
            JsonObject info = new JsonObject();
            info.addProperty("headURL", LoginRoutes.str(user, "figurl"));
            info.addProperty("userName", LoginRoutes.str(user, "uname"));
            info.addProperty("fansGroupCount", room.getAsJsonObject("fansGroup").getAsJsonArray("members").size());
            info.addProperty("favoriteCount", room.get("favoriteCount").getAsLong());
            info.addProperty("rmb", room.get("rmb").getAsDouble());
            info.addProperty("signStatus", room.get("signStatus").getAsBoolean());
            info.addProperty("userLevel", room.get("userLevel").getAsInt());
            return call.ok(info);
        });
        // Broadcasting status bar: viewers of the caller's room (its live-room entry) and followers.
        server.route("GET", "/live-channel-info/channel/v2/info", call -> {
            JsonObject room = room(call);
            JsonObject info = new JsonObject();
            if (room == null) {
                info.addProperty("ret", 1);
                return StubResponse.json(info);
            }
            JsonObject live = call.state().find("liveRooms", "fengyuncid",
                    LoginRoutes.str(room.getAsJsonObject("channel"), "fengyuncid"));
            info.addProperty("online", live == null ? 0 : live.get("onlinescore").getAsLong());
            info.addProperty("favorite", room.get("favoriteCount").getAsLong());
            return StubResponse.json(info);
        });
        // Room red packets the anchor sends (state "redPacketConfig"; sent packets join the live
        // routes' "roomRedPackets", which viewers list and open).
        server.route("GET", "/sports-activity/red/packet/config", call -> call.ok(call.state().get("redPacketConfig")));
        server.route("GET", "/sports-activity/red/packet/tip", call -> {
            double money = Double.parseDouble(call.query("money"));
            double tax = Math.round(money * call.state().object("redPacketConfig").get("taxRate").getAsDouble() * 100) / 100.0;
            JsonObject tip = new JsonObject();
            tip.addProperty("tip", tax > 0);
            tip.addProperty("tax", String.format(java.util.Locale.ROOT, "%.2f", tax));
            tip.addProperty("money", String.format(java.util.Locale.ROOT, "%.2f", money - tax));
            return call.ok(tip);
        });
        server.route("POST", "/sports-activity/red/packet/send", this::sendRedPacket);
        server.route("GET", "/sports-user/anchor-live-data/query", this::liveData);
        server.route("GET", "/sports-user/fans-group/query-user-fans-group-info", call -> {
            JsonObject room = room(call);
            if (room == null) return call.fail(1, "不是主播");
            JsonObject group = room.getAsJsonObject("fansGroup");
            JsonObject anchorFansInfo = new JsonObject();
            for (String k : new String[]{"fansGroupName", "checkFansGroupName", "defFansGroupName"}) {
                anchorFansInfo.add(k, group.get(k));
            }
            anchorFansInfo.addProperty("url", LoginRoutes.str(LoginRoutes.currentUser(call), "figurl"));
            JsonObject data = new JsonObject();
            data.add("anchorFansInfo", anchorFansInfo);
            data.add("userFansGroupInfoList", group.get("members"));
            return call.ok(data);
        });
        // A new name waits for review: it is held as checkFansGroupName, the shown name stays.
        server.route("POST", "/sports-user/fans-group/update-user-fans-group-name", call -> {
            JsonObject room = room(call);
            if (room == null) return call.fail(1, "不是主播");
            String name = call.query("fansGroupName");
            if (name == null || name.trim().isEmpty()) return call.fail(1, "粉丝团名称不能为空");
            if (name.length() > 3) return call.fail(1, "粉丝团名称最多3个字");
            room.getAsJsonObject("fansGroup").addProperty("checkFansGroupName", name);
            JsonObject done = new JsonObject();   // the app shows this msg
            done.addProperty("code", 0);
            done.addProperty("msg", "修改成功，等待审核");
            done.addProperty("data", true);
            return StubResponse.json(done);
        });
        // Managers and bans are the room's own (LiveRoutes addManager and forbid, ChatHub).
        server.route("GET", "/sports-user/live-setting/room-manager", call -> {
            JsonObject room = room(call);
            if (room == null) return call.fail(1, "不是主播");
            JsonArray rows = new JsonArray();
            for (JsonElement uid : managers(call, room)) {
                JsonObject row = new JsonObject();
                row.add("_id", uid);
                row.add("uid", uid);
                rows.add(row);
            }
            return call.ok(rows);
        });
        server.route("POST", "/sports-user/barrage-operate/del-room-manager", call -> {
            JsonObject room = room(call);
            if (room == null) return call.fail(1, "不是主播");
            synchronized (call.state()) {
                return call.ok(managers(call, room).remove(new JsonPrimitive(call.query("uid"))));
            }
        });
        server.route("GET", "/sports-barrage/forbid/userforbidlist", call -> {
            JsonObject room = room(call);
            if (room == null) return call.fail(1, "不是主播");
            int page = Integer.parseInt(call.query("pageNum"));
            int size = Integer.parseInt(call.query("pageSize"));
            JsonArray all = bans(call, room);
            JsonArray rows = new JsonArray();
            for (int i = page * size; i < Math.min(all.size(), (page + 1) * size); i++) rows.add(all.get(i));
            JsonObject data = new JsonObject();
            data.add("list", rows);
            return call.ok(data);
        });
        server.route("POST", "/forbid/deleteforbid", call -> {
            JsonObject room = room(call);
            if (room == null) return StubResponse.old(1, "不是主播", null);
            for (JsonElement ban : bans(call, room)) {
                if (!LoginRoutes.str(ban.getAsJsonObject(), "_id").equals(call.query("_id"))) continue;
                ban.getAsJsonObject().addProperty("until", System.currentTimeMillis());   // the ban ends now
                return StubResponse.old(0, "success", null);
            }
            return StubResponse.old(1, "该用户未被禁言", null);
        });
        // The level itself is the room's (LiveRoutes: speak/level/limit and its set).
        server.route("GET", "/sports-user/user/speak/level/limit/config", call -> call.ok(call.state().get("speakLevelConfig")));
        server.route("GET", "/sports-activity/user/red-packet/get-thank-info", call -> {
            JsonObject room = room(call);
            if (room == null) return call.fail(1, "不是主播");
            JsonObject data = new JsonObject();
            data.addProperty("rebackNumber", room.getAsJsonArray("unthankedGifts").size());
            return call.ok(data);
        });
        // Gifts of the last half day the receiving anchor has not thanked yet (status 0).
        server.route("GET", "/gateway/gift/half/day", call -> {
            JsonObject room = call.state().find("anchorRooms", "uid", call.query("receiveId"));
            if (room == null) return call.fail(1, "主播不存在");
            return call.ok("0".equals(call.query("status")) ? room.get("unthankedGifts") : new JsonArray());
        });
        server.route("GET", "/sports-activity/user/red-packet/send-thank-user", call -> {
            JsonObject room = room(call);
            if (room == null) return call.fail(1, "不是主播");
            JsonArray gifts = room.getAsJsonArray("unthankedGifts");
            if (gifts.size() == 0) return call.fail(1, "当前没有要答谢的用户");
            for (JsonElement g : gifts) call.state().add("thanksSent", g);
            room.add("unthankedGifts", new JsonArray());
            return call.ok(null);
        });
    }

    /**
     * The packet money (password checked) comes off the sender's red-packet balance ("rmb") and the packet opens in
     * the sender's room: code 202 wrong password, 203 balance too low.
     */
    private MockResponse sendRedPacket(StubCall call) {
        JsonObject room = room(call);
        if (room == null) return call.fail(1, "不是主播");
        JsonObject user = LoginRoutes.currentUser(call);
        JsonObject body = call.json();
        double money = body.get("money").getAsDouble();
        int num = body.get("num").getAsInt();
        if (money < 1 || money > 5000) return call.fail(1, "红包金额范围是1～5000");
        if (num < 10) return call.fail(1, "红包个数不能少于10个");
        double tax = Math.round(money * call.state().object("redPacketConfig").get("taxRate").getAsDouble() * 100) / 100.0;
        synchronized (call.state()) {
            String password = WalletRoutes.decrypt(call.state(), LoginRoutes.str(body, "password"));
            if (!user.has("payPassword") || !user.get("payPassword").getAsString().equals(password)) {
                return call.fail(202, "支付密码错误");
            }
            double balance = user.has("rmb") ? user.get("rmb").getAsDouble() : 0;   // hundredths
            if (balance < money * 100) return call.fail(203, "余额不足");
            user.addProperty("rmb", balance - money * 100);
            JsonObject packet = new JsonObject();
            packet.addProperty("id", 600 + call.state().list("roomRedPackets").size());
            packet.addProperty("name", "主播红包");
            packet.addProperty("roomId", LoginRoutes.str(room.getAsJsonObject("channel"), "fengyuncid"));
            packet.addProperty("fyId", LoginRoutes.str(room.getAsJsonObject("channel"), "fengyuncid"));
            packet.addProperty("uid", LoginRoutes.str(user, "uid"));
            packet.addProperty("uname", LoginRoutes.str(user, "uname"));
            packet.add("type", body.get("type"));
            packet.addProperty("money", money);
            packet.addProperty("sendMoney", money - tax);
            packet.addProperty("taxMoney", tax);
            packet.addProperty("num", num);
            packet.addProperty("gainNum", 0);
            packet.addProperty("gainMoney", 0);
            packet.addProperty("surplusMoney", money - tax);
            packet.addProperty("surplusNum", num);
            packet.addProperty("status", 1);
            packet.addProperty("openCountDown", 0);
            packet.addProperty("countDown", 0);
            packet.add("source", body.get("source"));
            packet.add("limitParameterId", body.get("limitParameterId"));
            packet.add("timeId", body.get("timeId"));
            packet.addProperty("description", LoginRoutes.str(body, "description"));
            call.state().add("roomRedPackets", packet);
        }
        return call.ok(null);
    }

    private MockResponse liveData(StubCall call) {
        JsonObject room = room(call);
        if (room == null) return call.fail(1, "不是主播");
        String start = call.query("start");
        String end = call.query("end");
        int page = Integer.parseInt(call.query("pageNum"));
        int size = Integer.parseInt(call.query("pageSize"));
        JsonArray matched = new JsonArray();
        int liveTime = 0, audience = 0, favorite = 0, popularity = 0;
        for (JsonElement e : room.getAsJsonArray("liveDays")) {
            JsonObject day = e.getAsJsonObject();
            String date = day.get("date").getAsString();
            if ((start == null || date.compareTo(start) >= 0) && (end == null || date.compareTo(end) <= 0)) {
                matched.add(day);
                liveTime += day.get("liveTime").getAsInt();
                audience += day.get("audience").getAsInt();
                favorite += day.get("favorite").getAsInt();
                popularity = Math.max(popularity, day.get("popularity").getAsInt());
            }
        }
        JsonArray rows = new JsonArray();
        // pageNum counts from 1 here
        for (int i = (page - 1) * size; i >= 0 && i < Math.min(matched.size(), page * size); i++) rows.add(matched.get(i));
        JsonObject data = new JsonObject();
        data.addProperty("liveTime", liveTime);
        data.addProperty("audience", audience);
        data.addProperty("favorite", favorite);
        data.addProperty("popularity", popularity);
        data.add("list", rows);
        return call.ok(data);
    }

    /**
     * Sets field of the anchor's channel (a null value is not sent: no change), and of the room
     * viewers open: its live details ("liveRooms") and its home card ("rooms", title and cover).
     */
    private static void changeChannel(StubCall call, JsonObject room, String field, String value) {
        if (value == null) return;
        synchronized (call.state()) {
            JsonObject channel = room.getAsJsonObject("channel");
            channel.addProperty(field, value);
            JsonObject live = call.state().find("liveRooms", "_id", LoginRoutes.str(channel, "_id"));
            if (live != null) live.addProperty(field, value);
            JsonObject card = call.state().find("rooms", "id", LoginRoutes.str(channel, "_id"));
            if (card != null && (field.equals("cname") || field.equals("coverUrl"))) card.addProperty(field, value);
        }
    }

    /**
     * Seeded dates counted from the stand-in's start: live statistics days ("daysAgo" becomes
     * "date" yyyy-MM-dd) and a closure's end ("closeDays" from now becomes "closeUntil").
     */
    private static void datesFromNow(StubState state) {
        long day = 24L * 3600_000L;
        long now = System.currentTimeMillis();
        synchronized (state) {
            for (JsonElement e : state.list("anchorRooms")) {
                JsonObject room = e.getAsJsonObject();
                for (JsonElement d : room.getAsJsonArray("liveDays")) {
                    JsonObject liveDay = d.getAsJsonObject();
                    if (!liveDay.has("daysAgo")) continue;
                    liveDay.addProperty("date", new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT)
                            .format(new Date(now - liveDay.get("daysAgo").getAsLong() * day)));
                    liveDay.remove("daysAgo");
                }
                JsonObject close = room.getAsJsonObject("closeStatus");
                if (close.has("closeDays")) {
                    close.addProperty("closeUntil", new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ROOT)
                            .format(new Date(now + close.get("closeDays").getAsLong() * day)));
                    close.remove("closeDays");
                }
            }
        }
    }

    /** {id, name, subMatch}: one row of the project picker. */
    private static JsonObject project(String id, String name, JsonArray subMatch) {
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("name", name);
        if (subMatch != null) o.add("subMatch", subMatch);
        return o;
    }

    /** The caller's own room, or null when the caller is not logged in or not an anchor. */
    static JsonObject room(StubCall call) {
        JsonObject user = LoginRoutes.currentUser(call);
        return user == null ? null : call.state().find("anchorRooms", "uid", LoginRoutes.str(user, "uid"));
    }

    /** The caller's room's managers: the uids of its live details ("liveRooms"). */
    private static JsonArray managers(StubCall call, JsonObject room) {
        return call.state().find("liveRooms", "_id", LoginRoutes.str(room.getAsJsonObject("channel"), "_id")).getAsJsonArray("managers");
    }

    /** The bans in force in the caller's room ("roomForbids" of its room id; site-wide ones are not the anchor's). */
    private static JsonArray bans(StubCall call, JsonObject room) {
        String roomId = LoginRoutes.str(room.getAsJsonObject("channel"), "fengyuncid");
        long now = System.currentTimeMillis();
        JsonArray bans = new JsonArray();
        synchronized (call.state()) {
            for (JsonElement e : call.state().list("roomForbids")) {
                JsonObject f = e.getAsJsonObject();
                long until = LiveRoutes.num(f, "until");
                if (!f.get("all").getAsBoolean() && roomId.equals(LoginRoutes.str(f, "roomId")) && (until == 0 || until > now)) bans.add(f);
            }
        }
        return bans;
    }
}
