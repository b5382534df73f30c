/*
 * A MagicIndicator pager title that adds optional bold text on selection and a right-hand drawable
 * tinted with the normal or selected color. onSelected and onDeselected update a private selected
 * flag, retint the drawable and, when needBold is set, switch bold on or off either by a posted
 * typeface change or through the paint's fake bold. The four start and end color fields are only
 * stored and returned here.
 */
package com.dravator.basic.main.widget;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

import com.blankj.utilcode.util.RomUtils;
import com.blankj.utilcode.util.ConvertUtils;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class JiaXiuChannelTitleView extends SimplePagerTitleView {
    private boolean selected = false;
    private boolean needBold = false;
    private Drawable rightDrawable;
    private int selectedStartColor;
    private int selectedEndColor;
    private int normalStartColor;
    private int normalEndColor;
    /**
     * Captured in the constructor and put back on deselection when the posted-typeface branch is
     * taken.
     */
    private final Typeface defaultTypeface;

    public JiaXiuChannelTitleView(Context context) {
        super(context);

        // A single-argument setTextSize uses sp, so this is 18sp.
        setTextSize(18);
        defaultTypeface = getTypeface();
    }

    @Override
    public void onSelected(int index, int totalCount) {
        this.selected = true;
        super.onSelected(index, totalCount);
        updateDrawableColor(true);
        if (needBold) {
            // When RomUtils.isXiaomi() is true, bold comes from a posted setTypeface; otherwise the paint
            // fakes bold.
            if (RomUtils.isXiaomi()) {
                post(new Runnable() {
                    @Override
                    public void run() {
                        // Keeps the current family and asks for its bold style; it takes effect on
                        // a later message-loop pass.
                        setTypeface(getTypeface(), Typeface.BOLD);
                    }
                });
            } else {
                getPaint().setFakeBoldText(true);
            }
        }
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        this.selected = false;
        super.onDeselected(index, totalCount);
        updateDrawableColor(false);
        if (needBold) {
            if (RomUtils.isXiaomi()) {
                post(new Runnable() {
                    @Override
                    public void run() {
                        // Puts back the constructor's typeface rather than removing bold from the
                        // current one.
                        setTypeface(defaultTypeface);
                    }
                });
            } else {
                getPaint().setFakeBoldText(false);
            }
        }
    }

    @Override
    public void onEnter(int index, int totalCount, float percent, boolean leftToRight) {
        super.onEnter(index, totalCount, percent, leftToRight);
    }

    @Override
    public void onLeave(int index, int totalCount, float percent, boolean leftToRight) {
        super.onLeave(index, totalCount, percent, leftToRight);
    }

    /**
     * Reports the class's own flag; setSelected below only sets that flag and does not call super.
     */
    @Override
    public boolean isSelected() {
        return selected;
    }

    @Override
    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * Read only inside the selection callbacks, so a change shows at the next selection or
     * deselection.
     */
    public void setNeedBold(boolean bold) {
        needBold = bold;
    }

    public int getSelectedStartColor() {
        return selectedStartColor;
    }

    public int getSelectedEndColor() {
        return selectedEndColor;
    }

    public int getNormalEndColor() {
        return normalEndColor;
    }

    public int getNormalStartColor() {
        return normalStartColor;
    }

    public void setSelectedStartColor(int selectedStartColor) {
        this.selectedStartColor = selectedStartColor;
    }

    public void setSelectedEndColor(int selectedEndColor) {
        this.selectedEndColor = selectedEndColor;
    }

    public void setNormalEndColor(int normalEndColor) {
        this.normalEndColor = normalEndColor;
    }

    public void setNormalStartColor(int normalStartColor) {
        this.normalStartColor = normalStartColor;
    }

    public void setDrawableRight(int drawableId) {
        // Bounds are set to the minimum size because setCompoundDrawables requires bounds. The
        // first tint is the normal color whatever the current state is.
        rightDrawable = getResources().getDrawable(drawableId);
        if (rightDrawable == null) return;
        rightDrawable.setBounds(
                0, 0,
                rightDrawable.getMinimumWidth(),
                rightDrawable.getMinimumHeight()
        );
        setCompoundDrawablePadding(ConvertUtils.dp2px(2f));
        setCompoundDrawables(null, null, rightDrawable, null);
        rightDrawable.setColorFilter(mNormalColor, PorterDuff.Mode.SRC_ATOP);
    }

    /**
     * SRC_ATOP recolors the drawable's visible pixels and keeps its transparency.
     */
    private void updateDrawableColor(boolean selected) {
        if (rightDrawable == null) return;
        if (selected) {
            rightDrawable.setColorFilter(mSelectedColor, PorterDuff.Mode.SRC_ATOP);
        } else {
            rightDrawable.setColorFilter(mNormalColor, PorterDuff.Mode.SRC_ATOP);
        }
    }
}
