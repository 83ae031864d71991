/*
 * Drives the app's H5 containers against pages on the stub server. ZYTVWebViewActivity,
 * WebActiveFragment and WebFragment each load a link, and the tests take the objects registered
 * under jsObject and justfunLiveWebView from the shadow WebView and call them directly. The guest
 * tests expect an empty cookie, no uid and a redirect to OneKeyLoginActivity. The logged-in test
 * matches the cookies and user info against the stub's session. The last two tests hand links to
 * the WebViewClient and expect an ACTION_VIEW intent while the page stays on its own URL.
 */
package com.zenlaza.interfaces;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zenlaza.R;
import com.zenlaza.activity.ZYTVWebViewActivity;
import com.zenlaza.activity.onekeylogin.OneKeyLoginActivity;
import com.zenlaza.fragment.WebFragment;
import com.zenlaza.testing.Session;
import com.zenlaza.testing.StubServerRule;
import com.zenlaza.utils.AccountUtil;
import com.zenlaza.utils.ZhuaFanJSHook;
import com.zenlaza.webactive.WebActiveFragment;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWebView;

import java.util.Collections;
import java.util.Map;

/**
 * An H5 page served by the stub opens in the app's web containers and calls the bridges the
 * app registers ("jsObject", "justfunLiveWebView"). No JS runs under Robolectric, so the test
 * makes the page's calls on the registered objects.
 */
@RunWith(RobolectricTestRunner.class)
public class JsBridgeTest {

    @Rule public StubServerRule stub = new StubServerRule();

    /** AccountUtil is a singleton shared by the tests of this class. */
    @After
    public void logOut() {
        // Logs out only when someone is logged in, so every test of the class starts as a guest.
        if (AccountUtil.instance().isUserLogin()) AccountUtil.instance().logoutNoJump();
    }

    @Test
    public void pageInWebViewScreenGetsGuestAnswersAndSendsToLogin() {
        android.app.Activity caller = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        String link = stub.server().baseUrl() + "h5/bridge.html";
        // launch only starts an Intent from the caller. Building the screen from the Intent the
        // shadow recorded gives it exactly the extras launch packed.
        ZYTVWebViewActivity.launch(caller, "活动", link);
        Intent started = shadowOf(caller).getNextStartedActivity();
        ZYTVWebViewActivity screen = Robolectric.buildActivity(ZYTVWebViewActivity.class, started).setup().get();
        // The shadow exposes the last URL passed to loadUrl and the objects added with
        // addJavascriptInterface.
        ShadowWebView web = shadowOf((WebView) screen.findViewById(R.id.web_view));
        assertEquals(link, web.getLastLoadedUrl());

        CommonJSObject jsObject = (CommonJSObject) web.getJavascriptInterface("jsObject");
        ZhuaFanJSHook hook = (ZhuaFanJSHook) web.getJavascriptInterface("justfunLiveWebView");
        // What the page reads while nobody is logged in.
        assertEquals("", jsObject.getCookie());
        // JSHook_GetUserInfo returns JSON text; for a guest the uid key is absent, not empty.
        JsonObject info = JsonParser.parseString(hook.JSHook_GetUserInfo()).getAsJsonObject();
        assertNull(info.get("uid"));

        // The page's login and wallet buttons send a guest to the login screen.
        jsObject.userLogin();
        // The bridge's effect may be queued on the main looper, so the looper is drained before
        // the started activity is read.
        ShadowLooper.idleMainLooper();
        assertEquals(OneKeyLoginActivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        // getNextStartedActivity removes the intent it returns, so this second check sees only
        // what openWallet started.
        jsObject.openWallet();
        ShadowLooper.idleMainLooper();
        assertEquals(OneKeyLoginActivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void pageGetsTheLoggedInUser() {
        Session.logIn(stub);
        android.app.Activity caller = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        ZYTVWebViewActivity.launch(caller, "活动", stub.server().baseUrl() + "h5/bridge.html");
        ZYTVWebViewActivity screen = Robolectric.buildActivity(ZYTVWebViewActivity.class,
                shadowOf(caller).getNextStartedActivity()).setup().get();
        ShadowWebView web = shadowOf((WebView) screen.findViewById(R.id.web_view));
        CommonJSObject jsObject = (CommonJSObject) web.getJavascriptInterface("jsObject");
        ZhuaFanJSHook hook = (ZhuaFanJSHook) web.getJavascriptInterface("justfunLiveWebView");

        // The y_id cookie must name a session the stub actually holds. The full cookie string, its
        // y_id part and the hook's cookie field must all agree.
        assertEquals("10001", jsObject.getCookie("u"));
        String session = jsObject.getCookie("y_id");
        assertNotNull(stub.state().find("sessions", "y_id", session));
        assertTrue(jsObject.getCookie(), jsObject.getCookie().contains("y_id=" + session));
        JsonObject info = JsonParser.parseString(hook.JSHook_GetUserInfo()).getAsJsonObject();
        assertEquals("10001", info.get("uid").getAsString());
        assertEquals("viewer_one", info.get("nickname").getAsString());
        assertEquals(jsObject.getCookie(), info.get("cookie").getAsString());

        // A logged-in user is not sent to the login screen.
        jsObject.userLogin();
        ShadowLooper.idleMainLooper();
        // Null means nothing was started: a logged-in user stays on the page.
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void activityTabPageGetsTheSameBridges() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        String link = stub.server().baseUrl() + "h5/bridge.html";
        WebActiveFragment fragment = WebActiveFragment.newInstance(link);
        // commitNow runs the transaction at once, so the fragment's view and its WebView exist on
        // the next line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        ShadowWebView web = shadowOf((WebView) fragment.getView().findViewById(R.id.web_view));
        assertEquals(link, web.getLastLoadedUrl());
        assertTrue(web.getJavascriptInterface("jsObject") instanceof CommonJSObject);
        ZhuaFanJSHook hook = (ZhuaFanJSHook) web.getJavascriptInterface("justfunLiveWebView");
        // The other bridge's login call must also lead a guest to the same login screen.
        hook.JSHook_Login();
        ShadowLooper.idleMainLooper();
        assertEquals(OneKeyLoginActivity.class.getName(),
                shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }

    /** A page's link as the WebView hands it to its client. */
    private static WebResourceRequest linkTo(String url) {
        // Only the URL matters to the client under test. The other answers describe a user tap in
        // the main frame, sent as a GET with no headers.
        return new WebResourceRequest() {
            @Override public Uri getUrl() { return Uri.parse(url); }
            @Override public boolean isForMainFrame() { return true; }
            @Override public boolean isRedirect() { return false; }
            @Override public boolean hasGesture() { return true; }
            @Override public String getMethod() { return "GET"; }
            @Override public Map<String, String> getRequestHeaders() { return Collections.emptyMap(); }
        };
    }

    /** A secure activity page's link to its own host over plain http opens in the browser, not beside the bridges. */
    @Test
    public void activityTabPageSendsItsPlainHttpLinkToTheBrowser() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The page opens under https on the stub's host and port, so the plain link below differs
        // from it only in scheme.
        String link = stub.server().baseUrl().replaceFirst("^http:", "https:") + "h5/bridge.html";
        WebActiveFragment fragment = WebActiveFragment.newInstance(link);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        WebView view = fragment.getView().findViewById(R.id.web_view);
        ShadowWebView web = shadowOf(view);
        String plain = stub.server().baseUrl() + "h5/rules.html";

        // true means the WebView must not load the link itself. The last loaded URL staying on the
        // page confirms this, and the link leaves as ACTION_VIEW data.
        assertTrue(web.getWebViewClient().shouldOverrideUrlLoading(view, linkTo(plain)));
        assertEquals(link, web.getLastLoadedUrl());
        Intent opened = shadowOf(host).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals(plain, opened.getDataString());
    }

    /** The H5 tab page opens a link to another site in the browser, not beside its bridge. */
    @Test
    public void webTabPageSendsAnOutsideLinkToTheBrowser() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        String link = stub.server().baseUrl() + "h5/bridge.html";
        WebFragment fragment = WebFragment.getInstance(link, Color.WHITE);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        WebView view = fragment.getView().findViewById(R.id.web_view);
        ShadowWebView web = shadowOf(view);
        assertTrue(web.getJavascriptInterface("jsObject") instanceof CommonJSObject);

        // This client is called through the String overload, unlike the WebResourceRequest
        // overload used for WebActiveFragment.
        assertTrue(web.getWebViewClient().shouldOverrideUrlLoading(view, "https://news.example.org/story"));
        assertEquals(link, web.getLastLoadedUrl());
        Intent opened = shadowOf(host).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("https://news.example.org/story", opened.getDataString());
    }
}
