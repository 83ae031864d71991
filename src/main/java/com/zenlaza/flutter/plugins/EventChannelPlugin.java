/*
 * Pushes events from native code to Flutter over the app event channel. onAttachedToEngine makes
 * this object the stream handler. onListen stores the sink that Flutter opens and onCancel clears
 * it. send and sendError forward through that sink and silently drop anything sent while no
 * listener is attached.
 */
package com.zenlaza.flutter.plugins;

import androidx.annotation.NonNull;

import com.zenlaza.flutter.FlutterConstants;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.plugin.common.EventChannel;

public class EventChannelPlugin implements FlutterPlugin, EventChannel.StreamHandler {
    private static final String TAG = EventChannelPlugin.class.getSimpleName();
    private EventChannel.EventSink eventSink;
    private EventChannel eventChannel;

    public void send(Object event) {
        if (null != eventSink) {
            eventSink.success(event);
        }
    }

    public void sendError(String errorCode, String errorMsg, Object errorDetails) {
        if (null != eventSink) {
            eventSink.error(errorCode, errorMsg, errorDetails);
        }
    }

    /**
     * Returns true when no Flutter listener is attached, which is when send would drop its event.
     */
    public boolean isEventSink() {
        return eventSink == null;
    }

    /**
     * 关闭当前 channel
     */
    public void cancel() {
        // Signals end-of-stream to the Flutter listener before the sink is dropped, and later
        // sends are ignored until onListen runs again.
        if (null != eventSink) {
            eventSink.endOfStream();
        }
        eventSink = null;
    }

    @Override
    public void onListen(Object arguments, EventChannel.EventSink events) {
        eventSink = events;
    }

    @Override
    public void onCancel(Object arguments) {
        eventSink = null;
    }

    @Override
    public void onAttachedToEngine(@NonNull FlutterPluginBinding binding) {
        // 注册 'EventChannel'
        eventChannel = new EventChannel(binding.getBinaryMessenger(), FlutterConstants.APP_EVENT_CHANNEL_NAME);
        eventChannel.setStreamHandler(this);
    }

    @Override
    public void onDetachedFromEngine(@NonNull FlutterPluginBinding binding) {
        if (eventChannel != null) {
            eventChannel.setStreamHandler(null);
            eventChannel = null;
        }
    }
}
