/*
 * Wraps the LiveApi face detection and liveness engine around one native detector handle and a
 * worker thread. init copies the model assets, creates the handle and starts the worker. Frames
 * given to pushFrame go into a priority queue, but only while setRunning(true) is in effect. The
 * worker takes one frame, converts format -1 from YV12 to NV21, runs detectFrame, logs push and
 * detect counts about once a second, then clears the queue. detectFrame checks the buffer size for
 * the format, calls faceDetectTrack, wraps the results in FaceInfo and reports them to the
 * DetectCallback. Failures go to the ErrorCallback with module code 1, and release stops the
 * worker, frees the handle and clears both listeners.
 */
package cn.lansatec;

import android.content.Context;
import android.text.TextUtils;

import lansatec.live.api.LiveApi;
import lansatec.live.define.CwFaceErrcode;
import lansatec.live.define.CwImageAngle;
import lansatec.live.define.CwImageFormat;
import lansatec.live.define.CwImageMirror;

import cn.lansatec.sdk.entity.live.FaceDetectFrame;
import cn.lansatec.sdk.entity.live.FaceInfo;
import cn.lansatec.sdk.entity.live.FaceLivingImg;
import cn.lansatec.util.ImgUtil;
import cn.lansatec.util.LoggerUtil;
import cn.lansatec.util.assets.AssetsUtil;

import java.io.File;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.PriorityBlockingQueue;

public class FaceDetector2 {

    public int init(Context context, String appId, String appSecret) {
        String modelPath = context.getFilesDir().getAbsolutePath() + File.separator;
        // Model files are read from internal storage, so the asset folder is copied there before
        // any path is built.
        AssetsUtil.copyAsset(context, MODEL_DIR, modelPath);

        // release also sets running to false and clears both listeners, so after a re-init,
        // setRunning and the listeners must be set again.
        if (INVALID_HANDLE != handle) {
            release();
        }
        String faceDetPath = modelPath + FACE_DETECTOR_MODEL;
        String qualityPath = modelPath + FACE_ANALYZE_MODEL;
        String livePath = modelPath + LIVENESS_MODEL;
        String frLandmarkModel = modelPath + KEYPOINT_DETECT_MODEL;
        String fpLandmarkModel = modelPath + KEYPOINT_TRACK_MODEL;
        CwFaceErrcode err = new CwFaceErrcode();
        handle = LiveApi.getInstance().createDetector(err, 0, appId, context.getPackageName(),
                appSecret, faceDetPath, frLandmarkModel, fpLandmarkModel, qualityPath, livePath);
        LoggerUtil.w("cm_init", INVALID_HANDLE != handle ? "success" : (String.format("cwErrCode(%d)", err.getValue())));
        // On failure the engine's error code is returned and no worker is started.
        if (INVALID_HANDLE == handle || err.getValue() != 0) {
            notifyError(err.getValue(), "cwCreateHandle", "cwCreateDetector");
            return err.getValue();
        }
        // A new worker is started on each successful init; its loop reads handle on every frame.
        worker = new Thread(new FrameWorker(), "cwFaceDetect");
        worker.start();
        return STATUS_OK;
    }

    public boolean release() {
        // Order matters: clearing running first makes pushFrame drop new frames. The interrupt
        // wakes a worker blocked in take(), and the join waits for it to exit.
        setRunning(false);
        if (null != worker) {
            worker.interrupt();
            // Skipping the join when release runs on the worker itself avoids a thread waiting for
            // its own end.
            if (Thread.currentThread() != worker) {
                try {
                    worker.join();
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            }
        }
        // The handle check comes after the worker is stopped, so a detector that was never created
        // still gets its worker stopped and then returns false with 20009.
        if (INVALID_HANDLE == handle) {
            notifyError(20009, "cwDestroyHandle", "NULL");
            return false;
        }
        // When release runs on another thread, the join above lets any detectFrame already in
        // progress finish before the handle is freed.
        LiveApi.getInstance().releaseDetector(handle);
        handle = INVALID_HANDLE;
        setListener(null);
        setErrorListener(null);
        return true;
    }

    /**
     * @param detectorHandle 检测器句柄
     * @param bytes          帧数据
     * @param timestamp      时间戳
     * @param width          宽
     * @param height         高
     * @param format         图像格式
     * @param rotateType     旋转角度
     * @param mirror         翻转方式
     * @param ops            检测选项
     * @param detectStage    检测阶段
     * @param maxFaceNum     最大人脸数
     * @return 错误码
     */
    public int detectFrame(long detectorHandle, final byte[] bytes, long timestamp, int width, int height, int format,
                           int rotateType, int mirror, int ops, int detectStage, int maxFaceNum) {
        // The handle is a parameter here; the worker passes the handle field.
        if (INVALID_HANDLE == detectorHandle) {
            notifyError(20009, "cwFaceDetect", "NULL");
            return 20009;
        }
        if (null == bytes) {
            notifyError(20000, "cwFaceDetect", "NULL");
            return 20000;
        }
        int len = bytes.length;
        switch (format) {
            // 每像素4字节格式
            case 2:
                // Size checks per format, e.g. 640x480 in format 3, 4 or 5 needs 640*480*3/2 =
                // 460800 bytes. Formats outside 0 to 5 skip the check.
                if (len != width * height * 4) {
                    notifyError(20001, "cwFaceDetect", "NULL");
                    return 20001;
                }
                break;
            // 每像素3字节格式
            case 1:
                if (len != width * height * 3) {
                    notifyError(20001, "cwFaceDetect", "NULL");
                    return 20001;
                }
                break;
            // 单通道格式
            case 0:
                if (len != width * height) {
                    notifyError(20001, "cwFaceDetect", "NULL");
                    return 20001;
                }
                break;
            // YUV420格式
            case 3:
            case 4:
            case 5:
                if (len != width * height * 3 / 2) {
                    notifyError(20001, "cwFaceDetect", "NULL");
                    return 20001;
                }
                break;
            default:
                break;
        }
        ImageFrame frame = new ImageFrame();
        frame.format = new CwImageFormat(format);
        frame.mirror = new CwImageMirror(mirror);
        frame.angle = new CwImageAngle(rotateType);
        frame.height = height;
        // stride equals width and padding is 0, so rows are taken as tightly packed.
        frame.stride = width;
        frame.data = bytes;
        frame.width = width;
        frame.padding = 0;
        frame.depth = detectStage;
        frame.timestamp = timestamp;
        // The engine fills up to maxFaceNum slots and reports the count in num; only the first num
        // entries are read below.
        FaceResult[] faceResultList = new FaceResult[maxFaceNum];
        IntValue type = new IntValue(0);
        IntValue num = new IntValue(0);
        CwFaceErrcode errCode = LiveApi.getInstance().faceDetectTrack(
                detectorHandle,
                frame,
                faceResultList,
                maxFaceNum,
                num,
                type,
                ops);
        LoggerUtil.i("cm_cwFaceDetectTrack", "face=" + num.value + " err=" +
                errCode.getValue() + " to_next_stage = " + type.value);
        // faces stays null when no face is found, so listeners receive null rather than an empty
        // array.
        FaceInfo[] faces = null;
        if (num.getValue() > 0) {
            int index = 0;
            faces = new FaceInfo[num.getValue()];
            while (index < num.getValue()) {
                faces[index] = new FaceInfo(faceResultList[index]);
                index++;
            }
        }
        FaceDetectFrame detectFrame = new FaceDetectFrame(bytes,
                bytes.length,
                width,
                height,
                mirror,
                format,
                rotateType,
                ops,
                detectStage,
                maxFaceNum);
        // The callback runs on the calling thread, which is the worker when frames come through
        // pushFrame.
        notifyResult(type.getValue(), errCode.getValue(), num.getValue(), faces, detectFrame);
        return errCode.getValue();
    }

    //开启日志
    public boolean setLogPath(String path) {
        if (!TextUtils.isEmpty(path)) {
            // A null or empty path skips the directory check but still turns on logging with that
            // path.
            File file = new File(path);
            //检查日志目录
            if (!file.exists() && !file.mkdirs()) {
                return false;
            }
        }
        // The directory is created before the handle is checked, so it can exist even when logging
        // is not enabled.
        if (INVALID_HANDLE == handle) {
            notifyError(20009, "cwSetLog", "");
            return false;
        }
        LiveApi.getInstance().setLogging(handle, true, path, true);
        return true;
    }


    public Float getParam(String key) {
        if (INVALID_HANDLE == handle) {
            notifyError(20009, "cwGetParams", "NULL");
            return null;
        }
        FloatValue value = new FloatValue();
        CwFaceErrcode err = LiveApi.getInstance().getParam(handle, key, value);
        // A null error object from the engine is treated as failure code -1.
        int errCode = err == null ? -1 : err.getValue();
        if (errCode == 0) {
            return value.getValue();
        }
        notifyError(errCode, "cwGetParams", "cwGetParam");
        return null;
    }


    public int setParam(String key, float val) {
        if (INVALID_HANDLE == handle) {
            notifyError(20009, "cwSetParams", "NULL");
            return -1;
        }
        CwFaceErrcode err = LiveApi.getInstance().setParam(handle, key, new FloatValue(val));
        int errCode = err == null ? -1 : err.getValue();
        if (errCode == 0) {
            return 0;
        }
        notifyError(errCode, "cwSetParams", "cwSetParam");
        return errCode;
    }

    //获取版本
    public String getVersion() {
        if (INVALID_HANDLE == handle) {
            notifyError(20009, "cwGetVersion", "");
            return null;
        }
        return LiveApi.getInstance().getVersionInfo(handle);
    }

    //查询活体采图
    public FaceLivingImg getLivingImage(int format, int width, int height) {
        if (INVALID_HANDLE == handle) {
            notifyError(20009, "cwFaceDetect", "NULL");
            return null;
        }
        CardFrameResult livingImg = new CardFrameResult();
        CwFaceErrcode errcode = LiveApi.getInstance().getLivingImageSample(handle, format, livingImg, width, height);
        if (errcode.getValue() == 0) {
            // A successful call that returns neither image data nor text gives null without
            // calling the error listener.
            if (null != livingImg.imageData || null != livingImg.text) {
                return new FaceLivingImg(livingImg);
            }
            return null;
        }
        notifyError(errcode.getValue(), "cwGetLivingImageSample", "NULL");
        return null;
    }

    public boolean resetLiveness() {
        if (INVALID_HANDLE == handle) {
            notifyError(20009, "cwResetLivenessTarget", "");
            return false;
        }
        LiveApi.getInstance().resetLiveness(handle);
        return true;
    }

    public boolean verifyBestFace() {
        boolean bRet = false;
        if (INVALID_HANDLE == handle) {
            notifyError(20009, "cwVerifyBestFace", "");
            return false;
        }
        FloatValue bestScore = new FloatValue();
        // The best score is written into bestScore but not returned; only whether the call
        // returned 0 is reported.
        bRet = LiveApi.getInstance().verifyBestImage(handle, bestScore) == 0 ? true : false;
        return bRet;
    }

    public String infoToBackend(CwFaceErrcode errCode, int logLevel) {
        if (INVALID_HANDLE == handle) {
            notifyError(20009, "cwInfoToTheBackend", "");
            return "";
        }
        return LiveApi.getInstance().infoToBackend(handle, errCode, logLevel);
    }

    public CwFaceErrcode screenCheck(List<ImageFrame> imgFrames, NullableBool isFrontAttack) {
        if (INVALID_HANDLE == handle) {
            notifyError(20009, "cwScreenCheck", "");
            return null;
        }
        return LiveApi.getInstance().screenCheck(handle, imgFrames, isFrontAttack);
    }

    public void setListener(DetectCallback callback) {
        this.listener = callback;
    }

    public void setErrorListener(ErrorCallback callback) {
        this.errorListener = callback;
    }

    private void notifyResult(int nextStage, int errCode, int faceNum, final FaceInfo[] faces, FaceDetectFrame frame) {
        if (null != listener) listener.onResult(nextStage, errCode, faceNum, faces, frame);
    }

    private void notifyError(int code, String api, String field) {
        if (null != errorListener) errorListener.onError(1, code, api, field);
    }

    public void pushFrame(FaceDetectFrame frame) {
        // Any of these conditions drops the frame and empties the queue, so stale frames do not
        // wait for a later start.
        if (!running || null == worker || null == frame) {
            frameQueue.clear();
            return;
        }
        // The rate window starts with the first accepted frame.
        if (0 == lastFpsTime) {
            lastFpsTime = System.currentTimeMillis();
        }
        frameCount++;
        // The queue is unbounded, so put never blocks; with no comparator given, frames are
        // ordered by FaceDetectFrame's natural ordering.
        this.frameQueue.put(frame);
    }

    public void setRunning(boolean running) {
        this.running = running;
    }

    public class FrameWorker implements Runnable {
        @Override
        public void run() {
            // The loop ends only when the interrupt flag is set, either by release or again by the
            // catch below.
            while (!Thread.currentThread().isInterrupted()) {
                // While running is false the loop keeps spinning without waiting, until running
                // turns true or the thread is interrupted.
                if (!running) {
                    continue;
                }
                try {
                    // Blocks until a frame arrives; an interrupt from release ends the wait with
                    // InterruptedException.
                    FaceDetectFrame frame = frameQueue.take();
                    // 格式为-1时按YV12转换为NV21
                    if(frame.getFormat() == -1) {
                        // After conversion the frame carries format 5, so detectFrame checks it
                        // against the width*height*3/2 size.
                        frame.setFormat(5);
                        frame.setData(ImgUtil.YV12toNV21(frame.getData(),frame.getWidth(),frame.getHeight()));
                    }
                    detectFrame(handle,
                            frame.getData(),
                            frame.getTimestamp(),
                            frame.getWidth(),
                            frame.getHeight(),
                            frame.getFormat(),
                            frame.getAngle(),
                            frame.getMirror(),
                            frame.getOps(),
                            frame.getStage(),
                            frame.getMaxFaceNum());
                    detectCount++;
                    long currentMillis = System.currentTimeMillis();
                    // The counts are raw totals for a window slightly over one second, e.g. 30
                    // pushed and 10 detected are logged as 30 and 10 without dividing by the
                    // elapsed time.
                    if (currentMillis - lastFpsTime > 1000) {
                        String message = String.format(Locale.CHINA, "每秒推帧率：%d，每秒检测帧率：%d", frameCount, detectCount);
                        LoggerUtil.i(LOG_TAG, message);
                        lastFpsTime = System.currentTimeMillis();
                        frameCount = 0;
                        detectCount = 0;
                    }
                    // Clearing after each detection drops frames pushed in the meantime, so the
                    // next take waits for a new frame rather than working through a backlog.
                    frameQueue.clear();
                } catch (InterruptedException e) {
                    // 恢复中断标记，使循环结束
                    Thread.currentThread().interrupt();
                }
            }
        }
    }

    //资源文件目录
    public static final String MODEL_DIR = "live_models_7_4_0_20220217";
    /**
     * These paths are relative; init prefixes them with the internal files directory into which
     * MODEL_DIR was copied.
     */
    public static final String FACE_DETECTOR_MODEL = MODEL_DIR + File.separator + "faceDetector3_27_dpn";
    public static final String FACE_ANALYZE_MODEL = MODEL_DIR + File.separator + "faceanalyze_20210705_quality191.dpn";
    public static final String LIVENESS_MODEL = MODEL_DIR + File.separator + "liveness220121_attack119.dpn";
    public static final String KEYPOINT_DETECT_MODEL = MODEL_DIR + File.separator + "keypt_detect_model_sdm_9pts.bin";
    public static final String KEYPOINT_TRACK_MODEL = MODEL_DIR + File.separator + "keypt_track_model_sdm_9pts.bin";

    /**
     * 异常返回，Lib对外接口失败
     **/
    public static final int STATUS_FAILED = 0X01;
    public static final int STATUS_OK = 0X00;
    private static final long INVALID_HANDLE = 0;
    public static final String LOG_TAG = "FaceDetectSdk";

    public Thread worker;
    public long handle;
    /**
     * Volatile because setRunning writes it from caller threads while the worker reads it in its
     * loop.
     */
    public volatile boolean running;
    public long lastFpsTime;
    public int frameCount;
    public int detectCount;
    public DetectCallback listener;
    public ErrorCallback errorListener;

    /**
     * Shared between pushFrame on the caller's thread and the worker; PriorityBlockingQueue is
     * thread-safe, so no extra lock is used here.
     */
    public final PriorityBlockingQueue<FaceDetectFrame> frameQueue = new PriorityBlockingQueue<>();

}
