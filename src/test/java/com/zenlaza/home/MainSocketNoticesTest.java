package com.zenlaza.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
 * J03: the main screen's socket notices for the signed-in user: new messages light the badge, a
 * level-up shows the level-up dialog, a sign-in of the same account elsewhere shows the offline
 * dialog (only for this session's token on mobile).
 */
@RunWith(RobolectricTestRunner.class)
public class MainSocketNoticesTest {

    @Rule
    public StubServerRule stub = new StubServerRule();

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
        userTopic = "/user/" + Session.DEFAULT_UID + "/app/msg";
        StubServerRule.await(() -> stub.server().chat().subscriptions().contains(userTopic));
        StubServerRule.await(() -> !stub.requests("/sports-vip/user-level/upgrade-level/" + Session.DEFAULT_UID).isEmpty());
        StubServerRule.await(() -> !stub.requests("/sports-message/msg/notice/").isEmpty());
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
        if (AccountUtil.instance().isUserLogin()) AccountUtil.instance().clearUserInfo();
    }

    private <T extends Fragment> T shown(Class<T> type) {
        return HomeScreens.find(main.getSupportFragmentManager(), type);
    }

    private static String notice(String type, JsonObject data) {
        JsonObject n = new JsonObject();
        n.addProperty("type", type);
        n.addProperty("uid", Session.DEFAULT_UID);
        if (data != null) n.addProperty("data", data.toString());
        return n.toString();
    }

    private static JsonObject kick(String terminal, String token) {
        JsonObject data = new JsonObject();
        data.addProperty("terminal", terminal);
        data.addProperty("token", token);
        data.addProperty("offlineMsg", "您的账号已在另一台手机登录");
        return data;
    }

    @Test
    public void noticesShowBadgeLevelUpAndOffline() {
        View badge = HomeScreens.find(main.getSupportFragmentManager(), HomeFragment.class).getView().findViewById(R.id.view_news);
        assertEquals(View.GONE, badge.getVisibility());
        stub.server().chat().broadcast(userTopic, notice("msg_notice", null));
        StubServerRule.await(() -> badge.getVisibility() == View.VISIBLE);

        // exp 600 is level 3 (seed "userLevels"); the server tells the level once.
        stub.state().find("users", "uid", Session.DEFAULT_UID).addProperty("exp", 600);
        stub.server().chat().broadcast(userTopic, notice("upgrade", null));
        StubServerRule.await(() -> shown(LevelUpgradeDialog.class) != null && shown(LevelUpgradeDialog.class).getView() != null);
        View levelUp = shown(LevelUpgradeDialog.class).getView();
        assertEquals("LV3", ((TextView) levelUp.findViewById(R.id.level)).getText().toString());
        assertEquals("解锁专属弹幕颜色", ((TextView) levelUp.findViewById(R.id.upgrade_info)).getText().toString());
        levelUp.findViewById(R.id.txt_close).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        stub.server().chat().broadcast(userTopic, notice("same_end_kick", kick("mobile", GlobalConfig.instance().getYid())));
        StubServerRule.await(() -> shown(OfflineDialog.class) != null && shown(OfflineDialog.class).getView() != null);
        assertEquals("您的账号已在另一台手机登录",
                ((TextView) shown(OfflineDialog.class).getView().findViewById(R.id.dialog_message)).getText().toString());
    }

    @Test
    public void noticesNotForThisSessionChangeNothing() {
        // Same level again: no dialog.
        int asked = stub.requests("/sports-vip/user-level/upgrade-level/" + Session.DEFAULT_UID).size();
        stub.server().chat().broadcast(userTopic, notice("upgrade", null));
        StubServerRule.await(() -> stub.requests("/sports-vip/user-level/upgrade-level/" + Session.DEFAULT_UID).size() > asked);
        // Another session's token, another terminal, no token.
        stub.server().chat().broadcast(userTopic, notice("same_end_kick", kick("mobile", "another-session")));
        stub.server().chat().broadcast(userTopic, notice("same_end_kick", kick("pc", GlobalConfig.instance().getYid())));
        stub.server().chat().broadcast(userTopic, notice("same_end_kick", kick("mobile", "")));

        assertFalse(StubServerRule.waitFor(() -> shown(LevelUpgradeDialog.class) != null || shown(OfflineDialog.class) != null, 1500));
        assertEquals(Session.DEFAULT_UID, AccountUtil.instance().getU_id());
    }
}
