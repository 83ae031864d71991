/*
 * Signs in, opens the main activity and waits until it has subscribed to the user's chat topic and
 * made its start-up level and notice requests. Notices then reach the app in two ways: acting as a
 * second phone with plain OkHttp calls so the stub server emits the notice itself, or broadcasting
 * hand-built notice JSON straight to the topic. Results are read from the fragment tree through
 * HomeScreens and from the stub's recorded state and requests. tearDown destroys the activity and
 * clears the account singleton so one test's login does not reach the next.
 */
package com.zenlaza.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.zenlaza.R;
import com.zenlaza.activity.ZYTVMainActivity;
import com.zenlaza.dialog.OfflineDialog;
import com.zenlaza.fragment.home.HomeFragment;
import com.zenlaza.http.RetrofitHttpManager;
import com.zenlaza.noble.view.LevelUpgradeDialog;
import com.zenlaza.testing.Session;
import com.zenlaza.testing.StubServerRule;
import com.zenlaza.utils.AccountUtil;
import com.zenlaza.utils.GlobalConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The main screen's socket notices the server sends the signed-in user: another user's follow
 * lights the message badge, a level-up shows the level-up dialog, a sign-in of the same account
 * elsewhere ends the session and shows the offline dialog (only for this session's token on mobile).
 */
@RunWith(RobolectricTestRunner.class)
public class MainSocketNoticesTest {

    @Rule
    public StubServerRule stub = new StubServerRule();

    /**
     * Kept so tearDown can drive the same activity through pause, stop and destroy.
     */
    private ActivityController<ZYTVMainActivity> controller;
    private ZYTVMainActivity main;
    private String userTopic;

    @Before
    public void openMain() {
        Session.logIn(stub);
        // Nothing unread yet.
        stub.state().put("messages", new JsonArray());
        controller = Robolectric.buildActivity(ZYTVMainActivity.class).setup();
        main = controller.get();
        // The per-user topic the app subscribes to; broadcasts in the tests go to it.
        userTopic = "/user/" + Session.DEFAULT_UID + "/app/msg";
        // Waiting for the subscription lets later broadcasts to this topic reach the app.
        StubServerRule.await(() -> stub.server().chat().subscriptions().contains(userTopic));
        // The start-up level and notice requests are awaited so request counts taken in the tests
        // start from a settled base.
        StubServerRule.await(() -> !stub.requests("/sports-vip/user-level/upgrade-level/" + Session.DEFAULT_UID).isEmpty());
        StubServerRule.await(() -> !stub.requests("/sports-message/msg/notice/").isEmpty());
        // Runs UI work the start-up answers posted to the main thread before a test reads any
        // views.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
        // AccountUtil is a process-wide singleton, so the login is cleared here rather than left
        // for the next test.
        if (AccountUtil.instance().isUserLogin()) AccountUtil.instance().clearUserInfo();
    }

    /**
     * Searches nested fragments too, since the dialogs and HomeFragment need not be direct
     * children of the activity.
     */
    private <T extends Fragment> T shown(Class<T> type) {
        return HomeScreens.find(main.getSupportFragmentManager(), type);
    }

    /**
     * Builds a notice as the socket carries it: data is stored as a JSON string, not a nested
     * object, and is omitted when null, so notice("upgrade", null) yields only the type and uid
     * fields.
     */
    private static String notice(String type, JsonObject data) {
        JsonObject n = new JsonObject();
        n.addProperty("type", type);
        n.addProperty("uid", Session.DEFAULT_UID);
        if (data != null) n.addProperty("data", data.toString());
        return n.toString();
    }

    /**
     * Kick payload: the terminal and token are what the app compares with its own session; the
     * message is the server's text.
     */
    private static JsonObject kick(String terminal, String token) {
        JsonObject data = new JsonObject();
        data.addProperty("terminal", terminal);
        data.addProperty("token", token);
        data.addProperty("offlineMsg", "您的账号已在另一台手机登录");
        return data;
    }

    /**
     * Another phone: a plain HTTP client that logs account uid in (name and password as typed) and
     * calls with its session. Returns its cookies.
     */
    private String otherPhoneLogIn(String uid) throws Exception {
        // The stub account's stored phone and password are sent as username and password in a form
        // log-in, as a person would type them.
        JsonObject account = stub.state().find("accounts", "uid", uid);
        okhttp3.Request login = new okhttp3.Request.Builder().url(stub.server().baseUrl() + "sports-user/logins/fraud")
                .post(new okhttp3.FormBody.Builder().add("username", account.get("phone").getAsString())
                        .add("password", account.get("password").getAsString()).build()).build();
        // try-with-resources closes the response once the cookies are read.
        try (okhttp3.Response answer = new okhttp3.OkHttpClient().newCall(login).execute()) {
            StringBuilder cookies = new StringBuilder();
            // Keeps each Set-Cookie value up to its first ';', so "SESSION=abc; Path=/" becomes
            // "SESSION=abc; ", ready to send back as a Cookie header.
            for (String c : answer.headers("Set-Cookie")) cookies.append(c, 0, c.indexOf(';')).append("; ");
            return cookies.toString();
        }
    }

    private void otherPhoneCall(String cookies, String path, String json) throws Exception {
        okhttp3.Request call = new okhttp3.Request.Builder().url(stub.server().baseUrl() + path).header("Cookie", cookies)
                .post(okhttp3.RequestBody.create(okhttp3.MediaType.get("application/json"), json)).build();
        // The response is closed unread; only the server-side effect of the call matters.
        new okhttp3.OkHttpClient().newCall(call).execute().close();
    }

    @Test
    public void theServerTellsOfMessagesLevelUpsAndALoginElsewhere() throws Exception {
        // viewer_two follows viewer_one from another phone: a message, and the badge lights.
        View badge = HomeScreens.find(main.getSupportFragmentManager(), HomeFragment.class).getView().findViewById(R.id.view_news);
        assertEquals(View.GONE, badge.getVisibility());
        // Account 10002 logs in on its own client and follows the signed-in user; the stub server
        // then creates the message and notifies the app.
        otherPhoneCall(otherPhoneLogIn("10002"), "sports-community/follow/add", "{\"followedUid\":\"" + Session.DEFAULT_UID + "\"}");
        StubServerRule.await(() -> badge.getVisibility() == View.VISIBLE);
        // The message list was emptied in openMain, so index 0 is the follow message.
        assertEquals("viewer_two 关注了你", stub.state().list("messages").get(0).getAsJsonObject().get("title").getAsString());

        // A claimed task's score lifts exp 495 past level 3's 500 (seed "userLevels"); the app
        // claims it as the task page does.
        stub.state().find("users", "uid", Session.DEFAULT_UID).addProperty("exp", 495);
        // blockingFirst waits for the claim's reply on this thread; the body is closed unread
        // because only the experience change and the dialog that follows are checked.
        RetrofitHttpManager.getInstance().httpInterface.takeTaskReward(Session.DEFAULT_UID, "t_watch", "task").blockingFirst().body().close();
        // Both the dialog and its view are awaited, since the fragment can be added before its
        // view is created.
        StubServerRule.await(() -> shown(LevelUpgradeDialog.class) != null && shown(LevelUpgradeDialog.class).getView() != null);
        View levelUp = shown(LevelUpgradeDialog.class).getView();
        assertEquals("LV3", ((TextView) levelUp.findViewById(R.id.level)).getText().toString());
        assertEquals("解锁专属弹幕颜色", ((TextView) levelUp.findViewById(R.id.upgrade_info)).getText().toString());
        levelUp.findViewById(R.id.txt_close).performClick();
        // Processes the close on the main thread so the level-up dialog is gone before the kick
        // part starts.
        shadowOf(Looper.getMainLooper()).idle();

        // The same account logs in on another phone: this session ends and the app says so.
        String mine = GlobalConfig.instance().getYid();
        // Only the log-in's effect matters here; its cookies are not used.
        otherPhoneLogIn(Session.DEFAULT_UID);
        StubServerRule.await(() -> shown(OfflineDialog.class) != null && shown(OfflineDialog.class).getView() != null);
        assertEquals("您的账号已在其他设备登录，请重新登录",
                ((TextView) shown(OfflineDialog.class).getView().findViewById(R.id.dialog_message)).getText().toString());
        // The stub's record for this session, found by the saved id, is marked kicked.
        assertTrue(stub.state().find("sessions", "y_id", mine).get("kicked").getAsBoolean());
    }

    @Test
    public void noticesNotForThisSessionChangeNothing() {
        // Same level again: no dialog.
        int asked = stub.requests("/sports-vip/user-level/upgrade-level/" + Session.DEFAULT_UID).size();
        // An upgrade notice without data makes the app ask for the level again; the unchanged
        // level must not show a dialog.
        stub.server().chat().broadcast(userTopic, notice("upgrade", null));
        StubServerRule.await(() -> stub.requests("/sports-vip/user-level/upgrade-level/" + Session.DEFAULT_UID).size() > asked);
        // Another session's token, another terminal, no token.
        stub.server().chat().broadcast(userTopic, notice("same_end_kick", kick("mobile", "another-session")));
        stub.server().chat().broadcast(userTopic, notice("same_end_kick", kick("pc", GlobalConfig.instance().getYid())));
        stub.server().chat().broadcast(userTopic, notice("same_end_kick", kick("mobile", "")));

        // assertFalse passes only if neither dialog appears within the 1500 ms waitFor is given.
        assertFalse(StubServerRule.waitFor(() -> shown(LevelUpgradeDialog.class) != null || shown(OfflineDialog.class) != null, 1500));
        // The signed-in uid is unchanged, so none of the kicks logged the user out.
        assertEquals(Session.DEFAULT_UID, AccountUtil.instance().getU_id());
    }
}
