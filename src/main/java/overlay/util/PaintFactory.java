package overlay.util;

import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextPaint;

/**
 * Paints of the danmaku overlay.
 */
public final class PaintFactory {

    private PaintFactory() {
    }

    /**
     * A new anti-aliased white text paint; callers set the text size per item.
     */
    public static TextPaint newTextPaint() {
        TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        return paint;
    }
}
