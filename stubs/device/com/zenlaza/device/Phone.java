package com.zenlaza.device;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import org.robolectric.RuntimeEnvironment;

import com.zenlaza.testing.StubServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.BufferedReader;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * The "phone" of this machine: boots the app in Robolectric from the manifest's launcher, with the
 * server stand-in (stubs/server) on localhost and the app's hosts pointed at it through the app's own
 * host setting. It prints the screen and takes typed commands on stdin:
 * tap ID-or-text | type ID TEXT | swipe ID left|right|up|down | back | wait MS | screen | shot FILE.png | quit
 * (a tap is a touch at the view's centre, as a finger would give it; a swipe drags across the view).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Phone {

    public static void main(String[] args) {
        for (Failure f : JUnitCore.runClasses(Phone.class).getFailures()) {
            System.out.println("phone stopped: " + f.getTrace());
        }
        System.exit(0);
    }

    @Rule
    public StubServerRule server = new StubServerRule();

    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();

    @Test
    public void run() throws Exception {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        start(launch);
        screen();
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
                    case "type": type(p[1], p.length > 2 ? p[2] : ""); break;
                    case "swipe": swipe(p[1], p.length > 2 ? p[2] : "left"); break;
                    case "back": back(); break;
                    case "wait": pass(Long.parseLong(p[1])); break;
                    case "shot": shot(p[1]); break;
                    case "screen": break;
                    default: System.out.println("commands: tap ID-or-text | type ID TEXT | swipe ID left|right|up|down | back | wait MS | screen | shot FILE.png | quit");
                }
                settle();
                screen();
            } catch (Throwable t) {
                System.out.println("error: " + t);
            }
            System.out.print("> ");
            System.out.flush();
        }
    }

    /** Starts the activity an intent names (an alias is followed to its target). */
    private void start(Intent intent) throws Exception {
        String cls = intent.getComponent() != null ? intent.getComponent().getClassName() : null;
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        ResolveInfo ri = pm.resolveActivity(intent, 0);
        if (ri != null && ri.activityInfo != null) {
            ActivityInfo ai = ri.activityInfo;
            cls = ai.targetActivity != null ? ai.targetActivity : ai.name;
        }
        if (cls == null) { System.out.println("no activity for " + intent); return; }
        @SuppressWarnings("unchecked")
        Class<? extends Activity> c = (Class<? extends Activity>) Class.forName(cls);
        ActivityController<? extends Activity> ac = Robolectric.buildActivity(c, intent);
        stack.add(ac);
        ac.setup();
        settle();
    }

    /** Runs the main looper until the screen is still: async answers arrive, started activities open. */
    private void settle() throws Exception {
        for (int i = 0; i < 50; i++) {
            pass(100);
            Activity top = top();
            Intent next = top == null ? null
                    : shadowOf(top).getNextStartedActivity();
            if (next == null) next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null) { start(next); continue; }
            boolean popped = false;
            for (int j = stack.size() - 1; j >= 0; j--) {
                Activity a = stack.get(j).get();
                if (a.isFinishing()) {
                    stack.get(j).pause().stop().destroy();
                    stack.remove(j);
                    popped = true;
                }
            }
            if (popped && top() != null) { stack.get(stack.size() - 1).resume(); continue; }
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
            for (View w : windows()) computeScroll(w);
            Thread.sleep(20);
        }
    }

    private static void computeScroll(View v) {
        v.computeScroll();
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) computeScroll(((ViewGroup) v).getChildAt(i));
        }
    }

    private Activity top() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
    }

    /** The windows on top: the showing dialogs over the top activity, topmost last. */
    private List<View> windows() {
        List<View> w = new ArrayList<>();
        Activity a = top();
        if (a == null) return w;
        w.add(a.getWindow().getDecorView());
        if (a instanceof FragmentActivity) {
            for (Fragment f : ((FragmentActivity) a).getSupportFragmentManager().getFragments()) {
                if (f instanceof DialogFragment) {
                    Dialog d = ((DialogFragment) f).getDialog();
                    if (d != null && d.isShowing()) w.add(d.getWindow().getDecorView());
                }
            }
        }
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && !w.contains(d.getWindow().getDecorView())) w.add(d.getWindow().getDecorView());
        }
        return w;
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
            if (i > 0) System.out.println("-- dialog");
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

    /** Finds a shown view by id name or by its text, topmost window first. */
    private View find(String key) {
        List<View> w = windows();
        for (int i = w.size() - 1; i >= 0; i--) {
            View v = find(w.get(i), key);
            if (v != null) return v;
        }
        return null;
    }

    private View find(View v, String key) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (isResourceId(v.getId())) {
            try { if (key.equals(v.getResources().getResourceEntryName(v.getId()))) return v; } catch (Exception ignored) { }
        }
        if (v instanceof TextView && key.equals(((TextView) v).getText().toString())) return v;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = g.getChildCount() - 1; i >= 0; i--) {
                View f = find(g.getChildAt(i), key);
                if (f != null) return f;
            }
        }
        return null;
    }

    private void tap(String key) {
        View v = find(key);
        if (v == null) { System.out.println("no view: " + key); return; }
        if (v.getWidth() == 0 || v.getHeight() == 0) {
            while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
            v.performClick();
            return;
        }
        int[] at = centre(v);
        drag(v.getRootView(), at[0], at[1], at[0], at[1]);
    }

    private void swipe(String key, String direction) {
        View v = find(key);
        if (v == null) { System.out.println("no view: " + key); return; }
        int[] at = centre(v);
        int dx = 0, dy = 0;
        switch (direction) {
            case "left": dx = -v.getWidth() * 4 / 5; break;
            case "right": dx = v.getWidth() * 4 / 5; break;
            case "up": dy = -v.getHeight() * 4 / 5; break;
            default: dy = v.getHeight() * 4 / 5;
        }
        drag(v.getRootView(), at[0] - dx / 2, at[1] - dy / 2, at[0] + dx / 2, at[1] + dy / 2);
    }

    private static int[] centre(View v) {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        return new int[]{at[0] + v.getWidth() / 2, at[1] + v.getHeight() / 2};
    }

    /** A finger down at (x0,y0), moved to (x1,y1) in ten steps, and up. */
    private void drag(View root, int x0, int y0, int x1, int y1) {
        long down = android.os.SystemClock.uptimeMillis();
        root.dispatchTouchEvent(android.view.MotionEvent.obtain(down, down, android.view.MotionEvent.ACTION_DOWN, x0, y0, 0));
        for (int i = 1; i <= 10 && (x0 != x1 || y0 != y1); i++) {
            root.dispatchTouchEvent(android.view.MotionEvent.obtain(down, down + i * 10,
                    android.view.MotionEvent.ACTION_MOVE, x0 + (x1 - x0) * i / 10f, y0 + (y1 - y0) * i / 10f, 0));
        }
        root.dispatchTouchEvent(android.view.MotionEvent.obtain(down, down + 120, android.view.MotionEvent.ACTION_UP, x1, y1, 0));
    }

    private void type(String key, String text) {
        View v = find(key);
        if (!(v instanceof EditText)) { System.out.println("no text field: " + key); return; }
        v.requestFocus();
        ((EditText) v).setText(text);
    }

    private void back() {
        Activity a = top();
        if (a == null) return;
        List<View> w = windows();
        if (w.size() > 1 && a instanceof FragmentActivity) {
            for (Fragment f : ((FragmentActivity) a).getSupportFragmentManager().getFragments()) {
                if (f instanceof DialogFragment && ((DialogFragment) f).getDialog() != null
                        && ((DialogFragment) f).getDialog().isShowing() && ((DialogFragment) f).isCancelable()) {
                    ((DialogFragment) f).dismissAllowingStateLoss();
                    return;
                }
            }
        }
        a.onBackPressed();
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
