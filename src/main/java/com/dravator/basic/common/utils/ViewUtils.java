/*
 * Offers View helpers: a one-shot callback with a view's laid-out size, and margin updates that
 * trigger a relayout.
 */
package com.dravator.basic.common.utils;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

public class ViewUtils {

    public static void setOnSizeReadyListener(final View view, final OnSizeReadyListener listener) {
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removes itself on the first global layout, so the listener fires once with the
                // size from that pass, which may still be 0 for a view that was not laid out.
                view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                if (listener != null) {
                    listener.onSizeReady(view.getWidth(), view.getHeight());
                }
            }
        });
    }

    public static void setViewMargins(View view, int left, int top, int right, int bottom) {
        // Views whose layout params are not MarginLayoutParams are left untouched, and
        // requestLayout makes the new margins take effect.
        if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) view.getLayoutParams()).setMargins(left, top, right, bottom);
            view.requestLayout();
        }
    }


    public interface OnSizeReadyListener {
        void onSizeReady(int width, int height);
    }
}
