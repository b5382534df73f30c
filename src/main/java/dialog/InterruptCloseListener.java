package dialog;

/** "Close" of the interrupted-scan dialog: the user leaves, as with the leave dialog's "Quit". */
public class InterruptCloseListener extends UserCancelQuitListener {

    public InterruptCloseListener(AlertDialogHelper helper) {
        super(helper);
    }
}
