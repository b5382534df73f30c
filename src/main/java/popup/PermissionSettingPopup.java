/*
 * Lays out a title, a body text and a row of two equal-width buttons in code, then finds those
 * views by child index in the constructor to fill in the texts and hook the buttons to the
 * listener. A button tap only calls the listener, so closing the popup is left to it.
 */
package popup;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import razerdp.basepopup.BasePopupWindow;

/**
 * The popup shown after a permission was refused: a title, a text and two buttons, cancel and
 * confirm (go to the settings), each reported to the listener.
 */
public class PermissionSettingPopup extends BasePopupWindow {

    public interface OnActionListener {
        void onCancel();

        void onConfirm();
    }

    public PermissionSettingPopup(Context context, String title, String content, String cancelText, String confirmText,
                                  final OnActionListener listener) {
        super(context);
        setPopupGravity(Gravity.CENTER);
        // These child indexes must match the order in which onCreateContentView adds views: 0 is
        // the title, 1 the content and 2 the button row, and within that row 0 is cancel and 1 is
        // confirm. A reorder there breaks these casts.
        LinearLayout root = (LinearLayout) getContentView();
        ((TextView) root.getChildAt(0)).setText(title);
        ((TextView) root.getChildAt(1)).setText(content);
        LinearLayout buttons = (LinearLayout) root.getChildAt(2);
        Button cancel = (Button) buttons.getChildAt(0);
        Button confirm = (Button) buttons.getChildAt(1);
        cancel.setText(cancelText);
        confirm.setText(confirmText);
        cancel.setOnClickListener(v -> listener.onCancel());
        confirm.setOnClickListener(v -> listener.onConfirm());
    }

    @Override
    public View onCreateContentView() {
        Context context = getContext();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        // This is 16 dp in pixels, truncated. On a 2.75 density screen, 16 × 2.75 = 44 px, and the
        // content text gets half of that, 22 px, above and below.
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        root.setPadding(padding, padding, padding, padding);
        TextView title = new TextView(context);
        title.setTextSize(17);
        title.setTextColor(Color.BLACK);
        root.addView(title);
        TextView content = new TextView(context);
        content.setTextSize(14);
        content.setPadding(0, padding / 2, 0, padding / 2);
        root.addView(content);
        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        // Width 0 with weight 1 on both buttons splits the row's width evenly between them.
        buttons.addView(new Button(context), new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(new Button(context), new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        root.addView(buttons);
        return root;
    }
}
