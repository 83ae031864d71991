/*
 * Walks a viewer (uid 10001) through the anchor application pager against the stub server. The
 * setup logs in, grants storage and camera, ticks the agreement and moves past the phone page. The
 * first test then fills the real-name page, which is checked locally before any request is made.
 * It answers three album picks with real JPEG files and waits for the upload to move the pager to
 * the introduction page. It then checks the application record and the user's applyStatus on the
 * server. The second test recreates the activity and checks that the introduction page still
 * validates.
 */
package com.zenlaza.anchor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.GridView;

import androidx.fragment.app.Fragment;
import androidx.test.core.app.ApplicationProvider;

import com.google.gson.JsonObject;
import com.zenlaza.R;
import com.zenlaza.activity.ZYTVApplyAnchorActivity;
import com.zenlaza.testing.Session;
import com.zenlaza.testing.StubServerRule;
import com.zenlaza.testing.Taps;
import com.zenlaza.testing.Toasts;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/** A viewer (uid 10001, phone bound) applies to become an anchor. */
@RunWith(RobolectricTestRunner.class)
public class ApplyAnchorTest {

    @Rule
    public StubServerRule stub = new StubServerRule();

    private ActivityController<ZYTVApplyAnchorActivity> controller;
    private ZYTVApplyAnchorActivity activity;

    @Before
    public void openApplication() {
        Taps.forgetLastTap();
        Session.logIn(stub);
        Application app = ApplicationProvider.getApplicationContext();
        // Both permissions are granted before the screen starts, so the photo-slot taps later in
        // the test reach the album dialog.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        controller = Robolectric.buildActivity(ZYTVApplyAnchorActivity.class,
                new Intent(app, ZYTVApplyAnchorActivity.class)).setup();
        activity = controller.get();
        ((CheckedTextView) activity.findViewById(R.id.txt_read)).performClick();
        // page 1: the phone is bound already, so "next" moves on
        page(0).findViewById(R.id.btn_next).performClick();
        // Moves the clock past the tap guard, so that the first tap made by a test is not dropped
        // as a double tap of the "next" button on page 1.
        pass();
    }

    private View page(int position) {
        // FragmentPagerAdapter tags each page fragment "android:switcher:<pager id>:<position>",
        // so the tag finds the page for a given position only after the pager has created it.
        Fragment f = activity.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewPager + ":" + position);
        return f.getView();
    }

    /** Moves the clock past the app's double-tap guard. */
    private static void pass() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
    }

    private File picture(String name) throws Exception {
        File file = new File(activity.getCacheDir(), name + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Writes a real 40×30 JPEG, so the Uri handed back as the album result points to a
            // file that can be decoded and uploaded.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 80, out);
        }
        return file;
    }

    /** Taps an ID photo slot, picks "album" in the bottom dialog and returns a picture. */
    private void pickPhoto(View person, int slot, String name) throws Exception {
        person.findViewById(slot).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btn_albums).performClick();
        // Takes the album request the dialog started, so that receiveResult can answer that same
        // request with the picture's file Uri.
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture(name))));
        dialog.dismiss();
        // Each photo slot is tapped right after the previous pick, so the guard has to be passed
        // here, or the next slot's tap would be ignored.
        pass();
    }

    private static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    @Test
    public void applicationNeedsRealNamePassesCheckAndReachesServer() throws Exception {
        View person = page(1);
        type(person, R.id.user_idcard, "11010119900307123X");
        type(person, R.id.et_qq, "qq12345");
        // an empty real name is refused before any request
        person.findViewById(R.id.btn_next).performClick();
        Toasts.await("请填写真实姓名");
        // No request to the real-name endpoint shows that the empty name was refused on the
        // device.
        assertTrue(stub.requests("/sports-user/auth/realname-auth").isEmpty());
        // The refused tap started the guard window, and the next "next" tap has to fall outside
        // it.
        pass();

        type(person, R.id.user_name, "张三");
        pickPhoto(person, R.id.idCard_front, "front");
        pickPhoto(person, R.id.idCard_back, "back");
        pickPhoto(person, R.id.idCard_hold, "hold");
        person.findViewById(R.id.btn_next).performClick();

        // The test waits for one upload request in total, because the three photos go up together
        // in a single call.
        StubServerRule.await(() -> stub.requests("/live-upload/multiuploadimage").size() == 1);
        // The real name and ID number are kept on the uid's record in the accounts collection, not
        // in the application.
        JsonObject auth = stub.state().find("accounts", "uid", "10001");
        assertEquals("张三", auth.get("realName").getAsString());
        assertEquals("11010119900307123X", auth.get("idNo").getAsString());

        // The upload answers one URL per photo; with all three the page moves on to the introduction.
        StubServerRule.await(() -> ((androidx.viewpager.widget.ViewPager) activity.findViewById(R.id.viewPager)).getCurrentItem() == 2);
        // The third photo's URL is the stub's base URL plus files/3.jpg, and the activity holds it
        // as img3 for the application.
        assertEquals(stub.server().baseUrl() + "files/3.jpg", activity.getImg3());
        pass();
        View intro = page(2);
        GridView categories = intro.findViewById(R.id.gv_type);
        // The category grid fills from the server, so picking an item before the adapter has rows
        // would find nothing to pick.
        StubServerRule.await(() -> categories.getAdapter().getCount() > 0);
        type(intro, R.id.et_self, "足球解说五年，擅长英超和西甲的赛前分析与赛后复盘。");
        // Clicks the first category, at position 0 with id 0, which stands for the anchor choosing
        // one.
        categories.performItemClick(categories.getAdapter().getView(0, null, categories), 0, 0);
        intro.findViewById(R.id.btn_next).performClick();

        StubServerRule.await(() -> stub.state().list("anchorApplications").size() == 1);
        JsonObject application = stub.state().list("anchorApplications").get(0).getAsJsonObject();
        assertEquals("张三", application.get("realName").getAsString());
        assertEquals("qq12345", application.get("contact").getAsString());
        // The phone number was never typed on these pages. It comes from the account already bound
        // at login.
        assertEquals("13800000001", application.get("phone").getAsString());
        assertTrue(application.get("introduction").getAsString().startsWith("足球解说五年"));
        assertTrue(application.get("category").getAsString().length() > 0);
        // under review from now on: user info says so at the next login
        assertEquals("2", stub.state().find("users", "uid", "10001").get("applyStatus").getAsString());
    }

    /** The screen rebuilt by the system (rotation, process restore) still checks the introduction. */
    @Test
    public void aRecreatedScreenStillChecksTheIntroduction() {
        controller.recreate();
        // After recreate the controller holds a new activity instance, and page() must search that
        // instance's fragment manager.
        activity = controller.get();
        pass();
        // Nothing has been typed into the rebuilt introduction page, so its "next" must be refused
        // with the introduction toast.
        page(2).findViewById(R.id.btn_next).performClick();
        Toasts.await("请填写自我介绍");
    }
}
