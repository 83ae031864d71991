// Stand-in for AgentWeb (com.just.agentweb, not served by the registry): how links to other apps
// (non-web schemes) are opened. Only ASK is used by the app: ask the user before leaving.
package com.just.agentweb;

public final class DefaultWebClient {

    private DefaultWebClient() {
    }

    public enum OpenOtherPageWays {
        ASK
    }
}
