package com.hjq.toast;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.hjq.toast.config.IToastStyle;

/**
 * Stand-in for Toaster's ToastUtils: shows text in a toast made with the style given to
 * {@link #init}, at the set gravity, on the main thread.
 */
public final class ToastUtils {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static Application application;
    private static IToastStyle<?> style;
    private static int gravity = -1;
    private static int xOffset;
    private static int yOffset;

    private ToastUtils() {
    }

    public static void init(Application app, IToastStyle<?> toastStyle) {
        application = app;
        style = toastStyle;
    }

    public static void setGravity(int gravity, int xOffset, int yOffset) {
        ToastUtils.gravity = gravity;
        ToastUtils.xOffset = xOffset;
        ToastUtils.yOffset = yOffset;
    }

    /** Shows text for a short time (long when it is over 20 characters); empty text is ignored. */
    public static void show(final CharSequence text) {
        if (application == null) {
            throw new IllegalStateException("ToastUtils has not been initialized");
        }
        if (text == null || text.length() == 0) {
            return;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            showNow(text);
        } else {
            MAIN.post(new Runnable() {
                @Override
                public void run() {
                    showNow(text);
                }
            });
        }
    }

    @SuppressWarnings("deprecation")
    private static void showNow(CharSequence text) {
        Toast toast = new Toast(application);
        View view = style.createView(application);
        // A style view with no such TextView ends in a NullPointerException at setText, where
        // Toaster throws an IllegalArgumentException asking for a message id.
        TextView message = view instanceof TextView ? (TextView) view : (TextView) view.findViewById(android.R.id.message);
        message.setText(text);
        toast.setView(view);
        toast.setDuration(text.length() > 20 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
        if (gravity != -1) {
            toast.setGravity(gravity, xOffset, yOffset);
        }
        toast.show();
    }
}
