package com.drabelio.zeta.android;

/**
 * Callbacks for the face capture flow. onResult receives the best frame, and onLocation receives
 * latitude then longitude.
 */
public interface ToygerCallback {

    /**
     * toyger离开引导.
     */
    void onStart();

    /**
     * toyger识别的进度.
     *
     * @param stage 识别进度状态
     */
    void onProgress(int stage);

    /**
     * toyger流程结束.
     */
    void onFinish();

    /**
     * toyger流程的结果.
     *
     * @param frame bestFrame 最佳帧
     */
    void onResult(CameraFrame frame);

    /**
     * toyger流程的回调
     *
     * @param lat 纬度
     * @param lng 经度
     */
    void onLocation(double lat, double lng);


    /**
     * The camera is open (reported by the preview view).
     */
    void onCameraOpened();

    /**
     * The preview surface has this size, in the camera picture's orientation.
     */
    void onSurfaceChanged(int width, int height);

    /**
     * The preview surface is gone and the camera closed.
     */
    void onSurfaceDestroyed();

    /**
     * The camera could not be opened.
     */
    void onError(int code);
}
