package com.zenlaza.player.extra;

import static com.zenlaza.player.extra.LiveRoomScreens.openPortraitRoom;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.gson.JsonObject;
import com.zenlaza.testing.StubServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/**
 * J43: a room asks the server for its egg-smashing game once the room is known, and asks again
 * when the chat server announces a game ("egggame").
 */
@RunWith(RobolectricTestRunner.class)
public class EggGameTest {

    @Rule
    public StubServerRule stub = new StubServerRule();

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
}
