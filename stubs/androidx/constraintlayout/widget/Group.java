package androidx.constraintlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/** Stand-in for androidx Group: setting its visibility sets that of every view it references. */
public class Group extends ConstraintHelper {
    /**
     * Only visibility is copied to the referenced views; the library's Group also copies its
     * elevation to them.
     */
    public Group(Context context) {
        super(context);
    }

    public Group(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Group(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        applyToReferenced();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        applyToReferenced();
    }

    private void applyToReferenced() {
        if (!(getParent() instanceof ViewGroup)) {
            return;
        }
        ViewGroup parent = (ViewGroup) getParent();
        for (int id : getReferencedIds()) {
            View v = parent.findViewById(id);
            if (v != null) {
                v.setVisibility(getVisibility());
            }
        }
    }
}
