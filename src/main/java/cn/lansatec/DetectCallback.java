package cn.lansatec;

import cn.lansatec.sdk.entity.live.FaceDetectFrame;
import cn.lansatec.sdk.entity.live.FaceInfo;

/**
 * Told the result of each detected frame: the next liveness stage, the error code, the number of
 * faces, the faces (null when none) and the frame itself.
 */
public interface DetectCallback {
    void onResult(int nextStage, int errCode, int faceNum, FaceInfo[] faces, FaceDetectFrame frame);
}
