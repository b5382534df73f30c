package com.drabelio.zeta.android;

import android.view.View;

import com.drabelio.zeta.zface.activity.ZFaceGroupActivity;

/**
 * Shows the view-scale step of the face scan: the preview grows with the step's progress.
 */
public class FaceHelper {
    public ZFaceGroupActivity activity;

    public void bind(ZFaceGroupActivity activity) {
        this.activity = activity;
    }

    public void update(FaceInfo faceInfo) {
        View preview = activity.getPreviewView();
        float scale = 1f + faceInfo.status.progress;
        preview.setScaleX(scale);
        preview.setScaleY(scale);
    }
}
