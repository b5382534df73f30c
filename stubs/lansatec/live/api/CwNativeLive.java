package lansatec.live.api;

import java.util.Map;

/**
 * Stand-in for the JNI class of the liveness library ("lansatec_sdk"), which is not on this
 * machine. No detector can be created: cwCreateDetector answers handle 0 and the last error code
 * is UNAVAILABLE, so the licence and model checks of the real library never pass. Every other
 * call does nothing and answers "no result" (null map, null text, 0, or UNAVAILABLE).
 */
public class CwNativeLive {

    /** The error code every call reports: the library is not available. */
    public static final int UNAVAILABLE = -1;

    public long cwCreateDetector(int type, String modelDir, String filename, String token, String expireDate,
                                 String keyGuid, String appGuid, String appToken, String appSecret) {
        return 0L;
    }

    public int getLastErrorCode() {
        return UNAVAILABLE;
    }

    public void cwReleaseDetector(long detector) {
    }

    public int cwSetParam(long detector, String name, float value) {
        return UNAVAILABLE;
    }

    public float cwGetParam(long detector, String name) {
        return 0f;
    }

    public Object cwVerifyBestImg(long detector) {
        return null;
    }

    public Object cwFaceDetectTrack(long detector, byte[] data, int width, int height, int format, int angle,
                                    int mirror, int coordMap, int stageFlag, long timestamp, int r, int g, int b,
                                    float alpha, int stage, int timeout) {
        return null;
    }

    public void setLogAndSaveImage(long detector, boolean log, String path, boolean saveImage) {
    }

    public void enableLogger(boolean enable) {
    }

    public void resetLivenessTarget(long detector) {
    }

    public Object cwScreenCheck(long detector, Map<String, Object> params) {
        return null;
    }

    public Object cwGetLivingImageSample(long detector, int type, int width, int height) {
        return null;
    }

    public String cwGetVersionInfo(long detector) {
        return null;
    }

    public String cwInfoToTheBackend(long detector, int infoType) {
        return null;
    }
}
