/*
 * Measures the mask root view and publishes its size as docScreenSize for CameraPreviewTask.
 */
package com.drabelio.zeta.android;

import android.graphics.Point;
import android.view.View;

import com.drabelio.zeta.ZetaResources;

import java.util.HashMap;

public class ScreenSizeTask extends ZDocViewStage {
    @Override
    public void onEvent2(TaskEngine engine, HashMap<String, Object> payload) {
        super.onEvent2(engine, payload);
        this.pointCorrector.reportStartTaskWithParam("GetScreenSizeTask", null, null);
        final View docMaskViewRoot = this.activity.findViewById(ZetaResources.id.maskViewRoot);
        // Posting defers the read until the view has been laid out, when its width and height are
        // known rather than zero.
        docMaskViewRoot.post(new Runnable() {
            @Override // java.lang.Runnable
            public void run() {
                Point screenSize = new Point(docMaskViewRoot.getWidth(), docMaskViewRoot.getHeight());
                putResult("docScreenSize", screenSize);
                ScreenSizeTask.this.pointCorrector.reportScreenSize(screenSize);
                ScreenSizeTask.this.refreshLayout();
            }
        });
    }
}
