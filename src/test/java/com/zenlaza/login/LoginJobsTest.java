/*
 * Drives the app's sign-in screens under Robolectric against a stub server, one user path per
 * test. Screens are built with Robolectric, filled by setting EditText text and clicking views.
 * Each hand-off is followed by reading the started Intent from the shadow activity and building
 * the next activity from it. The captcha step is answered by calling the WebView's JavaScript
 * interface through reflection, and SMS codes are read from the stub server's state. Results are
 * checked on the AccountUtil singleton, on toasts and on the requests the stub recorded.
 */
package com.zenlaza.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.zenlaza.R;
import com.zenlaza.activity.BindPhoneActivity;
import com.zenlaza.activity.PhoneSafetyVerificationActivity;
import com.zenlaza.activity.RegiestCountrySelectedActivity;
import com.zenlaza.activity.ZYTVLoginActivity;
import com.zenlaza.activity.ZYTVMainActivity;
import com.zenlaza.activity.ZYTVPhoneLoginActivity;
import com.zenlaza.activity.ZYTVPhoneRegisterActivity;
import com.zenlaza.activity.ZYTVSettingsActivity;
import com.zenlaza.activity.onekeylogin.OneKeyLoginActivity;
import com.zenlaza.testing.StubServerRule;
import com.zenlaza.testing.Toasts;
import com.zenlaza.utils.AccountUtil;
import com.zenlaza.utils.encrypt.RsaUtils;
import com.zenlaza.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Method;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The ways in, from the screen the login gate opens, against the stub server. */
@RunWith(RobolectricTestRunner.class)
public class LoginJobsTest {

    /**
     * JUnit builds a new test object for each method, so each test gets its own rule instance; the
     * tests read its state, its recorded requests and its waiting helpers.
     */
    @Rule
    public StubServerRule stub = new StubServerRule();

    /**
     * Runs before every test because AccountUtil is a process-wide singleton and can still hold a
     * login left by an earlier test in the same run.
     */
    @Before
    public void loggedOut() {
        // Without this, every isUserLogin assertion could pass or fail on that leftover login
        // instead of on what the test did.
        if (AccountUtil.instance().isUserLogin()) AccountUtil.instance().clearUserInfo();
    }

    /** The captcha page's answer, as its script hands it to the screen's "testInterface". */
    static void passCaptcha(Activity screen) throws Exception {
        // The captcha page lives in the screen's WebView with the id webview; every screen passed
        // in here must have one.
        WebView web = screen.findViewById(R.id.webview);
        // The screen registers an object under the name testInterface on that WebView, and the
        // shadow hands back that same object, so the test can act as the page's script.
        Object js = shadowOf(web).getJavascriptInterface("testInterface");
        // getDeclaredMethod only finds a method declared on the object's own class; setAccessible
        // then lets the call go through even when that class or method is not public.
        Method answer = js.getClass().getDeclaredMethod("getVerifyResult", String.class);
        answer.setAccessible(true);
        // The answer carries a captchaVerifyParam field; aCaptchaAnswerWithoutItsTokenSendsNoCode
        // sends one without it.
        answer.invoke(js, "{\"captchaVerifyParam\":\"captcha-passed\"}");
    }

    /** The SMS the server sent to phone (the user reads it on the phone). */
    static String smsCode(StubServerRule stub, String phone) {
        // Blocks until the stub holds a code for this phone, so the read below cannot run before
        // the send request has reached the server.
        StubServerRule.await(() -> stub.state().find("smsCodes", "phone", phone) != null);
        String code = null;
        // Iterates a copy of the stored list and overwrites code on each match, so when several
        // codes went to the same phone the one stored last is returned.
        for (JsonElement e : stub.state().copyOf("smsCodes")) {
            JsonObject o = e.getAsJsonObject();
            if (phone.equals(o.get("phone").getAsString())) code = o.get("code").getAsString();
        }
        return code;
    }

    private static Intent nextStarted(Activity from) {
        // peek leaves the intent queued while polling, then get removes it, so the next call to
        // nextStarted sees only the activity started after this one.
        StubServerRule.await(() -> shadowOf(from).peekNextStartedActivity() != null);
        return shadowOf(from).getNextStartedActivity();
    }

    /** The login gate, as a logged-out user meets it: Settings, feedback -> one-tap screen. */
    private OneKeyLoginActivity openGate() {
        // setup() runs the settings screen through create, start and resume, so its click
        // listeners are in place before the tap.
        ZYTVSettingsActivity settings = Robolectric.buildActivity(ZYTVSettingsActivity.class).setup().get();
        // For a logged-out user this row leads to the login gate; the test only takes whatever
        // intent the tap starts.
        settings.findViewById(R.id.txt_feedback).performClick();
        Intent gate = nextStarted(settings);
        // Building from the captured intent passes on any extras the settings screen put into it.
        return Robolectric.buildActivity(OneKeyLoginActivity.class, gate).setup().get();
    }

    private ZYTVPhoneLoginActivity openPhoneLogin() {
        // Carrier one-tap login is not available under Robolectric, so the gate's next started
        // intent is the phone-login screen, as oneTapWithoutCarrierAuthOffersSmsLogin asserts.
        Intent phoneLogin = nextStarted(openGate());
        return Robolectric.buildActivity(ZYTVPhoneLoginActivity.class, phoneLogin).setup().get();
    }

    /** Types the account and password, ticks the agreement, taps 登录 and answers the captcha page. */
    private static void logIn(ZYTVLoginActivity screen, String name, String password) throws Exception {
        // Fields are filled before the tap so the screen reads both values when login_btn is
        // clicked.
        type(screen, R.id.user_name, name);
        type(screen, R.id.user_password, password);
        screen.findViewById(R.id.txt_read).performClick();
        // passCaptcha answers the captcha step that follows this tap; the login request is checked
        // afterwards by the callers.
        screen.findViewById(R.id.login_btn).performClick();
        passCaptcha(screen);
    }

    /**
     * Sets the text directly instead of simulating key presses, so any TextWatcher on the field
     * still runs but no keyboard or focus is involved.
     */
    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    @Test
    public void oneTapWithoutCarrierAuthOffersSmsLogin() {
        OneKeyLoginActivity oneKey = openGate();
        // The gate itself starts the fallback, so the gate's own shadow holds the next intent.
        Intent next = nextStarted(oneKey);
        assertEquals(ZYTVPhoneLoginActivity.class.getName(), next.getComponent().getClassName());
        // The gate closes itself after handing over, leaving only the phone-login screen.
        assertTrue(oneKey.isFinishing());
        // Falling back to SMS login must not log anyone in by itself.
        assertFalse(AccountUtil.instance().isUserLogin());
    }

    @Test
    public void phoneAndSmsCodeLogInTheAccountOfThatPhone() throws Exception {
        ZYTVPhoneLoginActivity screen = openPhoneLogin();
        type(screen, R.id.edit_phone, "13800000001");
        // Asking for a code first needs the captcha answer; the SMS only appears in the stub's
        // state after passCaptcha.
        screen.findViewById(R.id.send_validate_code_tv).performClick();
        passCaptcha(screen);
        // Reading the code waits until the stub has stored it, which ties this line to the captcha
        // answer above.
        type(screen, R.id.verification_code_etv, smsCode(stub, "13800000001"));
        screen.findViewById(R.id.txt_read).performClick();
        StubServerRule.waitFor(() -> false, 1100); // past the fast-click guard
        screen.findViewById(R.id.login_btn).performClick();

        // Login completes asynchronously, so the test waits for the singleton to report a user
        // before reading its fields.
        StubServerRule.await(() -> AccountUtil.instance().isUserLogin());
        // The stub's account for 13800000001 has uid 10001 and the name viewer_one.
        assertEquals("10001", AccountUtil.instance().getU_id());
        assertEquals("viewer_one", AccountUtil.instance().getUname());
        // The 600 ms idle moves the main looper clock past the 500 ms delay with 100 ms to spare.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600)); // the screen closes 500 ms after
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aWrongSmsCodeIsRefusedWithTheServersMessage() throws Exception {
        // Built directly rather than through the gate, since this test only covers the code check.
        ZYTVPhoneLoginActivity screen = Robolectric.buildActivity(ZYTVPhoneLoginActivity.class).setup().get();
        type(screen, R.id.edit_phone, "13800000001");
        screen.findViewById(R.id.send_validate_code_tv).performClick();
        passCaptcha(screen);
        String right = smsCode(stub, "13800000001");
        // Picks a six-digit code sure to differ from the real one: if the real code is 000000 it
        // types 111111, otherwise 000000.
        type(screen, R.id.verification_code_etv, right.equals("000000") ? "111111" : "000000");
        screen.findViewById(R.id.txt_read).performClick();
        // The same 1100 ms wait as in the successful login, so the tap is not swallowed as a
        // repeat.
        StubServerRule.waitFor(() -> false, 1100);
        screen.findViewById(R.id.login_btn).performClick();

        // The toast text shown is the one the stub server sent with its refusal.
        StubServerRule.await(() -> "验证码错误".equals(Toasts.latest()));
        assertFalse(AccountUtil.instance().isUserLogin());
        // The screen stays open so the user can type the code again.
        assertFalse(screen.isFinishing());
    }

    @Test
    public void aCaptchaAnswerWithoutItsTokenSendsNoCode() throws Exception {
        ZYTVPhoneLoginActivity screen = Robolectric.buildActivity(ZYTVPhoneLoginActivity.class).setup().get();
        type(screen, R.id.edit_phone, "13800000001");
        screen.findViewById(R.id.send_validate_code_tv).performClick();
        WebView web = screen.findViewById(R.id.webview);
        Object js = shadowOf(web).getJavascriptInterface("testInterface");
        Method answer = js.getClass().getDeclaredMethod("getVerifyResult", String.class);
        answer.setAccessible(true);
        // A captcha result that has no captchaVerifyParam, unlike the one passCaptcha sends.
        answer.invoke(js, "{\"result\":\"fail\"}");

        // waitFor with a condition that is never true waits the full 300 ms, giving any request
        // time to reach the stub.
        StubServerRule.waitFor(() -> false, 300);
        assertFalse(screen.isFinishing());
        // No request on the phone-code endpoint shows the screen held back the SMS.
        assertEquals(0, stub.requests("/sports-user/user/phoneCode/fraudVerify/phone").size());
    }

    /** The main screen, open since before, then listens on its socket as the new user. */
    @Test
    public void registeringANewPhoneCreatesAnAccountAndLogsIn() throws Exception {
        // The main screen opens first so its chat socket is already subscribed to the global topic
        // when the new user logs in.
        Robolectric.buildActivity(ZYTVMainActivity.class).setup();
        // Waiting for the global subscription makes sure the socket is up before the registration
        // starts.
        StubServerRule.await(() -> stub.server().chat().subscriptions().contains("/topic/app/global"));
        ZYTVPhoneLoginActivity phoneLogin = openPhoneLogin();
        phoneLogin.findViewById(R.id.title_bar_fl_right).performClick(); // "快速注册"
        // The registration screen is started by the phone-login screen, so its shadow holds the
        // intent.
        Intent register = nextStarted(phoneLogin);
        ZYTVPhoneRegisterActivity screen = Robolectric.buildActivity(ZYTVPhoneRegisterActivity.class, register).setup().get();
        type(screen, R.id.edit_phone, "13712345678");
        screen.findViewById(R.id.send_validate_code_tv).performClick();
        passCaptcha(screen);
        type(screen, R.id.verification_code_etv, smsCode(stub, "13712345678"));
        screen.findViewById(R.id.txt_read).performClick();
        StubServerRule.waitFor(() -> false, 1100);
        // The same 1100 ms wait as the other flows keeps this tap outside the fast-click guard.
        screen.findViewById(R.id.register_btn).performClick();

        StubServerRule.await(() -> AccountUtil.instance().isUserLogin());
        Toasts.await("注册成功");
        // The stub created a record for the new phone; its uid is compared with the one the app
        // stored.
        JsonObject account = stub.state().find("accounts", "phone", "13712345678");
        assertNotNull(account);
        assertEquals(account.get("uid").getAsString(), AccountUtil.instance().getU_id());
        // The default name ends in the phone's last four digits: 13712345678 gives 用户5678.
        assertEquals("用户5678", AccountUtil.instance().getUname());
        // The main screen opened at the start now subscribes to the user's own topic, built from
        // the uid as /user/<uid>/app/msg.
        StubServerRule.await(() -> stub.server().chat().subscriptions().contains("/user/" + account.get("uid").getAsString() + "/app/msg"));
    }

    @Test
    public void accountAndPasswordLogIn() throws Exception {
        ZYTVPhoneLoginActivity phoneLogin = openPhoneLogin();
        // From the phone-login screen, this button starts the account-and-password screen.
        phoneLogin.findViewById(R.id.account_login_btn).performClick();
        Intent login = nextStarted(phoneLogin);
        ZYTVLoginActivity screen = Robolectric.buildActivity(ZYTVLoginActivity.class, login).setup().get();
        logIn(screen, "viewer_two", "pass1002");

        StubServerRule.await(() -> AccountUtil.instance().isUserLogin());
        // The stub's account viewer_two has uid 10002.
        assertEquals("10002", AccountUtil.instance().getU_id());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600)); // the screen closes 500 ms after
        assertTrue(screen.isFinishing());
    }

    /** An account without a phone (nophone_four) is sent on to bind one after logging in. */
    @Test
    public void anAccountWithoutAPhoneIsAskedToBindOne() throws Exception {
        ZYTVLoginActivity screen = Robolectric.buildActivity(ZYTVLoginActivity.class).setup().get();
        logIn(screen, "nophone_four", "pass1004");

        // Waiting on the singleton first, then checking the uid, shows the login went through
        // before the bind screen appears.
        StubServerRule.await(() -> AccountUtil.instance().isUserLogin());
        // The stub's account nophone_four has uid 10004.
        assertEquals("10004", AccountUtil.instance().getU_id());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600)); // the bind screen opens as the login screen closes
        // The intent is read only after the 600 ms idle, since the bind screen is started on that
        // delay.
        assertEquals(BindPhoneActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aWrongPasswordIsRefused() throws Exception {
        ZYTVLoginActivity screen = Robolectric.buildActivity(ZYTVLoginActivity.class).setup().get();
        // A password the stub does not accept for viewer_two.
        logIn(screen, "viewer_two", "not-it");

        // The refusal text comes back from the stub and is shown as the latest toast.
        StubServerRule.await(() -> "用户名或密码错误".equals(Toasts.latest()));
        assertFalse(AccountUtil.instance().isUserLogin());
    }

    /** A key answer that is no key (a short notice): the password is not sent in the clear. */
    @Test
    public void aKeyThatCannotEncryptSendsNoPassword() throws Exception {
        // Replaces the stub's answer on this route with a short plain-text body instead of its
        // usual reply.
        stub.server().route("GET", "/sports-activity/anchor/time", call -> call.ok("no key"));
        // Sets the singleton's publicKey field before the login screen opens, so the key is not
        // taken from an earlier test.
        ReflectionHelpers.setField(RsaUtils.getInstance(), "publicKey", "");
        try {
            ZYTVLoginActivity screen = Robolectric.buildActivity(ZYTVLoginActivity.class).setup().get();
            logIn(screen, "viewer_two", "pass1002");

            // The app shows a toast reading error when it cannot use the key.
            Toasts.await("error");
            // No request on the fraud-login endpoint means the password never left the app.
            assertTrue(stub.server().requests("/sports-user/logins/fraud").isEmpty());
            assertFalse(AccountUtil.instance().isUserLogin());
        } finally {
            // Sits in finally so the singleton's field is set again even when an assertion above
            // fails.
            ReflectionHelpers.setField(RsaUtils.getInstance(), "publicKey", ""); // later tests fetch the real key
        }
    }

    /** Without WeChat on the device, the app asks for it and sends nothing. */
    @Test
    public void weChatLoginNeedsTheWeChatApp() {
        ZYTVLoginActivity screen = Robolectric.buildActivity(ZYTVLoginActivity.class).setup().get();
        screen.findViewById(R.id.txt_read).performClick();
        // The WeChat button is tapped only after the agreement is ticked, as in every other login
        // path here.
        screen.findViewById(R.id.wx_login_btn).performClick();

        // Robolectric's package manager has no WeChat package installed, so the app shows its
        // install prompt.
        StubServerRule.await(() -> "请您先安装微信..".equals(Toasts.latest()));
        assertFalse(AccountUtil.instance().isUserLogin());
    }

    /** WeChat's sign-in answer (the stand-in: not signed in) reaches WXEntryActivity. */
    @Test
    public void weChatAnsweringNotSignedInLeavesTheUserLoggedOut() {
        // A sign-in response with the denied error code, built with WeChat's own SDK class.
        SendAuth.Resp answer = new SendAuth.Resp();
        answer.errCode = BaseResp.ErrCode.ERR_AUTH_DENIED;
        Bundle extras = new Bundle();
        // toBundle writes the response in the form WeChat delivers it, so the entry screen reads
        // it from the intent extras like a real callback.
        answer.toBundle(extras);
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class,
                new Intent().putExtras(extras)).setup().get();

        // The entry screen closes right after handling the answer.
        assertTrue(entry.isFinishing());
        assertEquals("连接到微信失败.请稍后再试..", Toasts.latest());
        assertFalse(AccountUtil.instance().isUserLogin());
        // A denied sign-in must not reach the stub's WeChat login endpoint.
        assertEquals(0, stub.requests("/sports-user/wx/login/mobile").size());
    }

    /** WeChat's share answer handed to the entry screen that is still open. */
    @Test
    public void aShareAnswerToTheOpenWeChatScreenIsHandled() {
        // A static flag on WXEntryActivity marks the next answer as a share; the last assertion
        // shows handling clears it.
        WXEntryActivity.ifShareAction = true;
        ActivityController<WXEntryActivity> entry = Robolectric.buildActivity(WXEntryActivity.class).setup();
        SendMessageToWX.Resp answer = new SendMessageToWX.Resp();
        answer.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        MMessageActV2.Args args = new MMessageActV2.Args();
        // The target package is the app's own, so the message is addressed to this entry screen.
        args.targetPkgName = entry.get().getPackageName();
        args.bundle = new Bundle();
        answer.toBundle(args.bundle);
        // MMessageActV2.send starts an activity carrying the response extras; under Robolectric
        // that start is only recorded, and the next line takes it.
        MMessageActV2.send(entry.get(), args);
        // The recorded intent is re-delivered to the already open screen through newIntent, with a
        // wx_token_key extra added.
        entry.newIntent(shadowOf(entry.get()).getNextStartedActivity().putExtra("wx_token_key", "com.tencent.mm.openapi.token"));

        // A cancelled share shows this toast.
        assertEquals("发送取消", Toasts.latest());
        assertTrue(entry.get().isFinishing());
        assertFalse(WXEntryActivity.ifShareAction);
    }

    /** A tap on the phone field's clear icon empties it and leaves the field unpressed. */
    @Test
    public void theClearIconEmptiesThePhoneField() {
        BindPhoneActivity screen = Robolectric.buildActivity(BindPhoneActivity.class).setup().get();
        EditText phone = screen.findViewById(R.id.edit_phone);
        // The field is clicked before text is set, as a user would tap it first.
        phone.performClick();
        phone.setText("13800000001");
        // The touch point sits inside the right padding, 2 px from the edge, where a right-hand
        // icon is drawn; y is the middle. With width 480 and right padding 40, x = 438.
        float x = phone.getWidth() - phone.getPaddingRight() - 2, y = phone.getHeight() / 2f;
        // Both events share one down time, with the up 50 ms later, so they form a single tap.
        long t = SystemClock.uptimeMillis();
        phone.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        phone.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        // Idling the looper a full second runs any work the tap posted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        assertEquals("", phone.getText().toString());
        // The field must not stay in the pressed state after the tap.
        assertFalse(phone.isPressed());
    }

    @Test
    public void aRiskyLoginPassesThroughThePhoneCheck() throws Exception {
        // Built directly with the risky account, whose login is expected to be diverted rather
        // than completed.
        ZYTVLoginActivity login = Robolectric.buildActivity(ZYTVLoginActivity.class).setup().get();
        logIn(login, "risky_three", "pass1003");

        // Instead of logging in, the login screen starts the phone check.
        Intent check = nextStarted(login);
        assertEquals(PhoneSafetyVerificationActivity.class.getName(), check.getComponent().getClassName());
        // The check screen gets the account's phone as an extra and sends the code to it without
        // asking for the number.
        assertEquals("13800000003", check.getStringExtra("phone"));
        PhoneSafetyVerificationActivity screen = Robolectric.buildActivity(PhoneSafetyVerificationActivity.class, check).setup().get();
        screen.findViewById(R.id.safety_verify_send_code_tv).performClick();
        passCaptcha(screen);
        type(screen, R.id.safety_verify_code_et, smsCode(stub, "13800000003"));
        // Confirming with the right code completes the login that the check interrupted.
        screen.findViewById(R.id.safety_verify_confirm_btn).performClick();

        StubServerRule.await(() -> AccountUtil.instance().isUserLogin());
        assertEquals("10003", AccountUtil.instance().getU_id());
        // The check screen reports success to its caller with this result code.
        assertEquals(90908, shadowOf(screen).getResultCode());
        assertTrue(screen.isFinishing());
    }

    /** The area code comes from the country list (rows under group headers, "常用" first). */
    @Test
    public void pickingACountrySetsTheAreaCode() {
        ZYTVPhoneLoginActivity login = Robolectric.buildActivity(ZYTVPhoneLoginActivity.class).setup().get();
        login.findViewById(R.id.area_code_tv).performClick();
        // The picker is started for a result, so the request is kept to hand the answer back
        // later.
        ShadowActivity.IntentForResult pick = shadowOf(login).getNextStartedActivityForResult();
        RegiestCountrySelectedActivity list = Robolectric.buildActivity(RegiestCountrySelectedActivity.class, pick.intent)
                .setup().visible().get();
        ListView countries = list.findViewById(R.id.sticky_list_header_list_view);
        // Child 0 is the first group header.
        assertEquals("常用", ((TextView) countries.getChildAt(0).findViewById(R.id.phone_country_select_list_header_text)).getText().toString());
        View hongKong = null;
        // Only rows laid out on screen are children, so Hong Kong is searched among the visible
        // ones.
        for (int i = 0; i < countries.getChildCount(); i++) {
            View row = countries.getChildAt(i);
            if ("中国香港".contentEquals(((TextView) row.findViewById(R.id.country_name_cn)).getText())) hongKong = row;
        }
        assertEquals("+852", ((TextView) hongKong.findViewById(R.id.country_code)).getText().toString());
        // The click goes through the list's item handler at Hong Kong's adapter position.
        countries.performItemClick(hongKong, countries.getPositionForView(hongKong), 0);

        assertTrue(list.isFinishing());
        // Robolectric does not route results between separately built activities, so the picker's
        // result is passed to the login screen by hand with the original request.
        shadowOf(login).receiveResult(pick.intent, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
        // The login screen's area-code label shows the picked country's code.
        assertEquals("+852", ((TextView) login.findViewById(R.id.area_code_tv)).getText().toString());
    }
}
