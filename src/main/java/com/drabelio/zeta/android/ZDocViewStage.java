/*
 * Binds a document-capture task to its screen and gives subclasses shared helpers for frames,
 * preview and timeout. Beyond what the class comment states, onEvent2 copies four values from the
 * config when one is present. It also looks up the camera, cover image and title bar views in the
 * activity, and stores the camera view in the attributes under its class name, where other code
 * can read it. Subclasses such as CropImageStage call onEvent2 before doing their own work.
 */
package com.drabelio.zeta.android;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.drabelio.zeta.R2;
import com.drabelio.zeta.ZetaResources;
import com.drabelio.zeta.api.ZetaDocConfig;
import com.drabelio.zeta.hardware.CameraSurfaceView;
import com.drabelio.zeta.toyger.algorithm.TGFrame;
import com.drabelio.zeta.zdoc.ZDocActivity;
import com.drabelio.openui.view.ZTitleBar;

import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Base stage for document capture. onEvent2() loads the shared activity, config and recorder from
 * the task attributes.
 */
public class ZDocViewStage extends BaseTask {

    /**
     * 相机控制器
     */
    public CameraSurfaceView cameraView;

    public ZDocActivity activity;

    public ZetaDocConfig docConfig;

    public DocStatRecorder pointCorrector;

    /* 界面要素 */
    public ImageView coverImage;
    public ZTitleBar titleBar;

    /**
     * 拍摄时间计时
     */
    public Timer timeoutTimer;
    public int timeOutSeconds;

    public String uiType;
    public int page;
    public int captureMode;

    @Override
    public void onEvent2(TaskEngine taskEngine, HashMap<String, Object> data) {
        super.onEvent2(taskEngine, data);

        this.activity = (ZDocActivity) this.getAttribute("zetaDocPipeActivity");
        this.docConfig = (ZetaDocConfig) this.getAttribute(ZetaDocConfig.class.getName());
        this.pointCorrector = (DocStatRecorder) this.getAttribute(DocStatRecorder.class.getName());
        // Without a config, these four fields keep their defaults, so timeOutSeconds stays 0 and
        // scheduleTimeout does nothing.
        if (docConfig != null) {
            uiType = docConfig.uiType;
            page = docConfig.page;
            captureMode = docConfig.captureMode;
            timeOutSeconds = docConfig.timeOutSeconds;
        }

        // The activity attribute must be set, because each view is looked up through it by id.
        this.cameraView = activity.findViewById(ZetaResources.id.surface);
        this.coverImage = (ImageView) activity.findViewById(ZetaResources.id.cover_photo_img);
        this.titleBar = activity.findViewById(ZetaResources.id.layout_titlebar);
        this.titleBar.setBackContentDescription(R2.string.zdoc_dialog_close());

        this.attributes.put(CameraSurfaceView.class.getName(), cameraView);
    }

    public TGFrame convertFrame(CameraFrame data) {

        TGFrame frame = new TGFrame();
        frame.data = data.getBuffer().array();
        frame.width = data.getPreviewWidth();
        frame.height = data.getPreviewHeight();

        frame.frameMode = 0;

        // The remainder keeps a non-negative orientation within 0 to 359 degrees; for example, 450
        // becomes 90.
        frame.rotation = CameraSurfaceView.getCamera(activity).getDisplayOrientation() % 360;
        return frame;
    }

    public void showPreview(TGFrame frameData) {
        coverImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The frame is converted to NV21, decoded, rotated by frameData.rotation, then scaled to
        // 80%, so a 720 x 1280 bitmap is shown at 576 x 1024.
        final byte[] nv21 = BitmapUtils.toNv21(frameData.data,
                frameData.width, frameData.height, frameData.frameMode);

        Bitmap srcBitmap = BitmapUtils.getVerticalRotateBitmap(BitmapUtils.fromFrameData(nv21, frameData.width, frameData.height), frameData.rotation);
        // When the bitmap is null, the cover image keeps its current content and visibility.
        if (srcBitmap != null) {
            final float scale = 0.8f;
            int newWidth = (int) (((float) srcBitmap.getWidth()) * scale);
            int newHeight = (int) (((float) srcBitmap.getHeight()) * scale);
            Bitmap retBitmap = BitmapUtils.scaleBitmap(srcBitmap, newWidth, newHeight);
            coverImage.setImageBitmap(retBitmap);
            coverImage.setVisibility(View.VISIBLE);
        }
    }

    /** Lays the screen out again, after a stage has changed the size of its views. */
    public void refreshLayout() {
        activity.getWindow().getDecorView().requestLayout();
    }

    public void cancelTimeout() {
        if (this.timeoutTimer != null) {
            this.timeoutTimer.cancel();
            this.timeoutTimer = null;
        }
    }

    public void scheduleTimeout(final Runnable task) {
        cancelTimeout();

        // A zero or negative timeout disables the timer. Any earlier timer has already been
        // cancelled at this point.
        if (this.timeOutSeconds <= 0) {
            // timeout不生效
            return;
        }

        timeoutTimer = new Timer();
        // The delay is computed as a long via 1000L, so large second counts do not overflow int;
        // 30 seconds gives 30000 ms.
        timeoutTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Runs on the Timer's background thread, not the UI thread, so the task must
                // switch threads itself before it touches views.
                task.run();
            }
        }, this.timeOutSeconds * 1000L);
    }
}
