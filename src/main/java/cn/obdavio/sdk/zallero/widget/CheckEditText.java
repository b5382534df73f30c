/*
 * An edit text that checks its content as it changes, colours the text by the result, and shows a
 * tappable clear icon at the right edge while it has text. The mode picks the check: an
 * 18-character ID number with a check character, a name built from characters in a fixed range,
 * or, for any other mode, only a non-empty test. The mode also sets the maximum length. Every text
 * change runs validateInput through the watcher, which reports to an OnCheckListener if one is
 * set. Detaching from the window removes the watcher and parks the listener, and attaching
 * restores both.
 */
package cn.obdavio.sdk.zallero.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

import cn.obdavio.sdk.zallero.R;

/**
 * Check    输入框带叉号,带校验
 */

public class CheckEditText extends AppCompatEditText implements View.OnFocusChangeListener {

    /**
     * 检查姓名
     */
    public static final int NAME_CHECK = 1;
    /**
     * 检查身份证
     */
    public static final int IDCARD_CHECK = 0;
    /**
     * Drawable shown on the right while text is present; loaded once in initClearIcon and left
     * null if drawableEnable was false at construction.
     */
    public Drawable clearIcon;
    /**
     * 是否显示清除图标
     */
    public boolean arrowClear = true;
    /**
     * 检查模式
     *
     */
    public int mode;
    /**
     * 校验通过颜色
     */
    public final int passColor;
    /**
     * 校验失败颜色
     */
    public final int errorColor;
    /**
     * 校验监听
     */
    public OnCheckListener checkListener;
    /**
     * 文本框焦点
     */
    public boolean focused;
    /**
     * 国码
     */
    public String phoneCode;
    /**
     * 位置
     */
    public int position = 0;
    /**
     * 是否启用清除图标
     */
    public boolean drawableEnable;

    /**
     * Passes null attributes, so every styled value takes its default: mode -1 and the drawable
     * enabled.
     */
    public CheckEditText(Context context) {
        this(context, null);
    }

    public CheckEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public CheckEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.WaCheckEditText);
        // Without the attribute the mode is -1, which matches neither constant, so validation only
        // reports non-empty and the length limit is 100.
        mode = ta.getInt(R.styleable.WaCheckEditText_checkMode, -1);
        //获取校验通过颜色
        passColor = ta.getColor(R.styleable.WaCheckEditText_checkPassColor, getResources().getColor(R.color.wa_text_tips));
        //获取校验失败颜色
        errorColor = ta.getColor(R.styleable.WaCheckEditText_checkEorrColor, getResources().getColor(R.color.ctid_red));
        //获取是否启用Drawable
        drawableEnable = ta.getBoolean(R.styleable.WaCheckEditText_drawableEnable, true);
        // textWatcher is an instance field initialiser, so it is already set here: field
        // initialisers run after super() and before this body.
        addTextChangedListener(textWatcher);
        //添加焦点变化监听
        setOnFocusChangeListener(this);
        ta.recycle();
        // Runs after the attributes are read because it uses mode for the length filter and
        // drawableEnable for the icon.
        initClearIcon(context);
    }

    /**
     * 文本变化监听
     */
    public TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Runs on every edit, including setText calls made from code.
            validateInput(CheckEditText.this, s);
            // With arrowClear on, the icon follows the text: shown for any non-empty content,
            // hidden when empty.
            if (arrowClear)
                setClearIconVisible(s.toString().length() > 0);
        }
    };

    /**
     * 初始化清除控件
     *
     */
    public final void initClearIcon(Context context) {
        // Called before the drawableEnable check, so the length limit is set even without an icon.
        applyLengthFilter();
        if (!drawableEnable)
            return;
        // Index 2 is the right drawable; one set in the layout is reused as the clear icon.
        clearIcon = getCompoundDrawables()[2];
        if (clearIcon == null) {
            clearIcon = ContextCompat.getDrawable(context, R.drawable.wa_ic_edt_delete);
        }
        // Bounds must be set because setClearIconVisible uses setCompoundDrawables, which draws
        // each drawable at its own bounds.
        if (clearIcon != null)
            clearIcon.setBounds(0, 0, clearIcon.getIntrinsicWidth(), clearIcon.getIntrinsicHeight());
        setClearIconVisible(false);
    }

    /**
     * Holds checkListener while detached so a reattach can restore it.
     */
    private OnCheckListener detachedListener;

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Removing before adding keeps the watcher from being registered twice and running twice
        // per edit.
        removeTextChangedListener(textWatcher);
        addTextChangedListener(textWatcher);
        // A listener set while detached takes priority over the parked one.
        if (checkListener == null)
            checkListener = detachedListener;
        detachedListener = null;
    }

    /**
     * 移除监听
     */
    @Override
    public void onDetachedFromWindow() {
        // After a detach, edits no longer run validation or toggle the icon. onAttachedToWindow
        // adds the watcher and the listener back.
        super.onDetachedFromWindow();
        detachedListener = checkListener;
        checkListener = null;
        removeTextChangedListener(textWatcher);
    }

    /**
     * 焦点控制
     *
     * @param v
     * @param hasFocus
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // onTouchEvent reads this and ignores taps on the icon unless focused. The constructor
        // registers this object as the focus listener, so a later setOnFocusChangeListener
        // replaces it.
        this.focused = hasFocus;
        if (hasFocus) {
            setClearIconVisible(getText() != null && getText().length() > 0);
        } else {
            // With arrowClear off, the icon is not hidden on blur.
            if (!arrowClear)
                return;
            setClearIconVisible(false);
        }
    }

    @Override
    public void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);

        // With empty text and a collapsed selection, the cursor is kept at 0.
        if (selStart == selEnd) {
            if (getText() != null && getText().length() == 0) {
                setSelection(0);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only the finger lift is checked, and in every case the event still goes on to the base
        // class.
        if (event.getAction() == MotionEvent.ACTION_UP && arrowClear) {
            if (!focused || getCompoundDrawables()[2] == null) {
                return super.onTouchEvent(event);
            }
            int x = (int) event.getX();
            int y = (int) event.getY();
            int drawableHeight = getCompoundDrawables()[2].getBounds().height();
            int drawableTop = (getHeight() - drawableHeight) / 2;
            // Hit test for the icon: x must lie between where the right padding area starts and
            // the inner padding edge, and y within the icon's height centred vertically. Example:
            // width 600, total right padding 80 and right padding 20 give 520 < x < 580; height
            // 100 and an icon of 40 give 30 < y < 70.
            boolean isClearDrawable = x > getWidth() - getTotalPaddingRight() && x < getWidth() - getPaddingRight();
            boolean yValid = y > drawableTop && y < (drawableTop + drawableHeight);
            if (isClearDrawable && yValid) {
                // Clearing goes through the watcher, so validation runs on the empty text and the
                // icon hides.
                this.setText("");
            }
        }
        return super.onTouchEvent(event);
    }

    public void setArrowClear(boolean arrowClear) {
        this.arrowClear = arrowClear;
    }

    /*************************非常的抽象的分割线.*****************/

    /**
     * 校验输入
     *
     * @param etTextCheck
     * @param s
     */
    public static void validateInput(CheckEditText etTextCheck, Editable s) {
        switch (etTextCheck.mode) {
            //校验身份证
            case IDCARD_CHECK:
                boolean flag = true;
                // The first 17 characters are weighted by power and summed, and the sum mod 11
                // picks the expected last character from verifyCode.
                int[] power = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
                char[] verifyCode = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};
                String tempInput = s.toString();
                if (tempInput == null || tempInput.isEmpty()) {
                    flag = false;
                } else {
                    tempInput = tempInput.trim();
                    if (tempInput.length() == 18) {
                        int lastIndex = 17;
                        // An 18-character value containing three asterisks passes without the
                        // check-character test.
                        if (tempInput.contains("***")) {
                            flag = true;
                        } else {
                            char[] idCardArr = tempInput.trim().toCharArray();
                            char lastValue = idCardArr[lastIndex];
                            int sum = 0;
                            for (int i = 0; i < lastIndex; i++) {
                                // Each character is taken as its offset from '0', so non-digits
                                // also give a value, possibly negative.
                                int idCardValue = idCardArr[i] - '0';
                                sum += (idCardValue * power[i]);
                            }
                            // Example: a sum of 130 gives 130 % 11 = 9, so the last character must
                            // be verifyCode[9], which is '3'. A lowercase last letter is
                            // upper-cased before comparing. A negative sum gives a negative
                            // remainder, which fails.
                            int remaining = sum % 11;
                            if (remaining < 0 || Character.toUpperCase(lastValue) != verifyCode[remaining]) {
                                flag = false;
                            }
                        }
                    } else {
                        flag = false;
                    }
                }
                // A wrong length or a bad check character colours the text with errorColor; a pass
                // colours it with passColor.
                etTextCheck.setFontColor(flag);
                if (etTextCheck.checkListener != null)
                    etTextCheck.checkListener.onIdCardChecked(flag);
                break;
            //校验姓名
            case NAME_CHECK:
                String name = s.toString(); // 获取输入的姓名
                boolean isNameCorrect = !TextUtils.isEmpty(name) && name.matches("[\\u2E80-\\uFE4F]{2,}(?:·[\\u2E80-\\uFE4F]{2,})*");
                etTextCheck.setFontColor(isNameCorrect);
                if (etTextCheck.checkListener != null)
                    etTextCheck.checkListener.onNameChecked(isNameCorrect);
                break;
            default:
                // Other modes leave the colour unchanged and only report whether the text is
                // non-empty.
                if (etTextCheck.checkListener != null)
                    etTextCheck.checkListener.onNonEmptyChecked(!s.toString().isEmpty());
                break;
        }
    }

    /**
     * setFilters replaces all current filters, so any filter set earlier is dropped. Mode 4 falls
     * through into default, and both allow 100 characters.
     */
    public final void applyLengthFilter() {
        switch (mode) {
            case IDCARD_CHECK:
                setFilters(new InputFilter[]{new InputFilter.LengthFilter(18)});
                break;
            case NAME_CHECK:
                setFilters(new InputFilter[]{new InputFilter.LengthFilter(15)});
                break;
            case 2:
                setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
                break;
            case 3:
                setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
                break;
            case 4:
                setFilters(new InputFilter[]{new InputFilter.LengthFilter(100)});
            default:
                setFilters(new InputFilter[]{new InputFilter.LengthFilter(100)});
                break;
        }
    }

    private void setFontColor(boolean flag) {
        if (flag)
            setTextColor(passColor);
        else
            setTextColor(errorColor);
    }

    /**
     * 设置不允许编辑
     *
     * @param text
     */
    public void setVerifiedText(String text) {
        // setText runs validation first. The pass callbacks and colour below then override its
        // result. The callbacks go to checkListener only when one is set.
        setText(Editable.Factory.getInstance().newEditable(text));
        if (checkListener != null) {
            checkListener.onNameChecked(true);
            checkListener.onIdCardChecked(true);
        }
        setFontColor(true);
        if (arrowClear)
            setClearIconVisible(false);
        // Editing is disabled last, after the text, colour and icon are set.
        setEnabled(false);  // 设置为不可编辑
    }

    /**
     * Only the right slot changes; the left, top and bottom drawables are passed back as they are.
     * Does nothing when drawableEnable is false.
     */
    public void setClearIconVisible(boolean visible) {
        if (!drawableEnable)
            return;
        Drawable right = visible ? clearIcon : null;
        setCompoundDrawables(getCompoundDrawables()[0],
                getCompoundDrawables()[1],
                right,
                getCompoundDrawables()[3]);
    }


    /**
     * Like applyLengthFilter, this replaces every filter, and a later setMode overwrites this
     * limit.
     */
    public void setTextMaxLength(int maxLength) {
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
    }

    /**
     * 设置模式
     */
    public void setMode(int mode) {
        // The new mode's length limit applies at once, but the current text is only rechecked on
        // its next change.
        this.mode = mode;
        applyLengthFilter();
    }

    public void setOnCheckListener(OnCheckListener checkListener) {
        this.checkListener = checkListener;
    }

    /**
     * 带校验输入框通过回调接口
     */
    public interface OnCheckListener {

        /**
         * validateInput fires each callback for its mode, with the check result.
         */
        void onIdCardChecked(boolean isPass);

        void onNameChecked(boolean isPass);

        void onNonEmptyChecked(boolean isPass);
    }

    public void setPhoneCode(String phoneCode) {
        this.phoneCode = phoneCode;
    }

    public String getPhoneCode() {
        return phoneCode;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setDrawableEnable(boolean drawableEnable) {
        // Does not load clearIcon; it only changes whether setClearIconVisible acts.
        this.drawableEnable = drawableEnable;
    }
}
