package com.dravator.zxing;

import android.content.Context;

/**
 * The scan screen's note at the top of the screen that tells why a permission is asked for (a
 * title and a text) while the system prompt shows; the same dialog as the picture selector's.
 */
public class PermissionApplyInformDialog extends com.dravator.luck.picture.lib.dialog.PermissionApplyInformDialog {

    public PermissionApplyInformDialog(Context context, String title, String content) {
        super(context, title, content);
    }
}
