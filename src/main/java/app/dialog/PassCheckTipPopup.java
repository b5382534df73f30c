package app.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import razerdp.basepopup.BasePopupWindow;

/**
 * A small tip bubble shown under the login screen's password-rule icon, holding one line of text.
 */
public class PassCheckTipPopup extends BasePopupWindow {

    private TextView tipView;

    public PassCheckTipPopup(Context context) {
        super(context);
    }

    @Override
    public View onCreateContentView() {
        tipView = new TextView(getContext());
        return tipView;
    }

    public void setTipText(String text) {
        tipView.setText(text);
    }
}
