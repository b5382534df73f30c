package com.dravator.luck.picture.lib.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Stand-in for the picture selector's PermissionApplyInformDialog: a non-modal note at the top
 * of the screen with a title and a text, telling why a permission is asked for.
 */
public class PermissionApplyInformDialog extends Dialog {
    public PermissionApplyInformDialog(Context context, String title, String content) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        layout.setPadding(pad, pad, pad, pad);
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
