package com.zenlaza.testing;

import com.google.gson.JsonObject;
import com.zenlaza.interfaces.OnJustFanCallLogin;
import com.zenlaza.utils.AccountUtil;

/**
 * A logged-in user for tests, made through the app's own login path: AccountUtil.login, the call
 * the account login screen sends once its captcha passed (RSA-encrypted name and password to
 * /sports-user/logins/fraud), against the stub server. Seeded accounts: seed/login.json
 * ("accounts": uid, phone, password); users: seed/core.json and seed/login.json ("users").
 * <pre>
 * &#64;Rule public StubServerRule stub = new StubServerRule();
 * ... Session.logIn(stub);            // viewer_one, uid 10001
 * ... Session.logIn(stub, "10002");   // any seeded account
 * </pre>
 */
public final class Session {

    public static final String DEFAULT_UID = "10001";

    private Session() {
    }

    public static void logIn(StubServerRule stub) {
        logIn(stub, DEFAULT_UID);
    }

    /**
     * Logs in the seeded account uid and waits until AccountUtil reports it logged in and has
     * loaded its personal-center info (coins, phone, ...). Fails when the server refuses.
     */
    public static void logIn(StubServerRule stub, String uid) {
        JsonObject account = stub.state().find("accounts", "uid", uid);
        if (account == null) throw new IllegalArgumentException("no seeded account for uid " + uid);
        AccountUtil accounts = AccountUtil.instance();
        // A user of an earlier test in the same sandbox is dropped first (AccountUtil is a singleton).
        if (accounts.isUserLogin()) accounts.clearUserInfo();
        int infoRequests = stub.requests("/sports-user/user/personal-center/info").size();
        final String[] result = {null};
        accounts.login("stand-in-captcha", account.get("phone").getAsString(), account.get("password").getAsString(),
                null, null, null, null, new OnJustFanCallLogin<String>() {
                    @Override
                    public void done(String tip, boolean showBindPage) {
                        result[0] = "ok";
                    }

                    @Override
                    public void failed(int code, String msg, String country) {
                        result[0] = "login refused: " + code + " " + msg;
                    }
                });
        StubServerRule.await(() -> result[0] != null);
        if (!"ok".equals(result[0])) throw new AssertionError(result[0]);
        StubServerRule.await(() -> stub.requests("/sports-user/user/personal-center/info").size() > infoRequests
                && !accounts.isUserAccountInfoUpdateThreadRunning());
        if (!accounts.isUserLogin() || !uid.equals(accounts.getU_id())) {
            throw new AssertionError("AccountUtil does not hold user " + uid);
        }
    }
}
