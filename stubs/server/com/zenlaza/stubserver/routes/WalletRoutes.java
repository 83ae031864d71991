/*
 * Registers HTTP routes on the StubServer; each handler finds the caller through LoginRoutes'
 * session lookup, reads and changes JSON records in the shared StubState, and answers through
 * StubCall.ok/fail or the older {ret, desc} form of StubResponse.old. Handlers that check a
 * balance, wage or password and then change it do both inside synchronized(state), so the check
 * and the write happen together. Tasks move in a fixed order: advanceTasks counts progress until a
 * task is ready (status 1), taskReward claims it (status 2) and calls addExp, which may record a
 * level notice and push "upgrade" to the user's socket. The bank-card safety check runs picCode,
 * then picPhoneCode (the latest picture code must match before LoginRoutes sends an SMS code),
 * then mobileUserAuth, which spends that code.
 */
package com.zenlaza.stubserver.routes;

import static com.zenlaza.stubserver.routes.LiveRoutes.num;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.zenlaza.stubserver.StubCall;
import com.zenlaza.stubserver.StubResponse;
import com.zenlaza.stubserver.StubRoutes;
import com.zenlaza.stubserver.StubServer;
import com.zenlaza.stubserver.StubState;

import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.mockwebserver.MockResponse;

/**
 * Stand-in for the app's wallet servers (test code): recharge values and pay platforms, payment
 * orders (created, never paid: no payment host exists), paying from the balance, the pay
 * password, first-recharge offer, noble tiers bought off the coin balance, user and anchor
 * levels, tasks and watch boxes, backpack props, viewer withdrawals, anchor wages and bank cards
 * with their safety check (picture code, SMS to the bound phone)
 * (seed: seed/wallet.json).
 * <p>
 * Balances live on the user records ("users", shared with the login and live-room stand-ins):
 * "balance" = coins (AccountEntity.money), "rmb" = cash (red-packet) balance in hundredths (AccountEntity.rmb; AccountUtil shows it / 100),
 * "liveSalary"/"giftSalary" = anchor wages in hundredths, "exp" = experience (its level from
 * "userLevels"). The caller is the user whose session cookies the request carries
 * (LoginRoutes.currentUser).
 */
public class WalletRoutes implements StubRoutes {

    private static final long DAY = 24L * 60 * 60 * 1000;
    private final AtomicInteger ids = new AtomicInteger(1000);

    @Override
    public void register(StubServer server) {
        // Recharge: values, platforms, Ping++ sign key and orders.
        server.route("GET", "/gateway/asset/pay/config/list", call -> call.ok(call.state().list("rechargeValues")));
        server.route("GET", "/gateway/asset/pay/get-pay-model-list", call -> call.ok(call.state().list("payPlatforms")));
        server.route("GET", "/gateway/asset/pay/sign/key", call -> call.ok(call.state().object("pingppSignKey")));
        server.route("POST", "/gateway/asset/pay/create", this::createPingOrder);
        server.route("POST", "/live-unionpay/pay/index", this::createOldOrder);
        server.route("POST", "/gateway/asset/pay/balance", this::payFromBalance);

        // Pay password.
        server.route("GET", "/sports-activity/pay-safe/exists-password", call -> {
            JsonObject u = user(call);
            if (u == null) return notLoggedIn(call);
            return call.ok(u.has("payPassword"));
        });
        server.route("POST", "/sports-activity/pay-safe/set-password", this::setPassword);
        server.route("POST", "/sports-activity/pay-safe/modify-password", this::modifyPassword);
        server.route("POST", "/sports-activity/pay-safe/forget-password", this::forgetPassword);

        // First recharge.
        server.route("GET", "/live-admin/api/info", call -> {
            // One admin-config value per key, seeded as "apiInfo.<key>" (any area may add keys).
            JsonElement value = call.state().get("apiInfo." + call.query("key"));
            return StubResponse.json(value == null ? new JsonArray() : value);
        });
        server.route("GET", "/gateway/asset/firstRecharge/chance", call -> {
            JsonObject u = user(call);
            if (u == null) return notLoggedIn(call);
            JsonObject offer = call.state().object("firstRechargeOffer").deepCopy();
            offer.addProperty("isJoin", !bool(u, "firstRecharged"));
            return call.ok(offer);
        });
        server.route("GET", "/gateway/asset/firstRecharge/privilege", call -> {
            JsonObject u = user(call);
            if (u == null) return notLoggedIn(call);
            return call.ok(u.get("firstRechargePrivilege"));
        });

        // Nobles.
        server.route("GET", "/sports-vip/privilege", call -> call.ok(call.state().list("nobleTiers")));
        server.route("GET", "/sports-vip/privilege/price/*", this::noblePrices);
        server.route("POST", "/sports-vip/privilege/buy", this::buyNoble);
        server.route("GET", "/sports-vip/privilege/*", this::nobleLevel);

        // Levels.
        server.route("GET", "/sports-vip/user-level/*", call -> level(call, "/sports-vip/user-level/", "exp", "userLevels"));
        server.route("GET", "/sports-vip/anchor-level/*", call -> level(call, "/sports-vip/anchor-level/", "anchorExp", "anchorLevels"));

        // Tasks and watch boxes.
        server.route("GET", "/sports-task/tasks/query-user-task-list", this::tasks);
        server.route("GET", "/sports-task/tasks/reward", this::taskReward);
        server.route("GET", "/sports-task/playtime-box/get-playtime-box-list", call -> call.ok(call.state().list("playTimeBoxes")));
        server.route("GET", "/sports-task/playtime-box/get-playtime-box-reward", this::boxReward);

        // Backpack.
        server.route("GET", "/gateway/gift/parcel/accept", call -> packages(call, false));
        server.route("GET", "/gateway/gift/parcel/history-list", call -> packages(call, true));

        // Withdrawals, wages, bank cards.
        server.route("GET", "/gateway/asset/withdraw/quota/config", call -> call.ok(call.state().object("withdrawQuota")));
        server.route("POST", "/gateway/asset/withdraw/apply/user", this::withdrawUser);
        server.route("GET", "/gateway/asset/withdraw/asset", call -> {
            JsonObject u = user(call);
            if (u == null) return notLoggedIn(call);
            JsonObject sum = new JsonObject();
            sum.addProperty("liveSalaryAvailableAmount", num(u, "liveSalary"));
            sum.addProperty("giftSalaryAvailableAmount", num(u, "giftSalary"));
            return call.ok(sum);
        });
        server.route("POST", "/gateway/asset/withdraw/apply/anchor", this::withdrawAnchor);
        server.route("GET", "/gateway/asset/withdraw/salary/anchor", call -> {
            JsonObject u = user(call);
            if (u == null) return notLoggedIn(call);
            return call.ok(byUid(call.state(), "wages", str(u, "uid")));
        });
        server.route("POST", "/sports-user/auth/bankcard", this::bankCard);

        // The safety check before a bank-card change: a picture code, an SMS to the bound phone.
        server.route("GET", "/live-user/logins/getpiccode", this::picCode);
        server.route("GET", "/live-user/logins/picphonecode", this::picPhoneCode);
        server.route("POST", "/live-user/user/mobileUserAuth", this::mobileUserAuth);
    }

    // ---- session -------------------------------------------------------------------------

    /** The caller's user record, from the session cookies (LoginRoutes), or null. */
    static JsonObject user(StubCall call) {
        return LoginRoutes.currentUser(call);
    }

    private static MockResponse notLoggedIn(StubCall call) {
        return call.fail(401, "请先登录");
    }

    // ---- recharge ------------------------------------------------------------------------

    /** Ping++ order: recorded unpaid; data is the charge the SDK would be handed. */
    private MockResponse createPingOrder(StubCall call) {
        JsonObject u = user(call);
        if (u == null) return notLoggedIn(call);
        int fee = parseInt(call.param("totalFee"));
        if (fee <= 0) return call.fail(1, "金额有误");
        JsonObject order = order(u, fee, call.param("channel"), call.param("payType"));
        order.addProperty("productId", call.param("productId"));
        call.state().add("payOrders", order);
        JsonObject charge = new JsonObject();
        charge.addProperty("id", order.get("orderId").getAsString());
        charge.addProperty("channel", call.param("channel"));
        charge.addProperty("amount", fee * 100);
        charge.addProperty("paid", false);
        return call.ok(StubResponse.GSON.toJson(charge));
    }

    /** The old order endpoint ({"ret","desc"}): Alipay order_string or WeChat pay request. */
    private MockResponse createOldOrder(StubCall call) {
        JsonObject u = user(call);
        if (u == null) return StubResponse.old(1, "请先登录", null);
        int fee = parseInt(call.param("total_fee"));
        if (fee <= 0) return StubResponse.old(1, "金额有误", null);
        JsonObject order = order(u, fee, call.param("paytype"), call.param("type"));
        call.state().add("payOrders", order);
        JsonObject extra = new JsonObject();
        if ("wechat".equals(call.param("paytype"))) {
            JsonObject data = new JsonObject();
            data.addProperty("appid", "stub");
            data.addProperty("partnerid", "stub");
            data.addProperty("prepayid", order.get("orderId").getAsString());
            data.addProperty("packageName", "Sign=WXPay");
            data.addProperty("noncestr", order.get("orderId").getAsString());
            data.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            data.addProperty("sign", "stub");
            extra.add("data", data);
        } else {
            extra.addProperty("order_string", "out_trade_no=\"" + order.get("orderId").getAsString()
                    + "\"&total_fee=\"" + fee + "\"");
        }
        return StubResponse.old(0, "success", extra);
    }

    private JsonObject order(JsonObject u, int fee, String channel, String type) {
        JsonObject order = new JsonObject();
        order.addProperty("orderId", "o" + ids.incrementAndGet());
        order.addProperty("uid", str(u, "uid"));
        order.addProperty("totalFee", fee);
        order.addProperty("channel", channel);
        order.addProperty("type", type);
        order.addProperty("status", "unpaid");
        return order;
    }

    /**
     * Recharge from the cash balance: password checked, totalFee yuan (x100) off "rmb", the coins of
     * the matching recharge value (else totalFee x coinsPerYuan) onto "balance".
     */
    private MockResponse payFromBalance(StubCall call) {
        JsonObject u = user(call);
        if (u == null) return notLoggedIn(call);
        int fee = parseInt(call.param("totalFee"));
        StubState state = call.state();
        synchronized (state) {
            if (!u.has("payPassword")) return call.fail(2, "请先设置支付密码");
            if (!u.get("payPassword").getAsString().equals(decrypt(state, call.param("password")))) {
                return call.fail(3, "支付密码错误");
            }
            if (fee <= 0) return call.fail(1, "金额有误");
            if (dbl(u, "rmb") < fee * 100.0) return call.fail(4, "余额不足");
            long coins = (long) fee * num(state.object("payRules"), "coinsPerYuan");
            for (JsonElement e : state.list("rechargeValues")) {
                JsonObject v = e.getAsJsonObject();
                if (num(v, "money") == fee) coins = num(v, "payNum") + num(v, "giveNum");
            }
            u.addProperty("rmb", dbl(u, "rmb") - fee * 100.0);
            u.addProperty("balance", num(u, "balance") + coins);
            u.addProperty("firstRecharged", true);
            JsonObject record = order(u, fee, "yue", "zhangyu");
            record.addProperty("status", "paid");
            record.addProperty("coins", coins);
            state.add("payOrders", record);
        }
        return call.ok(null);
    }

    // ---- pay password --------------------------------------------------------------------

    private MockResponse setPassword(StubCall call) {
        JsonObject u = user(call);
        if (u == null) return notLoggedIn(call);
        String password = decrypt(call.state(), str(call.json(), "password"));
        synchronized (call.state()) {
            if (u.has("payPassword")) return call.fail(1, "已设置支付密码");
            if (!isPin(password)) return call.fail(1, "请输入6位数字密码");
            u.addProperty("payPassword", password);
        }
        return call.ok(null);
    }

    private MockResponse modifyPassword(StubCall call) {
        JsonObject u = user(call);
        if (u == null) return notLoggedIn(call);
        JsonObject body = call.json();
        String old = decrypt(call.state(), str(body, "oldPassword"));
        String fresh = decrypt(call.state(), str(body, "newPassword"));
        synchronized (call.state()) {
            if (!u.has("payPassword") || !u.get("payPassword").getAsString().equals(old)) {
                return call.fail(1, "原密码错误");
            }
            if (!isPin(fresh)) return call.fail(1, "请输入6位数字密码");
            u.addProperty("payPassword", fresh);
        }
        return call.ok(null);
    }

    /** Reset with the SMS code last sent to the account's phone (LoginRoutes "smsCodes"). */
    private MockResponse forgetPassword(StubCall call) {
        JsonObject u = user(call);
        if (u == null) return notLoggedIn(call);
        JsonObject body = call.json();
        String fresh = decrypt(call.state(), str(body, "newPassword"));
        synchronized (call.state()) {
            JsonObject account = LoginRoutes.currentAccount(call);
            String phone = account == null ? null : str(account, "phone");
            String code = str(body, "phoneCode");
            if (phone == null || code == null || !LoginRoutes.useCode(call.state(), phone, code)) {
                return call.fail(1, "验证码错误");
            }
            if (!isPin(fresh)) return call.fail(1, "请输入6位数字密码");
            u.addProperty("payPassword", fresh);
        }
        return call.ok(null);
    }

    private static boolean isPin(String s) {
        return s != null && s.matches("\\d{6}");
    }

    /** The password as typed: RsaUtils encrypts it under LoginRoutes' key. */
    static String decrypt(StubState state, String value) {
        return value == null ? null : LoginRoutes.decrypt(state, value);
    }

    // ---- nobles --------------------------------------------------------------------------

    /** Per tier: the user's price (renewal price for the tier held and unexpired), canBuy. */
    private MockResponse noblePrices(StubCall call) {
        String uid = call.path().substring(call.path().lastIndexOf('/') + 1);
        JsonObject u = call.state().find("users", "uid", uid);
        if (u == null) return call.fail(1, "用户不存在");
        int held = heldNoble(u);
        JsonArray rows = new JsonArray();
        for (JsonElement e : call.state().list("nobleTiers")) {
            JsonObject tier = e.getAsJsonObject();
            int level = (int) num(tier, "level");
            boolean renew = level == held;
            JsonObject row = new JsonObject();
            row.addProperty("level", level);
            row.addProperty("price", num(tier, renew ? "continuePrivilegePrice" : "firstPrivilegePrice"));
            row.addProperty("continue", renew);
            row.addProperty("canBuy", level >= held);
            row.addProperty("expireTime", renew ? num(u, "nobleExpireTime") : 0);
            rows.add(row);
        }
        return call.ok(rows);
    }

    /** The price comes off the coin balance; the tier runs 30 days (renewal adds 30). */
    private MockResponse buyNoble(StubCall call) {
        JsonObject u = user(call);
        if (u == null) return notLoggedIn(call);
        JsonObject body = call.json();
        int level = (int) num(body, "level");
        StubState state = call.state();
        synchronized (state) {
            JsonObject tier = state.find("nobleTiers", "level", String.valueOf(level));
            if (tier == null) return call.fail(1, "贵族等级不存在");
            int held = heldNoble(u);
            if (level < held) return call.fail(1, "不能购买低于当前等级的贵族");
            boolean renew = level == held;
            long price = num(tier, renew ? "continuePrivilegePrice" : "firstPrivilegePrice");
            if (num(u, "balance") < price) return call.fail(5, "余额不足，请充值");
            long now = System.currentTimeMillis();
            long start = renew ? Math.max(now, num(u, "nobleExpireTime")) : now;
            u.addProperty("balance", num(u, "balance") - price);
            u.addProperty("nobleLevel", level);
            u.addProperty("nobleExpireTime", start + 30 * DAY);
            JsonObject purchase = new JsonObject();
            purchase.addProperty("uid", str(u, "uid"));
            purchase.addProperty("level", level);
            purchase.addProperty("price", price);
            purchase.addProperty("cid", str(body, "cid"));
            state.add("noblePurchases", purchase);
        }
        return call.ok(null);
    }

    /** The user's unexpired tier (its badge as bedge and userCenterBedge); data null without one. */
    private MockResponse nobleLevel(StubCall call) {
        JsonObject u = call.state().find("users", "uid", call.path().substring(call.path().lastIndexOf('/') + 1));
        if (u == null) return call.fail(1, "用户不存在");
        JsonObject tier = call.state().find("nobleTiers", "level", String.valueOf(heldNoble(u)));
        if (tier == null) return call.ok(null);
        JsonObject data = new JsonObject();
        data.addProperty("vipLevel", num(tier, "level"));
        data.addProperty("name", str(tier, "name"));
        data.addProperty("bedge", str(tier, "pic"));
        data.addProperty("userCenterBedge", str(tier, "pic"));
        data.addProperty("avatarFrame", "");
        return call.ok(data);
    }

    private static int heldNoble(JsonObject u) {
        return num(u, "nobleExpireTime") > System.currentTimeMillis() ? (int) num(u, "nobleLevel") : 0;
    }

    // ---- levels --------------------------------------------------------------------------

    /**
     * Level from the user's experience and the thresholds list ({level, levelName, exp}); the top
     * level answers upgradePresent -1 (next threshold unknown).
     */
    private MockResponse level(StubCall call, String prefix, String expField, String table) {
        String uid = call.path().substring(call.path().indexOf(prefix) + prefix.length());
        JsonObject u = call.state().find("users", "uid", uid);
        if (u == null) {
            // the live room asks for its anchor's level with the room id
            JsonObject room = LiveRoutes.room(call.state(), uid);
            if (room != null) u = call.state().find("users", "uid", str(room, "anchorUid"));
        }
        if (u == null) return call.fail(1, "用户不存在");
        long exp = num(u, expField);
        JsonObject current = null;
        JsonObject next = null;
        for (JsonElement e : call.state().list(table)) {
            JsonObject t = e.getAsJsonObject();
            if (num(t, "exp") <= exp) current = t;
            else if (next == null) next = t;
        }
        JsonObject data = new JsonObject();
        data.addProperty("level", current == null ? 0 : num(current, "level"));
        data.addProperty("levelName", current == null ? "" : str(current, "levelName"));
        data.addProperty("expPresent", exp);
        data.addProperty("upgradePresent", next == null ? -1 : num(next, "exp"));
        // The experience speed-up factor (the pages show "加速中*ratio" above 1): the user's, else 1.
        data.addProperty("ratio", u.has("expRatio") ? dbl(u, "expRatio") : 1.0);
        return call.ok(data);
    }

    /**
     * Experience for user (claimed tasks, sent gifts); when it lifts the user's level ("userLevels"),
     * the user's socket is told ("upgrade"), and the app asks the level-up notice (HomeRoutes).
     */
    static void addExp(StubServer server, JsonObject user, long exp) {
        StubState state = server.state();
        long before;
        long after;
        synchronized (state) {
            before = userLevel(state, num(user, "exp"));
            user.addProperty("exp", num(user, "exp") + exp);
            after = userLevel(state, num(user, "exp"));
            if (after > before && state.find("levelNotices", "uid", str(user, "uid")) == null) {
                // The level the user had is the one last told (HomeRoutes answers the rise).
                JsonObject told = new JsonObject();
                told.addProperty("uid", str(user, "uid"));
                told.addProperty("level", before);
                state.add("levelNotices", told);
            }
        }
        if (after > before) server.chat().toUser(str(user, "uid"), "upgrade", null);
    }

    private static long userLevel(StubState state, long exp) {
        long level = 0;
        for (JsonElement e : state.list("userLevels")) {
            if (num(e.getAsJsonObject(), "exp") <= exp) level = Math.max(level, num(e.getAsJsonObject(), "level"));
        }
        return level;
    }

    // ---- tasks ---------------------------------------------------------------------------

    /** The task templates with the caller's status (0 to do, 1 reward ready, 2 claimed). */
    private MockResponse tasks(StubCall call) {
        JsonObject u = user(call);
        if (u == null) return notLoggedIn(call);
        JsonObject account = call.state().find("accounts", "uid", str(u, "uid"));
        JsonArray rows = new JsonArray();
        for (JsonElement e : call.state().list("tasks")) {
            JsonObject t = e.getAsJsonObject().deepCopy();
            JsonObject p = progress(call.state(), str(u, "uid"), str(t, "_id"));
            // A phone bound with no progress kept (seeded, or registered by phone) had its task done and claimed.
            boolean bound = p == null && "bind_mobile".equals(str(t, "type")) && account != null && !str(account, "phone").isEmpty();
            t.addProperty("progress", bound ? num(t, "times") : p == null ? 0 : num(p, "progress"));
            t.addProperty("status", bound ? 2 : p == null ? 0 : num(p, "status"));
            rows.add(t);
        }
        return call.ok(rows);
    }

    /** Claims a ready task: its coins go onto the balance, its score onto exp, its freeGift 饭团 into the backpack. */
    private MockResponse taskReward(StubCall call) {
        JsonObject u = user(call);
        if (u == null) return notLoggedIn(call);
        StubState state = call.state();
        synchronized (state) {
            JsonObject task = state.find("tasks", "_id", call.query("taskId"));
            JsonObject p = progress(state, str(u, "uid"), call.query("taskId"));
            if (task == null || p == null || num(p, "status") != 1) return call.fail(1, "任务未完成");
            p.addProperty("status", 2);
            u.addProperty("balance", num(u, "balance") + num(task, "money"));
            addExp(call.server, u, num(task, "score"));
            if (num(task, "freeGift") > 0) addProp(state, str(u, "uid"), "饭团", num(task, "freeGift"));
        }
        return call.ok(null);
    }

    /** Counts by toward the user's tasks of type; a task reaching its times is ready (status 1). */
    static void advanceTasks(StubState state, String uid, String type, long by) {
        synchronized (state) {
            for (JsonElement e : state.list("tasks")) {
                JsonObject t = e.getAsJsonObject();
                if (!type.equals(str(t, "type"))) continue;
                JsonObject p = progress(state, uid, str(t, "_id"));
                if (p == null) {
                    p = new JsonObject();
                    p.addProperty("uid", uid);
                    p.addProperty("taskId", str(t, "_id"));
                    state.add("taskProgress", p);
                }
                if (num(p, "status") != 0) continue;
                p.addProperty("progress", Math.min(num(t, "times"), num(p, "progress") + by));
                if (num(p, "progress") >= num(t, "times")) p.addProperty("status", 1);
            }
        }
    }

    /** Adds count to the user's unexpired backpack prop named name (a new one like another user's if none). */
    private static void addProp(StubState state, String uid, String name, long count) {
        JsonObject own = null;
        JsonObject like = null;
        for (JsonElement e : state.list("packages")) {
            JsonObject p = e.getAsJsonObject();
            long overdue = num(p, "overdueTime");
            if (!name.equals(str(p, "propName")) || (overdue > 0 && overdue <= System.currentTimeMillis())) continue;
            if (uid.equals(str(p, "uid"))) own = p;
            else like = p;
        }
        if (own == null && like != null) {
            own = like.deepCopy();
            own.addProperty("uid", uid);
            own.addProperty("total", 0);
            state.add("packages", own);
        }
        if (own != null) own.addProperty("total", num(own, "total") + count);
    }

    private static JsonObject progress(StubState state, String uid, String taskId) {
        for (JsonElement e : state.list("taskProgress")) {
            JsonObject o = e.getAsJsonObject();
            if (uid.equals(str(o, "uid")) && taskId != null && taskId.equals(str(o, "taskId"))) return o;
        }
        return null;
    }

    /** Opens an unlocked watch box (boxStatus 2), marks it opened (3) and adds its experience. */
    private MockResponse boxReward(StubCall call) {
        JsonObject u = user(call);
        if (u == null) return notLoggedIn(call);
        synchronized (call.state()) {
            JsonObject box = call.state().find("playTimeBoxes", "boxLevel", call.query("boxLevel"));
            if (box == null || num(box, "boxStatus") != 2) return call.fail(1, "宝箱未解锁");
            box.addProperty("boxStatus", 3);
            addExp(call.server, u, num(box, "expCount"));
            JsonObject data = new JsonObject();
            data.addProperty("giftName", str(box, "giftName"));
            data.addProperty("giftCount", num(box, "giftCount"));
            return call.ok(data);
        }
    }

    // ---- backpack ------------------------------------------------------------------------

    /**
     * The caller's props: unexpired ones, or (history) the lottery prizes won (status 1, the wheel
     * as remark; "lotteryWins", newest first) and the expired ones, a page at a time.
     */
    private MockResponse packages(StubCall call, boolean expired) {
        JsonObject u = user(call);
        if (u == null) return notLoggedIn(call);
        long now = System.currentTimeMillis();
        JsonArray rows = new JsonArray();
        JsonArray wins = expired ? byUid(call.state(), "lotteryWins", str(u, "uid")) : new JsonArray();
        for (int i = wins.size() - 1; i >= 0; i--) {
            JsonObject win = wins.get(i).getAsJsonObject();
            JsonObject used = new JsonObject();
            used.addProperty("propName", str(win, "prizeName"));
            used.addProperty("status", 1);
            used.addProperty("usedTime", num(win, "time"));
            used.addProperty("remark", str(call.state().find("beerTables", "_id", str(win, "tableid")), "name"));
            rows.add(used);
        }
        for (JsonElement e : byUid(call.state(), "packages", str(u, "uid"))) {
            JsonObject p = e.getAsJsonObject();
            long overdue = num(p, "overdueTime");
            boolean isExpired = overdue > 0 && overdue <= now;
            if (isExpired == expired) rows.add(p);
        }
        if (!expired) return call.ok(rows);
        int page = Math.max(1, parseInt(call.query("page")));     // 1-based (ExpiredPropsProxy)
        int size = Math.max(1, parseInt(call.query("size")));
        JsonArray content = new JsonArray();
        for (int i = (page - 1) * size; i < rows.size() && i < page * size; i++) content.add(rows.get(i));
        JsonObject data = new JsonObject();
        data.add("content", content);
        return call.ok(data);
    }

    // ---- safety check --------------------------------------------------------------------

    /** A new 4-digit picture code for the caller (state "picCodes"), drawn as a PNG. */
    private MockResponse picCode(StubCall call) {
        JsonObject u = user(call);
        String code = String.format(java.util.Locale.ROOT, "%04d", new java.util.Random().nextInt(10000));
        synchronized (call.state()) {
            JsonObject pic = new JsonObject();
            pic.addProperty("uid", u == null ? "" : str(u, "uid"));
            pic.addProperty("code", code);
            call.state().add("picCodes", pic);
        }
        return new MockResponse().setHeader("Content-Type", "image/png").setBody(new okio.Buffer().write(drawDigits(code)));
    }

    /** The SMS code, once the picture code is the caller's latest: {ret, desc}. */
    private MockResponse picPhoneCode(StubCall call) {
        JsonObject u = user(call);
        StubState state = call.state();
        String phone = call.query("phone");
        synchronized (state) {
            JsonObject latest = null;
            for (JsonElement e : state.list("picCodes")) {
                if (str(e.getAsJsonObject(), "uid").equals(u == null ? "" : str(u, "uid"))) latest = e.getAsJsonObject();
            }
            if (latest == null || !str(latest, "code").equals(call.query("piccode"))) return StubResponse.old(1, "图形验证码错误", null);
            if (phone == null || phone.isEmpty()) return StubResponse.old(1, "请输入手机号", null);
            LoginRoutes.sendCode(state, phone, call.query("country"));
        }
        return StubResponse.old(0, "验证码已发送", null);
    }

    /** Passes when the phone is the caller's bound phone and the code the one sent to it. */
    private MockResponse mobileUserAuth(StubCall call) {
        JsonObject account = LoginRoutes.currentAccount(call);
        if (account == null) return StubResponse.old(401, "请先登录", null);
        String phone = call.query("phone");
        if (phone == null || !phone.equals(str(account, "phone"))) return StubResponse.old(1, "手机号与绑定手机号不一致", null);
        if (!LoginRoutes.useCode(call.state(), phone, call.query("code"))) return StubResponse.old(1, "验证码错误", null);
        return StubResponse.old(0, "验证成功", null);
    }

    /** The code as a PNG of seven-segment digits (no font needed). */
    private static byte[] drawDigits(String code) {
        int[] segments = {0x3F, 0x06, 0x5B, 0x4F, 0x66, 0x6D, 0x7D, 0x07, 0x7F, 0x6F}; // bits a..g
        int w = 24, h = 40, t = 4;
        java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(code.length() * (w + 12) + 12, h + 16, java.awt.image.BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D g = img.createGraphics();
        g.setColor(java.awt.Color.WHITE);
        g.fillRect(0, 0, img.getWidth(), img.getHeight());
        g.setColor(java.awt.Color.DARK_GRAY);
        for (int i = 0; i < code.length(); i++) {
            int bits = segments[code.charAt(i) - '0'];
            int x = 12 + i * (w + 12), y = 8, m = h / 2;
            int[][] rects = {{x, y, w, t}, {x + w - t, y, t, m}, {x + w - t, y + m, t, m}, {x, y + h - t, w, t},
                    {x, y + m, t, m}, {x, y, t, m}, {x, y + m - t / 2, w, t}};
            for (int s = 0; s < 7; s++) {
                if ((bits & (1 << s)) != 0) g.fillRect(rects[s][0], rects[s][1], rects[s][2], rects[s][3]);
            }
        }
        g.dispose();
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        try {
            javax.imageio.ImageIO.write(img, "png", out);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    // ---- withdrawals ---------------------------------------------------------------------

    /**
     * Viewer cash-out to WeChat: num in hundredths off "rmb"; at least the quota's min, and the
     * day's cash-outs together at most its max (both in hundredths).
     */
    private MockResponse withdrawUser(StubCall call) {
        JsonObject u = user(call);
        if (u == null) return notLoggedIn(call);
        JsonObject body = call.json();
        long num = num(body, "num");
        StubState state = call.state();
        synchronized (state) {
            JsonObject quota = state.object("withdrawQuota");
            if (num < num(quota, "min")) return call.fail(1, "提取金额低于最低额度");
            long today = System.currentTimeMillis() / DAY;
            long taken = 0;
            for (JsonElement e : byUid(state, "withdrawals", str(u, "uid"))) {
                JsonObject w = e.getAsJsonObject();
                if ("wx".equals(str(w, "arrivalType")) && num(w, "time") / DAY == today) taken += num(w, "num");
            }
            if (taken + num > num(quota, "max")) return call.fail(1, "超出每日提取额度");
            if (dbl(u, "rmb") < num) return call.fail(1, "余额不足");
            u.addProperty("rmb", dbl(u, "rmb") - num);
            JsonObject w = new JsonObject();
            w.addProperty("uid", str(u, "uid"));
            w.addProperty("num", num);
            w.addProperty("arrivalType", str(body, "arrivalType"));
            w.addProperty("time", System.currentTimeMillis());
            state.add("withdrawals", w);
        }
        return call.ok(null);
    }

    /** Anchor wages to the bound bank card: withdrawType "1" live wages, "2" gift wages. */
    private MockResponse withdrawAnchor(StubCall call) {
        JsonObject u = user(call);
        if (u == null) return notLoggedIn(call);
        JsonObject body = call.json();
        long num = num(body, "num");
        String field = "2".equals(str(body, "withdrawType")) ? "giftSalary" : "liveSalary";
        StubState state = call.state();
        synchronized (state) {
            if (state.find("bankCards", "uid", str(u, "uid")) == null) return call.fail(1, "请先绑定银行卡");
            if (num <= 0 || num(u, field) < num) return call.fail(1, "可提取金额不足");
            u.addProperty(field, num(u, field) - num);
            JsonObject w = new JsonObject();
            w.addProperty("uid", str(u, "uid"));
            w.addProperty("num", num);
            w.addProperty("withdrawType", str(body, "withdrawType"));
            state.add("withdrawals", w);
        }
        return call.ok(null);
    }

    /** operationType find | bind | update | delete; the inner code "0000" means done. */
    private MockResponse bankCard(StubCall call) {
        String uid = call.param("uid");
        String op = call.param("operationType");
        StubState state = call.state();
        JsonObject data = new JsonObject();
        data.addProperty("code", "0000");
        data.addProperty("message", "success");
        synchronized (state) {
            JsonObject card = state.find("bankCards", "uid", uid);
            if ("bind".equals(op) || "update".equals(op)) {
                String no = call.param("bankCardNo");
                if (no == null || !no.matches("\\d{12,19}")) return inner(call, "1001", "银行卡号有误");
                if (call.param("userRealName") == null || call.param("userRealName").isEmpty()) {
                    return inner(call, "1002", "请填写持卡人姓名");
                }
                if ("bind".equals(op) && card != null) return inner(call, "1003", "已绑定银行卡");
                if ("update".equals(op) && (card == null || !str(card, "id").equals(call.param("id")))) {
                    return inner(call, "1004", "银行卡不存在");
                }
                if (card == null) {
                    card = new JsonObject();
                    card.addProperty("id", "c" + ids.incrementAndGet());
                    card.addProperty("uid", uid);
                    state.add("bankCards", card);
                }
                card.addProperty("bankCardNo", no);
                card.addProperty("phone", call.param("phone"));
                card.addProperty("userRealName", call.param("userRealName"));
                card.addProperty("userIdNo", call.param("userIdNo"));
            } else if ("delete".equals(op)) {
                if (card == null || !str(card, "id").equals(call.param("id"))) return inner(call, "1004", "银行卡不存在");
                state.list("bankCards").remove(card);
                card = null;
            }
            if (card != null) {
                JsonObject shown = new JsonObject();
                shown.addProperty("id", str(card, "id"));
                shown.addProperty("bankCardNo", str(card, "bankCardNo"));
                shown.addProperty("phone", str(card, "phone"));
                data.add("bankCard", shown);
            }
        }
        return call.ok(data);
    }

    private static MockResponse inner(StubCall call, String code, String message) {
        JsonObject data = new JsonObject();
        data.addProperty("code", code);
        data.addProperty("message", message);
        return call.ok(data);
    }

    // ---- helpers -------------------------------------------------------------------------

    private static JsonArray byUid(StubState state, String list, String uid) {
        JsonArray rows = new JsonArray();
        synchronized (state) {
            for (JsonElement e : state.list(list)) {
                if (uid != null && uid.equals(str(e.getAsJsonObject(), "uid"))) rows.add(e);
            }
        }
        return rows;
    }

    private static String str(JsonObject o, String field) {
        JsonElement e = o == null ? null : o.get(field);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static double dbl(JsonObject o, String field) {
        JsonElement e = o.get(field);
        return e == null || e.isJsonNull() ? 0 : e.getAsDouble();
    }

    private static boolean bool(JsonObject o, String field) {
        JsonElement e = o.get(field);
        return e != null && !e.isJsonNull() && e.getAsBoolean();
    }

    private static int parseInt(String s) {
        try {
            return s == null ? 0 : (int) Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
