package com.dravator.basic.dao.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Draws a view into a bitmap (for share pictures, widgets and tags shown inside text). A view that
 * has not been laid out yet is measured at its natural size first.
 */
public final class ViewBitmapUtils {

    private ViewBitmapUtils() {
    }

    public static Bitmap viewToBitmap(View view) {
        if (view.getWidth() <= 0 || view.getHeight() <= 0) {
            int unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            view.measure(unspecified, unspecified);
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        }
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()),
                Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    public static Bitmap toBitmap(View view) {
        return viewToBitmap(view);
    }

    public static Bitmap createBitmap(View view) {
        return viewToBitmap(view);
    }

    /**
     * The layout {@code layoutRes} with {@code text} in its first text view, drawn at the text size
     * of {@code host} (the text view the picture will sit in).
     */
    public static Bitmap createBitmapFromLayout(TextView host, int layoutRes, String text) {
        View root = LayoutInflater.from(host.getContext()).inflate(layoutRes, null);
        TextView label = firstTextView(root);
        if (label != null) {
            label.setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX, host.getTextSize());
            label.setText(text);
        }
        return viewToBitmap(root);
    }

    private static TextView firstTextView(View view) {
        if (view instanceof TextView) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = firstTextView(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
