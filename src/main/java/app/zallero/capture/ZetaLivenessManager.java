/*
 * Singleton front for ZetaFacade. start() launches a liveness session with the prepared config and
 * startParams. handleResponse turns the SDK's ZetaResponse into callback.onSuccess(secureData) or
 * callback.onFailure(code, message). Unlike LivenessManager, it keeps the callback after each
 * result.
 */
package app.zallero.capture;

import android.app.Activity;
import android.text.TextUtils;

import com.drabelio.zeta.api.ZetaFacade;
import com.drabelio.zeta.api.ZetaFaceConfig;
import com.drabelio.zeta.api.ZetaMotionLivenessTypeEnum;
import com.drabelio.zeta.api.ZetaResponse;

import consumers.ZetaCallback2;
import zallero.util.Logger;

import java.util.ArrayList;
import java.util.List;

public class ZetaLivenessManager {

    /**
     * config and startParams must both be set before start will start anything.
     */
    public volatile ZetaFaceConfig config;
    public volatile String startParams;
    public ZetaCallback2 callback;
    public final List<ZetaMotionLivenessTypeEnum> motionTypes = new ArrayList<>();
    public static volatile ZetaLivenessManager instance;

    public ZetaLivenessManager() {
        motionTypes.add(ZetaMotionLivenessTypeEnum.Blink);
        motionTypes.add(ZetaMotionLivenessTypeEnum.HeadShake);
        motionTypes.add(ZetaMotionLivenessTypeEnum.MouthOpen);
        motionTypes.add(ZetaMotionLivenessTypeEnum.HeadMoveUp);
        motionTypes.add(ZetaMotionLivenessTypeEnum.HeadMoveDown);
    }

    public static ZetaLivenessManager getInstance() {
        if (instance == null) {
            synchronized (ZetaLivenessManager.class) {
                if (instance == null) {
                    instance = new ZetaLivenessManager();
                }
            }
        }
        return instance;
    }

    /**
     * Returns null with a warning when config is unset or its bizId is null or empty; otherwise it
     * returns config.bizId as is.
     */
    public String getBizId() {
        if (config == null || config.bizId == null || TextUtils.isEmpty(config.bizId)) {
            Logger.warn("流水号为空");
            return null;
        }
        return config.bizId;
    }

    /**
     * 启动活检
     */
    public void start(Activity activity) {
        // These first three guards only log and return, so the callback hears nothing. Only the
        // failCount and throttle checks report -3 and -4.
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            Logger.warn("对应的Activity已被销毁");
            return;
        }
        if (config == null) {
            Logger.warn("蚂蚁活检还未初始化");
            return;
        }
        if (startParams == null) {
            Logger.warn("缺少蚂蚁活检启动参数");
            return;
        }
        if (failCount > 3) {
            if (this.callback != null) {
                this.callback.onFailure(-3, null);
            }
            return;
        }
        // Same 2000 ms throttle as LivenessManager, but with its own lastStartTime, so the two
        // managers do not block each other.
        if (System.currentTimeMillis() - lastStartTime < 2000) {
            if (this.callback != null) {
                this.callback.onFailure(-4, null);
            }
            return;
        }
        lastStartTime = System.currentTimeMillis();
        // handleResponse is passed as a method reference, so the SDK's response reaches the
        // callback through it.
        ZetaFacade.getInstance().start(activity, config, startParams, this::handleResponse);
    }

    public final void handleResponse(ZetaResponse response) {
        // Success needs code 10000, message "success", status "SUCCESS" and non-empty secureData
        // together. Anything else is passed on as a failure with the SDK's own code and message
        // (-1 and no message for a null response).
        if (response != null
                && response.result.resultCode == 10000
                && response.result.resultMessage.equals("success")
                && response.result.resultStatus.equals("SUCCESS")
                && response.secureData != null
                && !TextUtils.isEmpty(response.secureData)) {
            if (this.callback != null) {
                this.callback.onSuccess(response.secureData);
            }
            return;
        }
        if (this.callback != null) {
            this.callback.onFailure(response != null ? response.result.resultCode : -1,
                    response != null ? response.result.resultMessage : null);
        }
    }

    /**
     * start() refuses once this exceeds 3. This class never changes it.
     */
    public static int failCount;
    public static long lastStartTime;
}
