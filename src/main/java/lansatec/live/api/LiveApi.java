/*
 * Java front end to a native face detection and liveness engine. The singleton loads the native
 * library once, and most methods then pass a detector handle from createDetector to the
 * CwNativeLive binding. Results come back either as a plain value or as a Map with string keys.
 * Each map entry is read through ParamReader with a fallback such as 0, 0.0f or -1. Error codes
 * come from that map or from getLastErrorCode right after the native call, and are wrapped in a
 * CwFaceErrcode or written into an out parameter. releaseDetector frees the handle.
 */
package lansatec.live.api;

import android.text.TextUtils;

import lansatec.live.define.CwFaceErrcode;

import cn.lansatec.CardFrameResult;
import cn.lansatec.CornerPoint;
import cn.lansatec.FaceLandmarks;
import cn.lansatec.FaceQuality;
import cn.lansatec.FaceResult;
import cn.lansatec.FloatValue;
import cn.lansatec.HeadPose;
import cn.lansatec.ImageData;
import cn.lansatec.ImageFrame;
import cn.lansatec.IntRect;
import cn.lansatec.IntValue;
import cn.lansatec.NullableBool;
import cn.lansatec.ScoreDetails;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LiveApi {
    /**
     * Binding to the native code; a call's error code is read back through its getLastErrorCode
     * immediately after the call.
     */
    public CwNativeLive nativeLive = null;
    /**
     * Volatile, together with the double-checked lock in getInstance, so that no thread sees a
     * partly built instance.
     */
    public static volatile LiveApi instance = null;

    public LiveApi() {
        // Loading the library here makes the first getInstance call the point where a missing
        // library fails, with UnsatisfiedLinkError.
        System.loadLibrary("lansatec_sdk");
        nativeLive = new CwNativeLive();
    }

    public static LiveApi getInstance() {
        // The outer check skips the lock once the instance exists, and the inner check stops two
        // threads that both saw null from building two instances.
        if (instance == null) {
            synchronized (LiveApi.class) {
                if (instance == null) {
                    instance = new LiveApi();
                }
            }
        }
        return instance;
    }

    /**
     * Returns the native handle and writes the engine's last error code into errcode, which must
     * not be null; the string arguments are passed on unchanged.
     */
    public long createDetector(CwFaceErrcode errcode, int nType, String strModelDir, String strFilename, String strToken, String strExpireDate, String strkeyGUID, String strAppGUID, String strAppToken, String strAppSecret) {
        long ptrDetector = nativeLive.cwCreateDetector(nType, strModelDir,strFilename, strToken, strExpireDate, strkeyGUID, strAppGUID, strAppToken, strAppSecret);
        int nRetCode = nativeLive.getLastErrorCode();
        errcode.setValue(nRetCode);
        return ptrDetector;
    }

    public void releaseDetector(long ptrDetector) {
        nativeLive.cwReleaseDetector(ptrDetector);
    }

    /**
     * A null value returns null without calling native code; otherwise the float goes to the
     * engine and its return code is wrapped.
     */
    public CwFaceErrcode setParam(long ptrDetector, String name, FloatValue value) {
        if (null == value) {
            return null;
        }
        int nRetCode = nativeLive.cwSetParam(ptrDetector, name, value.getValue());
        return new CwFaceErrcode(nRetCode);
    }

    /**
     * The float read back is written into value only when the last error code is 0. Any nonzero
     * code returns null, so that code is not reported and value keeps its old content.
     */
    public CwFaceErrcode getParam(long ptrDetector, String name, FloatValue value) {
        if (null == value) {
            return null;
        }
        float fValue = nativeLive.cwGetParam(ptrDetector, name);
        int nRetCode = nativeLive.getLastErrorCode();
        if (0 != nRetCode) {
            return null;
        }
        value.setValue(fValue);
        return new CwFaceErrcode(nRetCode);
    }

    /**
     * Returns -1 when no map comes back; otherwise returns the map's code entry with fallback -1.
     * The score entry, with fallback 0.0f, is written into confidence when confidence is given.
     */
    public int verifyBestImage(long ptrDetector, FloatValue confidence) {
        int errcode = -1;
        Map<String, Object> retVal = (Map<String, Object>)nativeLive.cwVerifyBestImg(ptrDetector);
        if (null != retVal) {
            errcode = ParamReader.getInt(retVal.get("code"), -1);
            float score = ParamReader.getFloat(retVal.get("score"), 0.0f);
            if (confidence != null) {
                confidence.setValue(score);
            }
        }
        return errcode;
    }

    /**
     * Sends every field of the frame, plus the stage flag and timeout, in one native call. The
     * error code starts as the engine's last error and is replaced by the map's errcode entry when
     * a map is returned.
     */
    public CwFaceErrcode faceDetectTrack(long ptrDetector, ImageFrame image, FaceResult[] faces, int nStageFlag, IntValue nMaxTrackFaces, IntValue next_stage, int nTimeout) {
        int errcode = -1;
        {
            Map<String, Object> retVal = (Map<String, Object>) nativeLive.cwFaceDetectTrack(ptrDetector, image.data, image.width, image.height, image.format.getValue(), image.angle.getValue(), image.mirror.getValue(), image.coordMap, image.stageflag, image.timestamp, image.r, image.g, image.b, image.alpha, nStageFlag, nTimeout);
            errcode = nativeLive.getLastErrorCode();
            if (null != retVal) {
                errcode = ParamReader.getInt(retVal.get("errcode"), -1);
                // nFace sets how many entries of faces are filled, starting at index 0. faces must
                // have at least that many slots, or an ArrayIndexOutOfBoundsException is thrown;
                // slots beyond that count are left as they were.
                nMaxTrackFaces.value = ParamReader.getInt(retVal.get("nFace"), 0);
                next_stage.value = ParamReader.getInt(retVal.get("to_next_stage"), 0);
                for (int index = 0; index < nMaxTrackFaces.value; index++) {
                    FaceResult face = new FaceResult();
                    faces[index] = face;
                    // Each face's values sit under keys that start with its index, for example
                    // face 2's rectangle x is read from cw_face_2_faceRect.x.
                    String key = String.format("cw_face_%d", index);
                    // The detected entry goes into index, faceId into count, and the face
                    // rectangle into expression.
                    face.index = ParamReader.getInt(retVal.get(String.format("%s_%s", key, "detected")), 0);
                    face.count = ParamReader.getInt(retVal.get(String.format("%s_%s", key, "faceId")), 0);
                    face.expression = new IntRect();
                    face.expression.x = ParamReader.getInt(retVal.get(String.format("%s_%s", key, "faceRect.x")), 0);
                    face.expression.y = ParamReader.getInt(retVal.get(String.format("%s_%s", key, "faceRect.y")), 0);
                    face.expression.width = ParamReader.getInt(retVal.get(String.format("%s_%s", key, "faceRect.width")), 0);
                    face.expression.height = ParamReader.getInt(retVal.get(String.format("%s_%s", key, "faceRect.height")), 0);
                    face.landmarks = new FaceLandmarks();
                    face.landmarks.score = ParamReader.getFloat(retVal.get(String.format("%s_%s", key, "keypt.keyptScore")), 0.0f);
                    face.landmarks.count = ParamReader.getInt(retVal.get(String.format("%s_%s", key, "keypt.nkeypt")), 0);
                    Object objPoints = retVal.get(String.format("%s_%s", key, "keypt.points"));
                    // The landmark points arrive as one string. A missing entry becomes an empty
                    // string, which leaves points null.
                    String strPoints = null == objPoints ? "" : "" + objPoints;
                    CornerPoint[] corner = null;
                    if (!TextUtils.isEmpty(strPoints)) {
                        // Points are split on semicolons and each pair on a comma, so
                        // "10.5,20;30,40" gives two CornerPoints built from "10.5","20" and
                        // "30","40". Each pair must contain a comma, or reading val[1] throws
                        // ArrayIndexOutOfBoundsException.
                        String[] ps = strPoints.split(";");
                        if (null != ps && ps.length > 0) {
                            int size = ps.length;
                            corner = new CornerPoint[size];
                            for (int idx = 0; idx < size; ++idx) {
                                String[] val = ps[idx].split(",");
                                corner[idx] = new CornerPoint(ParamReader.getFloat(val[0], 0.0f), ParamReader.getFloat(val[1], 0.0f));
                            }
                        }
                    }
                    face.landmarks.points = corner;
                    face.headPose = new HeadPose();
                    face.headPose.pitch = ParamReader.getFloat(retVal.get(String.format("%s_%s", key, "headPose.pitch")), 0.0f);
                    face.headPose.roll = ParamReader.getFloat(retVal.get(String.format("%s_%s", key, "headPose.roll")), 0.0f);
                    face.headPose.yaw = ParamReader.getFloat(retVal.get(String.format("%s_%s", key, "headPose.yaw")), 0.0f);
                    face.image = new ImageData();
                    face.image.channels = ParamReader.getInt(retVal.get(String.format("%s_%s", key, "faceAligned.nChannels")), 0);
                    face.image.width = ParamReader.getInt(retVal.get(String.format("%s_%s", key, "faceAligned.width")), 0);
                    face.image.height = ParamReader.getInt(retVal.get(String.format("%s_%s", key, "faceAligned.height")), 0);
                    // The aligned face bytes are cast straight from the map: a missing key gives
                    // null data, and a value of another type throws ClassCastException.
                    face.image.data = (byte[]) retVal.get(String.format("%s_%s", key, "faceAligned.data"));
                    face.attributes = new ScoreDetails();
                    // ResultParser reads the score attributes under the same per-face key prefix.
                    ResultParser.parseScores(retVal, key, face.attributes);
                    face.quality = new FaceQuality();
                    // Liveness results use the prefix plus "liveness.", for example
                    // cw_face_0_liveness.paper.
                    face.quality.timestamp = ParamReader.getLong(retVal.get(String.format("%s_%s", key, "liveness.timeStamp")), 0L);
                    face.quality.video = ParamReader.getFloat(retVal.get(String.format("%s_%s", key, "liveness.video")), 0.0f);
                    face.quality.paper = ParamReader.getFloat(retVal.get(String.format("%s_%s", key, "liveness.paper")), 0.0f);
                    face.quality.border = ParamReader.getFloat(retVal.get(String.format("%s_%s", key, "liveness.border")), 0.0f);
                    face.quality.mask = ParamReader.getFloat(retVal.get(String.format("%s_%s", key, "liveness.mask")), 0.0f);
                    face.quality.card = ParamReader.getFloat(retVal.get(String.format("%s_%s", key, "liveness.card")), 0.0f);
                    face.quality.mask3d = ParamReader.getFloat(retVal.get(String.format("%s_%s", key, "liveness.mask3d")), 0.0f);
                    face.quality.livenessConfidence = ParamReader.getFloat(retVal.get(String.format("%s_%s", key, "liveness.liveness_confidence")), 0.0f);
                }
            }
        }
        // Also reached when no map comes back. In that case faces, nMaxTrackFaces and next_stage
        // are untouched and the code is the engine's last error.
        return new CwFaceErrcode(errcode);
    }

    public void setLogging(long ptrDetector, boolean isLog, String path, boolean isSave) {
        // The log flag goes both to the per-detector setting and to the engine-wide logger switch.
        nativeLive.setLogAndSaveImage(ptrDetector, isLog, path, isSave);
        nativeLive.enableLogger(isLog);
    }

    public void resetLiveness(long ptrDetector) {
        nativeLive.resetLivenessTarget(ptrDetector);
    }

    public CwFaceErrcode screenCheck(long ptrDetector, List<ImageFrame> images, NullableBool confidence) {
        // Returns null without calling native code for a zero handle or a null list. It also
        // returns null when the native call gives no map.
        if (0L == ptrDetector || null == images) {
            return null;
        }
        Map<String, Object> params = new HashMap<>();
        // Frames are flattened into one map: count holds the list size, and each frame's fields
        // are keyed by its index, so the second frame's width is under 1_width.
        params.put("count", images.size()); // int type.
        for (int index = 0; index < images.size(); index++) {
            ImageFrame image = images.get(index);
            params.put(String.format("%d_%s", index, "data"), image.data); // byte[] type.
            params.put(String.format("%d_%s", index, "width"), image.width); // int type.
            params.put(String.format("%d_%s", index, "height"), image.height); // int type.
            params.put(String.format("%d_%s", index, "format"), image.format.getValue()); // int type.
            params.put(String.format("%d_%s", index, "angle"), image.angle.getValue()); // int type.
            params.put(String.format("%d_%s", index, "mirror"), image.mirror.getValue()); // int type.
            params.put(String.format("%d_%s", index, "coordMap"), image.coordMap); // int type.
            params.put(String.format("%d_%s", index, "stageflag"), image.stageflag); // int type.
            params.put(String.format("%d_%s", index, "timestamp"), image.timestamp); // long type.
            params.put(String.format("%d_%s", index, "r"), image.r); // int type.
            params.put(String.format("%d_%s", index, "g"), image.g); // int type.
            params.put(String.format("%d_%s", index, "b"), image.b); // int type.
            params.put(String.format("%d_%s", index, "alpha"), image.alpha); // float type.
        }
        Map<String, Object> retVal = (Map<String, Object>) nativeLive.cwScreenCheck(ptrDetector, params);

        if (null != retVal) {
            int errcode = ParamReader.getInt(retVal.get("errcode"), -1);
            int check_passed = ParamReader.getInt(retVal.get("check_passed"), -1);
            // check_passed values 0 and 1 set confidence to false and true; any other value,
            // including the -1 fallback, leaves it unchanged. confidence must not be null once a
            // map is returned.
            if (0 == check_passed) {
                confidence.setValue(Boolean.FALSE);
            }
            if (1 == check_passed) {
                confidence.setValue(Boolean.TRUE);
            }
            return new CwFaceErrcode(errcode);
        }
        return null;
    }


    public CwFaceErrcode getLivingImageSample(long ptrDetector, int type, CardFrameResult result, int width, int height) {
        // The error code comes from getLastErrorCode rather than from the map. When a map is
        // present, ResultParser fills result from it; otherwise result is left untouched.
        Map<String, Object> bestImgInfo = (Map<String, Object>) nativeLive.cwGetLivingImageSample(ptrDetector, type, width, height);
        int errcode = nativeLive.getLastErrorCode();
        if (null != bestImgInfo) {
            ResultParser.parseSample(bestImgInfo, result);
        }
        return new CwFaceErrcode(errcode);
    }

    public String getVersionInfo(long ptrDetector) {
        return nativeLive.cwGetVersionInfo(ptrDetector);
    }

    public String infoToBackend(long ptrDetector, CwFaceErrcode errcode, int nInfoType) {
        // A zero handle returns null without touching errcode. errcode may be null, in which case
        // the native error code is simply not reported.
        if (0L == ptrDetector) {
            return null;
        }
        String strInfo = nativeLive.cwInfoToTheBackend(ptrDetector, nInfoType);
        if (null != errcode) {
            errcode.setValue(nativeLive.getLastErrorCode());
        }
        if (!TextUtils.isEmpty(strInfo)) {
            // Every carriage return and line feed is removed, so "a\r\nb" becomes "ab". Null and
            // empty strings are returned as they are.
            strInfo = strInfo.replaceAll("\r|\n", "");
        }
        return strInfo;
    }
}
