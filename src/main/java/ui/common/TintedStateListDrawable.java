/*
 * Drawable that shows one icon in every state and tints it with a fixed colour through an SRC_ATOP
 * filter, only while the selected state is present.
 */
package ui.common;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;

public class TintedStateListDrawable extends StateListDrawable {
    public int tintColor;

    public TintedStateListDrawable(Drawable icon, int tintColor) {
        super();
        this.tintColor = tintColor;
        addState(new int[]{android.R.attr.state_selected}, icon);
        addState(new int[]{}, icon);
    }

    @Override
    public boolean isStateful() {
        // Always stateful, so views forward state changes even though both registered states hold
        // the same icon.
        return true;
    }

    @Override
    public boolean onStateChange(int[] states) {
        boolean enabled = false;
        for (int state : states) {
            if (state == android.R.attr.state_selected)
                enabled = true;
        }
        if (enabled) {
            super.setColorFilter(tintColor, PorterDuff.Mode.SRC_ATOP);
        } else {
            super.clearColorFilter();
        }
        return super.onStateChange(states);
    }
}
