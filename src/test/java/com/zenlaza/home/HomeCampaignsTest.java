package com.zenlaza.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.google.gson.JsonObject;
import com.zenlaza.R;
import com.zenlaza.activity.ZYTVMainActivity;
import com.zenlaza.activity.ZYTVWebViewActivity;
import com.zenlaza.broadcast.message.EventMessage;
import com.zenlaza.cardactive.CardActiveDialogNewFragment;
import com.zenlaza.dialog.CommonGuideDialog;
import com.zenlaza.fragment.home.HomeFragment;
import com.zenlaza.testing.Session;
import com.zenlaza.testing.StubServerRule;
import com.zenlaza.utils.AccountUtil;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * Running campaigns show on home (to signed-in users past the new-user packet): the entrance, the campaign's pop-up once a day (its picture
 * opens the campaign page) and, for the New-Year campaign, a card for sharing it. Ended campaigns
 * stay hidden; the daily card limit stops the cards.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeCampaignsTest {

    @Rule
    public StubServerRule stub = new StubServerRule();

    private ActivityController<ZYTVMainActivity> controller;

    @After
    public void tearDown() {
        if (controller != null) controller.pause().stop().destroy();
        if (AccountUtil.instance().isUserLogin()) AccountUtil.instance().clearUserInfo();
    }

    /** A seeded campaign; both run from the stand-in's start (seed/home.json startDays/endDays). */
    private JsonObject run(String id) {
        return stub.state().find("homeActives", "_id", id);
    }

    /** Campaigns are listed to a signed-in user once the new-user packet is claimed. */
    private void logInPastThePacket() {
        Session.logIn(stub);
        JsonObject claim = new JsonObject();
        claim.addProperty("uid", Session.DEFAULT_UID);
        stub.state().add("registerPacketClaims", claim);
    }

    private ZYTVMainActivity openMain() {
        if (controller != null) controller.pause().stop().destroy();
        int asked = stub.requests("/sports-activity/actives/activityList").size();
        controller = Robolectric.buildActivity(ZYTVMainActivity.class).setup();
        StubServerRule.await(() -> stub.requests("/sports-activity/actives/activityList").size() > asked);
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    private View entrance(ZYTVMainActivity main) {
        return HomeScreens.find(main.getSupportFragmentManager(), HomeFragment.class).getView().findViewById(R.id.active_root);
    }

    @Test
    public void popupOpensTheCampaignPageAndShowsOncePerDay() {
        logInPastThePacket();
        run("act_worldcup");
        ZYTVMainActivity main = openMain();
        StubServerRule.await(() -> entrance(main).getVisibility() == View.VISIBLE);

        // The pop-up comes after a 3 s countdown.
        StubServerRule.await(() -> HomeScreens.find(main.getSupportFragmentManager(), CommonGuideDialog.class) != null
                && HomeScreens.find(main.getSupportFragmentManager(), CommonGuideDialog.class).getView() != null);
        CommonGuideDialog popup = HomeScreens.find(main.getSupportFragmentManager(), CommonGuideDialog.class);
        popup.getView().findViewById(R.id.iv_cover).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Intent page = shadowOf(main).getNextStartedActivity();
        assertEquals(ZYTVWebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("世界杯观赛季", page.getStringExtra("title"));
        assertEquals(stub.server().baseUrl().replaceAll("/$", "") + "/h5/activity/worldcup?referer=pop", page.getStringExtra("link"));
        assertNull(HomeScreens.find(main.getSupportFragmentManager(), CommonGuideDialog.class));

        // Seen today: the next start shows the entrance but no pop-up.
        ZYTVMainActivity again = openMain();
        StubServerRule.await(() -> entrance(again).getVisibility() == View.VISIBLE);
        assertFalse(StubServerRule.waitFor(() -> HomeScreens.find(again.getSupportFragmentManager(), CommonGuideDialog.class) != null, 4500));
    }

    @Test
    public void sharingTheNewYearCampaignGivesACardUntilTheDailyLimit() {
        logInPastThePacket();
        run("act_spring");
        ZYTVMainActivity main = openMain();
        StubServerRule.await(() -> entrance(main).getVisibility() == View.VISIBLE);

        // What the share utility posts once a campaign page is shared.
        EventBus.getDefault().post(new EventMessage(EventMessage.MessageType.SHARE_ACTIVE_SUCCESS));
        StubServerRule.await(() -> main.getSupportFragmentManager().findFragmentByTag(CardActiveDialogNewFragment.class.getSimpleName()) != null);
        CardActiveDialogNewFragment card = (CardActiveDialogNewFragment) main.getSupportFragmentManager()
                .findFragmentByTag(CardActiveDialogNewFragment.class.getSimpleName());
        StubServerRule.await(() -> card.getView() != null);
        // The card can be taken once its animation has played (once).
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertTrue(card.getView().findViewById(R.id.new_year_card).isEnabled());
        card.getView().findViewById(R.id.new_year_card).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(main.getSupportFragmentManager().findFragmentByTag(CardActiveDialogNewFragment.class.getSimpleName()));

        JsonObject claim = stub.state().list("newYearCardClaims").get(0).getAsJsonObject();
        assertEquals(Session.DEFAULT_UID, claim.get("uid").getAsString());
        assertEquals("fu", claim.get("cardType").getAsString());
        assertEquals(4, claim.get("type").getAsInt());

        // One card a day for sharing: the server says so, no card shows, and no more is asked.
        EventBus.getDefault().post(new EventMessage(EventMessage.MessageType.SHARE_ACTIVE_SUCCESS));
        StubServerRule.await(() -> stub.requests("/sports-activity/new-year/card").size() == 2);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(main.getSupportFragmentManager().findFragmentByTag(CardActiveDialogNewFragment.class.getSimpleName()));
        EventBus.getDefault().post(new EventMessage(EventMessage.MessageType.SHARE_ACTIVE_SUCCESS));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, stub.requests("/sports-activity/new-year/card").size());
        assertEquals(1, stub.state().list("newYearCardClaims").size());
    }

    @Test
    public void endedOrPicturelessCampaignsStayHidden() {
        logInPastThePacket();
        JsonObject ended = run("act_worldcup");
        ended.addProperty("over", true);
        JsonObject noPicture = run("act_spring");
        noPicture.remove("icon");
        ZYTVMainActivity main = openMain();

        assertEquals(View.GONE, entrance(main).getVisibility());
        // With campaigns listed there is no new-user packet check either.
        assertEquals(0, stub.requests("/sports-activity/actives/register").size());
        assertFalse(StubServerRule.waitFor(() -> HomeScreens.find(main.getSupportFragmentManager(), CommonGuideDialog.class) != null, 4500));
    }
}
