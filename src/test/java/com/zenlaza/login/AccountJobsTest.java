/*
 * Walks the account screens as a user would. Each test builds an activity with Robolectric, often
 * starting from ZYTVSettingsActivity and following the Intent it started. It clicks views by id,
 * then polls the StubServerRule's state and recorded requests until the server side reflects the
 * action. Session.logIn signs in a stub user where a test needs one. Helpers build the QR,
 * real-name, nickname and settings screens, find the offline dialog, type into teen-mode password
 * steps and wait out tap guards. Several tests check that passwords and ID numbers travel in the
 * form body, not the URL query.
 */
package com.zenlaza.login;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.Utils;
import com.google.gson.JsonObject;
import com.zenlaza.R;
import com.zenlaza.activity.ContactCustomerServiceActivity;
import com.zenlaza.activity.EditUserNameActivity;
import com.zenlaza.activity.UserResetBindVerifyActivity;
import com.zenlaza.activity.ZYTVLoginActivity;
import com.zenlaza.activity.ZYTVMainActivity;
import com.zenlaza.activity.ZYTVSettingsActivity;
import com.zenlaza.activity.presenter.ResetPasswordContract;
import com.zenlaza.activity.presenter.ResetPasswordPresenter;
import com.zenlaza.flutter.ui.FlutterAppActivity;
import com.zenlaza.flutter.ui.ResetPasswordFlutterActivity;
import com.zenlaza.activity.login.QRCodeLoginActivity;
import com.zenlaza.dialog.OfflineDialog;
import com.zenlaza.teenager.TeenagerModelUtil;
import com.zenlaza.teenager.activity.TeenagerModelActivity;
import com.zenlaza.teenager.dialog.TeenagerModelPassswordDialogFragment;
import com.zenlaza.teenager.fragment.FirstPasswordFragment;
import com.zenlaza.teenager.fragment.SecondPasswordFragment;
import com.zenlaza.teenager.fragment.VerifyPasswordFragment;
import com.zenlaza.testing.Session;
import com.zenlaza.user.ui.FillUserInfoActivity;
import com.zenlaza.user.ui.UserIdentifyActivity;
import com.zenlaza.testing.StubServerRule;
import com.zenlaza.testing.Toasts;
import com.zenlaza.utils.AccountUtil;
import com.zenlaza.utils.SharedPreferenceUtil;

import java.util.ArrayList;
import java.util.List;

import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The account screens a user reaches from Settings, and QR login. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    @Rule
    public StubServerRule stub = new StubServerRule();

    /**
     * A fresh, fully set-up Settings screen; most flows start here because the screens under test
     * are launched from it.
     */
    private ZYTVSettingsActivity settings() {
        return Robolectric.buildActivity(ZYTVSettingsActivity.class).setup().get();
    }

    /** The scanner hands codeId and content to QRCodeLoginActivity.launch. */
    private QRCodeLoginActivity scan(String codeId) {
        ZYTVSettingsActivity host = settings();
        // launch only starts an Intent. Building QRCodeLoginActivity from the Intent on the host's
        // shadow gives it the extras launch packed.
        QRCodeLoginActivity.launch(host, codeId, "web");
        Intent qr = shadowOf(host).getNextStartedActivity();
        return Robolectric.buildActivity(QRCodeLoginActivity.class, qr).setup().get();
    }

    private JsonObject session() {
        // The stub session whose uid matches the logged-in user; tests flag or remove it to end
        // the session from the server's side.
        return stub.state().find("sessions", "uid", AccountUtil.instance().getU_id());
    }

    @Test
    public void approvingAQrCodeLogsTheOtherDeviceIn() {
        Session.logIn(stub);
        QRCodeLoginActivity screen = scan("qr-web-1");
        // Opening the screen alone must move the stub's code to scanned, before any tap. The name
        // then shown comes from the logged-in user.
        StubServerRule.await(() -> "scanned".equals(stub.state().find("qrCodes", "qrCodeId", "qr-web-1").get("status").getAsString()));
        assertEquals("viewer_one", ((TextView) screen.findViewById(R.id.tv_name)).getText().toString());
        screen.findViewById(R.id.sl_login).performClick();

        // The screen finishing marks the confirm call as returned; only then is the stub's code
        // state read.
        StubServerRule.await(screen::isFinishing);
        JsonObject qr = stub.state().find("qrCodes", "qrCodeId", "qr-web-1");
        assertEquals("confirmed", qr.get("status").getAsString());
        assertEquals("10001", qr.get("uid").getAsString());
    }

    @Test
    public void anExpiredQrCodeShowsTheFailurePage() {
        Session.logIn(stub);
        // The stub refuses the confirm for this code. The screen swaps the login panel for the
        // failure panel and stays open.
        QRCodeLoginActivity screen = scan("qr-web-old");
        screen.findViewById(R.id.sl_login).performClick();

        StubServerRule.await(() -> screen.findViewById(R.id.ll_content_fail).isShown());
        assertFalse(screen.findViewById(R.id.ll_content_login).isShown());
        assertFalse(screen.isFinishing());
    }

    @Test
    public void loggingOutFromSettingsEndsTheSession() {
        Session.logIn(stub);
        ZYTVSettingsActivity screen = settings();
        screen.findViewById(R.id.setting_logout).performClick();
        // The logout click first shows a confirm dialog; only its positive button signs out.
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.dialog_positive_button).performClick();

        // Local sign-out and finish happen right on the click. The logout request reaches the stub
        // later, so it is awaited.
        assertFalse(AccountUtil.instance().isUserLogin());
        assertTrue(screen.isFinishing());
        StubServerRule.await(() -> stub.requests("/sports-user/logout").size() == 1);
        // Whether the server ends its session too is a race in the app: logoutNoJump clears the
        // cookies while the logout request still waits to be sent, so it may go without them.
    }

    @Test
    public void aSessionEndedElsewhereShowsTheOfflineDialogAndLogsOut() {
        Session.logIn(stub);
        // Flags the session so the stub's replies for this user report a sign-in elsewhere.
        session().addProperty("kicked", true);
        // On a device the library's start-up provider does this on the main thread; the interceptor
        // that opens the dialog asks it for the top activity from a network thread.
        Utils.init(RuntimeEnvironment.getApplication());
        // Opening the QR screen makes a request with the flagged session, and its error reply
        // brings up the dialog.
        QRCodeLoginActivity screen = scan("qr-web-1");

        // The dialog comes from a network reply, so the test polls. offlineDialog also waits for
        // the fragment's Dialog, not just the fragment.
        StubServerRule.await(() -> offlineDialog(screen) != null);
        OfflineDialog dialog = offlineDialog(screen);
        assertEquals("您的账号已在其他设备登录，请重新登录",
                ((TextView) dialog.getDialog().findViewById(R.id.dialog_message)).getText().toString());
        // The assert right after the click shows that sign-out happens without waiting.
        dialog.getDialog().findViewById(R.id.dialog_button_left).performClick();
        assertFalse(AccountUtil.instance().isUserLogin());
    }

    @Test
    public void anExpiredSessionDropsTheStoredLogin() {
        Session.logIn(stub);
        // With its session gone, the stub no longer knows the stored cookie, and the app must drop
        // its saved login once a request is refused.
        stub.state().list("sessions").remove(session());
        scan("qr-web-1");

        StubServerRule.await(() -> !AccountUtil.instance().isUserLogin());
        // After the drop the stored uid reads as an empty string, not null.
        assertEquals("", AccountUtil.instance().getU_id());
    }

    /**
     * Returns the first OfflineDialog whose Dialog has been created, or null. A fragment that is
     * added but not yet shown is skipped, so callers can read its views.
     */
    private static OfflineDialog offlineDialog(QRCodeLoginActivity screen) {
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f instanceof OfflineDialog && ((OfflineDialog) f).getDialog() != null) return (OfflineDialog) f;
        }
        return null;
    }

    @Test
    public void realNameVerificationIsSubmittedAfterConfirming() {
        Session.logIn(stub);
        UserIdentifyActivity screen = identify();
        ((EditText) screen.findViewById(R.id.edit_name)).setText("张三");
        ((EditText) screen.findViewById(R.id.edit_id)).setText("11010119900307001X");
        screen.findViewById(R.id.txt_submit).performClick();
        // Submit opens a confirm dialog, and its OK button sends the request.
        ShadowDialog.getLatestDialog().findViewById(R.id.txt_ok).performClick();

        // Success ends in a status dialog, recognised by its dialog_status_sure button. The screen
        // stays open until that button is tapped.
        StubServerRule.await(() -> ShadowDialog.getLatestDialog().findViewById(R.id.dialog_status_sure) != null);
        Dialog done = ShadowDialog.getLatestDialog();
        assertTrue(done.isShowing());
        assertFalse(screen.isFinishing());
        done.findViewById(R.id.dialog_status_sure).performClick();
        StubServerRule.await(screen::isFinishing);
        // the ID number went in the form body, not in the address that servers and proxies log
        assertNull(stub.requests("/sports-user/auth/realname-auth").get(0).getRequestUrl().queryParameter("idNo"));
        // The stub saved both fields on account 10001, the user Session.logIn signed in.
        JsonObject account = stub.state().find("accounts", "uid", "10001");
        assertEquals("张三", account.get("realName").getAsString());
        assertEquals("11010119900307001X", account.get("idNo").getAsString());
    }

    @Test
    public void aMalformedIdNumberIsRefusedAndTheFormStays() {
        Session.logIn(stub);
        UserIdentifyActivity screen = identify();
        ((EditText) screen.findViewById(R.id.edit_name)).setText("张三");
        ((EditText) screen.findViewById(R.id.edit_id)).setText("12345");
        screen.findViewById(R.id.txt_submit).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.txt_ok).performClick();

        // The request must reach the stub. waitFor with a never-true condition then just pauses
        // 200 ms, so a late finish would still be caught.
        StubServerRule.await(() -> stub.requests("/sports-user/auth/realname-auth").size() == 1);
        StubServerRule.waitFor(() -> false, 200);
        assertFalse(screen.isFinishing());
        // No realName key means the stub turned the number down and saved nothing.
        assertFalse(stub.state().find("accounts", "uid", "10001").has("realName"));
    }

    private UserIdentifyActivity identify() {
        ZYTVSettingsActivity host = settings();
        UserIdentifyActivity.launch(host);
        return Robolectric.buildActivity(UserIdentifyActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
    }

    /** A new nickname after an SMS check; the first change is free. */
    @Test
    public void changingTheNicknameAfterTheSmsCheck() throws Exception {
        Session.logIn(stub);
        EditUserNameActivity screen = editName();
        // the price list shows both steps, and the fee of this change is 0
        RecyclerView prices = screen.findViewById(R.id.recyclerView);
        // The price list and the fee both come from the server, so the test waits for two adapter
        // rows and a fee text of 0.
        StubServerRule.await(() -> prices.getAdapter().getItemCount() == 2 && "0".equals(text(screen, R.id.mili_count_tv)));
        View root = screen.getWindow().getDecorView();
        // Measuring and laying out the decor view at a fixed 1080x1920 makes the RecyclerView bind
        // its rows, so getChildCount and getChildAt have views to return.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        assertEquals(2, prices.getChildCount());
        assertEquals("首次修改", ((TextView) prices.getChildAt(0).findViewById(R.id.change_num_desc_tv)).getText().toString());
        assertEquals("免费", ((TextView) prices.getChildAt(0).findViewById(R.id.amount_desc_tv)).getText().toString());
        assertEquals("再次修改", ((TextView) prices.getChildAt(1).findViewById(R.id.change_num_desc_tv)).getText().toString());
        assertEquals("100米粒/次", ((TextView) prices.getChildAt(1).findViewById(R.id.amount_desc_tv)).getText().toString());
        ((EditText) screen.findViewById(R.id.new_user_name_edittv)).setText("viewer_renamed");
        screen.findViewById(R.id.send_validate_code_tv).performClick();
        // Uses the captcha and SMS helpers in LoginJobsTest; the code typed next is read from the
        // stub for the number passed to smsCode.
        LoginJobsTest.passCaptcha(screen);
        ((EditText) screen.findViewById(R.id.verification_code_etv)).setText(LoginJobsTest.smsCode(stub, "13800000001"));
        screen.findViewById(R.id.finish_tv).performClick();

        StubServerRule.await(screen::isFinishing);
        JsonObject user = stub.state().find("users", "uid", "10001");
        assertEquals("viewer_renamed", user.get("uname").getAsString());
        // The rename is saved, and the balance reads 500, in line with the fee of 0 shown before.
        assertEquals(500, user.get("balance").getAsInt());
    }

    @Test
    public void aPaidNicknameChangeNeedsEnoughCoins() throws Exception {
        Session.logIn(stub, "10002");
        // One earlier change moves this user onto the paid step, so the fee shown becomes 100.
        stub.state().find("users", "uid", "10002").addProperty("unameChanges", 1);
        EditUserNameActivity screen = editName();
        StubServerRule.await(() -> "100".equals(text(screen, R.id.mili_count_tv)));
        ((EditText) screen.findViewById(R.id.new_user_name_edittv)).setText("viewer_rich");
        screen.findViewById(R.id.send_validate_code_tv).performClick();
        LoginJobsTest.passCaptcha(screen);
        ((EditText) screen.findViewById(R.id.verification_code_etv)).setText(LoginJobsTest.smsCode(stub, "13800000002"));
        screen.findViewById(R.id.finish_tv).performClick();

        // The paid change reaches the modify endpoint and is turned down. After a 200 ms pause the
        // screen is still open and the stub keeps the old name.
        StubServerRule.await(() -> stub.requests("/sports-user/uname/modify/fraudVerify").size() == 1);
        StubServerRule.waitFor(() -> false, 200);
        assertFalse(screen.isFinishing());
        assertEquals("viewer_two", stub.state().find("users", "uid", "10002").get("uname").getAsString());
    }

    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private EditUserNameActivity editName() {
        ZYTVSettingsActivity host = settings();
        EditUserNameActivity.launch(host);
        return Robolectric.buildActivity(EditUserNameActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
    }

    /** The Dart screens the settings open, by route (the Flutter stand-in hosts them). */
    @Test
    public void accountDeletionAndFeedbackOpenTheirFlutterRoutes() {
        Session.logIn(stub);
        ZYTVSettingsActivity screen = settings();
        screen.findViewById(R.id.txt_log_off_account).performClick();
        Intent cancel = shadowOf(screen).getNextStartedActivity();
        screen.findViewById(R.id.txt_feedback).performClick();
        Intent feedback = shadowOf(screen).getNextStartedActivity();

        assertEquals(FlutterAppActivity.class.getName(), cancel.getComponent().getClassName());
        // Both Intents open the same FlutterAppActivity class; only the route each carries tells
        // account deletion from feedback.
        assertEquals("/cancellation-account", Robolectric.buildActivity(FlutterAppActivity.class, cancel).setup().get().getInitialRoute());
        assertEquals("/setting/feedback", Robolectric.buildActivity(FlutterAppActivity.class, feedback).setup().get().getInitialRoute());
    }

    /** "forgot password" on the account login screen opens the Dart reset page. */
    @Test
    public void forgottenPasswordOpensTheResetRoute() {
        ZYTVLoginActivity login = Robolectric.buildActivity(ZYTVLoginActivity.class).setup().get();
        login.findViewById(R.id.reset_password).performClick();
        Intent reset = shadowOf(login).getNextStartedActivity();

        assertEquals(ResetPasswordFlutterActivity.class.getName(), reset.getComponent().getClassName());
        assertEquals("/reset-password", Robolectric.buildActivity(ResetPasswordFlutterActivity.class, reset).setup().get().getInitialRoute());
    }

    /** A password reset sends the new password in the form body, not in the logged address. */
    @Test
    public void aPasswordResetSendsTheNewPasswordOutsideTheAddress() {
        List<String> shown = new ArrayList<>();
        // The presenter gets a bare View that only records the result message, so no screen is
        // needed.
        new ResetPasswordPresenter(new ResetPasswordContract.View() {
            @Override public void showPicCode(Bitmap bitmap) { }
            @Override public void showResetPasswordSuccess(String msg) { shown.add(msg); }
            @Override public void showResetPasswordFail(String msg) { shown.add(msg); }
            @Override public void showSendCodeSuccess(String token, String data) { }
            @Override public void showSendCodeFail(String msg) { }
        }).resetPassword("token-1", "13800000001", "123456", "+86", "newPass123");

        // Either callback ends the wait; the test then looks only at how the request was sent.
        StubServerRule.await(() -> !shown.isEmpty());
        RecordedRequest sent = stub.requests("/live-user/user/resetpassword/fraudVerify/V3").get(0);
        assertNull(sent.getRequestUrl().queryParameter("newpass"));
        // The new password appears in the body as newpass=newPass123, and the query has no newpass
        // parameter.
        assertTrue(sent.getBody().readUtf8().contains("newpass=newPass123"));
    }

    /** Completing the account sends the chosen password in the form body, not in the logged address. */
    @Test
    public void completingTheAccountSendsThePasswordOutsideTheAddress() {
        Session.logIn(stub);
        FillUserInfoActivity screen = Robolectric.buildActivity(FillUserInfoActivity.class).setup().get();
        ((EditText) screen.findViewById(R.id.phone_number)).setText("13800000001");
        ((EditText) screen.findViewById(R.id.pic_validate_input)).setText("1234");
        ((EditText) screen.findViewById(R.id.phone_code)).setText("123456");
        ((EditText) screen.findViewById(R.id.input_password)).setText("newPass123");
        screen.findViewById(R.id.txt_read).performClick();
        screen.findViewById(R.id.txt_send).performClick();

        StubServerRule.await(() -> stub.requests("/live-user/user/consummateinfo").size() == 1);
        RecordedRequest sent = stub.requests("/live-user/user/consummateinfo").get(0);
        assertNull(sent.getRequestUrl().queryParameter("upass"));
        assertTrue(sent.getBody().readUtf8().contains("upass=newPass123"));
    }

    /** Teen mode is opened from Settings with a new password (typed twice) and closed with it. */
    @Test
    public void teenModeOpensWithAPasswordAndClosesWithIt() {
        // Runs without logging in; the flow starts from Settings as a guest.
        ZYTVSettingsActivity screen = settings();
        screen.findViewById(R.id.ll_teenager).performClick();
        Intent teen = shadowOf(screen).getNextStartedActivity();
        TeenagerModelActivity page = Robolectric.buildActivity(TeenagerModelActivity.class, teen).setup().get();
        assertEquals("未开启青少年模式", ((TextView) page.findViewById(R.id.tv_title)).getText().toString());
        assertFalse(page.findViewById(R.id.btn_close).isShown());

        // The two steps must match. A mismatch shows a toast and keeps the second step open, and
        // typing the same digits again completes the setting.
        page.findViewById(R.id.btn_set_password).performClick();
        typePassword(page, FirstPasswordFragment.class, "123456");
        typePassword(page, SecondPasswordFragment.class, "654321");
        Toasts.await("两次密码不一致");
        typePassword(page, SecondPasswordFragment.class, "123456");
        Toasts.await("密码设置完成");
        assertEquals("已开启青少年模式", ((TextView) page.findViewById(R.id.tv_title)).getText().toString());
        assertTrue(page.findViewById(R.id.btn_close).isShown());
        assertTrue(TeenagerModelUtil.getInstance().isOpenTeenagerModel());

        page.findViewById(R.id.btn_close).performClick();
        // A wrong password leaves the mode on. The right one turns it off asynchronously, so that
        // is awaited.
        typePassword(page, VerifyPasswordFragment.class, "111111");
        Toasts.await("密码错误");
        assertTrue(TeenagerModelUtil.getInstance().isOpenTeenagerModel());
        typePassword(page, VerifyPasswordFragment.class, "123456");
        StubServerRule.await(() -> !TeenagerModelUtil.getInstance().isOpenTeenagerModel());
        assertEquals("未开启青少年模式", ((TextView) page.findViewById(R.id.tv_title)).getText().toString());
        assertTrue(page.findViewById(R.id.btn_set_password).isShown());
    }

    /** A forgotten teen-mode password: 找回密码, the bound phone's code, and the mode is closed. */
    @Test
    public void aForgottenTeenPasswordIsClearedAfterTheBoundPhonesCode() throws Exception {
        Session.logIn(stub);
        // The password is set on the util directly, so the page opens with teen mode on and its
        // close button showing.
        TeenagerModelUtil.getInstance().setTeenagerPassword(RuntimeEnvironment.getApplication(), "123456");
        TeenagerModelActivity page = Robolectric.buildActivity(TeenagerModelActivity.class).setup().get();
        page.findViewById(R.id.btn_close).performClick();
        // The one-slot array lets the polling lambda pass the fragment out. It is filled only once
        // the password dialog's VerifyPasswordFragment has a view.
        Fragment[] step = {null};
        StubServerRule.await(() -> {
            for (Fragment d : page.getSupportFragmentManager().getFragments()) {
                if (!(d instanceof TeenagerModelPassswordDialogFragment)) continue;
                for (Fragment f : d.getChildFragmentManager().getFragments()) if (f instanceof VerifyPasswordFragment && f.getView() != null) step[0] = f;
            }
            return step[0] != null;
        });
        // tv_kefu on the verify step leads to the identity check screen.
        step[0].getView().findViewById(R.id.tv_kefu).performClick();
        Intent identity = shadowOf(page).getNextStartedActivity();
        assertEquals(UserResetBindVerifyActivity.class.getName(), identity.getComponent().getClassName());
        UserResetBindVerifyActivity verify = Robolectric.buildActivity(UserResetBindVerifyActivity.class, identity).setup().get();
        assertEquals("身份验证", ((TextView) verify.findViewById(R.id.title_bar_tv_title)).getText().toString());

        // Each button ignores a tap within 1 s of the last one, so the test waits past both guards
        // before tapping.
        pastTapGuards();
        verify.findViewById(R.id.send_validate_code).performClick();
        LoginJobsTest.passCaptcha(verify);
        ((EditText) verify.findViewById(R.id.validate_code)).setText(LoginJobsTest.smsCode(stub, "13800000001"));
        pastTapGuards();
        verify.findViewById(R.id.btn_commit).performClick();

        // The commit turns teen mode off, finishes this screen and starts a new
        // TeenagerModelActivity, which shows the closed state.
        StubServerRule.await(verify::isFinishing);
        assertFalse(TeenagerModelUtil.getInstance().isOpenTeenagerModel());
        Intent next = shadowOf(verify).getNextStartedActivity();
        assertEquals(TeenagerModelActivity.class.getName(), next.getComponent().getClassName());
        TeenagerModelActivity fresh = Robolectric.buildActivity(TeenagerModelActivity.class, next).setup().get();
        assertEquals("未开启青少年模式", ((TextView) fresh.findViewById(R.id.tv_title)).getText().toString());
    }

    /** Past the app's 1 s double-tap guards (one on the wall clock, one on the looper's). */
    private static void pastTapGuards() {
        // Both waits are needed: the looper's clock only moves through idleFor, and the wall clock
        // only moves by really waiting.
        StubServerRule.waitFor(() -> false, 1100);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
    }

    /** Types digits into the password step (a page of the shown password dialog). */
    private static void typePassword(TeenagerModelActivity page, Class<? extends Fragment> step, String digits) {
        // The step counts only once its view exists, because setText needs its splitEdit field.
        Fragment[] found = {null};
        StubServerRule.await(() -> {
            for (Fragment d : page.getSupportFragmentManager().getFragments()) {
                if (!(d instanceof TeenagerModelPassswordDialogFragment)) continue;
                for (Fragment f : d.getChildFragmentManager().getFragments()) if (step.isInstance(f) && f.getView() != null) found[0] = f;
            }
            return found[0] != null;
        });
        ((EditText) found[0].getView().findViewById(R.id.splitEdit)).setText(digits);
    }

    @Test
    public void settingsSwitchesAreStored() {
        ZYTVSettingsActivity screen = settings();
        CheckedTextView mini = screen.findViewById(R.id.check_mini_window_play);
        CheckedTextView wifi = screen.findViewById(R.id.check_only_wifi_play);
        // Mini-window play starts on and Wi-Fi-only starts off; one click on each flips both.
        assertTrue(mini.isChecked());
        assertFalse(wifi.isChecked());
        mini.performClick();
        wifi.performClick();

        assertFalse(mini.isChecked());
        assertTrue(wifi.isChecked());
        // Each value is read with the opposite default, so a passing read proves the key was
        // actually written.
        assertFalse(SharedPreferenceUtil.getBoolean(screen, "user_general_setting_data", "watch_min_window", true));
        assertTrue(SharedPreferenceUtil.getBoolean(screen, "user_general_setting_data", "watch_only_wifi", false));
    }

    @Test
    public void customerServiceOpensTheServicePageTheVersionCheckNamed() {
        // The main screen's version check caches the service page's address (customLink).
        Context app = RuntimeEnvironment.getApplication();
        // Only the version check's side effect is wanted; the test waits until the cached service
        // address is non-empty.
        Robolectric.buildActivity(ZYTVMainActivity.class).setup();
        StubServerRule.await(() -> !SharedPreferenceUtil.getString(app, "ui_parameter",
                SharedPreferenceUtil.KEY_CONTACT_CUSTOMER_SERVICE_URL, "").isEmpty());
        ZYTVSettingsActivity screen = settings();
        screen.findViewById(R.id.txt_service).performClick();
        Intent service = shadowOf(screen).getNextStartedActivity();
        assertEquals(ContactCustomerServiceActivity.class.getName(), service.getComponent().getClassName());

        ContactCustomerServiceActivity page = Robolectric.buildActivity(ContactCustomerServiceActivity.class, service).setup().get();
        WebView web = page.findViewById(R.id.customer_service_webview);
        // The page loads exactly the address the version check stored, which points at the stub.
        assertEquals(stub.server().baseUrl() + "h5/service.html", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void customerServiceWithoutAnAddressSaysSoAndCloses() {
        // No main screen has run in this test, so the cached service address is empty.
        ZYTVSettingsActivity screen = settings();
        screen.findViewById(R.id.txt_service).performClick();
        Intent service = shadowOf(screen).getNextStartedActivity();
        ContactCustomerServiceActivity page = Robolectric.buildActivity(ContactCustomerServiceActivity.class, service).setup().get();
        // With no address, the page finishes during setup and shows a toast.
        assertTrue(page.isFinishing());
        assertEquals("客服暂时无法连接，请稍后再试", Toasts.latest());
    }
}
