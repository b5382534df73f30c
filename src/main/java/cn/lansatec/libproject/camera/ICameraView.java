package cn.lansatec.libproject.camera;

/**
 * A camera preview that CwCameraView shows and drives: which camera (facing, as
 * Camera.CameraInfo codes it), the preview size or aspect ratio, autofocus, start and stop,
 * pictures and focusing. Events go to the CwCameraView's callback bridge.
 */
public interface ICameraView {

    boolean getAutoFocus();

    void setAutoFocus(boolean autoFocus);

    int getFacing();

    void setFacing(int facing);

    Size getResolutionSize();

    void setResolutionSize(Size size);

    void setAspectRatio(AspectRatio ratio);

    boolean isCameraOpened();

    /** Opens the camera and starts the preview; false when no camera could be opened. */
    boolean start();

    void stop();

    void takePicture();

    void foucs();

    void setCallbackBridge(CwCameraView.CallbackBridge callbackBridge);

    void setDisplayOrientation(int displayOrientation);
}
