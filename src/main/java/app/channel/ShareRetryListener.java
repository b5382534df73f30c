/*
 * A dialog action listener that, on confirm, runs the share again through
 * ShareHelper.shareToPlatformInternal. It reuses the platform index, activity, share info and flag
 * captured at construction. Cancel and text input are ignored.
 */
package app.channel;

import android.app.Activity;

import com.dravator.basic.dao.model.others.ShareInfo;

import app.dialog.CommonDialog;

public class ShareRetryListener implements CommonDialog.DialogActionListener {
    public final ShareHelper shareHelper;
    public final int platformIndex;
    public final Activity activity;
    public final ShareInfo shareInfo;
    public final boolean flag;

    public ShareRetryListener(ShareHelper shareHelper, int platformIndex, Activity activity, ShareInfo shareInfo, boolean flag) {
        this.shareHelper = shareHelper;
        this.platformIndex = platformIndex;
        this.activity = activity;
        this.shareInfo = shareInfo;
        this.flag = flag;
    }

    @Override
    public void onConfirm() {
        // Each confirm starts a fresh share attempt with the same arguments.
        shareHelper.shareToPlatformInternal(platformIndex, activity, shareInfo, flag);
    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onInput(String content) {

    }
}
