/*
 * Face verification session. The constructor resets BioSdk and stores the client config without
 * its license. It validates the license, optionally decrypts a security config into the face
 * config, checks parameter ranges, and then calls init, whose success starts the session. Each
 * failure reports through callback and returns early, so init is not reached. launchUi records the
 * trace id, opens ZFaceGroupActivity and logs a start event.
 */
package com.drabelio.zeta.android;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.drabelio.zeta.api.ZetaCallback;
import com.drabelio.zeta.api.ZetaColorLivenessShowTimeEnum;
import com.drabelio.zeta.api.ZetaFaceConfig;
import com.drabelio.zeta.api.ZetaMotionLivenessTypeEnum;
import com.drabelio.zeta.core.BioSdk;
import com.drabelio.zeta.toyger.algorithm.TGCipherResult;
import com.drabelio.zeta.toyger.algorithm.TGCipherType;
import com.drabelio.zeta.toyger.algorithm.ToygerFace;
import com.drabelio.zeta.zface.activity.ZFaceGroupActivity;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class FaceSession extends BaseBioSession {
    /**
     * Static, so it keeps growing across sessions in the process; each launchUi appends one trace
     * id.
     */
    public static ArrayList<String> faceTraceHistory = new ArrayList<>();

    public FaceSession(Context context, ZetaFaceConfig config, String securityConfig, final ZetaCallback callback) {
        BioSdk.reset();
        ConfigManager.getInstance().setClientConfig(ZetaUtil.toJsonObjectExcluding(config, Arrays.asList("license")).toString());
        ConfigManager.getInstance().setContext(context);
        this.callback = callback;
        // The license check input is the package name, a bar, then the license; a cipherCode of 0
        // means valid.
        final TGCipherResult licenseResult = ToygerFace.toygerCipher(context.getPackageName() + "|" + config.license, TGCipherType.TGCipherTypeValidLicense.getType());
        if (licenseResult.cipherCode != 0) {
            reportCipherError(callback, licenseResult, context);
            return;
        }
        if (!TextUtils.isEmpty(securityConfig)) {
            // The ciphertext is stored before decryption, so it is kept even when decryption
            // fails.
            ConfigManager.getInstance().setSecurityConfig(securityConfig);
            TGCipherResult decryptedConfig = ToygerFace.toygerCipher(securityConfig, TGCipherType.TGCipherTypeDecryptSecurityConfig.getType());
            if (decryptedConfig.cipherCode != 0) {
                reportCipherError(callback, decryptedConfig, context);
                return;
            } else {
                // Merged before validation, so the range checks below see the decrypted values.
                ZetaUtil.applyFaceConfigJson(config, decryptedConfig.cipherContent);
                ConfigManager.getInstance().setSecurityConfigContent(decryptedConfig.cipherContent);
            }
        }
        if (!validateFaceConfig(context, config)) {
            return;
        }
        init(context, config, callback);
        ThreadUtils.runInBackground(new Runnable() {
            @Override // java.lang.Runnable
            public void run() {
                FileUtils.existsPath(FileUtils.getSecureDataPath(context));
            }
        });
    }

    /**
     * historyFaceTraceList serializes every trace id collected so far, including the current one,
     * which launchUi adds first.
     */
    public void startModule(String module) {
        HashMap<String, String> event = new HashMap<>();
        event.put("module", module);
        event.put("clientCfg", ConfigManager.getInstance().getClientConfig());
        event.put("metaInfo", MetaInfoProvider.getMetaInfo());
        event.put("v", "4.4.3.240328135636");
        event.put("historyFaceTraceList", ZetaUtil.toJsonArray(faceTraceHistory).toString());
        sendEvent("start", event);
    }

    @Override // com.drabelio.zeta.android.BaseBioSession
    public void launchUi(Context context) {
        HashMap<String, Object> trackMap = new HashMap<>();
        trackMap.put("info_cache", BioSdk.traceId);
        trackMap.put("info_got", Boolean.FALSE);
        SgomHelper.runCommand(2030369949, trackMap);
        SgomHelper.runCommand(-11706411, null);
        faceTraceHistory.add(BioSdk.traceId);
        Intent intent = new Intent();
        intent.setClass(context, ZFaceGroupActivity.class);
        context.startActivity(intent);
        startModule("zface");
    }

    /**
     * Stops at the first failure, so only one error is shown. The ranges are inclusive, so 0.3
     * passes and 0.85 fails. An empty motion list is allowed only when color liveness is shown or
     * anti-injection is on. Otherwise every name must map to a ZetaMotionLivenessTypeEnum.
     */
    private boolean validateFaceConfig(Context context, ZetaFaceConfig config) {
        if (!validateConfig(context, config)) {
            return false;
        }
        float iMageCompressRate = config.imageCompressRate;
        if (iMageCompressRate < 0.3f || iMageCompressRate > 0.8f) {
            showError(context, MessageFormat.format("param {0} failed, range is [0.3f-0.8f]", "imageCompressRate"), ResultCode.INVALID_PARAM);
            return false;
        }
        int attemptLimits = config.attemptLimits;
        if (attemptLimits < 1 || attemptLimits > 5) {
            showError(context, MessageFormat.format("param {0} failed, range is [1-5]", "attemptLimits"), ResultCode.INVALID_PARAM);
            return false;
        }
        int timeOutSeconds = config.timeOutSeconds;
        if (timeOutSeconds < 15 || timeOutSeconds > 30) {
            showError(context, MessageFormat.format("param {0} failed, range is [15-30]", "timeOutSeconds"), ResultCode.INVALID_PARAM);
            return false;
        }
        List<String> motionLivenessList = config.motionLivenessList;
        if (motionLivenessList == null || motionLivenessList.isEmpty()) {
            if (config.colorLivenessShowTime == ZetaColorLivenessShowTimeEnum.None.getShowTime() && !config.enableAntiInjectionAttack) {
                showError(context, MessageFormat.format("param {0} or {1} failed, Please set motionLivenessList or set colorLivenessShowTime.", "motionLivenessList", "colorLivenessShowTime"), ResultCode.INVALID_LIVENESS);
                return false;
            }
        } else {
            for (String name : config.motionLivenessList) {
                ZetaMotionLivenessTypeEnum type = ZetaMotionLivenessTypeEnum.getEnum(name);
                if (type == null) {
                    showError(context, MessageFormat.format("param motionLivessList error, see the ZetaMotionLivenessTypeEnum for the correct motion string, now the action is: {0}", name), ResultCode.INVALID_LIVENESS);
                    return false;
                }
            }
        }
        return true;
    }

}
