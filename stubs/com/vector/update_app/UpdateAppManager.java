package com.vector.update_app;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.vector.update_app.listener.IUpdateDialogFragmentListener;

import java.util.HashMap;

/**
 * Stand-in for update_app's UpdateAppManager: fetches the version file through the app's
 * {@link HttpManager}, lets the {@link UpdateCallback} parse it and, when there is a newer app,
 * shows a notice whose confirm button opens the apk url (cancel tells the dialog listener).
 */
public class UpdateAppManager {

    private final Activity activity;
    private final HttpManager httpManager;
    private final String updateUrl;
    private final int themeColor;
    private final IUpdateDialogFragmentListener dialogListener;
    private UpdateAppBean updateApp;
    private UpdateCallback callback;

    private UpdateAppManager(Builder builder) {
        this.activity = builder.activity;
        this.httpManager = builder.httpManager;
        this.updateUrl = builder.updateUrl;
        this.themeColor = builder.themeColor;
        this.dialogListener = builder.dialogListener;
    }

    public void checkNewApp(final UpdateCallback callback) {
        if (activity == null || httpManager == null || updateUrl == null) {
            return;
        }
        this.callback = callback;
        callback.onBefore();
        httpManager.asyncGet(updateUrl, new HashMap<String, String>(), new HttpManager.Callback() {
            @Override
            public void onResponse(String result) {
                callback.onAfter();
                updateApp = callback.parseJson(result);
                if (updateApp != null && updateApp.isUpdate()) {
                    callback.hasNewApp(updateApp, UpdateAppManager.this);
                } else {
                    callback.noNewApp("没有新版本");
                }
            }

            @Override
            public void onError(String error) {
                callback.onAfter();
                callback.noNewApp(error);
            }
        });
    }

    /** Shows the update notice for the app found by {@link #checkNewApp}. */
    public void showDialogFragment() {
        if (updateApp == null || activity.isFinishing()) {
            return;
        }
        final UpdateAppBean app = updateApp;
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle("是否升级到" + app.getNewVersion() + "版本？")
                .setMessage(app.getUpdateLog())
                .setCancelable(!app.isConstraint())
                .setPositiveButton("升级", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Unlike update_app, which downloads and installs the apk itself with a
                        // progress notice, this stub only hands the apk url to whatever app
                        // handles ACTION_VIEW, so nothing is downloaded or installed here.
                        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(app.getApkFileUrl())));
                    }
                });
        if (!app.isConstraint()) {
            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (dialogListener != null) {
                        dialogListener.onUpdateNotifyDialogCancel(app);
                    }
                }
            });
        }
        builder.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (callback != null) {
                    callback.onDismiss();
                }
            }
        });
        AlertDialog dialog = builder.show();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(themeColor);
    }

    public static class Builder {

        private Activity activity;
        private HttpManager httpManager;
        private String updateUrl;
        private int themeColor;
        /**
         * Set by hideDialogOnDownloading but never passed to the manager, since this stub has no
         * download to hide.
         */
        private boolean hideDialogOnDownloading;
        private IUpdateDialogFragmentListener dialogListener;

        public Builder setActivity(Activity activity) {
            this.activity = activity;
            return this;
        }

        public Builder setHttpManager(HttpManager httpManager) {
            this.httpManager = httpManager;
            return this;
        }

        public Builder setUpdateUrl(String updateUrl) {
            this.updateUrl = updateUrl;
            return this;
        }

        public Builder setThemeColor(int themeColor) {
            this.themeColor = themeColor;
            return this;
        }

        public Builder hideDialogOnDownloading() {
            this.hideDialogOnDownloading = true;
            return this;
        }

        public Builder setUpdateDialogFragmentListener(IUpdateDialogFragmentListener listener) {
            this.dialogListener = listener;
            return this;
        }

        public UpdateAppManager build() {
            return new UpdateAppManager(this);
        }
    }
}
