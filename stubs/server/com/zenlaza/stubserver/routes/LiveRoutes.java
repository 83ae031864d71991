package com.zenlaza.stubserver.routes;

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

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import okhttp3.mockwebserver.MockResponse;

/**
 * Stand-in for the live room endpoints (test code): room info and lines, entering and watching a
 * room (remembered as watch history), chat level limit and quick phrases, the room's gift list and
 * sending gifts or backpack props (the price comes off the user's "balance", counts towards the
 * room's contribution rank and is the sender's experience), follow/unfollow, the anchor
 * popularity ranks of the rooms on air, room red packets (one grab per user, a grab limit by user
 * level), the free watch-time gift (a stock per user that grows by one per "freeGiftRule"
 * interval up to its max), the chatter card
 * and a manager's mute ("roomForbids", which the chat stand-in ChatHub reads to stop relaying and
 * the anchor centre lists and lifts), appoint and freeze (seed: seed/live.json "liveRooms", "gifts",
 * "roomRedPackets", "roomForbids", "redPacketLimits", "roomRanks", "quickBarrages"; room cards of
 * "rooms" (seed/home.json) give the title, cover and popularity where they name the same id).
 * Stream URLs point at this server; nothing is served there (the player stand-in decodes nothing).
 */
public class LiveRoutes implements StubRoutes {

    @Override
    public void register(StubServer server) {
        server.route("GET", "/live-channel-info/channel/stream", this::channelInfo);
        server.route("GET", "/live-channel-info/channel/route", this::changeRoute);
        server.route("GET", "/sports-live/barrage/userWealthy", this::enterRoom);
        server.route("GET", "/live-online/online/watch", call -> {
            JsonObject room = room(call.state(), call.query("cid"));
            if (room == null) return call.fail(1, "节目不存在");
            synchronized (call.state()) {
                room.addProperty("onlinescore", num(room, "onlinescore") + 1);
            }
            return call.ok(null);
        });
        server.route("GET", "/sports-live/live/score", call -> {
            JsonObject room = room(call.state(), call.query("cid"));
            if (room == null) return call.fail(1, "节目不存在");
            JsonObject data = new JsonObject();
            data.addProperty("onlineScore", String.valueOf(num(room, "onlinescore")));
            return call.ok(data);
        });
        server.route("GET", "/sports-user/user/speak/level/limit", call -> {
            JsonObject room = roomOf(call.state(), call.query("cid"));
            if (room == null) return call.fail(1, "节目不存在");
            JsonObject data = new JsonObject();
            long level = num(room, "levelLimit");
            data.addProperty("level", level);
            // The choice's text of the danmu level choices (AnchorRoutes' config), which the
            // anchor's screens match; a level of none of them is a custom one.
            String info = "自定义等级";
            JsonElement config = call.state().get("speakLevelConfig");
            if (config != null && config.getAsJsonObject().has("levelInfo")) {
                for (JsonElement e : config.getAsJsonObject().getAsJsonArray("levelInfo")) {
                    if (num(e.getAsJsonObject(), "level") == level) info = str(e.getAsJsonObject(), "info");
                }
            }
            data.addProperty("info", info);
            return call.ok(data);
        });
        server.route("POST", "/sports-user/user/speak/level/limit/set", this::setLevelLimit);
        server.route("GET", "/sports-user/quick-barrage/query", call -> {
            JsonArray phrases = new JsonArray();
            for (JsonElement e : call.state().list("quickBarrages")) phrases.add(e);
            return call.ok(phrases);
        });
        server.route("GET", "/sports-admin/notice/system-notice", call -> {
            JsonObject room = room(call.state(), call.query("cid"));
            JsonArray notices = room == null || !room.has("notices") ? new JsonArray() : room.getAsJsonArray("notices");
            return call.ok(notices);
        });

        server.route("GET", "/gateway/gift/get-channel-gift-list", call -> call.ok(call.state().list("gifts")));
        server.route("GET", "/gateway/gift/channel-send-gift", this::sendGift);
        server.route("GET", "/gateway/gift/parcel-use", this::usePackage);

        server.route("GET", "/sports-user/favorite/like", call -> follow(call, true));
        server.route("POST", "/sports-user/favorite/unlike", call -> follow(call, false));
        server.route("GET", "/sports-home/live/rank", this::anchorRank);

        server.route("GET", "/sports-activity/red/packet/live/list", this::redPacketList);
        server.route("GET", "/sports-activity/red/packet/check", this::redPacketCheck);
        server.route("GET", "/sports-activity/red/packet/open", this::redPacketOpen);
        server.route("GET", "/sports-activity/red/packet/seniority", this::redPacketSeniority);
        server.route("GET", "/sports-activity/red/packet/reward/list", call -> {
            JsonArray rows = new JsonArray();
            for (JsonElement e : call.state().list("redPacketGrabs")) {
                JsonObject g = e.getAsJsonObject();
                if (!str(g, "id").equals(call.query("id"))) continue;
                JsonObject row = new JsonObject();
                row.addProperty("name", str(g, "uname"));
                row.addProperty("money", str(g, "money"));
                rows.add(row);
            }
            return call.ok(rows);
        });

        server.route("GET", "/gateway/gift/free-gift/get-free-gift", this::freeGiftCheck);
        server.route("POST", "/gateway/gift/free-gift/send-free-gift", this::sendFreeGift);

        server.route("GET", "/sports-user/barrage-operate/query-user-info", this::userCard);
        server.route("POST", "/sports-user/barrage-operate/add-room-manager", this::addManager);
        server.route("POST", "/sports-user/barrage-operate/freeze", this::freeze);
        server.route("POST", "/sports-live/forbid", this::forbid);
        server.route("GET", "/sports-live/forbid", this::forbidInfo);

        server.route("GET", "/sports-user/eye/log/live", this::watchedRooms);
        server.route("GET", "/sports-user/eye/log/person", this::watchHistory);
    }

    // ---- room ----------------------------------------------------------------------------

    /** The room's LiveChannelInfo: the live details, with title/cover/popularity of its card. */
    private MockResponse channelInfo(StubCall call) {
        JsonObject room = roomOf(call.state(), call.query("cid"));
        if (room == null) return call.fail(1, "节目不存在。。。");
        String cid = str(room, "_id");
        JsonObject info = new JsonObject();
        synchronized (call.state()) {
            for (String key : new String[]{"_id", "uname", "figurl", "cname", "notice", "fengyuncid", "moyuntype",
                    "matchtype", "screenMode", "playStatusCode", "playStatusCodeDesc", "onlinescore", "anchorLevel",
                    "fansGroupName"}) {
                if (room.has(key)) info.add(key, room.get(key));
            }
            JsonObject card = call.state().find("rooms", "id", cid);
            if (card != null) {
                if (card.has("cname")) info.add("cname", card.get("cname"));
                if (card.has("uname")) info.add("uname", card.get("uname"));
                if (card.has("figurl")) info.add("figurl", card.get("figurl"));
            }
            JsonObject user = WalletRoutes.user(call);
            boolean favorite = user != null && favorite(call.state(), str(user, "uid"), cid) != null;
            info.addProperty("isFavorite", favorite);
            info.addProperty("favorite", countFavorites(call.state(), cid));
        }
        info.add("stream", stream(call, room, null, null));
        return call.ok(info);
    }

    /** The stream of the chosen line (routeType) and quality (pictureType); unknown codes fail. */
    private MockResponse changeRoute(StubCall call) {
        String cid = call.query("cid") != null ? call.query("cid") : call.query("fyId");
        JsonObject room = room(call.state(), cid);
        if (room == null) return call.fail(1, "节目不存在");
        String line = call.query("routeType");
        String quality = call.query("pictureType");
        if (line != null && findCode(room.getAsJsonArray("lines"), line) == null) return call.fail(2, "线路不存在");
        if (quality != null && findCode(room.getAsJsonArray("qualities"), quality) == null) return call.fail(2, "清晰度不存在");
        return call.ok(stream(call, room, line, quality));
    }

    private JsonObject stream(StubCall call, JsonObject room, String line, String quality) {
        JsonArray lines = room.has("lines") ? room.getAsJsonArray("lines") : new JsonArray();
        JsonArray qualities = room.has("qualities") ? room.getAsJsonArray("qualities") : new JsonArray();
        if (line == null && lines.size() > 0) line = str(lines.get(0).getAsJsonObject(), "code");
        if (quality == null && qualities.size() > 0) quality = str(qualities.get(0).getAsJsonObject(), "code");
        JsonObject stream = new JsonObject();
        stream.addProperty("liveType", "flv");
        stream.addProperty("playUrl", call.server.baseUrl() + "live/" + str(room, "_id") + "/" + (line == null ? "main" : line + "_" + quality) + ".flv");
        stream.add("routeData", marked(lines, line));
        stream.add("pictureData", marked(qualities, quality));
        return stream;
    }

    private static JsonArray marked(JsonArray options, String chosen) {
        JsonArray out = new JsonArray();
        for (JsonElement e : options) {
            JsonObject o = e.getAsJsonObject().deepCopy();
            o.addProperty("click", str(o, "code").equals(chosen));
            out.add(o);
        }
        return out;
    }

    private static JsonObject findCode(JsonArray options, String code) {
        if (options == null) return null;
        for (JsonElement e : options) {
            if (code.equals(str(e.getAsJsonObject(), "code"))) return e.getAsJsonObject();
        }
        return null;
    }

    /** Entering remembers the room in the caller's watch history (one entry per room and day). */
    private MockResponse enterRoom(StubCall call) {
        String cid = call.query("cid");
        JsonObject room = room(call.state(), cid);
        if (room == null) return call.fail(1, "节目不存在");
        JsonObject user = WalletRoutes.user(call);
        if (user == null) return call.ok(null);
        String uid = str(user, "uid");
        String day = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
        StubState state = call.state();
        synchronized (state) {
            JsonArray log = state.list("watchLog");
            for (int i = log.size() - 1; i >= 0; i--) {
                JsonObject e = log.get(i).getAsJsonObject();
                if (uid.equals(str(e, "uid")) && cid.equals(str(e, "cid")) && day.equals(str(e, "lookDate"))) {
                    log.remove(i);
                }
            }
            JsonObject entry = new JsonObject();
            entry.addProperty("uid", uid);
            entry.addProperty("cid", cid);
            entry.addProperty("lookDate", day);
            entry.addProperty("time", System.currentTimeMillis());
            log.add(entry);
        }
        return call.ok(null);
    }

    /**
     * The room cid names: its room id (viewers), or its anchor's uid (the anchor's own screens
     * send that: the go-live form's channel info, the danmu level).
     */
    private static JsonObject roomOf(StubState state, String cid) {
        JsonObject room = room(state, cid);
        return room != null ? room : state.find("liveRooms", "anchorUid", cid);
    }

    /**
     * Only the room's anchor or a manager of the room ("managers" uids) sets the level; data true
     * when set. The room is told on its chat topic ("speakLevelLimitSet"), as the chat server does.
     */
    private MockResponse setLevelLimit(StubCall call) {
        JsonObject room = roomOf(call.state(), call.param("cid"));
        if (room == null) return call.fail(1, "节目不存在");
        JsonObject user = WalletRoutes.user(call);
        if (user == null) return call.fail(401, "请先登录");
        if (!canManage(room, str(user, "uid"))) return call.fail(3, "没有权限");
        int level;
        try {
            level = Integer.parseInt(call.param("level"));
        } catch (NumberFormatException e) {
            return call.fail(2, "等级错误");
        }
        synchronized (call.state()) {
            room.addProperty("levelLimit", level);
        }
        JsonObject notice = new JsonObject();
        notice.addProperty("msgtype", "speakLevelLimitSet");
        notice.addProperty("level", level);
        call.server.chat().broadcast("/topic/" + str(room, "fengyuncid"), ChatHub.notice(notice));
        return call.ok(true);
    }

    private static boolean canManage(JsonObject room, String uid) {
        if (uid.equals(str(room, "anchorUid"))) return true;
        if (!room.has("managers")) return false;
        for (JsonElement e : room.getAsJsonArray("managers")) {
            if (uid.equals(e.getAsString())) return true;
        }
        return false;
    }

    // ---- gifts ---------------------------------------------------------------------------

    /** price x num comes off the balance; 5019 when it is short. The anchor of acceptUid is credited. */
    private MockResponse sendGift(StubCall call) {
        JsonObject user = WalletRoutes.user(call);
        if (user == null) return call.fail(401, "请先登录");
        if (user.has("frozen") || user.has("giftFrozen")) return call.fail(22007, "账号已冻结");   // freeze()
        JsonObject room = room(call.state(), call.query("acceptUid"));
        if (room == null) return call.fail(1, "节目不存在");
        JsonObject gift = call.state().find("gifts", "id", call.query("giftId"));
        if (gift == null) return call.fail(2, "礼物不存在");
        int count = parseInt(call.query("num"));
        if (count <= 0) return call.fail(2, "数量错误");
        if (num(gift, "vipLevel") > num(user, "nobleLevel")) return call.fail(10004, "贵族专属礼物");
        long unit = gift.has("discountFlag") && gift.get("discountFlag").getAsBoolean() ? num(gift, "priceDiscount") : num(gift, "price");
        long cost = unit * count;
        StubState state = call.state();
        JsonObject data = new JsonObject();
        synchronized (state) {
            long balance = num(user, "balance");
            if (balance < cost) return call.fail(5019, "余额不足");
            user.addProperty("balance", balance - cost);
            long id = state.list("sentGifts").size() + 1;
            JsonObject sent = new JsonObject();
            sent.addProperty("id", id);
            sent.addProperty("uid", str(user, "uid"));
            sent.addProperty("cid", str(room, "_id"));
            sent.addProperty("giftId", str(gift, "id"));
            sent.addProperty("num", count);
            sent.addProperty("cost", cost);
            sent.addProperty("operateSource", call.query("operateSource"));
            state.add("sentGifts", sent);
            contribute(state, room, user, cost);
            data.addProperty("id", id);
            data.addProperty("money", balance - cost);
            data.addProperty("sendCard", false);
        }
        LiveExtraRoutes.tellTaskCards(call.server, room, str(gift, "id"));   // the room's task cards of the gift
        // A coin of gifts is a point of the sender's experience.
        WalletRoutes.addExp(call.server, user, cost);
        WalletRoutes.advanceTasks(state, str(user, "uid"), "send_gift", count);
        return call.ok(data);
    }

    /** Uses num of the caller's backpack prop giftId (the package's "propid"). */
    private MockResponse usePackage(StubCall call) {
        JsonObject user = WalletRoutes.user(call);
        if (user == null) return call.fail(401, "请先登录");
        JsonObject room = room(call.state(), call.query("acceptUid"));
        if (room == null) return call.fail(1, "节目不存在");
        int count = parseInt(call.query("num"));
        if (count <= 0) return call.fail(2, "数量错误");
        StubState state = call.state();
        synchronized (state) {
            long now = System.currentTimeMillis();
            for (JsonElement e : state.list("packages")) {
                JsonObject p = e.getAsJsonObject();
                long overdue = num(p, "overdueTime");
                if (!str(user, "uid").equals(str(p, "uid")) || !call.query("giftId").equals(str(p, "propid"))
                        || (overdue > 0 && overdue <= now)) {
                    continue;
                }
                if (num(p, "total") < count) return call.fail(3, "道具数量不足");
                p.addProperty("total", num(p, "total") - count);
                contribute(state, room, user, num(p, "price") * count);
                WalletRoutes.addExp(call.server, user, num(p, "price") * count);
                WalletRoutes.advanceTasks(state, str(user, "uid"), "send_gift", count);
                return call.ok(null);
            }
        }
        return call.fail(3, "道具不存在");
    }

    /**
     * Adds the value to the sender's day (1) and week (2) rows of the room's contribution rank
     * ("roomRanks"; roomUid = the room id, which the room screens ask the rank for).
     */
    private static void contribute(StubState state, JsonObject room, JsonObject user, long value) {
        String anchor = str(room, "_id");
        for (String timeType : new String[]{"1", "2"}) {
            JsonObject row = null;
            for (JsonElement e : state.list("roomRanks")) {
                JsonObject o = e.getAsJsonObject();
                if (anchor.equals(str(o, "roomUid")) && timeType.equals(str(o, "timeType")) && str(user, "uid").equals(str(o, "uid"))) {
                    row = o;
                }
            }
            if (row == null) {
                row = new JsonObject();
                row.addProperty("roomUid", anchor);
                row.addProperty("timeType", timeType);
                row.addProperty("uid", str(user, "uid"));
                row.addProperty("nickname", str(user, "uname"));
                row.addProperty("picUrl", str(user, "figurl"));
                row.addProperty("voteNum", 0);
                row.addProperty("status", 0);
                state.add("roomRanks", row);
            }
            row.addProperty("voteNum", num(row, "voteNum") + value);
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement e : state.list("roomRanks")) {
                JsonObject o = e.getAsJsonObject();
                if (anchor.equals(str(o, "roomUid")) && timeType.equals(str(o, "timeType"))) rows.add(o);
            }
            rows.sort((a, b) -> Long.compare(num(b, "voteNum"), num(a, "voteNum")));
            for (int i = 0; i < rows.size(); i++) rows.get(i).addProperty("voteRank", i + 1);
        }
    }

    // ---- follow and ranks ----------------------------------------------------------------

    private MockResponse follow(StubCall call, boolean like) {
        JsonObject user = WalletRoutes.user(call);
        if (user == null) return call.fail(401, "请先登录");
        String cid = call.param("cid");
        JsonObject room = room(call.state(), cid);
        if (room == null && call.state().find("rooms", "id", cid) == null) return call.fail(1, "主播不存在");
        if (room != null && str(user, "uid").equals(str(room, "anchorUid"))) return call.fail(2, "不能关注你自己");
        StubState state = call.state();
        synchronized (state) {
            JsonObject existing = favorite(state, str(user, "uid"), cid);
            if (like && existing == null) {
                JsonObject f = new JsonObject();
                f.addProperty("uid", str(user, "uid"));
                f.addProperty("cid", cid);
                state.add("favorites", f);
            } else if (!like && existing != null) {
                state.list("favorites").remove(existing);
            }
        }
        return call.ok(null);
    }

    private static JsonObject favorite(StubState state, String uid, String cid) {
        for (JsonElement e : state.list("favorites")) {
            JsonObject f = e.getAsJsonObject();
            if (uid.equals(str(f, "uid")) && cid != null && cid.equals(str(f, "cid"))) return f;
        }
        return null;
    }

    private static int countFavorites(StubState state, String cid) {
        int n = 0;
        for (JsonElement e : state.list("favorites")) {
            if (cid.equals(str(e.getAsJsonObject(), "cid"))) n++;
        }
        return n;
    }

    /** Live rooms ordered by popularity: all rooms, and those of the category asked for. */
    private MockResponse anchorRank(StubCall call) {
        String cid = call.query("cid");
        String category = call.query("category");
        JsonObject data = new JsonObject();
        synchronized (call.state()) {
            data.add("allRank", rank(call.state(), "总榜", null, cid));
            data.add("categoryRank", rank(call.state(), "分类榜", category, cid));
        }
        return call.ok(data);
    }

    private static JsonObject rank(StubState state, String name, String category, String cid) {
        List<JsonObject> rooms = new ArrayList<>();
        for (JsonElement card : state.list("rooms")) room(state, str(card.getAsJsonObject(), "id"));
        for (JsonElement e : state.list("liveRooms")) {
            JsonObject r = e.getAsJsonObject();
            boolean live = !r.has("live") || r.get("live").getAsBoolean();
            if (live && (category == null || category.equals(str(r, "moyuntype")))) rooms.add(r);
        }
        rooms.sort((a, b) -> Long.compare(num(b, "onlinescore"), num(a, "onlinescore")));
        JsonObject rank = new JsonObject();
        rank.addProperty("rankName", name);
        JsonArray list = new JsonArray();
        for (int i = 0; i < rooms.size(); i++) {
            JsonObject row = new JsonObject();
            row.addProperty("rank", String.valueOf(i + 1));
            row.addProperty("name", str(rooms.get(i), "uname"));
            row.addProperty("pic", str(rooms.get(i), "figurl"));
            row.addProperty("popularityVal", String.valueOf(num(rooms.get(i), "onlinescore")));
            list.add(row);
            if (str(rooms.get(i), "_id").equals(cid)) rank.add("current", row);
        }
        rank.add("rankList", list);
        return rank;
    }

    // ---- red packets ---------------------------------------------------------------------

    /**
     * The room's packets still being handed out (status 1). A packet without a time window
     * ("startTimeMillis"/"endTimeMillis") is open from its first listing for "openSeconds" (600).
     */
    private MockResponse redPacketList(StubCall call) {
        long now = System.currentTimeMillis();
        JsonArray list = new JsonArray();
        synchronized (call.state()) {
            for (JsonElement e : call.state().list("roomRedPackets")) {
                JsonObject p = e.getAsJsonObject();
                if (call.query("cid") != null && !call.query("cid").equals(str(p, "roomId"))) continue;
                if (num(p, "status") != 1) continue;
                if (!p.has("startTimeMillis")) {
                    p.addProperty("startTimeMillis", now - 1000);
                    p.addProperty("endTimeMillis", now + (p.has("openSeconds") ? num(p, "openSeconds") : 600) * 1000);
                }
                list.add(p.deepCopy());
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("current", now);
        data.add("list", list);
        return call.ok(data);
    }

    private MockResponse redPacketCheck(StubCall call) {
        JsonObject user = WalletRoutes.user(call);
        if (user == null) return call.fail(401, "请先登录");
        if (call.state().find("roomRedPackets", "id", call.query("id")) == null) return call.fail(1, "红包不存在");
        JsonObject grab = grab(call.state(), call.query("id"), str(user, "uid"));
        JsonObject data = new JsonObject();
        data.addProperty("isJoin", grab != null);
        data.addProperty("money", grab == null ? "0" : str(grab, "money"));
        return call.ok(data);
    }

    /** One share of what is left (the last share takes the rest) goes onto the balance. */
    private MockResponse redPacketOpen(StubCall call) {
        JsonObject user = WalletRoutes.user(call);
        if (user == null) return call.fail(401, "请先登录");
        StubState state = call.state();
        JsonObject data = new JsonObject();
        synchronized (state) {
            JsonObject packet = state.find("roomRedPackets", "id", call.query("id"));
            if (packet == null) return call.fail(1, "红包不存在");
            long left = num(packet, "surplusNum");
            long money = 0;
            String message;
            if (grab(state, str(packet, "id"), str(user, "uid")) != null) {
                message = "已经抢过这个红包了";
            } else if (left <= 0) {
                message = "红包已抢完";
            } else {
                long surplus = num(packet, "surplusMoney");
                money = left == 1 ? surplus : surplus / left;
                packet.addProperty("surplusNum", left - 1);
                if (left == 1) packet.addProperty("status", 2);
                packet.addProperty("surplusMoney", surplus - money);
                packet.addProperty("gainNum", num(packet, "gainNum") + 1);
                packet.addProperty("gainMoney", num(packet, "gainMoney") + money);
                user.addProperty("rmb", num(user, "rmb") + money);   // packets are cash (fen), not coins
                JsonObject g = new JsonObject();
                g.addProperty("id", str(packet, "id"));
                g.addProperty("uid", str(user, "uid"));
                g.addProperty("uname", str(user, "uname"));
                g.addProperty("money", String.valueOf(money / 100.0));
                state.add("redPacketGrabs", g);
                message = "恭喜抢到红包";
            }
            data.addProperty("success", money > 0);
            data.addProperty("code", money > 0 ? 0 : 1);
            data.addProperty("message", message);
            data.addProperty("money", money / 100.0);   // yuan, as the result dialog shows it
        }
        return call.ok(data);
    }

    /**
     * Whether the caller may grab packets with limit parameterId ("redPacketLimits": id, name,
     * "level" the user needs): code 0 yes, -1 no with the limit's name as data. 0 = no limit.
     */
    private MockResponse redPacketSeniority(StubCall call) {
        JsonObject user = WalletRoutes.user(call);
        if (user == null) return call.fail(401, "请先登录");
        String id = call.query("parameterId");
        JsonObject limit = id == null || "0".equals(id) ? null : call.state().find("redPacketLimits", "id", id);
        JsonObject answer = new JsonObject();
        boolean allowed = limit == null || num(user, "level") >= num(limit, "level");
        answer.addProperty("code", allowed ? 0 : -1);
        answer.addProperty("msg", allowed ? "success" : "未满足领取条件");
        answer.addProperty("data", allowed ? "" : str(limit, "name"));
        return StubResponse.json(answer);
    }

    private static JsonObject grab(StubState state, String id, String uid) {
        for (JsonElement e : state.list("redPacketGrabs")) {
            JsonObject g = e.getAsJsonObject();
            if (id.equals(str(g, "id")) && uid.equals(str(g, "uid"))) return g;
        }
        return null;
    }

    // ---- free gift -----------------------------------------------------------------------

    /** The caller's free-gift stock, topped up by the time passed since it was last counted. */
    private static JsonObject freeStock(StubState state, JsonObject user) {
        long interval = Math.max(1, num(state.object("freeGiftRule"), "interval"));
        long max = num(state.object("freeGiftRule"), "max");
        long now = System.currentTimeMillis();
        JsonObject stock = state.find("freeGifts", "uid", str(user, "uid"));
        if (stock == null) {
            stock = new JsonObject();
            stock.addProperty("uid", str(user, "uid"));
            stock.addProperty("num", num(state.object("freeGiftRule"), "start"));
            stock.addProperty("since", now);
            state.add("freeGifts", stock);
        }
        long grown = (now - num(stock, "since")) / interval;
        if (num(stock, "num") >= max) {
            stock.addProperty("since", now);
        } else if (grown > 0) {
            stock.addProperty("num", Math.min(max, num(stock, "num") + grown));
            stock.addProperty("since", num(stock, "since") + grown * interval);
        }
        return stock;
    }

    private MockResponse freeGiftCheck(StubCall call) {
        JsonObject user = WalletRoutes.user(call);
        if (user == null) return call.fail(401, "请先登录");
        StubState state = call.state();
        JsonObject data = new JsonObject();
        synchronized (state) {
            JsonObject stock = freeStock(state, user);
            long interval = num(state.object("freeGiftRule"), "interval");
            data.addProperty("num", num(stock, "num"));
            data.addProperty("timeInterval", interval / 1000);
            data.addProperty("expiretime", (interval - (System.currentTimeMillis() - num(stock, "since"))) / 1000);
        }
        return call.ok(data);
    }

    /** One free gift from the stock adds to the room's popularity; none left fails. */
    private MockResponse sendFreeGift(StubCall call) {
        JsonObject user = WalletRoutes.user(call);
        if (user == null) return call.fail(401, "请先登录");
        JsonObject body = call.json();
        JsonObject room = room(call.state(), str(body, "cid"));
        if (room == null) return call.fail(1, "节目不存在");
        StubState state = call.state();
        synchronized (state) {
            JsonObject stock = freeStock(state, user);
            if (num(stock, "num") <= 0) return call.fail(3, "免费礼物数量不足");
            stock.addProperty("num", num(stock, "num") - 1);
            room.addProperty("onlinescore", num(room, "onlinescore") + num(state.object("freeGiftRule"), "popularity"));
            JsonObject sent = new JsonObject();   // counted by the room's free-gift task card (giftId "")
            sent.addProperty("id", state.list("sentGifts").size() + 1);
            sent.addProperty("uid", str(user, "uid"));
            sent.addProperty("cid", str(room, "_id"));
            sent.addProperty("giftId", "");
            sent.addProperty("num", 1);
            sent.addProperty("cost", 0);
            state.add("sentGifts", sent);
        }
        return call.ok(true);
    }

    // ---- chatter card and room management ------------------------------------------------

    /**
     * The card of user uid in room cid (or the anchor's uid, as the broadcasting screens send): auth
     * is the user's role there and operatorAuth the caller's ("ro" anchor, "am" manager, "fy" site
     * manager, "no" viewer).
     */
    private MockResponse userCard(StubCall call) {
        JsonObject target = call.state().find("users", "uid", call.query("uid"));
        if (target == null) return call.fail(1, "用户不存在");
        JsonObject room = roomOf(call.state(), call.query("cid"));
        if (room == null) return call.fail(1, "节目不存在");
        JsonObject caller = WalletRoutes.user(call);
        JsonObject data = new JsonObject();
        data.addProperty("uid", str(target, "uid"));
        data.addProperty("uname", str(target, "uname"));
        data.addProperty("figureurl", str(target, "figurl"));
        data.addProperty("area", call.query("ip") == null ? "" : call.query("ip"));
        data.addProperty("level", num(target, "level"));
        data.addProperty("vipLevel", num(target, "nobleLevel"));
        data.addProperty("auth", role(room, target));
        data.addProperty("operatorAuth", caller == null ? "no" : role(room, caller));
        return call.ok(data);
    }

    private static String role(JsonObject room, JsonObject user) {
        String uid = str(user, "uid");
        if (uid.equals(str(room, "anchorUid"))) return "ro";
        if (user.has("siteManager") && user.get("siteManager").getAsBoolean()) return "fy";
        return canManage(room, uid) ? "am" : "no";
    }

    /** The anchor appoints user uid a manager of the room cid. */
    private MockResponse addManager(StubCall call) {
        JsonObject room = roomOf(call.state(), call.query("cid"));
        if (room == null) return call.fail(1, "节目不存在");
        JsonObject caller = WalletRoutes.user(call);
        if (caller == null) return call.fail(401, "请先登录");
        String role = role(room, caller);
        if (!role.equals("ro") && !role.equals("fy")) return call.fail(3, "没有权限");
        String uid = call.query("uid");
        if (call.state().find("users", "uid", uid) == null) return call.fail(1, "用户不存在");
        synchronized (call.state()) {
            if (!room.has("managers")) room.add("managers", new JsonArray());
            if (!canManage(room, uid)) room.getAsJsonArray("managers").add(uid);
        }
        return call.ok(true);
    }

    /** A site manager freezes the account ("frozen") or its gift sending ("gift"). */
    private MockResponse freeze(StubCall call) {
        JsonObject caller = WalletRoutes.user(call);
        if (caller == null) return call.fail(401, "请先登录");
        if (!caller.has("siteManager") || !caller.get("siteManager").getAsBoolean()) return call.fail(3, "没有权限");
        JsonObject target = call.state().find("users", "uid", call.query("uid"));
        if (target == null) return call.fail(1, "用户不存在");
        String type = call.query("type");
        if (!"frozen".equals(type) && !"gift".equals(type)) return call.fail(2, "冻结类型错误");
        synchronized (call.state()) {
            target.addProperty("frozen".equals(type) ? "frozen" : "giftFrozen", true);
        }
        return call.ok(true);
    }

    /**
     * A manager of the room (or a site manager, for forbidTypeAll) mutes a chatter for durationTime
     * ms (0 = for ever), by uid ("chatuid") or ip ("chatip"). The room is told on the chat
     * topic with a "bancomment" notice, as the chat server does.
     */
    private MockResponse forbid(StubCall call) {
        JsonObject caller = WalletRoutes.user(call);
        if (caller == null) return call.fail(401, "请先登录");
        JsonObject room = roomOf(call.state(), call.query("cid"));
        if (room == null) return call.fail(1, "节目不存在");
        boolean all = Boolean.parseBoolean(call.query("forbidTypeAll"));
        String role = role(room, caller);
        if (role.equals("no") || (all && !role.equals("fy"))) return call.fail(3, "没有权限");
        String uid = call.query("uid");
        if (uid == null || uid.isEmpty()) return call.fail(2, "用户不存在");
        long duration;
        try {
            duration = Long.parseLong(call.query("durationTime"));
        } catch (NumberFormatException e) {
            duration = 0;
        }
        JsonObject f = new JsonObject();
        f.addProperty("_id", "f" + (call.state().list("roomForbids").size() + 1));   // the anchor centre lifts it by this
        f.addProperty("roomId", str(room, "fengyuncid").isEmpty() ? str(room, "_id") : str(room, "fengyuncid"));
        f.addProperty("uid", uid);
        f.addProperty("ip", call.query("ip"));
        f.addProperty("forbidType", call.query("forbidType"));
        f.addProperty("all", all);
        f.addProperty("since", System.currentTimeMillis());
        f.addProperty("until", duration <= 0 ? 0 : System.currentTimeMillis() + duration);
        f.addProperty("reason", call.query("forbidReason"));
        call.state().add("roomForbids", f);

        JsonObject notice = new JsonObject();
        notice.addProperty("msgtype", "bancomment");
        notice.addProperty("forbidType", call.query("forbidType"));
        notice.addProperty("uid", uid);
        notice.addProperty("uname", call.query("uname"));
        notice.addProperty("ip", call.query("ip"));
        notice.addProperty("freeze", false);
        call.server.chat().broadcast("/topic/" + str(f, "roomId"), ChatHub.notice(notice));
        JsonObject done = new JsonObject();
        done.addProperty("code", 0);
        done.addProperty("msg", "禁言成功");   // the app toasts the answer's msg
        return StubResponse.json(done);
    }

    /** Whether the caller uid is muted in room cid, with the server time and the time left. */
    private MockResponse forbidInfo(StubCall call) {
        JsonObject room = room(call.state(), call.query("cid"));
        if (room == null) return call.fail(1, "节目不存在");
        String roomId = str(room, "fengyuncid").isEmpty() ? str(room, "_id") : str(room, "fengyuncid");
        long now = System.currentTimeMillis();
        JsonObject data = new JsonObject();
        data.addProperty("isForbid", false);
        data.addProperty("now", now);
        data.addProperty("remainTime", 0);
        synchronized (call.state()) {
            for (JsonElement e : call.state().list("roomForbids")) {
                JsonObject f = e.getAsJsonObject();
                long until = num(f, "until");
                if (!str(f, "uid").equals(call.query("uid")) || (until != 0 && until <= now)) continue;
                if (!f.get("all").getAsBoolean() && !roomId.equals(str(f, "roomId"))) continue;
                data.addProperty("isForbid", true);
                // a mute for ever reports a time left far ahead (the app reads 0 as "over")
                data.addProperty("remainTime", until == 0 ? 100L * 365 * 24 * 3600_000L : until - now);
            }
        }
        return call.ok(data);
    }

    // ---- watch history -------------------------------------------------------------------

    /** The caller's most recently entered rooms, newest first, at most num. */
    private MockResponse watchedRooms(StubCall call) {
        JsonObject user = WalletRoutes.user(call);
        if (user == null) return call.fail(401, "请先登录");
        int max = Math.max(1, parseInt(call.query("num")));
        JsonArray rows = new JsonArray();
        List<String> seen = new ArrayList<>();
        synchronized (call.state()) {
            for (JsonObject e : history(call.state(), str(user, "uid"))) {
                if (rows.size() >= max) break;
                if (seen.contains(str(e, "cid"))) continue;
                seen.add(str(e, "cid"));
                rows.add(eyeLog(call.state(), e));
            }
        }
        return call.ok(rows);
    }

    /** The caller's history grouped by day, newest day first ([{date, dateVal, data}]). */
    private MockResponse watchHistory(StubCall call) {
        JsonObject user = WalletRoutes.user(call);
        if (user == null) return call.fail(401, "请先登录");
        JsonArray groups = new JsonArray();
        synchronized (call.state()) {
            JsonObject group = null;
            for (JsonObject e : history(call.state(), str(user, "uid"))) {
                String day = str(e, "lookDate");
                if (group == null || !day.equals(str(group, "date"))) {
                    group = new JsonObject();
                    group.addProperty("date", day);
                    group.addProperty("dateVal", Integer.parseInt(day.replace("-", "")));
                    group.add("data", new JsonArray());
                    groups.add(group);
                }
                group.getAsJsonArray("data").add(eyeLog(call.state(), e));
            }
        }
        return call.ok(groups);
    }

    private static List<JsonObject> history(StubState state, String uid) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : state.list("watchLog")) {
            if (uid.equals(str(e.getAsJsonObject(), "uid"))) rows.add(e.getAsJsonObject());
        }
        rows.sort((a, b) -> Long.compare(num(b, "time"), num(a, "time")));
        return rows;
    }

    private static JsonObject eyeLog(StubState state, JsonObject entry) {
        JsonObject room = room(state, str(entry, "cid"));
        JsonObject card = state.find("rooms", "id", str(entry, "cid"));
        JsonObject row = new JsonObject();
        row.addProperty("cid", Integer.parseInt(str(entry, "cid")));
        row.addProperty("name", str(room, "uname"));
        row.addProperty("cname", card != null && card.has("cname") ? str(card, "cname") : str(room, "cname"));
        row.addProperty("coverUrl", card != null && card.has("coverUrl") ? str(card, "coverUrl") : str(room, "coverUrl"));
        row.addProperty("category", str(room, "moyuntype"));
        row.addProperty("isLive", !room.has("live") || room.get("live").getAsBoolean());
        row.addProperty("lookDate", str(entry, "lookDate"));
        row.addProperty("popularity", String.valueOf(num(room, "onlinescore")));
        return row;
    }

    // ---- helpers -------------------------------------------------------------------------

    /**
     * The live details of room cid ("liveRooms", by "_id"). A room card of "rooms" without live
     * details gets them made from the card (portrait, the "defaultLines"/"defaultQualities"), and
     * kept. Null when neither names cid.
     */
    static JsonObject room(StubState state, String cid) {
        if (cid == null) return null;
        synchronized (state) {
            JsonObject room = state.find("liveRooms", "_id", cid);
            if (room != null) return room;
            JsonObject card = state.find("rooms", "id", cid);
            if (card == null) return null;
            room = new JsonObject();
            room.addProperty("_id", cid);
            room.addProperty("anchorUid", str(card, "uid"));
            for (String key : new String[]{"uname", "figurl", "cname", "fengyuncid", "moyuntype", "matchtype", "onlinescore", "live", "coverUrl"}) {
                if (card.has(key)) room.add(key, card.get(key));
            }
            room.addProperty("screenMode", "port");
            room.addProperty("playStatusCode", 0);
            room.addProperty("levelLimit", 0);
            room.add("lines", state.list("defaultLines").deepCopy());
            room.add("qualities", state.list("defaultQualities").deepCopy());
            state.add("liveRooms", room);
            return room;
        }
    }

    static long num(JsonObject o, String field) {
        JsonElement e = o == null ? null : o.get(field);
        if (e == null || e.isJsonNull()) return 0;
        try {
            return e.getAsLong();
        } catch (NumberFormatException ex) {
            return (long) e.getAsDouble();
        }
    }

    private static int parseInt(String s) {
        try {
            return s == null ? 0 : Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
