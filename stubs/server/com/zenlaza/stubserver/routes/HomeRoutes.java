package com.zenlaza.stubserver.routes;

import static com.zenlaza.stubserver.routes.LoginRoutes.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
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
 * Stand-in for the home and discovery endpoints (test code): live room cards by category, the
 * home banners and recommendations, hot anchors, the viewer's followed rooms (the "favorites"
 * LiveRoutes keeps), search and the hot-rank configs, the message centre, the app version check and
 * release notes, home campaigns and the new-user red packet.
 * Seed: seed/home.json. "rooms" are the room cards (ChannelInfoEntity fields: id = the room id
 * (cid), fengyuncid, uid of the anchor, cname, uname, figurl, imageUrl, coverUrl, category,
 * onlinescore, popularity, live); "categories" the ProgramClassify rows (id, name);
 * "banners" ZYTVBannerItem rows; "messageConfigs" {id, name, icon, section top|below};
 * "messages" {msgId, configId, uid ("*" = everyone), title, content, img, dateValue, addr};
 * "appVersions" AppVersionLog rows newest first; "apkVersion" the update config;
 * "homeActives" ActiveEntity rows, listed while running to users who claimed the new-user packet (optional startTime/endTime "yyyy-MM-dd HH:mm:ss";
 * seeded as startDays/endDays, days from the stand-in's start);
 * "newYearCards" the New-Year card set {cards: [{cardType, cardUrl, baseUrl}], dayLimit per type},
 * "newYearCardClaims" {uid, type, cardType, day}; "activityTasks" {activityId, taskId},
 * "activityTaskDone" {uid, activityId, taskId}; "levelAwards" {level, award} (the level itself comes
 * from WalletRoutes' exp and "userLevels"), "levelNotices" {uid, level} the levels already told;
 * "registerPacket" {amount}; "cslMatches" the CSL page's matches
 * {title, home, away, homeRoom, awayRoom} (room ids); the fitness page lists the live rooms of
 * seed/live.json that carry "fitness". The received likes/comments lists read
 * CommunityRoutes' "dynamics", "dynamicComments", "dynamicLikes" and "commentLikes".
 */
public class HomeRoutes implements StubRoutes {

    private static final int LOG_PAGE_SIZE = 10;

    @Override
    public void register(StubServer server) {
        campaignWindows(server.state());

        // Home page.
        server.route("GET", "/sports-home/ice/banner", call -> call.ok(call.state().list("banners")));
        server.route("GET", "/sports-home/fire/mobile/", this::homeCommend);
        server.route("GET", "/sports-home/fire/hot/anchor", call -> call.ok(hotAnchors(call)));
        server.route("GET", "/sports-live/matchtype", HomeRoutes::categories);
        server.route("GET", "/sports-home/category/young/*",
                call -> roomsOf(call, call.path().substring("/sports-home/category/young/".length())));
        server.route("GET", "/sports-home/category/*",
                call -> roomsOf(call, call.path().substring("/sports-home/category/".length())));
        server.route("GET", "/live-manager/conf/viewconfig", call -> call.ok(call.state().object("viewConfig")));

        // Banner targets: the CSL league page reads bare JSON arrays.
        server.route("GET", "/live-program/csl/program", this::cslPrograms);
        server.route("GET", "/live-program/csl/anchor", this::cslAnchors);
        // Banner target keepbody: the fitness page's coaches and other programmes, bare arrays too.
        server.route("GET", "/live-program/bodybuilding/list", call -> fitness(call, "star"));
        server.route("GET", "/live-program/bodybuilding/other", call -> fitness(call, "anchor"));

        // Follow tab.
        server.route("GET", "/sports-live/live-channel/get-user-favorite-list", this::followedRooms);
        server.route("GET", "/sports-home/guess/like", call -> call.ok(liveRooms(call, null)));

        // Search and hot ranks.
        server.route("GET", "/sports-activity/rank/common/search/list", call -> call.ok(call.state().list("searchRankConfigs")));
        server.route("GET", "/live-search/search/query/data", this::search);

        // Message centre.
        server.route("GET", "/sports-message/msg/notice/", call -> {
            JsonObject user = LoginRoutes.currentUser(call);
            if (user == null) return call.fail(401, "请先登录");
            return call.ok(unreadCount(call.state(), uid(user), null) > 0);
        });
        server.route("GET", "/sports-message/msg/notice/statistics", this::messageStatistics);
        server.route("GET", "/sports-message/msg/notice/list", this::messageList);
        server.route("GET", "/sports-message/msg/notice/read", call -> {
            JsonObject user = LoginRoutes.currentUser(call);
            if (user == null) return call.fail(401, "请先登录");
            for (JsonObject m : messagesOf(call.state(), uid(user), null)) markRead(call.state(), uid(user), m);
            return call.ok(true);
        });
        server.route("GET", "/sports-message/msg/notice/activity-addr", call -> {
            JsonObject m = call.state().find("messages", "msgId", call.query("msgId"));
            if (m == null || !m.has("addr")) return call.fail(1, "活动不存在");
            // The app reads the page address from "msg" (NewsListPresenter.getNewsInfo); the
            // seed's addr is a path on this server.
            JsonObject body = new JsonObject();
            body.addProperty("code", 0);
            body.addProperty("msg", call.server.baseUrl().replaceAll("/$", "") + m.get("addr").getAsString());
            return StubResponse.json(body);
        });

        // The message centre's likes and comments lists, read from the community state.
        server.route("GET", "/sports-community/ugc-comment/get-receive-like", this::receivedLikes);
        server.route("GET", "/sports-community/ugc-comment/get-receive-comment", this::receivedComments);

        // Version check and release notes.
        server.route("GET", "/sports-mix/config/info", call -> {
            // The customer service page (customLink) is a path on this server, made whole.
            JsonObject version = call.state().object("apkVersion").deepCopy();
            if (version.has("customLink")) version.addProperty("customLink", whole(call, str(version, "customLink")));
            return call.ok(version);
        });
        server.route("GET", "/sports-user/version-info/query-version-info", this::versionLog);

        // Campaigns and the new-user red packet.
        // New users get the packet first: no campaigns (the app then asks /actives/register) until
        // the signed-in user has claimed it.
        server.route("GET", "/sports-activity/actives/activityList", call -> {
            JsonObject user = LoginRoutes.currentUser(call);
            return call.ok(user == null || claim(call.state(), null, uid(user)) == null ? new JsonArray() : runningActives(call));
        });
        server.route("GET", "/sports-activity/new-year/card", call -> newYearCard(call, parseInt(call.query("type"), 0)));
        server.route("GET", "/sports-activity/new-year/card/gift", call -> newYearCard(call, 3));
        server.route("GET", "/sports-activity/task/list", this::activityTasks);
        server.route("POST", "/sports-activity/task/operator", this::activityTaskDone);

        // The level-up notice the main screen asks for when the socket says "upgrade".
        server.route("GET", "/sports-vip/user-level/upgrade-level/*", this::levelUpgrade);
        server.route("GET", "/sports-activity/actives/register", this::registerActive);
        server.route("GET", "/sports-activity/actives/registerpacket", this::claimRegisterPacket);
    }

    // ---- rooms ---------------------------------------------------------------------------

    /** The room card as the viewer sees it (favorite and like = followed by the signed-in viewer). */
    private static JsonObject card(StubCall call, JsonObject room) {
        JsonObject c = room.deepCopy();
        JsonObject user = LoginRoutes.currentUser(call);
        c.addProperty("favorite", user != null && isFavorite(call.state(), uid(user), str(room, "id")));
        c.add("like", c.get("favorite"));
        // The app shows these as they come: the category by its name, and "直播中" while on air.
        c.addProperty("category", categoryName(call.state(), str(room, "category")));
        c.addProperty("moyuntype", categoryName(call.state(), str(room, "moyuntype")));
        c.addProperty("mobileStatus", bool(room, "live"));
        return c;
    }

    /** A category id ("football") by the name the app shows ("足球"); an unknown one as it is. */
    private static String categoryName(StubState state, String id) {
        JsonObject category = state.find("categories", "id", id);
        return category == null ? id : str(category, "name");
    }

    /** Live rooms, most popular first; category null means all. */
    private static JsonArray liveRooms(StubCall call, String category) {
        List<JsonObject> rows = new ArrayList<>();
        synchronized (call.state()) {
            for (JsonElement e : call.state().list("rooms")) {
                JsonObject r = e.getAsJsonObject();
                if (!bool(r, "live")) continue;
                if (category != null && !category.equals(str(r, "category"))) continue;
                rows.add(card(call, r));
            }
        }
        rows.sort((a, b) -> Long.compare(num(b, "onlinescore"), num(a, "onlinescore")));
        JsonArray out = new JsonArray();
        for (JsonObject r : rows) out.add(r);
        return out;
    }

    /**
     * The categories, each with its leagues (seed/sports.json "sportsLeagues" of that sport) as
     * matchForbidDetail {match, isForbid}: the go-live form's project and category lists; a league
     * marked "forbid" may not be broadcast.
     */
    private static MockResponse categories(StubCall call) {
        JsonArray categories = call.state().copyOf("categories");
        JsonArray leagues = call.state().copyOf("sportsLeagues");
        for (JsonElement c : categories) {
            JsonArray detail = new JsonArray();
            for (JsonElement l : leagues) {
                if (!str(l.getAsJsonObject(), "sport").equals(str(c.getAsJsonObject(), "id"))) continue;
                JsonObject row = new JsonObject();
                row.addProperty("match", str(l.getAsJsonObject(), "leagueName"));
                row.addProperty("isForbid", bool(l.getAsJsonObject(), "forbid"));
                detail.add(row);
            }
            c.getAsJsonObject().add("matchForbidDetail", detail);
        }
        return call.ok(categories);
    }

    /** "all" (or "-1") is every live room; anything else must be a known category. */
    private static MockResponse roomsOf(StubCall call, String category) {
        if (category.isEmpty() || "all".equals(category) || "-1".equals(category)) {
            return call.ok(liveRooms(call, null));
        }
        if (call.state().find("categories", "id", category) == null) return call.fail(1, "分类不存在");
        return call.ok(liveRooms(call, category));
    }

    private MockResponse homeCommend(StubCall call) {
        JsonObject data = new JsonObject();
        data.add("mobileSuggestList", liveRooms(call, null));
        JsonArray blocks = new JsonArray();
        for (JsonElement e : call.state().list("categories")) {
            JsonObject category = e.getAsJsonObject();
            JsonObject block = new JsonObject();
            block.addProperty("type", str(category, "id"));
            block.addProperty("typeName", str(category, "name"));
            block.add("channelList", liveRooms(call, str(category, "id")));
            blocks.add(block);
        }
        data.add("categoryList", blocks);
        return call.ok(data);
    }

    /** One ZYAnchorEntity per room, most popular first; live and followed as they stand. */
    private static JsonArray hotAnchors(StubCall call) {
        List<JsonObject> rooms = new ArrayList<>();
        synchronized (call.state()) {
            for (JsonElement e : call.state().list("rooms")) rooms.add(e.getAsJsonObject());
        }
        rooms.sort((a, b) -> Long.compare(num(b, "onlinescore"), num(a, "onlinescore")));
        JsonObject user = LoginRoutes.currentUser(call);
        JsonArray out = new JsonArray();
        for (JsonObject r : rooms) {
            JsonObject a = new JsonObject();
            // The app opens the room and follows by this id, so it is the room id.
            a.addProperty("uid", str(r, "id"));
            a.addProperty("uname", str(r, "uname"));
            a.addProperty("figurl", str(r, "figurl"));
            a.addProperty("live", bool(r, "live"));
            a.addProperty("category", categoryName(call.state(), str(r, "category")));
            a.addProperty("favorite", user != null && isFavorite(call.state(), uid(user), str(r, "id")));
            out.add(a);
        }
        return out;
    }

    private MockResponse followedRooms(StubCall call) {
        JsonObject user = LoginRoutes.currentUser(call);
        if (user == null) return call.fail(401, "请先登录");
        JsonArray out = new JsonArray();
        synchronized (call.state()) {
            for (JsonElement e : call.state().list("favorites")) {
                JsonObject f = e.getAsJsonObject();
                if (!uid(user).equals(str(f, "uid"))) continue;
                JsonObject room = call.state().find("rooms", "id", str(f, "cid"));
                if (room != null) out.add(card(call, room));
            }
        }
        return call.ok(out);
    }

    // ---- CSL league page ------------------------------------------------------------------

    /** A room as a CSL channel (CSLChannel.fromJson names); null for an unknown room. */
    private static JsonObject cslChannel(StubState state, String roomId, String teamName) {
        JsonObject r = state.find("rooms", "id", roomId);
        if (r == null) return null;
        JsonObject c = new JsonObject();
        c.addProperty("uid", str(r, "id"));
        c.addProperty("mobileimg", str(r, "coverUrl"));
        c.addProperty("upic", str(r, "figurl"));
        c.addProperty("desc", str(r, "cname"));
        c.addProperty("name", str(r, "uname"));
        c.addProperty("isplay", bool(r, "live"));
        c.addProperty("cname", str(r, "cname"));
        c.addProperty("hot", num(r, "onlinescore"));
        c.addProperty("teamImg", "");
        c.addProperty("teamName", teamName);
        return c;
    }

    /** "cslMatches" {title, home, away, homeRoom, awayRoom}: each side is the room that calls it. */
    private MockResponse cslPrograms(StubCall call) {
        JsonArray out = new JsonArray();
        synchronized (call.state()) {
            for (JsonElement e : call.state().list("cslMatches")) {
                JsonObject m = e.getAsJsonObject();
                JsonObject home = cslChannel(call.state(), str(m, "homeRoom"), str(m, "home"));
                JsonObject away = cslChannel(call.state(), str(m, "awayRoom"), str(m, "away"));
                if (home == null || away == null) continue;
                JsonObject row = new JsonObject();
                row.addProperty("title", str(m, "title"));
                row.add("homeTeam", home);
                row.add("awayTeam", away);
                out.add(row);
            }
        }
        return StubResponse.json(out);
    }

    /** The rooms of the CSL matches' sides, most popular first. */
    private MockResponse cslAnchors(StubCall call) {
        List<JsonObject> rows = new ArrayList<>();
        List<String> seen = new ArrayList<>();
        synchronized (call.state()) {
            for (JsonElement e : call.state().list("cslMatches")) {
                JsonObject m = e.getAsJsonObject();
                String[][] sides = {{str(m, "homeRoom"), str(m, "home")}, {str(m, "awayRoom"), str(m, "away")}};
                for (String[] side : sides) {
                    JsonObject c = cslChannel(call.state(), side[0], side[1]);
                    if (c != null && !seen.contains(side[0])) {
                        seen.add(side[0]);
                        rows.add(c);
                    }
                }
            }
        }
        rows.sort((a, b) -> Long.compare(num(b, "hot"), num(a, "hot")));
        JsonArray out = new JsonArray();
        for (JsonObject r : rows) out.add(r);
        return StubResponse.json(out);
    }

    // ---- fitness page ----------------------------------------------------------------------

    /**
     * The fitness rooms of a tab (live rooms with "fitness" {tab star|anchor, info, desc}), on air
     * first, then by popularity: coaches (star) as ZYAdChannel rows, other programmes as ZYChannel.
     */
    private MockResponse fitness(StubCall call, String tab) {
        List<JsonObject> rooms = new ArrayList<>();
        synchronized (call.state()) {
            for (JsonElement e : call.state().list("liveRooms")) {
                JsonObject r = e.getAsJsonObject();
                if (r.has("fitness") && tab.equals(str(r.getAsJsonObject("fitness"), "tab"))) rooms.add(r);
            }
        }
        rooms.sort((a, b) -> bool(a, "live") != bool(b, "live") ? (bool(a, "live") ? -1 : 1)
                : Long.compare(num(b, "onlinescore"), num(a, "onlinescore")));
        JsonArray out = new JsonArray();
        for (JsonObject r : rooms) {
            JsonObject c = new JsonObject();
            c.addProperty("_id", str(r, "_id"));
            c.addProperty("uname", str(r, "uname"));
            c.addProperty("imageUrl", str(r, "coverUrl"));
            c.addProperty("mobileStatus", bool(r, "live"));
            if ("star".equals(tab)) {
                c.addProperty("online", num(r, "onlinescore"));
                c.addProperty("info", str(r.getAsJsonObject("fitness"), "info"));
                c.addProperty("desc", str(r.getAsJsonObject("fitness"), "desc"));
            } else {
                c.addProperty("cname", str(r, "cname"));
                c.addProperty("onlinescore", num(r, "onlinescore"));
                c.addProperty("figurl", str(r, "figurl"));
                c.addProperty("screenMode", str(r, "screenMode"));
            }
            out.add(c);
        }
        return StubResponse.json(out);
    }

    // ---- search --------------------------------------------------------------------------

    /**
     * searchType all | cname (room title) | uname (anchor name); case-insensitive substring match.
     * Answers {cObj:{cList,total,pageNum}, uObj:{uList,total,pageNum}} with page/num paging.
     */
    private MockResponse search(StubCall call) {
        String type = call.query("searchType");
        String keyword = call.query("keyword") == null ? "" : call.query("keyword").trim().toLowerCase(Locale.ROOT);
        if (keyword.isEmpty()) return call.fail(1, "请输入搜索内容");
        int page = Math.max(1, parseInt(call.query("page"), 1));
        int num = Math.max(1, parseInt(call.query("num"), 20));
        JsonArray channels = new JsonArray();
        JsonArray anchors = new JsonArray();
        synchronized (call.state()) {
            for (JsonElement e : call.state().list("rooms")) {
                JsonObject r = e.getAsJsonObject();
                if (str(r, "cname").toLowerCase(Locale.ROOT).contains(keyword)) channels.add(card(call, r));
                if (str(r, "uname").toLowerCase(Locale.ROOT).contains(keyword)) anchors.add(card(call, r));
            }
        }
        JsonObject body = new JsonObject();
        if ("all".equals(type) || "cname".equals(type)) body.add("cObj", page(channels, "cList", page, num));
        if ("all".equals(type) || "uname".equals(type)) body.add("uObj", page(anchors, "uList", page, num));
        body.addProperty("code", 0);
        return StubResponse.json(body);
    }

    private static JsonObject page(JsonArray all, String name, int page, int num) {
        JsonArray rows = new JsonArray();
        for (int i = (page - 1) * num; i < Math.min(all.size(), page * num); i++) rows.add(all.get(i));
        JsonObject o = new JsonObject();
        o.add(name, rows);
        o.addProperty("total", all.size());
        o.addProperty("pageNum", page);
        return o;
    }

    // ---- messages ------------------------------------------------------------------------

    private static List<JsonObject> messagesOf(StubState state, String uid, String configId) {
        List<JsonObject> rows = new ArrayList<>();
        synchronized (state) {
            for (JsonElement e : state.list("messages")) {
                JsonObject m = e.getAsJsonObject();
                String to = str(m, "uid");
                if (!"*".equals(to) && !uid.equals(to)) continue;
                if (configId != null && !configId.equals(str(m, "configId"))) continue;
                rows.add(m);
            }
        }
        rows.sort((a, b) -> str(b, "dateValue").compareTo(str(a, "dateValue")));
        return rows;
    }

    private static boolean isRead(StubState state, String uid, JsonObject m) {
        synchronized (state) {
            for (JsonElement e : state.list("messageReads")) {
                JsonObject r = e.getAsJsonObject();
                if (uid.equals(str(r, "uid")) && str(m, "msgId").equals(str(r, "msgId"))) return true;
            }
        }
        return false;
    }

    private static void markRead(StubState state, String uid, JsonObject m) {
        synchronized (state) {
            if (isRead(state, uid, m)) return;
            JsonObject r = new JsonObject();
            r.addProperty("uid", uid);
            r.addProperty("msgId", str(m, "msgId"));
            state.add("messageReads", r);
        }
    }

    private static int unreadCount(StubState state, String uid, String configId) {
        int n = 0;
        for (JsonObject m : messagesOf(state, uid, configId)) if (!isRead(state, uid, m)) n++;
        return n;
    }

    /** Per message type: name, icon, newest content and date, unread count; plus community counts. */
    private MockResponse messageStatistics(StubCall call) {
        JsonObject user = LoginRoutes.currentUser(call);
        if (user == null) return call.fail(401, "请先登录");
        StubState state = call.state();
        JsonArray top = new JsonArray();
        JsonArray below = new JsonArray();
        JsonObject community = new JsonObject();
        for (JsonElement e : state.list("messageConfigs")) {
            JsonObject config = e.getAsJsonObject();
            String id = str(config, "id");
            int unread = unreadCount(state, uid(user), id);
            if ("community".equals(str(config, "section"))) {
                community.addProperty(id, unread);
                continue;
            }
            List<JsonObject> list = messagesOf(state, uid(user), id);
            JsonObject row = new JsonObject();
            row.addProperty("id", Integer.parseInt(id));
            row.addProperty("name", str(config, "name"));
            row.addProperty("icon", str(config, "icon"));
            row.addProperty("content", list.isEmpty() ? "" : str(list.get(0), "title"));
            row.addProperty("dateValue", list.isEmpty() ? "" : str(list.get(0), "dateValue"));
            row.addProperty("num", unread);
            ("below".equals(str(config, "section")) ? below : top).add(row);
        }
        JsonObject data = new JsonObject();
        data.add("top", top);
        data.add("below", below);
        data.add("communityMap", community);
        return call.ok(data);
    }

    /** One page of a message type, newest first; the page read is marked read. */
    private MockResponse messageList(StubCall call) {
        JsonObject user = LoginRoutes.currentUser(call);
        if (user == null) return call.fail(401, "请先登录");
        int pageNum = Math.max(1, parseInt(call.query("pageNum"), 1));
        int pageSize = Math.max(1, parseInt(call.query("pageSize"), 20));
        List<JsonObject> all = messagesOf(call.state(), uid(user), call.query("configId"));
        JsonArray records = new JsonArray();
        for (int i = (pageNum - 1) * pageSize; i < Math.min(all.size(), pageNum * pageSize); i++) {
            records.add(all.get(i));
            markRead(call.state(), uid(user), all.get(i));
        }
        JsonObject data = new JsonObject();
        data.add("records", records);
        return call.ok(data);
    }

    /**
     * What the message server does when another user follows, likes or comments for user uid: a
     * message of type configId ("messageConfigs") for that user, and "msg_notice" on the user's socket.
     */
    static void notifyUser(StubServer server, String uid, String configId, String title) {
        StubState state = server.state();
        synchronized (state) {
            JsonObject m = new JsonObject();
            m.addProperty("msgId", "n" + (state.list("messages").size() + 1));
            m.addProperty("configId", configId);
            m.addProperty("uid", uid);
            m.addProperty("title", title);
            m.addProperty("content", title);
            m.addProperty("img", "");
            m.addProperty("dateValue", new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ROOT).format(new Date()));
            state.add("messages", m);
        }
        server.chat().toUser(uid, "msg_notice", null);
    }

    // ---- received likes and comments (CommunityRoutes' state) -------------------------------

    /** A NewsReceiveDTO row from the acting user; type 1 = about my post, 2 = about my comment. */
    private static JsonObject received(StubState state, String fromUid, int type) {
        JsonObject from = state.find("users", "uid", fromUid);
        JsonObject r = new JsonObject();
        r.addProperty("uid", parseInt(fromUid, 0));
        r.addProperty("uname", from == null ? "" : str(from, "uname"));
        r.addProperty("headImg", from == null ? "" : str(from, "figurl"));
        r.addProperty("type", type);
        return r;
    }

    /** Newest first, after the cursor (rows whose idName is below it), one page. */
    private static MockResponse receivedPage(StubCall call, List<JsonObject> rows, String idName) {
        rows.sort((a, b) -> Long.compare(num(b, idName), num(a, idName)));
        long cursor = parseInt(call.query(idName), Integer.MAX_VALUE);
        int pageSize = Math.max(1, parseInt(call.query("pageSize"), 15));
        JsonArray out = new JsonArray();
        for (JsonObject r : rows) {
            if (num(r, idName) < cursor && out.size() < pageSize) out.add(r);
        }
        return call.ok(out);
    }

    /** Likes others gave the viewer's posts ("dynamicLikes") and comments ("commentLikes"). */
    private MockResponse receivedLikes(StubCall call) {
        JsonObject user = LoginRoutes.currentUser(call);
        if (user == null) return call.fail(401, "请先登录");
        StubState state = call.state();
        List<JsonObject> rows = new ArrayList<>();
        synchronized (state) {
            int likeId = 0;
            for (JsonElement e : state.list("dynamicLikes")) {
                JsonObject like = e.getAsJsonObject();
                likeId++;
                JsonObject post = state.find("dynamics", "id", str(like, "ugcId"));
                if (post == null || !uid(user).equals(str(post, "uid")) || uid(user).equals(str(like, "uid"))) continue;
                JsonObject r = received(state, str(like, "uid"), 1);
                r.addProperty("likeId", likeId);
                r.addProperty("dynamicsId", num(post, "id"));
                r.add("dynamicsInfoVO", post.deepCopy());
                rows.add(r);
            }
            for (JsonElement e : state.list("commentLikes")) {
                JsonObject like = e.getAsJsonObject();
                likeId++;
                JsonObject c = state.find("dynamicComments", "id", str(like, "commentId"));
                if (c == null || !uid(user).equals(str(c, "uid")) || uid(user).equals(str(like, "uid"))) continue;
                JsonObject r = received(state, str(like, "uid"), 2);
                r.addProperty("likeId", likeId);
                r.addProperty("commentId", num(c, "id"));
                r.addProperty("commentText", str(c, "text"));
                r.addProperty("dynamicsId", num(c, "ugcId"));
                rows.add(r);
            }
        }
        return receivedPage(call, rows, "likeId");
    }

    /** Comments others left on the viewer's posts (type 1) or as replies to the viewer's comments (2). */
    private MockResponse receivedComments(StubCall call) {
        JsonObject user = LoginRoutes.currentUser(call);
        if (user == null) return call.fail(401, "请先登录");
        StubState state = call.state();
        List<JsonObject> rows = new ArrayList<>();
        synchronized (state) {
            for (JsonElement e : state.list("dynamicComments")) {
                JsonObject c = e.getAsJsonObject();
                if (uid(user).equals(str(c, "uid"))) continue;
                JsonObject parent = num(c, "parentId") > 0 ? state.find("dynamicComments", "id", str(c, "parentId")) : null;
                JsonObject post = state.find("dynamics", "id", str(c, "ugcId"));
                JsonObject r;
                if (parent != null && uid(user).equals(str(parent, "uid"))) {
                    r = received(state, str(c, "uid"), 2);
                    r.addProperty("parentCommentId", num(parent, "id"));
                    r.addProperty("parentCommentText", str(parent, "text"));
                } else if (parent == null && post != null && uid(user).equals(str(post, "uid"))) {
                    r = received(state, str(c, "uid"), 1);
                    r.add("dynamicsInfoVO", post.deepCopy());
                } else {
                    continue;
                }
                r.addProperty("commentId", num(c, "id"));
                r.addProperty("commentText", str(c, "text"));
                if (c.has("pic")) r.addProperty("commentPic", str(c, "pic"));
                r.addProperty("dynamicsId", num(c, "ugcId"));
                r.addProperty("time", num(c, "createTime"));
                rows.add(r);
            }
        }
        return receivedPage(call, rows, "commentId");
    }

    // ---- versions ------------------------------------------------------------------------

    private MockResponse versionLog(StubCall call) {
        int page = Math.max(1, parseInt(call.query("page"), 1));
        JsonArray all = call.state().list("appVersions");
        JsonArray rows = new JsonArray();
        for (int i = (page - 1) * LOG_PAGE_SIZE; i < Math.min(all.size(), page * LOG_PAGE_SIZE); i++) rows.add(all.get(i));
        JsonObject data = new JsonObject();
        data.add("list", rows);
        return call.ok(data);
    }

    // ---- campaigns ------------------------------------------------------------------------

    /** Seeded windows in days from now (startDays/endDays) become the startTime/endTime the list reads. */
    private static void campaignWindows(StubState state) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT);
        synchronized (state) {
            for (JsonElement e : state.list("homeActives")) {
                JsonObject a = e.getAsJsonObject();
                for (String[] key : new String[][]{{"startDays", "startTime"}, {"endDays", "endTime"}}) {
                    if (!a.has(key[0])) continue;
                    a.addProperty(key[1], format.format(new Date(System.currentTimeMillis() + num(a, key[0]) * 24L * 3600_000L)));
                    a.remove(key[0]);
                }
            }
        }
    }

    /** Campaigns whose window (when given) holds now; the seed's paths on this server made whole. */
    private static JsonArray runningActives(StubCall call) {
        StubState state = call.state();
        String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date());
        JsonArray out = new JsonArray();
        synchronized (state) {
            for (JsonElement e : state.list("homeActives")) {
                JsonObject a = e.getAsJsonObject();
                if (a.has("startTime") && str(a, "startTime").compareTo(now) > 0) continue;
                if (a.has("endTime") && str(a, "endTime").compareTo(now) < 0) continue;
                JsonObject row = a.deepCopy();
                for (String key : new String[]{"icon", "url", "androidPopWindowImgUrl"}) {
                    if (row.has(key)) row.addProperty(key, whole(call, str(row, key)));
                }
                out.add(row);
            }
        }
        return out;
    }

    /**
     * One New-Year card for a task of this type (1 chat, 2 share room, 3 gift, 4 share campaign):
     * the first card of the set the user lacks, up to the type's daily limit; collectAll once the
     * user holds the whole set.
     */
    private MockResponse newYearCard(StubCall call, int type) {
        JsonObject user = LoginRoutes.currentUser(call);
        if (user == null) return call.fail(401, "请先登录");
        StubState state = call.state();
        String day = new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(new Date());
        JsonObject data = new JsonObject();
        synchronized (state) {
            JsonObject set = state.object("newYearCards");
            List<String> held = new ArrayList<>();
            int today = 0;
            for (JsonElement e : state.list("newYearCardClaims")) {
                JsonObject c = e.getAsJsonObject();
                if (!uid(user).equals(str(c, "uid"))) continue;
                held.add(str(c, "cardType"));
                if (type == num(c, "type") && day.equals(str(c, "day"))) today++;
            }
            JsonObject next = null;
            for (JsonElement e : set.has("cards") ? set.getAsJsonArray("cards") : new JsonArray()) {
                if (next == null && !held.contains(str(e.getAsJsonObject(), "cardType"))) next = e.getAsJsonObject();
            }
            data.addProperty("collectAll", next == null);
            data.addProperty("dayLimit", next != null && today >= num(set, "dayLimit"));
            data.addProperty("get", next != null && today < num(set, "dayLimit"));
            if (data.get("get").getAsBoolean()) {
                data.addProperty("cardType", str(next, "cardType"));
                data.addProperty("cardUrl", whole(call, str(next, "cardUrl")));
                data.addProperty("baseUrl", whole(call, str(next, "baseUrl")));
                JsonObject claim = new JsonObject();
                claim.addProperty("uid", uid(user));
                claim.addProperty("type", type);
                claim.addProperty("cardType", str(next, "cardType"));
                claim.addProperty("day", day);
                state.add("newYearCardClaims", claim);
            }
        }
        return call.ok(data);
    }

    /** The campaign's tasks with the caller's status (0 to do, 1 done). */
    private MockResponse activityTasks(StubCall call) {
        JsonObject user = LoginRoutes.currentUser(call);
        if (user == null) return call.fail(401, "请先登录");
        JsonArray out = new JsonArray();
        synchronized (call.state()) {
            for (JsonElement e : call.state().list("activityTasks")) {
                JsonObject t = e.getAsJsonObject();
                if (!str(t, "activityId").equals(call.query("activityId"))) continue;
                JsonObject row = new JsonObject();
                row.addProperty("taskId", num(t, "taskId"));
                row.addProperty("taskStatus", taskDone(call.state(), uid(user), call.query("activityId"), str(t, "taskId")) ? 1 : 0);
                out.add(row);
            }
        }
        return call.ok(out);
    }

    private MockResponse activityTaskDone(StubCall call) {
        JsonObject user = LoginRoutes.currentUser(call);
        if (user == null) return call.fail(401, "请先登录");
        String activityId = call.param("activityId");
        String taskId = call.param("taskId");
        synchronized (call.state()) {
            boolean known = false;
            for (JsonElement e : call.state().list("activityTasks")) {
                JsonObject t = e.getAsJsonObject();
                known |= str(t, "activityId").equals(activityId) && str(t, "taskId").equals(taskId);
            }
            if (!known) return call.fail(1, "任务不存在");
            if (!taskDone(call.state(), uid(user), activityId, taskId)) {
                JsonObject done = new JsonObject();
                done.addProperty("uid", uid(user));
                done.addProperty("activityId", activityId);
                done.addProperty("taskId", taskId);
                call.state().add("activityTaskDone", done);
            }
        }
        return call.ok(true);
    }

    /** A path on this server ("/h5/...") as a whole address; other values as they are. */
    private static String whole(StubCall call, String url) {
        return url.startsWith("/") ? call.server.baseUrl().replaceAll("/$", "") + url : url;
    }

    private static boolean taskDone(StubState state, String uid, String activityId, String taskId) {
        for (JsonElement e : state.list("activityTaskDone")) {
            JsonObject d = e.getAsJsonObject();
            if (uid.equals(str(d, "uid")) && str(d, "activityId").equals(activityId) && str(d, "taskId").equals(taskId)) return true;
        }
        return false;
    }

    // ---- level-up notice -----------------------------------------------------------------

    /**
     * upgrade is true once for each rise of the user's level (from exp on "userLevels") above the
     * level last told; the first ask only records the level.
     */
    private MockResponse levelUpgrade(StubCall call) {
        String uid = call.path().substring(call.path().lastIndexOf('/') + 1);
        StubState state = call.state();
        JsonObject data = new JsonObject();
        synchronized (state) {
            JsonObject u = state.find("users", "uid", uid);
            if (u == null) return call.fail(1, "用户不存在");
            long level = 0;
            for (JsonElement e : state.list("userLevels")) {
                if (num(e.getAsJsonObject(), "exp") <= num(u, "exp")) level = Math.max(level, num(e.getAsJsonObject(), "level"));
            }
            JsonObject told = state.find("levelNotices", "uid", uid);
            if (told == null) {
                told = new JsonObject();
                told.addProperty("uid", uid);
                told.addProperty("level", level);
                state.add("levelNotices", told);
            }
            boolean upgrade = level > num(told, "level");
            told.addProperty("level", level);
            JsonObject award = state.find("levelAwards", "level", String.valueOf(level));
            data.addProperty("upgrade", upgrade);
            data.addProperty("level", level);
            data.addProperty("award", award == null ? "" : str(award, "award"));
        }
        return call.ok(data);
    }

    // ---- new-user red packet -------------------------------------------------------------

    private static JsonObject claim(StubState state, String deviceId, String uid) {
        synchronized (state) {
            for (JsonElement e : state.list("registerPacketClaims")) {
                JsonObject c = e.getAsJsonObject();
                if ((deviceId != null && deviceId.equals(str(c, "deviceId"))) || (uid != null && uid.equals(str(c, "uid")))) {
                    return c;
                }
            }
        }
        return null;
    }

    /** The packet is on offer while neither this device nor the signed-in user has claimed it. */
    private MockResponse registerActive(StubCall call) {
        JsonObject user = LoginRoutes.currentUser(call);
        if (claim(call.state(), call.query("deviceId"), user == null ? null : uid(user)) != null) {
            return call.fail(1, "已领取");
        }
        JsonObject data = new JsonObject();
        data.addProperty("indexEntranceShow", true);
        data.addProperty("roomEntranceShow", true);
        data.addProperty("close", false);
        data.addProperty("over", false);
        return call.ok(data);
    }

    /** Signed-in users claim once per device and account; the amount goes to their balance. */
    private MockResponse claimRegisterPacket(StubCall call) {
        JsonObject user = LoginRoutes.currentUser(call);
        if (user == null) return call.fail(401, "请先登录");
        String deviceId = call.query("deviceId");
        StubState state = call.state();
        synchronized (state) {
            if (claim(state, deviceId, uid(user)) != null) return call.fail(1, "新人红包已领取");
            long amount = num(state.object("registerPacket"), "amount");
            user.addProperty("balance", num(user, "balance") + amount);
            JsonObject c = new JsonObject();
            c.addProperty("deviceId", deviceId);
            c.addProperty("uid", uid(user));
            c.addProperty("amount", amount);
            state.add("registerPacketClaims", c);
        }
        return call.ok(null);
    }

    // ---- helpers -------------------------------------------------------------------------

    private static boolean isFavorite(StubState state, String uid, String cid) {
        synchronized (state) {
            for (JsonElement e : state.list("favorites")) {
                JsonObject f = e.getAsJsonObject();
                if (uid.equals(str(f, "uid")) && cid.equals(str(f, "cid"))) return true;
            }
        }
        return false;
    }

    private static String uid(JsonObject user) {
        return str(user, "uid");
    }

    private static long num(JsonObject o, String name) {
        JsonElement e = o == null ? null : o.get(name);
        return e == null || e.isJsonNull() ? 0 : e.getAsLong();
    }

    private static boolean bool(JsonObject o, String name) {
        JsonElement e = o.get(name);
        return e != null && !e.isJsonNull() && e.getAsBoolean();
    }

    private static int parseInt(String s, int def) {
        try {
            return s == null ? def : Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return def;
        }
    }
}
