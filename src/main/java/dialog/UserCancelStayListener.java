package dialog;

import android.content.DialogInterface;

/** "Stay" of the leave dialog: the scan goes on. */
public class UserCancelStayListener implements DialogInterface.OnClickListener {
    public final AlertDialogHelper helper;

    public UserCancelStayListener(AlertDialogHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        helper.stay();
    }
}
