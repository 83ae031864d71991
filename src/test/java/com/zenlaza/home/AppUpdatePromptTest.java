/*
 * Sets the stub server's apkVersion record and rebuilds the main screen to see whether it shows
 * AppUpdateDialog, looked up by its fragment tag. newerVersion writes version code 230, a download
 * link on the stub server and the force and pop-up flags. prompt destroys the previous screen,
 * builds a new one, waits for a fresh config request and drains the main looper before the lookup,
 * so each call reflects the state set just before it. A null result means no prompt was shown.
 */
package com.zenlaza.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.zenlaza.R;
import com.zenlaza.activity.ZYTVMainActivity;
import com.zenlaza.dialog.AppUpdateDialog;
import com.zenlaza.testing.StubServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

/**
 * The main screen asks the server for the newest version; a newer one marked for a pop-up
 * shows the update prompt, whose download goes to the AppUpdate library (here: no download
 * service).
 */
@RunWith(RobolectricTestRunner.class)
public class AppUpdatePromptTest {

    @Rule
    public StubServerRule stub = new StubServerRule();

    private JsonObject newerVersion(boolean force, boolean window) {
        JsonObject v = stub.state().object("apkVersion");
        v.addProperty("android_version_code", "230");
        // The trailing slash of the base URL is stripped so the path joins with a single slash.
        v.addProperty("android_link", stub.server().baseUrl().replaceAll("/$", "") + "/download/zenlaza-2.3.0.apk");
        v.addProperty("android_update_force", force);
        v.addProperty("android_update_window", window);
        return v;
    }

    private ZYTVMainActivity main;
    private ActivityController<ZYTVMainActivity> screen;

    private AppUpdateDialog prompt() {
        // The previous screen (and its update receiver) goes away first.
        if (screen != null) screen.pause().stop().destroy();
        // Counting earlier requests lets the wait below tell this screen's config request from
        // those of previous screens.
        int asked = stub.requests("/sports-mix/config/info").size();
        screen = Robolectric.buildActivity(ZYTVMainActivity.class).setup();
        main = screen.get();
        StubServerRule.await(() -> stub.requests("/sports-mix/config/info").size() > asked);
        // The dialog is added after the config answer is handled, so pending main-thread work runs
        // before the lookup.
        shadowOf(Looper.getMainLooper()).idle();
        return (AppUpdateDialog) main.getSupportFragmentManager().findFragmentByTag("AppUpdateDialog");
    }

    private static String text(Dialog d, int id) {
        return ((TextView) d.findViewById(id)).getText().toString();
    }

    @Test
    public void forcedUpdateDownloadsInsideThePrompt() {
        newerVersion(true, false);
        AppUpdateDialog update = prompt();
        Dialog d = update.getDialog();
        assertEquals("发现新版本 2.3.0", text(d, R.id.tv_title));
        assertEquals("新增赛程筛选；修复直播间卡顿", text(d, R.id.tv_content));
        assertEquals("退出应用", text(d, R.id.dialog_button_close));

        // In a forced update the download runs inside the prompt, so the buttons hide and the
        // dialog stays up rather than closing.
        d.findViewById(R.id.sl_right).performClick();
        assertEquals("下载中，请稍后", text(d, R.id.tv_title));
        assertEquals(View.VISIBLE, d.findViewById(R.id.ll_progress).getVisibility());
        assertEquals(View.GONE, d.findViewById(R.id.ll_btn).getVisibility());
        // The library reports it can't download: the prompt keeps waiting, nothing to install.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.GONE, d.findViewById(R.id.ll_btn).getVisibility());
        assertEquals(true, d.isShowing());
    }

    @Test
    public void aDownloadLinkWithoutApkNameStillPrompts() {
        newerVersion(false, true).addProperty("android_link",
                stub.server().baseUrl().replaceAll("/$", "") + "/download/latest");
        AppUpdateDialog update = prompt();
        assertEquals("发现新版本 2.3.0", text(update.getDialog(), R.id.tv_title));
        // When the link has no apk file name, the name is built from its last segment, e.g.
        // /download/latest gives latest.apk.
        assertEquals("latest.apk", update.getArguments().getString("apkName"));
    }

    @Test
    public void optionalUpdateCanBePutOffAndIsSilentWithoutPopUpFlag() {
        newerVersion(false, true);
        AppUpdateDialog update = prompt();
        assertEquals("我再想想", text(update.getDialog(), R.id.dialog_button_close));
        // The left button puts the update off and removes the dialog fragment once the looper is
        // idled.
        update.getDialog().findViewById(R.id.sl_left).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(main.getSupportFragmentManager().findFragmentByTag("AppUpdateDialog"));

        // Neither forced nor marked for a pop-up: no prompt; the same version: no prompt.
        newerVersion(false, false);
        assertNull(prompt());
        // Giving the server the app's own version code makes it not newer, so no prompt appears
        // even with the pop-up flag set.
        stub.state().object("apkVersion").addProperty("android_version_code",
                String.valueOf(com.zenlaza.utils.GlobalConfig.instance().getVersionCode()));
        stub.state().object("apkVersion").addProperty("android_update_window", true);
        assertNull(prompt());
    }
}
