/*
 * Holds an activity and a message, and when run builds and shows a LoadingDialog for that
 * activity; unlike DialogRunnable, it does not add the dialog to activity.dialogs.
 */
package cn.obdavio.sdk.zallero.base;

import android.text.TextUtils;

import cn.obdavio.sdk.zallero.R;

import loading.LoadingDialog;

public class LoadingRunnable implements Runnable {
        public final BaseActivity activity;
        public final String message;

        public LoadingRunnable(final BaseActivity activity, String message) {
            this.activity = activity;
            this.message = message;
        }

        /**
         * A null or empty message falls back to the default loading string.
         */
        @Override
        public void run() {
            LoadingDialog.create(this.activity).withMessage(TextUtils.isEmpty(this.message) ? this.activity.getString(R.string.wa_loading_default) : this.message).showLoading();
        }
    }
