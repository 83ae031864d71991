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

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import okhttp3.mockwebserver.MockResponse;

/**
 * Stand-in for the live room's extra endpoints (test code): room reports, share results, watch
 * rewards (claimed into "rmb"), gift boxes (shares of coins into "balance"), watch-box unlocks,
 * anchor task cards, the beer lottery wheels (keys are backpack props of "packages") (seed:
 * seed/live_extra.json). Rooms come from LiveRoutes.room, the caller from WalletRoutes.user, and
 * coin balances are the users' "balance".
 */
public class LiveExtraRoutes implements StubRoutes {

    @Override
    public void register(StubServer server) {
        server.route("POST", "/live-user/user/report", this::reportRoom);
        server.route("POST", "/sports-task/tasks/sharechannel", this::shareRoom);

        server.route("GET", "/sports-activity/user/red-packet/thank/checkRedPacket", this::pendingRewards);
        server.route("POST", "/sports-activity/user/red-packet/thank/openRedPacket", this::openReward);
        server.route("POST", "/sports-task/playtime-box/update-playtime-box-status", this::unlockWatchBox);
        server.route("GET", "/gateway/gift/prop/box-queue", this::boxQueue);
        server.route("GET", "/sports-task/anchor-exp-task/query-anchor-task-card", this::anchorTaskCards);
        server.route("GET", "/live-lottery/lottery/getTurntable", this::lotteryInfo);
        server.route("GET", "/live-lottery/lottery/getLottery", this::lotteryDraw);
        server.route("GET", "/gateway/gift/prop/open-redpacket", this::openBox);
        server.route("GET", "/gateway/gift/pre-send-top-rank-gift", this::topGift);
    }

    // ---- report --------------------------------------------------------------------------

    /** A room report (old ret/desc envelope); one report per user, room and day. */
    private MockResponse reportRoom(StubCall call) {
        JsonObject user = WalletRoutes.user(call);
        if (user == null) return StubResponse.old(401, "请先登录", null);
        String cid = call.query("cid");
        if (LiveRoutes.room(call.state(), cid) == null) return StubResponse.old(1, "房间不存在", null);
        String reason = call.query("reason");
        String content = call.query("content");
        if (isEmpty(reason) || isEmpty(content) || isEmpty(call.query("contact"))) {
            return StubResponse.old(2, "举报信息不完整", null);
        }
        String day = today();
        StubState state = call.state();
        synchronized (state) {
            for (JsonElement e : state.list("roomReports")) {
                JsonObject r = e.getAsJsonObject();
                if (str(r, "uid").equals(str(user, "uid")) && cid.equals(str(r, "cid")) && day.equals(str(r, "day"))) {
                    return StubResponse.old(3, "今天已经举报过该房间", null);
                }
            }
            JsonObject report = new JsonObject();
            report.addProperty("uid", str(user, "uid"));
            report.addProperty("cid", cid);
            report.addProperty("reason", reason);
            report.addProperty("content", content);
            report.addProperty("contact", call.query("contact"));
            report.addProperty("imgs", call.query("imgs"));
            report.addProperty("day", day);
            state.add("roomReports", report);
        }
        return StubResponse.old(0, "ok", null);
    }

    // ---- share ---------------------------------------------------------------------------

    /** A shared room, remembered per user (the caller must be the uid it names). */
    private MockResponse shareRoom(StubCall call) {
        JsonObject user = WalletRoutes.user(call);
        if (user == null) return call.fail(401, "请先登录");
        if (!str(user, "uid").equals(call.query("uid"))) return call.fail(3, "用户不匹配");
        String cid = call.query("cid");
        if (LiveRoutes.room(call.state(), cid) == null) return call.fail(1, "房间不存在");
        JsonObject share = new JsonObject();
        share.addProperty("uid", str(user, "uid"));
        share.addProperty("cid", cid);
        share.addProperty("day", today());
        call.state().add("roomShares", share);
        return call.ok(true);
    }

    // ---- beer lottery (plain JSON bodies, no code/msg envelope) ----------------------------

    /**
     * The wheels ("beerTables": _id = tableid, name, propName of its key, prizelist), the caller's
     * keys per wheel (unexpired backpack props "packages" named like the key) and recent wins.
     */
    private MockResponse lotteryInfo(StubCall call) {
        JsonObject user = WalletRoutes.user(call);
        JsonObject data = new JsonObject();
        synchronized (call.state()) {
            data.addProperty("uid", user == null ? "" : str(user, "uid"));
            data.addProperty("tableid", call.query("tableid"));
            JsonArray tables = new JsonArray();
            for (JsonElement e : call.state().list("beerTables")) {
                JsonObject t = e.getAsJsonObject();
                JsonObject row = new JsonObject();
                row.add("_id", t.get("_id"));
                row.add("name", t.get("name"));
                row.add("prizelist", t.get("prizelist"));
                tables.add(row);
                long keys = user == null ? 0 : keyTotal(call.state(), str(user, "uid"), str(t, "propName"));
                data.addProperty(str(t, "field"), keys);
            }
            data.add("table", tables);
            JsonArray records = new JsonArray();
            JsonArray wins = call.state().list("lotteryWins");
            for (int i = wins.size() - 1; i >= 0 && records.size() < 10; i--) records.add(wins.get(i));
            data.add("lotteryRecords", records);
        }
        return StubResponse.json(data);
    }

    /**
     * One draw on wheel tableid: one key comes out of the backpack and the prizes are won in turn
     * (coins onto "balance"); ret 1 without a key, ret 401 logged out.
     */
    private MockResponse lotteryDraw(StubCall call) {
        JsonObject user = WalletRoutes.user(call);
        if (user == null) return StubResponse.old(401, "请先登录", null);
        StubState state = call.state();
        synchronized (state) {
            JsonObject table = state.find("beerTables", "_id", call.query("tableid"));
            if (table == null) return StubResponse.old(2, "转盘不存在", null);
            String uid = str(user, "uid");
            JsonObject key = keyProp(state, uid, str(table, "propName"));
            if (key == null) return StubResponse.old(1, str(table, "propName") + "不足", null);
            key.addProperty("total", num(key, "total") - 1);
            JsonArray prizes = table.getAsJsonArray("prizelist");
            long drawn = 0;
            for (JsonElement e : state.list("lotteryWins")) {
                if (uid.equals(str(e.getAsJsonObject(), "uid")) && str(table, "_id").equals(str(e.getAsJsonObject(), "tableid"))) drawn++;
            }
            int index = (int) (drawn % prizes.size());
            JsonObject prize = prizes.get(index).getAsJsonObject();
            if ("coin".equals(str(prize, "awardtype"))) {
                user.addProperty("balance", num(user, "balance") + num(prize, "awardvalue"));
            }
            JsonObject win = new JsonObject();
            win.addProperty("uid", uid);
            win.addProperty("uname", str(user, "uname"));
            win.addProperty("tableid", str(table, "_id"));
            win.addProperty("prizeName", str(prize, "name"));
            win.addProperty("time", System.currentTimeMillis());
            state.add("lotteryWins", win);
            JsonObject extra = new JsonObject();
            extra.addProperty("awardname", str(prize, "name"));
            extra.addProperty("awardpic", str(prize, "pic"));
            extra.addProperty("awardtype", str(prize, "awardtype"));
            extra.addProperty("awardvalue", str(prize, "awardvalue"));
            extra.addProperty("position", index + 1);
            JsonArray keyinfo = new JsonArray();
            for (JsonElement e : state.list("beerTables")) {
                String name = str(e.getAsJsonObject(), "propName");
                JsonObject k = new JsonObject();
                k.addProperty("propName", name);
                k.addProperty("total", keyTotal(state, uid, name));
                keyinfo.add(k);
            }
            extra.add("keyinfo", keyinfo);
            return StubResponse.old(0, "恭喜获得" + str(prize, "name"), extra);
        }
    }

    private static JsonObject keyProp(StubState state, String uid, String propName) {
        long now = System.currentTimeMillis();
        for (JsonElement e : state.list("packages")) {
            JsonObject p = e.getAsJsonObject();
            long overdue = num(p, "overdueTime");
            if (uid.equals(str(p, "uid")) && propName.equals(str(p, "propName")) && num(p, "total") > 0
                    && (overdue <= 0 || overdue > now)) {
                return p;
            }
        }
        return null;
    }

    private static long keyTotal(StubState state, String uid, String propName) {
        long now = System.currentTimeMillis();
        long total = 0;
        for (JsonElement e : state.list("packages")) {
            JsonObject p = e.getAsJsonObject();
            long overdue = num(p, "overdueTime");
            if (uid.equals(str(p, "uid")) && propName.equals(str(p, "propName")) && (overdue <= 0 || overdue > now)) {
                total += num(p, "total");
            }
        }
        return total;
    }

    // ---- anchor task cards ---------------------------------------------------------------

    /**
     * Room cid's anchor task cards ("anchorTaskCards" with a cid), each with the gifts counted so
     * far: the card's own finishNum plus the gifts of its giftId sent in the room ("sentGifts").
     */
    private MockResponse anchorTaskCards(StubCall call) {
        String cid = call.query("cid");
        if (LiveRoutes.room(call.state(), cid) == null) return call.fail(1, "房间不存在");
        JsonArray cards = new JsonArray();
        synchronized (call.state()) {
            for (JsonElement e : call.state().list("anchorTaskCards")) {
                JsonObject card = e.getAsJsonObject();
                if (!str(card, "cid").equals(cid)) continue;
                JsonObject row = card.deepCopy();
                row.remove("cid");
                row.addProperty("finishNum", finishNum(call.state(), card));
                cards.add(row);
            }
        }
        return call.ok(cards);
    }

    private static long finishNum(StubState state, JsonObject card) {
        long sent = 0;
        for (JsonElement g : state.list("sentGifts")) {
            JsonObject gift = g.getAsJsonObject();
            if (str(card, "cid").equals(str(gift, "cid")) && str(gift, "giftId").equals(str(card, "giftId"))) sent += num(gift, "num");
        }
        return Math.min(num(card, "target"), num(card, "finishNum") + sent);
    }

    /**
     * A gift of giftId sent in the room: each of the room's cards for that gift is told on the
     * room's chat topic ("anchor_collect_task_finish_num", the card's id and count), as the chat
     * server does.
     */
    static void tellTaskCards(StubServer server, JsonObject room, String giftId) {
        List<String> notices = new ArrayList<>();
        synchronized (server.state()) {
            for (JsonElement e : server.state().list("anchorTaskCards")) {
                JsonObject card = e.getAsJsonObject();
                if (!str(card, "cid").equals(str(room, "_id")) || !str(card, "giftId").equals(giftId)) continue;
                JsonObject notice = new JsonObject();
                notice.addProperty("msgtype", "anchor_collect_task_finish_num");
                notice.addProperty("taskId", num(card, "id"));
                notice.addProperty("num", finishNum(server.state(), card));
                notices.add(ChatHub.notice(notice));
            }
        }
        for (String n : notices) server.chat().broadcast("/topic/" + str(room, "fengyuncid"), n);
    }

    // ---- watch boxes (list and opening: WalletRoutes, state "playTimeBoxes") ---------------

    /**
     * The app's countdown for a watch box ran out: a counting box (boxStatus 1) of that level and
     * name becomes ready to open (2); data false for any other box.
     */
    private MockResponse unlockWatchBox(StubCall call) {
        if (WalletRoutes.user(call) == null) return call.fail(401, "请先登录");
        synchronized (call.state()) {
            JsonObject box = call.state().find("playTimeBoxes", "boxLevel", call.query("boxLevel"));
            if (box == null || !str(box, "boxName").equals(call.query("boxName"))) return call.fail(1, "宝箱不存在");
            if (num(box, "boxStatus") != 1) {
                JsonObject o = new JsonObject();
                o.addProperty("code", 0);
                o.addProperty("msg", "宝箱不在倒计时中");
                o.addProperty("data", false);
                return StubResponse.json(o);
            }
            box.addProperty("boxStatus", 2);
            box.addProperty("boxCountDown", 0);
        }
        return call.ok(true);
    }

    // ---- watch rewards and gift boxes ----------------------------------------------------

    /** The caller's unclaimed rewards in room cid ("watchRewards": awardId, uid, cid, money in fen, ...). */
    private MockResponse pendingRewards(StubCall call) {
        JsonObject user = WalletRoutes.user(call);
        if (user == null) return call.fail(401, "请先登录");
        String cid = call.query("cid");
        JsonArray rows = new JsonArray();
        synchronized (call.state()) {
            for (JsonElement e : call.state().list("watchRewards")) {
                JsonObject r = e.getAsJsonObject();
                if (!str(r, "uid").equals(str(user, "uid")) || !str(r, "cid").equals(cid) || bool(r, "claimed")) continue;
                JsonObject row = new JsonObject();
                for (String key : new String[]{"awardId", "title", "uname", "figurl", "uid", "expireTime", "cid"}) {
                    if (r.has(key)) row.add(key, r.get(key));
                }
                rows.add(row);
            }
        }
        return call.ok(rows);
    }

    /** Claims reward rpid of the caller: its money (fen) goes onto the cash balance "rmb" (fen too, see WalletRoutes). */
    private MockResponse openReward(StubCall call) {
        JsonObject user = WalletRoutes.user(call);
        if (user == null) return call.fail(401, "请先登录");
        StubState state = call.state();
        JsonObject data = new JsonObject();
        synchronized (state) {
            JsonObject reward = state.find("watchRewards", "awardId", call.query("rpid"));
            if (reward == null || !str(reward, "uid").equals(str(user, "uid"))) return call.fail(1, "红包不存在");
            if (bool(reward, "claimed")) return call.fail(2, "红包已经领取过了");
            long fen = num(reward, "money");
            reward.addProperty("claimed", true);
            double rmb = user.has("rmb") ? user.get("rmb").getAsDouble() : 0;
            user.addProperty("rmb", rmb + fen);
            data.addProperty("awardMoney", fen);
        }
        return call.ok(data);
    }

    /** Room cid's gift boxes ("giftBoxes") the caller has not opened yet, which have not expired. */
    private MockResponse boxQueue(StubCall call) {
        JsonObject user = WalletRoutes.user(call);
        String uid = user == null ? "" : str(user, "uid");
        long now = System.currentTimeMillis();
        JsonArray queue = new JsonArray();
        synchronized (call.state()) {
            for (JsonElement e : call.state().list("giftBoxes")) {
                JsonObject box = e.getAsJsonObject();
                if (!str(box, "cid").equals(call.query("cid")) || num(box, "expire") <= now || openedBy(box, uid)) continue;
                JsonObject row = box.deepCopy();
                row.remove("openers");
                row.remove("shares");
                queue.add(row);
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("currentTime", now);
        data.add("boxqueue", queue);
        return call.ok(data);
    }

    /**
     * Opens one share of box redpacketId for the caller (coins onto "balance"; data = the coins):
     * 22014 before its openTime, 22015 when all shares are gone, 22016 when the caller has one.
     */
    private MockResponse openBox(StubCall call) {
        JsonObject user = WalletRoutes.user(call);
        if (user == null) return call.fail(401, "请先登录");
        StubState state = call.state();
        synchronized (state) {
            JsonObject box = state.find("giftBoxes", "redPacketId", call.query("redpacketId"));
            if (box == null || !str(box, "cid").equals(call.query("cid"))) return call.fail(1, "宝箱不存在");
            long now = System.currentTimeMillis();
            if (num(box, "expire") <= now) return call.fail(22017, "宝箱已过期");
            if (num(box, "openTime") > now) return call.fail(22014, "宝箱还未到开启时间");
            if (openedBy(box, str(user, "uid"))) return call.fail(22016, "您已经开启过这个宝箱了");
            JsonArray shares = box.has("shares") ? box.getAsJsonArray("shares") : new JsonArray();
            if (shares.size() == 0) return call.fail(22015, "手慢了，宝箱已被抢完");
            long coins = shares.remove(0).getAsLong();
            if (!box.has("openers")) box.add("openers", new JsonArray());
            box.getAsJsonArray("openers").add(str(user, "uid"));
            user.addProperty("balance", num(user, "balance") + coins);
            return call.ok(String.valueOf(coins));
        }
    }

    private static boolean openedBy(JsonObject box, String uid) {
        if (!box.has("openers")) return false;
        for (JsonElement e : box.getAsJsonArray("openers")) {
            if (e.getAsString().equals(uid)) return true;
        }
        return false;
    }

    // ---- climb-top gift ------------------------------------------------------------------

    /**
     * A "top" gift's send state for the caller: sendable once the caller's recharges this month
     * (the user's seeded "monthRecharge" plus the paid "payOrders", in yuan) reach the gift's
     * totalRecharge; with its price, the popularity it adds (score) and how long that price holds
     * (validTime, seconds).
     */
    private MockResponse topGift(StubCall call) {
        JsonObject user = WalletRoutes.user(call);
        if (user == null) return call.fail(401, "请先登录");
        if (LiveRoutes.room(call.state(), call.query("cid")) == null) return call.fail(1, "节目不存在");
        JsonObject gift = call.state().find("gifts", "id", call.query("giftId"));
        if (gift == null || !"top".equals(str(gift, "type"))) return call.fail(2, "礼物不存在");
        long recharged = num(user, "monthRecharge");
        for (JsonElement e : call.state().copyOf("payOrders")) {
            JsonObject o = e.getAsJsonObject();
            if (str(o, "uid").equals(str(user, "uid")) && "paid".equals(str(o, "status"))) recharged += num(o, "totalFee");
        }
        JsonObject data = new JsonObject();
        data.addProperty("canSend", recharged >= num(gift, "totalRecharge"));
        data.addProperty("countDown", 0);
        for (String key : new String[]{"name", "picture", "gif", "price", "score", "validTime"}) data.add(key, gift.get(key));
        return call.ok(data);
    }

    // ---- helpers -------------------------------------------------------------------------

    private static String today() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
    }

    private static boolean isEmpty(String s) {
        return s == null || s.trim().isEmpty();
    }

    static boolean bool(JsonObject o, String field) {
        JsonElement e = o == null ? null : o.get(field);
        return e != null && !e.isJsonNull() && e.getAsBoolean();
    }

    static int parseInt(String s) {
        try {
            return s == null ? 0 : Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
