/*
 * A text view whose compound drawables take their sizes from XML attributes and are repositioned
 * each time the view's size changes. A zero or missing size falls back to the drawable's intrinsic
 * size, per axis. With alignCenter true the drawables keep bounds at the origin; with it false,
 * left and right drawables are raised toward the first line of multi-line text and the top
 * drawable is shifted left by about half the view width. Attributes are read once in the
 * constructor, and onSizeChanged applies the bounds.
 */
package cn.obdavio.sdk.zallero.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import cn.obdavio.sdk.zallero.R;

public class TextViewDrawable extends AppCompatTextView {

    /**
     * readAttributes overwrites this with the XML value, which defaults to true.
     */
    public boolean alignCenter = true;

    public int leftWidth;
    public int leftHeight;
    public int topWidth;
    public int topHeight;
    public int rightWidth;
    public int rightHeight;
    public int bottomWidth;
    public int bottomHeight;

    /**
     * Last width from onSizeChanged; only the top drawable's offset reads it.
     */
    public int viewWidth;

    public TextViewDrawable(Context context) {
        this(context, null);
    }

    public TextViewDrawable(Context context, AttributeSet attrs) {
       this(context, attrs, 0);
    }

    public TextViewDrawable(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
       readAttributes(context, attrs);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Stored before any bounds are computed, because the top drawable's offset reads
        // viewWidth.
        viewWidth = w;
        Drawable drawables[] = getCompoundDrawables();
        Drawable left = drawables[0];
        Drawable top = drawables[1];
        Drawable right = drawables[2];
        Drawable bottom = drawables[3];
        if (left != null){
            setDrawableBounds(left, 0,leftWidth,leftHeight);
        }
        if (top != null){
            setDrawableBounds(top, 1,topWidth,topHeight);
        }
        if (right != null){
            setDrawableBounds(right, 2,rightWidth,rightHeight);
        }
        if (bottom != null){
            setDrawableBounds(bottom, 3,bottomWidth,bottomHeight);
        }
        // setCompoundDrawables uses the bounds just set, so the new sizes take effect; empty slots
        // stay null.
        setCompoundDrawables(left, top, right, bottom);
    }

    public final void readAttributes(Context context, AttributeSet attrs) {
        TypedArray ta = context.obtainStyledAttributes(attrs,
                R.styleable.WaTextViewDrawable);
        // 0 is the default and means intrinsic size in setDrawableBounds.
        leftWidth = ta.getDimensionPixelSize(R.styleable.WaTextViewDrawable_drawableLeftWidth,
                0);
        topWidth = ta.getDimensionPixelSize(R.styleable.WaTextViewDrawable_drawableTopWidth,
                0);
        rightWidth = ta.getDimensionPixelSize(R.styleable.WaTextViewDrawable_drawableRightWidth,
                0);
        bottomWidth = ta.getDimensionPixelSize(R.styleable.WaTextViewDrawable_drawableBottomWidth,
                0);
        leftHeight = ta.getDimensionPixelSize(R.styleable.WaTextViewDrawable_drawableLeftHeight,
                0);
        topHeight = ta.getDimensionPixelSize(R.styleable.WaTextViewDrawable_drawableTopHeight,
                0);
        rightHeight = ta.getDimensionPixelSize(R.styleable.WaTextViewDrawable_drawableRightHeight,
                0);
        bottomHeight = ta.getDimensionPixelSize(R.styleable.WaTextViewDrawable_drawableBottomHeight,
                0);

        alignCenter = ta.getBoolean(R.styleable.WaTextViewDrawable_isAliganCenter,true);
        // The TypedArray must be recycled once reading is done.
        ta.recycle();
    }

    public final void setDrawableBounds(Drawable drawable,int pos,int width, int height) {

        // Each axis falls back on its own, so an XML width can be set without a height.
        if (width == 0){
            width = drawable.getIntrinsicWidth();
        }
        if (height == 0){
            height = drawable.getIntrinsicHeight();
        }
        //调整宽高
        int left = 0;
        int top = 0;
        int right = 0;
        int bottom = 0;
        // pos follows the getCompoundDrawables order: 0 left, 1 top, 2 right, 3 bottom.
        switch (pos) {
            case 0:
                if (alignCenter){
                    top = 0;

                }else {
                    int padding = getLineHeight() /2;
                    // Moves the top edge up by (lines - 1) / 2 line heights: 3 lines of 40px give
                    // -60 + 20 = -40, and one line gives 0.
                    top = -getLineCount() * getLineHeight()/2 + padding;
                }
                bottom = top + height;
                right = left + width;
                break;
            case 1:
                if (alignCenter){
                    left = 0;

                }else {
                    int halfWidth = width /2;
                    // With view width 300 and drawable width 40 this gives left = -150 + 20 =
                    // -130.
                    left = -viewWidth/2 + halfWidth;
                }
                right = left + width;
                top = 0;
                bottom = top + height;
                break;
            case 2:
                if (alignCenter){
                    top = 0;

                }else {
                    int padding = getLineHeight() /2;
                    top = -getLineCount() * getLineHeight()/2 + padding;
                }
                bottom = top + height;
                left = 0;
                right = left + width;
                break;
            case 3:
                // The bottom drawable ignores alignCenter and always starts at the origin.
                left = 0;
                right = left + width;
                bottom = top + height;
                break;
        }
        // Bounds are relative to where TextView places the drawable, so negative values move it up
        // or to the left of that spot.
        drawable.setBounds(left, top, right, bottom);
    }

}
