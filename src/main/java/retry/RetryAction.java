package retry;

import callbacks.VoidCallback;
import cn.obdavio.sdk.zallero.page.InputRzmPage;

/**
 * Runs after the shake that tells the user the two entries of the code differ: the page starts
 * over with the first entry.
 */
public class RetryAction implements VoidCallback {

    public final InputRzmPage page;

    public RetryAction(InputRzmPage page) {
        this.page = page;
    }

    @Override
    public void call() {
        page.inFirstRound = true;
        page.firstInput = null;
        page.secondInput = null;
        page.btnNext.setEnabled(false);
        if (page.rzmEdit.getText() != null) {
            page.rzmEdit.getText().clear();
        }
    }
}
