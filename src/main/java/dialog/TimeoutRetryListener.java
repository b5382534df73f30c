package dialog;

/** "Retry" of the timeout dialog: like the interrupted scan's, scans again while retries are left. */
public class TimeoutRetryListener extends InterruptRetryListener {

    public TimeoutRetryListener(AlertDialogHelper helper) {
        super(helper);
    }
}
