package dialog;

import android.content.DialogInterface;

import com.drabelio.zeta.zface.ui.ZetaErrorCode;

/** "Quit" of the leave dialog: the user leaves. */
public class UserCancelQuitListener implements DialogInterface.OnClickListener {
    public final AlertDialogHelper helper;
    private final ZetaErrorCode code;

    public UserCancelQuitListener(AlertDialogHelper helper) {
        this(helper, ZetaErrorCode.Zeta_Error_User_Cancel);
    }

    /** For a quit button that ends the scan with another code. */
    protected UserCancelQuitListener(AlertDialogHelper helper, ZetaErrorCode code) {
        this.helper = helper;
        this.code = code;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        helper.exit(code);
    }
}
