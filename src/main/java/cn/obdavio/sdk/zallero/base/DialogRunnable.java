/*
 * Builds and shows one CustomDialog2 from the values captured when showDialog was called.
 * BaseActivity posts it through its handler so it runs on the UI thread. Each dialog is added to
 * the activity's dialogs list so release() can cancel it later.
 */
package cn.obdavio.sdk.zallero.base;

import android.text.TextUtils;
import android.view.View;

import java.util.ArrayList;

import anim.CustomDialog2;

public class DialogRunnable implements Runnable {
        public final BaseActivity activity;
        public final String message;
        public final String positiveText;
        public final String negativeText;
        public final View.OnClickListener positiveListener;
        public final View.OnClickListener negativeListener;
        public final boolean cancelable;
        public final boolean showNegative;

        public DialogRunnable(final BaseActivity activity, String message, String positiveText, String negativeText, View.OnClickListener positiveListener, View.OnClickListener negativeListener, boolean cancelable, boolean showNegative) {
            this.activity = activity;
            this.message = message;
            this.positiveText = positiveText;
            this.negativeText = negativeText;
            this.positiveListener = positiveListener;
            this.negativeListener = negativeListener;
            this.cancelable = cancelable;
            this.showNegative = showNegative;
        }

        @Override
        public void run() {
            CustomDialog2 customDialog2 = new CustomDialog2(activity);
            customDialog2.contentView.setText(message);
            // Empty or null texts keep the dialog's default button labels.
            if (!TextUtils.isEmpty(positiveText)) {
                customDialog2.positiveButton.setText(positiveText);
            }
            if (!TextUtils.isEmpty(negativeText)) {
                customDialog2.negativeButton.setText(negativeText);
            }
            customDialog2.positiveListener = positiveListener;
            customDialog2.negativeListener = negativeListener;
            customDialog2.setCancelable(cancelable);
            // One flag controls both back-key dismissal and outside-touch dismissal.
            customDialog2.setCanceledOnTouchOutside(cancelable);
            // INVISIBLE hides the negative button but keeps its layout space.
            customDialog2.negativeButton.setVisibility(showNegative ? View.VISIBLE : View.INVISIBLE);
            // The list was set to null by release(), or never created, so it is created here on
            // first use.
            if (activity.dialogs == null) {
                activity.dialogs = new ArrayList<>();
            }
            activity.dialogs.add(customDialog2);
            customDialog2.show();
        }
    }
