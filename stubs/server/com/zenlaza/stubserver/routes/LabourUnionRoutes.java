package com.zenlaza.stubserver.routes;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.zenlaza.stubserver.StubCall;
import com.zenlaza.stubserver.StubResponse;
import com.zenlaza.stubserver.StubRoutes;
import com.zenlaza.stubserver.StubServer;
import com.zenlaza.stubserver.StubState;

import okhttp3.mockwebserver.MockResponse;

/**
 * Stand-in for the labour-union endpoints (test code): an anchor belongs to at most one broker and
 * one big customer. Seed: seed/anchor.json, state "unionLeaders" (uid, name, kind "broker" or
 * "bigcustomer"), "unionMembers" (anchorUid, kind, leaderUid), "unionInvites" (id, kind,
 * anchorUid, leaderUid, message), "unionApplications" (what join requests leave for review) and
 * "unionRules" (per kind). The caller is the user of the session cookies.
 */
public class LabourUnionRoutes implements StubRoutes {

    @Override
    public void register(StubServer server) {
        for (String kind : new String[]{"broker", "bigcustomer"}) {
            String base = "/sports-user/" + kind;
            server.route("GET", base + "/union-name", call -> {
                JsonObject leader = leader(call.state(), kind, call.query("uid"));
                return leader == null ? call.fail(1, "未找到该" + label(kind)) : call.ok(LoginRoutes.str(leader, "name"));
            });
            server.route("GET", base + "/anchor/union-info", call -> info(call, kind));
            server.route("POST", base + "/join", call -> join(call, kind));
            server.route("POST", base + "/anchor/check", call -> check(call, kind));
            server.route("POST", base + "/quit", call -> quit(call, kind));
        }
        server.route("GET", "/sports-user/user/identity", this::identity);
    }

    /** {broker, bigCustomer}: whether the caller leads or belongs to a union of that kind. */
    private MockResponse identity(StubCall call) {
        String uid = caller(call);
        if (uid == null) return call.fail(401, "请先登录");
        StubState state = call.state();
        JsonObject data = new JsonObject();
        synchronized (state) {
            data.addProperty("broker", leader(state, "broker", uid) != null || membership(state, "broker", uid) != null);
            data.addProperty("bigCustomer", leader(state, "bigcustomer", uid) != null || membership(state, "bigcustomer", uid) != null);
        }
        return call.ok(data);
    }

    private static String label(String kind) {
        return "broker".equals(kind) ? "经纪人" : "大客户";
    }

    private static String caller(StubCall call) {
        JsonObject user = LoginRoutes.currentUser(call);
        return user == null ? null : LoginRoutes.str(user, "uid");
    }

    private static JsonObject leader(StubState state, String kind, String uid) {
        for (JsonElement e : state.list("unionLeaders")) {
            JsonObject o = e.getAsJsonObject();
            if (kind.equals(LoginRoutes.str(o, "kind")) && LoginRoutes.str(o, "uid").equals(uid)) return o;
        }
        return null;
    }

    private static JsonObject membership(StubState state, String kind, String anchorUid) {
        for (JsonElement e : state.list("unionMembers")) {
            JsonObject o = e.getAsJsonObject();
            if (kind.equals(LoginRoutes.str(o, "kind")) && LoginRoutes.str(o, "anchorUid").equals(anchorUid)) return o;
        }
        return null;
    }

    private MockResponse info(StubCall call, String kind) {
        String uid = caller(call);
        if (uid == null) return call.fail(401, "请先登录");
        StubState state = call.state();
        JsonObject data = new JsonObject();
        synchronized (state) {
            JsonObject member = membership(state, kind, uid);
            JsonObject leader = member == null ? null : leader(state, kind, LoginRoutes.str(member, "leaderUid"));
            if (leader != null) {
                data.addProperty("superiors", LoginRoutes.str(leader, "name"));
                data.addProperty("superiorsId", LoginRoutes.str(leader, "uid"));
            }
            JsonArray messages = new JsonArray();
            for (JsonElement e : state.list("unionInvites")) {
                JsonObject invite = e.getAsJsonObject();
                if (!kind.equals(LoginRoutes.str(invite, "kind")) || !uid.equals(LoginRoutes.str(invite, "anchorUid"))) continue;
                JsonObject from = leader(state, kind, LoginRoutes.str(invite, "leaderUid"));
                JsonObject m = new JsonObject();
                m.add("id", invite.get("id"));
                m.addProperty("applyType", "broker".equals(kind) ? 1 : 2);
                if ("broker".equals(kind)) {
                    m.addProperty("brokerId", LoginRoutes.str(from, "uid"));
                    m.addProperty("brokerName", LoginRoutes.str(from, "name"));
                } else {
                    m.addProperty("bigCustomerUid", LoginRoutes.str(from, "uid"));
                    m.addProperty("bigCustomerUname", LoginRoutes.str(from, "name"));
                }
                m.add("message", invite.get("message"));
                messages.add(m);
            }
            data.add("anchorMessage", messages);
            data.add("rules", state.object("unionRules").get(kind));
        }
        return call.ok(data);
    }

    /** A join request waits for the leader's review; a second one for the same kind is refused. */
    private MockResponse join(StubCall call, String kind) {
        String uid = caller(call);
        if (uid == null) return call.fail(401, "请先登录");
        StubState state = call.state();
        synchronized (state) {
            JsonObject leader = leader(state, kind, call.query("uid"));
            if (leader == null) return call.fail(1, "未找到该" + label(kind));
            if (membership(state, kind, uid) != null) return call.fail(1, "你已加入" + label(kind) + "，请先退出");
            for (JsonElement e : state.list("unionApplications")) {
                JsonObject a = e.getAsJsonObject();
                if (kind.equals(LoginRoutes.str(a, "kind")) && uid.equals(LoginRoutes.str(a, "anchorUid"))) {
                    return call.fail(1, "申请已提交，请等待审核");
                }
            }
            JsonObject application = new JsonObject();
            application.addProperty("kind", kind);
            application.addProperty("anchorUid", uid);
            application.addProperty("leaderUid", LoginRoutes.str(leader, "uid"));
            state.add("unionApplications", application);
            return call.ok("已向" + LoginRoutes.str(leader, "name") + "提交申请，请等待审核");
        }
    }

    /** Agreeing to an invitation makes its sender the anchor's leader of that kind. */
    private MockResponse check(StubCall call, String kind) {
        String uid = caller(call);
        if (uid == null) return call.fail(401, "请先登录");
        boolean consent = Boolean.parseBoolean(call.query("isConsent"));
        StubState state = call.state();
        synchronized (state) {
            JsonArray invites = state.list("unionInvites");
            for (int i = 0; i < invites.size(); i++) {
                JsonObject invite = invites.get(i).getAsJsonObject();
                if (!LoginRoutes.str(invite, "id").equals(call.query("id")) || !uid.equals(LoginRoutes.str(invite, "anchorUid"))
                        || !kind.equals(LoginRoutes.str(invite, "kind"))) {
                    continue;
                }
                if (consent && membership(state, kind, uid) != null) return call.fail(1, "你已加入" + label(kind) + "，请先退出");
                invites.remove(i);
                if (consent) {
                    JsonObject member = new JsonObject();
                    member.addProperty("kind", kind);
                    member.addProperty("anchorUid", uid);
                    member.add("leaderUid", invite.get("leaderUid"));
                    state.add("unionMembers", member);
                }
                JsonObject answer = new JsonObject();
                answer.addProperty("code", 0);
                answer.addProperty("msg", consent ? "已同意邀请" : "已拒绝邀请");
                answer.addProperty("data", true);
                return StubResponse.json(answer);
            }
        }
        return call.fail(1, "邀请不存在");
    }

    private MockResponse quit(StubCall call, String kind) {
        String uid = caller(call);
        if (uid == null) return call.fail(401, "请先登录");
        StubState state = call.state();
        synchronized (state) {
            JsonObject member = membership(state, kind, uid);
            if (member == null || !LoginRoutes.str(member, "leaderUid").equals(call.query("uid"))) {
                return call.fail(1, "你未加入该" + label(kind));
            }
            state.list("unionMembers").remove(member);
        }
        return call.ok("已退出" + label(kind));
    }
}
