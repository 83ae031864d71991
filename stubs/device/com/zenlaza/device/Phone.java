package com.zenlaza.device;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.os.IBinder;
import android.view.KeyEvent;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.view.inputmethod.EditorInfo;
import android.widget.Checkable;
import android.widget.EditText;
import android.widget.TextView;

import com.zenlaza.testing.StubServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowPausedSystemClock;

import java.io.BufferedReader;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.robolectric.Shadows.shadowOf;

/**
 * The "phone" of this machine: boots the app in Robolectric from the manifest's launcher, with the
 * server stand-in (stubs/server) on localhost and the app's hosts pointed at it through the app's own
 * host setting. It prints the screen and takes typed commands on stdin (see COMMANDS; a tap is a
 * touch at the centre of the view's part on screen, as a finger would give it; a swipe drags across
 * the view; back goes to the topmost window that takes focus). The screen turns as the top activity
 * asks (turn) and SurfaceViews on screen get their surface (surfaces), as on a device. The rest of the
 * handset (messages, toasts, system screens, other apps, services, the scripts of web pages and the
 * Dart side of Flutter screens) is Handset's.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = Phone.Clock.class)
public class Phone {

    public static void main(String[] args) {
        for (Failure f : JUnitCore.runClasses(Phone.class).getFailures()) {
            System.out.println("phone stopped: " + f.getTrace());
        }
        System.exit(0);
    }

    /**
     * The phone's clock: sleep on a thread of the app's own (as a surface's drawing thread) takes
     * that long, as on a device; Robolectric's moves the phone's clock, so such a thread would race it.
     */
    @Implements(value = android.os.SystemClock.class, isInAndroidSdk = false)
    public static class Clock extends ShadowPausedSystemClock {
        @Implementation
        protected static void sleep(long ms) {
            if (android.os.Looper.myLooper() == android.os.Looper.getMainLooper()) { ShadowPausedSystemClock.sleep(ms); return; }
            try { Thread.sleep(ms); } catch (InterruptedException e) { Thread.currentThread().interrupt(); }
        }
    }

    @Rule
    public StubServerRule server = new StubServerRule();

    private static final String COMMANDS = "commands: tap ID-or-text | press ID-or-text [ONTO-ID-or-text] | type ID TEXT"
            + " | enter ID | swipe ID left|right|up|down | back | js NAME METHOD [ARGS] | dart CHANNEL METHOD-or-listen [JSON]"
            + " | open URL-or-ACTION [NAME=VALUE...] | scan TEXT | wait MS | screen | shot FILE.png | quit";

    /** An activity on the phone's stack; when it was started for a result, who waits for it and with which request. */
    private static final class Screen {
        final ActivityController<? extends Activity> controller;
        final Activity caller;
        final Intent request;
        /** The orientation the activity was last given. */
        int orientation = RuntimeEnvironment.getApplication().getResources().getConfiguration().orientation;

        Screen(ActivityController<? extends Activity> controller, Activity caller, Intent request) {
            this.controller = controller;
            this.caller = caller;
            this.request = request;
        }
    }

    private final List<Screen> stack = new ArrayList<>();
    private final Map<SurfaceView, SurfaceHolder> surfaces = new HashMap<>();
    private Handset handset;

    @Test
    public void run() throws Exception {
        handset = new Handset(server.server());
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        start(launch, null, -1);
        screen();
        handset.report();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
        String line;
        System.out.print("> ");
        System.out.flush();
        while ((line = in.readLine()) != null) {
            line = line.trim();
            if (line.isEmpty()) { System.out.print("> "); System.out.flush(); continue; }
            String[] p = line.split("\\s+", 3);
            try {
                switch (p[0]) {
                    case "quit": return;
                    case "tap": tap(line.substring(4).trim()); break;
                    case "press": press(p[1], p.length > 2 ? p[2] : null); break;
                    case "type": type(p[1], p.length > 2 ? p[2] : ""); break;
                    case "enter": enter(p[1]); break;
                    case "swipe": swipe(p[1], p.length > 2 ? p[2] : "left"); break;
                    case "back": back(); break;
                    case "js": handset.js(windows(), p[1], p.length > 2 ? p[2] : ""); break;
                    case "dart": handset.dart(top(), p[1], p.length > 2 ? p[2] : ""); break;
                    case "open": open(line.substring(5).trim().split("\\s+")); break;
                    case "scan": handset.inFrontOfCamera = line.substring(4).trim(); break;
                    case "wait": pass(Long.parseLong(p[1])); break;
                    case "shot": shot(p[1]); break;
                    case "screen": break;
                    default: System.out.println(COMMANDS);
                }
                settle();
                screen();
                handset.report();
            } catch (Throwable t) {
                System.out.println("error: " + (t instanceof java.lang.reflect.InvocationTargetException ? t.getCause() : t));
            }
            System.out.print("> ");
            System.out.flush();
        }
    }

    /**
     * Starts what an intent names (an alias is followed to its target): an activity of the app, or
     * the system's or another app's screen, which Handset answers. caller waits for its result
     * when requestCode is not negative.
     */
    private void start(Intent intent, Activity caller, int requestCode) throws Exception {
        if (handset.answer(requestCode >= 0 ? caller : null, intent)) return;
        handset.beforeStart(intent);
        String cls = intent.getComponent() != null ? intent.getComponent().getClassName() : null;
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        ResolveInfo ri = pm.resolveActivity(intent, 0);
        if (ri != null && ri.activityInfo != null) {
            ActivityInfo ai = ri.activityInfo;
            cls = ai.targetActivity != null ? ai.targetActivity : ai.name;
        }
        if (cls == null) { handset.note("no app on this phone for " + intent); return; }
        @SuppressWarnings("unchecked")
        Class<? extends Activity> c = (Class<? extends Activity>) Class.forName(cls);
        // A singleTop activity on top, or a singleTask/singleInstance one anywhere in the stack, gets
        // the intent in onNewIntent and those above it close, as on Android. With CLEAR_TOP those
        // above an open one close too, and a standard one closes itself and opens afresh.
        int mode = ri != null && ri.activityInfo != null ? ri.activityInfo.launchMode : ActivityInfo.LAUNCH_MULTIPLE;
        boolean clearTop = (intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0;
        for (int i = stack.size() - 1; i >= 0 && (mode != ActivityInfo.LAUNCH_MULTIPLE || clearTop); i--) {
            Screen s = stack.get(i);
            if (s.controller.get().getClass() == c && !s.controller.get().isFinishing()) {
                for (Screen above : stack.subList(i + 1, stack.size())) above.controller.get().finish();
                if (mode == ActivityInfo.LAUNCH_MULTIPLE) { s.controller.get().finish(); break; }
                if (i == stack.size() - 1) s.controller.pause().newIntent(intent).resume(); // never while resumed
                else s.controller.newIntent(intent);
                handset.note("new intent to the open " + c.getSimpleName());
                settle();
                return;
            }
            if (mode == ActivityInfo.LAUNCH_SINGLE_TOP && !clearTop) break;
        }
        ActivityController<? extends Activity> ac = Robolectric.buildActivity(c, intent);
        if (ri != null && ri.activityInfo != null) ac.get().setRequestedOrientation(ri.activityInfo.screenOrientation); // as its manifest asks
        if (!stack.isEmpty()) stack.get(stack.size() - 1).controller.pause(); // covered, as on Android
        stack.add(new Screen(ac, requestCode >= 0 ? caller : null, intent));
        ac.setup();
        settle();
    }

    /**
     * Opens a link as a browser or another app would (a VIEW intent), or sends an intent by its
     * action; NAME=VALUE words after it are string extras.
     */
    private void open(String[] words) throws Exception {
        Intent intent = words[0].contains(":") ? new Intent(Intent.ACTION_VIEW, android.net.Uri.parse(words[0]))
                .addCategory(Intent.CATEGORY_BROWSABLE) : new Intent(words[0]);
        for (int i = 1; i < words.length; i++) {
            String[] kv = words[i].split("=", 2);
            intent.putExtra(kv[0], kv.length > 1 ? kv[1] : "");
        }
        start(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK), null, -1);
    }

    /**
     * Runs the main looper until the screen is still: async answers arrive, started activities
     * open, services run, finished activities close and hand their result to their caller.
     */
    private void settle() throws Exception {
        for (int i = 0; i < 50; i++) {
            pass(100);
            Application app = RuntimeEnvironment.getApplication();
            ShadowActivity.IntentForResult next = shadowOf(app).getNextStartedActivityForResult();
            if (next != null) {
                shadowOf(app).getNextStartedActivity(); // the same start, in the plain list
                start(next.intent, caller(), next.requestCode);
                continue;
            }
            handset.runServices();
            Activity before = top();
            for (int j = stack.size() - 1; j >= 0; j--) {
                Screen s = stack.get(j);
                Activity a = s.controller.get();
                if (!a.isFinishing()) continue;
                stack.remove(j);
                if (a == before) s.controller.pause(); // those below it were paused when covered
                if (s.caller != null && !s.caller.isFinishing()) {
                    shadowOf(s.caller).receiveResult(s.request, shadowOf(a).getResultCode(), shadowOf(a).getResultIntent());
                }
                s.controller.stop().destroy();
            }
            if (top() != before && top() != null) { stack.get(stack.size() - 1).controller.resume(); continue; }
            if (turn()) continue;
            if (i >= 3) break;
        }
    }

    /**
     * Lets ms pass on the phone's clock (timers, animations) and in real time (server answers).
     * Nothing draws frames here, so scrolling views are stepped as a frame would step them.
     */
    private void pass(long ms) throws InterruptedException {
        for (long t = 0; t < ms; t += 20) {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
            List<SurfaceView> shown = new ArrayList<>();
            for (View w : windows()) computeScroll(w, shown);
            surfaces(shown);
            Thread.sleep(20);
        }
    }

    private static void computeScroll(View v, List<SurfaceView> surfaces) {
        v.computeScroll();
        if (v instanceof SurfaceView && v.isShown() && v.getWidth() > 0 && v.getHeight() > 0) surfaces.add((SurfaceView) v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) computeScroll(((ViewGroup) v).getChildAt(i), surfaces);
        }
    }

    /**
     * Gives SurfaceViews their surface as a device's window does: one laid out and shown on screen
     * gets surfaceCreated and surfaceChanged (its size), one no longer on screen surfaceDestroyed.
     * The holder handed to the callbacks has a surface (Robolectric's own has none).
     */
    private void surfaces(List<SurfaceView> shown) {
        for (SurfaceView v : new ArrayList<>(surfaces.keySet())) {
            if (shown.contains(v)) continue;
            SurfaceHolder h = surfaces.remove(v);
            for (SurfaceHolder.Callback c : new ArrayList<>(shadowOf(v).getFakeSurfaceHolder().getCallbacks())) c.surfaceDestroyed(h);
        }
        for (SurfaceView v : shown) {
            if (surfaces.containsKey(v)) continue;
            org.robolectric.shadows.ShadowSurfaceView.FakeSurfaceHolder fake = shadowOf(v).getFakeSurfaceHolder();
            Surface surface = new Surface(new SurfaceTexture(0));
            SurfaceHolder h = (SurfaceHolder) Proxy.newProxyInstance(Phone.class.getClassLoader(), new Class<?>[]{SurfaceHolder.class},
                    (proxy, m, args) -> m.getName().equals("getSurface") ? surface : m.invoke(fake, args));
            surfaces.put(v, h);
            for (SurfaceHolder.Callback c : new ArrayList<>(fake.getCallbacks())) c.surfaceCreated(h);
            for (SurfaceHolder.Callback c : new ArrayList<>(fake.getCallbacks())) c.surfaceChanged(h, PixelFormat.RGBA_8888, v.getWidth(), v.getHeight());
        }
    }

    /**
     * Turns the phone as the top activity asks (setRequestedOrientation, or screenOrientation in the
     * manifest): landscape when it asks for landscape, else upright. The activity gets
     * onConfigurationChanged when its configChanges cover the turn, else it restarts; true if it turned.
     */
    private boolean turn() {
        if (stack.isEmpty()) return false;
        Screen top = stack.get(stack.size() - 1);
        int asked = top.controller.get().getRequestedOrientation();
        int want = ActivityInfo.isFixedOrientationLandscape(asked) ? Configuration.ORIENTATION_LANDSCAPE : Configuration.ORIENTATION_PORTRAIT;
        if (RuntimeEnvironment.getApplication().getResources().getConfiguration().orientation != want) {
            RuntimeEnvironment.setQualifiers(want == Configuration.ORIENTATION_LANDSCAPE ? "+land" : "+port");
        }
        if (top.orientation == want) return false;
        top.orientation = want;
        top.controller.configurationChange();
        top.controller.get().setRequestedOrientation(asked); // a restarted activity keeps what it asked for
        return true;
    }

    private Activity top() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).controller.get();
    }

    /** Who started what settle finds started: the topmost activity that is not closing (a helper screen may close as it asks). */
    private Activity caller() {
        for (int i = stack.size() - 1; i >= 0; i--) {
            if (!stack.get(i).controller.get().isFinishing()) return stack.get(i).controller.get();
        }
        return null;
    }

    /**
     * The windows on screen, topmost last: the top activity's, its dialogs, the pop-ups over
     * those, and overlays the app put over everything (a floating player).
     */
    private List<View> windows() {
        List<View> w = new ArrayList<>();
        Activity a = top();
        if (a == null) return w;
        w.add(a.getWindow().getDecorView());
        List<IBinder> tokens = new ArrayList<>();
        tokens.add(a.getWindow().getDecorView().getWindowToken());
        for (View v : WindowManagerGlobal.getInstance().getWindowViews()) {
            if (w.contains(v) || v.getVisibility() != View.VISIBLE || !(v.getLayoutParams() instanceof WindowManager.LayoutParams)) continue;
            WindowManager.LayoutParams lp = (WindowManager.LayoutParams) v.getLayoutParams();
            boolean sub = lp.type >= WindowManager.LayoutParams.FIRST_SUB_WINDOW && lp.type <= WindowManager.LayoutParams.LAST_SUB_WINDOW;
            if (sub ? tokens.contains(lp.token)
                    : lp.type >= WindowManager.LayoutParams.FIRST_SYSTEM_WINDOW || lp.token == a.getWindow().getAttributes().token) {
                w.add(v);
                tokens.add(v.getWindowToken());
            }
        }
        return w;
    }

    private static String kind(View window) {
        int type = ((WindowManager.LayoutParams) window.getLayoutParams()).type;
        return type >= WindowManager.LayoutParams.FIRST_SYSTEM_WINDOW ? "overlay"
                : type >= WindowManager.LayoutParams.FIRST_SUB_WINDOW ? "pop-up" : "dialog";
    }

    private static boolean isResourceId(int id) {
        return (id >>> 24) == 0x7f || (id >>> 24) == 0x01;
    }

    private void screen() {
        Activity a = top();
        if (a == null) { System.out.println("[no activity: the app is closed]"); return; }
        System.out.println("== " + a.getClass().getName());
        List<View> w = windows();
        for (int i = 0; i < w.size(); i++) {
            if (i > 0) System.out.println("-- " + kind(w.get(i)));
            dump(w.get(i), 1);
        }
    }

    private void dump(View v, int depth) {
        if (v.getVisibility() != View.VISIBLE) return;
        String id = "";
        if (isResourceId(v.getId())) {
            try { id = v.getResources().getResourceEntryName(v.getId()); } catch (Exception ignored) { }
        }
        String text = v instanceof TextView ? ((TextView) v).getText().toString().replace('\n', ' ') : "";
        boolean leaf = !(v instanceof ViewGroup) || v instanceof androidx.viewpager.widget.ViewPager;
        if (!id.isEmpty() || !text.isEmpty() || leaf) {
            StringBuilder s = new StringBuilder();
            for (int i = 0; i < depth; i++) s.append("  ");
            s.append(v.getClass().getSimpleName());
            if (!id.isEmpty()) s.append(" #").append(id);
            if (!text.isEmpty()) s.append(" \"").append(text.length() > 80 ? text.substring(0, 80) + "…" : text).append('"');
            if (v instanceof Checkable && ((Checkable) v).isChecked()) s.append(" [checked]");
            if (!v.isEnabled()) s.append(" [disabled]");
            if (v instanceof androidx.viewpager.widget.ViewPager) s.append(" [page ").append(((androidx.viewpager.widget.ViewPager) v).getCurrentItem()).append(']');
            if (System.getProperty("phone.bounds") != null) s.append(" ").append(v.getWidth()).append('x').append(v.getHeight());
            System.out.println(s);
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View c = g.getChildAt(i);
                // a pager shows only its current page
                if (v instanceof androidx.viewpager.widget.ViewPager && c.getLeft() != v.getScrollX()) continue;
                dump(c, depth + 1);
            }
        }
    }

    /** KEY#N: the Nth view with that id name or text. */
    private static final java.util.regex.Pattern NTH = java.util.regex.Pattern.compile("(.+)#(\\d+)");

    /**
     * Finds a view by id name or by its text, topmost window first, among those on screen (shown,
     * with a part inside the window): not one on a pager page that isn't showing, nor a zero-size one.
     * OUTER/KEY finds KEY inside the view OUTER (tabView/赛程: the tab, not the bottom bar's 赛程);
     * KEY#N is the Nth such view from the top of the window (去完成#2: the second row's button).
     */
    private View find(String key) {
        List<View> w = windows();
        java.util.regex.Matcher nth = NTH.matcher(key);
        if (nth.matches()) {
            int n = Integer.parseInt(nth.group(2));
            for (int i = w.size() - 1; i >= 0; i--) {
                List<View> all = new java.util.ArrayList<>();
                every(w.get(i), nth.group(1), all);
                all.sort(java.util.Comparator.comparingInt(v -> centre(v)[1]));
                if (all.size() >= n) return all.get(n - 1);
            }
        }
        for (int i = w.size() - 1; i >= 0; i--) {
            View v = find(w.get(i), key);
            int slash = key.indexOf('/');
            if (v == null && slash > 0) {
                View outer = find(w.get(i), key.substring(0, slash));
                if (outer != null) v = find(outer, key.substring(slash + 1));
            }
            if (v != null) return v;
        }
        System.out.println("no view on screen: " + key);
        return null;
    }

    private View find(View v, String key) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (matches(v, key)) return v;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = g.getChildCount() - 1; i >= 0; i--) {
                View f = find(g.getChildAt(i), key);
                if (f != null) return f;
            }
        }
        return null;
    }

    /** v has that id name or text and is on screen. */
    private boolean matches(View v, String key) {
        boolean named = false;
        if (isResourceId(v.getId())) {
            try { named = key.equals(v.getResources().getResourceEntryName(v.getId())); } catch (Exception ignored) { }
        }
        return (named || v instanceof TextView && key.equals(((TextView) v).getText().toString()))
                && v.isShown() && v.getGlobalVisibleRect(new Rect());
    }

    /** Every view on screen in v with that id name or text. */
    private void every(View v, String key, List<View> out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (matches(v, key)) out.add(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) every(((ViewGroup) v).getChildAt(i), key, out);
        }
    }

    private void tap(String key) throws InterruptedException {
        View v = find(key);
        if (v == null) return;
        int[] at = centre(v);
        drag(v.getRootView(), at[0], at[1], at[0], at[1], 0);
    }

    /** A long press on a view; with onto, the finger then moves onto that view and lets go (drag to reorder). */
    private void press(String key, String onto) throws InterruptedException {
        View v = find(key);
        View t = onto == null ? v : find(onto);
        if (v == null || t == null) return;
        int[] from = centre(v), to = centre(t);
        to[0] += Integer.signum(to[0] - from[0]) * t.getWidth() / 4; // a finger goes a little past the place it aims at
        to[1] += Integer.signum(to[1] - from[1]) * t.getHeight() / 4;
        drag(v.getRootView(), from[0], from[1], to[0], to[1], android.view.ViewConfiguration.getLongPressTimeout() + 200);
    }

    private void swipe(String key, String direction) throws InterruptedException {
        View v = find(key);
        if (v == null) return;
        int[] at = centre(v);
        int dx = 0, dy = 0;
        switch (direction) {
            case "left": dx = -v.getWidth() * 4 / 5; break;
            case "right": dx = v.getWidth() * 4 / 5; break;
            case "up": dy = -v.getHeight() * 4 / 5; break;
            default: dy = v.getHeight() * 4 / 5;
        }
        drag(v.getRootView(), at[0] - dx / 2, at[1] - dy / 2, at[0] + dx / 2, at[1] + dy / 2, 0);
    }

    /** The centre of the view's part on screen, in its window. */
    private static int[] centre(View v) {
        Rect r = new Rect();
        v.getGlobalVisibleRect(r);
        return new int[]{r.centerX(), r.centerY()};
    }

    /**
     * A finger down at (x0,y0), moved to (x1,y1) in ten steps, and up. With hold (ms) it rests
     * that long before moving, and the phone's clock runs meanwhile (a long press). While it is held,
     * frames come as the clock runs, as on a device (Robolectric's default runs each frame asked for at
     * once, moving the clock: a list that scrolls under a finger at its edge asks for one every frame,
     * so the looper never went idle).
     */
    private void drag(View root, int x0, int y0, int x1, int y1, long hold) throws InterruptedException {
        ShadowChoreographer.setPaused(hold > 0);
        long down = android.os.SystemClock.uptimeMillis();
        root.dispatchTouchEvent(android.view.MotionEvent.obtain(down, down, android.view.MotionEvent.ACTION_DOWN, x0, y0, 0));
        if (hold > 0) pass(hold);
        for (int i = 1; i <= 10 && (x0 != x1 || y0 != y1); i++) {
            long at = hold > 0 ? android.os.SystemClock.uptimeMillis() : down + i * 10;
            root.dispatchTouchEvent(android.view.MotionEvent.obtain(down, at,
                    android.view.MotionEvent.ACTION_MOVE, x0 + (x1 - x0) * i / 10f, y0 + (y1 - y0) * i / 10f, 0));
            if (hold > 0) pass(40);
        }
        long up = hold > 0 ? android.os.SystemClock.uptimeMillis() : down + 120;
        root.dispatchTouchEvent(android.view.MotionEvent.obtain(down, up, android.view.MotionEvent.ACTION_UP, x1, y1, 0));
        ShadowChoreographer.setPaused(false);
    }

    private void type(String key, String text) {
        View v = find(key);
        if (v == null) return;
        if (!(v instanceof EditText)) { System.out.println("no text field: " + key); return; }
        v.requestFocus();
        ((EditText) v).setText(text);
    }

    /** The keyboard's action key on a field: the action the field asks for (search, send, ...), else done. */
    private void enter(String key) {
        View v = find(key);
        if (v == null) return;
        if (!(v instanceof EditText)) { System.out.println("no text field: " + key); return; }
        int action = ((EditText) v).getImeOptions() & EditorInfo.IME_MASK_ACTION;
        v.requestFocus();
        ((EditText) v).onEditorAction(action > EditorInfo.IME_ACTION_NONE ? action : EditorInfo.IME_ACTION_DONE);
    }

    /**
     * The back key, to the topmost window that takes focus (not an overlay that can't, as a floating
     * player): a dialog or pop-up closes, else the activity goes back.
     */
    private void back() {
        List<View> w = windows();
        int i = w.size() - 1;
        while (i > 0 && (((WindowManager.LayoutParams) w.get(i).getLayoutParams()).flags & WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE) != 0) i--;
        if (i < 0) return;
        View window = w.get(i);
        long now = android.os.SystemClock.uptimeMillis();
        window.dispatchKeyEvent(new KeyEvent(now, now, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK, 0));
        window.dispatchKeyEvent(new KeyEvent(now, now + 50, KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK, 0));
    }

    private void shot(String file) throws Exception {
        View v = windows().get(windows().size() - 1);
        Bitmap b = Bitmap.createBitmap(Math.max(1, v.getWidth()), Math.max(1, v.getHeight()), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(b));
        try (FileOutputStream o = new FileOutputStream(file)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, o);
        }
        System.out.println("saved " + file);
    }
}
