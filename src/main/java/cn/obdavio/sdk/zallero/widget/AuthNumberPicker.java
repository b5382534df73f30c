/*
 * Draws a NumberPicker's wheel by its own rules. On each draw it copies the framework picker's
 * private state through reflection: the wheel paint, item height, scroll offset, visible indices
 * and their cached strings. It then paints every visible item with its own colour, size and
 * weight. The item at index 1 of the indices is dark and bold, the others use the normal date
 * colour, and one leading zero is dropped. Children added through addView get a 10dp top margin.
 * EditText children also get the same 16sp dark bold style, so the typed value matches the middle
 * item drawn here.
 */
package cn.obdavio.sdk.zallero.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import androidx.core.content.ContextCompat;

import cn.obdavio.sdk.zallero.R;

import java.lang.reflect.Field;

public class AuthNumberPicker extends NumberPicker {

    /**
     * Kept for reading display metrics in onDraw; every constructor sets it once.
     */
    public final Context context;

    public AuthNumberPicker(Context context){
        super(context);
        this.context=context;
    }

    public AuthNumberPicker(Context context, AttributeSet attrs){
        super(context,attrs);
        this.context=context;
    }

    public AuthNumberPicker(Context context, AttributeSet attrs, int defStyleAttr){
        super(context,attrs,defStyleAttr);
        this.context=context;
    }


    /**
     * The members below are filled by getMyValue from the framework picker's private fields at the
     * start of every onDraw; outside a draw they may be stale or unset.
     */
    public Paint selectorWheelPaint;
    public int selectorElementHeight;
    public int currentScrollOffset;
    public EditText inputText;
    public SparseArray<String> selectorStringCache;
    public int[] selectorIndices;
    public int viewRight;
    public int viewLeft;
    public boolean hideWheelUntilFocused;
    /**
     * The object whose private fields getMyValue reads: this picker, seen as its NumberPicker
     * base.
     */
    public NumberPicker picker=this;

    /**
     * Looks up each private field of NumberPicker by exact name and copies its current value into
     * the matching member. Each lookup scans the full declared-field list and stops at the first
     * match. If a name is not found or access fails, the member keeps what it held before, and an
     * IllegalAccessException is only printed. It must run before anything reads the copied
     * members, so onDraw calls it first.
     */
    private void getMyValue() {
        // Left and right are read so onDraw can centre the text horizontally.
        viewLeft = super.getLeft();
        viewRight = super.getRight();
        super.getBottom();

        // Only fields declared by NumberPicker itself are searched, not those of its superclasses.
        Field[] declaredFields = NumberPicker.class.getDeclaredFields();
        for (Field f : declaredFields) {
            f.setAccessible(true);
            if (f.getName().equals("mSelectorWheelPaint")) {
                try {
                    selectorWheelPaint = (Paint) f.get(picker);
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
                break;
            }
        }

        for (Field field : declaredFields) {
            field.setAccessible(true);
            if (field.getName().equals("mSelectorElementHeight")) {
                try {
                    selectorElementHeight = (Integer) field.get(picker);
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
                break;
            }
        }

        for (Field f : declaredFields) {
            f.setAccessible(true);
            if (f.getName().equals("mCurrentScrollOffset")) {
                try {
                    currentScrollOffset = (Integer) f.get(picker);
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
                break;
            }
        }

        for (Field f : declaredFields) {
            f.setAccessible(true);
            if (f.getName().equals("mInputText")) {
                try {
                    inputText = (EditText) f.get(picker);
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
                break;
            }
        }

        for (Field f : declaredFields) {
            f.setAccessible(true);
            if (f.getName().equals("mSelectorIndexToStringCache")) {
                try {
                    selectorStringCache = (SparseArray<String>) f.get(picker);
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
                break;
            }
        }

        for (Field f : declaredFields) {
            f.setAccessible(true);
            if (f.getName().equals("mSelectorIndices")) {
                try {
                    selectorIndices = (int[]) f.get(picker);
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
                break;
            }
        }

        for (Field field : declaredFields) {
            field.setAccessible(true);
            if (field.getName().equals("mHasSelectorWheel")) {
                try {
                    boolean hasSelectorWheel = (Boolean) field.get(picker);
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
                break;
            }
        }

        for (Field f : declaredFields) {
            f.setAccessible(true);
            if (f.getName().equals("mHideWheelUntilFocused")) {
                try {
                    hideWheelUntilFocused = (Boolean) f.get(picker);
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
                break;
            }
        }

        for (Field field : declaredFields) {
            field.setAccessible(true);
            if (field.getName().equals("mScrollState")) {
                try {
                    int scrollState = (Integer) field.get(picker);
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
                break;
            }
        }

        for (Field field : declaredFields) {
            field.setAccessible(true);
            if (field.getName().equals("mTopSelectionDividerTop")) {
                try {
                    int topSelectionDividerTop = (Integer) field.get(picker);
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
                break;
            }
        }

        for (Field field : declaredFields) {
            field.setAccessible(true);
            if (field.getName().equals("mBottomSelectionDividerBottom")) {
                try {
                    int bottomSelectionDividerBottom = (Integer) field.get(picker);
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
                break;
            }
        }

        for (Field field : declaredFields) {
            field.setAccessible(true);
            if (field.getName().equals("mSelectionDivider")) {
                try {
                    Drawable selectionDivider = (Drawable) field.get(picker);
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
                break;
            }
        }

        for (Field field : declaredFields) {
            field.setAccessible(true);
            if (field.getName().equals("mSelectorElementHeight")) {
                try {
                    selectorElementHeight = (Integer) field.get(picker);
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
                break;
            }
        }

    }

    /**
     * The child is styled only after the base class has added it.
     */
    @Override
    public void addView(View child) {
        super.addView(child);
        updateView(child);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        // The cast requires LinearLayout.LayoutParams; any other params type throws
        // ClassCastException here.
        LinearLayout.LayoutParams layoutParams=(LinearLayout.LayoutParams)params;
        /**
         * 在这里上方留个10dp的间距。单位转换为像素，并转化为int型
         */
        layoutParams.topMargin=(int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,10,getContext().getResources().getDisplayMetrics());
        // The 10dp above becomes pixels at the current density and is truncated: density 2.75
        // gives 27.5, stored as 27. The bottom margin is cleared, so the only gap is the one
        // above.
        layoutParams.bottomMargin=0;
        // The changed params are passed on, so the margins are in place before layout.
        super.addView(child, index, layoutParams);
        updateView(child);
    }


    @Override
    public void addView(View child, ViewGroup.LayoutParams params) {
        // Same margin rules as the three-argument overload, applied before the base class adds the
        // child.
        LinearLayout.LayoutParams layoutParams=(LinearLayout.LayoutParams)params;
        /**
         * 在这里上方留个10dp的间距。单位转换为像素，并转化为int型
         */
        layoutParams.topMargin=(int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,10,getContext().getResources().getDisplayMetrics());
        layoutParams.bottomMargin=0;

        super.addView(child, layoutParams);
        updateView(child);
    }

    @Override
    public void onDraw(Canvas canvas) {
        // super.onDraw is never called, so only what this loop draws appears. The reflected state
        // is refreshed first because every value used below comes from it.
        getMyValue();
        selectorWheelPaint.setFakeBoldText(true);
        selectorWheelPaint.setColor(ContextCompat.getColor(getContext(), R.color.wa_text_default_dark));

        // When the picker hides the wheel until focused, the side items show only while it has
        // focus; otherwise they always show.
        boolean showSelectorWheel = hideWheelUntilFocused ? hasFocus() : true;
        // Horizontal centre in whole pixels: left 0 and right 301 give 150.
        float x = (viewRight - viewLeft) / 2;
        // The first item's baseline starts at the scroll offset and moves down one item height per
        // index.
        float y = currentScrollOffset;

        for (int selectorIndex = 0; selectorIndex<selectorIndices.length; selectorIndex++) {
            // An offset of 1 marks the middle item among the visible indices.
            int selectorIndexOffset = selectorIndex;
            final int selectorIndexValue = selectorIndices[selectorIndex];
            String scrollSelectorValue = selectorStringCache.get(selectorIndexValue);
            // Drops one leading zero: "05" becomes "5", while "0" stays because of the length
            // check.
            if(scrollSelectorValue.length() > 1 && '0' == scrollSelectorValue.charAt(0)){
                scrollSelectorValue = scrollSelectorValue.substring(1);
            }
            //改变可视范围内中间值的颜色
            if(selectorIndexOffset != 1){
                selectorWheelPaint.setColor(ContextCompat.getColor(getContext(), R.color.wa_date_normal_color));
                // Both branches use 16 scaled pixels, rounded: at scaledDensity 3 that is 16*3+0.5
                // = 48.5, cast to 48.
                int textSize = (int ) (context.getResources().getDisplayMetrics().scaledDensity * 16 + 0.5f);
                selectorWheelPaint.setTextSize(textSize);
                selectorWheelPaint.setFakeBoldText(false);
            }else{
                selectorWheelPaint.setColor(ContextCompat.getColor(getContext(), R.color.wa_text_default_dark));
                int textSize = (int ) (context.getResources().getDisplayMetrics().scaledDensity * 16 + 0.5f);
                selectorWheelPaint.setTextSize(textSize);
                selectorWheelPaint.setFakeBoldText(true);
            }
            // Draw rule: every item while the input text is selected, and the side items while the
            // wheel is shown. The middle item is drawn only when the input text is not visible,
            // since otherwise the EditText already shows that value.
            if (inputText.isSelected() || showSelectorWheel && selectorIndexOffset != 1 ||
                    (selectorIndexOffset == 1 && inputText.getVisibility() != View.VISIBLE)) {
                Rect r = new Rect();
                selectorWheelPaint.getTextBounds(scrollSelectorValue, 0, scrollSelectorValue.length(), r);
                canvas.drawText(scrollSelectorValue, x, y, selectorWheelPaint);
            }
            y += selectorElementHeight;
        }

    }

    /**
     * Runs for each added child. Only EditText children change, getting 16sp text, the dark colour
     * and fake bold to match the middle item drawn in onDraw.
     */
    public final void updateView(View view) {
        if (view instanceof EditText) {
            ((EditText) view).setTextSize(TypedValue.COMPLEX_UNIT_SP,16);
            ((EditText) view).setTextColor(ContextCompat.getColor(getContext(), R.color.wa_text_default_dark));
            ((EditText) view).getPaint().setFakeBoldText(true);
        }
    }

}
