package com.zenlaza.device;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.Toast;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.zenlaza.stubserver.StubServer;
import com.zenlaza.testing.Toasts;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.plugin.common.EventChannel;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSettings;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static org.robolectric.Shadows.shadowOf;

/**
 * The rest of the handset around the app (stand-in, used by Phone): the messages it receives (the
 * codes the server stand-in sends by SMS or mail), the toasts it shows, the system's permission
 * and overlay screens (answered as a user tapping Allow), the gallery and camera (they hand back a
 * small picture the phone holds), the camera in front of the scanner, the media player, where the
 * push SDK streams to, the app's services, and what runs beside the app's code: the script of a web
 * page (js) and the Dart side of a Flutter screen (dart).
 */
final class Handset {

    private final StubServer server;
    private final Application app = RuntimeEnvironment.getApplication();
    private final Map<String, ServiceController<? extends Service>> services = new LinkedHashMap<>();
    private final List<String> notes = new ArrayList<>();
    private final List<DartExecutor.CallResult> dartCalls = new ArrayList<>();
    private int sms, mails, toasts, pushes, startId;

    /** What is in front of the camera when the scanner opens (command scan), or null. */
    String inFrontOfCamera;

    Handset(StubServer server) {
        this.server = server;
        // The phone's media player plays any stream for a day (Robolectric's knows no media by itself).
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(86_400_000, 300));
    }

    /** Prints what happened on the phone since the last call: system screens and services, messages, toasts. */
    void report() {
        for (String note : notes) System.out.println(note);
        notes.clear();
        JsonArray s = server.state().copyOf("smsCodes");
        for (; sms < s.size(); sms++) {
            JsonObject o = s.get(sms).getAsJsonObject();
            System.out.println("sms to " + o.get("country").getAsString() + " " + o.get("phone").getAsString()
                    + ": code " + o.get("code").getAsString());
        }
        JsonArray m = server.state().copyOf("emailCodes");
        for (; mails < m.size(); mails++) {
            JsonObject o = m.get(mails).getAsJsonObject();
            System.out.println("mail to " + o.get("email").getAsString() + ": code " + o.get("code").getAsString());
        }
        List<ShadowLog.LogItem> pushed = ShadowLog.getLogsForTag("AlivcLivePusher");
        for (; pushes < pushed.size(); pushes++) System.out.println("push SDK: " + pushed.get(pushes).msg);
        List<Toast> shown = shadowOf(app).getShownToasts();
        for (; toasts < shown.size(); toasts++) System.out.println("toast: " + Toasts.text(shown.get(toasts)));
        dartAnswers();
    }

    void note(String line) {
        notes.add(line);
    }

    /** Puts the scanned text into a start of the scanner, as its camera would read it. */
    void beforeStart(Intent intent) {
        if (inFrontOfCamera != null && intent.getComponent() != null
                && intent.getComponent().getClassName().equals("com.google.zxing.client.android.CaptureActivity")) {
            intent.putExtra("stand_in_scanned_text", inFrontOfCamera);
        }
    }

    /**
     * Answers an intent meant for the system or another app of the phone, handing the result to
     * caller as that app would; false when it is not one of them.
     */
    boolean answer(Activity caller, Intent intent) throws Exception {
        String action = String.valueOf(intent.getAction());
        int code;
        Intent data = null;
        if (action.equals(PackageManager.ACTION_REQUEST_PERMISSIONS)) {
            String[] asked = intent.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
            List<String> declared = Arrays.asList(app.getPackageManager()
                    .getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
            int[] results = new int[asked.length];
            List<String> allowed = new ArrayList<>(), denied = new ArrayList<>();
            for (int i = 0; i < asked.length; i++) {
                boolean ok = declared.contains(asked[i]);
                if (ok) shadowOf(app).grantPermissions(asked[i]);
                results[i] = ok ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED;
                (ok ? allowed : denied).add(asked[i].replace("android.permission.", ""));
            }
            notes.add("permission dialog: allowed " + allowed + (denied.isEmpty() ? "" : ", denied " + denied + " (not in the manifest)"));
            code = Activity.RESULT_OK;
            data = new Intent().putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, asked)
                    .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, results);
        } else if (action.equals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION)) {
            ShadowSettings.setCanDrawOverlays(true);
            notes.add("settings: display over other apps allowed");
            code = Activity.RESULT_CANCELED;
        } else if (action.equals(Intent.ACTION_PICK) || action.equals(Intent.ACTION_GET_CONTENT)) {
            File picture = picture(new File(app.getCacheDir(), "phone-gallery.png"));
            notes.add("gallery: picked " + picture.getName());
            code = Activity.RESULT_OK;
            data = new Intent().setData(Uri.fromFile(picture));
        } else if (action.equals(MediaStore.ACTION_IMAGE_CAPTURE)) {
            Uri out = intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
            File picture = picture(new File(app.getCacheDir(), "phone-camera.png"));
            if (out != null) {
                try (OutputStream o = app.getContentResolver().openOutputStream(out)) {
                    o.write(java.nio.file.Files.readAllBytes(picture.toPath()));
                }
            }
            notes.add("camera: took a picture" + (out != null ? " into " + out : ""));
            code = Activity.RESULT_OK;
        } else {
            return false;
        }
        if (caller != null) shadowOf(caller).receiveResult(intent, code, data);
        return true;
    }

    /** The picture the phone holds: a small plain PNG. */
    private static File picture(File file) throws Exception {
        Bitmap b = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        b.eraseColor(Color.rgb(90, 140, 200));
        try (FileOutputStream o = new FileOutputStream(file)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, o);
        }
        return file;
    }

    /** Runs the services the app started and ends those it stopped or that stopped themselves. */
    void runServices() throws Exception {
        boolean changed = false;
        Intent i;
        while ((i = shadowOf(app).getNextStartedService()) != null) {
            ComponentName c = i.getComponent();
            if (c == null) continue;
            ServiceController<? extends Service> s = services.get(c.getClassName());
            if (s == null) {
                @SuppressWarnings("unchecked")
                Class<? extends Service> cls = (Class<? extends Service>) Class.forName(c.getClassName());
                s = Robolectric.buildService(cls, i).create();
                services.put(c.getClassName(), s);
                notes.add("service started: " + c.getClassName());
            }
            s.withIntent(i).startCommand(0, ++startId);
            changed = true;
        }
        while ((i = shadowOf(app).getNextStoppedService()) != null) {
            if (i.getComponent() != null) changed |= stop(i.getComponent().getClassName());
        }
        for (String name : new ArrayList<>(services.keySet())) {
            if (shadowOf(services.get(name).get()).isStoppedBySelf()) changed |= stop(name);
        }
        if (changed) {
            List<ActivityManager.RunningServiceInfo> running = new ArrayList<>();
            for (String name : services.keySet()) {
                ActivityManager.RunningServiceInfo info = new ActivityManager.RunningServiceInfo();
                info.service = new ComponentName(app, name);
                running.add(info);
            }
            shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setServices(running);
        }
    }

    private boolean stop(String name) {
        ServiceController<? extends Service> s = services.remove(name);
        if (s == null) return false;
        s.destroy();
        notes.add("service stopped: " + name);
        return true;
    }

    /**
     * Stands in for the script of the page a WebView on screen shows: calls METHOD of the
     * JavaScript interface it registered as name (a captcha page's testInterface.getVerifyResult,
     * an H5 page's jsObject or justfunLiveWebView), with the words of args as its arguments (the last
     * takes the rest of the line), on the UI thread, and prints what it returns.
     */
    void js(List<View> windows, String name, String call) throws Exception {
        String[] mp = call.trim().split("\\s+", 2);
        String args = mp.length > 1 ? mp[1] : "";
        int words = args.isEmpty() ? 0 : args.split("\\s+").length;
        for (View web : webViews(windows)) {
            Object bridge = shadowOf((WebView) web).getJavascriptInterface(name);
            if (bridge == null) continue;
            Method method = null;
            for (Method m : bridge.getClass().getDeclaredMethods()) {
                if (m.getName().equals(mp[0]) && m.isAnnotationPresent(JavascriptInterface.class) && m.getParameterCount() <= words
                        && (method == null || m.getParameterCount() > method.getParameterCount())) method = m;
            }
            if (method == null) { System.out.println("no method " + mp[0] + " with " + words + " or fewer arguments on " + name); return; }
            Class<?>[] types = method.getParameterTypes();
            String[] given = types.length == 0 ? new String[0] : args.split("\\s+", types.length);
            Object[] values = new Object[types.length];
            for (int i = 0; i < types.length; i++) {
                values[i] = types[i] == int.class ? (Object) Integer.parseInt(given[i])
                        : types[i] == long.class ? (Object) Long.parseLong(given[i])
                        : types[i] == boolean.class ? (Object) Boolean.parseBoolean(given[i]) : given[i];
            }
            method.setAccessible(true);
            Object result = method.invoke(bridge, values);
            if (method.getReturnType() != void.class) System.out.println("js returned: " + result);
            return;
        }
        System.out.println("no WebView on screen has a JavaScript interface " + name);
    }

    /** The shown WebViews in the windows, topmost window first (a hidden page's script can't be answered). */
    private static List<View> webViews(List<View> windows) {
        List<View> found = new ArrayList<>();
        for (int i = windows.size() - 1; i >= 0; i--) collect(windows.get(i), WebView.class, found);
        return found;
    }

    private static void collect(View v, Class<?> type, List<View> found) {
        if (type.isInstance(v) && v.isShown()) found.add(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), type, found);
        }
    }

    /**
     * Plays the Dart side of the Flutter screen on top: a call of METHOD on channel with the JSON
     * value (or plain text) after it as arguments, delivered to the project's handler through the
     * Flutter stand-in's engine, whose answer is printed; METHOD listen subscribes to an event
     * channel, whose events are printed as they come.
     */
    void dart(Activity a, String channel, String call) throws Exception {
        String[] mp = call.trim().split("\\s+", 2);
        Method engine;
        try {
            engine = a.getClass().getMethod("getFlutterEngine");
        } catch (NoSuchMethodException notFlutter) {
            System.out.println("the screen on top is not a Flutter screen");
            return;
        }
        Object arguments = mp.length > 1 ? dartValue(mp[1]) : null;
        DartExecutor dart = ((FlutterEngine) engine.invoke(a)).getDartExecutor();
        if (!mp[0].equals("listen")) { dartCalls.add(dart.invokeMethod(channel, mp[0], arguments)); return; }
        boolean listening = dart.listen(channel, arguments, new EventChannel.EventSink() {
            @Override public void success(Object event) { System.out.println("dart event on " + channel + ": " + event); }
            @Override public void error(String code, String message, Object details) { System.out.println("dart event on " + channel + ": error " + code + " " + message); }
            @Override public void endOfStream() { System.out.println("dart event on " + channel + ": end"); }
        });
        if (!listening) System.out.println("no event channel " + channel);
    }

    /** Prints the handlers' answers to the Dart calls as they come (some come later, after another screen). */
    private void dartAnswers() {
        for (Iterator<DartExecutor.CallResult> it = dartCalls.iterator(); it.hasNext(); ) {
            DartExecutor.CallResult answer = it.next();
            if (answer.kind == null) continue;
            System.out.println("dart answer: " + (answer.kind.equals("error") ? "error " + answer.errorCode + " " + answer.errorMessage
                    : answer.kind + (answer.value != null ? " " + answer.value : "")));
            it.remove();
        }
    }

    /** A JSON text as the values Flutter's codec hands over (maps, lists, ints, doubles, strings); other text as is. */
    private static Object dartValue(String text) {
        try {
            return dartValue(JsonParser.parseString(text));
        } catch (RuntimeException notJson) {
            return text;
        }
    }

    private static Object dartValue(JsonElement e) {
        if (e.isJsonNull()) return null;
        if (e.isJsonArray()) {
            List<Object> list = new ArrayList<>();
            for (JsonElement item : e.getAsJsonArray()) list.add(dartValue(item));
            return list;
        }
        if (e.isJsonObject()) {
            Map<String, Object> map = new HashMap<>();
            for (Map.Entry<String, JsonElement> f : e.getAsJsonObject().entrySet()) map.put(f.getKey(), dartValue(f.getValue()));
            return map;
        }
        JsonPrimitive p = e.getAsJsonPrimitive();
        if (p.isBoolean()) return p.getAsBoolean();
        if (!p.isNumber()) return p.getAsString();
        BigDecimal n = p.getAsBigDecimal();
        try {
            return n.intValueExact();
        } catch (ArithmeticException notInt) {
            return n.scale() <= 0 ? (Object) n.longValue() : (Object) n.doubleValue();
        }
    }
}
