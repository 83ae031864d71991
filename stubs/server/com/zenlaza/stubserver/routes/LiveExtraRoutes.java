package com.zenlaza.stubserver.routes;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.zenlaza.stubserver.StubCall;
import com.zenlaza.stubserver.StubResponse;
import com.zenlaza.stubserver.StubRoutes;
import com.zenlaza.stubserver.StubServer;
import com.zenlaza.stubserver.StubState;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import okhttp3.mockwebserver.MockResponse;

/**
 * Stand-in for the live room's extra endpoints (test code): room reports, share results (seed:
 * seed/live_extra.json). Rooms come from LiveRoutes.room, the caller from WalletRoutes.user, and
 * coin balances are the users' "balance".
 */
public class LiveExtraRoutes implements StubRoutes {

    @Override
    public void register(StubServer server) {
        server.route("POST", "/live-user/user/report", this::reportRoom);
        server.route("POST", "/sports-task/tasks/sharechannel", this::shareRoom);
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

    // ---- helpers -------------------------------------------------------------------------

    private static String today() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
    }

    private static boolean isEmpty(String s) {
        return s == null || s.trim().isEmpty();
    }

    static String str(JsonObject o, String field) {
        JsonElement e = o == null ? null : o.get(field);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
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

    static int parseInt(String s) {
        try {
            return s == null ? 0 : Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
