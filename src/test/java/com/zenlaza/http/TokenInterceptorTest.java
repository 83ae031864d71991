/*
 * Checks how TokenInterceptor reacts to error codes. Each test sends a GET through a client that
 * holds only this interceptor. The target is a stub route that fails with the code given in its
 * query. Codes 1002 and 1003 must sign out the user set on AccountUtil, and 1064 must put an
 * OfflineDialog on the activity that was started.
 */
package com.zenlaza.http;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.zenlaza.ZYUserInfo;
import com.zenlaza.dialog.OfflineDialog;
import com.zenlaza.testing.StubServerRule;
import com.zenlaza.utils.AccountUtil;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

@RunWith(RobolectricTestRunner.class)
public class TokenInterceptorTest {

    @Rule
    public StubServerRule stub = new StubServerRule();

    @Before
    public void answerWithCodeParameter() {
        // One route serves every code: it parses the code query parameter and passes it to
        // call.fail as the error code.
        stub.server().route("GET", "/test/code",
                call -> call.fail(Integer.parseInt(call.query("code")), "signed in elsewhere"));
    }

    private void request(int code) throws Exception {
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new TokenInterceptor()).build();
        try (Response r = client.newCall(new Request.Builder()
                .url(stub.server().baseUrl() + "test/code?code=" + code).build()).execute()) {
            // The body is read to the end so the call finishes before try-with-resources closes
            // the response.
            r.body().string();
        }
    }

    /** 1002 and 1003 sign a signed-in user out. */
    @Test
    public void tokenCodesSignOut() throws Exception {
        for (int code : new int[]{1002, 1003}) {
            // The user is set again on each pass because the previous code has just signed it out.
            AccountUtil.instance().userInfo = new ZYUserInfo("10001", "viewer_one", "", "y10001");
            request(code);
            assertFalse("code " + code, AccountUtil.instance().isUserLogin());
        }
    }

    /** 1064 shows the forced-offline dialog over the top activity. */
    @Test
    public void code1064ShowsOfflineDialog() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        request(1064);
        // The dialog does not appear synchronously with the request, so the test polls the
        // fragment list until it shows up.
        StubServerRule.await(() -> {
            for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
                if (f instanceof OfflineDialog) return true;
            }
            return false;
        });
        assertTrue(activity.getSupportFragmentManager().getFragments().get(0) instanceof OfflineDialog);
    }
}
