/*
 * Moves a document-outline mask to follow detection states. handleState gets each ToygerDocState.
 * When a document is present, it cancels any pending restart, maps the corner points from
 * camera-surface size to mask-view size and animates the mask to them. When none is present, it
 * posts MaskUpdateTask to the main thread 200 ms later to restart the mask. Both views come from
 * the constructor's params map, keyed by class name.
 */
package com.drabelio.zeta.android;

import android.graphics.Point;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceView;

import com.drabelio.zeta.hardware.CameraSurfaceView;
import com.drabelio.zeta.toyger.doc.ToygerDocState;

import java.util.HashMap;

public class DocImageMaskView extends ScanActionHandler {
    public Handler mainHandler = new Handler(Looper.getMainLooper());

    public MaskUpdateTask hideMaskTask = new MaskUpdateTask();
    public ScanLiteMaskView docImageView;
    public SurfaceView cameraSurfaceView;

    public DocImageMaskView(HashMap<String, Object> params) {
        super(params);
        docImageView = (ScanLiteMaskView) params.get(BaseMaskView.class.getName());
        cameraSurfaceView = (SurfaceView) params.get(CameraSurfaceView.class.getName());
    }

    @Override
    public void release() {
        // A null token removes every queued callback and message on this handler, so a delayed
        // restart cannot run after release.
        mainHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public String getActionName() {
        return "docImage";
    }

    @Override
    public void handleState(ToygerDocState state) {
        if (state.hasDoc) {
            // Drops a restart queued by an earlier no-document state, so a short gap in detection
            // does not reset the mask.
            mainHandler.removeCallbacks(hideMaskTask);
            float[] points = mapPoints(state.points);
            if (null != points && points.length > 1) {
                Logger.logError("FancyFrameMaskView", "UpdateState " + points[0] + " , " + points[1]);
            }
            docImageView.animateTo(points);
        } else {
            if (docImageView.isStarted()) {
                // The 200 ms delay gives a following hasDoc state time to cancel the restart.
                mainHandler.postDelayed(hideMaskTask, 200);
            }
        }
    }

    /**
     * Reads the current pixel sizes of both views on each call, so the mapping follows layout
     * changes. Null points give null, which is still passed to animateTo.
     */
    private float[] mapPoints(float[] points) {
        if (null == points) {
            return null;
        }
        int surfaceHeight = cameraSurfaceView.getHeight();
        int surfaceWidth = cameraSurfaceView.getWidth();
        int imageWidth = docImageView.getWidth();
        int imageHeight = docImageView.getHeight();

        Point srcSize = new Point(surfaceWidth, surfaceHeight);
        Point dstSize = new Point(imageWidth, imageHeight);

        return DocGeometry.mapPoints(points, srcSize, dstSize);
    }

    public static ScanLiteMaskView getDocImageView(DocImageMaskView docImageMaskView) {
        return docImageMaskView.docImageView;
    }

    public class MaskUpdateTask implements Runnable {
        @Override
        public void run() {
            getDocImageView(DocImageMaskView.this).restart();
        }
    }
}
