/*
 * Drives the logged-in profile flows under Robolectric against the stub server: a new avatar
 * through gallery pick and crop, binding or rebinding a phone, binding an email, and binding or
 * unbinding WeChat. Each test logs a stub account in with Session, opens PersonInfoActivity or a
 * sub-screen, and follows each started intent into the next screen. Captcha answers and SMS codes
 * reuse LoginJobsTest's helpers, mail codes come from the stub's emailCodes list. Outcomes are
 * checked in the stub's records and requests, toasts and AccountUtil. The before and after hooks
 * keep the looper clock and the AccountUtil singleton from carrying over between tests.
 */
package com.zenlaza.login;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.Manifest;
import android.app.Application;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.zenlaza.R;
import com.zenlaza.activity.PersonInfoActivity;
import com.zenlaza.activity.UserBindEmailActivity;
import com.zenlaza.activity.UserBindPhoneActivity;
import com.zenlaza.activity.UserResetBindVerifyActivity;
import com.zenlaza.activity.ZYTVCropActivity;
import com.zenlaza.dialog.CommonBottomDialogFragment;
import com.zenlaza.testing.Session;
import com.zenlaza.user.ui.UserAlreadyBindWXActivity;
import com.zenlaza.testing.StubServerRule;
import com.zenlaza.testing.Toasts;
import com.zenlaza.utils.AccountUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.ByteArrayOutputStream;
import java.io.ByteArrayInputStream;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The profile screen: a new avatar, binding or rebinding a phone, an email, WeChat. */
@RunWith(RobolectricTestRunner.class)
public class ProfileJobsTest {

    /**
     * JUnit creates a new test object per method, so each test gets a fresh rule instance.
     */
    @Rule
    public StubServerRule stub = new StubServerRule();

    /**
     * The app's double-tap guard keeps the last tap's uptime in a static, which outlives a test
     * while the clock starts again: each test starts an hour past the one before.
     */
    @Before
    public void pastEarlierTaps() {
        // The increment comes first, so the first test idles 1 hour, the second 2 hours and the
        // third 3, each more than the one before it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofHours(++testsStarted));
    }

    /**
     * Static so the count survives the new test object JUnit creates for each method.
     */
    private static int testsStarted;

    /** Lets a running personal-info reload finish (its answer would be lost with the looper). */
    @After
    public void logOut() {
        // The wait comes before clearUserInfo so a reload started by the test ends while the
        // account is still there.
        StubServerRule.await(() -> !AccountUtil.instance().isUserAccountInfoUpdateThreadRunning());
        // Clearing the singleton leaves the next test starting logged out.
        if (AccountUtil.instance().isUserLogin()) AccountUtil.instance().clearUserInfo();
    }

    private static Intent nextStarted(Activity from) {
        StubServerRule.await(() -> shadowOf(from).peekNextStartedActivity() != null);
        return shadowOf(from).getNextStartedActivity();
    }

    /** Past the app's 1 s double-tap guards (UIUtils' runs on the wall clock, the other on the looper's). */
    private static void pause() {
        // waitFor with a condition that is never true lets 1100 ms of real time pass, past the
        // wall-clock guard.
        StubServerRule.waitFor(() -> false, 1100);
        // Then the main looper's clock moves by the same 1100 ms, past the guard that uses it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
    }

    /** Waits for a toast saying text; a toast queued behind another shows when the clock moves on. */
    private static void awaitToast(String text) {
        // Each poll moves the looper 500 ms, so a toast queued behind a shown one gets its turn,
        // and the loop ends once the latest toast has the text.
        StubServerRule.await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            return text.equals(Toasts.latest());
        });
    }

    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    private static String text(Activity screen, int id) {
        // Reads the view's text as a plain String so it can be compared with assertEquals.
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private PersonInfoActivity profile() {
        // setup() runs the screen through create, start and resume, so it shows the account as the
        // singleton holds it at that moment.
        return Robolectric.buildActivity(PersonInfoActivity.class).setup().get();
    }

    /** Profile ⟶ a row: the screen it opens. */
    private <T extends Activity> T open(Activity from, int row, Class<T> screen) {
        // The row tap starts the next screen from the one passed in.
        from.findViewById(row).performClick();
        Intent next = nextStarted(from);
        // The class is checked before building, so a wrong row fails here with a clear mismatch
        // rather than later in findViewById.
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    /** The mail the server sent to email (the user reads it in the mailbox). */
    private String mailCode(String email) {
        // Blocks until the stub holds a code for this address, so the read below cannot run before
        // the send request arrives.
        StubServerRule.await(() -> stub.state().find("emailCodes", "email", email) != null);
        String code = null;
        // Overwrites code on each match, so the code stored last for this address is returned.
        for (JsonElement e : stub.state().copyOf("emailCodes")) {
            JsonObject o = e.getAsJsonObject();
            if (email.equals(o.get("email").getAsString())) code = o.get("code").getAsString();
        }
        return code;
    }

    /** The bound phone's check on UserResetBindVerifyActivity, up to the next screen. */
    private UserBindPhoneActivity verifyOldPhone(UserResetBindVerifyActivity verify) throws Exception {
        // Asking for a code needs the captcha answer first; the code then goes to 13800000001, the
        // account's bound phone.
        verify.findViewById(R.id.send_validate_code).performClick();
        LoginJobsTest.passCaptcha(verify);
        type(verify, R.id.validate_code, LoginJobsTest.smsCode(stub, "13800000001"));
        // The confirm tap needs the tap guards passed, since the send tap came just before.
        pause();
        verify.findViewById(R.id.btn_commit).performClick();
        Intent next = nextStarted(verify);
        // The verify screen closes as it starts the next step.
        assertTrue(verify.isFinishing());
        return Robolectric.buildActivity(UserBindPhoneActivity.class, next).setup().get();
    }

    /** A new number with its code on UserBindPhoneActivity, until the screen closes. */
    private void bindNewPhone(UserBindPhoneActivity screen, String phone) throws Exception {
        type(screen, R.id.user_phone, phone);
        // The send tap needs the new number typed first, since the code goes to it.
        screen.findViewById(R.id.send_validate_code).performClick();
        LoginJobsTest.passCaptcha(screen);
        type(screen, R.id.validate_code, LoginJobsTest.smsCode(stub, phone));
        pause();
        screen.findViewById(R.id.btn_commit).performClick();
        // Closing the screen is the only signal waited for; callers check the stub and AccountUtil
        // afterwards.
        StubServerRule.await(screen::isFinishing);
    }

    @Test
    public void rebindingThePhoneVerifiesTheOldOneFirst() throws Exception {
        // Session.logIn without a uid logs in account 10001, whose phone is 13800000001, as the
        // later checks show.
        Session.logIn(stub);
        UserBindPhoneActivity bound = open(profile(), R.id.rl_phone, UserBindPhoneActivity.class);
        // The bound phone is shown masked: 13800000001 appears with its middle four digits as
        // ****.
        assertEquals("已绑定手机号：138****0001", text(bound, R.id.user_binded_text));
        // With a phone already bound, the form is hidden and the commit button leads to
        // verification.
        assertFalse(bound.findViewById(R.id.page_content).isShown());
        UserResetBindVerifyActivity verify = open(bound, R.id.btn_commit, UserResetBindVerifyActivity.class);
        assertTrue(bound.isFinishing());
        assertEquals("更换手机号", text(verify, R.id.title_bar_tv_title));

        UserBindPhoneActivity screen = verifyOldPhone(verify);
        // The screen reached after verification shows the form, unlike the first one.
        assertTrue(screen.findViewById(R.id.page_content).isShown());
        bindNewPhone(screen, "13612345678");
        // Both the stub's account record and the app's singleton hold the new number.
        assertEquals("13612345678", stub.state().find("accounts", "uid", "10001").get("phone").getAsString());
        assertEquals("13612345678", AccountUtil.instance().getUserBindPhoneNum());
    }

    /** A first phone bound with its code readies the 绑定手机号 task (to claim). */
    @Test
    public void bindingAFirstPhoneReadiesItsTask() throws Exception {
        // Account 10004 has no phone, so the bind screen opens straight on the form.
        Session.logIn(stub, "10004");
        UserBindPhoneActivity screen = open(profile(), R.id.rl_phone, UserBindPhoneActivity.class);
        bindNewPhone(screen, "13700007777");
        // The task record for this account is checked on the stub after the bind.
        assertEquals(1, stub.state().find("taskProgress", "uid", "10004").get("status").getAsInt());
    }

    @Test
    public void aPhoneRebindRefusesTheSameNumberAWrongCodeAndAnotherAccountsNumber() throws Exception {
        Session.logIn(stub);
        // Opened directly with an activityType extra of 0 rather than through the profile rows.
        UserResetBindVerifyActivity verify = Robolectric.buildActivity(UserResetBindVerifyActivity.class,
                new Intent().putExtra("activityType", 0)).setup().get();
        verify.findViewById(R.id.send_validate_code).performClick();
        LoginJobsTest.passCaptcha(verify);
        String right = LoginJobsTest.smsCode(stub, "13800000001");
        // Picks a six-digit code sure to differ from the real one: 111111 if the real code is
        // 000000, otherwise 000000.
        type(verify, R.id.validate_code, right.equals("000000") ? "111111" : "000000");
        pause();
        verify.findViewById(R.id.btn_commit).performClick();
        awaitToast("验证码错误");
        assertFalse(verify.isFinishing());

        // The same code again (codes are single-use; the wrong one left it unused).
        type(verify, R.id.validate_code, right);
        pause();
        verify.findViewById(R.id.btn_commit).performClick();
        // The verify screen starts the bind screen once the right code passes.
        UserBindPhoneActivity screen = Robolectric.buildActivity(UserBindPhoneActivity.class, nextStarted(verify)).setup().get();

        // The number already bound to this account is refused with a toast once the send is
        // tapped.
        type(screen, R.id.user_phone, "13800000001");
        pause();
        screen.findViewById(R.id.send_validate_code).performClick();
        awaitToast("新手机号不能与原手机号相同");

        // 13800000002 belongs to another stub account: the code is sent, but the final bind is
        // refused.
        type(screen, R.id.user_phone, "13800000002");
        pause();
        screen.findViewById(R.id.send_validate_code).performClick();
        LoginJobsTest.passCaptcha(screen);
        type(screen, R.id.validate_code, LoginJobsTest.smsCode(stub, "13800000002"));
        pause();
        screen.findViewById(R.id.btn_commit).performClick();
        awaitToast("该手机号已绑定其他账号");
        assertFalse(screen.isFinishing());
        // After both refusals the account keeps its old number.
        assertEquals("13800000001", stub.state().find("accounts", "uid", "10001").get("phone").getAsString());
    }

    /** PersonInfo ⟶ avatar ⟶ "从相册选择": the gallery's pick goes through the crop screen, is uploaded and saved. */
    @Test
    public void aPickedPictureBecomesTheNewAvatar() {
        Session.logIn(stub);
        Application app = RuntimeEnvironment.getApplication();
        // The storage permissions are granted up front so the gallery action can go ahead in the
        // test.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        PersonInfoActivity screen = profile();
        screen.findViewById(R.id.rl_avatar).performClick();
        // Idling runs the posted work that shows the bottom action sheet.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView actions = null;
        // The action sheet is found among the fragments by type, and its recyclerview holds the
        // actions.
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f instanceof CommonBottomDialogFragment) actions = f.getView().findViewById(R.id.recyclerview);
        }
        // Measured and laid out by hand at 480 by 200 so it binds view holders;
        // findViewHolderForAdapterPosition only returns holders that were bound.
        actions.measure(0, 0);
        actions.layout(0, 0, 480, 200);
        // Adapter position 1 is the gallery action.
        assertEquals("从相册选择", ((TextView) actions.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_title)).getText().toString());
        actions.findViewHolderForAdapterPosition(1).itemView.performClick();

        // The gallery answers with a content address of the picked picture.
        ShadowActivity.IntentForResult pick = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // The content Uri only has to match the one registered with the shadow resolver below.
        Uri picked = Uri.parse("content://media/external/images/media/42");
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A 64 by 64 PNG gives the app real image bytes to read from the Uri.
        Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        shadowOf(app.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(png.toByteArray()));
        // The gallery's answer is handed back by hand, since no real gallery runs.
        shadowOf(screen).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picked));

        // Receiving the picture makes the profile start the crop screen for a result.
        ShadowActivity.IntentForResult crop = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(ZYTVCropActivity.class.getName(), crop.intent.getComponent().getClassName());
        // visible() lets the crop view lay out before the crop is confirmed.
        ZYTVCropActivity cropper = Robolectric.buildActivity(ZYTVCropActivity.class, crop.intent).setup().visible().get();
        pause();
        cropper.findViewById(R.id.crop_sure).performClick();
        StubServerRule.await(cropper::isFinishing);
        // The crop result is handed back by hand, as with the gallery.
        shadowOf(screen).receiveResult(crop.intent, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());

        // A single audit-modify request means the new avatar address was submitted once.
        StubServerRule.await(() -> stub.requests("/sports-user/image/audit/modify").size() == 1);
        awaitToast("头像修改成功");
        String url = stub.state().find("users", "uid", "10001").get("figurl").getAsString();
        // The saved address lies under the stub's files path, so the uploaded file is what became
        // the avatar.
        assertTrue(url, url.startsWith(stub.server().baseUrl() + "files/"));
        // Exactly one upload reached the stub.
        assertEquals(1, stub.requests("/live-upload/multiuploadimage").size());
    }

    @Test
    public void bindingAnEmailWithTheMailedCode() throws Exception {
        Session.logIn(stub);
        UserBindEmailActivity screen = open(profile(), R.id.rl_email, UserBindEmailActivity.class);
        // With no email bound yet, the form shows at once.
        assertTrue(screen.findViewById(R.id.page_content).isShown());
        type(screen, R.id.user_email, "one@example.com");
        pause();
        screen.findViewById(R.id.send_validate_code).performClick();
        LoginJobsTest.passCaptcha(screen);
        type(screen, R.id.validate_code, mailCode("one@example.com"));
        pause();
        screen.findViewById(R.id.btn_commit).performClick();

        // The screen closes once the stub accepts the code.
        StubServerRule.await(screen::isFinishing);
        assertEquals("one@example.com", stub.state().find("accounts", "uid", "10001").get("email").getAsString());
        assertEquals("one@example.com", AccountUtil.instance().getEmail());
    }

    @Test
    public void anEmailBindRefusesAMalformedAddressAndAWrongCode() throws Exception {
        Session.logIn(stub);
        UserBindEmailActivity screen = Robolectric.buildActivity(UserBindEmailActivity.class).setup().get();
        type(screen, R.id.user_email, "not-an-address");
        pause();
        screen.findViewById(R.id.send_validate_code).performClick();
        // A malformed address is refused in the app with a toast.
        awaitToast("请输入正确的邮箱");
        // No request on the email-code endpoint reached the stub for the bad address.
        assertEquals(0, stub.requests("/sports-user/user/emailCode/fraudVerify").size());

        type(screen, R.id.user_email, "one@example.com");
        pause();
        screen.findViewById(R.id.send_validate_code).performClick();
        LoginJobsTest.passCaptcha(screen);
        String right = mailCode("one@example.com");
        // A code sure to differ from the mailed one, chosen the same way as for SMS.
        type(screen, R.id.validate_code, right.equals("000000") ? "111111" : "000000");
        pause();
        screen.findViewById(R.id.btn_commit).performClick();
        awaitToast("验证码错误");
        assertFalse(screen.isFinishing());
        // After the wrong code, the account's email field in the stub stays as it was.
        assertEquals("", stub.state().find("accounts", "uid", "10001").get("email").getAsString());
    }

    /** Without WeChat on the device, binding ends at the app's own message, nothing is sent. */
    @Test
    public void bindingWeChatNeedsTheWeChatApp() {
        Session.logIn(stub);
        PersonInfoActivity screen = profile();
        // A fresh account shows WeChat as not bound.
        assertEquals("未绑定", text(screen, R.id.tv_weixin));
        screen.findViewById(R.id.rl_weixin).performClick();

        awaitToast("请您先安装微信..");
        // No bind request reached the stub.
        assertTrue(stub.requests("/sports-user/wx/bind").isEmpty());
    }

    /** PersonInfo ⟶ WeChat (bound) ⟶ "解绑": a wrong SMS code is refused, the right one makes the server drop the WeChat id. */
    @Test
    public void unbindingWeChatAfterTheSmsCheck() throws Exception {
        // Puts a WeChat id on the stub account before login, so the profile shows WeChat as bound.
        stub.state().find("accounts", "uid", "10001").addProperty("openWxId", "wx-open-10001");
        Session.logIn(stub);
        PersonInfoActivity screen = profile();
        assertEquals("已绑定", text(screen, R.id.tv_weixin));
        UserAlreadyBindWXActivity bound = open(screen, R.id.rl_weixin, UserAlreadyBindWXActivity.class);
        bound.findViewById(R.id.txt_unbind).performClick();

        bound.findViewById(R.id.send_validate_code).performClick();
        // Sending the code first shows a confirm dialog, and its positive button lets the SMS go
        // out.
        StubServerRule.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The code goes to the account's bound phone, 13800000001.
        String right = LoginJobsTest.smsCode(stub, "13800000001");
        type(bound, R.id.validate_code, right.equals("000000") ? "111111" : "000000");
        pause();
        bound.findViewById(R.id.btn_commit).performClick();
        awaitToast("验证码错误");
        assertFalse(bound.isFinishing());

        // The right code is typed after the wrong one, in the same field.
        type(bound, R.id.validate_code, right);
        pause();
        bound.findViewById(R.id.btn_commit).performClick();
        StubServerRule.await(bound::isFinishing);
        // The stub clears the account's WeChat id.
        assertEquals("", stub.state().find("accounts", "uid", "10001").get("openWxId").getAsString());
        // AccountUtil then holds no WeChat id.
        assertEquals(null, AccountUtil.instance().getOpenwxid());
    }
}
