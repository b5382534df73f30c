/*
 * Mutable parameter holder for a recognizer request. It carries the app key, the token, the
 * vocabulary and customization ids, the start and end silence limits, and the flags for
 * intermediate results, punctuation, inverse text normalization and voice detection. Callers set
 * fields through plain setters and read them back through the getters; no value is checked or
 * derived. The boolean flags start as false and the silence limits as zero until set.
 */
package net.dravator.nuiali;

import androidx.annotation.Keep;

@Keep
public class RecognizerRequestParam {

    /**
     * Holds whatever the caller sets; null until setAppKey is called.
     */
    private String appKey;

    /**
     * Passed through unchanged; the class neither loads nor refreshes it.
     */
    private String token;

    public String getVocabularyId() {
        return vocabularyId;
    }

    public void setVocabularyId(String vocabularyId) {
        this.vocabularyId = vocabularyId;
    }

    /**
     * Stays null unless set, so callers must treat a missing vocabulary as a possible case.
     */
    private String vocabularyId;

    public boolean isEnableIntermediateResult() {
        return enableIntermediateResult;
    }

    public void setEnableIntermediateResult(boolean enableIntermediateResult) {
        this.enableIntermediateResult = enableIntermediateResult;
    }

    private boolean enableIntermediateResult;

    public boolean isEnablePunctuationPrediction() {
        return enablePunctuationPrediction;
    }

    public void setEnablePunctuationPrediction(boolean enablePunctuationPrediction) {
        this.enablePunctuationPrediction = enablePunctuationPrediction;
    }

    private boolean enablePunctuationPrediction;

    public boolean isEnableInverseTextNormalization() {
        return enableInverseTextNormalization;
    }

    public void setEnableInverseTextNormalization(boolean enableInverseTextNormalization) {
        this.enableInverseTextNormalization = enableInverseTextNormalization;
    }

    private boolean enableInverseTextNormalization;

    public boolean isEnableVoiceDetection() {
        return enableVoiceDetection;
    }

    public void setEnableVoiceDetection(boolean enableVoiceDetection) {
        this.enableVoiceDetection = enableVoiceDetection;
    }

    private boolean enableVoiceDetection;


    /**
     * Null until setCustomizationId is called; it is independent of vocabularyId.
     */
    private String customizationId;

    /**
     * No unit or range check is applied here; the value is stored exactly as given.
     */
    private long maxStartSilence;

    /**
     * Same as maxStartSilence: stored as given, zero by default.
     */
    private long maxEndSilence;

    private TokenLoader tokenLoader;

    public String getAppKey() {
        return appKey;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getCustomizationId() {
        return customizationId;
    }

    public void setCustomizationId(String customizationId) {
        this.customizationId = customizationId;
    }

    public void setTokenLoader(TokenLoader tokenLoader){

    }

    public long getMaxStartSilence() {
        return maxStartSilence;
    }

    public void setMaxStartSilence(long maxStartSilence) {
        this.maxStartSilence = maxStartSilence;
    }

    public long getMaxEndSilence() {
        return maxEndSilence;
    }

    public void setMaxEndSilence(long maxEndSilence) {
        this.maxEndSilence = maxEndSilence;
    }

    public TokenLoader getTokenLoader(){
        return null;
    }

}
