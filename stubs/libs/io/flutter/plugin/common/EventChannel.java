package io.flutter.plugin.common;

// Stand-in for the Flutter embedding (not served): a named stream of events from Android to Dart.
// The stream handler set here is started and stopped by the messenger (in this stand-in, by
// DartExecutor.listen / cancel, which hand in the sink that receives the events).
public class EventChannel {
    private final BinaryMessenger messenger;
    private final String name;

    public EventChannel(BinaryMessenger messenger, String name) {
        this.messenger = messenger;
        this.name = name;
    }

    public void setStreamHandler(StreamHandler handler) {
        messenger.setChannelHandler(name, handler);
    }

    public interface StreamHandler {
        void onListen(Object arguments, EventSink events);

        void onCancel(Object arguments);
    }

    public interface EventSink {
        void success(Object event);

        void error(String errorCode, String errorMessage, Object errorDetails);

        void endOfStream();
    }
}
