/*
 * Opens the camera and keeps the state that the other methods share: a non-null camera means it is
 * open, surfaceReady gates the preview, and captureRequested marks the one frame to hand over as a
 * capture. start picks the first camera of the set facing, then applies the preview size and focus
 * mode. It begins the preview only once the surface exists, and surfaceCreated begins it when the
 * surface comes later. Facing, autofocus, resolution and aspect ratio are read only by the next
 * start, so changing them while the camera is open has no effect until stop and start.
 */
package cn.lansatec.libproject.camera;

import android.content.Context;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.util.List;

/**
 * The default camera preview of CwCameraView, on android.hardware.Camera and a SurfaceView. The
 * preview size is the given resolution when the camera offers it, else the largest one of the
 * given aspect ratio, else the camera's default. Every preview frame (NV21) goes to the callback
 * bridge; after requestCapture the next frame is also handed over as a capture.
 */
public class CwGLSurfaceCamera extends SurfaceView implements ICameraView, SurfaceHolder.Callback,
        Camera.PreviewCallback {

    private CwCameraView.CallbackBridge callbackBridge;
    private Camera camera;
    private Camera.CameraInfo cameraInfo;
    private int facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
    private boolean autoFocus = true;
    private Size resolutionSize;
    private AspectRatio aspectRatio;
    private int displayOrientation;
    private boolean surfaceReady;
    /**
     * Volatile so that a request made on one thread is seen by the thread that delivers preview
     * frames.
     */
    private volatile boolean captureRequested;
    /**
     * Read back from the camera after its parameters are set, and 0 when it reports no preview
     * size.
     */
    private int previewWidth;
    private int previewHeight;

    public CwGLSurfaceCamera(Context context) {
        super(context);
        getHolder().addCallback(this);
    }

    /** The next preview frame is passed to onCameraCapture. */
    public void requestCapture() {
        captureRequested = true;
    }

    @Override
    public boolean getAutoFocus() {
        return autoFocus;
    }

    @Override
    public void setAutoFocus(boolean autoFocus) {
        this.autoFocus = autoFocus;
    }

    @Override
    public int getFacing() {
        return facing;
    }

    @Override
    public void setFacing(int facing) {
        this.facing = facing;
    }

    @Override
    public Size getResolutionSize() {
        return resolutionSize;
    }

    @Override
    public void setResolutionSize(Size size) {
        this.resolutionSize = size;
    }

    @Override
    public void setAspectRatio(AspectRatio ratio) {
        this.aspectRatio = ratio;
    }

    @Override
    public boolean isCameraOpened() {
        return camera != null;
    }

    @Override
    public void setCallbackBridge(CwCameraView.CallbackBridge callbackBridge) {
        this.callbackBridge = callbackBridge;
    }

    @Override
    public void setDisplayOrientation(int displayOrientation) {
        // Applied at once when the camera is open, and otherwise at the next start.
        this.displayOrientation = displayOrientation;
        if (camera != null) {
            camera.setDisplayOrientation(previewRotation());
        }
    }

    @Override
    public boolean start() {
        if (camera != null) {
            return true;
        }
        // findCamera also stores the cameraInfo that previewRotation needs.
        int id = findCamera();
        if (id < 0) {
            return false;
        }
        try {
            // Camera.open throws when the camera is busy or not allowed, which is treated as a
            // failed start.
            camera = Camera.open(id);
        } catch (RuntimeException e) {
            camera = null;
        }
        if (camera == null) {
            return false;
        }
        Camera.Parameters parameters = camera.getParameters();
        Camera.Size size = chooseSize(parameters.getSupportedPreviewSizes());
        if (size != null) {
            parameters.setPreviewSize(size.width, size.height);
        }
        if (autoFocus && parameters.getSupportedFocusModes() != null
                && parameters.getSupportedFocusModes().contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
        }
        camera.setParameters(parameters);
        // Reads back the size that was actually applied, because chooseSize may return null and
        // leave the camera's default size.
        Camera.Size preview = camera.getParameters().getPreviewSize();
        previewWidth = preview != null ? preview.width : 0;
        previewHeight = preview != null ? preview.height : 0;
        camera.setDisplayOrientation(previewRotation());
        camera.setPreviewCallback(this);
        startPreview();
        // startPreview calls stop() when the preview fails, which sets camera to null, so the
        // camera is checked again.
        if (camera == null) {
            return false;
        }
        if (callbackBridge != null) {
            callbackBridge.onCameraOpened();
        }
        return true;
    }

    @Override
    public void stop() {
        if (camera == null) {
            return;
        }
        camera.setPreviewCallback(null);
        camera.stopPreview();
        camera.release();
        camera = null;
        if (callbackBridge != null) {
            callbackBridge.onCameraClosed();
        }
    }

    @Override
    public void takePicture() {
        if (camera == null) {
            return;
        }
        camera.takePicture(null, null, (data, taken) -> {
            if (callbackBridge != null) {
                callbackBridge.onPictureTaken(data);
            }
            // The camera stops its preview after taking a picture, so it is restarted here.
            taken.startPreview();
        });
    }

    @Override
    public void foucs() {
        if (camera != null && autoFocus) {
            camera.autoFocus(null);
        }
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        if (callbackBridge == null || data == null) {
            return;
        }
        callbackBridge.onPreviewFrame(data, getWidth(), getHeight(), previewWidth, previewHeight, previewRotation());
        // A requested capture gets the same frame as the preview callback, and the flag is cleared
        // so that only one frame is captured.
        if (captureRequested) {
            captureRequested = false;
            callbackBridge.onCameraCapture(data, null, previewWidth, previewHeight);
        }
    }

    private void startPreview() {
        // The preview needs a surface; when it is not ready yet, surfaceCreated calls this again.
        if (camera == null || !surfaceReady) {
            return;
        }
        try {
            camera.setPreviewDisplay(getHolder());
            camera.startPreview();
        } catch (Exception e) {
            stop();
        }
    }

    private int findCamera() {
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.CameraInfo info = new Camera.CameraInfo();
            Camera.getCameraInfo(i, info);
            if (info.facing == facing) {
                cameraInfo = info;
                return i;
            }
        }
        return -1;
    }

    /** The clockwise rotation that shows the sensor image upright on the display. */
    private int previewRotation() {
        if (cameraInfo == null) {
            return 0;
        }
        // A front camera's image is mirrored, so the rotation is counted the other way. For
        // example, orientation 270 with display 0 gives (360 − 270) % 360 = 90; a back camera with
        // orientation 90 and display 0 also gives 90.
        if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            return (360 - (cameraInfo.orientation + displayOrientation) % 360) % 360;
        }
        return (cameraInfo.orientation - displayOrientation + 360) % 360;
    }

    private Camera.Size chooseSize(List<Camera.Size> sizes) {
        if (sizes == null || sizes.isEmpty()) {
            return null;
        }
        Camera.Size best = null;
        for (Camera.Size size : sizes) {
            // An exact resolution match wins at once. Otherwise the largest-area size matching the
            // aspect ratio is kept, and it is null when neither setting is given.
            if (resolutionSize != null && size.width == resolutionSize.getWidth()
                    && size.height == resolutionSize.getHeight()) {
                return size;
            }
            if (aspectRatio != null && aspectRatio.matches(new Size(size.width, size.height))
                    && (best == null || size.width * size.height > best.width * best.height)) {
                best = size;
            }
        }
        return best;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceReady = true;
        startPreview();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Only the preview stops while the camera stays open, so a new surface restarts it through
        // surfaceCreated.
        surfaceReady = false;
        if (camera != null) {
            camera.stopPreview();
        }
    }
}
