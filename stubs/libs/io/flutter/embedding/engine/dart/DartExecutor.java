package io.flutter.embedding.engine.dart;

// Stand-in for the Flutter embedding (not served): the engine's messenger. No Dart code runs, so
// this class plays the Dart side for tests and a REPL:
//  - invokeMethod(channel, method, args) delivers a MethodCall to the handler registered for the
//    channel (synchronously, on the calling thread; call it on the main thread as Flutter would)
//    and returns a CallResult that records the answer, also one given later (a handler that
//    throws answers an error);
//  - listen / cancel start and stop the stream handler of an EventChannel with a given sink;
//  - calls from Android to Dart are recorded (getSentCalls) and answered notImplemented on the
//    main thread.
// One handler per channel name: the one registered last wins.

import android.os.Handler;
import android.os.Looper;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.EventChannel;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DartExecutor implements BinaryMessenger {
    private final Map<String, Object> handlers = new HashMap<>();
    private final Map<String, List<MethodCall>> sent = new HashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    public void setChannelHandler(String channel, Object handler) {
        if (handler == null) {
            handlers.remove(channel);
        } else {
            handlers.put(channel, handler);
        }
    }

    @Override
    public void sendToDart(String channel, MethodCall call, final MethodChannel.Result callback) {
        List<MethodCall> calls = sent.get(channel);
        if (calls == null) {
            calls = new ArrayList<>();
            sent.put(channel, calls);
        }
        calls.add(call);
        if (callback != null) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    callback.notImplemented();
                }
            });
        }
    }

    /** Calls sent from Android to Dart on a channel, oldest first. */
    public List<MethodCall> getSentCalls(String channel) {
        List<MethodCall> calls = sent.get(channel);
        return calls == null ? new ArrayList<MethodCall>() : calls;
    }

    /** Plays a Dart call on a channel; with no method handler there the result is notImplemented. */
    public CallResult invokeMethod(String channel, String method, Object arguments) {
        CallResult result = new CallResult();
        Object handler = handlers.get(channel);
        if (handler instanceof MethodChannel.MethodCallHandler) {
            try {
                ((MethodChannel.MethodCallHandler) handler).onMethodCall(new MethodCall(method, arguments), result);
            } catch (RuntimeException e) {
                // As the engine does: a handler that throws answers Dart with an error.
                if (result.kind == null) result.error("error", e.getMessage(), null);
            }
        } else {
            result.notImplemented();
        }
        return result;
    }

    /** Plays Dart listening to an event channel; false when no stream handler is registered. */
    public boolean listen(String channel, Object arguments, EventChannel.EventSink sink) {
        Object handler = handlers.get(channel);
        if (!(handler instanceof EventChannel.StreamHandler)) {
            return false;
        }
        ((EventChannel.StreamHandler) handler).onListen(arguments, sink);
        return true;
    }

    /** Plays Dart cancelling its subscription; false when no stream handler is registered. */
    public boolean cancel(String channel, Object arguments) {
        Object handler = handlers.get(channel);
        if (!(handler instanceof EventChannel.StreamHandler)) {
            return false;
        }
        ((EventChannel.StreamHandler) handler).onCancel(arguments);
        return true;
    }

    /** The recorded answer of a played call: kind is null until answered, then "success", "error" or "notImplemented". */
    public static class CallResult implements MethodChannel.Result {
        public String kind;
        public Object value;
        public String errorCode;
        public String errorMessage;
        public Object errorDetails;

        @Override
        public void success(Object result) {
            answer("success");
            value = result;
        }

        @Override
        public void error(String code, String message, Object details) {
            answer("error");
            errorCode = code;
            errorMessage = message;
            errorDetails = details;
        }

        @Override
        public void notImplemented() {
            answer("notImplemented");
        }

        private void answer(String k) {
            if (kind != null) {
                throw new IllegalStateException("Reply already submitted");
            }
            kind = k;
        }
    }
}
