package io.flutter.plugin.common;

// Stand-in for the Flutter embedding (not served): the message link between Android code and the
// Dart side of an engine. In this stand-in there is no Dart side: channels register their
// handlers here by channel name, and the engine's DartExecutor lets tests or a REPL play the Dart
// side (see DartExecutor.invokeMethod / listen).
public interface BinaryMessenger {

    /** Registers the handler of a channel (a MethodCallHandler or StreamHandler); null removes it. */
    void setChannelHandler(String channel, Object handler);

    /** A call from Android to Dart on a channel; callback may be null. */
    void sendToDart(String channel, MethodCall call, MethodChannel.Result callback);
}
