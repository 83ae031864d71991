package com.zenlaza.player.extra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.zenlaza.R;
import com.zenlaza.activity.ZYTVJoinQQClubWebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;

/**
 * A chat (horn danmaku) link opens the QQ-group page with the link the room put in "link";
 * the page loads it and closes once it is left.
 */
@RunWith(RobolectricTestRunner.class)
public class QQClubLinkTest {

    @Test
    public void linkIsLoadedAndThePageClosesWhenLeft() {
        String link = "https://qm.qq.com/cgi-bin/qm/qr?k=group-1";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ZYTVJoinQQClubWebActivity.class);
        intent.putExtra("link", link);
        ActivityController<ZYTVJoinQQClubWebActivity> page = Robolectric.buildActivity(ZYTVJoinQQClubWebActivity.class, intent).setup();
        WebView web = page.get().findViewById(R.id.web_view);
        assertEquals(link, shadowOf(web).getLastLoadedUrl());

        page.pause().stop();
        assertTrue(page.get().isFinishing());
    }
}
