/*
 * A click listener whose only action is passing the press to the shared helper's retry; the
 * timeout dialog's retry subclasses it.
 */
package dialog;

import android.content.DialogInterface;

/** "Retry" of the interrupted-scan dialog: scans again. */
public class InterruptRetryListener implements DialogInterface.OnClickListener {
    public final AlertDialogHelper helper;

    public InterruptRetryListener(AlertDialogHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        helper.retry();
    }
}
