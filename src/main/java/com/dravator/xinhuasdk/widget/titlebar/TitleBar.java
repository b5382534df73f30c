/*
 * Builds a horizontal title bar in code: a left button, a title that takes all leftover width, and
 * a right button, at least 48dp tall. Every button setter goes through setButton. It sets the text
 * and the start icon together and replaces the click listener only when it is given one. It then
 * shows the button only if it has non-empty text or a non-zero icon. Every three-argument left
 * setter, whatever its name, configures the same left button, so calling one overwrites what
 * another set.
 */
package com.dravator.xinhuasdk.widget.titlebar;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The title row of the titled activities and fragments: a left button, the centred title and a
 * right button. Each button is a TextView showing a text, an icon (drawn at its start) or both;
 * a button with neither stays gone. The many setters are the names the screens call; those that
 * take a text resource and an icon treat 0 as "none".
 */
public class TitleBar extends LinearLayout {

    private final TextView leftButton;
    private final TextView titleView;
    private final TextView rightButton;

    public TitleBar(Context context) {
        this(context, null);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // Converted once; both buttons share this horizontal padding, 12dp on each side.
        int padding = dp(12);
        leftButton = newButton(context, padding);
        titleView = new TextView(context);
        titleView.setGravity(Gravity.CENTER);
        titleView.setSingleLine(true);
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        rightButton = newButton(context, padding);
        // Buttons match the bar's height so the whole height is clickable. The title's zero width
        // with weight 1 gives it all the space the buttons leave, so a long title ellipsizes
        // instead of pushing a button out. The title is centred in that leftover space, not in the
        // bar, so with only one button visible the title sits off the bar's centre.
        addView(leftButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        addView(titleView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        addView(rightButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        setMinimumHeight(dp(48));
    }

    private TextView newButton(Context context, int padding) {
        TextView button = new TextView(context);
        button.setGravity(Gravity.CENTER_VERTICAL);
        button.setPadding(padding, 0, padding, 0);
        // Buttons start gone and appear only once a setter gives them text or an icon.
        button.setVisibility(GONE);
        return button;
    }

    private int dp(int value) {
        // Truncates toward zero; for example 12dp at density 2.75 is 33.0, giving 33 px.
        return (int) (value * getResources().getDisplayMetrics().density);
    }

    public void setTitleBarBackgroundRes(int colorRes) {
        // Context.getColor needs API 23 or later and throws Resources.NotFoundException for an
        // unknown id.
        setBackgroundColor(getContext().getColor(colorRes));
    }

    public void setTitleBarBackgroundColor(int color) {
        setBackgroundColor(color);
    }

    public void setTitleColor(int color) {
        titleView.setTextColor(color);
    }

    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    public void setTitle(int titleRes) {
        titleView.setText(titleRes);
    }

    public CharSequence getTitle() {
        return titleView.getText();
    }

    /** Hides the whole bar. */
    public void setGone() {
        setVisibility(GONE);
    }

    // ---- left button ----

    public void setLeftButton(int textRes, int iconRes, OnClickListener listener) {
        setButton(leftButton, text(textRes), iconRes, listener);
    }

    public void setLeftButton(String text, int iconRes, OnClickListener listener) {
        setButton(leftButton, text, iconRes, listener);
    }

    public void setLeftBtn(int textRes, int iconRes, OnClickListener listener) {
        setButton(leftButton, text(textRes), iconRes, listener);
    }

    public void setLeftBtn(String text, int iconRes, OnClickListener listener) {
        setButton(leftButton, text, iconRes, listener);
    }

    public void setLeftIcon(int textRes, int iconRes, OnClickListener listener) {
        setButton(leftButton, text(textRes), iconRes, listener);
    }

    public void addLeftImageButton(int textRes, int iconRes, OnClickListener listener) {
        setButton(leftButton, text(textRes), iconRes, listener);
    }

    public void addAction(int textRes, int iconRes, OnClickListener listener) {
        setButton(leftButton, text(textRes), iconRes, listener);
    }

    public void setImageButton(int textRes, int iconRes, OnClickListener listener) {
        setButton(leftButton, text(textRes), iconRes, listener);
    }

    public void setLeftBtnOnlyImage(int iconRes) {
        // A null listener here keeps whatever listener the left button already had.
        setButton(leftButton, null, iconRes, null);
    }

    public void setLeftBtnOnlyText(int textRes) {
        // Passing icon 0 removes any icon set earlier, leaving text only.
        setButton(leftButton, text(textRes), 0, null);
    }

    public void setLeftBtnOnClickListen(OnClickListener listener) {
        // Changes only the listener; a button that is gone stays gone.
        leftButton.setOnClickListener(listener);
    }

    public void setLeftBtnTextColor(int color) {
        leftButton.setTextColor(color);
    }

    // ---- right button ----

    public void setRightBtn(String text, int iconRes, OnClickListener listener) {
        setButton(rightButton, text, iconRes, listener);
    }

    public void setRightBtnOnlyText(int textRes) {
        setButton(rightButton, text(textRes), 0, null);
    }

    public void setRightBtnOnClickListen(OnClickListener listener) {
        rightButton.setOnClickListener(listener);
    }

    public void setRightBtnTextColor(int color) {
        rightButton.setTextColor(color);
    }

    private String text(int textRes) {
        // Resource 0 becomes null text, so setLeftBtnOnlyText(0) or setRightBtnOnlyText(0) hides
        // the button, because it then has neither text nor icon.
        return textRes == 0 ? null : getContext().getString(textRes);
    }

    /** Keeps the listener already set when listener is null. */
    private void setButton(TextView button, String text, int iconRes, OnClickListener listener) {
        button.setText(text);
        // Relative placement puts the icon on the right side in right-to-left layouts; icon 0
        // clears the start drawable.
        button.setCompoundDrawablesRelativeWithIntrinsicBounds(iconRes, 0, 0, 0);
        if (listener != null) {
            button.setOnClickListener(listener);
        }
        // Text "Back" with icon 0 is visible, and null text with a non-zero icon is visible; only
        // empty text together with icon 0 hides the button.
        button.setVisibility(TextUtils.isEmpty(text) && iconRes == 0 ? GONE : VISIBLE);
    }
}
