/*
 * Resolves constraint_referenced_ids names to id resources once, in the constructor, dropping
 * names with no id, and measures as 0 by 0 to take no space.
 */
package androidx.constraintlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in for androidx ConstraintHelper: an invisible view that names other views of its
 * ConstraintLayout by id ({@code constraint_referenced_ids="a,b"} in a layout).
 */
public abstract class ConstraintHelper extends View {
    private int[] mIds = new int[0];

    public ConstraintHelper(Context context) {
        super(context);
    }

    public ConstraintHelper(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ConstraintHelper(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (attrs == null) {
            return;
        }
        for (int i = 0; i < attrs.getAttributeCount(); i++) {
            if ("constraint_referenced_ids".equals(attrs.getAttributeName(i))) {
                String value = attrs.getAttributeValue(i);
                if (value != null) {
                    String[] names = value.split(",");
                    int[] ids = new int[names.length];
                    int n = 0;
                    for (String name : names) {
                        int id = context.getResources().getIdentifier(name.trim(), "id", context.getPackageName());
                        if (id != 0) {
                            ids[n++] = id;
                        }
                    }
                    mIds = java.util.Arrays.copyOf(ids, n);
                }
            }
        }
    }

    public int[] getReferencedIds() {
        return mIds.clone();
    }

    public void setReferencedIds(int[] ids) {
        mIds = ids.clone();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(0, 0);
    }
}
