package com.dravator.basic.dao.utils

import android.app.Activity

import app.dialog.CommonDialog

/**
 * Only confirm acts, opening app settings; cancel and other actions do nothing.
 */
class PermissionDialogListener(
    private val activity: Activity
) : CommonDialog.DialogActionListener {
    override fun onConfirmClick() {
        ShortcutHelper.openAppSetting(activity)
    }

    override fun onCancelClick() {
    }

    override fun onClickAction(clickActionName: String?) {
    }
}
