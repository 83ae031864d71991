package com.weibo.ssosdk;

// Stand-in for the visitor sign-in inside the served Weibo SDK (io.github.sinaweibosdk:core): the
// served class loads a native library built for Arm Android only, which no JVM loads, and signs
// a visitor in at Weibo's host. Here no visitor is signed in, as the served class answers when
// Weibo can't be reached: the listener gets a sign-in with no aid, and the SDK's registration
// completes. Compiled over the served class of the same name.
public class WeiboSsoSdk {

    private static WeiboSsoSdk instance;

    public static synchronized boolean initConfig(WeiboSsoSdkConfig config) {
        return config != null && config.verify();
    }

    public static synchronized WeiboSsoSdk getInstance() {
        if (instance == null) instance = new WeiboSsoSdk();
        return instance;
    }

    public void visitorLogin(VisitorLoginListener listener) {
        listener.handler(new VisitorLoginInfo());
    }

    public static final class VisitorLoginInfo {
        public final String getAid() {
            return null;
        }

        public final String getVisitorSub() {
            return null;
        }
    }
}
