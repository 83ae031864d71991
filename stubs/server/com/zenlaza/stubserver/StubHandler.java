package com.zenlaza.stubserver;

import okhttp3.mockwebserver.MockResponse;

/** Stand-in for the app's servers (test code): answers one stub endpoint. */
public interface StubHandler {
    MockResponse handle(StubCall call) throws Exception;
}
