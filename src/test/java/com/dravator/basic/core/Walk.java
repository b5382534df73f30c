package com.dravator.basic.core;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import com.dravator.basic.common.utils.SpCache;
import com.dravator.basic.main.guide.SplashActivity;
import com.dravator.basic.main.launch.PrivacyView;
import com.dravator.basic.main.widget.SplashSkipTextView;

import app.state.UserManager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * Walks the program as a user does, by touches at screen points (run it under
 * {@code @Config(qualifiers = "w360dp-h740dp")} and native graphics): starts it from the launcher,
 * opens each activity that a touch starts, and checks that each control of the window on top is
 * of some size, on the screen (or in a part that scrolls) and reached by a touch at its middle.
 */
public final class Walk {

    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();

    /** Starts the program from the launcher, agrees to the privacy terms by a touch, and returns the walk on its main tabs. */
    public static Walk start() throws Exception {
        // A fresh start: the stores and the user that earlier tests left in statics are not this one's.
        SpCache.prefs = null;
        SpCache.init(RuntimeEnvironment.getApplication());
        Host.start();
        UserManager.getInstance().updateUserInfo(null);
        Walk walk = new Walk();
        walk.open(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(RuntimeEnvironment.getApplication(), SplashActivity.class));
        walk.follow();
        for (SplashSkipTextView skip : Host.views(top(), SplashSkipTextView.class)) {
            if (skip.isShown()) {
                walk.tap(skip);
            }
        }
        return walk;
    }

    public Activity activity() {
        return stack.get(stack.size() - 1).get();
    }

    /** The window on top: the last shown root view (a dialog or pop-up over its activity). */
    public static View top() {
        List<View> roots = WindowManagerGlobal.getInstance().getWindowViews();
        for (int i = roots.size() - 1; i >= 0; i--) {
            if (roots.get(i).isShown()) {
                return roots.get(i);
            }
        }
        throw new AssertionError("no window shows");
    }

    /** Touches the middle of the shown view of the top window whose text (or label) is that text; follows what it starts. */
    public Walk tap(String text) throws Exception {
        View view = find(top(), text);
        if (view == null) {
            throw new AssertionError("no view shows \"" + text + "\" on " + activity().getClass().getSimpleName());
        }
        return tap(view);
    }

    /** Touches the middle of the view's shown part; follows what it starts. */
    public Walk tap(View view) throws Exception {
        Rect shown = new Rect();
        if (!view.getGlobalVisibleRect(shown)) {
            throw new AssertionError("not on the screen: " + describe(view));
        }
        if (!reached(view, shown)) {
            throw new AssertionError("not reached by a touch: " + describe(view));
        }
        touch(shown, MotionEvent.ACTION_UP);
        run(300);
        follow();
        return this;
    }

    /** A touch down at the middle of that part of the screen, then that end (up or cancel), sent to the window on top. */
    private static void touch(Rect part, int end) {
        send(part, MotionEvent.ACTION_DOWN);
        send(part, end);
    }

    private static void send(Rect part, int action) {
        View root = top();
        int[] window = new int[2];
        root.getLocationOnScreen(window);
        long now = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, action, part.exactCenterX() - window[0], part.exactCenterY() - window[1], 0));
    }

    /** Presses back on the top activity; drops it if it finishes. */
    public Walk back() {
        activity().onBackPressed();
        run(300);
        if (activity().isFinishing()) {
            stack.remove(stack.size() - 1).pause().stop().destroy();
            stack.get(stack.size() - 1).restart().resume();
        }
        run(300);
        return this;
    }

    /** Opens each activity that the program started, as Android would, agreeing to the privacy terms where asked. */
    private void follow() throws Exception {
        Intent next;
        while ((next = nextStarted()) != null) {
            if (next.getComponent() == null) {
                shadowOf(activity()).receiveResult(next, Activity.RESULT_CANCELED, null);
                continue;
            }
            open(next);
        }
        if (!stack.isEmpty() && Host.views(activity().getWindow().getDecorView(), PrivacyView.class).size() > 0) {
            PrivacyView privacy = Host.views(activity().getWindow().getDecorView(), PrivacyView.class).get(0);
            if (privacy.btnOk.isShown()) {
                tap(privacy.btnOk);
            }
        }
    }

    private void open(Intent intent) throws Exception {
        if (!stack.isEmpty()) {
            stack.get(stack.size() - 1).pause().stop();
        }
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        stack.add(Robolectric.buildActivity(type, intent).setup());
        for (int i = stack.size() - 2; i >= 0; i--) {
            if (stack.get(i).get().isFinishing()) {
                stack.remove(i).destroy();
            }
        }
        run(1500);
    }

    private static Intent nextStarted() {
        for (int i = 0; i < 20; i++) {
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            run(100);
        }
        return null;
    }

    /** Lets the main looper's clock and the background threads run for about ms. */
    public static void run(long ms) {
        for (long t = 0; t < ms; t += 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    /** The first shown view under root whose text, or label for a picture, is that text. */
    public static View find(View root, String text) {
        if (!root.isShown()) {
            return null;
        }
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())
                || root.getContentDescription() != null && text.contentEquals(root.getContentDescription())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * The faults of the top window: each shown control (a clickable, enabled view) that is 0 px, off the
     * screen outside any part that scrolls, or that a touch at its middle does not reach.
     */
    public static List<String> faults() {
        List<String> faults = new ArrayList<>();
        View root = top();
        for (View view : Host.views(root, View.class)) {
            if (!view.isShown() || !view.isClickable() || !view.isEnabled() || view == root) {
                continue;
            }
            Rect shown = new Rect();
            if (view.getWidth() == 0 || view.getHeight() == 0) {
                faults.add("0 px: " + describe(view));
            } else if (!view.getGlobalVisibleRect(shown)) {
                if (!inScrollingPart(view)) {
                    faults.add("off the screen: " + describe(view));
                }
            } else if (!reached(view, shown)) {
                faults.add("not reached by a touch: " + describe(view));
            }
        }
        return faults;
    }

    private static boolean inScrollingPart(View view) {
        for (View v = (View) view.getParent(); v != null && v.getParent() instanceof View; v = (View) v.getParent()) {
            if (v.canScrollVertically(1) || v.canScrollVertically(-1) || v.canScrollHorizontally(1)
                    || v.canScrollHorizontally(-1) || v instanceof androidx.viewpager.widget.ViewPager
                    || v instanceof androidx.recyclerview.widget.RecyclerView || v instanceof android.widget.AdapterView) {
                return true;
            }
        }
        return false;
    }

    /**
     * Whether a touch down at the middle of the view's shown part reaches the view, or one of its
     * own controls that takes it (a cancel follows).
     */
    private static boolean reached(View view, Rect shown) {
        try {
            Field info = View.class.getDeclaredField("mListenerInfo");
            info.setAccessible(true);
            Object listeners = info.get(view);
            View.OnTouchListener old = null;
            Field touch = null;
            if (listeners != null) {
                touch = listeners.getClass().getDeclaredField("mOnTouchListener");
                touch.setAccessible(true);
                old = (View.OnTouchListener) touch.get(listeners);
            }
            boolean[] reached = {false};
            View.OnTouchListener previous = old;
            view.setOnTouchListener((v, event) -> {
                reached[0] = true;
                return previous != null && previous.onTouch(v, event);
            });
            send(shown, MotionEvent.ACTION_DOWN);
            // The views that took the touch, each the touch target of the one before it.
            Field target = ViewGroup.class.getDeclaredField("mFirstTouchTarget");
            target.setAccessible(true);
            for (Object taker = top(); taker instanceof ViewGroup && !reached[0]; ) {
                Object next = target.get(taker);
                if (next == null) {
                    break;
                }
                Field child = next.getClass().getDeclaredField("child");
                child.setAccessible(true);
                taker = child.get(next);
                reached[0] = taker == view;
            }
            send(shown, MotionEvent.ACTION_CANCEL);
            shadowOf(Looper.getMainLooper()).idle();
            view.setOnTouchListener(previous);
            return reached[0];
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    public static String describe(View view) {
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        String id = "";
        try {
            id = view.getId() == View.NO_ID ? "" : " " + view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException e) {
            id = " #" + view.getId();
        }
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        return view.getClass().getSimpleName() + id + text + " " + view.getWidth() + "x" + view.getHeight()
                + " at " + at[0] + "," + at[1];
    }

    /** Prints the top window's shown views, each with its size and place, then its faults. */
    public static void dump() {
        dump(top(), "");
        for (String fault : faults()) {
            System.out.println("FAULT " + fault);
        }
    }

    private static void dump(View view, String indent) {
        if (!view.isShown()) {
            return;
        }
        System.out.println(indent + describe(view) + (view.isClickable() ? " [clickable]" : ""));
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                dump(group.getChildAt(i), indent + "  ");
            }
        }
    }

    /** Saves a picture of the whole screen (all windows) as target/walk/NAME.png. */
    public static void picture(String name) throws Exception {
        View screen = WindowManagerGlobal.getInstance().getWindowViews().get(0);
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        for (View root : WindowManagerGlobal.getInstance().getWindowViews()) {
            if (root.isShown()) {
                int[] at = new int[2];
                root.getLocationOnScreen(at);
                canvas.save();
                canvas.translate(at[0], at[1]);
                root.draw(canvas);
                canvas.restore();
            }
        }
        new File("target/walk").mkdirs();
        try (FileOutputStream out = new FileOutputStream("target/walk/" + name + ".png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
