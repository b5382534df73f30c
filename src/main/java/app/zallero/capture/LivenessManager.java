/*
 * Singleton that configures and launches the liveness library's LiveStartActivity and routes its
 * outcome to a single LivenessCallback. start() refuses with -3 after more than three 718 failures
 * and with -4 within 2 s of the last launch. It builds the CwLiveConfig on first use and
 * afterwards only adjusts facing and action count. Cancels and failures are posted straight to the
 * main thread. A success queues LicenceBackupTask and FaceResultTask on the executor, and
 * FaceResultTask posts the result back.
 */
package app.zallero.capture;

import android.app.Activity;
import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import authflow.support.AuthUtils;
import cn.lansatec.libproject.Builder;
import cn.lansatec.libproject.LiveStartActivity;
import cn.lansatec.libproject.callback.FrontDetectCallback;
import cn.lansatec.libproject.code.CwLiveCode;
import cn.lansatec.libproject.config.CwLiveConfig;
import cn.lansatec.libproject.entity.ErrorInfo;
import cn.lansatec.libproject.entity.LiveInfo;
import cn.obdavio.sdk.zallero.ZalleRoConfig;
import consumers.LivenessCallback;
import zallero.util.Logger;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Liveness detection management
 */
public class LivenessManager {

    /**
     * Built lazily on the first start(). It is volatile because LicenceReader reads it from an
     * executor thread.
     */
    public volatile CwLiveConfig config;
    /**
     * Set once through double-checked locking in getInstance(). It is volatile so other threads
     * never see a half-built manager.
     */
    public static volatile LivenessManager instance;
    public final ExecutorService executor;
    /**
     * Set by the caller before start(). Each result path calls it once and then nulls it.
     */
    public LivenessCallback listener;
    public final Handler mainHandler;
    /**
     * Only 101 changes behaviour, switching actions and counts to
     * ZalleRoConfig.getFaceActionTypes(). Any other value keeps the built-in list and
     * getLvdtCount().
     */
    public int actionType = 100;
    /**
     * Built-in action codes, used unless actionType is 101. buildConfig copies this list rather
     * than altering it.
     */
    public final List<Integer> actionTypes;

    public LivenessManager() {
        mainHandler = new Handler(Looper.getMainLooper());
        ThreadFactory threadFactory = new ThreadFactory() {
            public final AtomicInteger integer = new AtomicInteger(1);

            @Override
            public Thread newThread(Runnable r) {
                return new Thread(r, "LansaTec #" + integer.getAndIncrement());
            }
        };
        // With an unbounded LinkedBlockingDeque the pool never grows past its two core threads,
        // because extra threads are only added when the queue refuses a task. Other tasks wait in
        // the queue.
        executor = new ThreadPoolExecutor(2, 10, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingDeque<Runnable>(), threadFactory, new ThreadPoolExecutor.AbortPolicy());
        actionTypes = new ArrayList<>(4);
        actionTypes.add(2);
        actionTypes.add(4);
        actionTypes.add(16);
        actionTypes.add(8);
    }

    public static LivenessManager getInstance() {
        if (instance == null) {
            synchronized (LivenessManager.class) {
                if (instance == null) instance = new LivenessManager();
            }
        }
        return instance;
    }

    /**
     * 根据配置返回活体动作随机次数
     */
    public final int getActionCount() {
        // With 101, types [2, 4, 16] give 3 when getLvdtCount() is 5 and 2 when it is 2. A single
        // type, or none, gives 2, which matches buildConfig pairing one configured type with a
        // random built-in one.
        if (actionType == 101) {
            int[] types = ZalleRoConfig.getFaceActionTypes();
            if (types.length < 2) {
                return 2;
            } else if (types.length < ZalleRoConfig.getLvdtCount()) {
                return types.length;
            }
            return ZalleRoConfig.getLvdtCount();
        }
        return ZalleRoConfig.getLvdtCount();
    }

    /**
     * Set lansatec liveness sdk detection type
     *
     * @param actionType 101 - use the configured face action types
     */
    public void setActionType(int actionType) {
        this.actionType = actionType;
    }

    public void start(Context context, boolean mbOneStage) {
        if (context == null) return;
        // retryCount rises with each 718 failure and is never lowered in this class. After the
        // fourth such failure, every later start reports -3.
        if (retryCount > 3) {
            if (this.listener != null) {
                this.listener.onFailure(-3, null);
                this.listener = null;
            }
            return;
        }
        // Launches within 2000 ms of the previous launch report -4 without updating lastStartTime.
        // With starts at 10000 and 11500 ms, the second gets -4, and a third at 12000 ms goes
        // ahead.
        if (System.currentTimeMillis() - lastStartTime < 2000) {
            if (this.listener != null) {
                this.listener.onFailure(-4, null);
                this.listener = null;
            }
            return;
        }
        lastStartTime = System.currentTimeMillis();
        // The first start builds from ZalleRoConfig.isCameraFront() and ignores mbOneStage. Later
        // starts reuse the config: mbOneStage true sets facing 1 with getActionCount() actions,
        // and false sets facing 0 with 0 actions.
        if (config == null) {
            buildConfig();
        } else {
            config
                    .facing(mbOneStage ? 1 : 0)
                    .actionCount(mbOneStage ? getActionCount() : 0);
        }
        config.startActivty(context, LiveStartActivity.class); // 开始活体检测，检测页面采用库中的Activity
        // When launched from an Activity, no transition animation is played.
        if (context instanceof Activity)
            ((Activity) context).overridePendingTransition(0, 0);
    }

    /**
     * Static, so the retry and throttle state is shared by every instance and survives config
     * rebuilds.
     */
    public static int retryCount;
    public static long lastStartTime;

    public final void buildConfig() {
        List<Integer> actionTypes = this.actionTypes;
        CwLiveConfig cwLiveConfig = new CwLiveConfig()
                .facing(ZalleRoConfig.isCameraFront() ? 1 : 0)
                .hackMode(2);
        if (actionType == 101) {
            int[] types = ZalleRoConfig.getFaceActionTypes();
            // A single configured type is paired with one random other built-in type, so [4]
            // yields [4, 2], [4, 16] or [4, 8]. A type outside the built-in list removes nothing,
            // so any of the four may join it. An empty array keeps the built-in list.
            if (types.length == 1) {
                List<Integer> candidates = new ArrayList<>();
                candidates.addAll(this.actionTypes);
                int index = candidates.indexOf(types[0]);
                if (index >= 0) {
                    candidates.remove(index);
                }
                for (int i = 0; i < candidates.size(); i++) {
                    Logger.info("元素 " + candidates.get(i));
                }
                Random rand = new Random();
                int num = rand.nextInt(candidates.size());
                actionTypes = new ArrayList<>();
                actionTypes.add(types[0]);
                actionTypes.add(candidates.get(num));
            } else if (types.length > 1) {
                actionTypes = new ArrayList<>();
                for (int i = 0; i < types.length; i++) {
                    actionTypes.add(types[i]);
                }
            }
        }

        // actionCount follows the camera facing as start() does: the front camera gets
        // getActionCount() and the back camera gets 0. Action pictures and the DebugImage/Liveness
        // save path are enabled only in lvdt log file mode; otherwise the path is empty.
        final CwLiveConfig cwLiveConfig2 = cwLiveConfig
                .actionList(actionTypes)   //set ActionList
                .actionCount(ZalleRoConfig.isCameraFront() ? getActionCount() : 0)
                .randomAction(true)   //set ActionType is Randomized
                .prepareStageTimeout(ZalleRoConfig.getLvdtTimeout())
                .actionStageTimeout(ZalleRoConfig.getLvdtTimeout())
                .playSound(ZalleRoConfig.isPlaySound())
                .showArrow(ZalleRoConfig.isShowActionArrow())
                .imageCompressionRatio(90)
                .showSuccessResultPage(false)
                .showFailResultPage(false)
                .showReadyPage(false)
                .returnActionPic(ZalleRoConfig.isLvdtLogFileMode())
                .saveLogoPath(
                        ZalleRoConfig.isLvdtLogFileMode() ?
                                String.valueOf(
                                        AuthUtils.getAppContext().
                                                getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS))
                                        + File.separator + "LansaTec" + File.separator + "DebugImage" + File.separator + "Liveness" : "")
                .checkRuntimeEnvironment(true, !ZalleRoConfig.isIsNotSafetyCheck());

        config = cwLiveConfig2
                .frontDetectCallback(new FrontDetectCallback() {

                    @Override
                    public void onLivenessCancel(int code) {
                        // 用户主动取消或者超时
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (listener != null) {
                                    Logger.log("zca", "mDetectListener.onLivenessCancel: "+code);
                                    listener.onFailure(code, null);
                                    listener = null;
                                }
                            }
                        });

                    }

                    @Override
                    public void onLivenessFail(final ErrorInfo errorInfo) {
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                // The code checks run on the main thread before the listener is
                                // told. Code 718 also increments retryCount and queues
                                // LicenceReader, so the backed-up licence is in place for the next
                                // start.
                                if (errorInfo.getErrorCode() == 30000) {
                                    Logger.log("LansaTec 此设备可能为Root设备或模拟器设备");
                                } else if (errorInfo.getErrorCode() == 718) {
                                    retryCount++;
                                    executor.execute(new LicenceReader(LivenessManager.this));
                                }

                                if (listener != null) {
                                    Logger.log("zca", "mDetectListener.onLivenessFail: "+errorInfo.getErrorCode());
                                    listener.onFailure(errorInfo.getErrorCode(), CwLiveCode.getMessageByCode(errorInfo.getErrorCode()));
                                    listener = null;
                                }
                            }
                        });
                    }

                    @Override
                    public void onLivenessSuccess(final LiveInfo liveInfo) {
                        // A result with no liveInfo, no non-empty cropped best face or no
                        // hackParams is treated as a failure. It is recorded as 2 and reported as
                        // -2.
                        if (liveInfo == null || liveInfo.getClipedBestFace() == null || liveInfo.getClipedBestFace().length == 0 || TextUtils.isEmpty(liveInfo.getHackParams())) {
                            Builder.setFaceResult(AuthUtils.getAppContext(),2);
                            mainHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (listener != null) {
                                        listener.onFailure(-2, null);
                                        listener = null;
                                    }
                                }
                            });
                            return;
                        }
                        // The backup keeps a copy of the licence that just worked, for
                        // LicenceReader to restore. With two core threads both tasks may run at
                        // once, so the backup is not guaranteed to finish first.
                        executor.execute(new LicenceBackupTask(LivenessManager.this));
                        executor.execute(new FaceResultTask(LivenessManager.this, liveInfo, liveInfo.getClipedBestFace(), liveInfo.getHackParams()));
                    }
                });
    }
}
