/*
 * Abstract base for one biometric session. init stores the callback and config and asks
 * ConfigManager to initialize. When that succeeds, start sets a fresh trace id, listens for the
 * local callback broadcast and has the subclass launch its UI. The broadcast carries a JSON result
 * code, which the receiver turns into a ZetaResponse for the callback before unregistering.
 * Config, init and validation errors show a toast and go back through the same callback, and the
 * session is not started.
 */
package com.drabelio.zeta.android;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.widget.Toast;

import com.drabelio.zeta.api.ZetaCallback;
import com.drabelio.zeta.api.ZetaConfig;
import com.drabelio.zeta.api.ZetaResponse;
import com.drabelio.zeta.api.ZetaResult;
import com.drabelio.zeta.bio.service.local.monitorlog.TrackEventService;
import com.drabelio.zeta.core.BioSdk;
import com.drabelio.zeta.toyger.algorithm.TGCipherResult;

import java.text.MessageFormat;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public abstract class BaseBioSession {
    /**
     * Receives every outcome: the broadcast result, init errors and validation errors from
     * showError; it must be set before any of these paths run.
     */
    public ZetaCallback callback;
    public ZetaConfig config;
    /**
     * Set together with broadcastManager in registerReceiver; broadcastManager stays null until
     * then, which destroy checks.
     */
    public AuthBroadcastReceiver receiver;
    public LocalBroadcastManager broadcastManager = null;

    public class AuthBroadcastReceiver extends BroadcastReceiver {

        /**
         * Reads the JSON extra and takes bioResCode as the result code; optInt gives 0 when the
         * key is absent. It then hands the mapped response to callback, logs an end event and
         * tears the session down.
         */
        @Override // android.content.BroadcastReceiver
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            String rev = intent.getStringExtra("com.drabelio.mobile.security.bio.action.intent.rev");
            Logger.log("Bio", "rev action=" + action);
            // An empty or missing extra returns before the try block, so this broadcast neither
            // reaches callback nor runs destroy.
            if (TextUtils.isEmpty(rev)) {
                Logger.logError(new RuntimeException("why the AuthBroadCastReceiver.rev is empty?"));
                return;
            }
            BioResponse response = new BioResponse();
            try {
                JSONObject revObj = new JSONObject(rev);
                response.setCode(revObj.optInt("bioResCode"));
                ZetaResponse zetaResponse = BaseBioSession.this.buildResponse(response, context);
                BaseBioSession.this.callback.onResult(zetaResponse);
                BaseBioSession.this.sendEndEvent(zetaResponse.result);
            } catch (Throwable e) {
                Logger.logError(e);
            } finally {
                // Runs even when parsing, the callback or the end event throws, so the first
                // broadcast with a result always unregisters the receiver.
                BaseBioSession.this.destroy();
            }
        }
    }

    /**
     * The secure data file is read only when the code equals ResultCode.SUCCESS, so failure
     * responses carry no secureData; the trace id is the one start generated.
     */
    private ZetaResponse buildResponse(BioResponse response, Context context) {
        ZetaResponse zResponse = new ZetaResponse().result(ResultMapper.toZetaResult(response.getCode()));
        if (response.getCode() == ResultCode.SUCCESS.code) {
            String secureData = FileUtils.readFileToString(FileUtils.getSecureDataPath(context));
            zResponse.secureData(secureData);
        }
        zResponse.traceId(BioSdk.traceId);
        return zResponse;
    }

    /**
     * Logs the stored security config both as ciphertext and as decrypted text, then the session
     * config as JSON with its license field left out.
     */
    private void sendConfigs() {
        HashMap<String, String> secureConfig = new HashMap<>();
        secureConfig.put("ciphertext", ConfigManager.getInstance().getSecurityConfig());
        secureConfig.put("text", ConfigManager.getInstance().getSecurityConfigContent());
        sendEvent("securityConfig", secureConfig);
        HashMap<String, String> outData = new HashMap<>();
        outData.put("content", ZetaUtil.toJsonObjectExcluding(this.config, Arrays.asList("license")).toString());
        sendEvent("config", outData);
    }

    /**
     * The trace id is set first because launchUi and buildResponse read BioSdk.traceId. The
     * receiver is registered and the tracker linked before launchUi, so the UI and the events it
     * logs find both in place.
     */
    public void start(final Context context) {
        BioSdk.traceId = IdGenerator.generate();
        registerReceiver(context);
        BioSdk.getInstance().init(context);
        Logger.log("Bio", "LocalBroadcastManager.registerReceiver(mAuthBroadCastReceiver)");
        bindTrackService(context);
        launchUi(context);
        sendConfigs();
    }

    private void bindTrackService(Context context) {
        BioSdk.getInstance().getService(EventTracker.class).setTrackEventService(BioSdk.getInstance().getService(TrackEventService.class));
    }

    /**
     * Before registerReceiver has run, broadcastManager is null and nothing is unregistered.
     */
    public void destroy() {
        Logger.log("Bio", "BioTranster destroy");
        LocalBroadcastManager broadcastSender = this.broadcastManager;
        if (broadcastSender != null) {
            broadcastSender.unregisterReceiver(this.receiver);
        }
    }

    /**
     * Uses the application context and listens only for the callback action; each call replaces
     * the stored receiver.
     */
    private void registerReceiver(Context context) {
        this.broadcastManager = LocalBroadcastManager.getInstance(context.getApplicationContext());
        this.receiver = new AuthBroadcastReceiver();
        this.broadcastManager.registerReceiver(this.receiver, new IntentFilter("com.drabelio.mobile.security.bio.action.callback"));
    }

    /**
     * start runs only from onSuccess. The two error hooks differ only in using CONFIG_ERROR or
     * INIT_ERROR, and they pass the hint or message to callback after a toast.
     */
    public void init(final Context context, ZetaConfig config, ZetaCallback callback) {
        this.callback = callback;
        this.config = config;
        ConfigManager.getInstance().init(context, config, new InitCallback() {
            @Override // com.drabelio.zeta.android.InitCallback
            public void onSuccess() {
                BaseBioSession.this.start(context);
            }

            @Override // com.drabelio.zeta.android.InitCallback
            public void onConfigError(String hint) {
                ZetaResponse response = new ZetaResponse();
                ResultCode errCode = ResultCode.CONFIG_ERROR;
                response.result = new ZetaResult().resultStatus(errCode.status).resultCode(errCode.code).resultMessage(hint);
                Toast.makeText(context, "errorMsg: " + hint + ", code: " + errCode.code, Toast.LENGTH_SHORT).show();
                BaseBioSession.this.callback.onResult(response);
            }

            @Override // com.drabelio.zeta.android.InitCallback
            public void onInitError(String errorMessage) {
                ZetaResponse response = new ZetaResponse();
                ResultCode errCode = ResultCode.INIT_ERROR;
                response.result = new ZetaResult().resultStatus(errCode.status).resultCode(errCode.code).resultMessage(errorMessage);
                Toast.makeText(context, "errorMsg: " + errorMessage + ", code: " + errCode.code, Toast.LENGTH_SHORT).show();
                BaseBioSession.this.callback.onResult(response);
            }
        });
    }

    public void showError(Context context, String msg, ResultCode errcode) {
        ZetaResponse response = new ZetaResponse();
        response.result = new ZetaResult().resultStatus(errcode.status).resultCode(errcode.code).resultMessage(msg);
        Toast.makeText(context, "errorMsg: " + msg + ", code: " + errcode.code, Toast.LENGTH_SHORT).show();
        this.callback.onResult(response);
    }

    /**
     * Status and message come from the ResultCode matching cipherCode, but the raw cipherCode is
     * kept as the result code. errCode is read without a null check, so the code is expected to be
     * one ResultCode knows.
     */
    public void reportCipherError(ZetaCallback callback, TGCipherResult result, Context context) {
        ResultCode errCode = ResultCode.fromCode(result.cipherCode);
        ZetaResponse response = new ZetaResponse();
        ZetaResult zetaResult = new ZetaResult().resultStatus(errCode.status).resultCode(result.cipherCode).resultMessage(errCode.message);
        callback.onResult(response.result(zetaResult));
        String toastMsg = MessageFormat.format("errorMsg:{0}, errorCode: {1}", errCode.message, errCode.code);
        Toast.makeText(context, toastMsg, Toast.LENGTH_SHORT).show();
    }

    /**
     * msg is null when the result has no message, as with ResultMapper's fallback for unknown
     * codes.
     */
    private void sendEndEvent(ZetaResult result) {
        HashMap<String, String> endMsg = new HashMap<>();
        endMsg.put("code", String.valueOf(result.resultCode));
        endMsg.put("msg", result.resultMessage);
        sendEvent("end", endMsg);
    }

    public void sendEvent(String event, Map<String, String> subTaskData) {
        BioSdk.getInstance().getService(EventTracker.class).logEvent(event, subTaskData);
    }

    public abstract void launchUi(Context context);

    /**
     * uiConfigPath and locale must be set together. Both empty or both set passes. With exactly
     * one set, INVALID_PARAM names the empty one and false is returned: for example, locale set
     * alone reports uiConfigPath.
     */
    public boolean validateConfig(Context context, ZetaConfig config) {
        if (TextUtils.isEmpty(config.uiConfigPath) && TextUtils.isEmpty(config.locale)) {
            return true;
        }
        if (TextUtils.isEmpty(config.uiConfigPath) && !TextUtils.isEmpty(config.locale)) {
            showError(context, MessageFormat.format("param {0} is empty, need to both set uiConfigPath and locale ", "uiConfigPath"), ResultCode.INVALID_PARAM);
            return false;
        } else if (TextUtils.isEmpty(config.locale) && !TextUtils.isEmpty(config.uiConfigPath)) {
            showError(context, MessageFormat.format("param {0} is empty, need to both set uiConfigPath and locale", "locale"), ResultCode.INVALID_PARAM);
            return false;
        } else {
            return true;
        }
    }
}
