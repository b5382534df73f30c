/*
 * Dialog listener for the cottage confirmation: confirming calls requestBindCottage on the owning
 * activity with its rankData id and the selected node's id cast to int, while cancel and input do
 * nothing.
 */
package com.dravator.basic.me.activity;

import app.dialog.CommonDialog;

public class CottageConfirmListener implements CommonDialog.DialogActionListener {

    private final BindingCottageActivity owner;

    public CottageConfirmListener(BindingCottageActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onConfirm() {
        owner.requestBindCottage(owner.rankData.getId(), (int) owner.selectedNode.getId());
    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onInput(String s) {

    }
}
