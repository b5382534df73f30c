package com.drabelio.zeta.android;

import android.hardware.Camera;
import android.view.SurfaceHolder;

import java.util.List;

/**
 * The camera as the SDK's preview view drives it: open, preview into a surface, focus, close.
 * Events go to the ToygerCallback set with setCallback.
 */
public interface CameraHardware {
    void setCallback(ToygerCallback callback);

    void openCamera();

    void startPreview(SurfaceHolder holder, int width, int height);

    void setPreviewEnabled(boolean enabled);

    int getDisplayOrientation();

    int getPreviewWidth();

    int getPreviewHeight();

    void autoFocus(List<Camera.Area> focusAreas, Camera.AutoFocusCallback callback);

    /** Turns the camera's light on (torch) or off. */
    void setFlashEnabled(boolean enabled);

    void closeCamera();

    void release();
}
