/*
 * Wraps a CameraBase as one shared instance and adds preview start and display-orientation
 * handling. getInstance creates the shared instance on first use and rebinds it to the latest
 * Context on every call. release clears the static reference, so the next getInstance builds a
 * fresh camera.
 */
package com.drabelio.zeta.android;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.SurfaceHolder;

@SuppressLint("InlinedApi")
public class AndroidCamera extends CameraBase {

    public static final String LOG_TAG = "AndroidImpl";

    public AndroidCamera(Context ct) {
        super(ct);
    }


    public static AndroidCamera instance = null;

    /**
     * Synchronized so overlapping getInstance calls cannot each create their own instance.
     */
    public static synchronized AndroidCamera getInstance(Context ct) {
        if (instance == null) {
            instance = new AndroidCamera(ct);
        }
        instance.attachContext(ct);
        return instance;
    }


    @Override
    public void startPreview(SurfaceHolder holder, int format,
                             int stateMachine) {
        Logger.debug(LOG_TAG, "startPreview...");
        // Repeated calls while a preview is running return at once. If starting fails, the
        // callback receives onProgress(-1) and previewing stays false, so a later call can try
        // again.
        if (previewing) {
            return;
        }

        if (camera != null) {
            try {
                camera.setPreviewDisplay(holder);
                camera.startPreview();
            } catch (Exception e) {
                Logger.error(e.toString());
                ToygerCallback callback = cameraCallback;
                if (callback != null) {
                    callback.onProgress(-1);
                }

                return;
            }

            previewing = true;
        }

    }

    @Override
    public void applyDisplayOrientation() {
        // The superclass computes displayOrientation first, and that value is then pushed to the
        // camera.
        super.applyDisplayOrientation();
        camera.setDisplayOrientation(displayOrientation);
    }

    @Override
    public void release() {
        super.release();
        // After release, getInstance must build a new instance instead of reusing the released
        // one.
        instance = null;
    }
}
