/*
 * Exercises the native side of the Flutter method and event channels. Each test builds a Flutter
 * activity under Robolectric and calls the handlers through the engine's DartExecutor, whose
 * CallResult exposes a kind and a value. A kind of null means the answer is still pending. The
 * tests cover headers and host, a captcha token from a verify page, a country code sent as an
 * event, phone and password encrypted for the stub server, and logout. The @After hook logs out
 * because the account singleton persists across tests.
 */
package com.zenlaza.flutter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zenlaza.R;
import com.zenlaza.ZYConstants;
import com.zenlaza.ZYTVCookie;
import com.zenlaza.activity.RegiestCountrySelectedActivity;
import com.zenlaza.activity.TestVerifyActivity;
import com.zenlaza.activity.ZYTVSettingsActivity;
import com.zenlaza.flutter.ui.FlutterAppActivity;
import com.zenlaza.flutter.ui.ResetPasswordFlutterActivity;
import com.zenlaza.stubserver.routes.LoginRoutes;
import com.zenlaza.testing.Session;
import com.zenlaza.testing.StubServerRule;
import com.zenlaza.utils.AccountUtil;
import com.zenlaza.utils.GlobalConfig;

import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.plugin.common.EventChannel;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The Flutter module's calls on app/method/channel and app/event/channel, played by the engine stand-in. */
@RunWith(RobolectricTestRunner.class)
public class FlutterChannelTest {

    @Rule public StubServerRule stub = new StubServerRule();

    /**
     * Every invokeMethod call below targets the app's method channel name.
     */
    private static final String METHODS = FlutterConstants.APP_METHOD_CHANNEL_NAME;

    /** AccountUtil is a singleton shared by the tests of this class. */
    @After
    public void logOut() {
        // Logs out only when a test has logged in, so tests that never log in are unaffected.
        if (AccountUtil.instance().isUserLogin()) AccountUtil.instance().logoutNoJump();
    }

    @Test
    public void flutterPageAsksTheAppForHeadersAndHost() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // start puts the route into the launch intent; building the activity from that intent
        // makes getInitialRoute return it.
        FlutterAppActivity.start(caller, "/community/dynamic/publish");
        Intent started = shadowOf(caller).getNextStartedActivity();
        FlutterAppActivity activity = Robolectric.buildActivity(FlutterAppActivity.class, started).setup().get();
        assertEquals("/community/dynamic/publish", activity.getInitialRoute());
        DartExecutor dart = activity.getFlutterEngine().getDartExecutor();

        DartExecutor.CallResult header = dart.invokeMethod(METHODS, "getHeader", null);
        // getHeader answers with a JSON string of header values, parsed here to read the client
        // name and version.
        JsonObject headers = JsonParser.parseString((String) header.value).getAsJsonObject();
        assertEquals("android", headers.get("clientName").getAsString());
        assertEquals(GlobalConfig.instance().getClientVersion(), headers.get("clientVersion").getAsString());

        String host = (String) dart.invokeMethod(METHODS, "getAppBaseUrl", null).value;
        assertEquals(ZYConstants.ZHANGYU_HOST, host);
        // The host must point at the stub server; the base URL's trailing slash is stripped before
        // the prefix check.
        assertTrue(host, host.startsWith(stub.server().baseUrl().replaceAll("/$", "")));

        // An unknown method name yields a notImplemented result instead of an error.
        assertEquals("notImplemented", dart.invokeMethod(METHODS, "noSuchMethod", null).kind);
    }

    @Test
    public void captchaTokenFromTheVerifyPageReachesFlutterAndLaterHeaders() {
        ResetPasswordFlutterActivity reset = Robolectric.buildActivity(ResetPasswordFlutterActivity.class).setup().get();
        DartExecutor dart = reset.getFlutterEngine().getDartExecutor();

        // getTDToken does not answer at once. kind stays null while the activity opens the verify
        // page for a result with request code 222.
        DartExecutor.CallResult pending = dart.invokeMethod(METHODS, "getTDToken", null);
        assertNull(pending.kind);
        ShadowActivity.IntentForResult verify = shadowOf(reset).getNextStartedActivityForResult();
        assertEquals(TestVerifyActivity.class.getName(), verify.intent.getComponent().getClassName());
        assertEquals(222, verify.requestCode);

        // The captcha page answers through the activity's testInterface bridge.
        TestVerifyActivity page = Robolectric.buildActivity(TestVerifyActivity.class, verify.intent).setup().get();
        // The page's WebView exposes a JavaScript interface named testInterface; call invokes its
        // getVerifyResult by reflection, as page script would.
        Object bridge = shadowOf((android.webkit.WebView) page.findViewById(com.zenlaza.R.id.webview))
                .getJavascriptInterface("testInterface");
        call(bridge, "getVerifyResult", "{\"captchaVerifyParam\":\"slide-ok-1\"}");
        // Idling the main looper runs the work the bridge posted, after which the page is
        // finishing with a result.
        ShadowLooper.idleMainLooper();
        assertTrue(page.isFinishing());
        // Handing the page's result back to the reset activity completes the pending call and
        // keeps the token for later headers.
        shadowOf(reset).receiveResult(verify.intent, shadowOf(page).getResultCode(), shadowOf(page).getResultIntent());

        assertEquals("success", pending.kind);
        String headers = (String) dart.invokeMethod(METHODS, "getHeader", null).value;
        assertEquals("slide-ok-1",
                JsonParser.parseString(headers).getAsJsonObject().get("captchaVerifyParam").getAsString());
    }

    @Test
    public void pickedCountryCodeIsSentOnTheEventChannel() {
        ResetPasswordFlutterActivity reset = Robolectric.buildActivity(ResetPasswordFlutterActivity.class).setup().get();
        DartExecutor dart = reset.getFlutterEngine().getDartExecutor();
        List<Object> events = new ArrayList<>();
        // The sink records each success event and each error code; listen returns true when a
        // handler answers on the event channel.
        assertTrue(dart.listen(FlutterConstants.APP_EVENT_CHANNEL_NAME, null, new EventChannel.EventSink() {
            @Override public void success(Object event) { events.add(event); }
            @Override public void error(String code, String message, Object details) { events.add(code); }
            @Override public void endOfStream() { }
        }));

        // The call opens the country picker for a result. Its answer is then delivered twice: once
        // OK with +852, once cancelled.
        dart.invokeMethod(METHODS, "pushRegiestCountrySelected", null);
        ShadowActivity.IntentForResult pick = shadowOf(reset).getNextStartedActivityForResult();
        assertEquals(RegiestCountrySelectedActivity.class.getName(), pick.intent.getComponent().getClassName());
        shadowOf(reset).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().putExtra("countryCode", "+852"));
        // A cancelled pick sends nothing.
        shadowOf(reset).receiveResult(pick.intent, Activity.RESULT_CANCELED, null);

        // Only the OK result produced an event, and that event is the code string.
        assertEquals(1, events.size());
        assertEquals("+852", events.get(0));
    }

    @Test
    public void passwordPageGetsPhoneAndPasswordEncryptedWithTheServerKey() {
        ResetPasswordFlutterActivity reset = Robolectric.buildActivity(ResetPasswordFlutterActivity.class).setup().get();
        Map<String, String> form = new HashMap<>();
        form.put("phone", "13800000001");
        form.put("password", "newpass1");
        // The form map goes to RSAPassword. The answer arrives asynchronously, so kind is awaited
        // before the value is read.
        DartExecutor.CallResult answer = reset.getFlutterEngine().getDartExecutor().invokeMethod(METHODS, "RSAPassword", form);
        StubServerRule.await(() -> answer.kind != null);
        assertEquals("success", answer.kind);
        @SuppressWarnings("unchecked")
        Map<String, String> sealed = (Map<String, String>) answer.value;
        assertNotEquals("13800000001", sealed.get("phone"));
        // LoginRoutes.decrypt, using the stub's state, recovers both original values, showing they
        // were encrypted with the stub's key.
        assertEquals("13800000001", LoginRoutes.decrypt(stub.state(), sealed.get("phone")));
        assertEquals("newpass1", LoginRoutes.decrypt(stub.state(), sealed.get("password")));
    }

    @Test
    public void cancelAccountPageSeesTheSessionAndLogsTheAppOut() {
        Session.logIn(stub);
        // The y_id cookie set by logging in is kept to compare with the headers before and after
        // logout.
        String session = ZYTVCookie.getCookie("y_id");
        ZYTVSettingsActivity settings = Robolectric.buildActivity(ZYTVSettingsActivity.class).setup().get();
        // The account-cancellation entry in settings starts a Flutter page whose route is checked
        // next.
        settings.findViewById(R.id.txt_log_off_account).performClick();
        Intent started = shadowOf(settings).getNextStartedActivity();
        FlutterAppActivity page = Robolectric.buildActivity(FlutterAppActivity.class, started).setup().get();
        assertEquals("/cancellation-account", page.getInitialRoute());
        DartExecutor dart = page.getFlutterEngine().getDartExecutor();

        // The headers Flutter sends with its own requests carry the logged-in session.
        JsonObject headers = JsonParser.parseString((String) dart.invokeMethod(METHODS, "getHeader", null).value)
                .getAsJsonObject();
        String cookie = headers.get("Cookie").getAsString();
        // The Cookie header carries u=10001 and the same y_id, so Flutter's requests act as the
        // logged-in user.
        assertTrue(cookie, cookie.contains("u=10001"));
        assertTrue(cookie, cookie.contains("y_id=" + session));
        // getNativeUserInfoPhone returns the logged-in account's phone number as a plain string.
        assertEquals("13800000001", dart.invokeMethod(METHODS, "getNativeUserInfoPhone", null).value);

        dart.invokeMethod(METHODS, "logout", null);
        assertFalse(AccountUtil.instance().isUserLogin());
        // The call is queued before the cookies are cleared, so whether it still carries them
        // depends on the dispatcher thread (the session may stay open on the server).
        StubServerRule.await(() -> stub.requests("/sports-user/logout").size() == 1);
        String after = JsonParser.parseString((String) dart.invokeMethod(METHODS, "getHeader", null).value)
                .getAsJsonObject().get("Cookie").getAsString();
        // After logout, getHeader no longer includes the old session cookie.
        assertFalse(after, after.contains("y_id=" + session));
    }

    /**
     * Invokes a public method that takes one String, found by name on target; setAccessible lets
     * the call work when the declaring class is not public. Reflection failures become an
     * AssertionError so the test fails with the cause.
     */
    private static void call(Object target, String method, String arg) {
        try {
            java.lang.reflect.Method m = target.getClass().getMethod(method, String.class);
            m.setAccessible(true);
            m.invoke(target, arg);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
