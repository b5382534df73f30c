/*
 * Builds a non-cancellable dialog in code, a centred vertical box with a spinner above a text
 * line, and tracks the showing instance statically so any screen can close it without a reference.
 */
package loading;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * The one "please wait" dialog of the identity-check screens: a spinner with a message. A new one
 * replaces the one showing; the static {@link #dismiss()} closes whichever is showing.
 */
public class LoadingDialog {

    /**
     * The instance last shown and not yet dismissed, or null when none shows; it is static, so one
     * screen's dismiss also closes a dialog another screen opened.
     */
    private static LoadingDialog current;

    private final Dialog dialog;

    private final TextView messageView;

    private LoadingDialog(Context context) {
        dialog = new Dialog(context);
        // The back key cannot close it, so it stays up until dismiss is called.
        dialog.setCancelable(false);
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        // 24 dp converted to pixels, e.g. 72 px at density 3.0.
        int pad = Math.round(24 * context.getResources().getDisplayMetrics().density);
        box.setPadding(pad, pad, pad, pad);
        box.addView(new ProgressBar(context));
        messageView = new TextView(context);
        box.addView(messageView);
        dialog.setContentView(box);
    }

    public static LoadingDialog with(Context context) {
        return new LoadingDialog(context);
    }

    public static LoadingDialog create(Context context) {
        return new LoadingDialog(context);
    }

    public static LoadingDialog builder(Context context) {
        return new LoadingDialog(context);
    }

    public LoadingDialog setMessage(String message) {
        messageView.setText(message);
        return this;
    }

    public LoadingDialog message(String message) {
        return setMessage(message);
    }

    public LoadingDialog withMessage(String message) {
        return setMessage(message);
    }

    public void show() {
        // Closing the previous one first keeps at most one of these dialogs showing; calling show
        // twice on the same instance dismisses and reshows it.
        dismiss();
        current = this;
        dialog.show();
    }

    public void showLoading() {
        show();
    }

    public static void dismiss() {
        if (current != null) {
            current.dialog.dismiss();
            current = null;
        }
    }

    public static void dismissLoading() {
        dismiss();
    }
}
