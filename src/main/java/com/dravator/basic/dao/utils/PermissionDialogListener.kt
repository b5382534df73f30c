/*
 * Implements the dialog action listener so that confirming opens this app's settings through
 * ShortcutHelper; cancel and input do nothing.
 */
package com.dravator.basic.dao.utils

import android.app.Activity

import app.dialog.CommonDialog

class PermissionDialogListener(
    private val activity: Activity
) : CommonDialog.DialogActionListener {
    override fun onConfirm() {
        ShortcutHelper.openAppSetting(activity)
    }

    override fun onCancel() {
    }

    override fun onInput(content: String?) {
    }
}
