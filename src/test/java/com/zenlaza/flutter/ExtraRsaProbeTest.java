package com.zenlaza.flutter;

import com.zenlaza.flutter.ui.ResetPasswordFlutterActivity;
import com.zenlaza.testing.StubServerRule;
import io.flutter.embedding.engine.dart.DartExecutor;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ExtraRsaProbeTest {
    @Rule public StubServerRule stub = new StubServerRule();
    @Test
    public void probe() throws Exception {
        try { javax.crypto.Cipher.getInstance("RSA/None/PKCS1Padding"); System.out.println("PROBE cipher ok"); }
        catch (Exception e) { System.out.println("PROBE cipher fails: " + e); }
        for (java.security.Provider p : java.security.Security.getProviders()) System.out.println("PROBE provider " + p.getName());
        ResetPasswordFlutterActivity reset = Robolectric.buildActivity(ResetPasswordFlutterActivity.class).setup().get();
        DartExecutor dart = reset.getFlutterEngine().getDartExecutor();
        Map<String, String> args = new HashMap<>();
        args.put("phone", "13800000001");
        args.put("password", "pass1001");
        DartExecutor.CallResult r = dart.invokeMethod(FlutterConstants.APP_METHOD_CHANNEL_NAME, "RSAPassword", args);
        StubServerRule.waitFor(() -> r.kind != null, 5000);
        System.out.println("PROBE kind=" + r.kind + " value=" + r.value + " req=" + stub.requests("/sports-activity/anchor/time").size());
        DartExecutor.CallResult r2 = dart.invokeMethod(FlutterConstants.APP_METHOD_CHANNEL_NAME, "resetPassword", args);
        StubServerRule.waitFor(() -> r2.kind != null, 5000);
        com.zenlaza.testing.Session.logIn(stub);
        System.out.println("PROBE3 " + stub.requests("/sports-user/logins/fraud").get(0).getPath() + " " + stub.requests("/sports-user/logins/fraud").get(0).getHeaders());
        System.out.println("PROBE4 " + com.zenlaza.stubserver.routes.LoginRoutes.decrypt(null, ((Map<String,String>) r.value).get("password")));
        System.out.println("PROBE5 " + javax.crypto.Cipher.getInstance("RSA/None/PKCS1Padding").getProvider());
        System.out.println("PROBE2 kind=" + r2.kind + " value=" + r2.value);
    }
}
