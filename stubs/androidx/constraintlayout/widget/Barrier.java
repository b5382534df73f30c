/*
 * Reads only barrierDirection, by enum name or number; androidx Barrier also reads
 * barrierAllowsGoneWidgets and barrierMargin.
 */
package androidx.constraintlayout.widget;

import android.content.Context;
import android.util.AttributeSet;

/** Stand-in for androidx Barrier: a line on the farthest side of the views it references, for others to anchor to. */
public class Barrier extends ConstraintHelper {
    public static final int LEFT = 0;
    public static final int TOP = 2;
    public static final int RIGHT = 1;
    public static final int BOTTOM = 3;
    public static final int START = 5;
    public static final int END = 6;
    private int mType = LEFT;

    public Barrier(Context context) {
        super(context);
    }

    public Barrier(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Barrier(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (attrs != null) {
            for (int i = 0; i < attrs.getAttributeCount(); i++) {
                if ("barrierDirection".equals(attrs.getAttributeName(i))) {
                    String v = attrs.getAttributeValue(i);
                    int named = java.util.Arrays.asList("left", "right", "top", "bottom", "", "start", "end").indexOf(v);
                    mType = named >= 0 ? named : attrs.getAttributeIntValue(i, LEFT);
                }
            }
        }
    }

    public int getType() {
        return mType;
    }

    public void setType(int type) {
        mType = type;
    }
}
