package com.drabelio.zeta.android;

import android.content.Context;
import android.text.TextUtils;

import com.drabelio.zeta.api.ZetaConfig;
import com.drabelio.zeta.api.ZetaFaceConfig;

/**
 * Holds what one SDK session was started with: its context, its config, the config as sent to
 * tracking (without the licence), the security config as given and as decrypted, and the UI
 * config read from uiConfigPath.
 */
public class ConfigManager {
    private static final ConfigManager INSTANCE = new ConfigManager();

    private Context context;
    private ZetaConfig config;
    private String clientConfig;
    private String securityConfig;
    private String securityConfigContent;
    private String configJson;

    public static ConfigManager getInstance() {
        return INSTANCE;
    }

    /** Keeps the application context only, so no activity is held after its session. */
    public void setContext(Context context) {
        this.context = context.getApplicationContext();
    }

    public Context getContext() {
        return context;
    }

    /**
     * Takes the session's config and reads its UI config file, if there is one (else the session
     * starts with the packaged texts).
     */
    public void init(Context context, ZetaConfig config, InitCallback callback) {
        setContext(context);
        this.config = config;
        configJson = null;
        if (!TextUtils.isEmpty(config.uiConfigPath)) {
            configJson = FileUtils.readFileToString(config.uiConfigPath);
        }
        callback.onSuccess();
    }

    public ZetaConfig getConfig() {
        return config;
    }

    /** The config of a face session (null in a document session). */
    public ZetaFaceConfig getFaceConfig() {
        return config instanceof ZetaFaceConfig ? (ZetaFaceConfig) config : null;
    }

    public String getConfigJson() {
        return configJson;
    }

    public String getClientConfig() {
        return clientConfig;
    }

    public void setClientConfig(String clientConfig) {
        this.clientConfig = clientConfig;
    }

    public String getSecurityConfig() {
        return securityConfig;
    }

    public void setSecurityConfig(String securityConfig) {
        this.securityConfig = securityConfig;
    }

    public String getSecurityConfigContent() {
        return securityConfigContent;
    }

    public void setSecurityConfigContent(String securityConfigContent) {
        this.securityConfigContent = securityConfigContent;
    }
}
