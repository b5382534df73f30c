package com.drabelio.zeta.android;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;

import com.drabelio.zeta.R2;

/** Title bar backgrounds shared by the SDK's screens (the face screen and the document screen). */
public class TitleBarDrawables {

    /** The title bar's colour alone. */
    public static Drawable createDefaultBackground() {
        return new ColorDrawable(R2.color.titlebar_color());
    }

    /** The title bar's colour with a thin grey line along its bottom edge. */
    public static Drawable createLineBackground() {
        LayerDrawable background = new LayerDrawable(new Drawable[]{
                new ColorDrawable(Color.LTGRAY), new ColorDrawable(R2.color.titlebar_color())});
        background.setLayerInset(1, 0, 0, 0, 1);
        return background;
    }
}
