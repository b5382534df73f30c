/*
 * A code field without keyboard typing that lays its characters out in eight equal cells drawn
 * over a background bitmap. Measuring sizes the view to the bitmap plus padding unless given an
 * exact size, and stores the cell width and vertical centre that onDraw uses. While revealed is
 * false, each character is covered by a filled circle in the same black paint; reset hides them
 * again and redraws.
 */
package cn.obdavio.sdk.zallero.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.Editable;
import android.text.InputType;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import cn.obdavio.sdk.zallero.R;

public class RzmEditText extends AppCompatEditText {
    public boolean revealed;
    public Bitmap  background;
    public Paint paint;
    /**
     * Whole pixels per dp, used to shift every cell 2dp to the right.
     */
    public int density;
    public float textSize;

    public int measuredWidth;
    public int measuredHeight;

    public Editable text;
    /**
     * measuredWidth / 8, set in onMeasure; 0 until the first measure.
     */
    public int  charWidth;
    public int centerY;

    public int halfCharWidth;
    public int halfCharHeight;

    public RzmEditText(Context context) {
        super(context);
        init();
    }

    public RzmEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RzmEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public final void init(){

        // Rounded to int for the drawing offsets; the text size below uses the exact density.
        density = Math.round(getContext().getResources().getDisplayMetrics().density);

        background = BitmapFactory.decodeResource(getResources(),R.drawable.wa_bg_rzm_edit);

        paint = new Paint();
        paint.setColor(Color.BLACK);
        paint.setAntiAlias(true);

        textSize = 15 * getContext().getResources().getDisplayMetrics().density;
        paint.setTextSize(textSize);

        // TYPE_NULL gives the field no input type, so the soft keyboard does not type into it and
        // text arrives through setText.
        setInputType(InputType.TYPE_NULL);
        text = getText();

        Rect rect = new Rect();
        // The bounds of "0" are used to centre every character in its cell.
        paint.getTextBounds("0",0,1,rect);
        halfCharWidth = rect.width()/2;
        halfCharHeight = rect.height()/2;

    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        text = getText();

        // Drawn after super.onDraw, so the bitmap paints over the platform's own rendering
        // wherever it is opaque.
        canvas.drawBitmap(background,0,0,paint);

        if (text.length()>0){
            for (int i = 0; i < text.length(); i++) {
                String s = "" +text.charAt(i);
                // Cell i is centred at charWidth * (i + 1) - charWidth / 2, then shifted 2dp
                // right: with charWidth 50 and density 3, cell 0 centres at 31 and cell 2 at 131.
                canvas.drawText(s,charWidth*(i+1) - charWidth/2 - halfCharWidth+ density*2,centerY + halfCharHeight,paint);
                if (!revealed) {
                    // Radius is half the text size, centred on the cell and on the view's vertical
                    // middle.
                    canvas.drawCircle(charWidth * (i + 1) - charWidth / 2 + density * 2, centerY, textSize / 2, paint);
                }
            }

        }

    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        //获取EditText的大小
        int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);
        if (widthSpecMode == MeasureSpec.EXACTLY) {//确定的值和match_parent
            measuredWidth = widthSpecSize;

        }else {
            //计算出控件的宽度
            measuredWidth = getPaddingLeft() + getPaddingRight() + background.getWidth();
            //取较小值
            if (widthSpecMode == MeasureSpec.AT_MOST) {//wrap_content
                // A 600px bitmap with 20px padding gives 620, cut to 500 when the parent allows at
                // most 500.
                measuredWidth = Math.min(measuredWidth, widthSpecSize);
            }
        }

        int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSpecSize = MeasureSpec.getSize(heightMeasureSpec);
        if (heightSpecMode == MeasureSpec.EXACTLY) {//确定的值和match_parent
            measuredHeight = heightSpecSize;

        }else {
            //计算出控件的高度
            measuredHeight = getPaddingTop() + getPaddingBottom() + background.getHeight();
            //取较小值
            if (heightSpecMode == MeasureSpec.AT_MOST) {//wrap_content
                measuredHeight = Math.min(measuredHeight, heightSpecSize);
            }
        }
        // Eight cells: a width of 500 gives 62px each, leaving 4px unused at the right.
        charWidth = measuredWidth/8 ;
        centerY = measuredHeight / 2 ;
        // onMeasure must end with setMeasuredDimension; the computed size is passed as is.
        setMeasuredDimension(measuredWidth, measuredHeight);

    }
    public void reset(){
        // Masks the characters again and triggers a redraw.
        revealed = false;
        invalidate();
    }

}
