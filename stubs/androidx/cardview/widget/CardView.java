package androidx.cardview.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** Stand-in for androidx CardView: a FrameLayout on a rounded background that clips its children to it. */
public class CardView extends FrameLayout {
    final GradientDrawable mBackground = new GradientDrawable();

    public CardView(Context context) {
        this(context, null);
    }

    public CardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Only cardCornerRadius and cardBackgroundColor are read; androidx also applies an elevation
     * shadow, content padding and its other card attributes, and defaults to a theme-dependent
     * color and a small nonzero radius rather than white with no radius.
     */
    public CardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mBackground.setColor(0xFFFFFFFF);
        if (attrs != null) {
            for (int i = 0; i < attrs.getAttributeCount(); i++) {
                String name = attrs.getAttributeName(i);
                if ("cardCornerRadius".equals(name)) {
                    int res = attrs.getAttributeResourceValue(i, 0);
                    mBackground.setCornerRadius(res != 0 ? context.getResources().getDimension(res)
                            : parseDimension(context, attrs.getAttributeValue(i)));
                } else if ("cardBackgroundColor".equals(name)) {
                    int res = attrs.getAttributeResourceValue(i, 0);
                    mBackground.setColor(res != 0 ? context.getColor(res) : attrs.getAttributeIntValue(i, 0xFFFFFFFF));
                }
            }
        }
        setBackground(mBackground);
        setClipToOutline(true);
    }

    private static float parseDimension(Context context, String value) {
        if (value == null) {
            return 0;
        }
        float density = context.getResources().getDisplayMetrics().density;
        try {
            if (value.endsWith("dip")) {
                return Float.parseFloat(value.substring(0, value.length() - 3)) * density;
            }
            if (value.endsWith("dp")) {
                return Float.parseFloat(value.substring(0, value.length() - 2)) * density;
            }
            if (value.endsWith("px")) {
                return Float.parseFloat(value.substring(0, value.length() - 2));
            }
            return Float.parseFloat(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public void setRadius(float radius) {
        mBackground.setCornerRadius(radius);
        invalidateOutline();
    }

    public float getRadius() {
        return mBackground.getCornerRadius();
    }

    public void setCardBackgroundColor(int color) {
        mBackground.setColor(color);
    }

    public void setCardBackgroundColor(ColorStateList color) {
        mBackground.setColor(color);
    }
}
