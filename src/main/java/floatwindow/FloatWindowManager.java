package floatwindow;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * The small player window that floats over the app's screens after the user leaves a playing
 * video or audio page.
 * <p>
 * {@link #with(Context)} builds the one window ({@link #get()}); {@link #show()} marks it shown.
 * It is not a system overlay: each screen's own manager ({@code new FloatWindowManager()}) puts it
 * on that screen with {@link #show(Activity)} when the screen comes up and takes it off again with
 * {@link #close()}. {@link #destroy()} ends it.
 */
public class FloatWindowManager {

    private static FloatWindowManager window;

    private FrameLayout container;

    private boolean shown;

    private boolean desktopShow;

    /** The window's content while this (screen's) manager has it on its screen. */
    private View attachedView;

    public static Builder with(Context context) {
        return new Builder(context);
    }

    /** The window last built, or null. */
    public static FloatWindowManager get() {
        return window;
    }

    public static boolean isShowing() {
        return window != null && window.shown;
    }

    /** Takes the window off any screen and forgets it. */
    public static void destroy() {
        if (window != null) {
            detach(window.container);
            window = null;
        }
    }

    private static void detach(View view) {
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    /** Marks the built window as shown; screens put it up as they come to the front. */
    public void show() {
        shown = true;
    }

    /** Puts the shown window on {@code activity}'s screen. */
    public void show(Activity activity) {
        if (!isShowing() || window.desktopShow) {
            return;
        }
        ViewGroup content = activity.findViewById(android.R.id.content);
        detach(window.container);
        content.addView(window.container);
        attachedView = window.container;
    }

    /** Takes the window off this manager's screen; it stays shown for the next screen. */
    public void close() {
        if (attachedView != null) {
            detach(attachedView);
            attachedView = null;
        }
    }

    public View getFloatView() {
        return attachedView;
    }

    /** Sets up the window; {@link #build()} makes it the one window. */
    public static class Builder {

        private final Context context;

        private View view;

        private int width = ViewGroup.LayoutParams.WRAP_CONTENT;

        private int height = ViewGroup.LayoutParams.WRAP_CONTENT;

        private int x;

        private int y;

        private int moveType;

        private boolean desktopShow;

        Builder(Context context) {
            this.context = context;
        }

        public Builder setView(View view) {
            this.view = view;
            return this;
        }

        public Builder setWidth(int width) {
            this.width = width;
            return this;
        }

        public Builder setHeight(int height) {
            this.height = height;
            return this;
        }

        public Builder setX(int x) {
            this.x = x;
            return this;
        }

        public Builder setY(int y) {
            this.y = y;
            return this;
        }

        /** 0 keeps the window where X and Y put it; any other type lets the user drag it. */
        public Builder setMoveType(int moveType) {
            this.moveType = moveType;
            return this;
        }

        /** True asks for a window over other apps too, which this window does not offer; it then stays off the screens. */
        public Builder setDesktopShow(boolean desktopShow) {
            this.desktopShow = desktopShow;
            return this;
        }

        public void build() {
            destroy();
            FloatWindowManager manager = new FloatWindowManager();
            manager.desktopShow = desktopShow;
            manager.container = moveType == 0 ? new FrameLayout(context) : new DragLayout(context);
            manager.container.setLayoutParams(new FrameLayout.LayoutParams(width, height));
            manager.container.setTranslationX(x);
            manager.container.setTranslationY(y);
            detach(view);
            manager.container.addView(view, new FrameLayout.LayoutParams(width, height));
            window = manager;
        }
    }

    /** Moves with the finger once a touch has travelled past the touch slop; taps reach the content. */
    private static class DragLayout extends FrameLayout {

        private final int touchSlop;

        private float downX;

        private float downY;

        private float startX;

        private float startY;

        DragLayout(Context context) {
            super(context);
            touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent ev) {
            if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
                downX = ev.getRawX();
                downY = ev.getRawY();
                startX = getTranslationX();
                startY = getTranslationY();
                return false;
            }
            return ev.getActionMasked() == MotionEvent.ACTION_MOVE
                    && Math.hypot(ev.getRawX() - downX, ev.getRawY() - downY) > touchSlop;
        }

        @Override
        public boolean onTouchEvent(MotionEvent ev) {
            if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
                downX = ev.getRawX();
                downY = ev.getRawY();
                startX = getTranslationX();
                startY = getTranslationY();
            } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
                setTranslationX(startX + ev.getRawX() - downX);
                setTranslationY(startY + ev.getRawY() - downY);
            }
            return true;
        }
    }
}
