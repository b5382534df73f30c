/*
 * Calls are chained: with(activity), then permission, onGranted and onDenied, then request(code).
 * request asks the system and returns a handler holding that code and the callbacks as set at that
 * moment. The activity must pass its onRequestPermissionsResult to that handler. hasPermission
 * checks one permission at once, apart from any request.
 */
package com.drabelio.zeta.android;

import android.app.Activity;
import android.content.pm.PackageManager;

/**
 * Asks Android for runtime permissions on behalf of an SDK screen and calls back with the answer.
 * The screen hands the system's answer to the PermissionResultHandler that request returned.
 */
public class PermissionManager {
    private final Activity activity;
    /**
     * Empty until permission is called; a request then asks for nothing.
     */
    private String[] permissions = new String[0];
    private PermissionCallback grantedCallback;
    private PermissionCallback deniedCallback;

    private PermissionManager(Activity activity) {
        this.activity = activity;
    }

    public static PermissionManager with(Activity activity) {
        return new PermissionManager(activity);
    }

    public PermissionManager permission(String... permissions) {
        // The varargs array is stored as given; a second call replaces the list rather than adding
        // to it.
        this.permissions = permissions;
        return this;
    }

    public PermissionManager onGranted(PermissionCallback callback) {
        this.grantedCallback = callback;
        return this;
    }

    public PermissionManager onDenied(PermissionCallback callback) {
        this.deniedCallback = callback;
        return this;
    }

    public PermissionResultHandler request(int requestCode) {
        // The callbacks are captured now, so onGranted or onDenied set after request do not reach
        // this handler.
        PermissionResultHandler handler = new PermissionResultHandler(requestCode, grantedCallback, deniedCallback);
        activity.requestPermissions(permissions, requestCode);
        return handler;
    }

    public boolean hasPermission(String permission) {
        return activity.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    /** Called with the outcome of a request. */
    public interface PermissionCallback {
        void onResult();
    }

    /** Takes the system's answer to one request: granted only when every permission was. */
    public static class PermissionResultHandler {
        private final int requestCode;
        private final PermissionCallback grantedCallback;
        private final PermissionCallback deniedCallback;

        PermissionResultHandler(int requestCode, PermissionCallback grantedCallback, PermissionCallback deniedCallback) {
            this.requestCode = requestCode;
            this.grantedCallback = grantedCallback;
            this.deniedCallback = deniedCallback;
        }

        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            // Answers for other request codes are ignored, so the activity can pass every answer
            // to each handler it holds.
            if (requestCode != this.requestCode) {
                return;
            }
            // An empty answer, as when the request is interrupted, counts as denied. Otherwise
            // every entry must be granted: [GRANTED, DENIED] gives false and the denied callback.
            boolean granted = grantResults.length > 0;
            for (int result : grantResults) {
                granted &= result == PackageManager.PERMISSION_GRANTED;
            }
            PermissionCallback callback = granted ? grantedCallback : deniedCallback;
            // A callback left unset is simply skipped.
            if (callback != null) {
                callback.onResult();
            }
        }
    }
}
