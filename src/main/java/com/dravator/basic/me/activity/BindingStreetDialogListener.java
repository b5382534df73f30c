/*
 * Handles the bind confirmation dialog: confirming requests a bind for the activity's
 * selectedNode, casting its long id to int, while cancel and input do nothing.
 */
package com.dravator.basic.me.activity;

import app.dialog.CommonDialog;

public class BindingStreetDialogListener implements CommonDialog.DialogActionListener {

    private final BindingStreetActivity activity;

    public BindingStreetDialogListener(BindingStreetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        activity.requestBindStreet((int) activity.selectedNode.getId());
    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onInput(String content) {

    }
}
