package com.p2pengine.sdk;

// Stand-in for the P2P streaming engine (not served): the real engine serves a stream through a
// local proxy shared with peers. The stand-in has no peers or proxy: parseStreamUrl returns the
// URL unchanged, so players load it directly; headers and the player interactor are only kept.

import com.p2pengine.core.p2p.PlayerInteractor;

import java.util.HashMap;
import java.util.Map;

public class P2pEngine {
    private static final P2pEngine INSTANCE = new P2pEngine();

    private final Map<String, String> hlsHeaders = new HashMap<>();
    private final Map<String, String> dashHeaders = new HashMap<>();
    private PlayerInteractor playerInteractor;

    public static P2pEngine getInstance() {
        return INSTANCE;
    }

    public String parseStreamUrl(String url) {
        return url;
    }

    public void setHttpHeadersForHls(Map<String, String> headers) {
        hlsHeaders.clear();
        if (headers != null) {
            hlsHeaders.putAll(headers);
        }
    }

    public void setHttpHeadersForDash(Map<String, String> headers) {
        dashHeaders.clear();
        if (headers != null) {
            dashHeaders.putAll(headers);
        }
    }

    public void setPlayerInteractor(PlayerInteractor interactor) {
        playerInteractor = interactor;
    }

    public void removePlayerInteractor() {
        playerInteractor = null;
    }
}
