/*
 * Builds a message and two right-aligned text buttons in code, and wires each button to dismiss
 * the popup first and then call the matching listener method.
 */
package popup;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import razerdp.basepopup.BasePopupWindow;

/**
 * A question with a cancel and a confirm button, in the middle of the screen. Either button closes
 * the popup after telling the listener.
 */
public class ConfirmPopup extends BasePopupWindow {

    /** Told which button was tapped. */
    public interface OnConfirmListener {
        void onCancel();

        void onConfirm();
    }

    /**
     * Set in onCreateContentView but read in the constructor right after super(context), so the
     * constructor counts on the base class having built the content by then.
     */
    private TextView messageView;
    private TextView cancelView;
    private TextView confirmView;

    public ConfirmPopup(Context context, String message, String cancel, String confirm, OnConfirmListener listener) {
        super(context);
        messageView.setText(message);
        cancelView.setText(cancel);
        confirmView.setText(confirm);
        // dismiss runs before onCancel, so the popup is already closing when the listener runs;
        // confirm keeps the same order.
        cancelView.setOnClickListener(v -> {
            dismiss();
            listener.onCancel();
        });
        confirmView.setOnClickListener(v -> {
            dismiss();
            listener.onConfirm();
        });
    }

    @Override
    public View onCreateContentView() {
        LinearLayout layout = new LinearLayout(getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(Color.WHITE);
        // Fixed pixel paddings, not scaled by screen density.
        layout.setPadding(40, 40, 40, 40);
        messageView = new TextView(getContext());
        layout.addView(messageView);
        LinearLayout buttons = new LinearLayout(getContext());
        // Gravity END pushes both buttons to the trailing edge, cancel first and confirm last.
        buttons.setGravity(Gravity.END);
        cancelView = new TextView(getContext());
        cancelView.setPadding(30, 30, 30, 10);
        confirmView = new TextView(getContext());
        confirmView.setPadding(30, 30, 30, 10);
        buttons.addView(cancelView);
        buttons.addView(confirmView);
        layout.addView(buttons);
        return layout;
    }
}
