/*
 * Runs face liveness checks over two channels: "lansaTec" through a LivenessManager and "drabelio"
 * through a ZetaLivenessManager, all behind one shared instance. Callers configure the channels
 * with the two init methods and wire one DetectCallback with setFaceDetectListener. They then call
 * startLiveActivity, which starts the preferred channel and falls back to the other once its retry
 * budget is spent. Failure callbacks raise that channel's retry counter, except the very first
 * failure, which only clears isFirstFaceDetect. When both budgets are spent, a dialog shows error
 * 10013 and, on confirm, the result goes out through AuthUtils according to liveType.
 */
package cn.obdavio.sdk.zallero.util.controller;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;

import cn.obdavio.sdk.zallero.R;
import cn.obdavio.sdk.zallero.ZalleRoConfig;
import cn.obdavio.sdk.zallero.base.BaseActivity;

import com.drabelio.zeta.api.ZetaColorLivenessShowTimeEnum;
import com.drabelio.zeta.api.ZetaFaceConfig;
import com.drabelio.zeta.api.ZetaResolutionEnum;

import zallero.util.Logger;

import app.zallero.capture.LicenceTask;
import app.zallero.capture.LivenessManager;
import app.zallero.capture.ZetaLivenessManager;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import consumers.LivenessCallback;
import consumers.DetectCallback;
import consumers.ZetaCallback2;

import authflow.support.AuthUtils;

/**
 * 活检操作封装类
 */

public class FaceDetectController {
    /**
     * 已达最大重试次数
     */
    public static final int RETRY_TOO_MUCH_TIME_ERROR_CODE = -3;
    /**
     * 活检频繁请求
     */
    public static final int RETRY_TOO_FREQUENTLY_ERROR_CODE = -4;
    /**
     * Volatile for the double-checked locking in getInstance; releaseResource sets it back to
     * null, so the next getInstance builds a new controller.
     */
    public static volatile FaceDetectController faceDetectController;

    /**
     * Field initializers run first, so lansaTecController already holds
     * LivenessManager.getInstance() here. The channel defaults to lansaTec.
     */
    public FaceDetectController() {
        // 100 is the action type setLiveType uses for TYPE_AUTH, which matches the default
        // liveType.
        lansaTecController.setActionType(100);
        zetaFaceController = ZetaLivenessManager.getInstance();
        livenessType = "lansaTec";
    }

    /**
     * 单例
     */
    public static FaceDetectController getInstance() {
        if (faceDetectController == null) {
            synchronized (FaceDetectController.class) {
                if (faceDetectController == null) {
                    faceDetectController = new FaceDetectController();
                }
            }
        }
        return faceDetectController;
    }

    /**
     * 重置活检参数
     */
    public static void resetFlag() {
        // Clears the static retry state of both manager classes; instance counters such as
        // lansaTecRetryTime are left alone and are reset by the init methods.
        LivenessManager.retryCount = 0;
        LivenessManager.lastStartTime = 0L;

        ZetaLivenessManager.failCount = 0;
        ZetaLivenessManager.lastStartTime = 0L;
    }

    public enum LiveType {
        TYPE_AUTH,
        TYPE_ONLY_LVDT
    }

    public volatile FaceDetectController.LiveType liveType = FaceDetectController.LiveType.TYPE_AUTH;

    /**
     * lansaTec
     * drabelio
     */
    public volatile String livenessType;

    public void setLiveType(FaceDetectController.LiveType liveType) {
        this.liveType = liveType;
        int actionType = liveType == FaceDetectController.LiveType.TYPE_ONLY_LVDT ? 101 : 100;
        // After releaseResource the field is null, so the action type then goes to the manager
        // that LivenessManager.getInstance() returns.
        if (lansaTecController != null) {
            lansaTecController.actionType = actionType;
        } else {
            LivenessManager.getInstance().actionType = actionType;
        }
    }

    public LiveType getLiveType() {
        return liveType;
    }

    public String getLivenessType() {
        return livenessType;
    }

    /**
     * 云丛重试次数
     */
    public int CLOUD_WALK_RETRY_TIME = 0;
    /**
     * Failures counted against CLOUD_WALK_RETRY_TIME; startLansaTecLvdt refuses lansaTec once this
     * reaches that limit.
     */
    public int lansaTecRetryTime = 0;
    public int ZETA_FACE_RETRY_TIME = 0;
    public int zetaFaceRetryTime = 0;

    /**
     * Shared by both channels: the first start skips the retry check, and the first failure of
     * either channel only clears this flag. Example with CLOUD_WALK_RETRY_TIME = 2: failures one,
     * two and three leave lansaTecRetryTime at 0, 1 and 2, so lansaTec runs three times before the
     * fourth start is refused.
     */
    public boolean isFirstFaceDetect = true;

    /**
     * 云丛活检控制器
     */
    public volatile LivenessManager lansaTecController = LivenessManager.getInstance();

    /**
     * 蚂蚁活检控制器
     */
    public volatile ZetaLivenessManager zetaFaceController;

    /**
     * 初始化云丛信息
     *
     * @param faceConfig        人脸配置信息
     * @param strategyConfig    策略配置信息
     * @param lansaTecRetryMax 云丛重试次数
     */
    public void initLansaTecController(String faceConfig, String strategyConfig, int lansaTecRetryMax) {
        if (this.lansaTecController == null) {
            Logger.info("云从活检控制器还未初始化");
            return;
        }

        LivenessManager lansaTecController = this.lansaTecController;
        if (!TextUtils.isEmpty(faceConfig)) {
            if (lansaTecController.config == null) {
                lansaTecController.buildConfig();
            }
            // 在线程池中执行授权任务, 最多等待2秒
            Future future = lansaTecController.executor.submit(new LicenceTask(lansaTecController, faceConfig, strategyConfig));
            try {
                // A false result and a timeout are both only logged, the timed-out task is not
                // cancelled, and the method goes on to set the limit; an empty faceConfig skips
                // the licence task entirely.
                if ((Boolean) future.get(2L, TimeUnit.SECONDS)) {
                    Logger.debug("LansatecController 任务执行成功");
                } else {
                    Logger.debug("LansatecController 执行超时");
                }
            } catch (InterruptedException | ExecutionException | TimeoutException e) {
                e.printStackTrace();
            }
        }

        // Set even when faceConfig is empty; resetting the counter gives lansaTec its full budget
        // again.
        CLOUD_WALK_RETRY_TIME = lansaTecRetryMax;

        lansaTecRetryTime = 0;
    }

    /**
     * 初始化蚂蚁信息
     *
     * @param metaInfo         人脸配置信息
     * @param bizId            追踪号
     * @param ZetaFaceRetryMax 蚂蚁重试次数
     */
    public void initZetaFaceController(String metaInfo, String bizId, String startParams, int ZetaFaceRetryMax) {
        if (this.zetaFaceController == null) {
            Logger.info("蚂蚁活检控制器还未初始化");
            return;
        }

        ZetaLivenessManager zetaFaceController = this.zetaFaceController;
        // A new config replaces any earlier one on each call, carrying bizId, the manager's motion
        // types, a 30-second timeout and three attempts.
        zetaFaceController.config = new ZetaFaceConfig(metaInfo).bizId(bizId).motionLivenessList(zetaFaceController.motionTypes)
                .timeOutSeconds(30).isLogEnabled(false).isMotionLivenessRandom(true).imageCompressRate(0.4F)
                .imageResolution(ZetaResolutionEnum.P640_480).enableAntiInjectionAttack(true).attemptLimits(3)
                .needShowBrand(false).colorLivenessShowTime(ZetaColorLivenessShowTimeEnum.AfterMotion);
        zetaFaceController.startParams = startParams;

        this.ZETA_FACE_RETRY_TIME = ZetaFaceRetryMax;

        // Resets the drabelio counter, so the new ZETA_FACE_RETRY_TIME budget starts from zero.
        this.zetaFaceRetryTime = 0;
    }

    public String getZetaFaceBizid() {
        if (zetaFaceController == null) {
            Logger.info("蚂蚁活检控制器还未初始化");
            return null;
        }

        return zetaFaceController.getBizId();
    }

    /**
     * 释放所有资源
     */
    public void releaseResource() {
        // Dereferences both managers without null checks, so it may run only while both are set;
        // afterwards, the methods that check for null just log and return.
        ZetaLivenessManager zetaFaceController = this.zetaFaceController;
        zetaFaceController.config = null;
        zetaFaceController.startParams = null;
        zetaFaceController.callback = null;
        this.zetaFaceController = null;

        LivenessManager lansaTecController = this.lansaTecController;
        lansaTecController.listener = null;
        lansaTecController.config = null;
        // Drops pending posts on the manager's main-thread handler, so none of them runs after
        // release.
        lansaTecController.mainHandler.removeCallbacksAndMessages(null);
        this.lansaTecController = null;

        // Clears the shared instance, so the next getInstance builds a new controller whose
        // managers are fetched again from each manager class.
        faceDetectController = null;
    }

    /**
     * 监听
     *
     * @param listener
     */
    public FaceDetectController setFaceDetectListener(DetectCallback listener) {

        // Both managers must exist; if either is missing, neither callback is replaced.
        if (zetaFaceController == null) {
            Logger.info("蚂蚁活检控制器还未初始化");
            return this;
        }
        if (lansaTecController == null) {
            Logger.info("云从活检控制器还未初始化");
            return this;
        }
        this.zetaFaceController.callback = new ZetaCallback2() {
            @Override
            public void onSuccess(String MetaInfo) {
                if (listener != null) {
                    // The first pair carries lansaTec data and the second carries drabelio data. The
                    // unused pair is (null, null).
                    listener.onResult(Pair.create(null, null), Pair.create(zetaFaceController.getBizId(), MetaInfo));
                }
            }

            @Override
            public void onFailure(int error, String msg) {
                // The first failure of the whole flow only clears isFirstFaceDetect; later
                // drabelio failures count toward ZETA_FACE_RETRY_TIME before the listener is told.
                if (isFirstFaceDetect) {
                    isFirstFaceDetect = false;
                } else {
                    zetaFaceRetryTime++;
                }
                if (listener != null) {
                    listener.onFailure("drabelio", error, msg);
                }
            }
        };

        this.lansaTecController.listener = new LivenessCallback() {

            @Override
            public void onSuccess(byte[] images, String faceConfig) {
                if (listener != null) {
                    listener.onResult(Pair.create(images, faceConfig), Pair.create(null, null));
                }
            }

            @Override
            public void onFailure(int error, String msg) {
                if (isFirstFaceDetect) {
                    isFirstFaceDetect = false;
                } else {
                    lansaTecRetryTime++;
                }
                if (listener != null) {
                    listener.onFailure("lansaTec", error, msg);
                }
            }
        };

        return this;
    }

    /**
     * 按用户配置开启活检
     */
    public void startLiveActivity(String identifyID, BaseActivity baseActivity) {
        // A finishing or destroyed activity ends the call with nothing started and no result sent.
        if (baseActivity == null || baseActivity.isFinishing() || baseActivity.isDestroyed()) {
            Logger.info("对应的Activity已被销毁");
            return;
        }
        // A null livenessType makes this String switch throw NullPointerException; any other
        // unknown value reports error 10006 through the dialog.
        switch (livenessType) {
            case "lansaTec":
                // The preferred channel is tried first, then the other; a fallback that starts
                // also changes livenessType, so the next call begins there. Error 10013 is
                // reported only when both refuse, with identifyID passed as the result's bizId.
                if (!startLansaTecLvdt(baseActivity)) {
                    if (!startZetaFaceLvdt(baseActivity)) {
                        Logger.warn("活检次数已达上限");
                        sendResultReceiver(baseActivity, identifyID, 10013, R.string.wa_ver_over_retry_time);
                    }
                }
                break;
            case "drabelio":
                if (!startZetaFaceLvdt(baseActivity)) {
                    if (!startLansaTecLvdt(baseActivity)) {
                        Logger.warn("活检次数已达上限");
                        sendResultReceiver(baseActivity, identifyID, 10013, R.string.wa_ver_over_retry_time);
                    }
                }
                break;
            default:
                sendResultReceiver(baseActivity, identifyID, 10006, R.string.wa_wrong_lvdt_type);
                break;
        }
    }

    /**
     * 开始云丛活检签, 成功释放返回true,失败返回false
     *
     * @param context
     * @return
     */
    private boolean startLansaTecLvdt(Context context) {
        if (isFirstFaceDetect) {
            lansaTecController.start(context, ZalleRoConfig.isCameraFront());
        } else {
            if (lansaTecRetryTime >= CLOUD_WALK_RETRY_TIME) {
                Logger.warn("云丛重试次数已达上限 , 尝试切换为蚂蚁");
                return false;
            }
            // Recorded so that a later startLiveActivity prefers this channel; the very first
            // start leaves livenessType unchanged.
            livenessType = "lansaTec";
            lansaTecController.start(context, ZalleRoConfig.isCameraFront());
        }
        return true;
    }

    /**
     * 开始蚂蚁活检签, 成功释放返回true,失败返回false
     *
     * @param activity
     * @return
     */
    private boolean startZetaFaceLvdt(Activity activity) {
        // Same rules as startLansaTecLvdt, applied to the drabelio channel and its own counter.
        if (isFirstFaceDetect) {
            zetaFaceController.start(activity);
        } else {
            if (zetaFaceRetryTime >= ZETA_FACE_RETRY_TIME) {
                Logger.warn("蚂蚁重试次数已达上限 , 尝试切换为云丛");
                return false;
            }
            livenessType = "drabelio";
            zetaFaceController.start(activity);
        }
        return true;
    }

    /**
     * 活检渠道信息选择
     *
     * @param livenessType
     */
    public FaceDetectController setLivenessType(String livenessType) {
        // Any string is accepted, but startLiveActivity only recognizes "lansaTec" and "drabelio".
        this.livenessType = livenessType;
        return this;
    }


    private void sendResultReceiver(BaseActivity baseActivity, final String bizId, final int error, final int msg) {
        if (baseActivity == null || baseActivity.isFinishing() || baseActivity.isDestroyed()) {
            Logger.info("对应的Activity已被销毁");
            return;
        }
        // The result is sent only after the user confirms the dialog, and then the activity
        // finishes; TYPE_AUTH sends both the auth and Nia results, while TYPE_ONLY_LVDT sends only
        // the liveness result.
        View.OnClickListener onConfirmBtnClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (liveType) {
                    case TYPE_AUTH:
                        AuthUtils.sendAuthResultWithMessage(bizId, error, baseActivity.getString(msg));
                        AuthUtils.sendNiaAuthResultWithMessage(bizId, error, baseActivity.getString(msg));
                        break;
                    case TYPE_ONLY_LVDT:
                        AuthUtils.sendLvdtResult(bizId, error//errorCode
                                , baseActivity.getString(msg));//faceMsg
                        break;
                }
                baseActivity.finish();
            }
        };

        // The message resource id is turned into text here for the dialog, and again inside the
        // click handler for the result.
        baseActivity.showDialog(baseActivity.getString(msg), baseActivity.getString(R.string.wa_confirm), "", onConfirmBtnClickListener, null, false, false);
    }
}
