package com.zenlaza.stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

import okhttp3.HttpUrl;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

/**
 * Stand-in for the chat server (test code): STOMP 1.2 frames over the WebSocket at
 * {@link #PATH}. CONNECT/STOMP gets CONNECTED, SUBSCRIBE/UNSUBSCRIBE manage subscriptions, and SEND
 * relays the body as MESSAGE to every subscriber of the destination. A SEND to "/im/send2user"
 * (what the app's WebSocketManager uses) goes to the room topic "/topic/{roomId}" of the sender's
 * connection (roomId from the connect URL), reshaped the way the chat server sends a chat out:
 * no "type" (the app's receivers read any type as a notice; the app's own "type" is only the send
 * kind, typed or quick phrase), the style fields moved into the "data" JSON text, and "isManager"
 * set for the room's managers. A sender muted in the room (state "roomForbids", kept by the live
 * routes) is not relayed. Every relayed message is added to state "chatMessages" (seeded there:
 * a room's recent chat of other users). The server's own notices to a user go out with
 * {@link #toUser}. A connection joining its room's topic gets the room's own notices (its live
 * details' "serverNotices": a horn with the QQ-group link, the double-egg event), and the room's
 * anchor also gets the room's recent chat (the broadcasting screens ask none). CONNECTED agrees
 * the heart-beat the client asks to receive, and the server then sends one (an EOL) at that
 * interval.
 */
public final class ChatHub {

    public static final String PATH = "/sports-websocket/im/conn/websocket";
    public static final String APP_SEND = "/im/send2user";

    private final StubServer server;
    private final List<Session> sessions = new CopyOnWriteArrayList<>();
    private final AtomicLong messageIds = new AtomicLong();
    private static final ScheduledExecutorService BEATS = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "chat-heart-beats");
        t.setDaemon(true);
        return t;
    });

    ChatHub(StubServer server) {
        this.server = server;
    }

    WebSocketListener newSession(HttpUrl url) {
        return new Session(url);
    }

    /** Sends body as MESSAGE to every subscriber of destination (e.g. "/topic/1001", "/topic/sys"). */
    public void broadcast(String destination, String body) {
        JsonObject record = new JsonObject();
        record.addProperty("destination", destination);
        record.addProperty("body", body);
        server.state().add("chatMessages", record);
        for (Session s : sessions) {
            s.deliver(destination, body);
        }
    }

    /**
     * Sends one of the server's own notices to user uid's app connection ("/user/{uid}/app/msg",
     * which the main screen subscribes to): {"type":type,"uid":uid,"data":data (JSON text, optional)}.
     */
    public void toUser(String uid, String type, JsonObject data) {
        JsonObject notice = new JsonObject();
        notice.addProperty("type", type);
        notice.addProperty("uid", uid);
        if (data != null) notice.addProperty("data", data.toString());
        broadcast("/user/" + uid + "/app/msg", notice.toString());
    }

    /** The chat as the room's subscribers get it; null when it is not relayed (muted sender). */
    private String chatOut(String roomId, String sent) {
        JsonObject in;
        try {
            in = JsonParser.parseString(sent).getAsJsonObject();
        } catch (RuntimeException notJson) {
            return sent;
        }
        String uid = in.has("uid") ? in.get("uid").getAsString() : "";
        StubState state = server.state();
        JsonObject out = new JsonObject();
        synchronized (state) {
            long now = System.currentTimeMillis();
            for (JsonElement e : state.list("roomForbids")) {
                JsonObject f = e.getAsJsonObject();
                long until = f.has("until") ? f.get("until").getAsLong() : 0;
                boolean here = f.has("all") && f.get("all").getAsBoolean() || roomId.equals(f.get("roomId").getAsString());
                if (here && uid.equals(f.get("uid").getAsString()) && (until == 0 || until > now)) return null;
            }
            JsonObject room = state.find("liveRooms", "fengyuncid", roomId);
            boolean manager = false;
            if (room != null && room.has("managers")) {
                for (JsonElement m : room.getAsJsonArray("managers")) manager |= uid.equals(m.getAsString());
            }
            out.addProperty("isManager", manager);
        }
        JsonObject style = new JsonObject();
        for (String key : new String[]{"color", "frame", "ulevel", "viplevel", "firstRechargeFrame", "firstRechargeMedal", "signMedal"}) {
            if (in.has(key)) style.add(key, in.get(key));
        }
        for (String key : new String[]{"uid", "uname", "cid", "roomId", "content"}) {
            if (in.has(key)) out.add(key, in.get(key));
        }
        out.addProperty("isOperator", false);
        out.addProperty("data", style.toString());
        return out.toString();
    }

    /** What a connection joining room roomId's topic is sent first (see the class comment). */
    private List<String> joined(String roomId, String uid) {
        List<String> bodies = new ArrayList<>();
        StubState state = server.state();
        synchronized (state) {
            JsonObject room = state.find("liveRooms", "fengyuncid", roomId);
            if (room == null) return bodies;
            if (room.has("anchorUid") && room.get("anchorUid").getAsString().equals(uid)) {
                for (JsonElement e : state.list("chatMessages")) {
                    JsonObject record = e.getAsJsonObject();
                    String body = record.get("body").getAsString();
                    if (("/topic/" + roomId).equals(record.get("destination").getAsString()) && !body.contains("\"type\"")) bodies.add(body);
                }
                bodies = new ArrayList<>(bodies.subList(Math.max(0, bodies.size() - 20), bodies.size()));
            }
            if (room.has("serverNotices")) {
                for (JsonElement n : room.getAsJsonArray("serverNotices")) bodies.add(notice(n));
            }
        }
        return bodies;
    }

    /** A room notice as the chat carries it: {"type":"notice","content":"<the notice's JSON>"}. */
    public static String notice(JsonElement content) {
        JsonObject message = new JsonObject();
        message.addProperty("type", "notice");
        message.addProperty("content", content.toString());
        return message.toString();
    }

    /** Number of open connections that completed CONNECT. */
    public int connectedCount() {
        int n = 0;
        for (Session s : sessions) if (s.connected) n++;
        return n;
    }

    /** Destinations subscribed by the open connections. */
    public List<String> subscriptions() {
        List<String> list = new ArrayList<>();
        for (Session s : sessions) list.addAll(s.subscriptions.values());
        return list;
    }

    private final class Session extends WebSocketListener {
        final String roomId;
        final String uid;
        final Map<String, String> subscriptions = new LinkedHashMap<>(); // id -> destination
        volatile WebSocket socket;
        volatile boolean connected;
        volatile ScheduledFuture<?> beats;

        Session(HttpUrl url) {
            this.roomId = url.queryParameter("roomId");
            this.uid = url.queryParameter("uid");
        }

        @Override
        public void onOpen(WebSocket webSocket, Response response) {
            socket = webSocket;
            sessions.add(this);
        }

        @Override
        public void onMessage(WebSocket webSocket, String text) {
            for (String raw : text.split("\u0000")) {
                String frame = raw.replaceAll("^[\\r\\n]+", "");
                if (!frame.isEmpty()) handle(webSocket, frame);
            }
        }

        private void handle(WebSocket ws, String frame) {
            int headerEnd = frame.indexOf("\n\n");
            String head = headerEnd < 0 ? frame : frame.substring(0, headerEnd);
            String body = headerEnd < 0 ? "" : frame.substring(headerEnd + 2);
            String[] lines = head.replace("\r", "").split("\n");
            String command = lines[0].trim();
            Map<String, String> headers = new LinkedHashMap<>();
            for (int i = 1; i < lines.length; i++) {
                int c = lines[i].indexOf(':');
                if (c > 0 && !headers.containsKey(lines[i].substring(0, c))) {
                    headers.put(lines[i].substring(0, c), lines[i].substring(c + 1));
                }
            }
            switch (command) {
                case "CONNECT":
                case "STOMP":
                    connected = true;
                    // heart-beat "cx,cy": cy is how often the client wants one (0: never)
                    String[] asked = headers.getOrDefault("heart-beat", "0,0").split(",");
                    long every = asked.length == 2 ? Long.parseLong(asked[1].trim()) : 0;
                    ws.send("CONNECTED\nversion:1.2\nheart-beat:" + every + ",0\n\n\u0000");
                    if (every > 0 && beats == null) {
                        beats = BEATS.scheduleAtFixedRate(() -> ws.send("\n"), every, every, TimeUnit.MILLISECONDS);
                    }
                    break;
                case "SUBSCRIBE":
                    synchronized (subscriptions) {
                        subscriptions.put(headers.get("id"), headers.get("destination"));
                    }
                    if (roomId != null && ("/topic/" + roomId).equals(headers.get("destination"))) {
                        for (String b : joined(roomId, uid)) send(ws, "/topic/" + roomId, headers.get("id"), b);
                    }
                    break;
                case "UNSUBSCRIBE":
                    synchronized (subscriptions) {
                        subscriptions.remove(headers.get("id"));
                    }
                    break;
                case "SEND":
                    String destination = headers.get("destination");
                    if (APP_SEND.equals(destination) && roomId != null) {
                        destination = "/topic/" + roomId;
                        body = chatOut(roomId, body);
                        if (body == null) break;
                    }
                    if (destination != null) broadcast(destination, body);
                    break;
                case "DISCONNECT":
                    String receipt = headers.get("receipt");
                    if (receipt != null) ws.send("RECEIPT\nreceipt-id:" + receipt + "\n\n\u0000");
                    break;
                default:
                    ws.send("ERROR\nmessage:unknown command " + command + "\n\n\u0000");
            }
        }

        void deliver(String destination, String body) {
            WebSocket ws = socket;
            if (ws == null) return;
            List<String> ids = new ArrayList<>();
            synchronized (subscriptions) {
                for (Map.Entry<String, String> e : subscriptions.entrySet()) {
                    if (destination.equals(e.getValue())) ids.add(e.getKey());
                }
            }
            for (String id : ids) send(ws, destination, id, body);
        }

        private void send(WebSocket ws, String destination, String id, String body) {
            ws.send("MESSAGE\ndestination:" + destination + "\nsubscription:" + id
                    + "\nmessage-id:" + messageIds.incrementAndGet()
                    + "\ncontent-type:text/plain;charset=UTF-8\n\n" + body + "\u0000");
        }

        @Override
        public void onClosing(WebSocket webSocket, int code, String reason) {
            webSocket.close(1000, null);
            end();
        }

        @Override
        public void onClosed(WebSocket webSocket, int code, String reason) {
            end();
        }

        @Override
        public void onFailure(WebSocket webSocket, Throwable t, Response response) {
            end();
        }

        private void end() {
            sessions.remove(this);
            ScheduledFuture<?> b = beats;
            if (b != null) b.cancel(false);
        }
    }
}
