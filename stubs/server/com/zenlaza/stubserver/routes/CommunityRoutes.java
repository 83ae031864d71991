/*
 * Serves community feed, post, comment and follow requests from lists in the shared state.
 * viewer() identifies the caller by reading the "u" cookie through "sessions" or "users", and
 * falls back to "y_id". Feeds filter "dynamics" by status, topic and match type, then sort them.
 * page() cuts one page, either the rows after a cursor id or a 1-based page number, and decorate()
 * returns a copy of each row with the viewer's "like" and "favorite" flags. Likes and follows are
 * pair records that findPair matches on one field plus "uid", so a repeated like or follow adds
 * nothing, and bump keeps counters at zero or above. New likes, follows and comments by someone
 * other than the receiver go to HomeRoutes.notifyUser, and handlers that touch several lists hold
 * the state's monitor throughout.
 */
package com.zenlaza.stubserver.routes;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.zenlaza.stubserver.StubCall;
import com.zenlaza.stubserver.StubRoutes;
import com.zenlaza.stubserver.StubServer;
import com.zenlaza.stubserver.StubState;

import java.util.ArrayList;
import java.util.List;

import okhttp3.mockwebserver.MockResponse;

/**
 * Stand-in for the app's community endpoints (test code): the feeds (tab, topic, a user's own
 * list and drafts, the home page's hot posts), a post, its comments and replies, likes, shares, views, follows, fans and
 * reports. Posts are "dynamics" ({id, uid, status, ...}; status 0 published, 1 draft, 2 in
 * review, 3 rejected), comments "dynamicComments", and the viewer's likes and follows are
 * "dynamicLikes", "commentLikes" and "follows" ({uid, followedUid}); seed: seed/community.json.
 * The viewer is the user the session cookies name (cookie "u" via "sessions", or "y_id").
 * A follow, like or comment by another user is told to its receiver (HomeRoutes.notifyUser).
 */
public class CommunityRoutes implements StubRoutes {

    private static final int FEED_PAGE_SIZE = 10;
    private static final String P = "/sports-community";

    @Override
    public void register(StubServer server) {
        server.route("GET", P + "/community-config/query-tab-configs",
                call -> call.ok(call.state().list("communityTabs")));
        server.route("GET", P + "/community-config/query-banner-configs", call -> {
            JsonArray rows = new JsonArray();
            for (JsonElement e : call.state().list("communityBanners")) {
                if (eq(str(e.getAsJsonObject(), "tabName"), call.query("tabName"))) rows.add(e);
            }
            return call.ok(rows);
        });
        server.route("GET", P + "/label/background", call -> {
            JsonElement url = call.state().object("topicBackgrounds").get(String.valueOf(call.query("label")));
            return call.ok(url == null ? JsonNull.INSTANCE : url);
        });
        server.route("GET", P + "/dynamics/list", this::feed);
        server.route("GET", P + "/dynamics/suggest", this::suggest);
        server.route("GET", P + "/dynamics/my-list", this::userList);
        server.route("GET", P + "/dynamics/*", call -> {
            JsonObject post = post(call.state(), lastSegment(call));
            JsonObject me = viewer(call);
            if (post == null || (intOf(post, "status") != 0 && !isOwner(me, post))) return call.fail(1, "动态不存在");
            return call.ok(decorate(call.state(), post, me));
        });
        server.route("DELETE", P + "/dynamics/*", call -> {
            JsonObject me = viewer(call);
            if (me == null) return call.fail(401, "请先登录");
            StubState state = call.state();
            synchronized (state) {
                JsonObject post = post(state, lastSegment(call));
                if (post == null) return call.fail(1, "动态不存在");
                if (!isOwner(me, post)) return call.fail(1, "只能删除自己的动态");
                state.list("dynamics").remove(post);
            }
            return call.ok(true);
        });
        server.route("POST", P + "/ugc-operate/operate", this::operate);
        server.route("GET", P + "/ugc-operate/count-info", call -> {
            StubState state = call.state();
            String uid = call.query("userId");
            JsonObject info = new JsonObject();
            int posts = 0;
            int likes = 0;
            synchronized (state) {
                for (JsonElement e : state.list("dynamics")) {
                    JsonObject p = e.getAsJsonObject();
                    if (!eq(str(p, "uid"), uid) || intOf(p, "status") != 0) continue;
                    posts++;
                    likes += intOf(p, "likeCount");
                }
                info.addProperty("ugcCount", posts);
                info.addProperty("fansCount", count(state, "follows", "followedUid", uid));
                info.addProperty("followCount", count(state, "follows", "uid", uid));
                info.addProperty("likeCount", likes);
            }
            return call.ok(info);
        });
        server.route("POST", P + "/ugc-operate/report", call -> {
            JsonObject me = viewer(call);
            if (me == null) return call.fail(401, "请先登录");
            JsonObject report = call.json();
            if (str(report, "resourceId") == null || str(report, "description") == null
                    || str(report, "description").trim().isEmpty()) {
                return call.fail(1, "举报内容不能为空");
            }
            report.addProperty("reporter", str(me, "uid"));
            call.state().add("ugcReports", report);
            return call.ok(true);
        });
        server.route("POST", P + "/follow/add", call -> follow(call, true));
        server.route("POST", P + "/follow/cancel", call -> follow(call, false));
        server.route("GET", P + "/follow/page", call -> people(call, true));
        server.route("GET", P + "/fans/page", call -> people(call, false));
        server.route("GET", P + "/ugc-comment/get-comment", this::comments);
        server.route("GET", P + "/ugc-comment/get-reply", this::replies);
        server.route("GET", P + "/ugc-comment/query-by-id", this::commentById);
        server.route("POST", P + "/ugc-comment/like", call -> likeComment(call, true));
        server.route("POST", P + "/ugc-comment/unlike", call -> likeComment(call, false));
        server.route("POST", P + "/ugc-comment/add", this::addComment);
    }

    // ---- posts ---------------------------------------------------------------------------

    /** matchType: "关注" the followed users' posts, "热门" most liked first, "全部" all, else that match type. */
    private MockResponse feed(StubCall call) {
        StubState state = call.state();
        JsonObject me = viewer(call);
        String matchType = call.query("matchType");
        String topic = call.query("topic");
        if ("关注".equals(matchType) && me == null) return call.fail(401, "请先登录");
        List<JsonObject> rows = new ArrayList<>();
        synchronized (state) {
            for (JsonElement e : state.list("dynamics")) {
                JsonObject p = e.getAsJsonObject();
                if (intOf(p, "status") != 0) continue;
                if (topic != null && !contains(p.getAsJsonArray("topics"), topic)) continue;
                if ("关注".equals(matchType)) {
                    if (!follows(state, str(me, "uid"), str(p, "uid"))) continue;
                } else if (matchType != null && !"热门".equals(matchType) && !"全部".equals(matchType)
                        && !eq(str(p, "matchType"), matchType)) {
                    continue;
                }
                rows.add(p);
            }
            rows.sort((a, b) -> "热门".equals(matchType)
                    ? Integer.compare(intOf(b, "likeCount"), intOf(a, "likeCount"))
                    : Long.compare(longOf(b, "publishTime"), longOf(a, "publishTime")));
            return call.ok(records(state, page(rows, call.query("ugcId"), call.query("pageNum"), FEED_PAGE_SIZE), me));
        }
    }

    /** The home page's hot posts (a bare list): published ones, most liked first, one page. */
    private MockResponse suggest(StubCall call) {
        StubState state = call.state();
        JsonObject me = viewer(call);
        List<JsonObject> rows = new ArrayList<>();
        synchronized (state) {
            for (JsonElement e : state.list("dynamics")) {
                JsonObject p = e.getAsJsonObject();
                if (intOf(p, "status") == 0) rows.add(p);
            }
            rows.sort((a, b) -> Integer.compare(intOf(b, "likeCount"), intOf(a, "likeCount")));
            JsonArray out = new JsonArray();
            for (JsonObject p : page(rows, null, null, FEED_PAGE_SIZE)) out.add(decorate(state, p, me));
            return call.ok(out);
        }
    }

    /** status "1": the owner's drafts; "-1": the user's posts (others see only published ones). */
    private MockResponse userList(StubCall call) {
        StubState state = call.state();
        JsonObject me = viewer(call);
        String owner = call.query("visitUid");
        boolean drafts = "1".equals(call.query("status"));
        boolean self = me != null && eq(str(me, "uid"), owner);
        if (drafts && !self) return call.fail(401, "请先登录");
        List<JsonObject> rows = new ArrayList<>();
        synchronized (state) {
            for (JsonElement e : state.list("dynamics")) {
                JsonObject p = e.getAsJsonObject();
                int status = intOf(p, "status");
                if (!eq(str(p, "uid"), owner)) continue;
                if (drafts ? status != 1 : (status == 1 || (!self && status != 0))) continue;
                rows.add(p);
            }
            rows.sort((a, b) -> Long.compare(longOf(b, "publishTime"), longOf(a, "publishTime")));
            return call.ok(records(state, page(rows, null, call.query("pageNum"), FEED_PAGE_SIZE), me));
        }
    }

    /** operateType 1 view, 2 share, 4 like, -4 undo the like. */
    private MockResponse operate(StubCall call) {
        StubState state = call.state();
        JsonObject me = viewer(call);
        int type = Integer.parseInt(call.query("operateType"));
        if (Math.abs(type) == 4 && me == null) return call.fail(401, "请先登录");
        synchronized (state) {
            JsonObject post = post(state, call.query("ugcId"));
            if (post == null || intOf(post, "status") != 0) return call.fail(1, "动态不存在");
            switch (type) {
                case 1:
                    bump(post, "browseCount", 1);
                    break;
                case 2:
                    bump(post, "shareCount", 1);
                    break;
                case 4:
                case -4: {
                    JsonObject like = findPair(state, "dynamicLikes", "ugcId", str(post, "id"), str(me, "uid"));
                    if (type == 4 && like == null) {
                        JsonObject l = new JsonObject();
                        l.addProperty("uid", str(me, "uid"));
                        l.addProperty("ugcId", intOf(post, "id"));
                        state.add("dynamicLikes", l);
                        bump(post, "likeCount", 1);
                        if (!eq(str(post, "uid"), str(me, "uid"))) {
                            HomeRoutes.notifyUser(call.server, str(post, "uid"), "8", str(me, "uname") + " 赞了你的动态");
                        }
                    } else if (type == -4 && like != null) {
                        state.list("dynamicLikes").remove(like);
                        bump(post, "likeCount", -1);
                    }
                    break;
                }
                default:
                    return call.fail(1, "unknown operateType");
            }
        }
        return call.ok(null);
    }

    // ---- follows -------------------------------------------------------------------------

    private MockResponse follow(StubCall call, boolean add) {
        JsonObject me = viewer(call);
        if (me == null) return call.fail(401, "请先登录");
        String target = str(call.json(), "followedUid");
        if (target == null || eq(target, str(me, "uid"))) return call.fail(1, "不能关注自己");
        StubState state = call.state();
        synchronized (state) {
            JsonObject existing = findPair(state, "follows", "followedUid", target, str(me, "uid"));
            if (add && existing == null) {
                JsonObject f = new JsonObject();
                f.addProperty("uid", str(me, "uid"));
                f.addProperty("followedUid", target);
                state.add("follows", f);
                HomeRoutes.notifyUser(call.server, target, "5", str(me, "uname") + " 关注了你");
            } else if (!add && existing != null) {
                state.list("follows").remove(existing);
            }
        }
        return call.ok(true);
    }

    /** The viewer's followed users (following) or fans, as UserInfoDTO rows. */
    private MockResponse people(StubCall call, boolean following) {
        JsonObject me = viewer(call);
        if (me == null) return call.fail(401, "请先登录");
        StubState state = call.state();
        String uid = str(me, "uid");
        List<JsonObject> rows = new ArrayList<>();
        synchronized (state) {
            for (JsonElement e : state.list("follows")) {
                JsonObject f = e.getAsJsonObject();
                String other = following ? (eq(str(f, "uid"), uid) ? str(f, "followedUid") : null)
                        : (eq(str(f, "followedUid"), uid) ? str(f, "uid") : null);
                if (other == null) continue;
                JsonObject u = state.find("users", "uid", other);
                JsonObject dto = new JsonObject();
                dto.addProperty("uid", other);
                dto.addProperty("uname", u == null ? other : str(u, "uname"));
                dto.addProperty("figureUrl", u == null ? "" : str(u, "figurl"));
                dto.addProperty("userLevel", u == null ? 0 : intOf(u, "level"));
                dto.addProperty("anchor", u != null && u.has("anchor") && u.get("anchor").getAsBoolean());
                dto.addProperty("favorite", following || follows(state, uid, other));
                rows.add(dto);
            }
            int size = call.query("pageSize") == null ? 15 : Integer.parseInt(call.query("pageSize"));
            JsonArray page = new JsonArray();
            for (JsonObject o : page(rows, null, call.query("pageNum"), size)) page.add(o);
            JsonObject data = new JsonObject();
            data.add("records", page);
            return call.ok(data);
        }
    }

    // ---- comments ------------------------------------------------------------------------

    /** Top-level comments, newest first, each with its reply count and first reply. */
    private MockResponse comments(StubCall call) {
        StubState state = call.state();
        JsonObject me = viewer(call);
        String ugcId = call.query("ugcId");
        int size = call.query("size") == null ? 15 : Integer.parseInt(call.query("size"));
        List<JsonObject> rows = new ArrayList<>();
        synchronized (state) {
            for (JsonElement e : state.list("dynamicComments")) {
                JsonObject c = e.getAsJsonObject();
                if (eq(str(c, "ugcId"), ugcId) && intOf(c, "topCommentId") == 0) rows.add(c);
            }
            rows.sort((a, b) -> Integer.compare(intOf(b, "id"), intOf(a, "id")));
            JsonArray out = new JsonArray();
            for (JsonObject c : page(rows, call.query("commentId"), call.query("page"), size)) {
                JsonObject dto = comment(state, c, me);
                List<JsonObject> replies = repliesOf(state, intOf(c, "id"));
                dto.addProperty("replyNum", replies.size());
                if (!replies.isEmpty()) dto.add("replyInfoVO", comment(state, replies.get(0), me));
                out.add(dto);
            }
            return call.ok(out);
        }
    }

    /** Replies of one top-level comment, oldest first. */
    private MockResponse replies(StubCall call) {
        StubState state = call.state();
        JsonObject me = viewer(call);
        int size = call.query("pageSize") == null ? 6 : Integer.parseInt(call.query("pageSize"));
        synchronized (state) {
            JsonArray out = new JsonArray();
            for (JsonObject c : page(repliesOf(state, Integer.parseInt(call.query("topCommentId"))), null,
                    call.query("pageNum"), size)) {
                out.add(comment(state, c, me));
            }
            return call.ok(out);
        }
    }

    /** One comment with its parent and top-level comment (those two absent for a top-level one). */
    private MockResponse commentById(StubCall call) {
        StubState state = call.state();
        JsonObject me = viewer(call);
        synchronized (state) {
            JsonObject current = state.find("dynamicComments", "id", call.query("commentId"));
            if (current == null) return call.fail(1, "评论不存在");
            JsonObject data = new JsonObject();
            data.add("current", comment(state, current, me));
            if (intOf(current, "topCommentId") > 0) {
                JsonObject parent = state.find("dynamicComments", "id", str(current, "parentId"));
                JsonObject top = state.find("dynamicComments", "id", str(current, "topCommentId"));
                if (parent != null) data.add("parent", comment(state, parent, me));
                if (top != null) data.add("top", comment(state, top, me));
            }
            return call.ok(data);
        }
    }

    private MockResponse likeComment(StubCall call, boolean like) {
        JsonObject me = viewer(call);
        if (me == null) return call.fail(401, "请先登录");
        StubState state = call.state();
        synchronized (state) {
            JsonObject c = state.find("dynamicComments", "id", call.query("commentId"));
            if (c == null) return call.fail(1, "评论不存在");
            JsonObject existing = findPair(state, "commentLikes", "commentId", str(c, "id"), str(me, "uid"));
            if (like && existing == null) {
                JsonObject l = new JsonObject();
                l.addProperty("uid", str(me, "uid"));
                l.addProperty("commentId", intOf(c, "id"));
                state.add("commentLikes", l);
                bump(c, "likeCount", 1);
                if (!eq(str(c, "uid"), str(me, "uid"))) {
                    HomeRoutes.notifyUser(call.server, str(c, "uid"), "8", str(me, "uname") + " 赞了你的评论");
                }
            } else if (!like && existing != null) {
                state.list("commentLikes").remove(existing);
                bump(c, "likeCount", -1);
            }
        }
        return call.ok(true);
    }

    /** A comment (text and/or picture) or a reply; a reply joins its parent's thread. */
    private MockResponse addComment(StubCall call) {
        JsonObject me = viewer(call);
        if (me == null) return call.fail(401, "请先登录");
        JsonObject body = call.json();
        String text = str(body, "text");
        String pic = str(body, "pic");
        if ((text == null || text.trim().isEmpty()) && (pic == null || pic.isEmpty())) {
            return call.fail(1, "内容不能为空！");
        }
        StubState state = call.state();
        synchronized (state) {
            JsonObject post = post(state, str(body, "ugcId"));
            if (post == null || intOf(post, "status") != 0) return call.fail(1, "动态不存在");
            int parentId = intOf(body, "parentId");
            int top = intOf(body, "topCommentId");
            String toUname = null;
            if (parentId > 0) {
                JsonObject parent = state.find("dynamicComments", "id", String.valueOf(parentId));
                if (parent == null) return call.fail(1, "评论不存在");
                if (top <= 0) top = intOf(parent, "topCommentId") > 0 ? intOf(parent, "topCommentId") : parentId;
                toUname = str(parent, "uname");
            }
            int id = 1;
            for (JsonElement e : state.list("dynamicComments")) id = Math.max(id, intOf(e.getAsJsonObject(), "id") + 1);
            JsonObject c = new JsonObject();
            c.addProperty("id", id);
            c.addProperty("ugcId", intOf(post, "id"));
            c.addProperty("uid", Integer.parseInt(str(me, "uid")));
            c.addProperty("uname", str(me, "uname"));
            c.addProperty("headImg", str(me, "figurl"));
            c.addProperty("text", text == null ? "" : text);
            if (pic != null) c.addProperty("pic", pic);
            c.addProperty("createTime", System.currentTimeMillis());
            c.addProperty("likeCount", 0);
            c.addProperty("status", 0);
            c.addProperty("parentId", parentId);
            c.addProperty("topCommentId", Math.max(top, 0));
            if (toUname != null) c.addProperty("toUname", toUname);
            state.add("dynamicComments", c);
            bump(post, "commentCount", 1);
            // The post's author is told of a comment, a comment's author of a reply.
            JsonObject to = parentId > 0 ? state.find("dynamicComments", "id", String.valueOf(parentId)) : post;
            if (!eq(str(to, "uid"), str(me, "uid"))) {
                HomeRoutes.notifyUser(call.server, str(to, "uid"), "9",
                        str(me, "uname") + (parentId > 0 ? " 回复了你的评论" : " 评论了你的动态"));
            }
            return call.ok(comment(state, c, me));
        }
    }

    // ---- helpers -------------------------------------------------------------------------

    private static List<JsonObject> repliesOf(StubState state, int topCommentId) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : state.list("dynamicComments")) {
            JsonObject c = e.getAsJsonObject();
            if (intOf(c, "topCommentId") == topCommentId) rows.add(c);
        }
        rows.sort((a, b) -> Integer.compare(intOf(a, "id"), intOf(b, "id")));
        return rows;
    }

    private static JsonObject comment(StubState state, JsonObject c, JsonObject me) {
        JsonObject dto = c.deepCopy();
        dto.addProperty("isLike", me != null && findPair(state, "commentLikes", "commentId", str(c, "id"), str(me, "uid")) != null);
        return dto;
    }

    /** A post as the viewer sees it: liked by them, its author followed by them. */
    private static JsonObject decorate(StubState state, JsonObject post, JsonObject me) {
        JsonObject dto = post.deepCopy();
        String uid = me == null ? null : str(me, "uid");
        dto.addProperty("like", uid != null && findPair(state, "dynamicLikes", "ugcId", str(post, "id"), uid) != null);
        dto.addProperty("favorite", uid != null && follows(state, uid, str(post, "uid")));
        return dto;
    }

    private static JsonObject records(StubState state, List<JsonObject> rows, JsonObject me) {
        JsonArray out = new JsonArray();
        for (JsonObject p : rows) out.add(decorate(state, p, me));
        JsonObject data = new JsonObject();
        data.add("records", out);
        return data;
    }

    /** The rows after the one whose id is cursor, else page pageNum (1-based). */
    private static List<JsonObject> page(List<JsonObject> rows, String cursor, String pageNum, int size) {
        int from = 0;
        if (cursor != null) {
            from = rows.size();
            for (int i = 0; i < rows.size(); i++) {
                if (eq(str(rows.get(i), "id"), cursor)) from = i + 1;
            }
        } else if (pageNum != null) {
            from = (Math.max(Integer.parseInt(pageNum), 1) - 1) * size;
        }
        return new ArrayList<>(rows.subList(Math.min(from, rows.size()), Math.min(from + size, rows.size())));
    }

    private static JsonObject post(StubState state, String id) {
        return id == null ? null : state.find("dynamics", "id", id);
    }

    private static boolean isOwner(JsonObject me, JsonObject post) {
        return me != null && eq(str(me, "uid"), str(post, "uid"));
    }

    private static boolean follows(StubState state, String uid, String followedUid) {
        return uid != null && findPair(state, "follows", "followedUid", followedUid, uid) != null;
    }

    /** The entry of list whose field equals value and whose "uid" equals uid. */
    private static JsonObject findPair(StubState state, String list, String field, String value, String uid) {
        for (JsonElement e : state.list(list)) {
            JsonObject o = e.getAsJsonObject();
            if (eq(str(o, field), value) && eq(str(o, "uid"), uid)) return o;
        }
        return null;
    }

    private static int count(StubState state, String list, String field, String value) {
        int n = 0;
        for (JsonElement e : state.list(list)) if (eq(str(e.getAsJsonObject(), field), value)) n++;
        return n;
    }

    private static boolean contains(JsonArray array, String value) {
        if (array == null) return false;
        for (JsonElement e : array) if (value.equals(e.getAsString())) return true;
        return false;
    }

    private static void bump(JsonObject o, String field, int by) {
        o.addProperty(field, Math.max(0, intOf(o, field) + by));
    }

    private static String lastSegment(StubCall call) {
        String path = call.path();
        return path.substring(path.lastIndexOf('/') + 1);
    }

    /** The user the session cookies name: cookie "u" via "sessions" ({u, uid}) or a user's "u", else "y_id". */
    private static JsonObject viewer(StubCall call) {
        String u = cookie(call, "u");
        String yId = cookie(call, "y_id");
        StubState state = call.state();
        synchronized (state) {
            if (u != null) {
                JsonObject session = state.find("sessions", "u", u);
                JsonObject found = session != null && session.has("uid")
                        ? state.find("users", "uid", session.get("uid").getAsString()) : state.find("users", "u", u);
                if (found != null) return found;
            }
            return yId == null ? null : state.find("users", "y_id", yId);
        }
    }

    private static String cookie(StubCall call, String name) {
        String header = call.header("Cookie");
        if (header == null) return null;
        for (String part : header.split(";")) {
            String p = part.trim();
            if (!p.startsWith(name + "=")) continue;
            try {
                return java.net.URLDecoder.decode(p.substring(name.length() + 1), "UTF-8");
            } catch (java.io.UnsupportedEncodingException e) {
                return p.substring(name.length() + 1);
            }
        }
        return null;
    }

    private static boolean eq(String a, String b) {
        return a != null && a.equals(b);
    }

    private static String str(JsonObject o, String field) {
        if (o == null) return null;
        JsonElement e = o.get(field);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static int intOf(JsonObject o, String field) {
        JsonElement e = o.get(field);
        return e == null || e.isJsonNull() ? 0 : e.getAsInt();
    }

    private static long longOf(JsonObject o, String field) {
        JsonElement e = o.get(field);
        return e == null || e.isJsonNull() ? 0 : e.getAsLong();
    }
}
