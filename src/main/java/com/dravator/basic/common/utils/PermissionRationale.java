package com.dravator.basic.common.utils;

import com.hjq.permissions.IPermissionInterceptor;

/**
 * The hook put around a permission request that tells the user why the permission is asked for
 * (its message) and what to do when they decline to go on (the cancel action).
 */
public class PermissionRationale implements IPermissionInterceptor {

    private final Runnable onCancel;
    private String message;

    public PermissionRationale() {
        this(null);
    }

    public PermissionRationale(Runnable onCancel) {
        this.onCancel = onCancel;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    public Runnable getOnCancel() {
        return onCancel;
    }
}
