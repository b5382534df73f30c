/*
 * Exposes the camera hardware, toggles preview and registers a callback.
 */
package com.drabelio.zeta.android;

public interface CameraControl {
    CameraHardware getCameraInterface();

    void setPreviewEnabled(boolean enable);

    void setCameraCallback(ToygerCallback callback);
}
