/*
 * Builds a message dialog in code: a centred message above a row of cancel and OK buttons. Callers
 * set the text through contentView and the public listener fields. Each button's own click handler
 * closes the dialog, then calls the matching listener if one is set.
 */
package anim;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The message dialog of the identity-check screens: a message and two buttons. A tap on a button
 * closes the dialog and then runs that button's listener (when set).
 */
public class CustomDialog2 extends Dialog {

    public final TextView contentView;
    public final Button positiveButton;
    public final Button negativeButton;
    /**
     * The listeners are read at tap time, so setting them after construction takes effect for the
     * next tap.
     */
    public View.OnClickListener positiveListener;
    public View.OnClickListener negativeListener;

    public CustomDialog2(Context context) {
        super(context);
        // This is 20 dp turned into pixels by screen density; at a density of 2.0 it is 40 px on
        // each side.
        int pad = Math.round(20 * context.getResources().getDisplayMetrics().density);
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setPadding(pad, pad, pad, pad);
        contentView = new TextView(context);
        contentView.setGravity(Gravity.CENTER);
        box.addView(contentView);
        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        negativeButton = new Button(context);
        negativeButton.setText(android.R.string.cancel);
        positiveButton = new Button(context);
        positiveButton.setText(android.R.string.ok);
        // Zero width with weight 1 each splits the row evenly, cancel on the left.
        buttons.addView(negativeButton, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        buttons.addView(positiveButton, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        box.addView(buttons);
        setContentView(box);
        positiveButton.setOnClickListener(v -> {
            // The dialog is dismissed before the listener runs, so a listener may open another
            // dialog.
            dismiss();
            if (positiveListener != null) {
                positiveListener.onClick(v);
            }
        });
        negativeButton.setOnClickListener(v -> {
            dismiss();
            if (negativeListener != null) {
                negativeListener.onClick(v);
            }
        });
    }
}
