/*
 * Checks that BaseUrlInterceptor sends a request carrying a baseUrl header of TEST_API to the
 * gateway host stored in shared preferences, and leaves an unmarked request on the api host that
 * StubServerRule serves. A second StubServer stands in as the gateway, and its origin is written
 * under both gateway keys. ZYConstants.setBaseHost then runs, and one request of each kind goes
 * through a client that has only this interceptor. What each server recorded shows where the
 * requests went.
 */
package com.zenlaza.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.zenlaza.ZYConstants;
import com.zenlaza.stubserver.StubServer;
import com.zenlaza.testing.StubServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.mockwebserver.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
public class BaseUrlInterceptorTest {

    @Rule
    public StubServerRule api = new StubServerRule();

    /** TEST_API requests go to the gateway host setting without the header; others stay on the api host. */
    @Test
    public void routesByBaseUrlHeader() throws Exception {
        StubServer gateway = StubServer.start();
        try {
            android.content.SharedPreferences prefs = com.zenlaza.ZYTVApplication.instance
                    .getSharedPreferences("zy_common_data", android.content.Context.MODE_PRIVATE);
            String origin = gateway.baseUrl().substring(0, gateway.baseUrl().length() - 1);
            prefs.edit().putString(ZYConstants.KEY_GLOBAL_GATEWAY_DOMAIN, origin)
                    .putString(ZYConstants.KEY_GLOBAL_GATEWAY_TEST_DOMAIN, origin).commit();
            // Runs only after commit(), so the host constants are rebuilt from the values just
            // written.
            ZYConstants.setBaseHost();

            OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new BaseUrlInterceptor()).build();
            try (Response r = client.newCall(new Request.Builder()
                    .url(ZYConstants.ZHANGYU_HOST + "gateway/asset/pay/create?amount=6")
                    .header("baseUrl", "TEST_API").build()).execute()) {
                // The status only shows that some server answered; the recorded requests below
                // show which one.
                assertEquals(404, r.code());
            }
            try (Response r = client.newCall(new Request.Builder()
                    .url(ZYConstants.ZHANGYU_HOST + "sports-home/fire/checkLiveStatus").build()).execute()) {
                assertEquals(200, r.code());
            }

            // The gateway recorded one request, the marked one. It kept its path and amount query,
            // and it lost the baseUrl header. The unmarked call is the only request on the api
            // stub.
            assertEquals(1, gateway.requests().size());
            RecordedRequest routed = gateway.requests().get(0);
            assertEquals("/gateway/asset/pay/create", routed.getRequestUrl().encodedPath());
            assertEquals("6", routed.getRequestUrl().queryParameter("amount"));
            assertNull(routed.getHeader("baseUrl"));
            assertEquals(1, api.server().requests().size());
            assertEquals(1, api.requests("/sports-home/fire/checkLiveStatus").size());
        } finally {
            gateway.shutdown();
        }
    }
}
