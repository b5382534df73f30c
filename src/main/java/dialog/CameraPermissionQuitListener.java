package dialog;

/** "Quit" of the no-camera dialog: the user leaves, as with the leave dialog's "Quit". */
public class CameraPermissionQuitListener extends UserCancelQuitListener {

    public CameraPermissionQuitListener(AlertDialogHelper helper) {
        super(helper);
    }
}
