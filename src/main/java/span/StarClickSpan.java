package span;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ReplacementSpan;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * Shows a gift's icon, loaded from its URL, in place of the star character of a live comment; the
 * icon is a square as high as the text. Until the icon has loaded the space stays empty; then the
 * text view is drawn again.
 */
public class StarClickSpan extends ReplacementSpan {

    private Drawable icon;

    public StarClickSpan(String iconUrl, TextView textView) {
        Glide.with(textView.getContext()).load(iconUrl).into(new CustomTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                icon = resource;
                textView.invalidate();
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
                icon = null;
            }
        });
    }

    @Override
    public int getSize(@NonNull Paint paint, CharSequence text, int start, int end, @Nullable Paint.FontMetricsInt fm) {
        Paint.FontMetricsInt metrics = paint.getFontMetricsInt();
        if (fm != null) {
            fm.ascent = metrics.ascent;
            fm.descent = metrics.descent;
            fm.top = metrics.top;
            fm.bottom = metrics.bottom;
        }
        return metrics.descent - metrics.ascent;
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
        if (icon == null) {
            return;
        }
        Paint.FontMetricsInt metrics = paint.getFontMetricsInt();
        int size = metrics.descent - metrics.ascent;
        int iconTop = y + metrics.ascent;
        icon.setBounds((int) x, iconTop, (int) x + size, iconTop + size);
        icon.draw(canvas);
    }
}
