/*
 * A number wheel that does not wrap, restyles its input text as children are added, and gives
 * added children a 10dp top margin with no bottom margin. Before every draw it uses reflection on
 * the platform NumberPicker's private fields to read the row height and wheel paint, remove the
 * selection divider, and turn the paint dark and bold. The row height read there is what
 * PickTimeView's scroll helpers multiply by.
 */
package cn.obdavio.sdk.zallero.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import androidx.core.content.ContextCompat;

import cn.obdavio.sdk.zallero.R;

import java.lang.reflect.Field;

public class NewAuthNumberPicker extends NumberPicker {

    /**
     * Always this instance; the reflective reads and writes go through it.
     */
    public NumberPicker picker;

    /**
     * Row height read on each draw; it stays 0 until the first draw.
     */
    public int selectorElementHeight;

    public Paint selectorPaint;

    public NewAuthNumberPicker(Context context) {
        super(context);
        initPicker();
    }

    public NewAuthNumberPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPicker();
    }

    public NewAuthNumberPicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPicker();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public NewAuthNumberPicker(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initPicker();
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Patching comes before super.onDraw so the divider is gone and the paint recoloured for
        // the frame being drawn.
        patchSelectorFields();
        super.onDraw(canvas);
    }

    @Override
    public void addView(View child) {
        super.addView(child);
        styleEditText(child);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        // The cast relies on the params being LinearLayout params, as NumberPicker is a
        // LinearLayout; 10dp becomes 20px at density 2.
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) params;
        lp.topMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10,
                getContext().getResources().getDisplayMetrics());
        lp.bottomMargin = 0;
        super.addView(child, index, lp);
        styleEditText(child);
    }

    @Override
    public void addView(View child, ViewGroup.LayoutParams params) {
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) params;
        lp.topMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10,
                getContext().getResources().getDisplayMetrics());
        lp.bottomMargin = 0;
        super.addView(child, lp);
        styleEditText(child);
    }

    //加深月份、日期字体颜色
    public final void styleEditText(View v){
        // Only EditText children are restyled; any other child is added unchanged.
        if (v instanceof EditText) {
            EditText text = (EditText)v;
            text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            text.setTextColor(ContextCompat.getColor(getContext(), R.color.wa_text_default_dark));
            // Fake bold thickens the glyphs of the current typeface instead of switching to a bold
            // typeface.
            text.getPaint().setFakeBoldText(true);
        }
    }

    public final void initPicker() {
        picker = this;
        //滚轮不循环滚动
        setWrapSelectorWheel(false);
    }


    public final void patchSelectorFields() {
        // getDeclaredFields lists the platform class's own fields, private ones included, and
        // setAccessible lets them be read and written.
        Field[] fields = NumberPicker.class.getDeclaredFields();
        try {
            for (Field field : fields) {
                field.setAccessible(true);
                if (field.getName().equals("mSelectorElementHeight")) {// 选项高度
                    selectorElementHeight = field.getInt(picker);
                } else if (field.getName().equals("mSelectorWheelPaint")) {// paint
                    selectorPaint = (Paint) field.get(picker);
                } else if (field.getName().equals("mSelectionDivider")) {// 移除上下两条灰色横线
                    field.set(picker, null);
                } else if (field.getName().equals("mSelectorIndices")) {//当前数组指示
                    int[] mSelectorIndices = (int[]) field.get(picker);
                }
            }
        } catch (IllegalAccessException e) {
            // Only IllegalAccessException is caught, and the method then still goes on to the
            // paint calls below.
            e.printStackTrace();
        }
        // Recolours the paint object the wheel draws its rows with, so the drawn values turn dark
        // and bold too.
        selectorPaint.setColor(ContextCompat.getColor(getContext(), R.color.wa_text_default_dark));
        selectorPaint.setFakeBoldText(true);
    }
}
