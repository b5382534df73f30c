/*
 * An edit field that shows a clear icon at its right edge only while it has focus and holds text,
 * and empties itself when that icon is tapped. It registers itself as the platform text watcher,
 * updates the icon and the realText copy on each change, then forwards every callback to one
 * external watcher kept in textWatcher. While focused, the hint is moved into the view's tag and
 * blanked, and losing focus puts it back.
 */
package cn.obdavio.sdk.zallero.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

import cn.obdavio.sdk.zallero.R;

public class ClearEditText extends AppCompatEditText  implements View.OnFocusChangeListener, TextWatcher {
    /**
     * 删除按钮的引用
     */
    public Drawable clearIcon;
    /**
     * 是否有焦点
     */
    public boolean focused;

    /**
     * The single external watcher; addTextChangedListener replaces it rather than adding to it,
     * and setting null stops the forwarding.
     */
    public TextWatcher textWatcher;

    /**
     * Copy of the latest text, written on every text change; setRealText can overwrite it until
     * the next change.
     */
    public String realText;

    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * 初始化
     */
    public final void init(Context context) {
        // 获取EditText的DrawableRight,假如没有设置我们就使用默认的图片
        clearIcon = getCompoundDrawables()[2];
        if (clearIcon == null) {
            clearIcon = ContextCompat.getDrawable(context, R.drawable.wa_ic_edt_delete);
        }
        if (clearIcon != null) {
            // setCompoundDrawables draws a drawable with its existing bounds, so the icon needs
            // its intrinsic size set here or it would draw with empty bounds.
            clearIcon.setBounds(0, 0, clearIcon.getIntrinsicWidth(), clearIcon.getIntrinsicHeight());
        }

        // 默认设置隐藏图标
        setClearIconVisible(false);
        // 设置焦点改变的监听
        setOnFocusChangeListener(this);
        // 调用addTextChangedListener
        super.addTextChangedListener(this);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // Only a finger lift counts, and only while a right drawable is set, which
        // setClearIconVisible allows only for focused, non-empty text.
        if (event.getAction() == MotionEvent.ACTION_UP
                && getCompoundDrawables()[2] != null) {
            // Horizontally the tap must fall between the left edge of the right drawable area
            // (width minus total right padding) and the plain padding edge: with width 300, total
            // right padding 60 and padding 10, x must lie strictly between 240 and 290.
            int x = (int) event.getX();
            int y = (int) event.getY();

            // 判断触摸点是否在水平范围内
            boolean isInnerWidth = (x > (getWidth() - getTotalPaddingRight()))
                    && (x < (getWidth() - getPaddingRight()));

            // 获取删除图标的高度
            int clearIconHeight = getCompoundDrawables()[2].getBounds()
                    .height();
            // 删除图标顶部的纵坐标
            int clearIconY = (getHeight() - clearIconHeight) / 2;

            // 触摸点的纵坐标在clearIconY到（clearIconY+图标自身的高度）之内，则视为点中删除图标
            boolean isInnerHeight = (clearIconY < y && clearIconY
                    + clearIconHeight > y);
            // The icon is taken to be vertically centred: with view height 100 and icon height 40
            // its top is 30, so y must lie strictly between 30 and 70; both tests must pass.
            if (isInnerWidth && isInnerHeight) {
                // Clearing fires onTextChanged with empty text, which hides the icon while
                // focused.
                this.setText("");
            }
        }

        // The event still reaches the platform handler, so cursor placement and click handling go
        // on after a clear.
        return super.onTouchEvent(event);
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        if(textWatcher != null){
            textWatcher.beforeTextChanged(s, start, count, after);
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

        // 根据输入的内容是否为空决定是否显示删除图标
        if (focused) {
            // Without focus the icon is left as it is; onFocusChange hides it on blur.
            setClearIconVisible(s.length() > 0);
        }

        realText = s.toString();

        if(textWatcher != null){
            textWatcher.onTextChanged(s, start, before, count);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        if(textWatcher != null){
            textWatcher.afterTextChanged(s);
        }
    }

    /**
     * 设置删除图标的显示与隐藏
     *
     */
    public void setClearIconVisible(boolean visible) {
        // Hiding puts null in the right slot rather than making the icon invisible, and that null
        // is what onTouchEvent tests.
        Drawable right = visible ? clearIcon : null;
        setCompoundDrawables(getCompoundDrawables()[0],
                getCompoundDrawables()[1], right, getCompoundDrawables()[3]);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // Enabling again does not bring the icon back; the next text change or focus gain does.
        if (!enabled) {
            setClearIconVisible(enabled);
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Read by onTextChanged, which only updates the icon while this is true.
        this.focused = hasFocus;

        EditText edt = (EditText) v;
        if (hasFocus) {
            boolean showClear = getText() != null && getText().length() > 0;
            setClearIconVisible(showClear);
            // A null hint is saved as "", so restoring it on blur yields an empty hint.
            edt.setTag(edt.getHint() == null ? "" : edt.getHint().toString());
            edt.setHint("");
        } else {
            setClearIconVisible(false);
            edt.setHint(edt.getTag().toString());
        }
    }

    @Override
    public void addTextChangedListener(TextWatcher watcher) {
        // init registers this view through super.addTextChangedListener because this override only
        // stores the watcher and never registers it with the platform.
        this.textWatcher = watcher;
    }

    public String getRealText() {
        return realText;
    }

    public void setRealText(String realText) {
        this.realText = realText;
    }
}
