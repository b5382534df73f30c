/*
 * Opens the first front-facing camera (else camera 0), records its preview size and works out the
 * display orientation that turns its picture upright for the current screen rotation. The fields
 * are public and shared with subclasses, which supply startPreview; previewing is only reset here,
 * in closeCamera. openCamera has to run before autoFocus and setFlashEnabled do anything, since
 * both return early while camera is null, and closeCamera clears camera so a later openCamera
 * opens it again.
 */
package com.drabelio.zeta.android;

import android.content.Context;
import android.hardware.Camera;
import android.view.Surface;
import android.view.WindowManager;

import java.util.List;

/**
 * Front camera over android.hardware.Camera: opens it, keeps the preview size and the display
 * orientation that makes the preview upright; subclasses start the preview.
 */
public abstract class CameraBase implements CameraHardware {
    public Context context;
    public Camera camera;
    public ToygerCallback cameraCallback;
    public int displayOrientation;
    public boolean previewing;
    public int previewWidth;
    public int previewHeight;
    public int cameraId;

    public CameraBase(Context context) {
        attachContext(context);
    }

    public void attachContext(Context context) {
        // Only the application context is kept, so the camera object does not hold on to an
        // activity.
        this.context = context.getApplicationContext();
    }

    @Override
    public void setCallback(ToygerCallback callback) {
        this.cameraCallback = callback;
    }

    /** Opens the front camera (the first one when there is no front camera). Throws when none opens. */
    @Override
    public void openCamera() {
        // A second openCamera while one is open keeps the open camera rather than opening it
        // twice.
        if (camera != null) {
            return;
        }
        // Falls back to camera 0 when no camera reports facing front.
        cameraId = 0;
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                cameraId = i;
                break;
            }
        }
        camera = Camera.open(cameraId);
        if (camera == null) {
            throw new IllegalStateException("no camera");
        }
        // The size read here is the camera's current preview size, before any subclass changes its
        // parameters.
        Camera.Size size = camera.getParameters().getPreviewSize();
        if (size != null) {
            previewWidth = size.width;
            previewHeight = size.height;
        }
        applyDisplayOrientation();
    }

    /** Works out the orientation that shows the camera's picture upright on this display. */
    public void applyDisplayOrientation() {
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, info);
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        int rotation = windowManager.getDefaultDisplay().getRotation();
        int degrees = 0;
        if (rotation == Surface.ROTATION_90) {
            degrees = 90;
        } else if (rotation == Surface.ROTATION_180) {
            degrees = 180;
        } else if (rotation == Surface.ROTATION_270) {
            degrees = 270;
        }
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            // Front cameras are mirrored, so the sum is taken away from 360: sensor orientation
            // 270 on a screen at rotation 0 gives (360 - 270) % 360 = 90. A back camera with
            // orientation 90 on a screen turned 90 degrees gives (90 - 90 + 360) % 360 = 0.
            displayOrientation = (360 - (info.orientation + degrees) % 360) % 360;
        } else {
            displayOrientation = (info.orientation - degrees + 360) % 360;
        }
    }

    @Override
    public void setPreviewEnabled(boolean enabled) {
        // No preview frames are handed to a callback here, so there is nothing to pause.
    }

    @Override
    public int getDisplayOrientation() {
        return displayOrientation;
    }

    @Override
    public int getPreviewWidth() {
        return previewWidth;
    }

    @Override
    public int getPreviewHeight() {
        return previewHeight;
    }

    @Override
    public void autoFocus(List<Camera.Area> focusAreas, Camera.AutoFocusCallback callback) {
        if (camera == null) {
            return;
        }
        Camera.Parameters parameters = camera.getParameters();
        // Devices that report no focus areas skip setting them and just run autofocus on their own
        // choice of area.
        if (parameters.getMaxNumFocusAreas() > 0) {
            parameters.setFocusAreas(focusAreas);
            camera.setParameters(parameters);
        }
        camera.autoFocus(callback);
    }

    @Override
    public void setFlashEnabled(boolean enabled) {
        if (camera == null) {
            return;
        }
        Camera.Parameters parameters = camera.getParameters();
        // Torch keeps the light on continuously rather than firing only at capture.
        parameters.setFlashMode(enabled ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF);
        camera.setParameters(parameters);
    }

    @Override
    public void closeCamera() {
        if (camera == null) {
            return;
        }
        // Preview is stopped before release, and camera is set to null so a later openCamera
        // starts fresh.
        camera.stopPreview();
        camera.release();
        camera = null;
        previewing = false;
    }

    @Override
    public void release() {
        closeCamera();
        cameraCallback = null;
    }
}
