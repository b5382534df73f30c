/*
 * Setters record text, colours, sizes, paddings, width and flags in the builder's fields, and
 * build() turns the current values into a fresh dialog. The dialog is a vertical LinearLayout
 * holding a title (when set), the message and a horizontal row of buttons, each a centred TextView
 * made by text(). Many setters are aliases that write the same field (message or content,
 * negative, left or cancel, positive, right or confirm), so the last call wins. show() builds and
 * shows at once, while create() and build() only build. The built dialog keeps its message view
 * for later restyling.
 */
package app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The app's plain alert: an optional title, a message and one or two buttons (cancel, confirm),
 * built with CommonDialogBuilder. Either button closes the dialog after telling the listener.
 * Colours are colour resources, text sizes are in sp, paddings in pixels and the width in dp.
 */
public class CommonDialog extends Dialog {

    /**
     * The button handlers in build() call onConfirm or onCancel and then dismiss the dialog.
     */
    public interface DialogActionListener {
        void onConfirm();

        void onCancel();

        /** Called with the text typed into the dialog, for dialogs that take input. */
        default void onInput(String content) {
        }

        /** The same call as onInput, under the name some listeners use. */
        default void onInputConfirm(String content) {
        }

        /** Called with who answered the dialog, for dialogs that report it. */
        default void onResult(String who) {
        }
    }

    /** A DialogActionListener under the name Builder callers use. */
    public interface OnActionListener extends DialogActionListener {
    }

    /** A DialogActionListener under the name Builder callers use. */
    public interface OnDialogListener extends DialogActionListener {
    }

    /** A listener told only of the confirm button. */
    public interface OnConfirmListener {
        /**
         * setOnConfirmListener wraps this in a DialogActionListener whose onCancel does nothing.
         */
        void onConfirm();
    }

    /**
     * The builder under its other name: callers that say Builder get a CommonDialogBuilder.
     */
    public static class Builder extends CommonDialogBuilder {
        public Builder(Activity activity) {
            super(activity);
        }
    }

    /**
     * Set only by CommonDialogBuilder.build(), so it stays null on a dialog made with the
     * constructor directly.
     */
    private TextView contentTextView;

    /**
     * Dialog(Context) uses the activity's default dialog theme; the layout is added later by the
     * builder.
     */
    public CommonDialog(Activity activity) {
        super(activity);
    }

    /** The message view, for callers that restyle it (for example from an OnShowListener). */
    public TextView getContentTextView() {
        // Null unless the dialog came from the builder.
        return contentTextView;
    }

    public void showDialog() {
        show();
    }

    public void dismissDialog() {
        dismiss();
    }

    /**
     * Unset fields keep Java defaults: a colour of 0 or a size of 0 or less leaves the TextView
     * default, a null padding leaves default padding, and singleButton false gives two buttons.
     * Each build() call makes a new dialog from the current field values, so one builder can
     * produce several dialogs that share the same listener.
     */
    public static class CommonDialogBuilder {
        private final Activity activity;
        private String title;
        /**
         * A colour resource id, resolved in text() through the activity's theme.
         */
        private int titleColor;
        private int titleSize;
        /**
         * Left, top, right and bottom in pixels; null keeps the TextView's own padding.
         */
        private int[] titlePadding;
        /**
         * Written by setMessage, setContent and their aliases; a null value leaves the message
         * view empty, because TextView shows null text as empty.
         */
        private String content;
        private int contentColor;
        private int contentSize;
        private int[] contentPadding;
        private String confirmText;
        private int confirmTextColor;
        private int confirmTextSize;
        private String cancelText;
        private int cancelTextColor;
        private int cancelTextSize;
        private boolean singleButton;
        /**
         * 0 leaves the window's width alone; build() converts a positive value to pixels.
         */
        private float widthDp;
        private DialogActionListener listener;
        private DialogInterface.OnShowListener onShowListener;
        private DialogInterface.OnDismissListener onDismissListener;
        /**
         * Extra pixels added between message lines; the spacing multiplier stays 1.
         */
        private float lineSpacing;
        /**
         * Both flags start true, so a dialog closes on back and outside touch unless told
         * otherwise.
         */
        private boolean cancelable = true;
        private boolean canceledOnTouchOutside = true;

        public CommonDialogBuilder(Activity activity) {
            this.activity = activity;
        }

        public CommonDialogBuilder setTitle(String title) {
            this.title = title;
            return this;
        }

        public CommonDialogBuilder setTitleColor(int colorRes) {
            this.titleColor = colorRes;
            return this;
        }

        /**
         * Sizes are in sp; 0 or less keeps the default size.
         */
        public CommonDialogBuilder setTitleSize(int sp) {
            this.titleSize = sp;
            return this;
        }

        /**
         * Values are pixels, stored in the order text() reads them.
         */
        public CommonDialogBuilder setTitlePadding(int left, int top, int right, int bottom) {
            this.titlePadding = new int[]{left, top, right, bottom};
            return this;
        }

        /**
         * setMessage and setContent write the same field, so whichever is called last decides the
         * message.
         */
        public CommonDialogBuilder setMessage(String message) {
            this.content = message;
            return this;
        }

        public CommonDialogBuilder setContent(String content) {
            this.content = content;
            return this;
        }

        public CommonDialogBuilder setContentColor(int colorRes) {
            this.contentColor = colorRes;
            return this;
        }

        public CommonDialogBuilder setContentSize(int sp) {
            this.contentSize = sp;
            return this;
        }

        /**
         * setContentSize, setContentTextSize and setTextSize all write contentSize.
         */
        public CommonDialogBuilder setContentTextSize(int sp) {
            this.contentSize = sp;
            return this;
        }

        /** The message's text size, as setContentTextSize. */
        public CommonDialogBuilder setTextSize(int sp) {
            this.contentSize = sp;
            return this;
        }

        /** The colour resource of both buttons' text. */
        public CommonDialogBuilder setButtonTextColor(int colorRes) {
            // Each button keeps its own field, so a later setConfirmTextColor or
            // setCancelTextColor still changes just that one button.
            this.confirmTextColor = colorRes;
            this.cancelTextColor = colorRes;
            return this;
        }

        public CommonDialogBuilder setTextColor(int colorRes) {
            return setButtonTextColor(colorRes);
        }

        /**
         * Builds only; the caller still has to show the dialog.
         */
        public CommonDialog create() {
            return build();
        }

        public CommonDialogBuilder setContentPadding(int left, int top, int right, int bottom) {
            this.contentPadding = new int[]{left, top, right, bottom};
            return this;
        }

        public CommonDialogBuilder setConfirmText(String text) {
            this.confirmText = text;
            return this;
        }

        public CommonDialogBuilder setConfirmTextColor(int colorRes) {
            this.confirmTextColor = colorRes;
            return this;
        }

        public CommonDialogBuilder setConfirmTextSize(int sp) {
            this.confirmTextSize = sp;
            return this;
        }

        public CommonDialogBuilder setCancelText(String text) {
            this.cancelText = text;
            return this;
        }

        public CommonDialogBuilder setCancelTextColor(int colorRes) {
            this.cancelTextColor = colorRes;
            return this;
        }

        public CommonDialogBuilder setCancelTextSize(int sp) {
            this.cancelTextSize = sp;
            return this;
        }

        /** Only the confirm button is shown. */
        public CommonDialogBuilder setSingleButton(boolean singleButton) {
            this.singleButton = singleButton;
            return this;
        }

        /**
         * Converted to pixels in build(); for example, 280 dp at density 2.0 becomes 560 px.
         */
        public CommonDialogBuilder setWidth(float dp) {
            this.widthDp = dp;
            return this;
        }

        /**
         * Passed to TextView.setLineSpacing as the add term in pixels, with the multiplier fixed
         * at 1.
         */
        public CommonDialogBuilder setLineSpacing(float extraSpacing) {
            this.lineSpacing = extraSpacing;
            return this;
        }

        /** Whether the back key closes the dialog (it does unless set to false). */
        public CommonDialogBuilder setCancelable(boolean cancelable) {
            // When false, build() also turns off closing on an outside touch, whatever
            // setCanceledOnTouchOutside said.
            this.cancelable = cancelable;
            return this;
        }

        /** Whether a touch outside closes the dialog (it does unless set to false). */
        public CommonDialogBuilder setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
            this.canceledOnTouchOutside = canceledOnTouchOutside;
            return this;
        }

        /**
         * There is one listener slot: the alias setters below and setOnConfirmListener all replace
         * it, so the last call wins.
         */
        public CommonDialogBuilder setListener(DialogActionListener listener) {
            this.listener = listener;
            return this;
        }

        public CommonDialogBuilder setOnShowListener(DialogInterface.OnShowListener listener) {
            this.onShowListener = listener;
            return this;
        }

        /**
         * The resource is read at once from the activity, not at build time.
         */
        public CommonDialogBuilder setMessage(int messageRes) {
            return setMessage(activity.getString(messageRes));
        }

        public CommonDialogBuilder setMessageColor(int colorRes) {
            return setContentColor(colorRes);
        }

        public CommonDialogBuilder setMessagePadding(int left, int top, int right, int bottom) {
            return setContentPadding(left, top, right, bottom);
        }

        /**
         * Pads the message view only, not the dialog window.
         */
        public CommonDialogBuilder setPadding(int left, int top, int right, int bottom) {
            return setContentPadding(left, top, right, bottom);
        }

        /** Negative and left name the cancel button; positive and right the confirm button. */
        public CommonDialogBuilder setNegativeText(int textRes) {
            return setCancelText(activity.getString(textRes));
        }

        public CommonDialogBuilder setNegativeColor(int colorRes) {
            return setCancelTextColor(colorRes);
        }

        public CommonDialogBuilder setNegativeTextColor(int colorRes) {
            return setCancelTextColor(colorRes);
        }

        public CommonDialogBuilder setPositiveText(int textRes) {
            return setConfirmText(activity.getString(textRes));
        }

        public CommonDialogBuilder setPositiveColor(int colorRes) {
            return setConfirmTextColor(colorRes);
        }

        public CommonDialogBuilder setPositiveTextColor(int colorRes) {
            return setConfirmTextColor(colorRes);
        }

        public CommonDialogBuilder setLeftText(String text) {
            return setCancelText(text);
        }

        public CommonDialogBuilder setLeftTextSize(int sp) {
            return setCancelTextSize(sp);
        }

        public CommonDialogBuilder setLeftTextColor(int colorRes) {
            return setCancelTextColor(colorRes);
        }

        public CommonDialogBuilder setRightText(String text) {
            return setConfirmText(text);
        }

        public CommonDialogBuilder setRightTextSize(int sp) {
            return setConfirmTextSize(sp);
        }

        public CommonDialogBuilder setRightTextColor(int colorRes) {
            return setConfirmTextColor(colorRes);
        }

        public CommonDialogBuilder setTitle(int titleRes) {
            return setTitle(activity.getString(titleRes));
        }

        public CommonDialogBuilder setLeftText(int textRes) {
            return setCancelText(activity.getString(textRes));
        }

        public CommonDialogBuilder setRightText(int textRes) {
            return setConfirmText(activity.getString(textRes));
        }

        public CommonDialogBuilder setLeftButtonColor(int colorRes) {
            return setCancelTextColor(colorRes);
        }

        public CommonDialogBuilder setRightButtonColor(int colorRes) {
            return setConfirmTextColor(colorRes);
        }

        public CommonDialogBuilder setActionListener(DialogActionListener listener) {
            return setListener(listener);
        }

        public CommonDialogBuilder setDialogActionListener(DialogActionListener listener) {
            return setListener(listener);
        }

        public CommonDialogBuilder setOnDialogActionListener(DialogActionListener listener) {
            return setListener(listener);
        }

        public CommonDialogBuilder setOnDialogListener(DialogActionListener listener) {
            return setListener(listener);
        }

        /**
         * This replaces any listener set before, and its empty onCancel means cancel only closes
         * the dialog.
         */
        public CommonDialogBuilder setOnConfirmListener(OnConfirmListener confirmListener) {
            return setListener(new DialogActionListener() {
                @Override
                public void onConfirm() {
                    confirmListener.onConfirm();
                }

                @Override
                public void onCancel() {
                }
            });
        }

        /**
         * Dialog runs this on every dismissal, whether it comes from a button, the back key or an
         * outside touch.
         */
        public CommonDialogBuilder setOnDismissListener(DialogInterface.OnDismissListener listener) {
            this.onDismissListener = listener;
            return this;
        }

        /** Builds the dialog and shows it. */
        public CommonDialog show() {
            // Each call builds a fresh dialog, so calling it twice shows two dialogs.
            CommonDialog dialog = build();
            dialog.show();
            return dialog;
        }

        public CommonDialog build() {
            final CommonDialog dialog = new CommonDialog(activity);
            // Window features have to be requested before content is added, so this must come
            // before setContentView.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            LinearLayout root = new LinearLayout(activity);
            root.setOrientation(LinearLayout.VERTICAL);

            // A null or empty title adds no view, so the message becomes the top view.
            if (!TextUtils.isEmpty(title)) {
                TextView titleView = text(title, titleColor, titleSize, titlePadding);
                root.addView(titleView);
            }
            // The message view is always added, even with no content, and is stored on the dialog
            // for getContentTextView.
            dialog.contentTextView = text(content, contentColor, contentSize, contentPadding);
            dialog.contentTextView.setLineSpacing(lineSpacing, 1f);
            root.addView(dialog.contentTextView);

            LinearLayout buttons = new LinearLayout(activity);
            buttons.setOrientation(LinearLayout.HORIZONTAL);
            // In single-button mode the confirm button, with weight 1 and no sibling, fills the
            // whole row.
            if (!singleButton) {
                TextView cancel = text(cancelText, cancelTextColor, cancelTextSize, null);
                cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // With no listener set, the buttons just close the dialog.
                        if (listener != null) {
                            listener.onCancel();
                        }
                        // Dismissal comes after the callback, so the listener runs while the
                        // dialog is still showing.
                        dialog.dismiss();
                    }
                });
                // Width 0 with weight 1 on both buttons splits the row into equal halves.
                buttons.addView(cancel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
            }
            TextView confirm = text(confirmText, confirmTextColor, confirmTextSize, null);
            confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onConfirm();
                    }
                    dialog.dismiss();
                }
            });
            buttons.addView(confirm, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
            root.addView(buttons);

            // Content goes in after the window feature request and before the window is resized
            // below.
            dialog.setContentView(root);
            dialog.setCancelable(cancelable);
            // Dialog.setCanceledOnTouchOutside(true) also makes a dialog cancelable, so passing
            // true here after setCancelable(false) would undo it; the AND prevents that.
            dialog.setCanceledOnTouchOutside(cancelable && canceledOnTouchOutside);
            if (onShowListener != null) {
                dialog.setOnShowListener(onShowListener);
            }
            if (onDismissListener != null) {
                dialog.setOnDismissListener(onDismissListener);
            }
            // Without a positive width, or without a window, the dialog keeps its theme's default
            // width.
            if (widthDp > 0 && dialog.getWindow() != null) {
                // The cast drops the fraction: 300 dp at density 2.75 gives exactly 825 px, and
                // 301 dp gives 827 from 827.75.
                int width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, widthDp,
                        activity.getResources().getDisplayMetrics());
                dialog.getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            return dialog;
        }

        /**
         * Builds every title, message and button view the same way, centred, and touches only the
         * attributes that were set.
         */
        private TextView text(String value, int colorRes, int sizeSp, int[] padding) {
            TextView view = new TextView(activity);
            view.setText(value);
            view.setGravity(Gravity.CENTER);
            // A colour resource id is never 0, so 0 here means no colour was chosen.
            if (colorRes != 0) {
                view.setTextColor(activity.getResources().getColor(colorRes, activity.getTheme()));
            }
            if (sizeSp > 0) {
                view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
            }
            if (padding != null) {
                view.setPadding(padding[0], padding[1], padding[2], padding[3]);
            }
            return view;
        }
    }
}
