package cn.lansatec.sdk.entity.live;

import cn.lansatec.FaceResult;

/**
 * One face found in a frame, as the liveness detector reported it (box, key points, head pose,
 * aligned image, quality and liveness scores).
 */
public class FaceInfo {
    public final FaceResult result;

    public FaceInfo(FaceResult result) {
        this.result = result;
    }
}
