/*
 * The constructor captures the host, the camera, a new reporter and the screen size. init then
 * hooks this object to the camera as its callback and starts the preview only when the engine is
 * ready. Camera callbacks come back here: onResult replaces lastFrame, onSurfaceChanged sizes the
 * host's preview, and onFinish and onError end the scan on the host. pause and resume only switch
 * the preview. release unhooks the camera and releases the reporter; destroy drops the kept frame
 * and reports the exit.
 */
package com.drabelio.zeta.android;

import android.graphics.ImageFormat;
import android.util.DisplayMetrics;
import android.util.Size;
import android.view.View;

import com.drabelio.zeta.toyger.algorithm.ToygerFace;

import java.util.HashMap;
import java.util.Map;

/**
 * Controller of a face scan: joins the screen (ZFaceHost), the camera (CameraControl) and the face
 * engine, keeps the last frame, and logs the scan's steps through TrackingReporter. When the
 * engine does not start, the scan ends with INIT_FAILED.
 */
public class FaceTaskContext implements ToygerCallback {
    public ZFaceHost host;
    public CameraControl cameraControl;
    public TrackingReporter reporter;
    public FrameData lastFrame;
    public ActivityHolder activity;
    /** The camera preview, when the camera is a view. */
    public View previewView;
    /** The screen size in pixels. */
    public Size screenInfo;

    public FaceTaskContext(ZFaceHost host, CameraControl cameraControl) {
        this.host = host;
        this.cameraControl = cameraControl;
        this.reporter = new TrackingReporter();
        this.activity = new ActivityHolder(host.getContext());
        // previewView stays null when the camera control is not a View, so callers must check it
        // before use.
        this.previewView = cameraControl instanceof View ? (View) cameraControl : null;
        DisplayMetrics metrics = host.getContext().getResources().getDisplayMetrics();
        // Read once here from the display metrics in pixels, and never updated afterwards.
        this.screenInfo = new Size(metrics.widthPixels, metrics.heightPixels);
    }

    public void init() {
        // The callback is set before the engine check, so it stays set even when init fails; only
        // the preview is left off then.
        cameraControl.setCameraCallback(this);
        if (!ToygerFace.init(host.getContext())) {
            Map<String, Object> params = new HashMap<>();
            // Sent as the INIT_FAILED code as it stands now, since ResultCode codes can be changed
            // by a session.
            params.put("subErrorCode", ResultCode.INIT_FAILED.code);
            reporter.reportAlgoInitError(params);
            host.onError(ResultCode.INIT_FAILED.code);
            return;
        }
        // Reached only after the engine started, so frames never flow to an engine that failed.
        cameraControl.setPreviewEnabled(true);
    }

    /**
     * The method name becomes the event; subMethod and message travel as its two parameters.
     */
    public void record(String method, String subMethod, String message) {
        Map<String, String> params = new HashMap<>();
        params.put("subMethod", subMethod);
        params.put("message", message);
        reporter.reportEvent(method, params);
    }

    public void reportEvent(String event, Map<String, String> params) {
        reporter.reportEvent(event, params);
    }

    public void trackAction(String event, String action) {
        reporter.reportKeyValue(action, "action", event);
    }

    public void trackEvent(String event, int code) {
        reporter.reportEventCode(event, code);
    }

    public void reportResult(int code) {
        reporter.reportEventCode("faceResult", code);
    }

    public FrameData getLastFrame() {
        return lastFrame;
    }

    public void pause() {
        cameraControl.setPreviewEnabled(false);
    }

    public void resume() {
        cameraControl.setPreviewEnabled(true);
    }

    public void onPaused(ActivityState from, ActivityState to) {
        reporter.reportName("stateChange", from + "->" + to);
    }

    public void onResumed(ActivityState from, ActivityState to) {
        reporter.reportName("stateChange", from + "->" + to);
    }

    public void release() {
        // The camera is unhooked before the reporter is released.
        cameraControl.setCameraCallback(null);
        reporter.release();
    }

    public void destroy() {
        // Drops the reference to the last frame's buffer.
        lastFrame = null;
        reporter.reportExit();
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onProgress(int stage) {
    }

    @Override
    public void onFinish() {
        host.onScanEnd();
    }

    /** Keeps the best frame, turned as the preview shows it. */
    @Override
    public void onResult(CameraFrame frame) {
        // Rotation is read on each result, from the camera's current display orientation.
        int rotation = cameraControl.getCameraInterface().getDisplayOrientation();
        // Each result overwrites the previous one, so only the latest frame is kept, always tagged
        // NV21.
        lastFrame = new FrameData(frame.getBuffer(), frame.getPreviewWidth(), frame.getPreviewHeight(), ImageFormat.NV21, rotation);
    }

    @Override
    public void onLocation(double lat, double lng) {
    }

    @Override
    public void onCameraOpened() {
        reporter.report("cameraOpened");
    }

    @Override
    public void onSurfaceChanged(int width, int height) {
        // The surface's int size is passed on as doubles for the host to fit the preview.
        host.adjustPreviewAspect(width, height);
    }

    @Override
    public void onSurfaceDestroyed() {
    }

    /** The camera did not open: the scan ends as an init error. */
    @Override
    public void onError(int code) {
        // The camera's own code is dropped; the host always gets INIT_ERROR.
        host.onError(ResultCode.INIT_ERROR.code);
    }
}
