package com.zenlaza.stubserver;

/**
 * Stand-in for the app's servers (test code): one area's endpoints. Implementations live in the
 * package com.zenlaza.stubserver.routes, have a public no-argument constructor and are found by
 * StubServer on the class path; see StubServer for the extension point.
 */
public interface StubRoutes {
    void register(StubServer server);
}
