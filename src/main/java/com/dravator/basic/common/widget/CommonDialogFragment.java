package com.dravator.basic.common.widget;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

/**
 * A dialog made from a layout: the builder names the layout, whether back and a touch outside
 * close it, where it sits on screen and its animation; create hands the inflated layout to the
 * listener, which fills it in and sets its clicks.
 */
public class CommonDialogFragment extends DialogFragment {

    /** Fills in the dialog's view once it is inflated. */
    public interface ViewConvertListener {
        void convertView(View view);
    }

    private int layoutId;
    private boolean canceledOnTouchOutside;
    private int gravity;
    private int animationStyle;
    private ViewConvertListener listener;
    private boolean fullWidth;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Re-created by the system (rotation, process restore): the builder's layout and listener are gone, so close.
        if (listener == null) {
            setShowsDialog(false);
            dismissAllowingStateLoss();
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        View view = LayoutInflater.from(requireContext()).inflate(layoutId, null, false);
        listener.convertView(view);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        Window window = dialog.getWindow();
        if (window != null) {
            if (gravity != 0) {
                window.setGravity(gravity);
            }
            if (animationStyle != 0) {
                window.setWindowAnimations(animationStyle);
            }
            if (fullWidth) {
                window.setLayout(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        }
        return dialog;
    }

    /** The same as {@link #show(FragmentManager)}. */
    public void showDialog(FragmentManager manager) {
        show(manager);
    }

    public void show(FragmentManager manager) {
        show(manager, getClass().getSimpleName());
    }

    public static class Builder {
        private int layoutId;
        private boolean cancelable = true;
        private boolean canceledOnTouchOutside = true;
        private int gravity;
        private int animationStyle;
        private boolean fullWidth;

        /** The same as {@link #fullWidth}. */
        public Builder setMatchWidth(boolean fullWidth) {
            return fullWidth(fullWidth);
        }

        /** The same as {@link #setCanceledOnTouchOutside}. */
        public Builder setOutCancel(boolean canceledOnTouchOutside) {
            return setCanceledOnTouchOutside(canceledOnTouchOutside);
        }

        /** The same as {@link #setCanceledOnTouchOutside}. */
        public Builder setCancelOutside(boolean canceledOnTouchOutside) {
            return setCanceledOnTouchOutside(canceledOnTouchOutside);
        }

        /** The same as {@link #setAnimationStyle}. */
        public Builder setAnimStyle(int animationStyle) {
            return setAnimationStyle(animationStyle);
        }

        /** The same as {@link #fullWidth}. */
        public Builder setFullWidth(boolean fullWidth) {
            return fullWidth(fullWidth);
        }

        /** The same as {@link #setLayoutId}. */
        public Builder setLayoutRes(int layoutId) {
            return setLayoutId(layoutId);
        }

        /** The same as {@link #setCanceledOnTouchOutside}. */
        public Builder setOutsideCancelable(boolean canceledOnTouchOutside) {
            return setCanceledOnTouchOutside(canceledOnTouchOutside);
        }

        /** The same as {@link #create}. */
        public CommonDialogFragment build(ViewConvertListener listener) {
            return create(listener);
        }

        /** The same as {@link #setLayoutId}. */
        public Builder layoutRes(int layoutId) {
            return setLayoutId(layoutId);
        }

        /** The same as {@link #setCancelable}. */
        public Builder cancelable(boolean cancelable) {
            return setCancelable(cancelable);
        }

        /** The same as {@link #setGravity}. */
        public Builder gravity(int gravity) {
            return setGravity(gravity);
        }

        /** The same as {@link #setAnimationStyle}. */
        public Builder animStyle(int animationStyle) {
            return setAnimationStyle(animationStyle);
        }

        /** Whether the dialog spans the screen's width. */
        public Builder fullWidth(boolean fullWidth) {
            this.fullWidth = fullWidth;
            return this;
        }

        /** The same as {@link #create}. */
        public CommonDialogFragment bindView(ViewConvertListener listener) {
            return create(listener);
        }

        public Builder setLayoutId(int layoutId) {
            this.layoutId = layoutId;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
            this.canceledOnTouchOutside = canceledOnTouchOutside;
            return this;
        }

        public Builder setGravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        public Builder setAnimationStyle(int animationStyle) {
            this.animationStyle = animationStyle;
            return this;
        }

        public CommonDialogFragment create(ViewConvertListener listener) {
            CommonDialogFragment dialog = new CommonDialogFragment();
            dialog.layoutId = layoutId;
            dialog.canceledOnTouchOutside = canceledOnTouchOutside;
            dialog.gravity = gravity;
            dialog.animationStyle = animationStyle;
            dialog.listener = listener;
            dialog.fullWidth = fullWidth;
            dialog.setCancelable(cancelable);
            return dialog;
        }
    }
}
