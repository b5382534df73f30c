/*
 * Base for handlers of per-frame face results. The constructor keeps the task context and looks up
 * the AbstractSgomService from BioSdk. Subclasses implement onFaceResult, which receives the
 * detected faces and the raw result map.
 */
package com.drabelio.zeta.android;

import com.drabelio.zeta.core.AbstractSgomService;
import com.drabelio.zeta.core.BioSdk;
import com.drabelio.zeta.toyger.face.ToygerFaceInfo;

import java.util.List;
import java.util.Map;

public abstract class FaceResultHandler {
    public FaceTaskContext taskContext;
    public AbstractSgomService faceTracker;

    public FaceResultHandler(FaceTaskContext context) {
        this.taskContext = context;
        faceTracker = BioSdk.getInstance().getService(AbstractSgomService.class);
    }

    public abstract void onFaceResult(List<ToygerFaceInfo> faces, Map<String, Object> toygerResult);
}
