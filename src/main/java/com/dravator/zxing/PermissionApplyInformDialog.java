package com.dravator.zxing;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A small dialog at the top of the screen that tells the user why a permission is being asked
 * for (a title and a text) while the system prompt is showing. It has no buttons; the screen
 * dismisses it when the request is answered.
 */
public class PermissionApplyInformDialog extends Dialog {

    public PermissionApplyInformDialog(Context context, String title, String content) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        layout.setPadding(padding, padding, padding, padding);
        TextView titleView = new TextView(context);
        titleView.setText(title);
        titleView.setTextSize(16);
        TextView contentView = new TextView(context);
        contentView.setText(content);
        layout.addView(titleView);
        layout.addView(contentView);
        setContentView(layout);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.TOP);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }
}
