/*
 * Drives a color display: each update paints the title bar and two background views with the color
 * from a ZetaColorState, and switches the tip text between its normal and selected color and size.
 * When no color is to be shown, the title bar gets back the drawable it had at construction and
 * the backgrounds turn white. Styles are read from the activity theme in bindViews, so attach must
 * run before update.
 */
package com.drabelio.zeta.openui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.drabelio.openui.view.ZTitleBar;
import com.drabelio.zeta.R2;
import com.drabelio.zeta.zface.activity.ZFaceGroupActivity;
import com.drabelio.zeta.zface.ui.ZetaColorState;

public class TitleBarColorView extends BaseFaceView {
    public ZTitleBar titleBar;
    public TextView titleText;
    public View backgroundViewA;
    public View backgroundViewB;
    public int normalColor;
    public int selectedColor;
    public int selectedTextSize;
    public int normalTextSize;
    public final Drawable defaultBackground;

    public TitleBarColorView(ZTitleBar titleBar) {
        this.titleBar = titleBar;
        // Captured once here so that update can restore the title bar's original background after
        // a colored phase.
        this.defaultBackground = titleBar.getTitleBarBackground();
    }

    /**
     * Empty, null or unparsable names fall back to the default; for example "#FF0000" parses,
     * while "nocolor" throws and returns the default.
     */
    private int parseColorOr(String colorName, int defaultColor) {
        if (TextUtils.isEmpty(colorName)) {
            return defaultColor;
        }
        try {
            return Color.parseColor(colorName);
        } catch (Throwable e) {
            return defaultColor;
        }
    }

    @Override
    public void bindViews(ZFaceGroupActivity act) {
        backgroundViewA = act.findViewById(R.id.color_background_a);
        backgroundViewB = act.findViewById(R.id.color_background_b);
        titleText = act.findViewById(R.id.color_tip_text);
        loadStyle(act);
    }

    private void loadStyle(Context context) {
        // With a null attribute set only theme values apply; each missing attribute falls back to
        // the tip color or the tip text size, and the array is recycled after reading.
        TypedArray a = context.obtainStyledAttributes(null, R.styleable.ColorTip, 0, 0);
        normalColor = a.getColor(R.styleable.ColorTip_normalColor, R2.color.zface_top_tip_color());
        selectedColor = a.getColor(
                R.styleable.ColorTip_selectedColor, R2.color.zface_top_tip_color());
        normalTextSize = a.getDimensionPixelSize(
                R.styleable.ColorTip_normalTextSize, context.getResources().getDimensionPixelSize(R.dimen.tip_text_size));
        selectedTextSize = a.getDimensionPixelSize(
                R.styleable.ColorTip_selectedTextSize, context.getResources().getDimensionPixelSize(R.dimen.tip_text_size));
        a.recycle();
    }

    @Override
    public void reset() {
        // Resets only the two backgrounds; the title bar and the text keep their last state until
        // the next update.
        backgroundViewA.setBackgroundColor(Color.WHITE);
        backgroundViewB.setBackgroundColor(Color.WHITE);
    }


    @Override
    public void update(Object data) {
        ZetaColorState colorState = (ZetaColorState) data;
        // The normal style is applied first and overridden when needShow is set, so each call
        // fully sets the text style.
        titleText.setTextColor(this.normalColor);
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, normalTextSize);
        int defaultBackgroundColor = Color.WHITE;
        if (colorState.needShow) {
            int color = parseColorOr(colorState.color, Color.WHITE);
            titleText.setTextColor(selectedColor);
            titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, selectedTextSize);
            defaultBackgroundColor = color;

            titleBar.setTitleBarBackgroundColor(defaultBackgroundColor);
        } else {
            titleBar.setTitleBarBackgroundDrawable(defaultBackground);
        }
        backgroundViewA.setBackgroundColor(defaultBackgroundColor);
        backgroundViewB.setBackgroundColor(defaultBackgroundColor);
    }
}
