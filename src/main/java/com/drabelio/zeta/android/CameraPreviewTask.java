/*
 * Stage that prepares the camera preview. onEvent2 creates a CameraManager, registers this stage
 * as the camera view's callback and shows the view with preview still disabled. When onLocation
 * receives the camera image size, layoutPreview scales the preview and its cover image to fill the
 * screen size stored under docScreenSize. It then publishes the preview and surface sizes as
 * results and reports them to pointCorrector.
 */
package com.drabelio.zeta.android;

import android.graphics.Point;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashMap;

public class CameraPreviewTask extends ZDocViewStage implements ToygerCallback, CameraManager.CameraCallback {
    public static final String taskName2 = "InitCameraTask";
    public CameraManager cameraHelper;

    @Override
    public void onStart() {
    }

    @Override
    public void onCameraStop() {
    }

    /**
     * Both dimensions must be positive; the screen size is read under the key ScreenSizeTask
     * publishes, and that task precedes this one in TaskFactory's lists.
     */
    @Override
    public void onLocation(double x, double y) {
        if (x > 0.0d && y > 0.0d) {
            Point screenSize = (Point) this.attributes.get("docScreenSize");
            layoutPreview(x, y, screenSize.x, screenSize.y);
            refreshLayout();
        }
    }

    @Override
    public void onWarning(int code) {
    }

    @Override
    public void onFinish() {
    }

    @Override
    public void onResult(CameraFrame frame) {
    }

    /**
     * Detaching the callback stops later camera events from reaching a finished stage.
     */
    @Override
    public void finish() {
        super.finish();
        this.cameraView.setCameraCallback(null);
    }

    /**
     * Starts at screen size and enlarges only one side. Example: screen 1080x1920 and image
     * 1280x720 give a height of 1080/1280*720 = 607, below 1920. The width then becomes
     * 1920/720*1280 = 3413, so the view is 3413x1920. The cover image only changes along the
     * enlarged side.
     */
    public void layoutPreview(double imageWidth, double imageHeight, int screenWidth, int screenHeight) {
        View view = this.cameraView;
        if (view != null) {
            ViewGroup.LayoutParams flp = view.getLayoutParams();
            flp.width = screenWidth;
            flp.height = screenHeight;
            ViewGroup.LayoutParams iflp = this.coverImage.getLayoutParams();
            // Grow the preview so it covers the whole screen while keeping the camera's aspect ratio
            int lastHeight = (int) (screenWidth / imageWidth * imageHeight);
            if (lastHeight >= screenHeight) {
                flp.height = lastHeight;
                iflp.height = lastHeight;
            } else {
                int lastWidth = (int) (screenHeight / imageHeight * imageWidth);
                if (lastWidth >= screenWidth) {
                    flp.width = lastWidth;
                    iflp.width = lastWidth;
                }
            }
            this.cameraView.setLayoutParams(flp);
            this.coverImage.setLayoutParams(iflp);
            // The preview point is truncated to int, while the surface point holds the final
            // layout size.
            Point docCameraPreview = new Point((int) imageWidth, (int) imageHeight);
            Point docSurfaceView = new Point(flp.width, flp.height);
            putResult("docPreviewSize", docCameraPreview);
            putResult("docSurfaceViewSize", docSurfaceView);
            this.pointCorrector.reportCameraInit(docCameraPreview, docSurfaceView);
        }
    }

    @Override
    public void onProgress(int progress) {
        this.cameraHelper.stopPreview();
    }

    /**
     * The error travels as code and message results while the stage still completes with success.
     */
    @Override
    public void onError(ResultCode result) {
        putResult("code", Integer.valueOf(result.code));
        putResult("message", result.message);
        completeWithSuccess();
    }

    @Override
    public void onEvent2(TaskEngine engine, HashMap<String, Object> payload) {
        super.onEvent2(engine, payload);
        this.pointCorrector.reportStartTaskWithParam(taskName2, null, null);
        this.cameraHelper = new CameraManager(this.activity, this);
        this.cameraView.setCameraCallback(this);
        this.cameraView.setPreviewEnabled(false);
        this.cameraView.setVisibility(View.VISIBLE);
    }
}
