/*
 * Shows a modal confirm dialog built from a layout, with a title, a message, up to two text
 * buttons, an optional close button and an optional footer. The constructor only stores the texts,
 * listeners and flags; views are inflated and wired in onCreate, so those fields are read only
 * when onCreate runs. Each button dismisses the dialog first and then calls its listener if one
 * was given, and the close button reports itself as the negative button. Neither touches outside
 * the dialog nor the back key close it.
 */
package com.drabelio.zeta.openui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drabelio.zeta.R2;

/**
 * Confirm dialog with optional close button and footer.
 */
public class ConfirmDialog extends AlertDialog {
    public Context context;
    public String title, message, positiveText, negativeText;
    public DialogInterface.OnClickListener positiveListener, negativeListener;
    public boolean showCloseButton;
    public boolean showFooter;

    /**
     * Static accessors that the click handlers use to read the listener at click time, so a
     * listener replaced before the click is the one that gets called.
     */
    public static DialogInterface.OnClickListener getPositiveListener(ConfirmDialog dialog) {
        return dialog.positiveListener;
    }

    public static DialogInterface.OnClickListener getNegativeListener(ConfirmDialog dialog) {
        return dialog.negativeListener;
    }
    public ConfirmDialog(Context context, String title, String message,
                         String positiveText, DialogInterface.OnClickListener positiveListener,
                         String negativeText, DialogInterface.OnClickListener negativeListener, boolean showCloseBtn, boolean showFooter) {
        super(context, R.style.confirm_dialog_style);
        this.context = context;
        this.title = title;
        this.message = message;
        this.positiveText = positiveText;
        this.negativeText = negativeText;
        this.showCloseButton = showCloseBtn;
        this.showFooter = showFooter;
        this.negativeListener = negativeListener;
        this.positiveListener = positiveListener;
        // Together with the empty onBackPressed, this leaves the dialog's buttons as the user's
        // only way to close it.
        setCanceledOnTouchOutside(false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
    }

    private void hideView(View view) {
        if (view != null) {
            view.setVisibility(View.GONE);
        }
    }

    private void initViews() {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.confirm_dialog, null);
        // The inflated view is set before any findViewById, because those lookups search this
        // content.
        setContentView(view);
        TextView titleText = findViewById(R.id.dialog_title);
        titleText.setTextColor(R2.color.dialog_title());
        titleText.setText(title);

        TextView messageText = findViewById(R.id.dialog_message);
        messageText.setTextColor(R2.color.dialog_message());
        messageText.setText(message);

        Button okButton = findViewById(R.id.dialog_ok);
        okButton.setTextColor(R2.color.dialog_ok());
        okButton.setText(positiveText);

        Button cancelButton = findViewById(R.id.dialog_cancel);
        cancelButton.setTextColor(R2.color.dialog_cancel());
        cancelButton.setText(negativeText);
        ImageButton closeButton = findViewById(R.id.dialog_close);
        LinearLayout footer = findViewById(R.id.dialog_footer);
        View buttonLayout = findViewById(R.id.dialog_button_layout);
        // An empty or null text hides its button and also the shared button container when the
        // layout has one, so one empty text is enough to hide that whole row.
        if (TextUtils.isEmpty(positiveText)) {
            okButton.setVisibility(View.GONE);
            hideView(buttonLayout);
        } else {
            okButton.setVisibility(View.VISIBLE);
        }
        if (TextUtils.isEmpty(negativeText)) {
            cancelButton.setVisibility(View.GONE);
            hideView(buttonLayout);
        } else {
            cancelButton.setVisibility(View.VISIBLE);
        }
        // INVISIBLE keeps the footer's space in the layout, and a footer missing from the layout
        // is skipped.
        if (!showFooter) {
            if (footer!=null){
                footer.setVisibility(View.INVISIBLE);
            }
        }
        if (!showCloseButton) {
            hideView(closeButton);
        }
        Window dialogWindow = this.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // The window is 90% of the screen width, for example 972 px on a 1080 px display.
        final double POR = 0.90;
        lp.width = (int) (context.getResources().getDisplayMetrics().widthPixels * POR);
        dialogWindow.setAttributes(lp);
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the listener is called, with BUTTON_POSITIVE as
                // the which argument.
                ConfirmDialog.this.dismiss();
                if (ConfirmDialog.getPositiveListener(ConfirmDialog.this) != null) {
                    ConfirmDialog.getPositiveListener(ConfirmDialog.this).onClick(ConfirmDialog.this,
                            DialogInterface.BUTTON_POSITIVE);
                }
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ConfirmDialog.this.dismiss();
                if (ConfirmDialog.getNegativeListener(ConfirmDialog.this) != null) {
                    ConfirmDialog.getNegativeListener(ConfirmDialog.this).onClick(ConfirmDialog.this,
                            DialogInterface.BUTTON_NEGATIVE);
                }
            }
        });
        // The close button is optional in the layout; when present, it calls the negative listener
        // with BUTTON_NEGATIVE, the same as cancel.
        if (closeButton != null) {
            closeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ConfirmDialog.this.dismiss();
                    if (ConfirmDialog.getNegativeListener(ConfirmDialog.this) != null) {
                        ConfirmDialog.getNegativeListener(ConfirmDialog.this).onClick(ConfirmDialog.this,
                                DialogInterface.BUTTON_NEGATIVE);
                    }
                }
            });
        }
    }

    /**
     * Overriding without calling super keeps the back key from dismissing the dialog.
     */
    @Override
    public void onBackPressed() {
        // do nothing
    }
}
