/*
 * Draws and handles a two-state switch. A click flips the state through setChecked, which redraws,
 * and then reports the new state to the listener; calling setChecked directly only redraws. onDraw
 * fills the whole view with a pill coloured by the state. It places the knob at the right end when
 * checked and at the left end when not.
 */
package com.dravator.basic.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * An on/off switch: a rounded track (in the "on" color when checked, grey when not) with a white
 * knob at its end. A tap flips it and tells the listener.
 */
public class MyToggleButton extends View {

    public interface OnCheckedChangeListener {
        void onCheckedChanged(MyToggleButton toggle, boolean checked);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private final RectF rect = new RectF();

    private boolean checked;

    /**
     * The checked track colour until setColorBackLayerOn replaces it.
     */
    private int colorOn = Color.parseColor("#F54D42");

    private OnCheckedChangeListener listener;

    public MyToggleButton(Context context) {
        this(context, null);
    }

    public MyToggleButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(v -> {
            setChecked(!checked);
            if (listener != null) {
                // Read after setChecked has run, so the listener receives the new value.
                listener.onCheckedChanged(this, checked);
            }
        });
    }

    /** Changes the state without telling the listener. */
    public void setChecked(boolean checked) {
        this.checked = checked;
        invalidate();
    }

    public boolean isChecked() {
        return checked;
    }

    public void setColorBackLayerOn(int color) {
        this.colorOn = color;
        invalidate();
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = getHeight();
        float w = getWidth();
        rect.set(0, 0, w, h);
        paint.setColor(checked ? colorOn : Color.parseColor("#E5E5E5"));
        canvas.drawRoundRect(rect, h / 2, h / 2, paint);
        paint.setColor(Color.WHITE);
        // The knob radius leaves a margin of h/16 inside the track. For h = 32 the radius is 14,
        // and the centre sits 16 from the chosen end.
        float r = h / 2 - h / 16;
        canvas.drawCircle(checked ? w - h / 2 : h / 2, h / 2, r, paint);
    }
}
