package com.zenlaza.player.extra;

import static com.zenlaza.player.extra.LiveRoomScreens.awaitFragmentView;
import static com.zenlaza.player.extra.LiveRoomScreens.fragmentView;
import static com.zenlaza.player.extra.LiveRoomScreens.openPortraitRoom;
import static com.zenlaza.player.extra.LiveRoomScreens.passClickGuard;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.google.gson.JsonObject;
import com.zenlaza.R;
import com.zenlaza.dialog.CommonNoticeDialog;
import com.zenlaza.dialog.EggGameDialog;
import com.zenlaza.dialog.EggGameFailResultDialog;
import com.zenlaza.dialog.EggGameResultDialog;
import com.zenlaza.player.activity.PortraitLivePlayerActivity;
import com.zenlaza.testing.Session;
import com.zenlaza.testing.StubServerRule;
import com.zenlaza.testing.Toasts;
import com.zenlaza.utils.AccountUtil;
import com.zenlaza.utils.StringUtil;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * The egg game of room 3001, whose seeded round runs: the room asks for it once the room is
 * known, and again when the chat server announces a game ("egggame"). Each hit costs the next
 * level's coins; the level held is collected onto the balance.
 */
@RunWith(RobolectricTestRunner.class)
public class EggGameTest {

    @Rule
    public StubServerRule stub = new StubServerRule();

    @After
    public void logOut() {
        AccountUtil.instance().logoutNoJump();
    }

    private PortraitLivePlayerActivity room;

    /** The room's game, opened from its button once the server says a round runs. */
    private View openGame() {
        room = (PortraitLivePlayerActivity) openPortraitRoom("3001");
        View button = room.findViewById(R.id.rl_break_egg);
        awaitMoving(() -> button.getVisibility() == View.VISIBLE
                || room.findViewById(R.id.ll_egg_game_start).getVisibility() == View.VISIBLE);
        passClickGuard();
        button.performClick();
        return awaitFragmentView(room, EggGameDialog.class);
    }

    private static void awaitMoving(BooleanSupplier condition) {
        StubServerRule.await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return condition.getAsBoolean();
        });
    }

    /** Taps the hammer (past the fast-tap guard) and waits for the server's answer to reach the dialog. */
    private void hit(View dialog, int hits) {
        passClickGuard();
        dialog.findViewById(R.id.btn_hit).performClick();
        awaitMoving(() -> stub.requests("/sports-activity/egg/hit").size() == hits);
        passClickGuard();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private JsonObject user() {
        return stub.state().find("users", "uid", Session.DEFAULT_UID);
    }

    @Test
    public void hitsClimbTheLevelsAndTheGainIsCollected() {
        Session.logIn(stub);
        long coins = user().get("balance").getAsLong();
        View dialog = openGame();
        assertEquals("本次砸蛋消耗 10 米粒", text(dialog, R.id.tv_cost));

        hit(dialog, 1);
        awaitMoving(() -> "砸中可得 35 米粒".equals(text(dialog, R.id.tv_award)));
        hit(dialog, 2);
        awaitMoving(() -> "砸中可得 80 米粒".equals(text(dialog, R.id.tv_award)));
        assertEquals(coins - 10 - 20, user().get("balance").getAsLong());

        // Collect: the dialog names the level-2 award, the server pays it and the player starts over.
        dialog.findViewById(R.id.btn_coin).performClick();
        View result = awaitFragmentView(room, EggGameResultDialog.class);
        result.findViewById(R.id.dialog_button_sure).performClick();
        Toasts.await("您成功领取了35" + StringUtil.getCoinName());
        assertEquals(coins - 10 - 20 + 35, user().get("balance").getAsLong());
        JsonObject gain = stub.state().list("eggGains").get(0).getAsJsonObject();
        assertEquals(35, gain.get("award").getAsLong());
        assertEquals(0, stub.state().find("eggPlayers", "uid", Session.DEFAULT_UID).get("level").getAsLong());
    }

    @Test
    public void aFailedHitLosesTheLevelAndShortCoinsAskForARecharge() {
        Session.logIn(stub);
        // Level 4 reached with 4 hits: the 5th hit's luck (85) misses level 5's 60 %.
        JsonObject player = seedPlayer(4);
        View dialog = openGame();
        awaitMoving(() -> "本次砸蛋消耗 160 米粒".equals(text(dialog, R.id.tv_cost)));

        hit(dialog, 1);
        awaitMoving(() -> fragmentView(room, EggGameFailResultDialog.class) != null);
        assertEquals(0, player.get("level").getAsLong());
        assertEquals(0, stub.state().list("eggGains").size());

        // Not enough coins for a level-1 hit: nothing is taken, the app offers a recharge.
        user().addProperty("balance", 5);
        dialog.findViewById(R.id.btn_hit).performClick();          // "领取": the game state is asked again
        awaitMoving(() -> stub.requests("/sports-activity/egg/check").size() >= 2);
        hit(dialog, 2);
        View recharge = awaitFragmentView(room, CommonNoticeDialog.class);
        assertEquals(StringUtil.getCoinName() + "余额不足，请去充值后继续砸蛋！", text(recharge, R.id.dialog_message));
        assertEquals(5, user().get("balance").getAsLong());
    }

    @Test
    public void theFailResultClosesItselfWithTheAppInTheBackground() {
        Session.logIn(stub);
        seedPlayer(4);
        View dialog = openGame();
        awaitMoving(() -> "本次砸蛋消耗 160 米粒".equals(text(dialog, R.id.tv_cost)));
        hit(dialog, 1);
        awaitMoving(() -> fragmentView(room, EggGameFailResultDialog.class) != null);
        // Sent to the background (stopped, state saved) during the three-second countdown.
        InstrumentationRegistry.getInstrumentation().callActivityOnStop(room);
        awaitMoving(() -> fragmentView(room, EggGameFailResultDialog.class) == null);
    }

    @Test
    public void collectingWhileTheConfigFailedAsksForItAgain() {
        Session.logIn(stub);
        // The round has ended with level 3 held, and the config answers an error.
        stub.server().route("GET", "/sports-activity/egg/config", call -> call.fail(1, "配置维护中"));
        stub.state().list("eggRounds").get(0).getAsJsonObject().addProperty("endsAt", System.currentTimeMillis() - 1000);
        seedPlayer(3);
        View dialog = openGame();
        int configs = stub.requests("/sports-activity/egg/config").size();

        dialog.findViewById(R.id.btn_coin).performClick();
        Toasts.await("正在获取游戏配置，请稍后");
        StubServerRule.await(() -> stub.requests("/sports-activity/egg/config").size() > configs);
        assertEquals(0, stub.state().list("eggGains").size());
    }

    private int eggChecks() {
        return stub.requests("/sports-activity/egg/check").size();
    }

    @Test
    public void roomAsksForItsEggGameAndAgainWhenTheChatStartsOne() {
        openPortraitRoom("3001");
        StubServerRule.await(() -> eggChecks() > 0);
        assertEquals("3001", stub.requests("/sports-activity/egg/check").get(0).getRequestUrl().queryParameter("cid"));
        StubServerRule.await(() -> stub.server().chat().subscriptions().contains("/topic/3001"));
        StubServerRule.waitFor(() -> false, 300);
        int before = eggChecks();

        JsonObject started = new JsonObject();
        started.addProperty("msgtype", "egggame");
        started.addProperty("cid", "3001");
        JsonObject frame = new JsonObject();
        frame.addProperty("type", "notice");
        frame.addProperty("content", started.toString());
        stub.server().chat().broadcast("/topic/3001", frame.toString());
        StubServerRule.await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return eggChecks() > before;
        });
        assertEquals("3001", stub.requests("/sports-activity/egg/check").get(before).getRequestUrl().queryParameter("cid"));
    }

    /** The player's standing in room 3001's game: the level reached, with one hit a level. */
    private JsonObject seedPlayer(int level) {
        JsonObject player = new JsonObject();
        player.addProperty("cid", "3001");
        player.addProperty("uid", Session.DEFAULT_UID);
        player.addProperty("level", level);
        player.addProperty("hits", level);
        stub.state().add("eggPlayers", player);
        return player;
    }
}
