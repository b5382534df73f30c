package com.google.android.material.card;

import android.content.Context;
import android.util.AttributeSet;

import androidx.cardview.widget.CardView;

/** Stand-in for Material MaterialCardView: a CardView with a stroke. */
public class MaterialCardView extends CardView {
    private int mStrokeColor;
    private int mStrokeWidth;

    public MaterialCardView(Context context) {
        super(context);
    }

    public MaterialCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MaterialCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setStrokeColor(int strokeColor) {
        mStrokeColor = strokeColor;
        // With no width set, a colour also sets a stroke of the rounded density (3 px at 2.75).
        // Material keeps a zero width.
        if (mStrokeWidth == 0) {
            mStrokeWidth = Math.max(1, Math.round(getResources().getDisplayMetrics().density));
        }
        ((android.graphics.drawable.GradientDrawable) getBackground()).setStroke(mStrokeWidth, strokeColor);
    }

    public void setStrokeWidth(int strokeWidth) {
        mStrokeWidth = strokeWidth;
        ((android.graphics.drawable.GradientDrawable) getBackground()).setStroke(strokeWidth, mStrokeColor);
    }
}
