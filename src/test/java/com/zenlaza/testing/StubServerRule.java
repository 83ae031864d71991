package com.zenlaza.testing;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;

import com.blankj.utilcode.util.Utils;
import com.zenlaza.ZYConstants;
import com.zenlaza.ZYTVApplication;
import com.zenlaza.stubserver.StubServer;
import com.zenlaza.stubserver.StubState;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.RecordedRequest;

/**
 * Starts the stub server (stubs/server) for one test and points the app at it through the app's
 * own host setting: the domain keys of "zy_common_data" are written (normal and test variants),
 * then ZYConstants.setBaseHost(), upDateAllUrl() and RetrofitHttpManager.initRetrofit() run, as
 * after a downloaded domain config. Use inside @RunWith(RobolectricTestRunner.class) tests:
 * <pre>
 * &#64;Rule public StubServerRule stub = new StubServerRule();
 * ...
 * StubServerRule.await(() -&gt; result[0] != null);   // idles the main looper; fails after 10 s
 * StubServerRule.waitFor(() -&gt; done, 2000);         // same, returns false on timeout
 * assertEquals(1, stub.server().requests("/sports-home/fire/checkLiveStatus").size());
 * </pre>
 */
public class StubServerRule extends ExternalResource {

    private static final String[] HOST_KEYS = {"api", "web", "m", "report"};

    private StubServer server;

    @Override
    protected void before() throws Throwable {
        // On a device utilcodex's own provider hands the app to its Utils as the app starts;
        // Robolectric starts no manifest provider, so that step is taken here.
        Utils.init(RuntimeEnvironment.getApplication());
        server = StubServer.start();
        pointAppAt(server);
    }

    /**
     * Answers still on their way reach the app within this test: one arriving later would be
     * posted to the main looper while the next test sets up, and run there before the app exists.
     */
    @Override
    protected void after() {
        waitFor(() -> server.quietFor(300), 3000);
        try {
            server.shutdown();
        } catch (java.io.IOException ignored) {
        }
    }

    public StubServer server() {
        return server;
    }

    public StubState state() {
        return server.state();
    }

    public List<RecordedRequest> requests(String path) {
        return server.requests(path);
    }

    /** Writes the domain settings for server and applies them the way GlobalConfig does. */
    public static void pointAppAt(StubServer server) {
        Context context = ZYTVApplication.instance != null ? ZYTVApplication.instance : RuntimeEnvironment.getApplication();
        String origin = server.baseUrl().substring(0, server.baseUrl().length() - 1);
        SharedPreferences.Editor editor = context.getSharedPreferences("zy_common_data", Context.MODE_PRIVATE).edit();
        for (String key : HOST_KEYS) {
            editor.putString("key_global_" + key + "_domain", origin);
            editor.putString("key_global_" + key + "_test_domain", origin);
        }
        editor.putString("key_global_im_domain", server.wsUrl());
        editor.putString("key_global_im_test_domain", server.wsUrl());
        editor.putString(ZYConstants.KEY_GLOBAL_GATEWAY_DOMAIN, origin);
        editor.putString(ZYConstants.KEY_GLOBAL_GATEWAY_TEST_DOMAIN, origin);
        editor.putString("key_global_original_domain", origin);
        editor.putString("key_global_co_domain", "localhost");
        editor.commit();
        ZYConstants.setBaseHost();
        ZYConstants.upDateAllUrl();
        reinitRetrofit();
    }

    /**
     * RetrofitHttpManager.getInstance().initRetrofit(), called by name so this rule keeps compiling
     * while HttpInterface's entities are still outside the build.
     */
    private static void reinitRetrofit() {
        try {
            Class<?> c = Class.forName("com.zenlaza.http.RetrofitHttpManager");
            Object manager = c.getMethod("getInstance").invoke(null);
            c.getMethod("initRetrofit").invoke(manager);
        } catch (ClassNotFoundException notBuiltYet) {
            // nothing to rebuild
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Waits up to 10 s for condition, running the main looper between checks. */
    public static void await(BooleanSupplier condition) {
        await(condition, 10_000);
    }

    public static void await(BooleanSupplier condition, long timeoutMillis) {
        if (!waitFor(condition, timeoutMillis)) {
            throw new AssertionError("condition not met within " + timeoutMillis + " ms");
        }
    }

    /**
     * Runs the main looper and sleeps briefly until condition holds or timeoutMillis passed;
     * returns whether it holds. waitFor(() -&gt; false, ms) just lets async work run for ms.
     */
    public static boolean waitFor(BooleanSupplier condition, long timeoutMillis) {
        long end = System.currentTimeMillis() + timeoutMillis;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return true;
            if (System.currentTimeMillis() >= end) return false;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        }
    }
}
