package dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * The app's "please wait" dialog: a spinner with an optional message. The show methods put up one
 * and remember it, replacing any still showing; the dismiss methods close that one.
 */
public final class DialogUtils {

    private static Dialog current;

    private DialogUtils() {
    }

    /** A new loading dialog, not yet shown and not remembered. {@code onDismiss} may be null. */
    public static Dialog createLoadingDialog(Context context, String message, boolean cancelable,
                                             DialogInterface.OnDismissListener onDismiss) {
        Dialog dialog = new Dialog(context);
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        int pad = Math.round(24 * context.getResources().getDisplayMetrics().density);
        box.setPadding(pad, pad, pad, pad);
        box.addView(new ProgressBar(context));
        if (message != null && !message.isEmpty()) {
            TextView text = new TextView(context);
            text.setText(message);
            box.addView(text);
        }
        dialog.setContentView(box);
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnDismissListener(onDismiss);
        return dialog;
    }

    public static Dialog showLoading(Context context) {
        return showLoading(context, null, false, null);
    }

    public static Dialog showLoading(Context context, String message) {
        return showLoading(context, message, false, null);
    }

    public static Dialog showLoading(Context context, String message, boolean cancelable,
                                     DialogInterface.OnDismissListener onDismiss) {
        dismissLoading();
        current = createLoadingDialog(context, message, cancelable, onDismiss);
        current.show();
        return current;
    }

    public static Dialog showProgressDialog(Context context, String message, boolean cancelable,
                                            DialogInterface.OnDismissListener onDismiss) {
        return showLoading(context, message, cancelable, onDismiss);
    }

    public static void dismissLoading() {
        if (current != null) {
            if (current.isShowing()) {
                current.dismiss();
            }
            current = null;
        }
    }

    public static void hideLoading() {
        dismissLoading();
    }

    public static void dismiss() {
        dismissLoading();
    }

    public static void dismissProgressDialog() {
        dismissLoading();
    }
}
