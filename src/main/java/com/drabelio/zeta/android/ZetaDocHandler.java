/*
 * Sets up a document-capture session and launches its screen. The constructor resets the SDK,
 * stores the client config without its license, checks the license through ToygerDoc, optionally
 * stores, decrypts and applies a security config, validates the config ranges, then calls init and
 * prepares the secure data path off the calling thread. Any failure reports an error and returns
 * before init, so a failed session is never initialized. launchUi records the current trace id in
 * a static history, starts ZDocActivity and logs a "start" event that carries that history.
 */
package com.drabelio.zeta.android;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.drabelio.zeta.api.ZetaCallback;
import com.drabelio.zeta.api.ZetaConfig;
import com.drabelio.zeta.api.ZetaDocConfig;
import com.drabelio.zeta.core.BioSdk;
import com.drabelio.zeta.toyger.algorithm.TGCipherResult;
import com.drabelio.zeta.toyger.algorithm.TGCipherType;
import com.drabelio.zeta.toyger.algorithm.ToygerDoc;
import com.drabelio.zeta.zdoc.ZDocActivity;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import org.json.JSONObject;

public class ZetaDocHandler extends BaseBioSession {
    /**
     * Static, so it outlives a single handler and collects trace ids across sessions in the
     * process; nothing here clears it.
     */
    public static ArrayList<String> historyDocTraceList = new ArrayList<>();

    public ZetaDocHandler(final Context context, ZetaDocConfig config, String securityConfig, final ZetaCallback callback) {
        // Reset comes before any ConfigManager writes, so the new session's settings are stored
        // after the reset rather than cleared by it.
        BioSdk.reset();
        // client config without the license
        JSONObject clientCfg = ZetaUtil.toJsonObjectExcluding(config, Arrays.asList(new String[]{"license"}));
        ConfigManager.getInstance().setClientConfig(clientCfg.toString());
        ConfigManager.getInstance().setContext(context);
        this.callback = callback;

        // The license check input is "packageName|license"; a cipherCode of 0 means valid, and any
        // other code goes to reportCipherError.
        TGCipherResult licenseResult = ToygerDoc.toygerCipher(context.getPackageName() + "|" + config.license, TGCipherType.TGCipherTypeValidLicense.getType());
        if (licenseResult.cipherCode == 0) {
            // The security config is optional; null or empty skips decryption and leaves the
            // config as given.
            if (!TextUtils.isEmpty(securityConfig)) {
                // The raw text is stored before decryption, so it stays stored even when
                // decryption fails.
                ConfigManager.getInstance().setSecurityConfig(securityConfig);
                TGCipherResult securityResult = ToygerDoc.toygerCipher(securityConfig, TGCipherType.TGCipherTypeDecryptSecurityConfig.getType());
                if (securityResult.cipherCode == 0) {
                    // Decrypted values are applied onto the config before validateConfig, so they
                    // also pass through the range checks.
                    ZetaUtil.applyDocConfigJson(config, securityResult.cipherContent);
                    ConfigManager.getInstance().setSecurityConfigContent(securityResult.cipherContent);
                } else {
                    reportCipherError(callback, securityResult, context);
                    return;
                }
            }
            if (!validateConfig(context, config))
                return;

            init(context, config, callback);
            // The data-path work runs on a background thread after init, and its result is not
            // used here.
            ThreadUtils.runInBackground(new Runnable() {
                @Override
                public void run() {
                    String secureDataPath = FileUtils.getSecureDataPath(context);
                    FileUtils.existsPath(secureDataPath);
                }
            });
        } else {
            reportCipherError(callback, licenseResult, context);
        }
    }

    public void startModule(String module) {
        HashMap<String, String> initArgs = new HashMap<String, String>();
        initArgs.put("module", module);
        initArgs.put("clientCfg", ConfigManager.getInstance().getClientConfig());
        initArgs.put("metaInfo", MetaInfoProvider.getMetaInfo());
        // A fixed version string sent with every start event.
        initArgs.put("v", "4.4.3.240328135636");
        // The whole trace history is sent as JSON array text, including the id that launchUi added
        // just before.
        initArgs.put("historyDocTraceList", ZetaUtil.toJsonArray(historyDocTraceList).toString());
        sendEvent("start", initArgs);
    }

    @Override
    public void launchUi(Context context) {
        // Added before startModule so the "start" event already lists this session's trace id.
        historyDocTraceList.add(BioSdk.traceId);
        Intent intent = new Intent();
        intent.setClass(context, ZDocActivity.class);
        context.startActivity(intent);
        startModule("zdoc");
    }

    private boolean validateConfig(Context context, ZetaDocConfig config) {
        // The cast selects the base ZetaConfig overload instead of recursing into this method.
        if (!validateConfig(context, (ZetaConfig)config)) {
            return false;
        }
        String error;
        // Bounds are inclusive: 0.3 and 0.8 pass, 0.25 fails. The checks run in order and only the
        // first failure is reported.
        if (config.imageCompressRate < 0.3f || config.imageCompressRate > 0.8f) {
            // Produces "param imageCompressRate failed, range is [0.3f-0.8f]".
            error = MessageFormat.format("param {0} failed, range is [0.3f-0.8f]", "imageCompressRate");
        } else if (TextUtils.isEmpty(config.uiType)) {
            error = MessageFormat.format("param {0} is empty", "uiType");
        } else if (config.page < 1 || config.page > 2) {
            error = MessageFormat.format("param {0} failed, range is [1-2]", "page");
        } else if (config.frameLocation < 0.3f || config.frameLocation > 0.8f) {
            error = MessageFormat.format("param {0} failed, range is [0.3f-0.8f]", "frameLocation");
        } else {
            return true;
        }
        // Shows the error with INVALID_PARAM and returns false, so the constructor stops before
        // init.
        showError(context, error, ResultCode.INVALID_PARAM);
        return false;
    }
}
