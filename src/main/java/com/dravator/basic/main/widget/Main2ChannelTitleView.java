package com.dravator.basic.main.widget;

import android.content.Context;

import net.lucode.hackware.magicindicator.buildins.ArgbEvaluatorHolder;

/**
 * A home channel title over a header that turns from transparent to opaque: its normal and
 * selected colors each move from a start color (over the transparent header) to an end color
 * (over the opaque one) by {@link #updateColorFraction(float)}; {@link #resetColor()} goes back
 * to the colors set with setNormalColor/setSelectedColor. A picture may follow the text.
 */
public class Main2ChannelTitleView extends MainChannelTitleView {

    private int normalStartColor;

    private int normalEndColor;

    private int selectedStartColor;

    private int selectedEndColor;

    private int baseNormalColor;

    private int baseSelectedColor;

    private boolean selected;

    public Main2ChannelTitleView(Context context) {
        super(context);
    }

    @Override
    public void setNormalColor(int normalColor) {
        super.setNormalColor(normalColor);
        baseNormalColor = normalColor;
    }

    @Override
    public void setSelectedColor(int selectedColor) {
        super.setSelectedColor(selectedColor);
        baseSelectedColor = selectedColor;
    }

    public void setNormalStartColor(int color) {
        normalStartColor = color;
    }

    public void setNormalEndColor(int color) {
        normalEndColor = color;
    }

    public void setSelectedStartColor(int color) {
        selectedStartColor = color;
    }

    public void setSelectedEndColor(int color) {
        selectedEndColor = color;
    }

    /** 0: the start colors, 1: the end colors. */
    public void updateColorFraction(float fraction) {
        mNormalColor = ArgbEvaluatorHolder.eval(fraction, normalStartColor, normalEndColor);
        mSelectedColor = ArgbEvaluatorHolder.eval(fraction, selectedStartColor, selectedEndColor);
        setTextColor(selected ? mSelectedColor : mNormalColor);
    }

    public void resetColor() {
        mNormalColor = baseNormalColor;
        mSelectedColor = baseSelectedColor;
        setTextColor(selected ? mSelectedColor : mNormalColor);
    }

    /** Shows the drawable {@code resId} after the text. */
    public void setDrawableRight(int resId) {
        setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, resId, 0);
    }

    @Override
    public void onSelected(int index, int totalCount) {
        super.onSelected(index, totalCount);
        selected = true;
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        super.onDeselected(index, totalCount);
        selected = false;
    }
}
