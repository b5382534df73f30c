/*
 * Mutable holder for the options of one recognition request: the app key, credentials as either a
 * fixed token or a `TokenLoader`, four feature switches, start and end silence limits, and
 * customization and vocabulary ids. It only stores values and checks nothing. Anything not set
 * keeps the Java default (false, 0 or null), so every feature is off and both ids are absent until
 * a setter is called. `VoiceRecognizeActivity` points to `isEnableIntermediateResult` as the
 * switch that its intermediate-result callback depends on.
 */
package com.dravator.intelligentspeech.aWordRecognize.config;

import net.dravator.nuiali.TokenLoader;

/**
 * 识别器请求参数
 */
public class RecognizerRequestParam {
    private String appKey;
    /**
     * The static token and the loader below are independent fields; this class never chooses
     * between them, so whatever reads this object decides which one wins when both are set.
     */
    private String token;
    private TokenLoader tokenLoader;
    /**
     * All four switches default to false, so a request built without calling their setters asks
     * for none of these features.
     */
    private boolean enableIntermediateResult;
    private boolean enablePunctuationPrediction;
    private boolean enableVoiceDetection;
    private boolean enableInverseTextNormalization;
    /**
     * Both silence limits default to 0; no unit or range is enforced here, and any value,
     * including negatives, is stored as given.
     */
    private long maxStartSilence;
    private long maxEndSilence;
    /**
     * Both ids stay null unless set, which is how "no customization" and "no vocabulary" are
     * represented.
     */
    private String customizationId;
    private String vocabularyId;

    /**
     * 获取 appkey
     * @return appkey
     */
    public String getAppKey() {
        return appKey;
    }

    /**
     * 获取定制模型 Id
     * @return customization id
     */
    public String getCustomizationId() {
        return customizationId;
    }

    /**
     * 获取end silence 最大检测时长
     * @return max end silence
     */
    public long getMaxEndSilence() {
        return maxEndSilence;
    }

    /**
     * 获取 start silence 最大检测时长
     * @return max start silence
     */
    public long getMaxStartSilence() {
        return maxStartSilence;
    }

    /**
     * 获取 token
     * @return token 静态token
     */
    public String getToken() {
        return token;
    }

    /**
     * 获取 Token 动态加载器
     * @return token loader
     */
    public TokenLoader getTokenLoader() {
        return tokenLoader;
    }

    /**
     * 获取热词Id
     * @return vocabulary id
     */
    public String getVocabularyId() {
        return vocabularyId;
    }

    /**
     * 是否启用 启用中间识别结果
     * @return 是否启用
     */
    public boolean isEnableIntermediateResult() {
        return enableIntermediateResult;
    }

    /**
     * 是否启用 InverseTextNormalization
     * @return 是否启用
     */
    public boolean isEnableInverseTextNormalization() {
        return enableInverseTextNormalization;
    }

    /**
     * 是否启用 PunctuationPrediction
     * @return 是否启用
     */
    public boolean isEnablePunctuationPrediction() {
        return enablePunctuationPrediction;
    }

    /**
     * 是否启用 VoiceDetection
     * @return 是否启用
     */
    public boolean isEnableVoiceDetection() {
        return enableVoiceDetection;
    }

    /**
     * The setters assign without checks; null and empty strings are kept as they are.
     */
    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public void setCustomizationId(String customizationId) {
        this.customizationId = customizationId;
    }

    public void setEnableIntermediateResult(boolean enableIntermediateResult) {
        this.enableIntermediateResult = enableIntermediateResult;
    }

    public void setEnableInverseTextNormalization(boolean enableInverseTextNormalization) {
        this.enableInverseTextNormalization = enableInverseTextNormalization;
    }

    public void setEnablePunctuationPrediction(boolean enablePunctuationPrediction) {
        this.enablePunctuationPrediction = enablePunctuationPrediction;
    }

    public void setEnableVoiceDetection(boolean enableVoiceDetection) {
        this.enableVoiceDetection = enableVoiceDetection;
    }

    public void setMaxEndSilence(long maxEndSilence) {
        this.maxEndSilence = maxEndSilence;
    }

    public void setMaxStartSilence(long maxStartSilence) {
        this.maxStartSilence = maxStartSilence;
    }

    /**
     * Setting a token does not clear `tokenLoader`, and setting a loader does not clear the token;
     * both may be present at once.
     */
    public void setToken(String token) {
        this.token = token;
    }

    public void setTokenLoader(TokenLoader tokenLoader) {
        this.tokenLoader = tokenLoader;
    }

    public void setVocabularyId(String vocabularyId) {
        this.vocabularyId = vocabularyId;
    }

}
