package com.bigkoo.pickerview.view;

import android.app.Activity;
import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bigkoo.pickerview.configure.PickerOptions;

/**
 * Stand-in for Android-PickerView's BasePickerView: a panel at the bottom of the decor view (the
 * activity content unless set) over a dim mask, with a cancel / title / confirm bar above the
 * wheels. With a custom layout, that layout is the panel: its views named btnSubmit / btnCancel
 * act as the buttons and the wheels go into its view named optionspicker / timepicker (or below it).
 */
public abstract class BasePickerView {

    protected final PickerOptions mPickerOptions;
    protected final Context context;
    private FrameLayout rootView;
    protected ViewGroup wheelContainer;

    protected BasePickerView(PickerOptions options) {
        mPickerOptions = options;
        context = options.context;
    }

    private int id(String name) {
        return context.getResources().getIdentifier(name, "id", context.getPackageName());
    }

    /** Builds the panel; the wheels go into {@link #wheelContainer}. */
    protected void initViews(String wheelId) {
        rootView = new FrameLayout(context);
        rootView.setBackgroundColor(0x60000000);
        rootView.setClickable(true);
        rootView.setOnClickListener(v -> {
            if (mPickerOptions.cancelable) {
                dismiss();
            }
        });
        LinearLayout wheels = new LinearLayout(context);
        wheels.setOrientation(LinearLayout.HORIZONTAL);
        wheels.setBackgroundColor(mPickerOptions.bgColorWheel);
        View panel;
        // Uses the custom layout whenever layoutRes is set, and wires its btnSubmit and btnCancel
        // itself. Android-PickerView instead inflates the custom layout only when a CustomListener
        // is set, and leaves that layout's buttons to the listener.
        if (mPickerOptions.layoutRes != 0) {
            panel = LayoutInflater.from(context).inflate(mPickerOptions.layoutRes, rootView, false);
            View holder = panel.findViewById(id(wheelId));
            if (holder instanceof ViewGroup) {
                ((ViewGroup) holder).addView(wheels, new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            } else if (panel instanceof ViewGroup) {
                ((ViewGroup) panel).addView(wheels);
            }
            wireButton(panel.findViewById(id("btnSubmit")), true);
            wireButton(panel.findViewById(id("btnCancel")), false);
            if (mPickerOptions.customListener != null) {
                mPickerOptions.customListener.customLayout(panel);
            }
        } else {
            LinearLayout box = new LinearLayout(context);
            box.setOrientation(LinearLayout.VERTICAL);
            LinearLayout bar = new LinearLayout(context);
            bar.setBackgroundColor(mPickerOptions.bgColorTitle);
            bar.setGravity(Gravity.CENTER_VERTICAL);
            Button cancel = new Button(context);
            cancel.setText(mPickerOptions.textContentCancel);
            cancel.setTextColor(mPickerOptions.textColorCancel);
            cancel.setBackgroundColor(0);
            TextView title = new TextView(context);
            title.setText(mPickerOptions.textContentTitle);
            title.setTextColor(mPickerOptions.textColorTitle);
            title.setGravity(Gravity.CENTER);
            Button submit = new Button(context);
            submit.setText(mPickerOptions.textContentConfirm);
            submit.setTextColor(mPickerOptions.textColorConfirm);
            submit.setBackgroundColor(0);
            bar.addView(cancel);
            bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            bar.addView(submit);
            wireButton(cancel, false);
            wireButton(submit, true);
            box.addView(bar);
            box.addView(wheels);
            panel = box;
        }
        panel.setClickable(true);
        rootView.addView(panel, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        wheelContainer = wheels;
    }

    private void wireButton(View button, boolean submit) {
        if (button == null) {
            return;
        }
        button.setOnClickListener(v -> {
            if (submit) {
                returnData(v);
            }
            dismiss();
        });
    }

    /** A wheel in the picker's text colour and size. */
    protected NumberPicker newWheel() {
        NumberPicker picker = new NumberPicker(context);
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        picker.setTextColor(mPickerOptions.textColorCenter);
        picker.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, mPickerOptions.textSizeContent,
                context.getResources().getDisplayMetrics()));
        return picker;
    }

    /** Gives the picked values to the select listener. */
    protected abstract void returnData(View v);

    private ViewGroup decorView() {
        if (mPickerOptions.decorView != null) {
            return mPickerOptions.decorView;
        }
        return context instanceof Activity
                ? (ViewGroup) ((Activity) context).findViewById(android.R.id.content) : null;
    }

    /**
     * Adds the panel at once with no animation, unlike Android-PickerView, which slides it in from
     * the bottom.
     */
    public void show() {
        ViewGroup decor = decorView();
        if (decor != null && rootView.getParent() == null) {
            decor.addView(rootView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    /**
     * Removes the panel at once, while Android-PickerView first plays its slide-out animation.
     */
    public void dismiss() {
        if (rootView.getParent() instanceof ViewGroup) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
    }

    public boolean isShowing() {
        return rootView.getParent() != null;
    }
}
