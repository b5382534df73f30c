package dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.EditText;

import com.dravator.basic.common.utils.ToastUtils2;
import com.dravator.basic.news.R;

/**
 * Asks for the password of a live broadcast that has one. The typed password goes to
 * {@link Callback#verify}; a right one closes the dialog, a wrong one is cleared and asked again.
 * Leaving the dialog without a right password (cancel, back, a tap outside) tells
 * {@link Callback#onDismiss}.
 */
public class PasswordDialog extends BaseDialog2 {

    /** What the page does with the typed password and with a dialog left unanswered. */
    public interface Callback {
        void onDismiss();

        boolean verify(String password);
    }

    private Callback callback;

    private boolean verified;

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_live_password;
    }

    @Override
    public void initWidget(Bundle bundle) {
        EditText input = (EditText) findViewById(R.id.et_password);
        findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());
        findViewById(R.id.tv_confirm).setOnClickListener(v -> {
            String password = input.getText().toString().trim();
            if (callback != null && callback.verify(password)) {
                verified = true;
                dismiss();
            } else {
                input.setText("");
                ToastUtils2.showMessageRes(R.string.live_password_wrong);
            }
        });
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (!verified && callback != null) {
            callback.onDismiss();
        }
    }
}
