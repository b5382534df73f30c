package dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;

import com.drabelio.zeta.zface.ui.ZetaErrorCode;
import com.drabelio.zeta.zface.ui.ZetaFaceViewProtocol;

/**
 * Shows the face screen's dialogs (interrupted, timeout, leaving, no camera) one at a time. While
 * one shows, the scan is stopped; its buttons go back to the screen through the Callback: scan
 * again (at most maxRetries times, then the scan ends as timed out) or end the scan.
 */
public class AlertDialogHelper {
    public final Activity activity;
    public final Callback callback;
    public final AlertDialogFactory factory;
    public final int maxRetries;
    public int retryCount;
    public Dialog dialog;

    public AlertDialogHelper(Activity activity, Callback callback, AlertDialogFactory factory, int maxRetries) {
        this.activity = activity;
        this.callback = callback;
        this.factory = factory;
        this.maxRetries = maxRetries;
    }

    /** The face screen's UI adapter; the dialogs use its retry, exit, stopProcess and record. */
    public interface Callback extends ZetaFaceViewProtocol {
    }

    public void showDialog(String scene, String title, String msg, String positiveText,
                           DialogInterface.OnClickListener positive, String negativeText,
                           DialogInterface.OnClickListener negative, int messageCode) {
        if (activity.isFinishing() || (dialog != null && dialog.isShowing())) {
            return;
        }
        callback.stopProcess();
        callback.record("alertAppear", scene, String.valueOf(messageCode));
        dialog = factory.create(activity, title, msg, positiveText, positive, negativeText, negative);
        dialog.show();
    }

    /** Scans again, or ends the scan as timed out once the retries are used up. */
    public void retry() {
        dismiss();
        if (retryCount >= maxRetries) {
            callback.exit(ZetaErrorCode.Zeta_Error_Timeout);
            return;
        }
        retryCount++;
        callback.retry(retryCount);
    }

    /** Goes on with the scan the dialog stopped. */
    public void stay() {
        dismiss();
        callback.retry(retryCount);
    }

    public void exit(ZetaErrorCode code) {
        dismiss();
        callback.exit(code);
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
    }
}
