package com.zenlaza.stubserver.routes;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.zenlaza.stubserver.StubCall;
import com.zenlaza.stubserver.StubResponse;
import com.zenlaza.stubserver.StubRoutes;
import com.zenlaza.stubserver.StubServer;
import com.zenlaza.stubserver.StubState;

import java.io.ByteArrayOutputStream;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Locale;

import javax.crypto.Cipher;

import okhttp3.mockwebserver.MockResponse;

/**
 * Stand-in for the app's login and account endpoints (test code): the RSA key the app encrypts
 * credentials with, account and SMS-code login (a phone without an account registers one), the
 * SMS codes (kept in state "smsCodes", where a test reads them like the user reads the phone),
 * the phone check after a risky login, auto login, logout, the personal-center info, approving a
 * QR-code login on another device, avatar and nickname changes, binding or rebinding a phone or
 * an email (mailed codes in state "emailCodes"), unbinding WeChat and real-name verification
 * (seed: seed/login.json).
 * Users: state "users" (profile: uid, y_id, uname, figurl, balance = coins, rmb); credentials:
 * state "accounts" (uid, phone, country, password, email, openWxId, wxName, riskLogin); sessions: state
 * "sessions" (y_id, uid, u = uid; "kicked": a later login of the account elsewhere ended it and told
 * its socket, "same_end_kick"). A login answers Set-Cookie
 * u={uid} and y_id={session}, which the app's CookieInterceptor keeps; {@link #currentUser}
 * finds the caller from those cookies, {@link #notLoggedIn} answers a caller without one.
 */
public class LoginRoutes implements StubRoutes {

    /** One key per JVM: the app's RsaUtils keeps the first public key it fetched. */
    private static final KeyPair KEYS = newKeyPair();
    private static final SecureRandom RANDOM = new SecureRandom();

    @Override
    public void register(StubServer server) {
        // RsaUtils reads "data" of this answer as its public key.
        server.route("GET", "/sports-activity/anchor/time",
                call -> call.ok(Base64.getEncoder().encodeToString(KEYS.getPublic().getEncoded())));
        server.route("POST", "/sports-user/logins/fraud", this::accountLogin);
        server.route("POST", "/sports-user/logins/phone", this::phoneLogin);
        server.route("POST", "/sports-user/logins/oneclick-login",
                call -> call.fail(600011, "一键登录校验失败，请使用其他方式登录"));
        server.route("GET", "/sports-user/user/phoneCode/fraudVerify/phone", call -> {
            String phone = call.query("phone");
            if (phone == null || phone.isEmpty()) return call.fail(1, "请输入手机号");
            sendCode(call.state(), phone, call.query("country"));
            return call.ok(null);
        });
        server.route("GET", "/sports-user/user/phoneCode/fraudVerify", call -> {
            JsonObject account = currentAccount(call);
            if (account == null) return notLoggedIn(call);
            sendCode(call.state(), str(account, "phone"), str(account, "country"));
            return call.ok(null);
        });
        server.route("POST", "/sports-user/user/phoneCode/verify", this::phoneVerify);
        server.route("POST", "/sports-user/logins/auto-login", call -> {
            JsonObject user = currentUser(call);
            if (user == null || !str(user, "uid").equals(cookie(call, "u"))) return notLoggedIn(call);
            return loggedIn(call, user, false, false);
        });
        server.route("GET", "/sports-user/logout", call -> {
            String session = cookie(call, "y_id");
            synchronized (call.state()) {
                call.state().list("sessions").remove(call.state().find("sessions", "y_id", session));
            }
            return call.ok(null);
        });
        // QR-code login of another device (seed "qrCodes": qrCodeId, status pending|expired).
        server.route("POST", "/sports-websocket/scan-code-login/send", call -> {
            JsonObject user = currentUser(call);
            if (user == null) return notLoggedIn(call);
            JsonObject qr = call.state().find("qrCodes", "qrCodeId", str(call.json(), "code"));
            if (qr == null || "expired".equals(str(qr, "status"))) return call.fail(1, "二维码已失效");
            synchronized (call.state()) {
                qr.addProperty("status", "scanned");
                qr.addProperty("uid", str(user, "uid"));
            }
            return call.ok(null);
        });
        server.route("GET", "/sports-user/qr-code-login/check-qr-code-login", call -> {
            JsonObject user = currentUser(call);
            if (user == null) return notLoggedIn(call);
            JsonObject qr = call.state().find("qrCodes", "qrCodeId", call.query("qrCodeId"));
            if (qr == null || "expired".equals(str(qr, "status"))) return call.ok(false);
            synchronized (call.state()) {
                qr.addProperty("status", "confirmed");
                qr.addProperty("uid", str(user, "uid"));
            }
            return call.ok(true);
        });
        // Nickname change: an SMS code to the account's phone, then the change; the first change is
        // free, each later one costs UNAME_CHANGE_PRICE coins (apiInfo.unameChangeConfig says so).
        server.route("POST", "/sports-user/uname/phone/code/fraudVerify", call -> {
            JsonObject account = currentAccount(call);
            if (account == null) return notLoggedIn(call);
            String taken = nameTaken(call, call.query("newName"));
            if (taken != null) return call.fail(1, taken);
            sendCode(call.state(), str(account, "phone"), str(account, "country"));
            return call.ok(null);
        });
        server.route("POST", "/sports-user/uname/modify/fraudVerify", this::changeName);
        server.route("GET", "/sports-user/uname/info", call -> {
            JsonObject user = currentUser(call);
            if (user == null) return notLoggedIn(call);
            JsonObject account = call.state().find("accounts", "uid", str(user, "uid"));
            String phone = str(account, "phone");
            JsonObject info = new JsonObject();
            info.addProperty("uname", str(user, "uname"));
            info.addProperty("amount", String.valueOf(user.has("unameChanges") && user.get("unameChanges").getAsInt() > 0 ? UNAME_CHANGE_PRICE : 0));
            info.addProperty("phone", phone.length() > 4 ? phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4) : phone);
            return call.ok(info);
        });
        server.route("POST", "/sports-user/user/phone/bind/v2", this::bindPhone);
        // Rebind: the code sent to the bound phone (phoneCode/fraudVerify) proves it first.
        server.route("POST", "/sports-user/user/verify/phone/code/stet", this::phoneVerify);
        // Email: codes go to state "emailCodes" (email, code, used), like the SMS codes.
        server.route("GET", "/sports-user/user/emailCode/fraudVerify", call -> {
            JsonObject account = currentAccount(call);
            if (account == null) return notLoggedIn(call);
            String email = call.query("email");
            if (email == null || !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) return call.fail(1, "邮箱格式不正确");
            sendMail(call.state(), email);
            return call.ok(null);
        });
        server.route("POST", "/sports-user/user/verify/email/code/stet", call -> {
            JsonObject account = currentAccount(call);
            if (account == null) return notLoggedIn(call);
            String email = str(account, "email");
            if (email.isEmpty() || !email.equals(call.query("email"))) return call.fail(1, "该账号没有绑定此邮箱");
            if (!useMailCode(call.state(), email, call.query("code"))) return call.fail(1, "验证码错误");
            synchronized (call.state()) {
                account.addProperty("emailRebindVerified", true);
            }
            return call.ok(null);
        });
        server.route("POST", "/sports-user/user/email/bind/v2", this::bindEmail);
        // New avatar: an uploaded picture's address (CoreRoutes stores uploads) becomes figurl.
        server.route("GET", "/sports-user/image/audit/modify", call -> {
            JsonObject user = currentUser(call);
            if (user == null) return notLoggedIn(call);
            String url = call.query("figureurl");
            if (url == null || url.isEmpty()) return call.fail(1, "请选择头像");
            synchronized (call.state()) {
                user.addProperty("figurl", url);
            }
            JsonObject done = new JsonObject();
            done.addProperty("code", 0);
            done.addProperty("msg", "头像修改成功");
            return StubResponse.json(done);
        });
        // Real-name verification: stored on the caller's credentials entry.
        server.route("POST", "/sports-user/auth/realname-auth", call -> {
            JsonObject account = currentAccount(call);
            if (account == null) return notLoggedIn(call);
            String name = call.param("userRealName");
            String idNo = call.param("idNo");
            if (name == null || name.trim().isEmpty()) return call.fail(1, "请输入真实姓名");
            if (idNo == null || !idNo.matches("\\d{17}[\\dXx]")) return call.fail(1, "身份证号码格式不正确");
            if (!str(account, "realName").isEmpty()) return call.fail(1, "您已完成实名认证");
            synchronized (call.state()) {
                account.addProperty("realName", name.trim());
                account.addProperty("idNo", idNo.toUpperCase(Locale.ROOT));
            }
            return call.ok(null);
        });
        server.route("GET", "/sports-user/auth/realname", call -> {
            JsonObject account = currentAccount(call);
            if (account == null) return notLoggedIn(call);
            if (str(account, "realName").isEmpty()) return call.ok(null);
            JsonObject info = new JsonObject();
            String idNo = str(account, "idNo");
            info.addProperty("realName", str(account, "realName"));
            info.addProperty("idNo", idNo.substring(0, 3) + "***********" + idNo.substring(idNo.length() - 4));
            return call.ok(info);
        });
        // Unbinding WeChat, after an SMS check of the bound phone (an answer in ret/desc).
        server.route("GET", "/sports-user/wx/login/unbind", call -> {
            JsonObject account = currentAccount(call);
            if (account == null) return notLoggedIn(call);
            if (str(account, "openWxId").isEmpty()) return StubResponse.old(1, "未绑定微信", null);
            if (!useCode(call.state(), str(account, "phone"), call.query("phonecode"))) {
                return StubResponse.old(1, "验证码错误", null);
            }
            synchronized (call.state()) {
                account.addProperty("openWxId", "");
            }
            return StubResponse.old(0, "success", null);
        });
        server.route("GET", "/sports-user/user/personal-center/info", call -> {
            JsonObject user = currentUser(call);
            if (user == null) return notLoggedIn(call);
            return call.ok(personalInfo(call.state(), user));
        });
    }

    /** The user of the caller's session (cookies u and y_id), or null when not logged in. */
    public static JsonObject currentUser(StubCall call) {
        JsonObject session = call.state().find("sessions", "y_id", cookie(call, "y_id"));
        if (session == null || session.has("kicked")) return null;
        return call.state().find("users", "uid", str(session, "uid"));
    }

    /**
     * The answer for a caller without a live session, in the codes the app's TokenInterceptor
     * acts on: 1064 when the session was ended from elsewhere (a "kicked" session: the app shows
     * the offline dialog), else 1002 (the app drops its stored login).
     */
    public static MockResponse notLoggedIn(StubCall call) {
        JsonObject session = call.state().find("sessions", "y_id", cookie(call, "y_id"));
        if (session != null && session.has("kicked")) {
            return call.fail(1064, "您的账号已在其他设备登录，请重新登录");
        }
        return call.fail(1002, "登录已过期，请重新登录");
    }

    /** The credentials entry of the caller, or null. */
    public static JsonObject currentAccount(StubCall call) {
        JsonObject user = currentUser(call);
        return user == null ? null : call.state().find("accounts", "uid", str(user, "uid"));
    }

    private MockResponse accountLogin(StubCall call) {
        StubState state = call.state();
        String name = decrypt(state, call.param("username"));
        String password = decrypt(state, call.param("password"));
        JsonObject account = state.find("accounts", "phone", name);
        if (account == null) {
            JsonObject user = state.find("users", "uname", name);
            if (user == null) user = state.find("users", "uid", name);
            if (user != null) account = state.find("accounts", "uid", str(user, "uid"));
        }
        if (account == null || !str(account, "password").equals(password)) {
            return call.fail(1, "用户名或密码错误");
        }
        JsonObject user = state.find("users", "uid", str(account, "uid"));
        if (account.has("riskLogin") && account.get("riskLogin").getAsBoolean()) {
            // New environment: the app asks for an SMS check of the account's phone first.
            JsonObject data = new JsonObject();
            data.addProperty("phone", str(account, "phone"));
            data.addProperty("country", str(account, "country"));
            JsonObject body = new JsonObject();
            body.addProperty("code", 121);
            body.addProperty("msg", "账号存在风险，请验证手机号");
            body.add("data", data);
            return StubResponse.json(body);
        }
        return loggedIn(call, user, str(account, "phone").isEmpty(), false);
    }

    private MockResponse phoneLogin(StubCall call) {
        JsonObject body = call.json();
        StubState state = call.state();
        String phone = decrypt(state, str(body, "phone"));
        String code = str(body, "phonecode");
        if (phone.isEmpty()) return call.fail(1, "请输入手机号");
        if (!useCode(state, phone, code)) return call.fail(1, "验证码错误");
        JsonObject account = state.find("accounts", "phone", phone);
        boolean regist = account == null;
        JsonObject user;
        synchronized (state) {
            if (regist) {
                String uid = String.valueOf(30001 + state.list("accounts").size());
                user = new JsonObject();
                user.addProperty("uid", uid);
                user.addProperty("uname", "用户" + phone.substring(Math.max(0, phone.length() - 4)));
                user.addProperty("figurl", "");
                user.addProperty("balance", 0);
                user.addProperty("rmb", 0);
                state.add("users", user);
                account = new JsonObject();
                account.addProperty("uid", uid);
                account.addProperty("phone", phone);
                account.addProperty("country", str(body, "country"));
                account.addProperty("password", "");
                state.add("accounts", account);
            } else {
                user = state.find("users", "uid", str(account, "uid"));
            }
        }
        return loggedIn(call, user, false, regist);
    }

    private static final int UNAME_CHANGE_PRICE = 100;

    private MockResponse changeName(StubCall call) {
        JsonObject user = currentUser(call);
        if (user == null) return notLoggedIn(call);
        JsonObject account = call.state().find("accounts", "uid", str(user, "uid"));
        String name = call.query("newName");
        String taken = nameTaken(call, name);
        if (taken != null) return call.fail(1, taken);
        if (!useCode(call.state(), str(account, "phone"), call.query("code"))) return call.fail(1, "验证码错误");
        synchronized (call.state()) {
            int changes = user.has("unameChanges") ? user.get("unameChanges").getAsInt() : 0;
            long coins = user.has("balance") ? user.get("balance").getAsLong() : 0;
            if (changes > 0) {
                if (coins < UNAME_CHANGE_PRICE) return call.fail(1, "余额不足，修改用户名需要" + UNAME_CHANGE_PRICE + "米粒");
                user.addProperty("balance", coins - UNAME_CHANGE_PRICE);
            }
            user.addProperty("unameChanges", changes + 1);
            user.addProperty("uname", name.trim());
        }
        // The app toasts this answer's msg (code 0, no data), so it says what happened.
        return call.fail(0, "修改成功");
    }

    /** Why name can't be used, or null. */
    private static String nameTaken(StubCall call, String name) {
        if (name == null || name.trim().isEmpty()) return "请输入新用户名";
        JsonObject owner = call.state().find("users", "uname", name.trim());
        if (owner != null) return "该用户名已被使用";
        return null;
    }

    /** type "abnormalLogin" clears the account's risk flag once its phone's code is right. */
    private MockResponse phoneVerify(StubCall call) {
        String phone = call.param("phone");
        String code = call.param("code");
        StubState state = call.state();
        if (phone == null || phone.isEmpty()) {
            JsonObject account = currentAccount(call);
            phone = account == null ? "" : str(account, "phone");
        }
        if (!useCode(state, phone, code)) return call.fail(1, "验证码错误");
        JsonObject account = state.find("accounts", "phone", phone);
        if ("abnormalLogin".equals(call.param("type")) && account != null) {
            synchronized (state) {
                account.addProperty("riskLogin", false);
            }
        } else if (account != null && account == currentAccount(call)) {
            // The bound phone is proven: a rebind may follow (UserResetBindVerifyActivity).
            synchronized (state) {
                account.addProperty("rebindVerified", true);
            }
        }
        return call.ok(null);
    }

    /** Binds phone to the caller; replacing a bound phone needs that phone verified first. */
    private MockResponse bindPhone(StubCall call) {
        JsonObject account = currentAccount(call);
        if (account == null) return notLoggedIn(call);
        StubState state = call.state();
        String phone = call.query("phone");
        if (phone == null || phone.isEmpty()) return call.fail(1, "请输入手机号");
        JsonObject owner = state.find("accounts", "phone", phone);
        if (owner != null && owner != account) return call.fail(1, "该手机号已绑定其他账号");
        String old = str(account, "phone");
        if (!old.isEmpty() && !(old.equals(call.query("oldPhone")) && account.has("rebindVerified")
                && account.get("rebindVerified").getAsBoolean())) {
            return call.fail(1, "请先验证原手机号");
        }
        if (!useCode(state, phone, call.query("code"))) return call.fail(1, "验证码错误");
        synchronized (state) {
            account.addProperty("phone", phone);
            account.addProperty("country", call.query("country") == null ? "" : call.query("country"));
            account.remove("rebindVerified");
        }
        if (old.isEmpty()) WalletRoutes.advanceTasks(state, str(account, "uid"), "bind_mobile", 1);
        return call.ok(null);
    }

    /** Binds email to the caller; replacing a bound email needs that email verified first. */
    private MockResponse bindEmail(StubCall call) {
        JsonObject account = currentAccount(call);
        if (account == null) return notLoggedIn(call);
        StubState state = call.state();
        String email = call.query("email");
        if (email == null || email.isEmpty()) return call.fail(1, "请输入邮箱");
        JsonObject owner = state.find("accounts", "email", email);
        if (owner != null && owner != account) return call.fail(1, "该邮箱已绑定其他账号");
        String old = str(account, "email");
        if (!old.isEmpty() && !(old.equals(call.query("oldEmail")) && account.has("emailRebindVerified"))) {
            return call.fail(1, "请先验证原邮箱");
        }
        if (!useMailCode(state, email, call.query("code"))) return call.fail(1, "验证码错误");
        synchronized (state) {
            account.addProperty("email", email);
            account.remove("emailRebindVerified");
        }
        return call.ok(null);
    }

    /** A new session for user: LoginEntity data plus the u and y_id cookies. */
    private MockResponse loggedIn(StubCall call, JsonObject user, boolean showBindPage, boolean regist) {
        String session = Long.toHexString(RANDOM.nextLong() & Long.MAX_VALUE);
        JsonObject s = new JsonObject();
        s.addProperty("y_id", session);
        s.addProperty("uid", str(user, "uid"));
        s.addProperty("u", str(user, "uid"));
        List<String> ended = new ArrayList<>();
        synchronized (call.state()) {
            // One session per account: the caller's own earlier one is replaced, one elsewhere is
            // ended ("kicked") and told so on its socket.
            call.state().list("sessions").remove(call.state().find("sessions", "y_id", cookie(call, "y_id")));
            for (JsonElement e : call.state().list("sessions")) {
                JsonObject other = e.getAsJsonObject();
                if (str(other, "uid").equals(str(user, "uid")) && !other.has("kicked")) {
                    other.addProperty("kicked", true);
                    ended.add(str(other, "y_id"));
                }
            }
            call.state().add("sessions", s);
        }
        for (String token : ended) {
            JsonObject kick = new JsonObject();
            kick.addProperty("terminal", "mobile");
            kick.addProperty("token", token);
            kick.addProperty("offlineMsg", "您的账号已在其他设备登录，请重新登录");
            call.server.chat().toUser(str(user, "uid"), "same_end_kick", kick);
        }
        JsonObject data = new JsonObject();
        data.addProperty("u", str(user, "uid"));
        data.addProperty("y_id", session);
        data.addProperty("uname", str(user, "uname"));
        data.addProperty("figureurl", str(user, "figurl"));
        data.addProperty("showBindPage", showBindPage);
        data.addProperty("regist", regist);
        return call.ok(data).addHeader("Set-Cookie", "u=" + str(user, "uid") + "; Path=/")
                .addHeader("Set-Cookie", "y_id=" + session + "; Path=/");
    }

    private static JsonObject personalInfo(StubState state, JsonObject user) {
        JsonObject account = state.find("accounts", "uid", str(user, "uid"));
        JsonObject info = new JsonObject();
        info.addProperty("id", str(user, "uid"));
        info.addProperty("uname", str(user, "uname"));
        info.addProperty("figUrl", str(user, "figurl"));
        info.addProperty("money", user.has("balance") ? user.get("balance").getAsLong() : 0);
        info.addProperty("rmb", user.has("rmb") ? user.get("rmb").getAsDouble() : 0);
        info.addProperty("isAnchor", user.has("anchor") && user.get("anchor").getAsBoolean());
        info.addProperty("sendDm", true);
        info.addProperty("phone", account == null ? "" : str(account, "phone"));
        info.addProperty("email", account == null ? "" : str(account, "email"));
        info.addProperty("openWxId", account == null ? "" : str(account, "openWxId"));
        info.addProperty("thirdLoginName", account == null ? "" : str(account, "wxName"));
        info.addProperty("realNameAuth", account != null && !str(account, "realName").isEmpty());
        info.addProperty("thirdAccount", account != null && str(account, "password").isEmpty()
                && !str(account, "openWxId").isEmpty());
        info.addProperty("coverUrl", str(user, "coverUrl"));
        info.addProperty("applyStatus", str(user, "applyStatus"));
        info.addProperty("ip", "127.0.0.1");
        return info;
    }

    /** Records a new 6-digit code for phone in state "smsCodes" (the message the user receives). */
    static String sendCode(StubState state, String phone, String country) {
        String code = String.format(Locale.ROOT, "%06d", RANDOM.nextInt(1_000_000));
        JsonObject sms = new JsonObject();
        sms.addProperty("phone", phone);
        sms.addProperty("country", country == null ? "" : country);
        sms.addProperty("code", code);
        sms.addProperty("used", false);
        state.add("smsCodes", sms);
        return code;
    }

    /** Records a new 6-digit code for email in state "emailCodes" (the mail the user receives). */
    static String sendMail(StubState state, String email) {
        String code = String.format(Locale.ROOT, "%06d", RANDOM.nextInt(1_000_000));
        JsonObject mail = new JsonObject();
        mail.addProperty("email", email);
        mail.addProperty("code", code);
        mail.addProperty("used", false);
        state.add("emailCodes", mail);
        return code;
    }

    /** Whether code is the latest unused code mailed to email; it is used up if so. */
    static boolean useMailCode(StubState state, String email, String code) {
        return useLatest(state, "emailCodes", "email", email, code);
    }

    /** Whether code is the latest unused code sent to phone; it is used up if so. */
    static boolean useCode(StubState state, String phone, String code) {
        return useLatest(state, "smsCodes", "phone", phone, code);
    }

    private static boolean useLatest(StubState state, String list, String field, String to, String code) {
        synchronized (state) {
            JsonObject latest = null;
            for (JsonElement e : state.list(list)) {
                JsonObject o = e.getAsJsonObject();
                if (str(o, field).equals(to)) latest = o;
            }
            if (latest == null || latest.get("used").getAsBoolean() || !str(latest, "code").equals(code)) {
                return false;
            }
            latest.addProperty("used", true);
            return true;
        }
    }

    public static String cookie(StubCall call, String name) {
        String header = call.header("Cookie");
        if (header == null) return null;
        for (String part : header.split(";")) {
            int i = part.indexOf('=');
            if (i > 0 && part.substring(0, i).trim().equals(name)) return part.substring(i + 1).trim();
        }
        return null;
    }

    /** The field as a string, "" when absent or null. */
    public static String str(JsonObject o, String name) {
        JsonElement e = o == null ? null : o.get(name);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    /**
     * The app's RsaUtils sends Base64 RSA/PKCS1 blocks under the public key served at
     * /sports-activity/anchor/time. A value that does not decrypt (RsaUtils sends the text as it
     * is when it has no key) is taken as sent. (state: kept for callers; the key is per JVM.)
     */
    public static String decrypt(StubState state, String value) {
        if (value == null) return "";
        try {
            byte[] bytes = Base64.getMimeDecoder().decode(value);
            if (bytes.length == 0 || bytes.length % 128 != 0) return value;
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.DECRYPT_MODE, KEYS.getPrivate());
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            for (int i = 0; i < bytes.length; i += 128) {
                out.write(cipher.doFinal(bytes, i, 128));
            }
            return new String(out.toByteArray(), java.nio.charset.StandardCharsets.UTF_8);
        } catch (Exception notEncrypted) {
            return value;
        }
    }

    private static KeyPair newKeyPair() {
        try {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
            generator.initialize(1024);
            return generator.generateKeyPair();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
