package com.zenlaza.stubserver;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.JarURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * Stand-in for the app's servers (test code, not shipped): api, gateway, web, upload and the chat
 * WebSocket on one MockWebServer at http://localhost:{free port}/, answering from in-memory state.
 *
 * <h3>Extension point (no shared file is edited)</h3>
 * <ul>
 * <li>Endpoints: add a class in package {@code com.zenlaza.stubserver.routes} (file
 *   stubs/server/com/zenlaza/stubserver/routes/{Area}Routes.java) that implements {@link StubRoutes}
 *   and has a public no-argument constructor. {@link #start()} finds every such class on the class
 *   path and calls {@code register(server)}, in class-name order. Register with
 *   {@code server.route("GET", "/path", call -> ...)}; a path ending in "/*" matches a prefix.
 *   Paths are matched without the query, with and without a leading "/" difference ignored.
 *   Build answers from {@code call.state()} and the request ({@code call.query}, {@code call.param},
 *   {@code call.json()}), in the envelope the entity reads ({@link StubResponse#ok},
 *   {@link StubResponse#fail}, {@link StubResponse#old}).</li>
 * <li>Seed data: add a JSON object file stubs/server/com/zenlaza/stubserver/seed/{area}.json
 *   (test class path resource). All seed files are merged into {@link StubState} in file-name
 *   order: arrays under the same name are appended, other entries replace.</li>
 * <li>Chat: {@link #chat()} pushes messages to STOMP subscribers (see {@link ChatHub}).</li>
 * </ul>
 * Every request is recorded ({@link #requests()}). Unknown paths answer 404 with
 * {"code":404,"msg":"no stub for ..."}.
 */
public final class StubServer {

    public static final String ROUTES_PACKAGE = "com.zenlaza.stubserver.routes";
    public static final String SEED_FOLDER = "com/zenlaza/stubserver/seed";

    /** MockWebServer logs every request at INFO; the phone's screen and test output stay readable without it. */
    private static final java.util.logging.Logger QUIET = quiet();

    private static java.util.logging.Logger quiet() {
        java.util.logging.Logger l = java.util.logging.Logger.getLogger(MockWebServer.class.getName());
        l.setLevel(java.util.logging.Level.WARNING);
        return l;
    }

    private final MockWebServer web = new MockWebServer();
    private final StubState state = new StubState();
    private final ChatHub chat = new ChatHub(this);
    private final Map<String, StubHandler> routes = new ConcurrentHashMap<>();
    private final List<RecordedRequest> requests = new CopyOnWriteArrayList<>();
    private final AtomicInteger answering = new AtomicInteger();
    private volatile long lastAnswerNanos = System.nanoTime();

    private StubServer() {
    }

    /** Starts on localhost on a free port, with every route class and seed file loaded. */
    public static StubServer start() throws IOException {
        StubServer server = new StubServer();
        ClassLoader loader = StubServer.class.getClassLoader();
        for (String name : listResources(loader, SEED_FOLDER, ".json")) {
            try (InputStream in = loader.getResourceAsStream(SEED_FOLDER + "/" + name)) {
                server.state.mergeResource(in);
            }
        }
        for (String name : listResources(loader, ROUTES_PACKAGE.replace('.', '/'), ".class")) {
            if (name.contains("$")) continue;
            String className = ROUTES_PACKAGE + "." + name.substring(0, name.length() - ".class".length());
            try {
                Class<?> c = Class.forName(className, true, loader);
                if (StubRoutes.class.isAssignableFrom(c) && !c.isInterface()
                        && !java.lang.reflect.Modifier.isAbstract(c.getModifiers())) {
                    ((StubRoutes) c.getConstructor().newInstance()).register(server);
                }
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("cannot load stub routes " + className, e);
            }
        }
        server.web.setDispatcher(server.new Router());
        server.web.start(InetAddress.getByName("localhost"), 0);
        // Seeded files of this server ("/files/...", CoreRoutes) as whole addresses.
        server.state.whole("/files/", server.baseUrl().replaceAll("/$", ""));
        return server;
    }

    /** Runs the stub server until the process is stopped, for a REPL or manual runs. */
    public static void main(String[] args) throws Exception {
        StubServer server = start();
        System.out.println("stub server: " + server.baseUrl() + "  chat: " + server.wsUrl() + ChatHub.PATH);
        Thread.currentThread().join();
    }

    public void route(String method, String path, StubHandler handler) {
        routes.put(method.toUpperCase() + " " + normalize(path), handler);
    }

    public int port() {
        return web.getPort();
    }

    /** "http://localhost:{port}/". */
    public String baseUrl() {
        return "http://localhost:" + port() + "/";
    }

    /** "ws://localhost:{port}" (no trailing "/", like the app's im host). */
    public String wsUrl() {
        return "ws://localhost:" + port();
    }

    public StubState state() {
        return state;
    }

    public ChatHub chat() {
        return chat;
    }

    /** Every request received so far, oldest first. */
    public List<RecordedRequest> requests() {
        return Collections.unmodifiableList(new ArrayList<>(requests));
    }

    /** The requests whose path (without query) equals path. */
    public List<RecordedRequest> requests(String path) {
        List<RecordedRequest> list = new ArrayList<>();
        for (RecordedRequest r : requests) {
            if (normalize(r.getRequestUrl().encodedPath()).equals(normalize(path))) list.add(r);
        }
        return list;
    }

    /** Whether no request is being answered and the last answer went out at least millis ago. */
    public boolean quietFor(long millis) {
        return answering.get() == 0 && System.nanoTime() - lastAnswerNanos >= millis * 1_000_000L;
    }

    public void shutdown() throws IOException {
        web.shutdown();
    }

    private static String normalize(String path) {
        String p = path.startsWith("/") ? path : "/" + path;
        while (p.contains("//")) p = p.replace("//", "/");
        return p;
    }

    private final class Router extends Dispatcher {
        @Override
        public MockResponse dispatch(RecordedRequest request) {
            answering.incrementAndGet();
            try {
                return answer(request);
            } finally {
                lastAnswerNanos = System.nanoTime();
                answering.decrementAndGet();
            }
        }

        private MockResponse answer(RecordedRequest request) {
            requests.add(request);
            String path = normalize(request.getRequestUrl().encodedPath());
            if (path.equals(ChatHub.PATH) && "websocket".equalsIgnoreCase(request.getHeader("Upgrade"))) {
                return new MockResponse().withWebSocketUpgrade(chat.newSession(request.getRequestUrl()));
            }
            StubHandler handler = routes.get(request.getMethod() + " " + path);
            if (handler == null) {
                String best = null;
                for (String key : routes.keySet()) {
                    if (!key.endsWith("/*")) continue;
                    String prefix = key.substring(0, key.length() - 1);
                    if ((request.getMethod() + " " + path).startsWith(prefix)
                            && (best == null || prefix.length() > best.length())) {
                        best = prefix;
                        handler = routes.get(key);
                    }
                }
            }
            if (handler == null) {
                return StubResponse.fail(404, "no stub for " + request.getMethod() + " " + path).setResponseCode(404);
            }
            try {
                return handler.handle(new StubCall(StubServer.this, request));
            } catch (Exception e) {
                return StubResponse.fail(500, "stub error: " + e).setResponseCode(500);
            }
        }
    }

    /** Names of the files ending with suffix directly in folder, in all class path entries, sorted. */
    private static List<String> listResources(ClassLoader loader, String folder, String suffix) throws IOException {
        TreeSet<String> names = new TreeSet<>();
        Enumeration<URL> urls = loader.getResources(folder);
        while (urls.hasMoreElements()) {
            URL url = urls.nextElement();
            if ("file".equals(url.getProtocol())) {
                String[] files = new File(URLDecoder.decode(url.getPath(), "UTF-8")).list();
                if (files == null) continue;
                for (String f : files) if (f.endsWith(suffix)) names.add(f);
            } else if ("jar".equals(url.getProtocol())) {
                JarFile jar = ((JarURLConnection) url.openConnection()).getJarFile();
                for (Enumeration<JarEntry> en = jar.entries(); en.hasMoreElements(); ) {
                    String n = en.nextElement().getName();
                    if (n.startsWith(folder + "/") && n.endsWith(suffix) && n.indexOf('/', folder.length() + 1) < 0) {
                        names.add(n.substring(folder.length() + 1));
                    }
                }
            }
        }
        return new ArrayList<>(names);
    }
}
