package dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;

/** Makes the face screen's dialogs: a title, a message and two buttons. */
public interface AlertDialogFactory {
    Dialog create(Activity activity, String title, String msg, String positiveText,
                  DialogInterface.OnClickListener positive, String negativeText,
                  DialogInterface.OnClickListener negative);
}
