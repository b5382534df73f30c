package dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;

/** The face screen's dialogs as Android alert dialogs that only their buttons close. */
public class DefaultAlertDialogFactory implements AlertDialogFactory {

    @Override
    public Dialog create(Activity activity, String title, String msg, String positiveText,
                         DialogInterface.OnClickListener positive, String negativeText,
                         DialogInterface.OnClickListener negative) {
        return new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(msg)
                .setPositiveButton(positiveText, positive)
                .setNegativeButton(negativeText, negative)
                .setCancelable(false)
                .create();
    }
}
