package cn.lansatec.libproject.dialog;

import android.app.Dialog;

/**
 * Told which button of a dialog was tapped; which is the button's view id.
 */
public interface OnDialogClickListener {
    void onDialogClick(Dialog dialog, int which);
}
