package dialog;

import com.drabelio.zeta.zface.ui.ZetaErrorCode;

/** "Quit" of the timeout dialog: the scan ends as timed out. */
public class TimeoutQuitListener extends UserCancelQuitListener {

    public TimeoutQuitListener(AlertDialogHelper helper) {
        super(helper, ZetaErrorCode.Zeta_Error_Timeout);
    }
}
